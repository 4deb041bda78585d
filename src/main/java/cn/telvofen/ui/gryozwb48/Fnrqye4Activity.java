/*
 * Android screen that, when the system creates it, inflates its layout resource and shows it. The
 * other methods are standalone helpers with no fields and no calls to each other or from onCreate.
 * Static methods print a fixed greeting, clock checks compare readings of the wall clock, date
 * getters return a fresh timestamp, failure methods raise an unchecked exception, and counting
 * loops run ten steps. No state is shared, so the helpers can be called in any order and any
 * number of times.
 */
package cn.telvofen.ui.gryozwb48;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

public class Fnrqye4Activity extends Activity {

    /**
     * Ignores args, which may be null or empty, and writes one line to standard output; the other
     * static greeting methods in this class behave the same.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void announceHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Reads the wall clock once into before, then reads it again for each comparison, so the two
     * tests see different readings. Example: before is 1000, the first new reading is 1000 so it
     * is not less, the second is 1001 so it is not equal, and the forward message prints.
     */
    void checkClockDirection() {
        long before = System.currentTimeMillis();
        // A reading below the saved one can only occur if the system clock was set back between
        // calls, because currentTimeMillis follows wall time rather than a monotonic counter.
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each call builds a new Date holding the current time to the millisecond, so two calls in a
     * row can return different values.
     */
    java.util.Date currentDate() { return new java.util.Date(); }

    /**
     * Always ends by throwing: the checked Exception is caught at once and rethrown wrapped, so
     * callers need no throws clause and receive a RuntimeException whose getCause() carries the
     * message Failed.
     */
    void failWithWrap() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Passing the caught exception as the cause keeps its stack trace; the wrapper's own
            // message becomes the cause's toString, that is java.lang.Exception: Failed.
            throw new RuntimeException(e);
        }
    }

    void checkClockOrder() {
        long others = System.currentTimeMillis();
        if (System.currentTimeMillis() < others) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == others) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    java.util.Date nowTimestamp() { return new java.util.Date(); }

    void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockTick() {
        long last = System.currentTimeMillis();
        if (System.currentTimeMillis() < last) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == last) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockDrift() {
        long others = System.currentTimeMillis();
        if (System.currentTimeMillis() < others) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == others) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    java.util.Date todayDate() { return new java.util.Date(); }

    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockJump() {
        long previous = System.currentTimeMillis();
        if (System.currentTimeMillis() < previous) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == previous) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSkew() {
        long prior = System.currentTimeMillis();
        if (System.currentTimeMillis() < prior) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prior) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    java.util.Date snapshotDate() { return new java.util.Date(); }

    /**
     * Runs on each creation of this screen, including re-creation after a configuration change;
     * savedInstanceState is null on a first launch and holds the saved state otherwise.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The framework requires this superclass call; leaving it out makes Android throw
        // SuperNotCalledException.
        super.onCreate(savedInstanceState);

        // Inflates the layout and makes it the window content; views looked up by id exist only
        // after this line.
        setContentView(R.layout.telvofen_cn_telvofen_ui_gryozwb48_activity_fnrqye4);
    }

    java.util.Date createdDate() { return new java.util.Date(); }

    java.util.Date lastDate() { return new java.util.Date(); }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockStep() {
        long then = System.currentTimeMillis();
        if (System.currentTimeMillis() < then) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == then) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    java.util.Date readDate() { return new java.util.Date(); }

    void checkClockRate() {
        long earlier = System.currentTimeMillis();
        if (System.currentTimeMillis() < earlier) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == earlier) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSync() {
        long another = System.currentTimeMillis();
        if (System.currentTimeMillis() < another) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == another) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void abortWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void escalateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void showHello(String[] args) {
        System.out.println("Hello");
    }

    java.util.Date fetchDate() { return new java.util.Date(); }

    java.util.Date stampDate() { return new java.util.Date(); }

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
     * Counts i from 0 to 9 with an empty body and leaves no state behind; the fixed bound means
     * every call takes ten steps. The loop methods after it work the same way.
     */
    void idleCycles() { for (int i = 0; i < 10; i++) { } }

    void pauseBriefly() { for (int i = 0; i < 10; i++) { } }

    void waitLoop() { for (int i = 0; i < 10; i++) { } }

    void stallLoop() { for (int i = 0; i < 10; i++) { } }

    void spinWait() { for (int i = 0; i < 10; i++) { } }

    /**
     * Last of the counting loops; like the others it returns nothing and touches no field.
     */
    void burnCycles() { for (int i = 0; i < 10; i++) { } }

}
