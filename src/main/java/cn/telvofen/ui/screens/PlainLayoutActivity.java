/*
 * Defines an Android screen whose only lifecycle work is inflating one fixed layout when the
 * activity is created. The framework drives it by calling onCreate, which passes the saved state
 * to the superclass before setting the content view. The remaining members are self-contained
 * helpers that print greetings, compare clock readings, create Date objects, run empty loops or
 * throw wrapped exceptions. None of them reads or writes activity fields, none is called from
 * onCreate, and none touches the views, so they can run in any order without affecting the screen.
 */
package cn.telvofen.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class PlainLayoutActivity extends Activity {
    /**
     * Static and callable without an activity instance. args is never read, so a null array works,
     * and each call prints one Hello line to System.out.
     */
    public static void greetFinal(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Never returns normally: the checked Exception is caught immediately and rethrown inside a
     * RuntimeException, whose getCause() gives back the original with its Failed message.
     */
    void throwFailure1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a fresh Date holding the current time each call. Because Date is mutable and no
     * instance is shared, changes a caller makes stay local to that caller.
     */
    Date nowDate1() {
        return new Date();
    }

    /**
     * Reads the clock into t, then compares t with two further readings taken one per branch test.
     * The printed message depends on elapsed milliseconds, not on any state of the activity.
     */
    void checkClock1() {
        long t = System.currentTimeMillis();
        // Chosen only if the wall clock moved backwards between readings, for instance after a
        // system time change.
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void greetSecond(String[] args) {
        System.out.println("Hello");
    }

    void checkClock2() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock3() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void greetAgain(String[] args) {
        System.out.println("Hello");
    }

    void throwFailure5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date nowDate2() {
        return new Date();
    }

    void checkClock4() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock5() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date nowDate3() {
        return new Date();
    }

    void checkClock6() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailure6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Called by the framework when the activity is first created and again after it is destroyed
     * and recreated, for example on a configuration change. Each call inflates the layout anew.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass onCreate to run. If it is skipped, the framework throws
        // once this method returns. savedInstanceState is null on a first launch and is passed
        // through unchanged.
        super.onCreate(savedInstanceState);
        // The layout id comes from the R class of com.dravanex.weight_health, so the resource must
        // exist in that package or this line does not compile. Setting the content here builds the
        // views before onStart.
        setContentView(R.layout.telvofen_cn_telvofen_ui_xszekv21_activity_obonbb1);
    }

    Date nowDate4() {
        return new Date();
    }

    Date nowDate5() {
        return new Date();
    }

    void checkClock7() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * An empty-bodied loop over i from 0 to 9. It has no side effects and returns after ten
     * iterations.
     */
    void idle1() {
        for (int i = 0; i < 10; i++);
    }

    void idle2() {
        for (int i = 0; i < 10; i++);
    }

    void idle3() {
        for (int i = 0; i < 10; i++);
    }

    void idle4() {
        for (int i = 0; i < 10; i++);
    }

    void idle5() {
        for (int i = 0; i < 10; i++);
    }

    void idle6() {
        for (int i = 0; i < 10; i++);
    }

    void idle7() {
        for (int i = 0; i < 10; i++);
    }

    void idle8() {
        for (int i = 0; i < 10; i++);
    }

    void idle9() {
        for (int i = 0; i < 10; i++);
    }

    void idle10() {
        for (int i = 0; i < 10; i++);
    }

    void idle11() {
        for (int i = 0; i < 10; i++);
    }

    /**
     * Identical in effect to the other static greeting methods, printing one Hello line and
     * ignoring args.
     */
    public static void greetAlso(String[] args) {
        System.out.println("Hello");
    }

    void checkClock8() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date nowDate6() {
        return new Date();
    }

    void throwFailure7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClock9() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The last clock comparison. Its else branch covers any third reading not equal to t,
     * including one lower than t.
     */
    void checkClock10() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void greetOnce(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Prints Hello once per call. Nothing in the activity invokes it, so it has no bearing on the
     * lifecycle.
     */
    public static void greetLast(String[] args) {
        System.out.println("Hello");
    }

}
