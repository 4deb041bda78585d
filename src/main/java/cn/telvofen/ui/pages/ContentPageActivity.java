/*
 * An Android screen whose only lifecycle work is inflating one layout in onCreate. Android calls
 * onCreate when the activity starts. The remaining methods share nothing with the layout: they
 * print a fixed greeting, make current-time Date objects, compare successive clock reads, wrap a
 * checked Exception in a RuntimeException, or run an empty ten-step loop. The activity declares no
 * fields, so these methods share no state with each other or with onCreate.
 */
package cn.telvofen.ui.pages;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class ContentPageActivity extends Activity {
    /**
     * Static, so it can be called without an activity instance. Output goes to System.out, which
     * on Android is normally routed to the system log.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Reads the clock up to three times and prints a single line naming the direction it saw.
     */
    void checkClockSkew() {
        // Each later comparison calls currentTimeMillis again, so the branch taken can depend on
        // reads taken at different instants.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Every call ends in an unchecked exception. If it ran on the main thread without a catch, the
     * exception would reach the thread's uncaught-exception handler.
     */
    void raiseFailure() {
        try {
            // Thrown and caught locally so the checked type never escapes the method signature.
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            // The cause chain keeps the original "Failed" Exception, so getCause() on what the
            // caller catches returns it.
            throw new RuntimeException(exception);
        }
    }

    void checkTimeFlow() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailure() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * Returns a new Date built from the current time in milliseconds. The value does not come from
     * the activity's state.
     */
    Date fetchTimestamp() {
        return new Date();
    }

    void compareClock() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failHard() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void probeClock() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate() {
        return new Date();
    }

    void verifyClockMonotonic() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date now() {
        return new Date();
    }

    Date createDate() {
        return new Date();
    }

    void reportClockDirection() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * With the annotation, the compiler rejects this method if its signature stops matching
     * Activity.onCreate(Bundle).
     */
    @Override
    protected void onCreate(Bundle bundle) {
        // bundle is null on a first launch and holds saved state when the activity is recreated.
        // Passing it up lets Activity restore its own state, and Android throws
        // SuperNotCalledException if this call is removed.
        super.onCreate(bundle);
        // Views from this layout exist only after this call, so any findViewById must come after
        // it. The id comes from the com.dravanex.weight_health R class, so renaming the layout file
        // means updating this reference.
        this.setContentView(R.layout.telvofen_cn_telvofen_ui_vapzqo14_activity_icquab1);
    }

    void inspectClock() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void testClock() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date makeDate() {
        return new Date();
    }

    Date newTimestamp() {
        return new Date();
    }

    void signalFailure() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    Date captureDate() {
        return new Date();
    }

    void sampleClock() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Prints the same line as the other static greeting methods; none of them reads args.
     */
    public static void logHello(String[] args) {
        System.out.println("Hello");
    }

    public static void writeHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same read-compare-print sequence as checkClockSkew; nothing from a previous call is kept
     * between calls.
     */
    void watchClock() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a fresh Date for the current moment, just like now and currentDate.
     */
    Date readClock() {
        return new Date();
    }

    void wrapFailure() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public static void emitHello(String[] args) {
        System.out.println("Hello");
    }

    public static void outputHello(String[] args) {
        System.out.println("Hello");
    }

    public static void showHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Runs i through 0..9 with an empty body and then returns. It does not block, sleep or change
     * the UI.
     */
    void spinIdle() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void busyLoop() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void idleLoop() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void countToTen() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void spinBriefly() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void emptyLoop() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void loopTenTimes() {
        // Loop bound is the constant 10, so the iteration count is the same on every call.
        for (int i = 0; i < 10; ++i) {
        }
    }
}
