/*
 * Android Activity that, in onCreate, hands the saved state to the superclass and then sets one
 * layout as its content view. With no fields, the class shares no state among its methods, and
 * onCreate calls none of the others. Those others repeat a few shapes: clock comparisons that
 * print a message, always-throwing wrappers, fresh Date factories, static Hello printers and empty
 * ten-step loops.
 */
package cn.telvofen.ui.rcvogib34;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Wvpstd3Activity extends Activity {
    /**
     * The first test and the equality test each take their own clock reading, so which message
     * prints depends on up to three readings, not two. If the clock ticks between the second and
     * third reads, neither of the first two messages prints.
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
     * The checked Exception never leaves the method. It is caught at once and rethrown wrapped in
     * RuntimeException, so every call ends in that unchecked exception with the original as its
     * cause.
     */
    void throwFailureA() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new Date per call, set to the time of the call in milliseconds since the epoch.
     */
    Date createDateA() {
        return new Date();
    }

    /**
     * Prints Hello to standard output and ignores args, so passing null is harmless.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called first so the base Activity finishes its own setup; skipping it makes Android
        // throw SuperNotCalledException. savedInstanceState is null on a fresh start.
        super.onCreate(savedInstanceState);
        // Resource id from com.dravanex.weight_health.R. The layout name must match a layout in
        // that package's resources.
        setContentView(R.layout.telvofen_cn_telvofen_ui_rcvogib34_activity_wvpstd3);
    }

    public static void greetTwo(String[] args) {
        System.out.println("Hello");
    }

    void throwFailureE() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date createDateB() {
        return new Date();
    }

    void throwFailureF() {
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

    public static void greetThree(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Empty body: the loop only counts i from 0 to 9 and changes nothing outside itself.
     */
    void spinA() {
        for (int i = 0; i < 10; i++) {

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

    Date createDateC() {
        return new Date();
    }

    public static void greetFour(String[] args) {
        System.out.println("Hello");
    }

    void spinB() {
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Repeats checkClockA. The middle message needs the third read to equal before while the
     * second read was not below it, so it prints only when the first and third reads fall in the
     * same millisecond.
     */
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

    Date createDateD() {
        return new Date();
    }

    public static void greetFive(String[] args) {
        System.out.println("Hello");
    }

    void spinC() {
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Same as greetOne; being static, it can be called without an instance of the activity.
     */
    public static void greetSix(String[] args) {
        System.out.println("Hello");
    }

    void spinD() {
        for (int i = 0; i < 10; i++) {

        }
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

    public static void greetTen(String[] args) {
        System.out.println("Hello");
    }

    void spinE() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public static void greetEleven(String[] args) {
        System.out.println("Hello");
    }

    void spinF() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinG() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinH() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinI() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinJ() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinK() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinL() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinM() {
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Like the other spin methods, calling it any number of times changes no state.
     */
    void spinN() {
        for (int i = 0; i < 10; i++) {

        }
    }
}
