/*
 * Displays one layout resource as an Android Activity and also defines self-contained helper
 * methods that share no fields. One group reads System.currentTimeMillis once, compares it with
 * later reads and prints a message for backwards, unchanged or forward time. Other groups return a
 * fresh Date, loop ten times with an empty body, throw a RuntimeException that wraps a checked
 * Exception, or statically print Hello. Each helper stands alone, so the order of calls does not
 * matter.
 */
package cn.telvofen.ui.vywvxdb29;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Ecimhe4Activity extends Activity {

    /**
     * Calls super.onCreate before anything else, as Android requires, and then inflates the screen
     * from the layout id generated in R.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.telvofen_cn_telvofen_ui_vywvxdb29_activity_ecimhe4);
    }

    /**
     * Exits only by throwing. The caught Exception becomes the cause of the new RuntimeException,
     * so stack traces show both, with the inner message "Failed".
     */
    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void signalFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Saves one clock reading, and each condition then takes a new reading. The outcome reflects
     * up to three samples of the wall clock, not a single before-and-after pair.
     */
    void measureTimeDirection() {
        long currentTime = System.currentTimeMillis();
        // Can be true because the wall clock may be adjusted backwards between two reads.
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            // Requires the third read to match the first. Example: reads 700, 700 and 700 print
            // this line, but 700, 700 and 701 fall through to the forward message.
            System.out.println("Time stood still!");
        }else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Iterates ten times, with i from 0 to 9, doing nothing in the body, and returns without a
     * result.
     */
    void runEmptyLoop() {
        for(int i = 0; i < 10; i++) { }
    }

    void loopTenTimes() {
        for(int i = 0; i < 10; i++) { }
    }

    void abort() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void observeClock() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        }else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void printClockState() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        }else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a newly built Date for the moment of the call, independent of any earlier Date
     * returned.
     */
    Date freshDate() {
        return new Date();
    }

    void traceTimeFlow() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        }else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Like freshDate, each call allocates its own Date, so results can be changed without
     * affecting one another.
     */
    Date makeDate() {
        return new Date();
    }

    Date snapshotDate() {
        return new Date();
    }

    Date captureDate() {
        return new Date();
    }

    Date timestamp() {
        return new Date();
    }

    void inspectClock() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        }else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void iterateTen() {
        for(int i = 0; i < 10; i++) { }
    }

    Date today() {
        return new Date();
    }

    /**
     * Always ends in a RuntimeException. Callers need no throws clause but must catch the
     * unchecked type to recover.
     */
    void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void emptyLoop() {
        for(int i = 0; i < 10; i++) { }
    }

    void verifyClockMonotonic() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        }else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void logTimeProgress() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        }else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void busyLoop() {
        for(int i = 0; i < 10; i++) { }
    }

    void reportClockDirection() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        }else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void idleLoop() {
        for(int i = 0; i < 10; i++) { }
    }

    /**
     * A static method that ignores its args array, so passing null is harmless. It writes one
     * Hello line to standard output.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    public static void logHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns the current time as a new Date object, the same as the other Date helpers in this
     * class.
     */
    Date dateNow(){
        return new Date();
    }

    void spin() {
        for(int i = 0; i < 10; i++) { }
    }

    void countToTen() {
        for(int i = 0; i < 10; i++) { }
    }

    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date newDate() {
        return new Date();
    }

    /**
     * Follows the same create, catch and wrap sequence as rethrowFailure, giving the message
     * "java.lang.Exception: Failed" on the thrown wrapper.
     */
    void fail() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date createDate() {
        return new Date();
    }

    Date now() {
        return new Date();
    }

    Date currentDate() {
        return new Date();
    }

    /**
     * Uses the same three-branch clock comparison as measureTimeDirection, with a fresh read in
     * each condition.
     */
    void compareClock() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        }else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Repeats the clock check once more. Exactly one of the three messages prints per call, chosen
     * by the first test that holds.
     */
    void checkTime() {
        long currentTime = System.currentTimeMillis();
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            System.out.println("Time stood still!");
        }else {
            System.out.println("Ok, time still moving forward");
        }
    }
}
