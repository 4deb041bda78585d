/*
 * A screen activity whose only lifecycle work is onCreate, which shows a fixed layout. The other
 * members stand alone: static methods print "Hello", date getters return a new Date for the
 * current instant, clock checks compare successive System.currentTimeMillis readings and print a
 * verdict, failure methods always throw a RuntimeException, and short loops count to ten. The
 * class declares no fields and no method calls another, so no state is shared and calls can come
 * in any order.
 */
package cn.telvofen.ui.yzgtgub46;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Mixkob1Activity extends Activity {

    /**
     * The args parameter is never read, so callers may pass null or an empty array. Prepending ""
     * leaves the literal unchanged, so one "Hello" line goes to standard output.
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

    public static void logHello(String[] args) {
        System.out.println("" + "Hello");
    }

    public static void echoHello(String[] args) {
        System.out.println("" + "Hello");
    }

    /**
     * Builds a Date from the system time at the moment of the call and caches nothing. Two calls a
     * millisecond apart return two separate objects with different times.
     */
    Date getCurrentDate() {
        Date date = new Date();
        return date;
    }

    void checkClock() {
        // Baseline reading; each condition below calls System.currentTimeMillis again rather than
        // reusing one value.
        long time = System.currentTimeMillis();
        // Example: baseline 1000 and second read 1000 skips this branch. If the third read gives
        // 1001, the equality test fails and the last message prints; "stood still" prints only
        // when the third read still equals 1000. A wall-clock step backwards between reads is the
        // only way into this first branch.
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

    void throwError() {
        // The checked Exception is thrown and caught inside the method, so the signature needs no
        // throws clause.
        try {
            throw new Exception("Failed");
        } catch (Exception anException) {
            // Every call ends here; callers get a RuntimeException whose getCause() is the
            // Exception carrying "Failed".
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

    void raiseFailure() {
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

    Date getNowDate() {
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before setContentView, because Activity requires the superclass call and the
        // platform raises an error when it is skipped.
        super.onCreate(savedInstanceState);
        // Inflates this screen's layout from the app's generated resource class;
        // savedInstanceState is not otherwise read here.
        setContentView(R.layout.telvofen_cn_telvofen_ui_yzgtgub46_activity_mixkob1);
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

    Date getTodayDate() {
        Date date = new Date();
        return date;
    }

    void failWithError() {
        try {
            throw new Exception("Failed");
        } catch (Exception anException) {
            throw new RuntimeException(anException);
        }
    }

    Date getDueDate() {
        Date date = new Date();
        return date;
    }

    Date getCreatedDate() {
        Date date = new Date();
        return date;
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

    void triggerFailure() {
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

    Date getReleaseDate() {
        Date date = new Date();
        return date;
    }

    Date getUpdatedDate() {
        Date date = new Date();
        return date;
    }

    public static void printWelcome(String[] args) {
        System.out.println("" + "Hello");
    }

    public static void printSalute(String[] args) {
        System.out.println("" + "Hello");
    }

    public static void printBye(String[] args) {
        System.out.println("" + "Hello");
    }

    void pause() {
        // Counts i from 0 to 9 with an empty body and touches no field, so it returns without
        // sleeping, blocking or changing state.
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

    void dawdle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void loiter() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
