/*
 * An activity that shows one fixed layout from onCreate, plus standalone helpers. The helpers fall
 * into five kinds: static "Hello" printers, getters that return a fresh Date, clock checks that
 * compare repeated System.currentTimeMillis readings, failure methods that throw an unchecked
 * exception on every call, and ten-step empty loops. No fields exist, no helper calls another, and
 * none is reached from onCreate, so no call order is needed.
 */
package cn.telvofen.ui.yzgtgub46;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Vmbmaa0Activity extends Activity {

    /**
     * Static, so it can be called without an activity instance. It prints "Hello" regardless of
     * what args holds, including null.
     */
    public static void printHello(String[] args) {
        System.out.println("" + "Hello");
    }

    public static void displayHello(String[] args) {
        System.out.println("" + "Hello");
    }

    public static void sayHello(String[] args) {
        System.out.println("" + "Hello");
    }

    public static void showHello(String[] args) {
        System.out.println("" + "Hello");
    }

    /**
     * Returns a new Date for the moment of the call; each getter in this class does the same, so
     * the name decides nothing about the value.
     */
    Date getCurrentDate() {
        Date date = new Date();
        return date;
    }

    void checkClock() {
        // First of up to three clock reads. The comparisons below each take a new reading, so the
        // branch depends on two later samples, not one.
        long time = System.currentTimeMillis();
        // With a monotonic clock this test fails, since the second read is at least the baseline.
        // Example: baseline 5000, second read 5000 skips it, and a third read of 5002 then sends
        // control to the final message.
        if (System.currentTimeMillis() < time)
            System.out.println("" + "Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("" + "Time stood still!");
        else
            System.out.println("" + "Ok, time still moving forward");
    }

    void throwError() {
        // Throwing a checked Exception inside try lets the catch wrap it without adding a throws
        // clause to the method.
        try {
            throw new Exception("Failed");
        } catch (Exception anException) {
            // The wrapped cause keeps the message "Failed", so a handler that wants the original
            // detail must read getCause(), not the outer message.
            throw new RuntimeException(anException);
        }
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception anException) {
            throw new RuntimeException(anException);
        }
    }

    void failWithError() {
        try {
            throw new Exception("Failed");
        } catch (Exception anException) {
            throw new RuntimeException(anException);
        }
    }

    void verifyClock() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time)
            System.out.println("" + "Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("" + "Time stood still!");
        else
            System.out.println("" + "Ok, time still moving forward");
    }

    void triggerFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception anException) {
            throw new RuntimeException(anException);
        }
    }

    Date getEndDate() {
        Date date = new Date();
        return date;
    }

    /**
     * Like the other failure methods here, it never returns normally, so any code after a call to
     * it in the same block does not run.
     */
    void abort() {
        try {
            throw new Exception("Failed");
        } catch (Exception anException) {
            throw new RuntimeException(anException);
        }
    }

    Date getStartDate() {
        Date date = new Date();
        return date;
    }

    void crash() {
        try {
            throw new Exception("Failed");
        } catch (Exception anException) {
            throw new RuntimeException(anException);
        }
    }

    void fail() {
        try {
            throw new Exception("Failed");
        } catch (Exception anException) {
            throw new RuntimeException(anException);
        }
    }

    Date getTodayDate() {
        Date date = new Date();
        return date;
    }

    Date getDueDate() {
        Date date = new Date();
        return date;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calls the Activity implementation first; skipping it makes the platform raise an error
        // when the activity is created.
        super.onCreate(savedInstanceState);
        // Inflates the layout resource for this screen and makes it the content view.
        setContentView(R.layout.telvofen_cn_telvofen_ui_yzgtgub46_activity_vmbmaa0);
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

    Date getCreatedDate() {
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

    void explode() {
        try {
            throw new Exception("Failed");
        } catch (Exception anException) {
            throw new RuntimeException(anException);
        }
    }

    void signalError() {
        try {
            throw new Exception("Failed");
        } catch (Exception anException) {
            throw new RuntimeException(anException);
        }
    }

    void probeClock() {
        long time = System.currentTimeMillis();
        if (System.currentTimeMillis() < time)
            System.out.println("" + "Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == time)
            System.out.println("" + "Time stood still!");
        else
            System.out.println("" + "Ok, time still moving forward");
    }

    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception anException) {
            throw new RuntimeException(anException);
        }
    }

    Date getExpiryDate() {
        Date date = new Date();
        return date;
    }

    public static void printWelcome(String[] args) {
        System.out.println("" + "Hello");
    }

    /**
     * Returns its own new Date, so it is not the same object that getStartDate returns, and the
     * two times can differ by the time elapsed between calls.
     */
    Date getStartDateAlias() {
        Date date = new Date();
        return date;
    }

    public static void announceHello(String[] args) {
        System.out.println("" + "Hello");
    }

    public static void logHello(String[] args) {
        System.out.println("" + "Hello");
    }

    public static void echoHello(String[] args) {
        System.out.println("" + "Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("" + "Hello");
    }

    /**
     * Loop bound 10 is fixed, so every call does exactly ten empty iterations and leaves no state
     * behind.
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

    void spin() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void linger() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void settle() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
