/*
 * Defines an Android screen that sets one layout as its content when created and adds no behaviour
 * beyond that. The rest of the class is self-contained helpers: static greeting printers, getters
 * that return a new Date, clock checks that print the direction the wall clock moved between
 * reads, failure methods that always end in an unchecked exception, and counting methods with
 * empty loops. Because there are no fields, no helper depends on another or on the lifecycle.
 */
package cn.telvofen.ui.kmjgjhb33;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Snbmxa0Activity extends Activity {
    /**
     * Static and argument-independent: msg is never read, so any array, including null, prints
     * exactly Hello followed by a line separator.
     */
    public static void sayHello1(String[] msg) {
        System.out.println("Hello");
    }

    public static void sayHello2(String[] msg) {
        System.out.println("Hello");
    }

    public static void sayHello3(String[] msg) {
        System.out.println("Hello");
    }

    public static void sayHello4(String[] msg) {
        System.out.println("Hello");
    }

    public static void sayHello5(String[] msg) {
        System.out.println("Hello");
    }

    public static void sayHello6(String[] msg) {
        System.out.println("Hello");
    }

    void checkClockTime1() {
        // Records the starting wall-clock time in milliseconds; the branches below re-read the
        // clock rather than comparing against a second stored value.
        long currentMillis = System.currentTimeMillis();

        // Only a backwards step of the system clock makes this true, such as a start of 5000 and a
        // new read of 4990.
        if (System.currentTimeMillis() < currentMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always ends by throwing. The inner Exception carrying Failed is wrapped as the cause of a
     * RuntimeException, which lets the checked exception leave the method without a throws
     * declaration.
     */
    void throwFailure1() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrap) {
            throw new RuntimeException(wrap);
        }
    }

    void throwFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrap) {
            throw new RuntimeException(wrap);
        }
    }

    void throwFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrap) {
            throw new RuntimeException(wrap);
        }
    }

    void checkClockTime2() {
        long currentMillis = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a distinct Date per call holding the time of the call, so two calls return separate
     * objects even within the same millisecond.
     */
    Date getCurrentDate1() {
        return new Date();
    }

    void checkClockTime3() {
        long currentMillis = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrap) {
            throw new RuntimeException(wrap);
        }
    }

    void throwFailure5() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrap) {
            throw new RuntimeException(wrap);
        }
    }

    void throwFailure6() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrap) {
            throw new RuntimeException(wrap);
        }
    }

    Date getCurrentDate2() {
        return new Date();
    }

    Date getCurrentDate3() {
        return new Date();
    }

    /**
     * The loop has an empty statement as its body. With i starting at 0 and the test i < 10, it
     * makes ten passes and returns with nothing changed.
     */
    void countToTen3() {
        for (int i = 0; i < 10; i++) ;
    }

    void checkClockTime4() {
        long currentMillis = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getCurrentDate4() {
        return new Date();
    }

    void throwFailure7() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrap) {
            throw new RuntimeException(wrap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass onCreate must run before anything else; the framework rejects an activity
        // whose onCreate skips it. The bundle is null on first launch and is only forwarded here.
        super.onCreate(savedInstanceState);

        // Inflates the layout resource into the window; code that looks up views must run after
        // this line.
        setContentView(R.layout.telvofen_cn_telvofen_ui_kmjgjhb33_activity_snbmxa0);

    }

    /**
     * Behaves the same as the other failure methods: a caller catching RuntimeException gets an
     * instance whose cause is an Exception with message Failed.
     */
    void throwFailure9() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrap) {
            throw new RuntimeException(wrap);
        }
    }

    void checkClockTime5() {
        long currentMillis = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getCurrentDate5() {
        return new Date();
    }

    Date getCurrentDate6() {
        return new Date();
    }

    void checkClockTime6() {
        long currentMillis = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockTime7() {
        long currentMillis = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailure10() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrap) {
            throw new RuntimeException(wrap);
        }
    }

    /**
     * Same three-way check as the others. The printed line depends on three separate clock reads,
     * so repeated calls can print different messages.
     */
    void checkClockTime8() {
        long currentMillis = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getCurrentDate7() {
        return new Date();
    }

    void checkClockTime9() {
        long currentMillis = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockTime10() {
        long currentMillis = System.currentTimeMillis();

        if (System.currentTimeMillis() < currentMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Prints Hello the same way as the other static greeting methods, without needing an activity
     * instance.
     */
    public static void sayHello7(String[] msg) {
        System.out.println("Hello");
    }

    void countToTen1() {
        // Ten empty iterations from 0 to 9; no value is kept or returned.
        for (int i = 0; i < 10; i++) ;
    }

    void countToTen2() {
        for (int i = 0; i < 10; i++) ;
    }

    void countToTen4() {
        for (int i = 0; i < 10; i++) ;
    }

    void countToTen5() {
        for (int i = 0; i < 10; i++) ;
    }

    void countToTen6() {
        for (int i = 0; i < 10; i++) ;
    }

    /**
     * Identical to the other counting methods and has no effect on activity state.
     */
    void countToTen7() {
        for (int i = 0; i < 10; i++) ;
    }

}
