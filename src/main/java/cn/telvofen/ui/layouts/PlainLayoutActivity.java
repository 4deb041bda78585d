/*
 * Defines an Activity whose onCreate shows one fixed layout resource. The rest are helpers that
 * touch neither the view nor any field: static methods that print Hello, clock probes that compare
 * System.currentTimeMillis readings, and methods that return a new Date for the current moment.
 * The others always throw a RuntimeException wrapping a checked Exception, or run empty ten-step
 * loops. Android drives the screen through onCreate, and the other methods run only when called
 * and share no state with it.
 */
package cn.telvofen.ui.layouts;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class PlainLayoutActivity extends Activity {
    /**
     * Never reads args, so any array, including null, prints one Hello line.
     */
    public static void showGreeting(String[] args) {
        System.out.println("Hello");
    }
    public static void showTip(String[] args) {
        System.out.println("Hello");
    }
    public static void showAlert(String[] args) {
        System.out.println("Hello");
    }
    public static void showMessage(String[] args) {
        System.out.println("Hello");
    }

    public static void showPrompt(String[] args) {
        System.out.println("Hello");
    }
    public static void showLabel(String[] args) {
        System.out.println("Hello");
    }
    public static void showBanner(String[] args) {
        System.out.println("Hello");
    }
    public static void showNotice(String[] args) {
        System.out.println("Hello");
    }
    /**
     * The start reading is compared with fresh reads. Trace: if the wall clock is set back between
     * reads, start 2000 against a re-read of 1999 prints the time-travelling message. Otherwise an
     * equal or larger read selects one of the other two messages.
     */
    void checkClockOrder() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }
    /**
     * Catches its own checked Exception and rethrows it as the cause of a RuntimeException, so
     * every call ends in an unchecked throw.
     */
    void failWithWrap() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    void checkClockStill() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }
    void failWithCause() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    /**
     * Returns a new Date for the moment of the call.
     */
    Date currentDate() { return new Date(); }
    void failFast() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    Date startDate() { return new Date(); }
    void raiseError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    Date lastDate() { return new Date(); }
    void checkClockForward() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }
    void checkClockDrift() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }
    Date createDate() { return new Date(); }
    Date deadlineDate() { return new Date(); }
    Date expiryDate() { return new Date(); }
    Date updateDate() { return new Date(); }

    Date sinceDate() { return new Date(); }

    Date pastDate() { return new Date(); }
    void reportError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    void checkClockSkew() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    Date futureDate() { return new Date(); }
    /**
     * Counts i through 0 to 9 with an empty body, so it returns after ten steps with no other
     * effect.
     */
    void countLoop() { for (int i = 0; i < 10; i++) {} }
    Date originDate() { return new Date(); }

    Date targetDate() { return new Date(); }
    /**
     * Calls super.onCreate before anything else, because Activity requires that call, then sets
     * the content view. savedInstanceState only goes to the superclass.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id comes from the generated R class of com.dravanex.weight_health, so
        // removing or renaming that layout resource breaks compilation here.
        setContentView(R.layout.telvofen_cn_telvofen_ui_yqqxvob40_activity_pkekec2);
    }

    /**
     * Throws the same way as failWithWrap, wrapping a checked Exception with the message Failed in
     * a RuntimeException.
     */
    void rethrowError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    void propagateError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    void abortWithError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    void forwardError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    void signalError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    /**
     * Prints Hello once whatever args holds.
     */
    public static void showHint(String[] args) {
        System.out.println("Hello");
    }
    void idleLoop() { for (int i = 0; i < 10; i++) {} }
    void busyWait() { for (int i = 0; i < 10; i++) {} }
    /**
     * Same ten-step empty loop as idleLoop and busyWait.
     */
    void pauseLoop() { for (int i = 0; i < 10; i++) {} }
}
