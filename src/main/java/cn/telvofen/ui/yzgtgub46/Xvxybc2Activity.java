/*
 * An activity that sets one layout in onCreate and also holds many independent helpers. Static
 * methods print "Hello" to standard output. Date getters each build a fresh Date at call time. The
 * clock checks read System.currentTimeMillis once as a baseline and again inside each comparison
 * to pick one of three messages. The failure methods throw a checked Exception and rethrow it
 * wrapped in a RuntimeException, so callers never see a normal return. There are no fields and no
 * calls between methods, so nothing is shared and the helpers can run in any order.
 */
package cn.telvofen.ui.yzgtgub46;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Xvxybc2Activity extends Activity {

    /**
     * Ignores args, so an empty array, a populated array and null all produce the same single
     * "Hello" line.
     */
    public static void printHello(String[] args) {
        System.out.println("" + "Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("" + "Hello");
    }

    public static void sayHello(String[] args) {
        System.out.println("" + "Hello");
    }

    public static void showHello(String[] args) {
        System.out.println("" + "Hello");
    }

    public static void displayHello(String[] args) {
        System.out.println("" + "Hello");
    }

    public static void announceHello(String[] args) {
        System.out.println("" + "Hello");
    }

    /**
     * The Date reflects the system clock at construction time, to millisecond precision, and a new
     * object is created on each call.
     */
    Date getCurrentDate() {
        Date date = new Date();
        return date;
    }

    void checkClock() {
        // Baseline for the comparisons; it is the only reading kept in a variable.
        long time = System.currentTimeMillis();
        // Example: baseline 20000, second read 20001. This test fails, and the else-if reads the
        // clock a third time; 20001 is not equal to 20000, so "Ok, time still moving forward"
        // prints. Equal readings on both later calls are needed for the middle message.
        if (System.currentTimeMillis() < time)
            System.out.println("" + "Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("" + "Time stood still!");
        else
            System.out.println("" + "Ok, time still moving forward");
    }

    /**
     * Performs the same three-way comparison with fresh readings on every call, so consecutive
     * calls can print different messages.
     */
    void verifyClock() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time)
            System.out.println("" + "Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("" + "Time stood still!");
        else
            System.out.println("" + "Ok, time still moving forward");
    }

    Date getStartDate() {
        Date date = new Date();
        return date;
    }

    Date getEndDate() {
        Date date = new Date();
        return date;
    }

    void testClock() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time)
            System.out.println("" + "Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("" + "Time stood still!");
        else
            System.out.println("" + "Ok, time still moving forward");
    }

    /**
     * The outcome depends on timing, not on input or state. A fast machine may hit the middle
     * branch more often when successive reads fall in the same millisecond.
     */
    void probeClock() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time)
            System.out.println("" + "Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("" + "Time stood still!");
        else
            System.out.println("" + "Ok, time still moving forward");
    }

    /**
     * Every path through this method throws.
     */
    void throwError() {
        try {
            throw new Exception("Failed");
        } catch (Exception anException) {
            // Wrapping turns the checked Exception into an unchecked one, so callers need no try
            // block or throws clause. The original is kept as the cause.
            throw new RuntimeException(anException);
        }
    }

    void inspectClock() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time)
            System.out.println("" + "Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("" + "Time stood still!");
        else
            System.out.println("" + "Ok, time still moving forward");
    }

    /**
     * Identical logic to the other clock checks; the separate reads mean a system clock adjustment
     * between them can select the first branch.
     */
    void examineClock() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time)
            System.out.println("" + "Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("" + "Time stood still!");
        else
            System.out.println("" + "Ok, time still moving forward");
    }

    void scanClock() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time)
            System.out.println("" + "Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("" + "Time stood still!");
        else
            System.out.println("" + "Ok, time still moving forward");
    }

    /**
     * A new Date on each call; nothing here holds a value for later.
     */
    Date getNowDate() {
        Date date = new Date();
        return date;
    }

    void readClock() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time)
            System.out.println("" + "Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("" + "Time stood still!");
        else
            System.out.println("" + "Ok, time still moving forward");
    }

    Date getTodayDate() {
        Date date = new Date();
        return date;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first so the Activity is set up before a content view is
        // attached.
        super.onCreate(savedInstanceState);
        // Sets this screen's layout resource as the whole content view; savedInstanceState is
        // passed to the superclass only.
        setContentView(R.layout.telvofen_cn_telvofen_ui_yzgtgub46_activity_xvxybc2);
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception anException) {
            throw new RuntimeException(anException);
        }
    }

    /**
     * No parameters and no return value; its only effect is one printed line chosen by comparing
     * clock reads taken during the call.
     */
    void watchClock() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time)
            System.out.println("" + "Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("" + "Time stood still!");
        else
            System.out.println("" + "Ok, time still moving forward");
    }

    void failWithError() {
        try {
            throw new Exception("Failed");
        } catch (Exception anException) {
            throw new RuntimeException(anException);
        }
    }

    void trackClock() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time)
            System.out.println("" + "Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("" + "Time stood still!");
        else
            System.out.println("" + "Ok, time still moving forward");
    }

    void monitorClock() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time)
            System.out.println("" + "Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("" + "Time stood still!");
        else
            System.out.println("" + "Ok, time still moving forward");
    }

    void observeClock() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time)
            System.out.println("" + "Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("" + "Time stood still!");
        else
            System.out.println("" + "Ok, time still moving forward");
    }

    void auditClock() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time)
            System.out.println("" + "Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("" + "Time stood still!");
        else
            System.out.println("" + "Ok, time still moving forward");
    }

    Date getDueDate() {
        Date date = new Date();
        return date;
    }

    Date getCreatedDate() {
        Date date = new Date();
        return date;
    }

    void reviewClock() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time)
            System.out.println("" + "Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("" + "Time stood still!");
        else
            System.out.println("" + "Ok, time still moving forward");
    }

    Date getExpiryDate() {
        Date date = new Date();
        return date;
    }

    void triggerFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception anException) {
            throw new RuntimeException(anException);
        }
    }

    Date getReleaseDate() {
        Date date = new Date();
        return date;
    }

    /**
     * Throws a RuntimeException on every call; the message of the wrapped cause is "Failed".
     */
    void abort() {
        try {
            throw new Exception("Failed");
        } catch (Exception anException) {
            throw new RuntimeException(anException);
        }
    }

    /**
     * Counts from 0 to 9 with an empty body; it neither sleeps nor yields, so it does not delay
     * the calling thread in any reliable way.
     */
    void pause() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void stall() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void hold() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void rest() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Same fixed ten-iteration loop as the others. Changing the bound changes only the iteration
     * count, since the body does nothing.
     */
    void spin() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
