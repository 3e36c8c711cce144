/*
 * Holds unrelated demo methods with no shared fields. The static print methods emit one constant
 * line each. The throwing methods all raise a RuntimeException wrapped around a checked Exception.
 * The clock checks choose a message from three successive wall-clock readings. The remaining
 * methods build current Dates or run ten-step empty loops. Calls are independent, so order and
 * repetition do not change results.
 */
package com.jalvinia.filecopy.ui.demo;

import java.util.Date;

public class DemoHelperD {
    /**
     * Ignores stringArray entirely and prints Hello followed by the platform line separator.
     */
    public static void printHello(String[] stringArray){
        System.out.println("Hello");
    }

    public static void printGreeting(String[] stringArray){
        System.out.println("Hello");
    }

    public static void printWelcome(String[] stringArray){
        System.out.println("Hello");
    }

    /**
     * Always throws; the wrapper is unchecked, so the signature declares nothing. The caller sees
     * the original Exception through getCause().
     */
    public void throwWrappedFailure(){
        try{
            throw new Exception("Failed");
        }catch (Exception failure){
            throw new RuntimeException(failure);
        }
    }

    /**
     * Builds a new Date from the current millisecond time; no instance is shared between calls.
     */
    public Date currentDate(){
        return new Date();
    }

    public void throwNestedFailure(){
        try{
            throw new Exception("Failed");
        }catch (Exception failure){
            throw new RuntimeException(failure);
        }
    }

    /**
     * The result depends on three separate clock reads. Suppose startTime is 7000 and the first
     * comparison reads 7001: the less-than test fails. The equality test then reads again, at
     * least 7001, and fails as well unless the clock was set back, so the forward message prints.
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

    public Date newDate(){
        return new Date();
    }

    public void throwChainedFailure(){
        try{
            throw new Exception("Failed");
        }catch (Exception failure){
            throw new RuntimeException(failure);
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

    public void throwRethrownFailure(){
        try{
            throw new Exception("Failed");
        }catch (Exception failure){
            throw new RuntimeException(failure);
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

    public void throwWrappedFailureAgain(){
        try{
            throw new Exception("Failed");
        }catch (Exception failure){
            throw new RuntimeException(failure);
        }
    }

    /**
     * Behaves like the other throwing methods here: the Failed Exception never escapes on its own,
     * only inside its RuntimeException wrapper.
     */
    public void throwNestedError(){
        try{
            throw new Exception("Failed");
        }catch (Exception failure){
            throw new RuntimeException(failure);
        }
    }

    public void throwChainedError(){
        try{
            throw new Exception("Failed");
        }catch (Exception failure){
            throw new RuntimeException(failure);
        }
    }

    public void throwRethrownError(){
        try{
            throw new Exception("Failed");
        }catch (Exception failure){
            throw new RuntimeException(failure);
        }
    }

    /**
     * The first branch is reachable only if the system clock moves backwards between the first two
     * reads.
     */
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
     * Iterates i from 0 through 9 with an empty statement as the body, producing no output and no
     * return value.
     */
    public void idleLoop(){
        for (int i=0; i<10; i++);
    }

    public void spinLoop(){
        for (int i=0; i<10; i++);
    }

    /**
     * Has no sleep or wait call, so it returns after ten empty steps without pausing the thread.
     */
    public void pauseLoop(){
        for (int i=0; i<10; i++);
    }
}
