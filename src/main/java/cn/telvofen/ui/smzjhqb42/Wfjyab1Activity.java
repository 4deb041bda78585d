package cn.telvofen.ui.smzjhqb42;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

/**
 * Activity that shows one layout. All other methods are static or package-private helpers that
 * touch no fields, so calling them has no effect on the screen.
 */
public class Wfjyab1Activity extends Activity {

    /**
     * Prints "Hello" and ignores args, so any array, empty or null, gives the same single line on
     * standard output, which Android routes to the system log.
     */
    public static void greetOne(String[] args) {
        System.out.println("Hello");
    }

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
     * Identical to greetOne; nothing depends on which variant is called.
     */
    public static void greetSix(String[] args) {
        System.out.println("Hello");
    }

    /**
     * A new Date per call, holding the time at construction. Callers own the returned object and
     * may mutate it freely.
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

    /**
     * Same as getDateOne; successive calls never share an instance.
     */
    Date getDateFive() {
        return new Date();
    }

    /**
     * Ten empty passes: i goes from 0 to 10 and the method returns with nothing changed.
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

    /**
     * Always throws. The checked Exception is thrown and caught in the same method, then wrapped,
     * so the caller sees a RuntimeException with getCause().getMessage() equal to "Failed".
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

    void throwWrappedTen() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same as throwWrappedOne; there is no path that returns normally.
     */
    void throwWrappedEleven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * t0 comes from the wall clock, not a monotonic source, so a clock change between reads can
     * make the later value smaller than t0.
     */
    void checkClockOne() {
        // Save the current time
        final long t0 = System.currentTimeMillis();

        // This test and the else-if each take their own clock sample. For example, with t0 = 1000,
        // a first read of 1000 fails this test; if the second read gives 1001, the else branch
        // runs.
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

    void checkClockEleven() {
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

    void checkClockTwelve() {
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
     * Same three-way clock check as checkClockOne; which branch runs depends only on timing, never
     * on input.
     */
    void checkClockThirteen() {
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
		// Must precede any other setup; skipping it makes Activity throw SuperNotCalledException.
		super.onCreate(savedInstanceState);
		// The layout id comes from the imported R class; the resource must exist there or this
		// line fails to compile.
		setContentView(R.layout.telvofen_cn_telvofen_ui_smzjhqb42_activity_wfjyab1);
	}
}
