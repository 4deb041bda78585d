package cn.telvofen.ui.smzjhqb42;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

/**
 * Activity that only inflates its layout in onCreate. The helper methods below touch no fields and
 * run only when called directly.
 */
public class Uavqzc2Activity extends Activity {

    /**
     * Writes "Hello" to standard output, which Android sends to the system log. args is never
     * read, so null is accepted.
     */
    public static void greetOne(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same output as greetOne; args is ignored here too.
     */
    public static void greetTwo(String[] args) {
        System.out.println("Hello");
    }

    public static void greetThree(String[] args) {
        System.out.println("Hello");
    }

    public static void greetFour(String[] args) {
        System.out.println("Hello");
    }

    public static void greetFive(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date on every call, set to the current wall-clock time, so two calls made
     * within the same millisecond give equal but distinct objects.
     */
    Date getDateOne() {
        return new Date();
    }

    Date getDateTwo() {
        return new Date();
    }

    Date getDateThree() {
        return new Date();
    }

    Date getDateFour() {
        return new Date();
    }

    Date getDateFive() {
        return new Date();
    }

    /**
     * Empty loop of ten passes. It returns normally and leaves no state behind.
     */
    void spinLoopOne() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinLoopTwo() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinLoopThree() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinLoopFour() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinLoopFive() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinLoopSix() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinLoopSeven() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinLoopEight() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinLoopNine() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinLoopTen() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Same as spinLoopOne; the bound is fixed at 10 and takes no input.
     */
    void spinLoopEleven() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Every call ends in a RuntimeException whose cause is a plain Exception with the message
     * "Failed". A caller that does not catch it ends the calling thread's current work.
     */
    void throwWrappedOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same wrapping as throwWrappedOne. The stack trace of the cause points inside this method.
     */
    void throwWrappedSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedEight() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedNine() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the wall clock once as the reference. That clock can jump backwards when the system
     * time is changed, which is the only way the first branch runs.
     */
    void checkClockOne() {
        // Save the current time
        final long t0 = System.currentTimeMillis();

        // Each branch test reads the clock anew. If the first read equals t0 but the second has
        // moved on, the else branch runs even though time had not advanced at the first check.
        if (System.currentTimeMillis() < t0) {
            // Whoohoo!  Time travelling!
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            // Ok, Time is standing still!  Woo Hoo!
            System.out.println("Time stood still!");
        } else {
            // Ok, time still progressing forwards as ordained!  Woo Hoo!
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockTwo() {
        // Save the current time
        final long t0 = System.currentTimeMillis();

        if (System.currentTimeMillis() < t0) {
            // Whoohoo!  Time travelling!
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            // Ok, Time is standing still!  Woo Hoo!
            System.out.println("Time stood still!");
        } else {
            // Ok, time still progressing forwards as ordained!  Woo Hoo!
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockThree() {
        // Save the current time
        final long t0 = System.currentTimeMillis();

        if (System.currentTimeMillis() < t0) {
            // Whoohoo!  Time travelling!
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            // Ok, Time is standing still!  Woo Hoo!
            System.out.println("Time stood still!");
        } else {
            // Ok, time still progressing forwards as ordained!  Woo Hoo!
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockFour() {
        // Save the current time
        final long t0 = System.currentTimeMillis();

        if (System.currentTimeMillis() < t0) {
            // Whoohoo!  Time travelling!
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            // Ok, Time is standing still!  Woo Hoo!
            System.out.println("Time stood still!");
        } else {
            // Ok, time still progressing forwards as ordained!  Woo Hoo!
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockFive() {
        // Save the current time
        final long t0 = System.currentTimeMillis();

        if (System.currentTimeMillis() < t0) {
            // Whoohoo!  Time travelling!
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            // Ok, Time is standing still!  Woo Hoo!
            System.out.println("Time stood still!");
        } else {
            // Ok, time still progressing forwards as ordained!  Woo Hoo!
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSix() {
        // Save the current time
        final long t0 = System.currentTimeMillis();

        if (System.currentTimeMillis() < t0) {
            // Whoohoo!  Time travelling!
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            // Ok, Time is standing still!  Woo Hoo!
            System.out.println("Time stood still!");
        } else {
            // Ok, time still progressing forwards as ordained!  Woo Hoo!
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSeven() {
        // Save the current time
        final long t0 = System.currentTimeMillis();

        if (System.currentTimeMillis() < t0) {
            // Whoohoo!  Time travelling!
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            // Ok, Time is standing still!  Woo Hoo!
            System.out.println("Time stood still!");
        } else {
            // Ok, time still progressing forwards as ordained!  Woo Hoo!
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockEight() {
        // Save the current time
        final long t0 = System.currentTimeMillis();

        if (System.currentTimeMillis() < t0) {
            // Whoohoo!  Time travelling!
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            // Ok, Time is standing still!  Woo Hoo!
            System.out.println("Time stood still!");
        } else {
            // Ok, time still progressing forwards as ordained!  Woo Hoo!
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockNine() {
        // Save the current time
        final long t0 = System.currentTimeMillis();

        if (System.currentTimeMillis() < t0) {
            // Whoohoo!  Time travelling!
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            // Ok, Time is standing still!  Woo Hoo!
            System.out.println("Time stood still!");
        } else {
            // Ok, time still progressing forwards as ordained!  Woo Hoo!
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same three-way check as checkClockOne, with the same two separate clock reads.
     */
    void checkClockTen() {
        // Save the current time
        final long t0 = System.currentTimeMillis();

        if (System.currentTimeMillis() < t0) {
            // Whoohoo!  Time travelling!
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t0) {
            // Ok, Time is standing still!  Woo Hoo!
            System.out.println("Time stood still!");
        } else {
            // Ok, time still progressing forwards as ordained!  Woo Hoo!
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass call has to run first; Activity enforces this with
		// SuperNotCalledException.
		super.onCreate(savedInstanceState);
		// Inflates the layout from the imported R class. Any view lookups would only work after
		// this call.
		setContentView(R.layout.telvofen_cn_telvofen_ui_smzjhqb42_activity_uavqzc2);
	}
}
