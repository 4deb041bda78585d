/*
 * Implements an Android Activity whose onCreate, placed among the other methods, inflates a
 * layout. No fields exist, so nothing is carried between calls. The remaining methods are
 * standalone: static "Hello" printers, current-time Date getters, methods that throw
 * unconditionally, clock comparisons that print one of three messages, and empty counting loops.
 * Member order in the class has no effect, since no method calls another.
 */
package cn.telvofen.ui.onpwgrb43;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Kpagve4Activity extends Activity {
    /**
     * Being static, this can be called without creating the Activity. The args parameter is
     * ignored and exactly one line is printed.
     */
    public static void printGreeting(String[] args) { System.out.println("Hello"); }
    public static void printWelcome(String[] args) { System.out.println("Hello"); }
    public static void printBanner(String[] args) { System.out.println("Hello"); }
    public static void printSalute(String[] args) { System.out.println("Hello"); }
    public static void printRelease(String[] args) { System.out.println("Hello"); }

    /**
     * The returned Date reflects the instant of the call and is a new object each time, so
     * comparing two results by reference always gives false.
     */
    Date getMeasureDate() { return new Date(); }
    /**
     * The try block exists only so that the checked Exception can be converted. Its catch clause
     * rethrows it as the cause of a RuntimeException, and control never reaches the end of the
     * method.
     */
    void throwFailure() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    void throwError() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    /**
     * Up to three clock reads take place. Capturing now comes first, the "<" test takes the
     * second, and only when that fails does the "==" test take a third. A wall-clock step backward
     * between the first two reads selects the first message. Equal second and third readings are
     * not required for the same-millisecond message; only the third read is compared.
     */
    void checkTimeDirection() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    void checkTimeJitter() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    void throwFault() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    void throwAlert() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    Date getEndDate() { return new Date(); }
    public static void printHello(String[] args) { System.out.println("Hello"); }
    /**
     * Ten loop passes with an empty body give no return value and no state change.
     */
    void pauseBriefly() { for (int i=0;i<10;i++){/*busy*/} }
    /**
     * This clock check follows the same three-read comparison as the others, so the message it
     * prints depends on when each read happens.
     */
    void checkTimeStall() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    void throwProblem() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    void idleWait() { for (int i=0;i<10;i++){/*busy*/} }
    void delayBriefly() { for (int i=0;i<10;i++){/*busy*/} }
    Date getRecordDate() { return new Date(); }
    Date getSampleDate() { return new Date(); }
    void checkTimeShift() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    void throwIssue() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    void checkTimeSkew() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    void throwCrash() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    void holdBriefly() { for (int i=0;i<10;i++){/*busy*/} }
    void checkTimeLapse() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    /**
     * The superclass call must come first, because the platform throws if an Activity's onCreate
     * skips it. Afterwards the view hierarchy from the referenced layout becomes this screen's
     * content.
     */
    @Override protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); setContentView(R.layout.telvofen_cn_telvofen_ui_onpwgrb43_activity_kpagve4); }
    Date getReportDate() { return new Date(); }
    Date getDueDate() { return new Date(); }
    void checkTimeDelta() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    void throwHalt() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    Date getStartDate() { return new Date(); }
    void checkTimeOrder() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    void checkTimeFlow() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    void pauseLoop() { for (int i=0;i<10;i++){/*busy*/} }
    void spinIdle() { for (int i=0;i<10;i++){/*busy*/} }
    void waitBriefly() { for (int i=0;i<10;i++){/*busy*/} }
    void countTen() { for (int i=0;i<10;i++){/*busy*/} }
    void tickTen() { for (int i=0;i<10;i++){/*busy*/} }
    void busyWait() { for (int i=0;i<10;i++){/*busy*/} }
}
