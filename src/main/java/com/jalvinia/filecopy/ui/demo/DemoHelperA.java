/*
 * Holds standalone demo routines with no shared state. The static methods print a fixed line. The
 * instance methods wrap a checked exception, compare wall-clock readings, build current Dates or
 * run empty loops. No method calls another or reads its arguments, so any call order gives the
 * same behaviour.
 */
package com.jalvinia.filecopy.ui.demo;

import java.util.Date;

public class DemoHelperA {
  /**
   * The args array is never read, so null, an empty array or any contents all give the same single
   * line of output.
   */
  public static void printHello(String[] args) {
    System.out.println("Hello");
  }
  
  public static void printHelloAgain(String[] args) {
    System.out.println("Hello");
  }
  
  public static void printGreeting(String[] args) {
    System.out.println("Hello");
  }
  
  public static void printBanner(String[] args) {
    System.out.println("Hello");
  }
  
  /**
   * Throws on every call. The RuntimeException wrapper lets the checked Exception escape without a
   * throws clause, and callers reach it through getCause(). The wrapper's message becomes the
   * cause's toString(), java.lang.Exception: Failed.
   */
  public void throwWrappedFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception exception) {
      throw new RuntimeException(exception);
    } 
  }
  
  /**
   * Reads System.currentTimeMillis() three times: once into startTime and once in each comparison.
   * Suppose startTime is 1000 and the first comparison reads 1000, so it is not smaller. The
   * second reads 1001, which is not equal, so the forward message prints. The first branch needs
   * the wall clock to be set back between reads.
   */
  public void checkClockOrder() {
    long startTime = System.currentTimeMillis();
    if (System.currentTimeMillis() < startTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    } 
  }
  
  public void throwWrappedFailureAgain() {
    try {
      throw new Exception("Failed");
    } catch (Exception exception) {
      throw new RuntimeException(exception);
    } 
  }
  
  public void checkClockDrift() {
    long startTime = System.currentTimeMillis();
    if (System.currentTimeMillis() < startTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    } 
  }
  
  public void checkClockSkew() {
    long startTime = System.currentTimeMillis();
    if (System.currentTimeMillis() < startTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    } 
  }
  
  /**
   * Each call allocates a new mutable Date holding the current time in milliseconds, so changing
   * one result never affects another.
   */
  public Date currentDate() {
    return new Date();
  }
  
  public void throwChainedFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception exception) {
      throw new RuntimeException(exception);
    } 
  }
  
  public Date newDate() {
    return new Date();
  }
  
  public void throwWrappedError() {
    try {
      throw new Exception("Failed");
    } catch (Exception exception) {
      throw new RuntimeException(exception);
    } 
  }
  
  public void checkClockTick() {
    long startTime = System.currentTimeMillis();
    if (System.currentTimeMillis() < startTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    } 
  }
  
  public Date makeDate() {
    return new Date();
  }
  
  public void throwRethrownFailure() {
    try {
      throw new Exception("Failed");
    } catch (Exception exception) {
      throw new RuntimeException(exception);
    } 
  }
  
  public void checkClockStep() {
    long startTime = System.currentTimeMillis();
    if (System.currentTimeMillis() < startTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    } 
  }
  
  public void checkClockMotion() {
    long startTime = System.currentTimeMillis();
    if (System.currentTimeMillis() < startTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    } 
  }
  
  /**
   * Counts i from 0 to 9 with an empty body; it returns nothing and changes no field.
   */
  public void idleLoop() {
    for (int i = 0; i < 10; i++) {}
  }
  
  public void spinLoop() {
    for (int i = 0; i < 10; i++) {}
  }
}
