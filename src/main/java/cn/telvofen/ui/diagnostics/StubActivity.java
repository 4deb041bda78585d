/*
 * Puts one layout on screen in onCreate after the superclass has handled the saved state, and
 * otherwise holds helper methods that act alone. Nine clock checks print which of three outcomes
 * the wall clock showed across separate reads. Twelve failure methods each throw a
 * RuntimeException wrapping a checked Exception, seven methods return a new Date, seven static
 * methods print Hello, and five methods run an empty ten-step loop. The class has no fields, so
 * these helpers share no state and need no call order.
 */
package cn.telvofen.ui.diagnostics;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

/**
 * Has no fields and no explicit constructor. The implicit public no-argument constructor is what
 * the framework uses to create the activity.
 */
public class StubActivity extends Activity {

    /**
     * Prints one line whose text depends on how the clock moved. For example, a baseline of 3000
     * followed by fresh readings of 3001 reaches the last branch.
     */
    void checkClockOne() {
        long millis = System.currentTimeMillis();

        // currentTimeMillis follows the system wall clock, so this is true only if the clock was
        // adjusted backwards between reads.
        if (System.currentTimeMillis() < millis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == millis) {
            // Equality is tested against a new reading, not the one used in the previous test.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Starts from a checked Exception and ends by throwing it as the cause of a RuntimeException.
     * The method never returns.
     */
    void throwFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a separate mutable Date on each call, set to the current time.
     */
    Date currentDateOne() {
        return new Date();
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

    void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static, so it can be called without an activity. args may be null or empty because it is
     * never read.
     */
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

    void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    void throwFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    void throwFailureFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockSix() {
        long millis = System.currentTimeMillis();

        if (System.currentTimeMillis() < millis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == millis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailureSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloSix(String[] args)  {
        System.out.println("Hello");
    }

    void throwFailureSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * RuntimeException built from a cause takes cause.toString() as its message, so the thrown
     * message here is java.lang.Exception: Failed.
     */
    void throwFailureEight() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailureNine() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailureTen() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailureEleven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailureTwelve() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockSeven() {
        long millis = System.currentTimeMillis();

        if (System.currentTimeMillis() < millis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == millis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateTwo() {
        return new Date();
    }

    Date currentDateThree() {
        return new Date();
    }

    void checkClockEight() {
        long millis = System.currentTimeMillis();

        if (System.currentTimeMillis() < millis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == millis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateFour() {
        return new Date();
    }

    Date currentDateFive() {
        return new Date();
    }

    Date currentDateSix() {
        return new Date();
    }

    Date currentDateSeven() {
        return new Date();
    }

    void checkClockNine() {
        long millis = System.currentTimeMillis();

        if (System.currentTimeMillis() < millis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == millis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloSeven(String[] args)  {
        System.out.println("Hello");
    }

    public static void printHelloOne(String[] args)  {
        System.out.println("Hello");
    }

    public static void printHelloThree(String[] args)  {
        System.out.println("Hello");
    }

    public static void printHelloFive(String[] args)  {
        System.out.println("Hello");
    }

    /**
     * The counter x runs from 0 to 9 and is then discarded. The only effect is the time the loop
     * takes.
     */
    void spinDelayOne() {
        for (int x = 0; x < 10; x++);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Lets Activity restore state and finish its setup. The framework throws
        // SuperNotCalledException if this call is skipped.
        super.onCreate(savedInstanceState);
        // Shows the layout named by this generated resource ID as the activity's full content.
        setContentView(R.layout.telvofen_cn_telvofen_ui_ttdhqcb28_activity_eikegb1);
    }

    void spinDelayTwo() {
        for (int x = 0; x < 10; x++);
    }

    void spinDelayThree() {
        for (int x = 0; x < 10; x++);
    }

    void spinDelayFour() {
        for (int x = 0; x < 10; x++);
    }

    /**
     * Same ten empty iterations as spinDelayOne, with nothing returned and no field touched.
     */
    void spinDelayFive() {
        for (int x = 0; x < 10; x++);
    }
}
