/*
 * Collects self-contained demo methods with no fields and no calls between them. One group prints
 * a constant greeting and ignores its array. Another throws a RuntimeException wrapping a checked
 * Exception. A third compares three wall-clock readings to choose one of three messages. The rest
 * return new current Dates or spin through empty ten-step loops. Results never depend on earlier
 * calls, so there is no required order.
 */
package com.jalvinia.filecopy.ui.demo;

import java.util.Date;

public class DemoHelperC {
    /**
     * Writes Hello and a line separator to System.out whatever stringArray holds, including null.
     */
    public static void printHello(String[] stringArray){
        System.out.println("Hello");
    }

    public static void printGreeting(String[] stringArray){
        System.out.println("Hello");
    }

    /**
     * Captures startTime, then reads the clock again in each condition. Suppose the reads are
     * 5000, 5000, 5000: the first test fails and the second matches, so the stood-still line
     * prints. If the reads are 5000, 5000, 5001, the forward line prints.
     */
    public void checkClockOrder(){
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime){
            System.out.println("Time travelling, woo hoo!");
        }else if (System.currentTimeMillis() == startTime){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockDrift(){
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime){
            System.out.println("Time travelling, woo hoo!");
        }else if (System.currentTimeMillis() == startTime){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockSkew(){
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime){
            System.out.println("Time travelling, woo hoo!");
        }else if (System.currentTimeMillis() == startTime){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a newly allocated Date stamped with the current time; callers own it and may mutate
     * it freely.
     */
    public Date currentDate(){
        return new Date();
    }

    public void checkClockTick(){
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime){
            System.out.println("Time travelling, woo hoo!");
        }else if (System.currentTimeMillis() == startTime){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Catches the Exception it has just thrown, so only the unchecked wrapper leaves the method.
     * Callers need no throws clause, but must expect a RuntimeException on every call.
     */
    public void throwWrappedFailure(){
        try{
            throw new Exception("Failed");
        }catch (Exception failure){
            throw new RuntimeException(failure);
        }
    }

    public void checkClockStep(){
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime){
            System.out.println("Time travelling, woo hoo!");
        }else if (System.currentTimeMillis() == startTime){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockMotion(){
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime){
            System.out.println("Time travelling, woo hoo!");
        }else if (System.currentTimeMillis() == startTime){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public Date newDate(){
        return new Date();
    }

    /**
     * Same throw-and-wrap as above; the thrown object's getCause() returns the inner Exception
     * with message Failed.
     */
    public void throwChainedFailure(){
        try{
            throw new Exception("Failed");
        }catch (Exception failure){
            throw new RuntimeException(failure);
        }
    }

    public void throwNestedFailure(){
        try{
            throw new Exception("Failed");
        }catch (Exception failure){
            throw new RuntimeException(failure);
        }
    }

    /**
     * Backwards steps in the wall clock, such as a manual time change, are the only way to reach
     * the first message.
     */
    public void checkClockPhase(){
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime){
            System.out.println("Time travelling, woo hoo!");
        }else if (System.currentTimeMillis() == startTime){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public void checkClockWindow(){
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime){
            System.out.println("Time travelling, woo hoo!");
        }else if (System.currentTimeMillis() == startTime){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
        }
    }

    public void throwRethrownFailure(){
        try{
            throw new Exception("Failed");
        }catch (Exception failure){
            throw new RuntimeException(failure);
        }
    }

    /**
     * The semicolon after the for header is the whole loop body, so the loop only advances i up to
     * 10 and then returns.
     */
    public void idleLoop(){
        for (int i=0; i<10; i++);
    }

    public void spinLoop(){
        for (int i=0; i<10; i++);
    }

    public void countLoop(){
        for (int i=0; i<10; i++);
    }

    /**
     * Runs ten empty iterations and contains no sleep or blocking call, so the thread is never
     * suspended here.
     */
    public void waitLoop(){
        for (int i=0; i<10; i++);
    }
}
