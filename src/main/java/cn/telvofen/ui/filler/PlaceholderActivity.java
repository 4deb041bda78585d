/*
 * An Android Activity that does its real work only in onCreate, where it sets one layout resource
 * as its content. The rest of the class consists of independent helpers with no shared fields and
 * no required call order. Static methods print a fixed greeting and ignore their argument. Date
 * getters return the current time, and the clock comparisons print one of three lines based on
 * repeated System.currentTimeMillis reads. The signal methods always throw a wrapped exception,
 * and the count methods loop ten times without effect.
 */
package cn.telvofen.ui.filler;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class PlaceholderActivity extends Activity {

    /**
     * args is never read, so passing null is the same as passing an empty array; the output lands
     * in logcat because Android redirects System.out there.
     */
    public static void printHelloAlpha(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloBeta(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloGamma(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloDelta(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloEpsilon(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloZeta(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Always throws: the Exception created in the try block is caught immediately and rethrown as
     * a RuntimeException with that Exception as its cause, so the caller sees an unchecked failure
     * whose getCause().getMessage() is "Failed".
     */
    void signalWrapped(){
        try{
            throw new Exception("Failed");
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new Date on every call, so results are never shared between callers; its value is
     * the wall-clock time in milliseconds at the moment of the call.
     */
    Date getMarkDate(){
        return new Date();
    }

    Date getMarkNow(){
        return new Date();
    }

    Date getMarkStamp(){
        return new Date();
    }

    void signalNested(){
        try{
            throw new Exception("Failed");
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * reference is the first clock reading; each comparison below takes its own fresh reading, so
     * the equality branch is tested against a third read, not the second.
     */
    void compareClockLive(){
        long reference = System.currentTimeMillis();

        // This branch is reachable only if the wall clock is moved backwards between reads, e.g.
        // reference 7000 and a later read of 6990, since currentTimeMillis is not monotonic.
        if (System.currentTimeMillis() < reference) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == reference) {
            // Printed only when both later reads fall in the same millisecond as reference; with
            // millisecond resolution this is common on a fast device, e.g. reads 2000, 2000, 2000.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void signalChained(){
        try{
            throw new Exception("Failed");
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }

    Date getMarkValue(){
        return new Date();
    }

    void compareClockFrozen(){
        long reference = System.currentTimeMillis();

        if (System.currentTimeMillis() < reference) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == reference) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date getMarkMoment(){
        return new Date();
    }

    void compareClockMoving(){
        long reference = System.currentTimeMillis();

        if (System.currentTimeMillis() < reference) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == reference) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

     @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must stay before setContentView and must not be removed, since Android throws when an
        // Activity's onCreate does not call through to the superclass.
        super.onCreate(savedInstanceState);
        // Resolved through the R class of com.dravanex.weight_health, so renaming or deleting that
        // layout breaks compilation here.
        setContentView(R.layout.telvofen_cn_telvofen_ui_cvzmtnb39_activity_vmmauc2);
    }

    void compareClockSteady(){
        long reference = System.currentTimeMillis();

        if (System.currentTimeMillis() < reference) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == reference) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void signalTrapped(){
        try{
            throw new Exception("Failed");
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }

    void compareClockShift(){
        long reference = System.currentTimeMillis();

        if (System.currentTimeMillis() < reference) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == reference) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void compareClockHold(){
        long reference = System.currentTimeMillis();

        if (System.currentTimeMillis() < reference) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == reference) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void signalRelay(){
        try{
            throw new Exception("Failed");
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }

    Date getMarkInstant(){
        return new Date();
    }

    void signalEscalate(){
        try{
            throw new Exception("Failed");
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }

    /**
     * Static and state-free, so calling it any number of times, from any thread, prints one
     * "Hello" line per call.
     */
    public static void printHelloEta(String[] args) {
        System.out.println("Hello");
    }

    Date getMarkTick(){
        return new Date();
    }

    void signalBubble(){
        try{
            throw new Exception("Failed");
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }

    void signalPropagate(){
        try{
            throw new Exception("Failed");
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }

    void compareClockTrack(){
        long reference = System.currentTimeMillis();

        if (System.currentTimeMillis() < reference) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == reference) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void compareClockSample(){
        long reference = System.currentTimeMillis();

        if (System.currentTimeMillis() < reference) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == reference) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHelloTheta(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloKappa(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloIota(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Counts i from 0 to 9 with an empty body and returns; it has no inputs, outputs or side
     * effects.
     */
    void countIdle(){
        for(int i=0;i<10;i++){}
    }

    void countDown(){
        for(int i=0;i<10;i++){}
    }

    void countUp(){
        for(int i=0;i<10;i++){}
    }

    void countPause(){
        for(int i=0;i<10;i++){}
    }

    void countSpin(){
        for(int i=0;i<10;i++){}
    }

    void countWait(){
        for(int i=0;i<10;i++){}
    }

    void countStall(){
        // Same fixed ten iterations as the other count methods; changing the bound only changes
        // how long the empty loop runs.
        for(int i=0;i<10;i++){}
    }

}
