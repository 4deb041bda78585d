/*
 * An Android activity whose lifecycle work is confined to onCreate, which shows one layout
 * resource. Around it sit self-contained helpers that print Hello, compare successive clock
 * readings, return fresh Date objects, throw a wrapped failure or spin a ten-step empty loop.
 * There are no fields, so nothing is shared between calls and no call order is required. Within
 * the class no helper calls another, and the framework invokes only onCreate.
 */
package cn.telvofen.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class PlaceholderTwoActivity extends Activity {

    /**
     * A static helper that ignores its parameter, so null, empty or filled arrays behave the same;
     * it prints one Hello line per call.
     */
    public static void printHelloOne(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloTwo(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloThree(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloFour(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloFive(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloSix(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloSeven(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloEight(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloNine(String args[]) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date for the current moment on every call; callers may modify it without
     * affecting later results.
     */
    Date currentDateOne() {
        return new Date();
    }

    /**
     * Compares a stored clock reading with fresh ones to report whether the wall clock went
     * backwards, stayed the same or advanced.
     */
    void checkClockOne() {
        long systemClockWorkingTime = System.currentTimeMillis();
        // A result smaller than the stored value is possible only if the system clock was set back
        // between the two reads.
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateTwo() {
        return new Date();
    }

    /**
     * Never returns normally. The checked Exception thrown inside the try is caught by the catch
     * just below and converted.
     */
    void raiseFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Wrapping in RuntimeException keeps the checked original as the cause while letting
            // it propagate from a method with no throws clause.
            throw new RuntimeException(e);
        }
    }

    void raiseFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockTwo() {
        long systemClockWorkingTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockThree() {
        long systemClockWorkingTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailureFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * An empty statement forms the loop body. The counter runs 0 through 9, stops when i reaches
     * 10, and nothing outlives the call.
     */
    void idleLoopFive() {
        for (int i = 0; i < 10; i++) ;
    }

    void raiseFailureSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockFour() {
        long systemClockWorkingTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDateThree() {
        return new Date();
    }

    void checkClockFive() {
        long systemClockWorkingTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSix() {
        long systemClockWorkingTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void idleLoopSix() {
        for (int i = 0; i < 10; i++) ;
    }

    void checkClockSeven() {
        long systemClockWorkingTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockEight() {
        long systemClockWorkingTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before anything else in this override, so the base Activity restores any state
        // in savedInstanceState and satisfies the framework's super-call check.
        super.onCreate(savedInstanceState);
        // Sets the referenced layout as this screen's content; it has to follow super.onCreate so
        // the window is ready.
        setContentView(R.layout.telvofen_cn_telvofen_ui_bzluwq16_activity_xjyxnc2);
    }

    Date currentDateFour() {
        return new Date();
    }

    void checkClockNine() {
        long systemClockWorkingTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < systemClockWorkingTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == systemClockWorkingTime) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same behaviour as the other print helpers: static, argument unused, one line of output.
     */
    public static void printHelloTen(String args[]) {
        System.out.println("Hello");
    }

    void raiseFailureSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailureEight() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHelloEleven(String args[]) {
        System.out.println("Hello");
    }

    public static void printHelloTwelve(String args[]) {
        System.out.println("Hello");
    }

    /**
     * Does a fixed ten iterations whatever the state of the activity, and returns nothing.
     */
    void idleLoopOne() {
        for (int i = 0;i < 10;i++)
            ;
    }

    void idleLoopTwo() {
        for (int i = 0;i < 10;i++)
            ;
    }

    void idleLoopThree() {
        for (int i = 0;i < 10;i++)
            ;
    }

    void idleLoopFour() {
        for (int i = 0;i < 10;i++)
            ;
    }

    /**
     * Each call yields a distinct object, so comparing two results with == is always false even
     * within the same millisecond.
     */
    Date currentDateFive() {
        return new Date();
    }
}
