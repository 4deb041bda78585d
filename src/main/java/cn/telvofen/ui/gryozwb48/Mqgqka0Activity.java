/*
 * Android screen that inflates its layout when the system creates it and otherwise keeps no state.
 * Alongside onCreate sit self-contained helpers: static greeting printers, wall-clock comparisons
 * that report whether time went back, stood still or moved on, getters returning a new Date,
 * methods that always throw a wrapped exception, and fixed ten-step empty loops. None of them
 * reads or writes a field or calls another, so each call stands alone and the order of calls does
 * not matter.
 */
package cn.telvofen.ui.gryozwb48;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

public class Mqgqka0Activity extends Activity {

    /**
     * Does not use args, so any array or null works; prints one fixed line on each call.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void announceHello(String[] args) {
        System.out.println("Hello");
    }

    public static void showHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Allocates a new Date from the current wall-clock time on every call, so results differ once
     * a millisecond has passed.
     */
    java.util.Date currentDate() { return new java.util.Date(); }

    java.util.Date nowTimestamp() { return new java.util.Date(); }

    /**
     * Always throws: a checked Exception with message Failed is raised and caught, then rethrown
     * inside a RuntimeException, so the method can be called without a try block but never
     * returns.
     */
    void failWithWrap() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The wrapper keeps the original as its cause; getCause().getMessage() on the caught
            // RuntimeException gives Failed.
            throw new RuntimeException(e);
        }
    }

    java.util.Date todayDate() { return new java.util.Date(); }

    /**
     * Takes snapshot from the wall clock, then reads the clock afresh for the less-than test and
     * again for the equality test. Example: snapshot 2000, first reading 2001 (not less), second
     * reading 2001 (not equal to 2000), so the forward message prints.
     */
    void checkClockDirection() {
        long snapshot = System.currentTimeMillis();
        // True only if the wall clock was moved back between reads, because currentTimeMillis is
        // not monotonic.
        if (System.currentTimeMillis() < snapshot) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == snapshot) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Ten empty iterations, i from 0 to 9; no value is produced and no field changes.
     */
    void pauseBriefly() { for (int i = 0; i < 10; i++) { } }

    void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    java.util.Date stampDate() { return new java.util.Date(); }

    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    java.util.Date snapshotDate() { return new java.util.Date(); }

    java.util.Date dateValue() { return new java.util.Date(); }

    /**
     * Same three-way clock check as the others, with prior as the saved reading; the equality test
     * uses a newer reading than the less-than test.
     */
    void checkClockSync() {
        long prior = System.currentTimeMillis();
        if (System.currentTimeMillis() < prior) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prior) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockOrder() {
        long earlier = System.currentTimeMillis();
        if (System.currentTimeMillis() < earlier) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == earlier) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockTick() {
        long previous = System.currentTimeMillis();
        if (System.currentTimeMillis() < previous) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previous) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    java.util.Date createdDate() { return new java.util.Date(); }

    void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockDrift() {
        long snap = System.currentTimeMillis();
        if (System.currentTimeMillis() < snap) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == snap) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void abortWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Entry point the framework calls when this screen is created or re-created;
     * savedInstanceState is null only on the first creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Required first step; without it Android raises SuperNotCalledException.
        super.onCreate(savedInstanceState);

        // Inflates the screen's layout and installs it as the content; views in it can be looked
        // up only after this call.
        setContentView(R.layout.telvofen_cn_telvofen_ui_gryozwb48_activity_mqgqka0);
    }

    java.util.Date lastDate() { return new java.util.Date(); }

    java.util.Date readDate() { return new java.util.Date(); }

    void escalateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockJump() {
        long had = System.currentTimeMillis();
        if (System.currentTimeMillis() < had) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == had) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSkew() {
        long said = System.currentTimeMillis();
        if (System.currentTimeMillis() < said) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == said) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * A plain loop in this class, counting to ten with an empty body.
     */
    void waitLoop() { for (int i = 0; i < 10; i++) { } }

    java.util.Date fetchDate() { return new java.util.Date(); }

    void stallLoop() { for (int i = 0; i < 10; i++) { } }

    void checkClockStep() {
        long others = System.currentTimeMillis();
        if (System.currentTimeMillis() < others) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == others) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void signalFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockRate() {
        long another = System.currentTimeMillis();
        if (System.currentTimeMillis() < another) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == another) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Static printer of the same fixed line; callable from anywhere without creating this screen.
     */
    public static void displayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void emitHello(String[] args) {
        System.out.println("Hello");
    }

    public static void outputHello(String[] args) {
        System.out.println("Hello");
    }

    public static void writeHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Final counting loop, identical in effect to the others: ten steps, no result, no side
     * effect.
     */
    void idleCycles() { for (int i = 0; i < 10; i++) { } }

}
