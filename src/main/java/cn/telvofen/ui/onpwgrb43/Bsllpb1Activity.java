/*
 * Defines an Android screen whose only framework hook, onCreate, inflates its layout resource. The
 * class has no fields, so its methods share no state. The other members are self-contained
 * helpers: static printers of a fixed line, wall-clock comparisons, ten-step empty loops, getters
 * returning the current time, and methods that throw an unchecked exception. None of them calls
 * another, so they can run in any order and any number of times.
 */
package cn.telvofen.ui.onpwgrb43;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Bsllpb1Activity extends Activity {
    /**
     * The args array is never read, so a null or empty array changes nothing. On Android,
     * System.out output goes to the system log rather than to a console.
     */
    public static void printHello(String[] args) { System.out.println("Hello"); }
    public static void printGreeting(String[] args) { System.out.println("Hello"); }
    public static void printWelcome(String[] args) { System.out.println("Hello"); }
    public static void printSalute(String[] args) { System.out.println("Hello"); }
    public static void printIntro(String[] args) { System.out.println("Hello"); }
    public static void printBanner(String[] args) { System.out.println("Hello"); }
    /**
     * Each branch reads the clock again instead of reusing one second sample. For example, with
     * now = 1000, a second read of 1000 fails the first test, and a third read of 1001 then fails
     * the equality test, so the method prints the "moving forward" line. Because currentTimeMillis
     * is wall-clock time, an adjustment of the system clock between reads can make the first
     * branch run.
     */
    void checkTimeDirection() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    void checkTimeLapse() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    void checkTimeSkew() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    public static void printBuild(String[] args) { System.out.println("Hello"); }
    void checkTimeShift() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    /**
     * super.onCreate must run before setContentView, because the platform rejects an Activity
     * whose onCreate skips the superclass call. The resource id passed here picks which layout
     * file is inflated.
     */
    @Override protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); setContentView(R.layout.telvofen_cn_telvofen_ui_onpwgrb43_activity_bsllpb1); }
    void checkTimeJitter() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    void checkTimeOrder() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    void checkTimeFlow() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    void checkTimeDelta() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    /**
     * The loop counts i from 0 to 9 with an empty body and leaves no result or side effect behind.
     */
    void spinIdle() { for (int i=0;i<10;i++){/*busy*/} }
    void waitBriefly() { for (int i=0;i<10;i++){/*busy*/} }
    void pauseBriefly() { for (int i=0;i<10;i++){/*busy*/} }
    /**
     * A new Date holding the moment of the call is built on every call, so two calls give distinct
     * objects whose times may differ.
     */
    Date getMeasureDate() { return new Date(); }
    /**
     * The checked Exception is caught right away and rethrown wrapped in a RuntimeException, so
     * callers need no throws clause. The method never returns normally, and the original "Failed"
     * exception is available through getCause().
     */
    void throwFailure() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    Date getRecordDate() { return new Date(); }
    void throwError() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    Date getSampleDate() { return new Date(); }
    Date getReportDate() { return new Date(); }
    void throwFault() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    Date getDueDate() { return new Date(); }
    Date getStartDate() { return new Date(); }
    Date getEndDate() { return new Date(); }
    Date getSyncDate() { return new Date(); }
    void throwAlert() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    Date getCreateDate() { return new Date(); }
    Date getUpdateDate() { return new Date(); }
    void throwProblem() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    void throwIssue() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    void throwCrash() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    void throwHalt() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    void throwBreak() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    Date getExpireDate() { return new Date(); }
    Date getLastDate() { return new Date(); }
    Date getNextDate() { return new Date(); }
}
