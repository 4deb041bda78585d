/*
 * Presents one screen defined wholly by a layout resource, set up in onCreate with no use of saved
 * state or intent extras. Around it sit standalone helpers that touch no fields and do not call
 * one another. They are counting loops that stop at ten, static methods printing "Hello",
 * comparisons of successive wall-clock readings, methods returning a new Date, and methods that
 * throw an unchecked exception wrapping a checked one. Because none leaves state behind, the order
 * of calls does not matter.
 */
package cn.telvofen.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

/**
 * Has no fields, so each method's outcome is the same on any instance and across recreation by the
 * system.
 */
public class IdleScreenActivity extends Activity {
    /**
     * The loop ends when counter reaches 10 after ten increments; since the value is local and
     * never returned, the only effect is the time spent.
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

    /**
     * The array argument has the shape of a main-method signature but is not read, so a null or
     * empty array changes nothing.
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

    /**
     * now is the baseline, and each condition below calls currentTimeMillis again instead of
     * reusing one second reading. With baseline 2000 followed by 2000 and then 2001, the forward
     * message prints, because the equality test sees 2001.
     */
    void checkClockOne() {
        long now = System.currentTimeMillis();
        // Possible only if the system clock is moved back between reads, since this clock is wall
        // time and not monotonic.
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClockTwo() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Control never leaves normally: the throw lands in the catch block at once, and the
     * RuntimeException carries the original as its cause, keeping the "Failed" message reachable
     * through getCause().
     */
    void throwFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void checkClockThree() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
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

    void checkClockFour() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Returns a separate mutable Date for each call, set to the moment the constructor runs.
     */
    Date getDateOne() {
        return new Date();
    }

    Date getDateTwo() {
        return new Date();
    }

    Date getDateThree() {
        return new Date();
    }

    void throwFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date getDateFour() {
        return new Date();
    }

    void throwFailureFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Runs once each time this activity is created, including re-creation after a configuration
     * change, when the bundle is non-null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The framework throws SuperNotCalledException if an override skips this call; the
        // superclass also restores window state from the bundle.
        super.onCreate(savedInstanceState);
        // Replaces the window content with the views inflated from this layout; the ID is a
        // compile-time constant in the generated R class, so only inflation itself can fail here.
        setContentView(R.layout.telvofen_cn_telvofen_ui_lwpsobb27_activity_ltkvre4);

    }

    void throwFailureSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void checkClockFive() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date getDateFive() {
        return new Date();
    }

    void throwFailureSeven() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void checkClockSix() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClockSeven() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date getDateSix() {
        return new Date();
    }

    void throwFailureEight() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwFailureNine() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printHelloFive(String[] args) {
        System.out.println("Hello");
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

    Date getDateSeven() {
        return new Date();
    }

    public static void printHelloSix(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloSeven(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloEight(String[] args) {
        System.out.println("Hello");
    }

}
