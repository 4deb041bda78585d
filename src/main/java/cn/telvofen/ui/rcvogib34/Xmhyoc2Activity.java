/*
 * Android Activity whose onCreate passes the saved state to the superclass and then inflates one
 * layout. The class declares no fields, so none of its methods share state, and onCreate calls
 * none of the others. The rest repeat five shapes: clock comparisons that print one of three
 * lines, wrappers that always throw, factories for a new Date, static methods that print Hello and
 * empty loops of ten steps.
 */
package cn.telvofen.ui.rcvogib34;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Xmhyoc2Activity extends Activity {
    /**
     * Each test reads the clock afresh, so the outcome comes from up to three readings. Examples:
     * before 500 and a second read of 499 after the wall clock is set back gives the first
     * message. Before 500 with second and third reads of 500 gives the second. A third read of 501
     * gives the last, even if the second read was 500.
     */
    void checkClockA() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Every call ends in a RuntimeException. The checked Exception is caught inside the same
     * method and wrapped, so no throws clause is needed and the original stays reachable through
     * getCause().
     */
    void throwFailureA() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * A new Date per call, holding the moment of the call to the millisecond.
     */
    Date createDateA() {
        return new Date();
    }

    /**
     * Static and ignores args; the output goes to standard output, not to the activity's layout.
     */
    public static void greetOne(String[] args) {
        System.out.println("Hello");
    }

    void throwFailureB() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockB() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void greetTwo(String[] args) {
        System.out.println("Hello");
    }

    Date createDateB() {
        return new Date();
    }

    /**
     * The loop body is empty, so the method only counts i from 0 to 9 and leaves nothing changed.
     */
    void spinA() {
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Identical to throwFailureA. Because RuntimeException(Throwable) takes its message from
     * cause.toString(), the thrown exception's getMessage() is "java.lang.Exception: Failed", not
     * just "Failed".
     */
    void throwFailureC() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailureD() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailureE() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void greetThree(String[] args) {
        System.out.println("Hello");
    }

    void throwFailureF() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void greetFour(String[] args) {
        System.out.println("Hello");
    }

    Date createDateC() {
        return new Date();
    }

    void spinB() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void throwFailureG() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockC() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void greetFive(String[] args) {
        System.out.println("Hello");
    }

    void throwFailureH() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockD() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Two calls in the same millisecond return distinct objects that are still equal under equals,
     * since Date compares only the stored time.
     */
    Date createDateD() {
        return new Date();
    }

    public static void greetSix(String[] args) {
        System.out.println("Hello");
    }

    void spinC() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void throwFailureI() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClockE() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void greetSeven(String[] args) {
        System.out.println("Hello");
    }

    void checkClockF() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinD() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void checkClockG() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockH() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same three-read comparison as checkClockA; the branch taken can change between runs even
     * with no other code involved.
     */
    void checkClockI() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinE() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public static void greetEight(String[] args) {
        System.out.println("Hello");
    }

    void checkClockJ() {
        long before = System.currentTimeMillis();
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs first so the base Activity completes its setup, and Android throws
        // SuperNotCalledException if it is skipped. savedInstanceState is null when the activity
        // starts fresh.
        super.onCreate(savedInstanceState);
        // Inflates the layout from com.dravanex.weight_health resources. A missing id fails at
        // compile time, not at run time.
        setContentView(R.layout.telvofen_cn_telvofen_ui_rcvogib34_activity_xmhyoc2);
    }

    /**
     * Same body as greetOne, differing only in name.
     */
    public static void greetNine(String[] args) {
        System.out.println("Hello");
    }

    void spinF() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public static void greetTen(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Last of the static Hello printers; like the rest it reads no state and ignores args.
     */
    public static void greetEleven(String[] args) {
        System.out.println("Hello");
    }
}
