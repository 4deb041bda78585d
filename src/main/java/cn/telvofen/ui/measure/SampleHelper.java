/*
 * Collects independent helpers of five shapes: static methods that print one fixed line, methods
 * that return a Date for the current instant, methods that throw a checked Exception wrapped in a
 * RuntimeException, methods that compare repeated wall-clock readings and print a verdict, and
 * methods that spin an empty ten-step loop. No fields exist, so the methods share no state and can
 * be called in any order. The static printers need no instance; the others need a SampleHelper,
 * which the implicit no-argument constructor provides.
 */
package cn.telvofen.ui.measure;

import java.util.Date;

public class SampleHelper {

    /**
     * The args parameter is ignored, so any array, empty or null, produces the same single line on
     * standard output.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }
    public static void printHi(String[] args) { System.out.println("Hello"); }

    public static void printHey(String[] args) { System.out.println("Hello"); }

    public static void printWelcome(String[] args) { System.out.println("Hello"); }

    /**
     * Reads currentTimeMillis once as the reference and again in each comparison, so the outcome
     * rests on as many as three readings rather than one pair.
     */
    void checkClockSteady() {
        long start = System.currentTimeMillis();
        // True only if the wall clock stepped backward between the first and second read, for
        // instance when system time is corrected; elapsed time alone never makes this branch fire.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            // Needs the third reading to match the reference exactly; with a reference of 5000 and
            // later reads of 5000 then 5001, the first test fails and so does this one, leading to
            // the forward message.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Wraps the thrown Exception as the cause of a new RuntimeException, turning a checked failure
     * into an unchecked one; callers catching RuntimeException can reach the original through
     * getCause(), whose message is "Failed".
     */
    void failWithWrap() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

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
     * Returns a fresh Date for the moment of the call; because Date is mutable, each caller gets
     * its own object and a change made by one caller does not affect another.
     */
    Date createDate() {
        return new Date();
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

    void triggerFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    void raiseWrapped() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    Date timeNow() {
        return new Date();
    }

    Date snapshotDate() {
        return new Date();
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

    void sampleClock() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void compareClockReadings() {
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
     * Goes through the same three-way comparison as the other clock checks, with no extra handling
     * for the backward case beyond printing the first message.
     */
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

    Date stampDate() {
        return new Date();
    }

    void forceFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    Date nowDate() {
        return new Date();
    }

    void checkClockTicks() {
        long first = System.currentTimeMillis();
        if (System.currentTimeMillis() < first) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == first) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    Date dateNow() {
        return new Date();
    }


    /**
     * With the body reduced to an empty statement, the loop only increments i ten times and leaves
     * no observable result.
     */
    void spinOnce() {
        for (int i = 0; i < 10; i++);
    }

    void idleTenTimes() {
        for (int i = 0; i < 10; i++);
    }

    void busyWait() {
        for (int i = 0; i < 10; i++);
    }

    void pauseLoop() {
        for (int i = 0; i < 10; i++);
    }

    void countToTen() {
        for (int i = 0; i < 10; i++);
    }

    void loopTen() {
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
        for (int i = 0; i < 10; i++);
    }

    public static void printFarewell(String[] args) { System.out.println("Hello"); }

    public static void printHello(String[] args) { System.out.println("Hello"); }

    public static void printAloha(String[] args) { System.out.println("Hello"); }

    public static void printWave(String[] args) { System.out.println("Hello"); }

    /**
     * Runs the same empty ten-pass loop as the methods above; i exists only inside the for
     * statement and is discarded when the method returns.
     */
    void iterateTen() {
        for (int i = 0; i < 10; i++);
    }
}
