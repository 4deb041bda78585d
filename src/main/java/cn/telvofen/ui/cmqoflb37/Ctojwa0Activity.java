/*
 * An Android activity whose only lifecycle work is in onCreate, which restores base state and then
 * shows one layout from the imported R class. The other methods are standalone helpers that read
 * no fields, and neither onCreate nor any of them calls another. Static methods print a fixed
 * greeting. Instance methods either compare clock reads and print one of three messages, build a
 * fresh Date, throw a wrapped exception, or run a short empty loop. With no shared state, the
 * helpers can run in any order and any number of times.
 */
package cn.telvofen.ui.cmqoflb37;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Ctojwa0Activity extends Activity {

    /**
     * Static, with a String array like a program entry point, but it is not named main, so the JVM
     * never starts here. args is never read, so null or empty arrays change nothing. It prints one
     * line to standard output, which Android sends to the log.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Behaves exactly like sayHello: args is ignored and one line is printed.
     */
    public static void sayHello2(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello3(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello4(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello5(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello6(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello7(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always ends by throwing. The checked Exception raised in the try is caught at once and
     * rethrown as an unchecked RuntimeException with the original as its cause, so no throws
     * clause is needed. Callers get a RuntimeException whose getCause() carries the message
     * "Failed". The method never returns normally.
     */
    void failWithException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Each call allocates a new mutable Date set to the current wall-clock time in milliseconds. A
     * caller that changes its instance does not affect any other call's result.
     */
    Date currentDate() {
        return new Date();
    }

    Date currentDate2() {
        return new Date();
    }

    void failWithException2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the clock up to three times. x is the first read, and the if compares a second read
     * with x. Only when that read is not smaller does the else-if take a third read. Example: x =
     * 1000, second read 1000 (not less), third read 1001 (not equal), so the last message prints.
     */
    void makeGettable() {
        long x = System.currentTimeMillis();
        // Only true if the wall clock is set backwards between the two reads, since
        // currentTimeMillis follows system time.
        if (System.currentTimeMillis() < x) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void makeGettable2() {
        long x = System.currentTimeMillis();
        if (System.currentTimeMillis() < x) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failWithException3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void makeGettable3() {
        long x = System.currentTimeMillis();
        if (System.currentTimeMillis() < x) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate3() {
        return new Date();
    }

    void failWithException4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failWithException5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate4() {
        return new Date();
    }

    /**
     * savedInstanceState is null on a first launch and holds saved state after the activity is
     * recreated. It is passed unchanged to the base class.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the base onCreate to run first. Skipping it makes the framework throw
        // SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // Inflates the layout and makes it the activity's view tree. Views in it can only be found
        // after this call.
        setContentView(R.layout.telvofen_cn_telvofen_ui_cmqoflb37_activity_ctojwa0);
    }

    void failWithException6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-read comparison as makeGettable. Which message prints depends only on the clock
     * values read.
     */
    void makeGettable4() {
        long x = System.currentTimeMillis();
        if (System.currentTimeMillis() < x) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failWithException7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate5() {
        return new Date();
    }

    void makeGettable5() {
        long x = System.currentTimeMillis();
        if (System.currentTimeMillis() < x) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failWithException8() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failWithException9() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failWithException10() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void makeGettable6() {
        long x = System.currentTimeMillis();
        if (System.currentTimeMillis() < x) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void makeGettable7() {
        long x = System.currentTimeMillis();
        if (System.currentTimeMillis() < x) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void makeGettable8() {
        long x = System.currentTimeMillis();
        if (System.currentTimeMillis() < x) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void makeGettable9() {
        long x = System.currentTimeMillis();
        if (System.currentTimeMillis() < x) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failWithException11() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failWithException12() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate6() {
        return new Date();
    }

    /**
     * Prints the same fixed line as sayHello, whatever args holds.
     */
    public static void sayHello8(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Counts i from 0 to 9 with an empty body. It returns after ten steps with no effect on any
     * state.
     */
    void sleepMinimal() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void sleepMinimal2() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void sleepMinimal3() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void sleepMinimal4() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Same empty ten-step loop as sleepMinimal.
     */
    void sleepMinimal5() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
