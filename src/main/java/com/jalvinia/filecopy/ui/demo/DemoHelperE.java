/*
 * Provides independent demo routines without fields. Static methods print one constant greeting
 * each and ignore their array. Instance methods raise a RuntimeException around a checked
 * Exception, or classify three readings of the wall clock. The others create current Dates or loop
 * ten times with empty bodies. No method calls another, so each can be invoked alone and
 * repeatedly with the same effect.
 */
package com.jalvinia.filecopy.ui.demo;

import java.util.Date;

public class DemoHelperE {
    /**
     * stringArray is not read; null or empty input prints the same Hello line.
     */
    public static void printHello(String[] stringArray){
        System.out.println("Hello");
    }

    public static void printGreeting(String[] stringArray){
        System.out.println("Hello");
    }

    public static void printBanner(String[] stringArray){
        System.out.println("Hello");
    }

    public static void printWelcome(String[] stringArray){
        System.out.println("Hello");
    }

    public static void printHelloAgain(String[] stringArray){
        System.out.println("Hello");
    }

    public static void printSalute(String[] stringArray){
        System.out.println("Hello");
    }

    /**
     * Throws a RuntimeException on every call; its getCause() is the Exception carrying the
     * message Failed.
     */
    public void throwWrappedFailure(){
        try{
            throw new Exception("Failed");
        }catch (Exception failure){
            throw new RuntimeException(failure);
        }
    }

    /**
     * Reads the clock once for startTime and again in each condition. With reads of 3000, 3000 and
     * 3000 the stood-still line prints; with 3000, 3001 and 3001 the forward line prints.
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

    public void throwNestedFailure(){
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

    /**
     * Returns a new mutable Date for the current instant, so a caller's changes stay local to that
     * instance.
     */
    public Date makeDate(){
        return new Date();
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

    public Date currentDate(){
        return new Date();
    }

    /**
     * Catches its own checked throw and rethrows it as an unchecked wrapper, so the method has no
     * throws clause.
     */
    public void throwChainedFailure(){
        try{
            throw new Exception("Failed");
        }catch (Exception failure){
            throw new RuntimeException(failure);
        }
    }

    /**
     * The trailing semicolon makes the loop body empty; i runs from 0 to 9 and nothing else
     * happens.
     */
    public void idleLoop(){
        for (int i=0; i<10; i++);
    }

    public void spinLoop(){
        for (int i=0; i<10; i++);
    }

    public void pauseLoop(){
        for (int i=0; i<10; i++);
    }

    public void waitLoop(){
        for (int i=0; i<10; i++);
    }

    /**
     * Has the same ten-step empty loop as the others and leaves no observable effect.
     */
    public void countLoop(){
        for (int i=0; i<10; i++);
    }
}
