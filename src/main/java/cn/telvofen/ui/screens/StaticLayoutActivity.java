/*
 * Presents an Android screen that, when created, hands its saved state to the superclass and then
 * inflates one fixed layout. The lifecycle path runs only through onCreate. The many other members
 * are independent helpers that print a greeting, compare clock readings, build Date objects, loop
 * without effect or throw a wrapped exception. None of them uses a field, none touches the views,
 * and onCreate calls none of them, so their order and frequency of use cannot change what the
 * screen shows.
 */
package cn.telvofen.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class StaticLayoutActivity extends Activity {
    /**
     * Static, so it needs no instance. args is ignored, and each call writes Hello and a line
     * separator to System.out.
     */
    public static void greetAgain(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The loop counts i from 0 to 9 with an empty body. It changes nothing and produces no output.
     */
    void idle1() {
        for (int i = 0; i < 10; i++);
    }

    void idle2() {
        for (int i = 0; i < 10; i++);
    }

    public static void greetLast(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Saves one clock reading in t and tests it against two later readings, one per branch
     * condition, printing exactly one of three messages.
     */
    void checkClock1() {
        long t = System.currentTimeMillis();
        // Because the wall clock can be adjusted backwards, a later reading below t is possible
        // and picks this branch.
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void greetNext(String[] args) {
        System.out.println("Hello");
    }

    void idle3() {
        for (int i = 0; i < 10; i++);
    }

    void idle4() {
        for (int i = 0; i < 10; i++);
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

    public static void greetOnce(String[] args) {
        System.out.println("Hello");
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

    /**
     * Always ends by throwing. The checked Exception is caught at once and rethrown as a
     * RuntimeException, so no throws clause is needed.
     */
    void throwFailure1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The original exception becomes the cause, and the wrapper's message is the cause's
            // toString. Code catching the RuntimeException can call getCause() to reach the Failed
            // text.
            throw new RuntimeException(e);
        }
    }

    /**
     * Creates a new Date per call, set to the current millisecond. No object is reused between
     * calls.
     */
    Date nowDate1() {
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

    Date nowDate2() {
        return new Date();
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

    void idle5() {
        for (int i = 0; i < 10; i++);
    }

    Date nowDate3() {
        return new Date();
    }

    /**
     * Invoked by the framework on creation and again whenever the activity is recreated, so the
     * layout is inflated afresh each time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first. Android throws if an activity's onCreate skips it.
        // savedInstanceState is null on a first launch and is forwarded as given.
        super.onCreate(savedInstanceState);
        // This resource id lives in the R class of com.dravanex.weight_health. Renaming or removing
        // that layout breaks compilation of this line.
        setContentView(R.layout.telvofen_cn_telvofen_ui_xszekv21_activity_qjcaac2);
    }

    public static void greetExtra(String[] args) {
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

    public static void greetMore(String[] args) {
        System.out.println("Hello");
    }

    void throwFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date nowDate4() {
        return new Date();
    }

    /**
     * Ten iterations of an empty loop, with no effect beyond spending a few cycles.
     */
    void idle6() {
        for (int i = 0; i < 10; i++);
    }

    void throwFailure3() {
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

    Date nowDate5() {
        return new Date();
    }

    void throwFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void idle7() {
        for (int i = 0; i < 10; i++);
    }

    void throwFailure5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Last copy of the clock comparison. The else branch also covers a third reading below t,
     * since only the second reading is checked with less-than.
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

    Date nowDate6() {
        return new Date();
    }

    public static void greetAlso(String[] args) {
        System.out.println("Hello");
    }

    void throwFailure6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void greetFinal(String[] args) {
        System.out.println("Hello");
    }

    public static void greetSecond(String[] args) {
        System.out.println("Hello");
    }

    public static void greetThird(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Prints one Hello line per call. args is never read, so any array, including null, is
     * accepted.
     */
    public static void greetFourth(String[] args) {
        System.out.println("Hello");
    }

}
