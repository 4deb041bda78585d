/*
 * Hosts one Android screen: onCreate sets its layout, while every other method stands alone,
 * reading no shared state because the class declares no fields. The static greeting methods all
 * print the same "Hello" line, the failure methods always surface as RuntimeException, the Date
 * getters return the moment of the call, the clock checks print which of three outcomes their
 * readings produced, and the loops run ten empty passes.
 */
package cn.telvofen.ui.pzrhvgb32;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Inciwa0Activity extends Activity {

  /**
   * Works as a plain static call with no activity instance; args is not read, so any value, null
   * included, gives the same output.
   */
  public static void showHello(String[] args) {
    System.out.println("Hello");
  }

  public static void printWelcome(String[] args) {
    System.out.println("Hello");
  }

  public static void logHello(String[] args) {
    System.out.println("Hello");
  }

  public static void outputHello(String[] args) {
    System.out.println("Hello");
  }

  public static void writeHello(String[] args) {
    System.out.println("Hello");
  }

  public static void emitHello(String[] args) {
    System.out.println("Hello");
  }

  /**
   * startTime anchors the comparison; each branch test below calls currentTimeMillis again rather
   * than reusing one reading.
   */
  void inspectTimeFlow() {
    long startTime = System.currentTimeMillis();
    // True only if the wall clock moved backwards between the two reads, for example after a
    // manual or network time adjustment.
    if (System.currentTimeMillis() < startTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void verifyClockTick() {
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
   * Returns a new mutable Date holding the current time in milliseconds since the epoch; a caller
   * may alter it freely since each call creates its own instance.
   */
  Date getCurrentDate() {
    return new Date();
  }

  /**
   * The try block can only throw, so the catch always runs and converts the checked Exception into
   * an unchecked one carrying it as the cause.
   */
  void raiseFailure() {
    try
    {
    throw new Exception("Failed");
    }
    catch (Exception e)
    {
    throw new RuntimeException(e);
    }
  }

  Date getStartDate() {
    return new Date();
  }

  void triggerError() {
    try
    {
    throw new Exception("Failed");
    }
    catch (Exception e)
    {
    throw new RuntimeException(e);
    }
  }

  void throwFault() {
    try
    {
    throw new Exception("Failed");
    }
    catch (Exception e)
    {
    throw new RuntimeException(e);
    }
  }

  Date getEndDate() {
    return new Date();
  }

  Date getTimestamp() {
    return new Date();
  }

  void compareTimeStamps() {
    long startTime = System.currentTimeMillis();
    if (System.currentTimeMillis() < startTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void probeClockDrift() {
    long startTime = System.currentTimeMillis();
    if (System.currentTimeMillis() < startTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // The superclass call comes first because Activity checks for it and throws
    // SuperNotCalledException when it is missing.
    super.onCreate(savedInstanceState);
    // Builds the view hierarchy from this screen's own layout resource, referenced through the
    // imported R class.
    setContentView(R.layout.telvofen_cn_telvofen_ui_pzrhvgb32_activity_inciwa0);
  }

  void testTimeOrder() {
    long startTime = System.currentTimeMillis();
    if (System.currentTimeMillis() < startTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  Date getCreationDate() {
    return new Date();
  }

  void failOperation() {
    try
    {
    throw new Exception("Failed");
    }
    catch (Exception e)
    {
    throw new RuntimeException(e);
    }
  }

  void signalFailure() {
    try
    {
    throw new Exception("Failed");
    }
    catch (Exception e)
    {
    throw new RuntimeException(e);
    }
  }

  void monitorTimeSkew() {
    long startTime = System.currentTimeMillis();
    if (System.currentTimeMillis() < startTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void forceException() {
    try
    {
    throw new Exception("Failed");
    }
    catch (Exception e)
    {
    throw new RuntimeException(e);
    }
  }

  void checkClockForward() {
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
   * Returns the moment of the call, from the same source as the other Date getters; no offset is
   * added.
   */
  Date getExpiryDate() {
    return new Date();
  }

  public static void displayGreeting(String[] args) {
    System.out.println("Hello");
  }

  public static void dumpHello(String[] args) {
    System.out.println("Hello");
  }

  /**
   * Both readings can fall within the same millisecond: with startTime 5000 and readings 5000 then
   * 5000, the first test fails and the second matches, printing "Time stood still!".
   */
  void traceClockJump() {
    long startTime = System.currentTimeMillis();
    if (System.currentTimeMillis() < startTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  Date getRecordDate() {
    return new Date();
  }

  void scanTimeDelta() {
    long startTime = System.currentTimeMillis();
    if (System.currentTimeMillis() < startTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startTime) {
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  public static void printGreeting(String[] args) {
    System.out.println("Hello");
  }

  public static void announceHello(String[] args) {
    System.out.println("Hello");
  }

  public static void sendHello(String[] args) {
    System.out.println("Hello");
  }

  /**
   * Ten passes of an empty loop body; no state changes and nothing is returned, so repeated calls
   * have no cumulative effect.
   */
  void waitBriefly() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void spinDelay() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void idleLoop() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void stallCycle() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void holdPause() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void yieldWait() {
    for (int i = 0; i < 10; i++) {
    }
  }

  /**
   * Takes no lock and touches no shared data, so it can be called from any thread, including the
   * main thread, without coordination.
   */
  void burnCycles() {
    for (int i = 0; i < 10; i++) {
    }
  }
}
