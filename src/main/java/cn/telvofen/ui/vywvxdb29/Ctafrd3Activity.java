/*
 * Shows a single layout as an Android Activity and carries small stand-alone helpers that share no
 * state. The helpers are clock checks that print one of three messages, ten-step loops with empty
 * bodies, methods that return a fresh Date, methods that throw a RuntimeException wrapping a
 * checked Exception, and static methods that print Hello. No field is declared, so each helper
 * depends only on the clock or its own locals and may be called in any order once the object
 * exists.
 */
package cn.telvofen.ui.vywvxdb29;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Ctafrd3Activity extends Activity {

    /**
     * Android requires super.onCreate to run before the screen is used, and the framework raises
     * an error if a subclass skips it. setContentView then inflates the layout id generated in R
     * and replaces any earlier content view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.telvofen_cn_telvofen_ui_vywvxdb29_activity_ctafrd3);
    }

    /**
     * Reads the wall clock once into currentTime, then reads it again inside each test, so the
     * branches compare different later readings rather than one pair. Example: the first read is
     * 1000 and the second is 1000, so the first test fails; the third read is 1001, so the
     * equality test also fails and the else message prints.
     */
    void traceTimeFlow() {
        long currentTime = System.currentTimeMillis();
        // currentTimeMillis follows the system wall clock, which can be set back, so this branch
        // can be reached, for example first read 1000 and second read 999.
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            // Reached only when the third read still equals the first, meaning the reads fell in
            // the same millisecond tick.
            System.out.println("Time stood still!");
        }else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Counts i from 0 through 9 with an empty body; no value leaves the method and nothing outside
     * it changes.
     */
    void loopTenTimes() {
        for(int i = 0; i < 10; i++) { }
    }

    /**
     * Each call builds a new mutable Date holding the current time in milliseconds, so one caller
     * changing its Date does not affect another call's result.
     */
    Date today() {
        return new Date();
    }

    /**
     * Every call ends by throwing. The checked Exception is created and caught at once, then
     * rethrown inside a RuntimeException, so no throws clause is needed. getMessage on the wrapper
     * gives "java.lang.Exception: Failed", and getCause returns the original.
     */
    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns a new Date for the moment of the call, the same as today.
     */
    Date timestamp() {
        return new Date();
    }

    /**
     * Follows the same throw-and-wrap steps as throwWrapped, so control never returns normally.
     */
    void failFast() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date newDate() {
        return new Date();
    }

    void iterateTen() {
        for(int i = 0; i < 10; i++) { }
    }

    void emptyLoop() {
        for(int i = 0; i < 10; i++){};
    }

    void signalFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void raiseFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date createDate() {
        return new Date();
    }

    /**
     * Follows the same three-way test as traceTimeFlow, including the fresh clock read in each
     * condition.
     */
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

    void failWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date now() {
        return new Date();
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

    Date currentDate() {
        return new Date();
    }

    void idleLoop() {
        for(int i = 0; i < 10; i++) { }
    }

    Date captureDate() {
        return new Date();
    }

    /**
     * Always throws the wrapped "Failed" exception, and any caller must catch RuntimeException to
     * continue.
     */
    void crash() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void reportFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void spin() {
        for(int i = 0; i < 10; i++) { }
    }

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Static, so it can be called without an Activity instance. args is never read, so a null or
     * empty array gives the same single Hello line on standard output.
     */
    public static void writeHello(String[] args) {
        System.out.println("Hello");
    }

    public static void echoHello(String[] args) {
        System.out.println("Hello");
    }

    public static void showHello(String[] args) {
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

    void abort() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    void busyLoop() {
        for(int i = 0; i < 10; i++) { }
    }

    void countToTen() {
        for(int i = 0; i < 10; i++) { }
    }

    /**
     * Repeats the traceTimeFlow logic. Which message prints depends on up to three separate clock
     * reads.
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

    void fail() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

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
     * Uses the same comparison as compareClock. Its output is one line per call and has no return
     * value.
     */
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
}
