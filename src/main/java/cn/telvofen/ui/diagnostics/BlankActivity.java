/*
 * Shows one layout when the activity is created and otherwise holds standalone helper methods.
 * onCreate hands the saved state to Activity first, then sets the content view from a single
 * layout resource. The helpers compare successive wall-clock readings and print the outcome, throw
 * a checked exception wrapped in an unchecked one, return a new Date, count through an empty loop,
 * or print a greeting. The class has no fields, so no state is shared. onCreate calls none of the
 * helpers and no helper calls another, so their call order does not matter.
 */
package cn.telvofen.ui.diagnostics;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

/**
 * Declares no fields or constructor, so instances differ from Activity only in the layout they set
 * and the helpers below.
 */
public class BlankActivity extends Activity {

    /**
     * Takes a baseline clock reading, compares it with later readings and prints one of three
     * messages to standard output. It returns nothing.
     */
    void checkClockOne() {
        // Wall-clock milliseconds since the epoch. Each test below calls currentTimeMillis again
        // instead of reusing one stored second reading.
        long millis = System.currentTimeMillis();

        // True only if the wall clock was set back between the two reads, because
        // currentTimeMillis follows system time adjustments.
        if (System.currentTimeMillis() < millis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == millis) {
            // Reached when the newest reading equals the baseline, meaning no millisecond boundary
            // passed since the baseline was taken.
            System.out.println("Time stood still!");
        } else {
            // Because each test takes its own reading, a baseline of 1000 followed by readings of
            // 1000 and then 1001 fails both tests and lands here.
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Every call ends by throwing a RuntimeException. No caller sees a normal return, and no
     * throws clause is needed.
     */
    void throwFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Wrapping keeps the original as the cause, so a stack trace shows both the
            // RuntimeException and the Exception with message Failed.
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call makes a separate Date set to the current millisecond, so changing one returned
     * Date does not affect another.
     */
    Date currentDateOne() {
        return new Date();
    }

    /**
     * Static, so it runs without an activity instance. args is never read, so a null or empty
     * array makes no difference.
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

    void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateTwo() {
        return new Date();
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

    void throwFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloTwo(String[] args)  {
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

    void throwFailureFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateThree() {
        return new Date();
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

    /**
     * Runs ten iterations, with x going from 0 through 9, then returns. It reads and writes no
     * field.
     */
    void spinDelayFive() {
        // The semicolon right after the for header is the whole loop body, so nothing runs on each
        // iteration.
        for (int x = 0; x < 10; x++);
    }

    void throwFailureSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinDelayThree() {
        for (int x = 0; x < 10; x++);
    }

    void throwFailureSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDateFour() {
        return new Date();
    }

    void throwFailureEight() {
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

    Date currentDateFive() {
        return new Date();
    }

    Date currentDateSix() {
        return new Date();
    }

    Date currentDateSeven() {
        return new Date();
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

    Date currentDateEight() {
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

    Date currentDateNine() {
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

    Date currentDateTen() {
        return new Date();
    }

    Date currentDateEleven() {
        return new Date();
    }

    Date currentDateTwelve() {
        return new Date();
    }

    void spinDelaySix() {
        for (int x = 0; x < 10; x++);
    }

    Date currentDateThirteen() {
        return new Date();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass onCreate must run before the view is set up. If it is skipped, the
        // framework throws SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // Inflates the named layout resource and makes it the activity's entire view. The ID comes
        // from the imported generated R class.
        setContentView(R.layout.telvofen_cn_telvofen_ui_ttdhqcb28_activity_ewthhe4);
    }

    void spinDelayOne() {
        for (int x = 0; x < 10; x++);
    }

    void spinDelayTwo() {
        for (int x = 0; x < 10; x++);
    }

    /**
     * Same ten empty iterations as spinDelayFive. Its cost does not depend on any input.
     */
    void spinDelayFour() {
        for (int x = 0; x < 10; x++);
    }
}
