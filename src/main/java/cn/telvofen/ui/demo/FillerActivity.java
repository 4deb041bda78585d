/*
 * Hosts an Android Activity whose only lifecycle work is onCreate, which runs the base class setup
 * and then sets the screen's layout from a resource. The other members have no fields to share and
 * call nothing else in the class. Static methods print a fixed line, and clock methods compare
 * wall-clock readings and print a message. Date methods return the current time, fault methods
 * always throw an unchecked exception, and loop methods count to ten with an empty body.
 */
package cn.telvofen.ui.demo;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class FillerActivity extends Activity {


    /**
     * Never reads args, so null or an empty array behaves the same; it writes "Hello" plus a line
     * separator to standard output.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }


    /**
     * Prints the same "Hello" line as printHello; the method name does not change the output.
     */
    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void printHi(String[] args) {
        System.out.println("Hello");
    }

    public static void printBye(String[] args) {
        System.out.println("Hello");
    }

    public static void printSalute(String[] args) {
        System.out.println("Hello");
    }

    void checkTimeFlow() {
        // Takes the first reading; each condition below calls currentTimeMillis again, so the two
        // comparisons use two different later readings, not one stored value.
        long t1 = System.currentTimeMillis();
        // Wall-clock time moves backwards only if the system clock is adjusted, which is the only
        // way this branch runs. Example: t1 = 1000 and the second read is 1000, so this test
        // fails; if the third read is 1001, the equality test fails too and the forward message
        // prints even though the second read matched.
        if (System.currentTimeMillis() < t1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t1)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date currentDate() {
        // Each call builds a new mutable Date set to the current time in milliseconds, so a caller
        // can change it without affecting later calls.
        return new Date();
    }

    Date nowDate() {
        return new Date();
    }

    void verifyClock() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t1)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void throwFailure() {
        try {
            // Always ends by throwing: the checked Exception is caught at once and rethrown inside
            // a RuntimeException, so no throws clause is needed and getCause() returns the
            // original exception with message "Failed".
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date timestamp() {
        return new Date();
    }

    void failFast() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void abortRun() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateStamp() {
        return new Date();
    }

    Date todayDate() {
        return new Date();
    }

    void monitorClock() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t1)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void throwAlert() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The base onCreate must run before anything else; the framework raises an error for a
        // subclass that skips it.
        super.onCreate(savedInstanceState);
        // Inflates the layout resource and makes it the window's content; savedInstanceState is
        // only handed to the base class and is not read here.
        setContentView(R.layout.telvofen_cn_telvofen_ui_bdowjxb49_activity_zghlhe4);
    }

    void signalFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateNow() {
        return new Date();
    }

    /**
     * Same three-reading comparison as checkTimeFlow; the readings are taken moments apart, so
     * repeated calls can print different lines.
     */
    void checkStability() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t1)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void compareClock() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t1)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date dateSnapshot() {
        return new Date();
    }

    void auditClock() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t1)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date dateValue() {
        return new Date();
    }

    void probeClock() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t1)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Like throwFailure, it never returns normally.
     */
    void raiseException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void triggerFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentMoment() {
        return new Date();
    }

    Date dateInstant() {
        return new Date();
    }

    void crashWithError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static with args unused, so it runs without an Activity instance.
     */
    public static void printIntro(String[] args) {
        System.out.println("Hello");
    }


    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    void pauseLoop() {
        // Counts i from 0 to 9 with an empty body, so it has no visible effect and neither sleeps
        // nor waits on anything.
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinOne() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void waitLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void tickLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Same empty ten-step loop as pauseLoop; it returns as soon as the count reaches 10.
     */
    void countLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
