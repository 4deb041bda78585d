/*
 * Provides an Activity that shows a single fixed layout when Android calls onCreate. It also holds
 * standalone helpers with no shared fields: static methods that print Hello, clock probes that
 * print one of three messages after comparing System.currentTimeMillis reads, and methods that
 * return a new Date. The others always throw a RuntimeException with a checked cause, or run ten
 * empty steps. Only onCreate touches the screen, and the helpers can run in any order.
 */
package cn.telvofen.ui.layouts;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class SimpleLayoutActivity extends Activity {
    /**
     * Never reads args, so a null or empty array still prints Hello once.
     */
    public static void showGreeting(String[] args) {
        System.out.println("Hello");
    }
    public static void showTip(String[] args) {
        System.out.println("Hello");
    }
    public static void showBanner(String[] args) {
        System.out.println("Hello");
    }
    public static void showNotice(String[] args) {
        System.out.println("Hello");
    }
    public static void showAlert(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date for the time of the call; callers get their own object each time.
     */
    Date currentDate() { return new Date(); }
    public static void showMessage(String[] args) {
        System.out.println("Hello");
    }
    Date startDate() { return new Date(); }
    /**
     * Reads the clock once into start, then again in each comparison it reaches. Trace: start 5000
     * and both re-reads 5000 fail the less-than test and pass the equality test, so the
     * stood-still message prints. Two reads in the same millisecond are common, so this branch is
     * expected.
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
    public static void showPrompt(String[] args) {
        System.out.println("Hello");
    }
    Date createDate() { return new Date(); }
    void checkClockForward() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    Date expiryDate() { return new Date(); }
    /**
     * super.onCreate must run first, since Activity requires it, and then the layout below becomes
     * the whole content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The id is taken from com.dravanex.weight_health.R, so that module's resources must
        // define this layout name.
        setContentView(R.layout.telvofen_cn_telvofen_ui_yqqxvob40_activity_gayord3);
    }

    Date updateDate() { return new Date(); }

    Date sinceDate() { return new Date(); }

    void checkClockDrift() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    /**
     * Throws and catches a checked Exception, then rethrows it as the cause of a RuntimeException,
     * so the method always throws and declares nothing.
     */
    void raiseError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    Date pastDate() { return new Date(); }

    public static void showStatus(String[] args) {
        System.out.println("Hello");
    }
    void checkClockSkew() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    /**
     * Same probe as checkClockOrder, so each call prints exactly one line chosen by fresh clock
     * reads.
     */
    void checkClockTick() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    /**
     * Ends in a RuntimeException whose cause carries the message Failed.
     */
    void reportError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }

    public static void showLabel(String[] args) {
        System.out.println("Hello");
    }
    Date originDate() { return new Date(); }
    public static void showHint(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Reads the clock at most three times: the less-than test ends the chain early when a read is
     * below start.
     */
    void checkClockFlow() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }

    Date targetDate() { return new Date(); }
    Date dueDate() { return new Date(); }
    void rethrowError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    /**
     * Steps i from 0 to 9 with an empty body and returns, so its only effect is elapsed time.
     */
    void idleLoop() { for (int i = 0; i < 10; i++) {} }
    void busyWait() { for (int i = 0; i < 10; i++) {} }
    void pauseLoop() { for (int i = 0; i < 10; i++) {} }
    void countLoop() { for (int i = 0; i < 10; i++) {} }
    void spinLoop() { for (int i = 0; i < 10; i++) {} }
    void waitLoop() { for (int i = 0; i < 10; i++) {} }
    void tickLoop() { for (int i = 0; i < 10; i++) {} }
    void delayLoop() { for (int i = 0; i < 10; i++) {} }
    void holdLoop() { for (int i = 0; i < 10; i++) {} }
    /**
     * Like the loops above it, always runs exactly ten empty iterations and returns.
     */
    void stopLoop() { for (int i = 0; i < 10; i++) {} }
}
