/*
 * Android Activity whose one lifecycle hook, onCreate, calls the superclass and then inflates a
 * single layout as the screen's content. The class has no fields, so its other methods share no
 * state with onCreate or with each other, and onCreate calls none of them. They fall into five
 * repeated shapes: clock checks that print one of three messages, factories for a fresh Date,
 * static methods that print Hello, empty counting loops, and methods that always throw.
 */
package cn.telvofen.ui.rcvogib34;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Uzicee4Activity extends Activity {
    /**
     * Takes one clock reading into before and then reads the clock again inside each test, so the
     * two branches compare against different readings. Example: before is 1000 and the second read
     * gives 1000, so the first test fails. The third read gives 1001, so the equality test also
     * fails and the else branch prints, even though the clock had not moved at the second read.
     */
    void checkClockA() {
        long before = System.currentTimeMillis();
        // currentTimeMillis follows the wall clock, which can be set back, so this branch can be
        // reached.
        if (System.currentTimeMillis() < before) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == before) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each call returns a new mutable Date holding the current time to the millisecond, so a
     * caller that changes it affects only its own object.
     */
    Date createDateA() {
        return new Date();
    }

    /**
     * Static and ignores args, so passing null is harmless; the text goes to standard output, not
     * to any view of this activity.
     */
    public static void greetOne(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Counts i from 0 to 9 with an empty body, so it returns with no effect beyond the time the
     * loop takes.
     */
    void spinA() {
        for (int i = 0; i < 10; i++) {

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

    Date createDateB() {
        return new Date();
    }

    Date createDateC() {
        return new Date();
    }

    /**
     * Never returns normally. The checked Exception is thrown and caught at once, then wrapped in
     * an unchecked RuntimeException, which is why the method needs no throws clause; callers reach
     * the original "Failed" exception through getCause().
     */
    void throwFailureA() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinB() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public static void greetTwo(String[] args) {
        System.out.println("Hello");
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

    Date createDateD() {
        return new Date();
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

    Date createDateE() {
        return new Date();
    }

    void spinC() {
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Same body as greetOne; these static printers differ only in name.
     */
    public static void greetThree(String[] args) {
        System.out.println("Hello");
    }

    void throwFailureE() {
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

    Date createDateF() {
        return new Date();
    }

    public static void greetFour(String[] args) {
        System.out.println("Hello");
    }

    void throwFailureF() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    Date createDateG() {
        return new Date();
    }

    void spinD() {
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Same wrap-and-rethrow as throwFailureA; a caller that catches Exception also catches this
     * RuntimeException.
     */
    void throwFailureG() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    Date createDateH() {
        return new Date();
    }

    void spinE() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void throwFailureH() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    Date createDateI() {
        return new Date();
    }

    public static void greetFive(String[] args) {
        System.out.println("Hello");
    }

    void spinF() {
        for (int i = 0; i < 10; i++) {

        }
    }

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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because Android throws SuperNotCalledException if an
        // Activity's onCreate returns without calling through to the superclass.
        // savedInstanceState is null on first creation and is passed on unchanged.
        super.onCreate(savedInstanceState);
        // The layout id comes from the R class of com.dravanex.weight_health, so the layout must
        // exist in that package's resources.
        setContentView(R.layout.telvofen_cn_telvofen_ui_rcvogib34_activity_uzicee4);
    }

    void spinG() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinH() {
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Last of the empty loops; like spinA it leaves no state behind, and i is local to each call.
     */
    void spinI() {
        for (int i = 0; i < 10; i++) {

        }
    }
}
