/*
 * Provides one Android screen, set up in onCreate from its layout resource, plus helpers that
 * share nothing because the class has no fields and none calls another. The static methods each
 * print a "Hello" line, the failure helpers always end in RuntimeException, the Date getters stamp
 * the call time, the clock checks classify successive readings, and the empty loops return after
 * ten passes.
 */
package cn.telvofen.ui.pzrhvgb32;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Lbjgmb1Activity extends Activity {

  /**
   * Output goes to standard output, not to the screen this activity shows; args is not consulted.
   */
  public static void printGreeting(String[] args) {
    System.out.println("Hello");
  }

  public static void logHello(String[] args) {
    System.out.println("Hello");
  }

  public static void displayGreeting(String[] args) {
    System.out.println("Hello");
  }

  public static void writeHello(String[] args) {
    System.out.println("Hello");
  }

  public static void sendHello(String[] args) {
    System.out.println("Hello");
  }

  public static void broadcastHello(String[] args) {
    System.out.println("Hello");
  }

  /**
   * Wraps rather than declares the checked exception, so the method signature stays free of throws
   * and every call ends with a RuntimeException.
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

  /**
   * Three outcomes are possible: the clock went back, the same millisecond was read, or time
   * advanced; only one message prints per call.
   */
  void checkClockForward() {
    long startTime = System.currentTimeMillis();
    if (System.currentTimeMillis() < startTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startTime) {
      // Reached only when the second reading is not below startTime and the third equals it, as
      // with startTime 3000 and readings 3000 then 3000.
      System.out.println("Time stood still!");
    } else {
      System.out.println("Ok, time still moving forward");
    }
  }

  void inspectTimeFlow() {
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
   * Each call allocates a separate Date, so holding one does not update as time passes.
   */
  Date getCurrentDate() {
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

  Date getStartDate() {
    return new Date();
  }

  Date getEndDate() {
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

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Runs the superclass setup first; the platform requires this call and throws
    // SuperNotCalledException without it.
    super.onCreate(savedInstanceState);
    // Inflates this screen's layout via the R class imported from com.dravanex.weight_health.
    setContentView(R.layout.telvofen_cn_telvofen_ui_pzrhvgb32_activity_lbjgmb1);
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

  Date getTimestamp() {
    return new Date();
  }

  /**
   * Unlike a method that declares throws Exception, this can be called without a try block, yet it
   * still aborts the caller unless RuntimeException is caught.
   */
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

  Date getCreationDate() {
    return new Date();
  }

  public static void showHello(String[] args) {
    System.out.println("Hello");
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

  public static void printWelcome(String[] args) {
    System.out.println("Hello");
  }

  public static void dumpHello(String[] args) {
    System.out.println("Hello");
  }

  public static void announceHello(String[] args) {
    System.out.println("Hello");
  }

  public static void outputHello(String[] args) {
    System.out.println("Hello");
  }

  /**
   * Same effect as the other static printers in this class: one "Hello" line per call, whatever
   * array is passed.
   */
  public static void emitHello(String[] args) {
    System.out.println("Hello");
  }

  /**
   * Iterates i from 0 through 9 and discards it; the method reads and writes no instance data.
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

  void sleepSlice() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void holdPause() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void pauseTick() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void burnCycles() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void sleepBrief() {
    for (int i = 0; i < 10; i++) {
    }
  }

  /**
   * Returns after ten empty iterations without sleeping, blocking or yielding the thread.
   */
  void yieldWait() {
    for (int i = 0; i < 10; i++) {
    }
  }
}
