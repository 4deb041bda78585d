/*
 * Restores Activity state through the superclass on creation and displays one layout. Everything
 * else is a set of helper methods that stand alone. The clock helpers read the wall clock
 * repeatedly and print a verdict, the failure helpers throw a wrapped exception, the date helpers
 * return a new Date, and the greeting helpers print Hello. Fifteen spinDelay methods each count
 * through ten empty iterations. With no fields there is no shared state, and the helpers neither
 * call each other nor are called from onCreate.
 */
package cn.telvofen.ui.diagnostics;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

/**
 * Keeps no fields, so separate instances behave the same apart from the saved state passed to
 * onCreate.
 */
public class PlaceholderActivity extends Activity {

    /**
     * Stores one reading as the baseline and prints a message chosen by one or two further
     * readings. The second test only runs if the first fails.
     */
    void checkClockOne() {
        long millis = System.currentTimeMillis();

        // Holds only after a backward step of the wall clock between the reads.
        if (System.currentTimeMillis() < millis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == millis) {
            // Equality means the clock stayed on the same millisecond, for example a baseline of
            // 2000 and a reading of 2000.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinDelayOne() {
        for (int x = 0; x < 10; x++);
    }

    /**
     * Throws and catches at once, so the caller receives a RuntimeException whose getCause is the
     * Exception with message Failed.
     */
    void throwFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new instance on each call, reflecting the moment of construction.
     */
    Date currentDateOne() {
        return new Date();
    }

    /**
     * Has a main-style parameter list but never reads args, so its output is the same for any
     * input.
     */
    public static void printHelloOne(String[] args)  {
        System.out.println("Hello");
    }

    void checkClockTwo() {
        long millis = System.currentTimeMillis();

        if (System.currentTimeMillis() < millis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == millis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinDelayTwo() {
        for (int x = 0; x < 10; x++);
    }

    void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateTwo() {
        return new Date();
    }

    public static void printHelloTwo(String[] args)  {
        System.out.println("Hello");
    }

    void checkClockThree() {
        long millis = System.currentTimeMillis();

        if (System.currentTimeMillis() < millis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == millis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinDelayThree() {
        for (int x = 0; x < 10; x++);
    }

    void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateThree() {
        return new Date();
    }

    public static void printHelloThree(String[] args)  {
        System.out.println("Hello");
    }

    void checkClockFour() {
        long millis = System.currentTimeMillis();

        if (System.currentTimeMillis() < millis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == millis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinDelayFour() {
        for (int x = 0; x < 10; x++);
    }

    void throwFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateFour() {
        return new Date();
    }

    public static void printHelloFour(String[] args)  {
        System.out.println("Hello");
    }

    void checkClockFive() {
        long millis = System.currentTimeMillis();

        if (System.currentTimeMillis() < millis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == millis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinDelayFive() {
        for (int x = 0; x < 10; x++);
    }

    void throwFailureFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateFive() {
        return new Date();
    }

    public static void printHelloFive(String[] args)  {
        System.out.println("Hello");
    }

    void spinDelaySix() {
        for (int x = 0; x < 10; x++);
    }

    void throwFailureSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateSix() {
        return new Date();
    }

    public static void printHelloSix(String[] args)  {
        System.out.println("Hello");
    }

    /**
     * Runs the same empty ten-step loop as the earlier spinDelay methods and leaves no trace.
     */
    void spinDelaySeven() {
        for (int x = 0; x < 10; x++);
    }

    void throwFailureSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinDelayEight() {
        for (int x = 0; x < 10; x++);
    }

    void throwFailureEight() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinDelayNine() {
        for (int x = 0; x < 10; x++);
    }

    void spinDelayTen() {
        for (int x = 0; x < 10; x++);
    }

    void spinDelayEleven() {
        for (int x = 0; x < 10; x++);
    }

    void spinDelayTwelve() {
        for (int x = 0; x < 10; x++);
    }

    void spinDelayThirteen() {
        for (int x = 0; x < 10; x++);
    }

    void spinDelayFourteen() {
        for (int x = 0; x < 10; x++);
    }

    /**
     * Last of the fifteen spinDelay methods, all of which share the same ten-step empty loop.
     */
    void spinDelayFifteen() {
        for (int x = 0; x < 10; x++);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come before setContentView. Activity checks that its own onCreate ran and throws
        // SuperNotCalledException otherwise.
        super.onCreate(savedInstanceState);
        // Replaces any existing content with the layout inflated from this generated resource ID.
        setContentView(R.layout.telvofen_cn_telvofen_ui_ttdhqcb28_activity_ckbsec2);
    }
}
