/*
 * Provides an Android screen whose onCreate inflates one layout resource and does nothing more.
 * The remaining members are standalone helpers that print fixed text, build fresh Date objects,
 * compare clock readings, throw a wrapped exception or run an empty loop. The class has no fields,
 * so the helpers share no state, need no call order and work before or after onCreate.
 */
package cn.telvofen.ui.kmjgjhb33;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Lwadke4Activity extends Activity {
    /**
     * Prints the word Hello and a line break to standard output. The msg array is never read, so a
     * null or empty array gives the same output.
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

    /**
     * Each call allocates a new Date set to the current wall-clock time in milliseconds, so a
     * caller can change the returned object without affecting what any later call returns.
     */
    Date getCurrentDate1() {
        return new Date();
    }

    void checkClockTime1() {
        // Takes a single baseline reading of the wall clock; each comparison below makes its own
        // fresh reading instead of reusing one.
        long currentMillis = System.currentTimeMillis();

        // True only if the system clock was set back between the two reads, for example a baseline
        // of 1000 followed by a read of 999.
        if (System.currentTimeMillis() < currentMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Never returns normally. The checked Exception with message Failed is caught at once and
     * rethrown as the cause of a RuntimeException, so the method needs no throws clause and a
     * caller finds the text through getCause().getMessage().
     */
    void throwFailure1() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrap) {
            throw new RuntimeException(wrap);
        }
    }

    Date getCurrentDate2() {
        return new Date();
    }

    void throwFailure2() {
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

    Date getCurrentDate3() {
        return new Date();
    }

    Date getCurrentDate4() {
        return new Date();
    }

    void throwFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrap) {
            throw new RuntimeException(wrap);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass onCreate to run first; without it the framework throws
        // when the activity starts. savedInstanceState is null on a fresh launch and is only
        // passed along here.
        super.onCreate(savedInstanceState);

        // Inflates the layout and makes it the window content; any view lookup has to come after
        // this call.
        setContentView(R.layout.telvofen_cn_telvofen_ui_kmjgjhb33_activity_lwadke4);

    }

    void throwFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrap) {
            throw new RuntimeException(wrap);
        }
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

    Date getCurrentDate5() {
        return new Date();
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

    Date getCurrentDate6() {
        return new Date();
    }

    Date getCurrentDate7() {
        return new Date();
    }

    public static void sayHello6(String[] msg) {
        System.out.println("Hello");
    }

    public static void sayHello7(String[] msg) {
        System.out.println("Hello");
    }

    void throwFailure7() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrap) {
            throw new RuntimeException(wrap);
        }
    }

    Date getCurrentDate8() {
        return new Date();
    }

    /**
     * Gives the same output as the other greeting methods and, being static, runs without an
     * activity instance.
     */
    public static void sayHello8(String[] msg) {
        System.out.println("Hello");
    }

    public static void sayHello9(String[] msg) {
        System.out.println("Hello");
    }

    public static void sayHello10(String[] msg) {
        System.out.println("Hello");
    }

    void countToTen1() {
        // The lone semicolon is the loop body, so i runs from 0 through 9 and the loop ends after
        // ten passes with no effect.
        for (int i = 0; i < 10; i++) ;
    }

    void countToTen2() {
        for (int i = 0; i < 10; i++) ;
    }

    void countToTen3() {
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

    void countToTen7() {
        for (int i = 0; i < 10; i++) ;
    }

    void countToTen8() {
        for (int i = 0; i < 10; i++) ;
    }

    void countToTen9() {
        for (int i = 0; i < 10; i++) ;
    }

}
