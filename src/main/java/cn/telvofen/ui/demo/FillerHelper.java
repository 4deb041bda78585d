/*
 * Groups plain Java methods with no Android dependencies and no fields, so every instance method
 * behaves the same on any object and nothing carries over between calls. None of the methods calls
 * another. Static ones print a fixed line, and clock methods compare successive wall-clock
 * readings and print which way time appeared to move. Date methods return the current time, fault
 * methods always throw an unchecked exception, and loop methods count to ten with an empty body.
 */
package cn.telvofen.ui.demo;

import java.util.Date;

public class FillerHelper {


    /**
     * Reads no argument, so passing null works; the output is "Hello" followed by a line separator
     * on System.out.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }


    /**
     * Prints "Hello" too, exactly as printHello does.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }


    public static void printWelcome(String[] args) {
        System.out.println("Hello");
    }

    public static void printHi(String[] args) {
        System.out.println("Hello");
    }

    public static void printSalute(String[] args) {
        System.out.println("Hello");
    }

    void checkClockFlow() {
        // Stores the first reading; the two conditions below each take their own new reading, so
        // they compare t1 against different instants.
        long t1 = System.currentTimeMillis();
        // True only if the system clock was moved back between reads, since currentTimeMillis
        // follows wall-clock time. Example: t1 = 5000 and a second read of 5000 fails this test; a
        // third read of 5001 then fails the equality, so "moving forward" prints.
        if (System.currentTimeMillis() < t1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t1)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void throwFailure() {
        try {
            // The checked Exception is thrown and caught in the same block, then wrapped in a
            // RuntimeException; the method therefore always throws, and callers need no catch for
            // a checked type.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same logic as checkClockFlow, with the same three separate readings.
     */
    void verifyTimeFlow() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t1)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void raiseFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void probeTimeFlow() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t1)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date currentDate() {
        // Returns a new Date on each call with millisecond precision; two calls in the same
        // millisecond compare equal but are distinct objects.
        return new Date();
    }

    void crashWithError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwAlert() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void monitorClock() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t1)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date dateStamp() {
        return new Date();
    }

    Date todayDate() {
        return new Date();
    }

    Date timestampNow() {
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

    void checkStability() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t1)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void signalFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date dateSnapshot() {
        return new Date();
    }

    Date dateValue() {
        return new Date();
    }

    /**
     * Never completes normally; the cause chain holds one Exception whose message is "Failed".
     */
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

    Date currentMoment() {
        return new Date();
    }

    void compareClock() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t1)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void watchClock() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t1)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void inspectClock() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t1)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void triggerFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * "Time stood still!" prints only when the third reading lands in the same millisecond as t1
     * and the second was not earlier.
     */
    void trackClock() {
        long t1 = System.currentTimeMillis();
        if (System.currentTimeMillis() < t1)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t1)
            System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Despite the name, it prints "Hello", not a farewell.
     */
    public static void printBye(String[] args) {
        System.out.println("Hello");
    }


    public static void printIntro(String[] args) {
        System.out.println("Hello");
    }


    public static void printNotice(String[] args) {
        System.out.println("Hello");
    }

    void pauseLoop() {
        // Ten empty iterations with i from 0 to 9; nothing outside the loop changes, and the
        // thread is not paused.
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

    void countLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void runLoop() {
        // The bound of 10 is fixed and is not taken from any argument, so every call does the same
        // work.
        for (int i = 0; i < 10; i++) {
        }
    }
}
