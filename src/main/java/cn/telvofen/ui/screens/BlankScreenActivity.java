/*
 * Shows a single screen whose content comes entirely from a layout resource inflated in onCreate;
 * nothing is read from the saved state or the launching intent. The other members are independent
 * helpers sharing no fields: ten-step counting loops, static "Hello" printers, clock comparisons
 * built on System.currentTimeMillis, current-Date factories and methods that always throw a
 * wrapped exception. onCreate calls none of them, so the screen's appearance depends only on the
 * layout.
 */
package cn.telvofen.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

/**
 * Extends the framework Activity directly, so the system creates it through its no-argument
 * constructor and drives it through the standard lifecycle.
 */
public class BlankScreenActivity extends Activity {
    /**
     * Runs ten increments on a local that is dropped on return, leaving nothing in the activity's
     * state.
     */
    void spinLoopOne() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopTwo() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopThree() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopFour() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopFive() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopSix() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopSeven() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopEight() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopNine() {
        int counter = 0;
        while(counter<10){counter++;}
    }


    /**
     * Static, so it runs without an activity instance; args is ignored, and on Android the line
     * goes to the system log rather than a console.
     */
    public static void printHelloOne(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloThree(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFour(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFive(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloSix(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Wraps a freshly thrown checked Exception in a RuntimeException, so every call ends by
     * throwing; uncaught on the main thread, it would end the app's process.
     */
    void throwFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Makes up to three clock reads: now, then one per condition tested. With now = 500 and a
     * second read of 500, the less-than case is skipped; a third read of 500 prints "Time stood
     * still!", while a third read of 501 prints the forward message.
     */
    void checkClockOne() {
        long now = System.currentTimeMillis();
        // Only a backward change of the wall clock between the first two reads can reach this
        // branch.
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Each call allocates a new Date set to the current millisecond, so a caller that changes it
     * does not affect later results.
     */
    Date getDateOne() {
        return new Date();
    }

    void checkClockTwo() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClockFour() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date getDateTwo() {
        return new Date();
    }

    void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void checkClockSeven() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date getDateThree() {
        return new Date();
    }

    /**
     * The system calls this when the activity is created; savedInstanceState is null on a first
     * launch and otherwise holds state saved before recreation, which only the superclass receives
     * here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The framework requires this super call and throws SuperNotCalledException when it is
        // missing; the base class also restores the window's saved state from the bundle.
        super.onCreate(savedInstanceState);
        // Inflates the layout named in the generated R class and makes it the whole content view;
        // inflation errors surface here at runtime.
        setContentView(R.layout.telvofen_cn_telvofen_ui_lwpsobb27_activity_bdqqmc2);

    }

    void checkClockEight() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClockNine() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date getDateFour() {
        return new Date();
    }

    Date getDateFive() {
        return new Date();
    }

    void checkClockTen() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClockEleven() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void throwFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwFailureFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwFailureSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Behaves like the other static printers: one "Hello" line per call, whatever args holds.
     */
    public static void printHelloSeven(String[] args) {
        System.out.println("Hello");
    }

    void checkClockThree() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClockFive() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClockSix() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void printHelloEight(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloNine(String[] args) {
        System.out.println("Hello");
    }

}
