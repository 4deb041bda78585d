/*
 * Android screen whose only lifecycle work is inflating and showing its layout when created. The
 * rest of the class is a set of independent helpers with no fields: greeting printers, clock
 * comparisons, date getters, and methods that always throw an unchecked exception. One helper
 * named like a loop instead runs a clock comparison, so names here are not a guide to behavior.
 * Nothing links the helpers to onCreate or to each other, so they can be called in any order.
 */
package cn.telvofen.ui.gryozwb48;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

public class Honvcb1Activity extends Activity {

    /**
     * Static and independent of any instance; args is never read, so null is accepted, and one
     * line is printed to standard output.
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

    public static void writeHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a newly allocated Date set to the moment of the call; callers that need one fixed
     * time must keep the first result instead of calling again.
     */
    java.util.Date currentDate() { return new java.util.Date(); }

    /**
     * Never returns normally: the checked exception thrown inside the try is caught right away and
     * rethrown as a RuntimeException carrying it as the cause.
     */
    void failWithWrap() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loops i from 0 up to but not including 10 with nothing in the body, so the method has no
     * result and no side effect.
     */
    void idleCycles() { for (int i = 0; i < 10; i++) { } }

    /**
     * Compares a saved clock reading with two later readings, one per test. Example: prior is
     * 5000, the first later reading is 5000 (not less), the second is 5000 again (equal), so the
     * still message prints; had the second been 5001, the forward message would print.
     */
    void checkClockDirection() {
        long prior = System.currentTimeMillis();
        // Only a backward change of the system clock between the two reads can make this true,
        // since currentTimeMillis reports wall time.
        if (System.currentTimeMillis() < prior) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == prior) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void chainFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void wrapFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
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

    java.util.Date todayDate() { return new java.util.Date(); }

    void pauseBriefly() { for (int i = 0; i < 10; i++) { } }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    java.util.Date snapshotDate() { return new java.util.Date(); }

    void checkClockTick() {
        long others = System.currentTimeMillis();
        if (System.currentTimeMillis() < others) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == others) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockDrift() {
        long another = System.currentTimeMillis();
        if (System.currentTimeMillis() < another) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == another) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockJump() {
        long more = System.currentTimeMillis();
        if (System.currentTimeMillis() < more) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == more) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    java.util.Date createdDate() { return new java.util.Date(); }

    java.util.Date lastDate() { return new java.util.Date(); }

    void rethrowWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockSkew() {
        long snap = System.currentTimeMillis();
        if (System.currentTimeMillis() < snap) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == snap) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Called by the framework for each new instance of this screen, with savedInstanceState null
     * on first launch and non-null after re-creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first; Android checks that the superclass method ran and throws
        // SuperNotCalledException if not.
        super.onCreate(savedInstanceState);

        // Sets the inflated layout as this window's content; any findViewById call has to follow
        // this line to find the views.
        setContentView(R.layout.telvofen_cn_telvofen_ui_gryozwb48_activity_honvcb1);
    }

    java.util.Date readDate() { return new java.util.Date(); }

    void abortWithCause() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    java.util.Date fetchDate() { return new java.util.Date(); }

    java.util.Date stampDate() { return new java.util.Date(); }

    /**
     * Same as the other date getters: a fresh Date per call, never cached.
     */
    java.util.Date dateValue() { return new java.util.Date(); }

    /**
     * Despite the name, this performs the clock comparison rather than a loop: start is read once
     * and the clock is read again for each test.
     */
    void waitLoop() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void escalateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void signalFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * One more static greeting; it needs no Activity instance and prints the same line as the
     * others.
     */
    public static void displayHello(String[] args) {
        System.out.println("Hello");
    }

    void checkClockStep() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void emitHello(String[] args) {
        System.out.println("Hello");
    }

    public static void outputHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Runs exactly ten empty iterations and then returns.
     */
    void stallLoop() { for (int i = 0; i < 10; i++) { } }

    void spinWait() { for (int i = 0; i < 10; i++) { } }

}
