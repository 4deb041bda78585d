/*
 * Plain class without fields that bundles independent helpers: Date factories for the current
 * time, clock-order checks that print one of three messages, methods that always fail with a
 * RuntimeException wrapping a checked Exception, static greeting printers, and empty counting
 * loops. Nothing is stored between calls, so no call depends on what ran before it; only the clock
 * checks depend on outside input, the system wall clock.
 */
package cn.telvofen.ui.demo2;

import java.util.Date;

public class ClockProbe {

    /**
     * Prints through System.out, so the text goes wherever standard output is routed; args is
     * ignored.
     */
    public static void logHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Nothing is cached: a new Date with the present time is built on each call.
     */
    Date getBootDate() {
        return new Date();
    }

    Date getEventDate() {
        return new Date();
    }

    void crashWithException() {
        try {
            // The thrown Exception never escapes as a checked type: the catch directly below it
            // takes it and rethrows it as the cause of a RuntimeException, so a stack trace shows
            // both.
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void forceFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getNowDate() {
        return new Date();
    }

    void checkClockDirection() {
        // With a baseline of 5000 ms, a next read of 4998 prints the time-travelling line, reads
        // of 5000 then 5000 print the standing-still line, and a read of 5003 prints the forward
        // line.
        long initialClockMillis = System.currentTimeMillis();
        // Uses strict less-than, so a reading equal to the baseline is left for the equality test
        // below.
        if (System.currentTimeMillis() < initialClockMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == initialClockMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void detectTimeTravel() {
        long initialClockMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < initialClockMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == initialClockMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void escalateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwWrappedFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void signalWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date getTimestamp() {
        return new Date();
    }

    Date getCreatedAt() {
        return new Date();
    }

    void wrapAndRethrow() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseWrappedError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void abortWithError() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void verifyClockFlow() {
        long initialClockMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < initialClockMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == initialClockMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failWithRuntime() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void monitorClockOrder() {
        long initialClockMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < initialClockMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == initialClockMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void triggerFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void propagateFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void inspectClockDrift() {
        long initialClockMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < initialClockMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == initialClockMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeStillness() {
        long initialClockMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < initialClockMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == initialClockMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportFailure() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Callers that want to handle this failure must catch RuntimeException and inspect getCause(),
     * whose message is "Failed".
     */
    void raiseRuntimeFault() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void compareClockTicks() {
        long initialClockMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < initialClockMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == initialClockMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Date is mutable, but no reference is kept here, so a caller that changes the result with
     * setTime affects only its own object.
     */
    Date getSystemDate() {
        return new Date();
    }

    /**
     * Static, so it can be called as ClockProbe.announceHello(null) without creating an instance;
     * the null array is never touched.
     */
    public static void announceHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloWorld(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Ten iterations with no body: i runs from 0 to 9, the loop ends when i reaches 10, and
     * nothing is left behind.
     */
    void runTenCycles() {
        for (int i = 0; i < 10; i++) {}
    }

    void pauseLoop() {
        for (int i = 0; i < 10; i++) {}
    }

    void stallCycle() {
        for (int i = 0; i < 10; i++) {}
    }

    void spinIdle() {
        for (int i = 0; i < 10; i++) {}
    }

    void waitBriefly() {
        for (int i = 0; i < 10; i++) {}
    }

    void tickTen() {
        for (int i = 0; i < 10; i++) {}
    }

    void countToTen() {
        for (int i = 0; i < 10; i++) {}
    }

    void burnCycles() {
        for (int i = 0; i < 10; i++) {}
    }

    void idleSpin() {
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Like the other loop helpers it takes no input and returns nothing, so its bound of 10 is the
     * only thing that can change its behaviour.
     */
    void spinCycle() {
        for (int i = 0; i < 10; i++) {}
    }
}
