/*
 * Activity that, when created, sets its content to a single layout resource. Every other method is
 * a self-contained helper with no shared state. Some are static methods that print a fixed
 * greeting and ignore their argument. Others return a fresh Date for the current instant, throw a
 * RuntimeException wrapping a checked Exception on every call, compare repeated wall-clock reads
 * to print one of three messages, or run an empty ten-step loop. The helpers can be called in any
 * order.
 */
package cn.telvofen.ui.pxemnvb47;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

/**
 * No fields are declared, so each helper's result depends only on the clock or on nothing at all,
 * never on earlier calls.
 */
public class Zkjfsa0Activity extends Activity {
    /**
     * Prints a constant line; the String array is never touched, so its length and contents do not
     * matter.
     */
    public static void greetOne(String[] ss) {
        System.out.println("Hello");
    }

    public static void greetTwo(String[] ss) {
        System.out.println("Hello");
    }

    public static void greetThree(String[] ss) {
        System.out.println("Hello");
    }

    public static void greetFour(String[] ss) {
        System.out.println("Hello");
    }

    /**
     * Captures the clock once, then reads it again for each comparison instead of reusing one
     * second value.
     */
    void checkClockOne() {
        long timestamp = System.currentTimeMillis();
        // True only if the wall clock was set backwards after the baseline read, for example by a
        // time sync.
        if (System.currentTimeMillis() < timestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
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

    /**
     * Always exits by throwing. The checked Exception created here is caught immediately and
     * becomes the cause of an unchecked RuntimeException.
     */
    void failOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Allocates a new Date on every call, so callers never share an instance and mutating one
     * leaves later results unaffected.
     */
    Date currentDate() {
        return new Date();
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

    /**
     * Same three-way test; on a fast device the two reads often land in the same millisecond,
     * which selects the "stood still" message.
     */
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

    Date nowDate() {
        return new Date();
    }

    void failTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    void failThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns the same kind of value as the other Date helpers; the name implies no extra
     * behaviour.
     */
    Date freshDate() {
        return new Date();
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

    void failFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Android lifecycle callback. The bundle is null on first creation and carries saved state
     * when the activity is recreated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Has to come first, because the framework checks that the superclass method ran and
        // throws SuperNotCalledException otherwise.
        super.onCreate(savedInstanceState);
        // Inflates the layout resource and attaches it as the window content; view lookups work
        // only after this line.
        setContentView(R.layout.telvofen_cn_telvofen_ui_pxemnvb47_activity_zkjfsa0);
    }

    void checkClockNine() {
        long timestamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < timestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockTen() {
        long timestamp = System.currentTimeMillis();
        if (System.currentTimeMillis() < timestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockEleven() {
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
     * Throws on every call. Catch blocks around it see a RuntimeException, not the checked
     * Exception, which is only its cause.
     */
    void failSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a Date, not a long; use getTime() on the result for milliseconds since the epoch.
     */
    Date timestamp() {
        return new Date();
    }

    void failEight() {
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
     * Like the other probes, it prints exactly one message per call because the chain ends in an
     * unconditional else.
     */
    void checkClockTwelve() {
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
     * Static entry that only prints; it needs no activity instance and no valid argument.
     */
    public static void greetFive(String[] ss) {
        System.out.println("Hello");
    }

    /**
     * The counter runs 0 to 9 and the body is empty, so the method returns with no side effects.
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

    /**
     * Same fixed-length empty loop as the others; its behaviour does not depend on any state or
     * input.
     */
    void idleLoopTen() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
