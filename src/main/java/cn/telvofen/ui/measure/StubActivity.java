/*
 * An Android Activity whose only lifecycle work happens in onCreate, which runs the base setup and
 * then shows one fixed layout. Alongside it sit self-contained helpers that print a fixed line,
 * return a Date for now, throw a wrapped exception, compare wall-clock readings, or run an empty
 * ten-step loop. onCreate calls none of them, and the class declares no fields, so nothing is
 * shared between the helpers and the lifecycle. The static printers work without an instance; the
 * instance helpers need an activity object, which Android creates before calling onCreate.
 */
package cn.telvofen.ui.measure;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class StubActivity extends Activity {

    /**
     * Static and independent of the activity, so it can be called before any instance exists; the
     * args array is never read.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new Date holding the current time in milliseconds since the epoch; it reads no
     * activity state, so the result is the same wherever in the lifecycle it is called.
     */
    Date currentDate() {
        return new Date();
    }

    /**
     * Compares a reference reading of the wall clock with two later readings taken inside the
     * conditions, printing whether time went back, matched, or moved on.
     */
    void verifyClockForward() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Runs on the caller's thread and ends in an unchecked RuntimeException whose cause is the
     * checked Exception; calling it from onCreate uncaught would end the activity's creation with
     * that exception.
     */
    void failWithWrap() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    void verifyClockBackward() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date createDate() {
        return new Date();
    }

    void raiseWrapped() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    void throwFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    Date timeNow() {
        return new Date();
    }

    void triggerFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    void checkClockSteady() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date snapshotDate() {
        return new Date();
    }

    Date dateNow() {
        return new Date();
    }

    Date todayDate() {
        return new Date();
    }

    void forceFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    void checkClockDrift() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockOrder() {
        long begin = System.currentTimeMillis();
        if (System.currentTimeMillis() < begin) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == begin) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Android invokes this as the activity is created; savedInstanceState is null on a first
     * launch and holds the previously saved state when the activity is re-created.
     */
    @Override
protected void onCreate(Bundle savedInstanceState) {
        // Must come first, because Android throws SuperNotCalledException when an activity's
        // onCreate does not reach the base implementation.
        super.onCreate(savedInstanceState);
        // Inflates the layout resource through the generated R class and installs it as the whole
        // content view; no views are then looked up or bound, so the screen shows the layout
        // exactly as defined.
        setContentView(R.layout.telvofen_cn_telvofen_ui_paampsb44_activity_tigipb1);
    }

    void signalFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    void inspectClock() {
        long ref = System.currentTimeMillis();
        if (System.currentTimeMillis() < ref) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == ref) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void abortWithError() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    void probeClock() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date stampDate() {
        return new Date();
    }

    void escalateFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    Date freshDate() {
        return new Date();
    }

    void rethrowFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    Date clockDate() {
        return new Date();
    }


    public static void printHi(String[] args) { System.out.println("Hello"); }

    /**
     * The trailing semicolon gives the loop an empty body, so it steps i from 0 to 9 on the
     * calling thread and returns without touching the activity.
     */
    void spinOnce() {
        for (int i = 0; i < 10; i++);
    }

    void idleTenTimes() {
        for (int i = 0; i < 10; i++);
    }

    void pauseLoop() {
        for (int i = 0; i < 10; i++);
    }

    void countToTen() {
        for (int i = 0; i < 10; i++);
    }

    void repeatTen() {
        for (int i = 0; i < 10; i++);
    }

    void iterateTen() {
        for (int i = 0; i < 10; i++);
    }

    void loopTenTimes() {
        for (int i = 0; i < 10; i++);
    }

    void waitLoop() {
        for (int i = 0; i < 10; i++);
    }

    void runCounter() {
        for (int i = 0; i < 10; i++);
    }

    void tickLoop() {
        for (int i = 0; i < 10; i++);
    }

    void spinLoop() {
        // Like the other empty loops here, it finishes after ten quick iterations, so calling it
        // on the main thread does not noticeably block the interface.
        for (int i = 0; i < 10; i++);
    }
}
