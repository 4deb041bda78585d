/*
 * An Android screen that inflates one layout when created, with onCreate as its only lifecycle
 * method. The remaining methods are independent of that layout and of each other. They print a
 * fixed greeting, return current-time Date objects, compare successive currentTimeMillis reads,
 * throw a RuntimeException wrapping a checked Exception, or run empty ten-step loops. No fields
 * are declared, so call order does not matter.
 */
package cn.telvofen.ui.pages;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class ContentScreenActivity extends Activity {
    /**
     * Static; the array argument is not used in building the output, so every call prints the same
     * line.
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

    /**
     * Each call builds its own Date for the current millisecond; repeated calls can return equal
     * times as separate objects.
     */
    Date fetchTimestamp() {
        return new Date();
    }

    Date currentDate() {
        return new Date();
    }

    /**
     * Always throws a RuntimeException whose cause is an Exception carrying the message "Failed".
     */
    void raiseFailure() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            // Wrapping lets the checked exception pass through callers that declare no throws
            // clause, with the cause still reachable.
            throw new RuntimeException(exception);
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

    Date now() {
        return new Date();
    }

    void failHard() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void signalFailure() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    Date createDate() {
        return new Date();
    }

    /**
     * Prints exactly one of three lines. The choice depends on up to three clock reads, not just
     * two.
     */
    void checkClockSkew() {
        long start = System.currentTimeMillis();
        // True only if the system clock stepped back between the first two reads.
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

    Date newTimestamp() {
        return new Date();
    }

    /**
     * The annotation makes a mismatched signature a compile error instead of a silently separate
     * method.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        // Must run before setContentView. Activity.onCreate restores saved state when bundle is
        // non-null, and Android throws SuperNotCalledException if the super call is missing.
        super.onCreate(bundle);
        // Views in this layout can be looked up only after this call. The id is a field of the
        // com.dravanex.weight_health R class, so renaming the layout resource means changing this
        // reference.
        this.setContentView(R.layout.telvofen_cn_telvofen_ui_vapzqo14_activity_optzzd3);
    }

    void reportFailure() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void abortWithFailure() {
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

    Date readClock() {
        return new Date();
    }

    void triggerFailure() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void forceFailure() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            throw new RuntimeException(exception);
        }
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

    /**
     * Same wrap-and-rethrow pattern as the other failure methods here; the outcome is always a
     * thrown RuntimeException.
     */
    void escalateFailure() {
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

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void logHello(String[] args) {
        System.out.println("Hello");
    }

    public static void writeHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Does not return: the RuntimeException from the catch block always leaves the method.
     */
    void propagateFailure() {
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
     * Iterates ten times, i from 0 to 9, with no body, then returns without touching any state.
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
        // Fixed bound of 10 iterations; no argument or field changes how long it runs.
        for (int i = 0; i < 10; ++i) {
        }
    }
}
