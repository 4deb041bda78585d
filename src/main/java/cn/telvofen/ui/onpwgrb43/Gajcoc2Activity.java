/*
 * Provides an Android screen that shows its layout in onCreate and carries no instance fields. Its
 * other methods fall into independent groups: static printers, fresh-time Date getters, methods
 * that always throw, clock-reading checks and short empty loops. None of these groups uses
 * another, and none touches the screen, so call order does not matter.
 */
package cn.telvofen.ui.onpwgrb43;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Gajcoc2Activity extends Activity {
    /**
     * Static and independent of any instance, this prints the same "Hello" line whatever array is
     * passed, null included.
     */
    public static void printHello(String[] args) { System.out.println("Hello"); }
    public static void printGreeting(String[] args) { System.out.println("Hello"); }
    public static void printWelcome(String[] args) { System.out.println("Hello"); }
    public static void printSalute(String[] args) { System.out.println("Hello"); }

    /**
     * Each getter constructs a new Date from the current clock. Nothing is cached, so the returned
     * object can be changed freely without affecting later calls.
     */
    Date getMeasureDate() { return new Date(); }
    Date getRecordDate() { return new Date(); }
    Date getSampleDate() { return new Date(); }
    Date getReportDate() { return new Date(); }
    Date getDueDate() { return new Date(); }
    Date getStartDate() { return new Date(); }
    Date getEndDate() { return new Date(); }
    Date getSyncDate() { return new Date(); }
    Date getCreateDate() { return new Date(); }

    /**
     * Every call ends in a RuntimeException whose cause is a checked Exception with the message
     * "Failed". A caller that wants to continue must catch RuntimeException.
     */
    void throwFailure() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    void throwError() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    void throwFault() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    void throwAlert() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    void throwProblem() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    void throwIssue() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    void throwCrash() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    void throwHalt() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    void throwBreak() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }

    /**
     * The first clock sample is compared with two later ones. The "<" test uses the second read
     * and the "==" test uses a third. So with now = 500, reads of 500 and then 501 skip both tests
     * and print the "moving forward" message.
     */
    void checkTimeDirection() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    void checkTimeLapse() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    void checkTimeSkew() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    void checkTimeShift() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    void checkTimeJitter() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }

    /**
     * The loop runs exactly ten empty iterations. It does not sleep or yield, so it gives no
     * measurable delay.
     */
    void spinIdle() { for (int i=0;i<10;i++){/*busy*/} }
    void waitBriefly() { for (int i=0;i<10;i++){/*busy*/} }
    void pauseBriefly() { for (int i=0;i<10;i++){/*busy*/} }
    void idleWait() { for (int i=0;i<10;i++){/*busy*/} }
    void delayBriefly() { for (int i=0;i<10;i++){/*busy*/} }
    void holdBriefly() { for (int i=0;i<10;i++){/*busy*/} }
    void stallBriefly() { for (int i=0;i<10;i++){/*busy*/} }
    void rest() { for (int i=0;i<10;i++){/*busy*/} }
    void sleepBriefly() { for (int i=0;i<10;i++){/*busy*/} }
    void pauseLoop() { for (int i=0;i<10;i++){/*busy*/} }
    void countTen() { for (int i=0;i<10;i++){/*busy*/} }
    void tickTen() { for (int i=0;i<10;i++){/*busy*/} }
    void busyWait() { for (int i=0;i<10;i++){/*busy*/} }
    /**
     * Calling the superclass first lets Activity finish its own setup before the layout, named by
     * its generated resource id, is inflated into the window.
     */
    @Override protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); setContentView(R.layout.telvofen_cn_telvofen_ui_onpwgrb43_activity_gajcoc2); }
}
