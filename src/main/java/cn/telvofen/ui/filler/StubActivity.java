/*
 * An Android Activity that in onCreate sets one layout resource as its content and otherwise holds
 * standalone helpers that share no fields. Static printers emit a fixed line regardless of their
 * argument. The Date getters return the current time, and the verify methods compare repeated
 * System.currentTimeMillis readings and print one of three messages. The raise methods always
 * throw a RuntimeException wrapping a checked Exception, and the loop methods spin ten empty
 * iterations.
 */
package cn.telvofen.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class StubActivity extends Activity {

    /**
     * The argument is never used, so any array or null gives the same single line, which Android
     * routes from System.out to logcat.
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

    public static void printHelloLoud(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloQuiet(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFirst(String[] args) {
        System.out.println("Hello");
    }

    /**
     * A new Date is built on each call from the current wall-clock time, so callers get
     * independent mutable objects.
     */
    Date getClockDate(){
        return new Date();
    }

    Date getClockNow(){
        return new Date();
    }

    /**
     * moment is the first reading; each test after it reads the clock again, so reads of 3000,
     * 3000, 3001 print "moving forward" even though the second read matched, and only a backwards
     * clock change reaches the first branch.
     */
    void verifyClockAdvance(){
        long moment = System.currentTimeMillis();

        if (System.currentTimeMillis() < moment) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == moment) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getClockStamp(){
        return new Date();
    }

    Date getClockValue(){
        return new Date();
    }

    /**
     * The checked Exception never leaves the method: it is caught and rethrown as the cause of a
     * RuntimeException, so every call ends in an unchecked throw whose message is
     * "java.lang.Exception: Failed".
     */
    void raiseWrappedFault(){
        try{
            throw new Exception("Failed");
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }

    void raiseNestedFault(){
        try{
            throw new Exception("Failed");
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }

    void raiseChainedFault(){
        try{
            throw new Exception("Failed");
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }

    void raiseTrappedFault(){
        try{
            throw new Exception("Failed");
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Calls through to Activity first, which Android requires; leaving it out makes the
        // framework throw once onCreate returns.
        super.onCreate(savedInstanceState);
        // The layout id is taken from the R class of com.dravanex.weight_health, so the resource
        // must exist there for the build to succeed.
        setContentView(R.layout.telvofen_cn_telvofen_ui_cvzmtnb39_activity_swawlb1);
    }

    void raiseWrappedIssue(){
        try{
            throw new Exception("Failed");
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }

    Date getClockSnapshot(){
        return new Date();
    }

    void verifyClockRewind(){
        long moment = System.currentTimeMillis();

        if (System.currentTimeMillis() < moment) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == moment) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void raiseWrappedAlarm(){
        try{
            throw new Exception("Failed");
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }

    void verifyClockHold(){
        long moment = System.currentTimeMillis();

        if (System.currentTimeMillis() < moment) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == moment) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getClockMoment(){
        return new Date();
    }

    Date getClockInstant(){
        return new Date();
    }

    void verifyClockStep(){
        long moment = System.currentTimeMillis();

        if (System.currentTimeMillis() < moment) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == moment) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void verifyClockSync(){
        long moment = System.currentTimeMillis();

        if (System.currentTimeMillis() < moment) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == moment) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloLast(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloMiddle(String[] args) {
        System.out.println("Hello");
    }

    void verifyClockRead(){
        long moment = System.currentTimeMillis();

        if (System.currentTimeMillis() < moment) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == moment) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void verifyClockGap(){
        long moment = System.currentTimeMillis();

        if (System.currentTimeMillis() < moment) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == moment) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getClockTick(){
        return new Date();
    }

    /**
     * Like the other static printers, it needs no Activity instance and writes exactly one line
     * per call.
     */
    public static void printHelloEnd(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Ten empty iterations, i from 0 to 9, with nothing read or written outside the loop variable.
     */
    void idleCycle(){
        for(int i=0;i<10;i++){}
    }

    void spinWheel(){
        for(int i=0;i<10;i++){}
    }

    void hold(){
        for(int i=0;i<10;i++){}
    }

    void delayTick(){
        for(int i=0;i<10;i++){}
    }

    void waitCycle(){
        for(int i=0;i<10;i++){}
    }

    void stallLoop(){
        for(int i=0;i<10;i++){}
    }

    void loopIdle(){
        for(int i=0;i<10;i++){}
    }

    void churn(){
        for(int i=0;i<10;i++){}
    }

    void marchLoop(){
        for(int i=0;i<10;i++){}
    }

    /**
     * Identical to the other loop methods; it returns after the tenth pass with no effect on the
     * Activity.
     */
    void rotateIdle(){
        for(int i=0;i<10;i++){}
    }

}
