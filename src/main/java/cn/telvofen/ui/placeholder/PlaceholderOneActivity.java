/*
 * An Android screen that shows one layout resource when the framework creates it, next to a set of
 * standalone helpers. The helpers print to standard output, compare clock readings, build Date
 * objects, throw wrapped exceptions or run an empty loop. The class declares no fields, so the
 * helpers share no state and can be called in any order. None of them calls another. Only onCreate
 * takes part in the activity lifecycle; the helpers run only if something invokes them directly.
 */
package cn.telvofen.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class PlaceholderOneActivity extends Activity {

    /**
     * Static and tied to no instance. The args array is never read, so a null or empty array
     * changes nothing, and each call writes the single line Hello to standard output. Its name is
     * not main, so the JVM will not treat it as an entry point despite the matching parameter
     * type.
     */
    public static void printHelloOne(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloTwo(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloThree(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloFour(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloFive(String args[]) {
        System.out.println("Hello");
    }

    /**
     * Always ends by throwing. The checked Exception is caught at once and rethrown inside a
     * RuntimeException, so callers need no throws clause and can reach the original, with message
     * Failed, through getCause().
     */
    void raiseFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Takes one wall-clock reading and compares it with later readings. currentTimeMillis follows
     * the system clock, so a manual or network time change between reads can make a later value
     * smaller.
     */
    void checkClockOne() {
        long systemClockWorkingTime = System.currentTimeMillis();
        // Each condition reads the clock again, so the equality test below uses a different
        // reading from this one. For example, with 1000 stored, this read returning 1000 and the
        // next returning 1001, neither condition holds and the last message prints.
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The loop body is empty and i is local, so the method only counts from 0 to 9 and returns
     * with no observable effect or result.
     */
    void idleLoopOne() {
        for (int i = 0;i < 10;i++)
            ;
    }

    void raiseFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call allocates a new, separately mutable Date holding the time of that call, so two
     * results can differ by the milliseconds between calls.
     */
    Date currentDateOne() {
        return new Date();
    }

    void checkClockTwo() {
        long systemClockWorkingTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockThree() {
        long systemClockWorkingTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockFour() {
        long systemClockWorkingTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateTwo() {
        return new Date();
    }

    void raiseFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockFive() {
        long systemClockWorkingTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first because it restores saved state, and Android raises an
        // error if an override skips it. savedInstanceState is null on a first launch and non-null
        // when the activity is recreated.
        super.onCreate(savedInstanceState);
        // Inflates the referenced layout and makes it the window content; views in it can be
        // looked up only after this line.
        setContentView(R.layout.telvofen_cn_telvofen_ui_bzluwq16_activity_orxhwb1);
    }

    void raiseFailureFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void idleLoopTwo() {
        for (int i = 0;i < 10;i++)
            ;
    }

    /**
     * Same check as checkClockOne. The three branches exclude each other, so exactly one message
     * prints per call.
     */
    void checkClockSix() {
        long systemClockWorkingTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void idleLoopThree() {
        for (int i = 0;i < 10;i++)
            ;
    }

    void checkClockSeven() {
        long systemClockWorkingTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void idleLoopFour() {
        for (int i = 0;i < 10;i++)
            ;
    }

    void raiseFailureSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailureSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockEight() {
        long systemClockWorkingTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateThree() {
        return new Date();
    }

    void idleLoopFive() {
        for (int i = 0;i < 10;i++)
            ;
    }

    void checkClockNine() {
        long systemClockWorkingTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockTen() {
        long systemClockWorkingTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseFailureEight() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateFour() {
        return new Date();
    }

    void idleLoopSix() {
        for (int i = 0;i < 10;i++)
            ;
    }

    void idleLoopSeven() {
        for (int i = 0;i < 10;i++)
            ;
    }

    Date currentDateFive() {
        return new Date();
    }

    /**
     * Like the other print helpers, it ignores its array argument and prints Hello.
     */
    public static void printHelloSix(String args[]) {
        System.out.println("Hello");
    }

    void idleLoopEight() {
        for (int i = 0;i < 10;i++)
            ;
    }

    public static void printHelloSeven(String args[]) {
        System.out.println("Hello");
    }

    void idleLoopNine() {
        for (int i = 0;i < 10;i++)
            ;
    }

    /**
     * Takes no parameters, touches no fields and returns nothing, so calling it any number of
     * times leaves the activity unchanged.
     */
    void idleLoopTen() {
        for (int i = 0;i < 10;i++)
            ;
    }
}
