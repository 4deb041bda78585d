/*
 * Shows one screen: onCreate lets the base Activity initialise and then sets one layout resource
 * as the full content view. onCreate calls no other member, and no fields exist, so the remaining
 * methods are independent of each other and of the lifecycle. Static methods print a fixed Hello
 * line. Instance methods build a Date for the current moment, compare fresh clock readings to pick
 * one of three messages, run a ten-step empty loop, or always throw a RuntimeException wrapping a
 * checked Exception.
 */
package cn.telvofen.ui.qofgbp15;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Rovfoc2Activity extends Activity {
    /**
     * The catch block runs on every call, because the try always throws. The caller therefore
     * never sees the checked Exception directly, only the RuntimeException that wraps it with
     * message Failed.
     */
    void failEight() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    void failTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    /**
     * Loops with i from 0 to 9 and an empty body. It has no observable effect and returns nothing.
     */
    void spinSeven() {
        for (int i=0; i<10; i++) {}
    }

    /**
     * time holds the first reading, and each condition then calls System.currentTimeMillis()
     * afresh. With baseline 2000 and later reads 2000 and 2000, the stood-still line prints. If
     * the third read is 2001 instead, the forward-moving line prints even though the second read
     * matched.
     */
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

    void failFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    /**
     * A new Date is built on each call, so successive results never share an object. They can
     * still compare equal when made within the same millisecond.
     */
    Date createTimestampFour() {
        return new Date();
    }

    void failThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    void spinThree() {
        for (int i=0; i<10; i++) {}
    }

    /**
     * The else-if reading is taken only when the less-than test fails. A call therefore makes
     * either two or three clock reads and prints exactly one line.
     */
    void checkClockEleven() {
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
     * args is never dereferenced, so any array or null is accepted. One Hello line goes to
     * standard output per call.
     */
    public static void printHelloEighth(String[] args) {
        System.out.println("Hello");
    }

    Date createTimestampThree() {
        return new Date();
    }

    void spinFive() {
        for (int i=0; i<10; i++) {}
    }

    void failSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    void spinFour() {
        for (int i=0; i<10; i++) {}
    }

    void spinTwo() {
        for (int i=0; i<10; i++) {}
    }

    Date createTimestampTwo() {
        return new Date();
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

    void checkClockNine() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinOne() {
        for (int i=0; i<10; i++) {}
    }

    void failFive() {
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

    Date createTimestampOne() {
        return new Date();
    }

    /**
     * Calling the base onCreate first is required; Android throws SuperNotCalledException if it is
     * left out. savedInstanceState is null on first creation and is handed on unchanged.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the generated R constant for this Activity's layout, so renaming or deleting that
        // layout file breaks compilation here.
        setContentView(R.layout.telvofen_cn_telvofen_ui_qofgbp15_activity_rovfoc2);
    }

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

    void checkClockEight() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloFirst(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Compares a stored baseline against later readings. A clock set backwards between reads takes
     * the first branch, and equal readings within one millisecond take the second. Any later
     * reading ends in the else branch.
     */
    void checkClockTwelve() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockTen() {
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
     * Whatever the caller does, this method throws. The RuntimeException's cause is the checked
     * Exception created in the try, with message Failed, which lets the method omit a throws
     * clause.
     */
    void failSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    /**
     * Static, so it can be called as Rovfoc2Activity.printHelloSecond without an Activity. It
     * ignores its argument.
     */
    public static void printHelloSecond(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloThird(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFourth(String[] args) {
        System.out.println("Hello");
    }

    Date createTimestampFive() {
        return new Date();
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

    public static void printHelloSeventh(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloSixth(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFifth(String[] args) {
        System.out.println("Hello");
    }

    void spinSix() {
        for (int i=0; i<10; i++) {}
    }

    void failOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e); //Fail
        }
    }

    /**
     * Each branch test re-reads the clock rather than reusing one second sample. For example,
     * readings 3000, 3001 make the first test false and the next reading decides between the equal
     * and forward messages.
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
}
