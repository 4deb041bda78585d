/*
 * Presents one layout resource as an Android Activity and defines independent helpers with no
 * shared fields. Clock checks compare a saved System.currentTimeMillis reading against fresh reads
 * and print a message. Failure helpers throw a checked Exception and rethrow it wrapped in a
 * RuntimeException. Date helpers return a new Date, loop helpers run ten empty iterations, and
 * static helpers print Hello. None of the helpers calls another, and only onCreate is driven by
 * the Android lifecycle.
 */
package cn.telvofen.ui.vywvxdb29;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Dmofva0Activity extends Activity {

    /**
     * The super call must come first so the Activity is attached before the layout is inflated.
     * setContentView then loads the layout id generated in R for this screen.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.telvofen_cn_telvofen_ui_vywvxdb29_activity_dmofva0);
    }

    /**
     * The try block always throws and the catch always rethrows, so a call can only end with a
     * RuntimeException whose cause carries the message "Failed".
     */
    void crash() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Builds a separate Date at call time with millisecond precision, so two calls a few
     * milliseconds apart hold different values.
     */
    Date createDate() {
        return new Date();
    }

    /**
     * Runs i from 0 to 9 with nothing in the body, leaving no state changed after it returns.
     */
    void busyLoop() {
        for(int i = 0; i < 10; i++) { }
    }

    /**
     * currentTime is read once, but each condition calls currentTimeMillis again. If the clock
     * ticks between the checks, a run can skip the equal branch even when the first comparison saw
     * equal values.
     */
    void inspectClock() {
        long currentTime = System.currentTimeMillis();
        // True only if the wall clock moved backwards between reads, for example through a manual
        // time change.
        if (System.currentTimeMillis() < currentTime) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == currentTime) {
            // Printed only when the third read equals the saved value, which means all reads
            // landed in one millisecond.
            System.out.println("Time stood still!");
        }else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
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

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void throwWrapped() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void failFast() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Uses the same read-and-compare steps as inspectClock, so the printed message can differ from
     * call to call.
     */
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

    /**
     * A new Date is returned on each call. Since Date is mutable, changes by one caller are not
     * seen by another.
     */
    Date now() {
        return new Date();
    }

    /**
     * Follows inspectClock's logic. Example: with saved value 500 and later reads 501 and 501,
     * neither earlier test holds, so the forward message prints.
     */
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

    void fail() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date currentDate() {
        return new Date();
    }

    void throwFailure() {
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

    void signalFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void abort() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void failWrapped() {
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

    /**
     * The args parameter is ignored. The method prints Hello followed by a line break to standard
     * output on each call.
     */
    public static void emitHello(String[] args) {
        System.out.println("Hello");
    }

    public static void announceHello(String[] args) {
        System.out.println("Hello");
    }

    public static void outputHello(String[] args) {
        System.out.println("Hello");
    }

    public static void writeHello(String[] args) {
        System.out.println("Hello");
    }

    public static void echoHello(String[] args) {
        System.out.println("Hello");
    }

    public static void showHello(String[] args) {
        System.out.println("Hello");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    public static void logHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Wraps the checked exception so callers need no throws clause. Code after a call to this
     * method runs only inside a catch or finally.
     */
    void panic() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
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

    Date newDate() {
        return new Date();
    }

    void countToTen() {
        for(int i = 0; i < 10; i++) { }
    }

    /**
     * Prints one of three fixed lines after comparing the saved clock value with up to two later
     * reads.
     */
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

    /**
     * Static and free of instance state, so it behaves the same whether or not an Activity exists.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Ten empty iterations with the counter scoped to the loop, so nothing is kept between calls.
     */
    void spin() {
        for(int i = 0; i < 10; i++) { }
    }

    void idleLoop() {
        for(int i = 0; i < 10; i++) { }
    }

    /**
     * Behaves the same as spin, with an empty body over i from 0 to 9.
     */
    void emptyLoop() {
        for(int i = 0; i < 10; i++) { }
    }
}
