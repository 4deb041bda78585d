/*
 * Sets up an Android Activity that inflates one layout in onCreate and holds no instance state.
 * The other members are independent utilities: fixed-text static printers, Date getters reporting
 * the current instant, methods that throw an unchecked exception on every call, wall-clock
 * comparisons and ten-iteration empty loops. Because none depends on another or on the layout, any
 * of them can be called before or after onCreate.
 */
package cn.telvofen.ui.onpwgrb43;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Oszeqd3Activity extends Activity {
    /**
     * Output is the constant "Hello" regardless of args, which is never dereferenced. A null array
     * is therefore accepted.
     */
    public static void printHello(String[] args) { System.out.println("Hello"); }
    public static void printGreeting(String[] args) { System.out.println("Hello"); }
    public static void printWelcome(String[] args) { System.out.println("Hello"); }
    public static void printSalute(String[] args) { System.out.println("Hello"); }
    public static void printIntro(String[] args) { System.out.println("Hello"); }
    /**
     * A fresh Date is made from the system clock on each call, so repeated calls return separate
     * objects with equal or later times, unless the wall clock is reset in between.
     */
    Date getMeasureDate() { return new Date(); }
    Date getRecordDate() { return new Date(); }
    /**
     * now holds the first sample, and the two tests each read the clock again. For instance, now =
     * 2000 followed by reads of 2000 and 2000 prints "Time stood still!", while a third read of
     * 2001 prints the forward message.
     */
    void checkTimeDirection() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    void checkTimeJitter() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    /**
     * This method cannot complete normally. The thrown RuntimeException wraps a checked Exception
     * whose message is "Failed", so the cause must be unwrapped to see it.
     */
    void throwFailure() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    Date getSampleDate() { return new Date(); }
    void throwBreak() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    void throwError() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    void checkTimeFlow() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    void throwFault() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    void throwAlert() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    void checkTimeSkew() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    Date getExpireDate() { return new Date(); }
    Date getDueDate() { return new Date(); }
    void throwProblem() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    /**
     * super.onCreate is called first, as Activity requires, and then the layout is set from its
     * resource id.
     */
    @Override protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); setContentView(R.layout.telvofen_cn_telvofen_ui_onpwgrb43_activity_oszeqd3); }
    void throwIssue() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    void checkTimeLapse() { long now=System.currentTimeMillis(); if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!"); else if (System.currentTimeMillis()==now) System.out.println("Time stood still!"); else System.out.println("Ok, time still moving forward"); }
    Date getStartDate() { return new Date(); }
    Date getEndDate() { return new Date(); }
    Date getSyncDate() { return new Date(); }
    void throwCrash() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    Date getCreateDate() { return new Date(); }
    Date getUpdateDate() { return new Date(); }
    void throwHalt() { try { throw new Exception("Failed"); } catch(Exception e){ throw new RuntimeException(e);} }
    Date getNextDate() { return new Date(); }
    /**
     * Counts i from 0 to 9 with nothing in the body. It does not block the thread for any
     * meaningful time.
     */
    void delayBriefly() { for (int i=0;i<10;i++){/*busy*/} }
    void holdBriefly() { for (int i=0;i<10;i++){/*busy*/} }
    void stallBriefly() { for (int i=0;i<10;i++){/*busy*/} }
    void rest() { for (int i=0;i<10;i++){/*busy*/} }
    void sleepBriefly() { for (int i=0;i<10;i++){/*busy*/} }
    void pauseLoop() { for (int i=0;i<10;i++){/*busy*/} }
    void countTen() { for (int i=0;i<10;i++){/*busy*/} }
    void spinIdle() { for (int i=0;i<10;i++){/*busy*/} }
    void waitBriefly() { for (int i=0;i<10;i++){/*busy*/} }
    void idleWait() { for (int i=0;i<10;i++){/*busy*/} }
}
