/*
 * Shows one screen: onCreate runs the base Activity setup and then inflates a single layout
 * resource. onCreate calls none of the other methods in the class. The class declares no fields,
 * so those methods share no state and can run in any order. They print a fixed greeting, return
 * the current time as a Date, compare successive clock readings, spin an empty loop, or throw an
 * unchecked exception.
 */
package cn.telvofen.ui.qofgbp15;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Dpivla0Activity extends Activity {
    /**
     * Static, so it runs without an Activity instance. The args array is never read, so null,
     * empty or full input all print the same single Hello line to standard output.
     */
    public static void printHelloSecond(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call allocates a fresh Date holding the current time in milliseconds. Two calls return
     * distinct objects whose values may still be equal.
     */
    Date createTimestampThree() {
        return new Date();
    }

    /**
     * Counts i from 0 through 9 with an empty body, so it returns nothing and changes no state.
     */
    void spinSeven() {
        for (int i=0; i<10; i++) {}
    }

    public static void printHelloThird(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always ends by throwing. The checked Exception is caught at once and wrapped, so callers get
     * a RuntimeException whose getCause() is the Exception with message Failed. Because the thrown
     * type is unchecked, the method needs no throws clause.
     */
    void failTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    Date createTimestampFour() {
        return new Date();
    }

    /**
     * Takes a baseline reading, then each branch condition reads the clock again. The two tests
     * can therefore see different readings. For example, with baseline 1000, a second read of 1000
     * fails the less-than test, a third read of 1001 fails the equality test, and the
     * forward-moving message prints.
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

    Date createTimestampTwo() {
        return new Date();
    }

    void spinSix() {
        for (int i=0; i<10; i++) {}
    }

    void failFive() {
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

    void failOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    void spinThree() {
        for (int i=0; i<10; i++) {}
    }

    void failNine() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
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

    void spinFive() {
        for (int i=0; i<10; i++) {}
    }

    void failTen() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    void spinOne() {
        for (int i=0; i<10; i++) {}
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

    void failThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    Date createTimestampOne() {
        return new Date();
    }

    public static void printHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    void spinTwo() {
        for (int i=0; i<10; i++) {}
    }

    void spinEight() {
        for (int i=0; i<10; i++) {}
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

    void failEight() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    void failSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    Date createTimestampNine() {
        return new Date();
    }

    Date createTimestampSix() {
        return new Date();
    }

    Date createTimestampFive() {
        return new Date();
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

    public static void printHelloFifth(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFirst(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloSeventh(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloSixth(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The base onCreate must run before anything else, because Android throws
     * SuperNotCalledException when an override skips it. savedInstanceState is passed through
     * untouched and is null on a first launch.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout named by this generated R constant and makes it the entire content
        // view. If the resource is removed, the constant disappears and this line stops compiling.
        setContentView(R.layout.telvofen_cn_telvofen_ui_qofgbp15_activity_dpivla0);
    }

    void spinFour() {
        for (int i=0; i<10; i++) {}
    }

    Date createTimestampEight() {
        return new Date();
    }

    Date createTimestampTen() {
        return new Date();
    }

    void failSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    /**
     * Like the other timestamp methods, it caches nothing, so the result reflects the moment of
     * this call.
     */
    Date createTimestampSeven() {
        return new Date();
    }
}
