/*
 * Groups small self-contained routines that print a fixed greeting, build Date objects for the
 * current instant, throw a checked exception wrapped in an unchecked one, compare successive
 * wall-clock readings, or run a ten-step loop with an empty body. The class declares no fields, so
 * no method depends on another or on call order, and each instance method works on any new
 * DemoHelper. Results reach the caller only through standard output, a returned Date, or a thrown
 * RuntimeException.
 */
package cn.telvofen.ui.measure;

import java.util.Date;

public class DemoHelper {

    /**
     * Writes the same text to standard output whatever is passed; args is never read, so null or
     * an empty array behaves the same. The signature matches main, but the JVM will not start a
     * program here because the name differs.
     */
    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Throws a checked Exception and converts it at once into a RuntimeException that keeps it as
     * the cause, so the method needs no throws clause; the wrapper's message becomes
     * "java.lang.Exception: Failed", while getCause().getMessage() returns "Failed".
     */
    void failWithWrap() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    void raiseWrapped() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    public static void printHey(String[] args) { System.out.println("Hello"); }

    void throwFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    /**
     * Each call allocates a new mutable Date set to the current wall-clock time in milliseconds,
     * so two results are equal only when both were taken within the same millisecond.
     */
    Date currentDate() {
        return new Date();
    }

    void triggerFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    Date createDate() {
        return new Date();
    }

    void forceFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    Date timeNow() {
        return new Date();
    }

    void signalFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    /**
     * Takes one reading as the reference and reads the clock again inside each test, so the branch
     * chosen depends on up to three separate readings.
     */
    void checkClockSteady() {
        long start = System.currentTimeMillis();
        // A second reading below the reference can only happen if the system clock was set back
        // between the two calls, because currentTimeMillis follows wall time rather than a
        // monotonic source.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            // For a reference of 1000, a second read of 1000 fails the first test; if the third
            // read then returns 1001, equality fails as well and the final branch prints, even
            // though the clock had not moved at the second read.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rethrowWrapped() {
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

    Date snapshotDate() {
        return new Date();
    }

    void abortWithError() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    void escalateFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    Date dateNow() {
        return new Date();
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

    Date todayDate() {
        return new Date();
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

    public static void printHi(String[] args) { System.out.println("Hello"); }

    Date stampDate() {
        return new Date();
    }

    void rethrowFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }


    void spinOnce() {
        // The semicolon right after the for header leaves the loop body empty, so the method
        // counts i from 0 to 9 and returns without any visible effect.
        for (int i = 0; i < 10; i++);
    }

    void idleTenTimes() {
        for (int i = 0; i < 10; i++);
    }

    void pauseLoop() {
        for (int i = 0; i < 10; i++);
    }

    void busyWait() {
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

    public static void printHello(String[] args) { System.out.println("Hello"); }

    void chainFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    void wrapFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    void propagateFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    /**
     * Prints the same fixed text as the other print methods; passing null for args is harmless
     * because the array is never touched.
     */
    public static void printWelcome(String[] args) { System.out.println("Hello"); }
}
