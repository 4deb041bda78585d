/*
 * Activity whose only lifecycle work is showing one layout resource when it is created. The other
 * methods are standalone helpers that share no state and do not call one another. They fall into a
 * few groups: static greeters that print a fixed line, getters that each return a new Date for the
 * current instant, methods that throw an unchecked exception on every call, clock probes that
 * compare wall-clock reads and print one of three messages, and loops with empty bodies.
 */
package cn.telvofen.ui.pxemnvb47;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

/**
 * The class declares no fields, so each helper can run in any order and any number of times
 * without changing the others or the displayed layout.
 */
public class Lxqdbb1Activity extends Activity {
    /**
     * Prints a fixed line to standard output. The array argument is never read, so null, empty and
     * filled arrays all behave the same.
     */
    public static void greetOne(String[] ss) {
        System.out.println("Hello");
    }

    public static void greetTwo(String[] ss) {
        System.out.println("Hello");
    }

    /**
     * Returns a newly allocated Date set to the moment of the call. Because Date is mutable, a
     * fresh instance per call keeps one caller's changes from reaching another.
     */
    Date currentDate() {
        return new Date();
    }

    /**
     * Never returns normally. The checked Exception is caught at once and rethrown wrapped in
     * RuntimeException, so callers need no throws clause and can reach the original, with message
     * "Failed", through getCause().
     */
    void failOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the wall clock up to three times and picks a message from how the later reads compare
     * with the first.
     */
    void checkClockOne() {
        long timestamp = System.currentTimeMillis();
        // This comparison makes its own fresh read, so it is true only if the system clock was set
        // back between the two reads.
        if (System.currentTimeMillis() < timestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date nowDate() {
        return new Date();
    }

    void failThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockTwo() {
        long timestamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < timestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date freshDate() {
        return new Date();
    }

    Date timestamp() {
        return new Date();
    }

    void failFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockThree() {
        long timestamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < timestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date issuedDate() {
        return new Date();
    }

    /**
     * Called by the framework when the activity is created; savedInstanceState is null on a first
     * launch and holds saved state after recreation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before the layout is set, because Android throws SuperNotCalledException if an
        // Activity subclass skips the superclass call.
        super.onCreate(savedInstanceState);
        // Inflates the layout resource and makes it this screen's content; views inside it can be
        // looked up only after this call.
        setContentView(R.layout.telvofen_cn_telvofen_ui_pxemnvb47_activity_lxqdbb1);
    }

    /**
     * Same three-way probe as the others. Two millisecond reads usually match, so "Time stood
     * still!" is a common outcome, and the else branch needs the clock to tick between reads.
     */
    void checkClockFour() {
        long timestamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < timestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date expiryDate() {
        return new Date();
    }

    void checkClockFive() {
        long timestamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < timestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSix() {
        long timestamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < timestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSeven() {
        long timestamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < timestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failEight() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockEight() {
        long timestamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < timestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Static, so it can be called without an activity instance; it ignores its argument and only
     * prints.
     */
    public static void greetThree(String[] ss) {
        System.out.println("Hello");
    }

    public static void greetFour(String[] ss) {
        System.out.println("Hello");
    }

    /**
     * Every path ends in a RuntimeException whose cause carries the message "Failed".
     */
    void failNine() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void greetSix(String[] ss) {
        System.out.println("Hello");
    }

    public static void greetFive(String[] ss) {
        System.out.println("Hello");
    }

    /**
     * Counts i from 0 through 9 with an empty body, so the method has no observable effect and
     * returns after ten iterations.
     */
    void idleLoopOne() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopTwo() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopThree() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopFour() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopFive() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopSix() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopSeven() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopEight() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopNine() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoopTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Like the other idle loops: the bound of 10 is fixed, so the running time does not depend on
     * any input.
     */
    void idleLoopEleven() {
        for (int i = 0; i < 10; i++) {
        }
    }

}
