package cn.telvofen.ui.smzjhqb42;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

/**
 * Activity whose only lifecycle callback is onCreate. The other members run only when called
 * directly, and none of them reads or changes activity state.
 */
public class Ruflxe4Activity extends Activity {

    /**
     * Prints one line to standard output and never reads args, so a null or empty array behaves
     * the same. On Android this output goes to the system log, not a console.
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

    public static void greetSix(String[] args) {
        System.out.println("Hello");
    }

    public static void greetSeven(String[] args) {
        System.out.println("Hello");
    }

    public static void greetEight(String[] args) {
        System.out.println("Hello");
    }

    public static void greetNine(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call builds a new Date holding the wall-clock time at that moment, so a caller may
     * change the result without affecting any other caller.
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

    Date getDateSix() {
        return new Date();
    }

    Date getDateSeven() {
        return new Date();
    }

    Date getDateEight() {
        return new Date();
    }

    Date getDateNine() {
        return new Date();
    }

    /**
     * The loop body is empty, so the method only counts i from 0 up to 10 and returns, with no
     * visible effect.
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
     * Always throws. The checked Exception is caught at once and rethrown unchecked, so callers
     * need no throws clause and can reach the "Failed" message through getCause().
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
     * currentTimeMillis follows the wall clock, which can be set back, so the first branch can run
     * after such an adjustment.
     */
    void checkClockOne() {
        // Save the current time
        final long t0 = System.currentTimeMillis();

        // The else-if reads the clock again instead of reusing this reading, so the outcome
        // depends on two separate samples, both compared against t0.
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

    @Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come first: Activity throws SuperNotCalledException if the superclass onCreate is
		// skipped.
		super.onCreate(savedInstanceState);
		// The layout id comes from the imported R class, so renaming or deleting that layout
		// resource stops this line from compiling.
		setContentView(R.layout.telvofen_cn_telvofen_ui_smzjhqb42_activity_ruflxe4);
	}
}
