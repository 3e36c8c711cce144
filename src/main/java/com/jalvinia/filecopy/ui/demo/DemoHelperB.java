/*
 * Groups independent demo methods that share no fields. Static print methods write one fixed line
 * each. Instance methods either throw an unchecked wrapper around a checked Exception or classify
 * successive readings of the wall clock. Others return new Date objects for the current moment.
 * Because no method depends on another or on its parameters, each can be called alone and in any
 * order.
 */
package com.jalvinia.filecopy.ui.demo;

import java.util.Date;

public class DemoHelperB {
    /**
     * Prints Hello followed by the line separator to standard output; stringArray is never read,
     * so even null is accepted.
     */
    public static void printHi(String[] stringArray){
        System.out.println("Hello");
    }

    public static void printWelcome(String[] stringArray){
        System.out.println("Hello");
    }

    public static void printHelloAgain(String[] stringArray){
        System.out.println("Hello");
    }

    public static void printGreeting(String[] stringArray){
        System.out.println("Hello");
    }

    public static void printBanner(String[] stringArray){
        System.out.println("Hello");
    }

    public Date newDate(){
        return new Date();
    }

    /**
     * Only the first branch depends on the clock stepping backwards. On a steady or rising clock,
     * the equality test decides using a fresh reading rather than the one just compared.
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
     * Never returns normally; every call ends in a RuntimeException whose cause is an Exception
     * with the message Failed.
     */
    public void throwWrappedFailure(){
        try{
            throw new Exception("Failed");
        }catch (Exception failure){
            throw new RuntimeException(failure);
        }
    }

    public void throwWrappedFailureAgain(){
        try{
            throw new Exception("Failed");
        }catch (Exception failure){
            throw new RuntimeException(failure);
        }
    }

    public Date currentDate(){
        return new Date();
    }

    /**
     * The middle message prints only when both comparison reads fall in startTime's millisecond,
     * for example all three reading 2000. A tick before either read, such as 2000 then 2001, sends
     * control to the last branch.
     */
    public void checkClockJitter(){
        long startTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < startTime){
            System.out.println("Time travelling, woo hoo!");
        }else if (System.currentTimeMillis() == startTime){
            System.out.println("Time stood still!");
        }else{
            System.out.println("Ok, time still moving forward");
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

    /**
     * Returns a fresh Date for the moment of the call. Two calls within the same millisecond give
     * objects that are equal by value but distinct.
     */
    public Date makeTimestamp(){
        return new Date();
    }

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

    public Date makeDateValue(){
        return new Date();
    }

    /**
     * Follows the same three-read pattern as the other clock checks, so the printed line reflects
     * timing between reads, not any stored state.
     */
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

    /**
     * Allocates its own instance on each call; nothing is cached, so repeated calls track the
     * advancing clock.
     */
    public Date makeDateStamp(){
        return new Date();
    }
}
