/*
 * Implements an Android activity whose only lifecycle work is showing one layout when it is
 * created. The other members are free-standing helpers that print a fixed greeting, create a Date
 * for the current moment, print which way the wall clock moved across successive reads, throw a
 * RuntimeException wrapping a checked one, or loop ten times doing nothing. No field exists, so
 * these helpers share no data and their results depend only on the clock and the moment they run.
 */
package cn.telvofen.ui.kmjgjhb33;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Thyfpd3Activity extends Activity {
    /**
     * Writes Hello and a newline to standard output. The parameter is ignored, so the call behaves
     * the same for a null, empty or filled array.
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
     * Builds a new Date from the current system time on every call; the caller owns the returned
     * object and nothing else holds a reference to it.
     */
    Date getCurrentDate1() {
        return new Date();
    }

    void checkClockTime1() {
        // Stores one baseline reading in milliseconds; the conditions below each call
        // currentTimeMillis again instead of using a shared second value.
        long currentMillis = System.currentTimeMillis();

        // Reached only when the clock moved backwards, as after a manual time change: baseline
        // 2000, new read 1995.
        if (System.currentTimeMillis() < currentMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Cannot complete normally. The checked Exception is thrown and caught in the same method,
     * then rethrown inside a RuntimeException, so callers need no try block or throws clause and
     * find Failed as the cause message.
     */
    void throwFailure1() {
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

    void throwFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrap) {
            throw new RuntimeException(wrap);
        }
    }

    Date getCurrentDate2() {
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

    void throwFailure7() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrap) {
            throw new RuntimeException(wrap);
        }
    }

    /**
     * Like the other date getters, returns a separate Date per call, so equal timestamps do not
     * mean the same object.
     */
    Date getCurrentDate3() {
        return new Date();
    }

    void throwFailure8() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrap) {
            throw new RuntimeException(wrap);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass onCreate has to run before this activity touches its window; Android
        // throws if an override skips it. savedInstanceState is null on a first start and is not
        // inspected.
        super.onCreate(savedInstanceState);

        // Inflates the layout resource and sets it as the content view; view lookups are only
        // possible after this call.
        setContentView(R.layout.telvofen_cn_telvofen_ui_kmjgjhb33_activity_thyfpd3);

    }

    void throwFailure9() {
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

    Date getCurrentDate4() {
        return new Date();
    }

    /**
     * Same wrapping behaviour as the other failure methods: the thrown RuntimeException has an
     * Exception with message Failed as its cause.
     */
    void throwFailure10() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrap) {
            throw new RuntimeException(wrap);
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

    void throwFailure11() {
        try {
            throw new Exception("Failed");
        } catch (Exception wrap) {
            throw new RuntimeException(wrap);
        }
    }

    Date getCurrentDate5() {
        return new Date();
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

    Date getCurrentDate6() {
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

    /**
     * Same clock check as the rest. Because each branch test re-reads the clock, the message shows
     * the order of three reads, not a single comparison.
     */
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
     * A static greeting printer like the others, callable without an activity instance.
     */
    public static void sayHello6(String[] msg) {
        System.out.println("Hello");
    }

    void countToTen1() {
        // The semicolon after the header is the whole body. i goes 0, 1 and so on up to 9, then
        // the test 10 < 10 fails and the method returns.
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

    /**
     * Ten empty passes with nothing stored or returned, the same as the other counting methods.
     */
    void countToTen7() {
        for (int i = 0; i < 10; i++) ;
    }

}
