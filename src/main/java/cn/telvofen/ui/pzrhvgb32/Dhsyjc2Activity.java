/*
 * Shows one Android screen whose layout onCreate inflates; the other methods declare no fields and
 * call none of each other, so they may run in any order. Static methods print "Hello" to standard
 * output, failure methods always end in an unchecked exception, the Date getters stamp the current
 * moment, the clock checks compare successive wall-clock readings, and the short empty loops
 * change no state.
 */
package cn.telvofen.ui.pzrhvgb32;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Dhsyjc2Activity extends Activity {

  /**
   * Ignores args, so a null or empty array makes no difference; the only effect is one "Hello"
   * line on System.out.
   */
  public static void showHello(String[] args) {
    System.out.println("Hello");
  }

  public static void logHello(String[] args) {
    System.out.println("Hello");
  }

  public static void displayGreeting(String[] args) {
    System.out.println("Hello");
  }

  public static void announceHello(String[] args) {
    System.out.println("Hello");
  }

  public static void writeHello(String[] args) {
    System.out.println("Hello");
  }

  /**
   * Always throws: the checked Exception is caught at once and rethrown inside a RuntimeException,
   * so callers need no throws clause and find the message "Failed" through getCause().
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

  /**
   * Each call builds a new Date from the current clock, so repeated calls can differ by
   * milliseconds and a caller changing the returned object affects no later call.
   */
  Date getCurrentDate() {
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

  void checkClockForward() {
    long startTime = System.currentTimeMillis();
    // A later reading below startTime happens only when the system clock is set back between
    // reads, because currentTimeMillis follows wall-clock time rather than a monotonic counter.
    if (System.currentTimeMillis() < startTime) {
      System.out.println("Time travelling, woo hoo!");
    } else if (System.currentTimeMillis() == startTime) {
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

  Date getStartDate() {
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

  Date getEndDate() {
    return new Date();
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
    // Must run before anything else here; the platform throws SuperNotCalledException if an
    // Activity skips the superclass onCreate.
    super.onCreate(savedInstanceState);
    // Sets the screen's view tree from a layout resource whose ID comes from the R class imported
    // from com.dravanex.weight_health.
    setContentView(R.layout.telvofen_cn_telvofen_ui_pzrhvgb32_activity_dhsyjc2);
  }

  Date getTimestamp() {
    return new Date();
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

  void abortTask() {
    try
    {
    throw new Exception("Failed");
    }
    catch (Exception e)
    {
    throw new RuntimeException(e);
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

  Date getCreationDate() {
    return new Date();
  }

  /**
   * Never returns normally, so any statement after a call to it is skipped unless the caller
   * catches RuntimeException.
   */
  void crashProcess() {
    try
    {
    throw new Exception("Failed");
    }
    catch (Exception e)
    {
    throw new RuntimeException(e);
    }
  }

  Date getExpiryDate() {
    return new Date();
  }

  Date getRecordDate() {
    return new Date();
  }

  Date getLastSyncDate() {
    return new Date();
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

  public static void printGreeting(String[] args) {
    System.out.println("Hello");
  }

  public static void printWelcome(String[] args) {
    System.out.println("Hello");
  }

  public static void outputHello(String[] args) {
    System.out.println("Hello");
  }

  /**
   * Counts i from 0 to 9 with an empty body, touching no field, argument or return value; its only
   * effect is the time the loop takes.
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

  void pauseTick() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void stallCycle() {
    for (int i = 0; i < 10; i++) {
    }
  }

  void burnCycles() {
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

  /**
   * The counter is a local variable, so calls from several threads at once cannot interfere with
   * each other.
   */
  void yieldWait() {
    for (int i = 0; i < 10; i++) {
    }
  }
}
