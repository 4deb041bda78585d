/*
 * Shows one screen by chaining to the base Activity setup in onCreate and then setting one layout
 * resource as the whole view. Nothing else in the class is reached from onCreate. With no fields,
 * the other methods keep no shared state, and none of them depends on another having run first.
 * Each one prints a constant greeting, hands back a new Date for the present moment, reads the
 * clock repeatedly to report its direction, loops ten times doing nothing, or raises a wrapped
 * exception.
 */
package cn.telvofen.ui.qofgbp15;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Oqdvge4Activity extends Activity {
    /**
     * Static and argument-free in effect: args is ignored, so passing null does not fail. Each
     * call writes exactly one Hello line.
     */
    public static void printHelloSixth(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a newly allocated Date for the current instant. Callers that mutate it affect only
     * their own copy, since nothing here keeps a reference.
     */
    Date createTimestampTwo() {
        return new Date();
    }

    /**
     * Throwing inside its own try makes the catch run on every call. The checked Exception ends up
     * as the cause of an unchecked RuntimeException, which is what escapes.
     */
    void failTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    void failFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    Date createTimestampNine() {
        return new Date();
    }

    /**
     * The first reading is kept in time. The if and else-if each fetch a newer reading, so exactly
     * one message prints per call but the tests do not compare the same pair of values. For
     * example, readings 500, 499 would print the time-travelling line, while 500, 500, 500 would
     * print the stood-still line.
     */
    void checkClockOne() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    public static void printHelloThird(String[] args) {
        System.out.println("Hello");
    }

    Date createTimestampEight() {
        return new Date();
    }

    void failSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    void checkClockFour() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date createTimestampThree() {
        return new Date();
    }

    void failTen() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    Date createTimestampFour() {
        return new Date();
    }

    void checkClockFive() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * No path returns normally; any caller must expect a RuntimeException carrying the Failed
     * Exception as its cause.
     */
    void failEleven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    /**
     * Ten empty iterations, i from 0 to 9, with no side effect and no value produced.
     */
    void spinTwo() {
        for (int i=0; i<10; i++) {}
    }

    void spinFive() {
        for (int i=0; i<10; i++) {}
    }

    Date createTimestampSix() {
        return new Date();
    }

    Date createTimestampSeven() {
        return new Date();
    }

    void spinSix() {
        for (int i=0; i<10; i++) {}
    }

    public static void printHelloSecond(String[] args) {
        System.out.println("Hello");
    }

    void checkClockSix() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date createTimestampFive() {
        return new Date();
    }

    /**
     * super.onCreate has to come first so the framework finishes its setup; skipping it makes
     * Android throw SuperNotCalledException. The Bundle is null on a fresh start and holds saved
     * state after recreation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates this Activity's own layout resource and replaces any previous content view with
        // it.
        setContentView(R.layout.telvofen_cn_telvofen_ui_qofgbp15_activity_oqdvge4);
    }

    void failThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    void spinOne() {
        for (int i=0; i<10; i++) {}
    }

    void failFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    void checkClockTwo() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockThree() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinSeven() {
        for (int i=0; i<10; i++) {}
    }

    void failSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    /**
     * Three separate clock reads: the baseline, one for the less-than test, and one more only if
     * that test fails. Which line prints depends on all of them.
     */
    void checkClockSeven() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinThree() {
        for (int i=0; i<10; i++) {}
    }

    Date createTimestampOne() {
        return new Date();
    }

    void spinFour() {
        for (int i=0; i<10; i++) {}
    }

    public static void printHelloFifth(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    void failEight() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    void failNine() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    /**
     * Ignores args and prints one Hello line, the same output as the other static printers.
     */
    public static void printHelloFirst(String[] args) {
        System.out.println("Hello");
    }
}
