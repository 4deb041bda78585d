/*
 * An Android activity that, once the framework calls onCreate, displays one layout resource.
 * Everything else is a set of independent helpers: static printers that write Hello, clock checks
 * that compare a stored reading with fresh ones, Date factories, methods that always throw a
 * wrapped exception, and empty counting loops. No fields exist, so the helpers keep no state
 * between calls and work in any order. None of them is called from within the class.
 */
package cn.telvofen.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class PlaceholderZeroActivity extends Activity {

    /**
     * Static, so it runs without an activity instance. The args array is never read, and every
     * call prints exactly Hello followed by a line break.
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

    public static void printHelloSix(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloSeven(String args[]) {
        System.out.println("Hello");
    }

    /**
     * Saves one currentTimeMillis value, then classifies later readings against it as earlier,
     * equal or later. This uses wall-clock time, which the system may adjust.
     */
    void checkClockOne() {
        long systemClockWorkingTime = System.currentTimeMillis();
        // True only when the wall clock was moved backwards between reads, for example from 5000
        // to 4000 through a time change.
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Builds a Date from the current time at the moment of the call and hands back that new
     * object.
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

    Date currentDateTwo() {
        return new Date();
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

    /**
     * The throw and catch sit in the same method, so control always moves straight from the throw
     * to the catch and then out as an unchecked exception.
     */
    void raiseFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The original exception becomes the cause, so a stack trace shows both the wrapper
            // and the Failed exception.
            throw new RuntimeException(e);
        }
    }

    Date currentDateThree() {
        return new Date();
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

    void raiseFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateFour() {
        return new Date();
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

    Date currentDateFive() {
        return new Date();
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

    void checkClockEleven() {
        long systemClockWorkingTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockTwelve() {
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
        // Passes savedInstanceState upward first. It is null on a fresh start and carries earlier
        // view state on recreation; skipping this call makes Android raise an error.
        super.onCreate(savedInstanceState);
        // Inflates the referenced layout into this activity's window. Any code that looks up its
        // views must run after this call.
        setContentView(R.layout.telvofen_cn_telvofen_ui_bzluwq16_activity_tvhyda0);
    }

    void raiseFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateSix() {
        return new Date();
    }

    void raiseFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateSeven() {
        return new Date();
    }

    /**
     * Identical logic to checkClockOne, including the separate reads in each condition.
     */
    void checkClockThirteen() {
        long systemClockWorkingTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockFourteen() {
        long systemClockWorkingTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Prints Hello whatever array, or null, is passed in.
     */
    public static void printHelloEight(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloNine(String args[]) {
        System.out.println("Hello");
    }

    /**
     * The loop condition fails when i reaches 10, after ten empty passes. The method has no side
     * effects, so removing a call to it changes no output.
     */
    void idleLoopOne() {
        for (int i = 0;i < 10;i++)
            ;
    }

    void idleLoopTwo() {
        for (int i = 0;i < 10;i++)
            ;
    }

    void idleLoopThree() {
        for (int i = 0;i < 10;i++)
            ;
    }

    void idleLoopFour() {
        for (int i = 0;i < 10;i++)
            ;
    }

    void idleLoopFive() {
        for (int i = 0;i < 10;i++)
            ;
    }

    /**
     * Same fixed ten-pass empty loop as the other loop helpers, with no result.
     */
    void idleLoopSix() {
        for (int i = 0;i < 10;i++)
            ;
    }
}
