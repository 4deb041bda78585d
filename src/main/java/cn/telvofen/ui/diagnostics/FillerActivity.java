/*
 * Sets one layout as its screen when created and otherwise holds self-contained helpers that touch
 * no activity state. The helpers fall into five groups: clock checks that print which way time
 * moved between readings, ten-step empty loops, methods that always end in an unchecked exception,
 * methods returning a new Date, and static methods that print a greeting. There are no fields, so
 * calls share nothing. onCreate is the only overridden framework callback.
 */
package cn.telvofen.ui.diagnostics;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

/**
 * Has no fields and no explicit constructor, so the framework creates it through the implicit
 * public no-argument constructor.
 */
public class FillerActivity extends Activity {

    /**
     * Prints whether a later clock reading came before, equal to, or after an earlier one. Its
     * only effect is the output line.
     */
    void checkClockOne() {
        long millis = System.currentTimeMillis();

        // A backward jump of the wall clock, such as the system time being set back, is the only
        // way into this branch.
        if (System.currentTimeMillis() < millis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == millis) {
            System.out.println("Time stood still!");
        } else {
            // This also covers the mixed case: a baseline of 500, then a first fresh read of 500
            // (not less) and a second of 501 (not equal).
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Ten passes of an empty body, from x equal to 0 until x reaches 10. Nothing is returned or
     * stored.
     */
    void spinDelayOne() {
        for (int x = 0; x < 10; x++);
    }

    /**
     * Cannot return normally, because the try block always throws and the catch always rethrows.
     */
    void throwFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // RuntimeException is unchecked, so no throws clause is declared even though the
            // method starts from a checked Exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call allocates a fresh Date holding the millisecond time of the call.
     */
    Date currentDateOne() {
        return new Date();
    }

    /**
     * Ignores args entirely and writes the single line Hello to standard output.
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

    /**
     * Same empty ten-step loop as spinDelayOne, with no result and no side effect.
     */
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

    void throwFailureSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateSeven() {
        return new Date();
    }

    public static void printHelloSeven(String[] args)  {
        System.out.println("Hello");
    }

    void throwFailureEight() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateEight() {
        return new Date();
    }

    public static void printHelloEight(String[] args)  {
        System.out.println("Hello");
    }

    public static void printHelloNine(String[] args)  {
        System.out.println("Hello");
    }

    public static void printHelloTen(String[] args)  {
        System.out.println("Hello");
    }

    Date currentDateNine() {
        return new Date();
    }

    Date currentDateTen() {
        return new Date();
    }

    Date currentDateEleven() {
        return new Date();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs Activity's own setup first, as the framework requires. Leaving it out fails with
        // SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // After this call the inflated layout is the activity's content. A later setContentView
        // would replace it.
        setContentView(R.layout.telvofen_cn_telvofen_ui_ttdhqcb28_activity_evdhra0);
    }
}
