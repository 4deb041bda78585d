/*
 * Activity whose only lifecycle work is inflating its own layout in onCreate. The rest of the
 * class is independent helpers with no shared fields. There are static methods that print a fixed
 * greeting, accessors that each build a new Date for the current instant, methods that wrap a
 * checked exception in an unchecked one and throw it on every call, three-way clock probes that
 * print a message, and empty counted loops. No helper depends on another having run first.
 */
package cn.telvofen.ui.pxemnvb47;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

/**
 * With no fields and no overridden lifecycle method besides onCreate, the helpers below cannot
 * affect what the screen shows.
 */
public class Vzwkhe4Activity extends Activity {
    /**
     * Writes a fixed line to standard output and ignores the array, so passing null does not fail.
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
     * Each call allocates a new Date holding the current time in milliseconds since the epoch. Two
     * calls in the same millisecond give equal but distinct objects.
     */
    Date currentDate() {
        return new Date();
    }

    /**
     * Throws on every call. Catching and rewrapping turns the checked Exception into a
     * RuntimeException, so the method signature needs no throws clause.
     */
    void failOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Takes a baseline reading, then compares fresh readings against it in order: less than, then
     * equal, then anything else.
     */
    void checkClockOne() {
        long timestamp = System.currentTimeMillis();
        // Wall-clock time can move backwards if the system clock is adjusted, which is the only
        // way this first branch is taken.
        if (System.currentTimeMillis() < timestamp) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == timestamp) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date nowDate() {
        return new Date();
    }

    Date freshDate() {
        return new Date();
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

    /**
     * Despite its name, it returns the current instant like the other Date accessors; nothing
     * offsets or rounds the value.
     */
    Date startDate() {
        return new Date();
    }

    Date seasonDate() {
        return new Date();
    }

    /**
     * The wrapped exception is the cause of the thrown RuntimeException; its message "Failed" is
     * reachable via getCause().getMessage().
     */
    void failThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    void failFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date expiryDate() {
        return new Date();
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

    /**
     * Framework entry point; the only method here that Android calls on its own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Required first step; skipping it makes Android throw SuperNotCalledException when the
        // activity starts.
        super.onCreate(savedInstanceState);
        // Sets the content view from a layout id in the app's generated R class; a missing
        // resource would fail here at runtime with Resources.NotFoundException.
        setContentView(R.layout.telvofen_cn_telvofen_ui_pxemnvb47_activity_vzwkhe4);
    }

    Date issuedDate() {
        return new Date();
    }

    void failFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each probe prints exactly one of its three messages per call, since the if/else-if/else
     * chain covers all cases.
     */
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

    void failSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    /**
     * Returns a new Date for the moment of the call, not a future date; callers wanting a deadline
     * must adjust it themselves.
     */
    Date dueDate() {
        return new Date();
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
     * Prints one line per call; repeated calls print repeated lines, with no state kept between
     * them.
     */
    public static void greetSix(String[] ss) {
        System.out.println("Hello");
    }

    Date timestamp() {
        return new Date();
    }

    public static void greetFive(String[] ss) {
        System.out.println("Hello");
    }

    /**
     * Loops ten times, i from 0 to 9, with an empty body; no fields or outputs change.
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

    /**
     * Same fixed ten-step empty loop; changing its bound changes nothing visible.
     */
    void idleLoopEight() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
