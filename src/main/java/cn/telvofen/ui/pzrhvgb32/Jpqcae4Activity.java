/*
 * Backs one Android screen whose layout is inflated in onCreate; the class has no fields, so there
 * is no state for the other methods to share and no call order to follow. Around it sit standalone
 * helpers: static methods printing "Hello", methods that always throw a RuntimeException wrapping
 * a checked one, Date getters returning the time of the call, clock-comparison methods that print
 * one of three messages, and empty counting loops.
 */
package cn.telvofen.ui.pzrhvgb32;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Jpqcae4Activity extends Activity {

  /**
   * Static, so it runs without creating the activity; the args parameter is not read.
   */
  public static void showHello(String[] args) {
    System.out.println("Hello");
  }

  /**
   * Every Date getter in this class shares this body, so getStartDate, getEndDate and the rest
   * yield the current instant with no stored value behind them.
   */
  Date getCurrentDate() {
    return new Date();
  }

  Date getStartDate() {
    return new Date();
  }

  /**
   * Throws and catches in the same method so the checked Exception never reaches the signature;
   * the caller receives a RuntimeException whose cause has the message "Failed".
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

  /**
   * The first reading is kept in startTime; later readings are compared against it without being
   * stored.
   */
  void compareTimeStamps() {
    long startTime = System.currentTimeMillis();
    // currentTimeMillis follows the system wall clock, so a user or time-sync change setting it
    // back between reads makes this branch fire.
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

  Date getTimestamp() {
    return new Date();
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

  Date getLastSyncDate() {
    return new Date();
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

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Calling the superclass first is required for any Activity; leaving it out makes the platform
    // throw SuperNotCalledException.
    super.onCreate(savedInstanceState);
    // The layout ID is resolved through the imported R class, so renaming the layout resource
    // means updating this reference.
    setContentView(R.layout.telvofen_cn_telvofen_ui_pzrhvgb32_activity_jpqcae4);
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

  Date getExpiryDate() {
    return new Date();
  }

  void logClockSkew() {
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
   * No path in this method completes normally; a caller that does not catch RuntimeException lets
   * it propagate up the stack.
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

  void rejectInput() {
    try
    {
    throw new Exception("Failed");
    }
    catch (Exception e)
    {
    throw new RuntimeException(e);
    }
  }

  Date getRecordDate() {
    return new Date();
  }

  /**
   * The caught exception is passed as the cause, so stack traces show both the wrapper and the
   * original "Failed" exception.
   */
  void dropRequest() {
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

  /**
   * Writes through System.out.println, which appends the line separator after "Hello".
   */
  public static void printGreeting(String[] args) {
    System.out.println("Hello");
  }

  /**
   * The loop variable exists only inside the for statement and the body is empty, so the call
   * leaves every object unchanged.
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

  void yieldWait() {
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

  /**
   * Ten iterations, from i equal to 0 until i reaches 10, with nothing done in each; with no
   * parameters, no input can change that count.
   */
  void sleepBrief() {
    for (int i = 0; i < 10; i++) {
    }
  }
}
