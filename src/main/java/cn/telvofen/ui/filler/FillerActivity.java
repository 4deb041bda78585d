/*
 * An Android Activity whose only lifecycle work is onCreate, which inflates one layout resource as
 * its screen. The other methods share no fields and need no call order. The static printers write
 * one fixed line and ignore their argument. The Date getters each return a fresh object stamped
 * with the current wall-clock time, and the clock checks compare successive
 * System.currentTimeMillis readings and print one of three lines. The throw methods always end by
 * throwing an unchecked exception, and the loop methods count to ten with no effect.
 */
package cn.telvofen.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class FillerActivity extends Activity {

    /**
     * Ignores args, so null, an empty array and a full array all behave the same; on Android,
     * System.out is redirected to logcat, so the line appears there rather than on a console.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloAgain(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloOnce(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFirst(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloLast(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call allocates a new mutable Date, so a caller may change the result without affecting
     * any other caller; two calls within the same millisecond give equal but distinct objects.
     */
    Date getCurrentDate(){
        return new Date();
    }

    /**
     * Reads the clock up to three times: once into time, once for the less-than test and, only if
     * that test fails, once more for the equality test. Because the equality test takes a new
     * reading, reads of 1000, 1000, 1001 print the "moving forward" line, while 1000, 1000, 1000
     * print "stood still".
     */
    void checkClockTrend(){
        long time = System.currentTimeMillis();

        // currentTimeMillis follows the adjustable wall clock, so this branch is taken if the
        // system time is set back between reads, e.g. time 5000 and a later read of 4000.
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockStep(){
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The checked Exception is caught at once and rethrown wrapped, so the method always exits
     * with a RuntimeException whose getCause() is the Exception with message "Failed"; nothing
     * after the try block runs, and callers need no throws clause.
     */
    void throwWrappedFailure(){
        try{
            throw new Exception("Failed");
        }catch(Exception e){
            // Passing e as the cause keeps its stack trace, and the wrapper's own message becomes
            // the cause's toString(), "java.lang.Exception: Failed".
            throw new RuntimeException(e);
        }
    }

    void throwWrappedError(){
        try{
            throw new Exception("Failed");
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }

    void checkClockJitter(){
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwChained(){
        try{
            throw new Exception("Failed");
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }

    Date getDateValue(){
        return new Date();
    }

    void checkClockSkew(){
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getTodayDate(){
        return new Date();
    }

    Date getSystemDate(){
        return new Date();
    }

    Date getDateStamp(){
        return new Date();
    }

    void throwNested(){
        try{
            throw new Exception("Failed");
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }

    void checkClockLag(){
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockLead(){
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

     /**
      * super.onCreate must run first: Android throws if an Activity's onCreate skips the super
      * call, and that call is where the state saved in savedInstanceState is restored.
      */
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout id comes from the R class of the com.dravanex.weight_health package, so the
        // resource must exist in that package's generated resources or the build fails.
        setContentView(R.layout.telvofen_cn_telvofen_ui_cvzmtnb39_activity_rnhdud3);
    }

    void checkClockRate(){
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockTick(){
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockOffset(){
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockSpan(){
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClockWindow(){
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getDateSnapshot(){
        return new Date();
    }

    void checkClockPhase(){
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getDateOne(){
        return new Date();
    }

    Date getDateTwo(){
        return new Date();
    }

    Date getDateThree(){
        return new Date();
    }

    void checkClockPulse(){
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Same three-read comparison as the other clock checks; which line prints depends only on the
     * readings taken during this call, never on an earlier call.
     */
    void checkClockDrift(){
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getNowDate(){
        return new Date();
    }

    /**
     * Static, so it can be called without an Activity instance; it has main's parameter type, but
     * its name keeps it from serving as a program entry point.
     */
    public static void printHelloLoud(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloQuiet(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Runs an empty body for i from 0 to 9 and returns; it reads and writes no state and produces
     * no output.
     */
    void spinIdle(){
        for(int i=0;i<10;i++){}
    }

    void waitBriefly(){
        for(int i=0;i<10;i++){}
    }

    void pauseLoop(){
        for(int i=0;i<10;i++){}
    }

    void idleLoop(){
        for(int i=0;i<10;i++){}
    }

    /**
     * Identical to the other counting methods: a fixed ten passes, independent of any input or
     * field.
     */
    void busyWait(){
        for(int i=0;i<10;i++){}
    }

}
