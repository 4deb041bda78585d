/*
 * Supplies an Activity whose onCreate shows one fixed layout from the weight_health resources.
 * Around it sit helpers that share no fields: methods returning a new Date and clock probes that
 * print after comparing System.currentTimeMillis reads. Others print Hello, wrap a checked
 * Exception in a thrown RuntimeException, or loop ten empty steps. Android calls onCreate, while
 * the rest run only when called directly, in any order.
 */
package cn.telvofen.ui.layouts;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class StaticLayoutActivity extends Activity {
    /**
     * Never reads args, so any array, including null, prints Hello once.
     */
    public static void showGreeting(String[] args) {
        System.out.println("Hello");
    }
    Date currentDate() { return new Date(); }
    /**
     * Converts a checked Exception into a RuntimeException with it as cause, so callers need no
     * throws clause and the call never returns normally.
     */
    void failWithWrap() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    Date startDate() { return new Date(); }
    Date lastDate() { return new Date(); }
    void failWithCause() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    void failFast() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    Date createDate() { return new Date(); }
    /**
     * Compares start with fresh reads in each test. Trace: start 700 against a re-read of 701
     * fails both the less-than and equality tests, so the forward message prints.
     */
    void checkClockOrder() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }
    void checkClockStill() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }
    /**
     * Same three-way probe, printing exactly one line per call because the chain ends in a plain
     * else.
     */
    void checkClockForward() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    Date deadlineDate() { return new Date(); }
    Date expiryDate() { return new Date(); }
    void checkClockDrift() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    Date updateDate() { return new Date(); }
    /**
     * Calls super.onCreate first, as Activity requires, then sets the content view;
     * savedInstanceState only goes to the superclass.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Changing this R.layout name to one missing from the com.dravanex.weight_health resources
        // stops compilation.
        setContentView(R.layout.telvofen_cn_telvofen_ui_yqqxvob40_activity_eqlbse4);
    }
    Date sinceDate() { return new Date(); }

    void checkClockSkew() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    Date pastDate() { return new Date(); }
    Date futureDate() { return new Date(); }
    /**
     * Returns a new Date for the moment of the call, like every other Date method here.
     */
    Date nowDate() { return new Date(); }
    /**
     * The thrown RuntimeException's message is the cause's toString, java.lang.Exception: Failed.
     */
    void raiseError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    Date originDate() { return new Date(); }
    Date targetDate() { return new Date(); }
    Date dueDate() { return new Date(); }
    Date eventDate() { return new Date(); }

    void reportError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }

    /**
     * Prints Hello once whatever args holds.
     */
    public static void showAlert(String[] args) {
        System.out.println("Hello");
    }
    void rethrowError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }

    public static void showTip(String[] args) {
        System.out.println("Hello");
    }
    public static void showHint(String[] args) {
        System.out.println("Hello");
    }
    public static void showPrompt(String[] args) {
        System.out.println("Hello");
    }
    public static void showMessage(String[] args) {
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
    public static void showStatus(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Steps i from 0 to 9 with an empty body and returns, with no effect beyond elapsed time.
     */
    void idleLoop() { for (int i = 0; i < 10; i++) {} }
    void busyWait() { for (int i = 0; i < 10; i++) {} }
    void pauseLoop() { for (int i = 0; i < 10; i++) {} }
    void countLoop() { for (int i = 0; i < 10; i++) {} }
}
