/*
 * Holds small self-contained routines, and each does one of five things. It prints a fixed
 * greeting, returns a Date for the current moment, or compares repeated System.currentTimeMillis
 * readings and prints which way the clock moved. It can also throw a RuntimeException that wraps a
 * checked Exception, or run a ten-step loop with an empty body. The class declares no fields, so
 * the methods share no state and can be called in any order. The only effects they have are lines
 * on standard output and thrown exceptions.
 */
package cn.telvofen.ui.diagnostics;

import java.util.Date;

public class TimingProbeA {
    /**
     * Static, so no instance is needed. The printed line never depends on args, and a null array
     * is accepted because nothing reads it.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }

    public static void logHello(String[] args) {
        System.out.println("Hello");
    }

    public static void writeHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Never returns normally: every call ends with the RuntimeException thrown from the catch
     * block.
     */
    void raiseFailure() {
        try {
            // The checked Exception is thrown and caught inside the same method, so the method
            // needs no throws clause. Callers only ever see the unchecked wrapper.
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            // Passing the caught exception as the cause keeps it reachable through getCause().
            // RuntimeException(Throwable) also sets the wrapper's message to the cause's
            // toString(), which here is "java.lang.Exception: Failed".
            throw new RuntimeException(exception);
        }
    }

    Date fetchTimestamp() {
        // Each call allocates a new Date set to the current time in milliseconds since the epoch.
        // Two calls give distinct objects that may still hold equal times.
        return new Date();
    }

    void checkClockSkew() {
        // start is the first of up to three clock reads. Each comparison below calls
        // currentTimeMillis again instead of reusing one second sample.
        long start = System.currentTimeMillis();
        // currentTimeMillis follows the wall clock, which can be set backwards. So it is not
        // guaranteed to be monotonic, and this branch reports such a step.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate() {
        return new Date();
    }

    void throwFailure() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void failHard() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void signalFailure() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void wrapFailure() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void checkTimeFlow() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void compareClock() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void reportFailure() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void abortWithFailure() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    /**
     * Same result as fetchTimestamp and the other Date-returning methods here: a fresh Date for
     * the moment of the call.
     */
    Date now() {
        return new Date();
    }

    Date createDate() {
        return new Date();
    }

    Date makeDate() {
        return new Date();
    }

    Date newTimestamp() {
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

    Date captureDate() {
        return new Date();
    }

    void triggerFailure() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    public static void emitHello(String[] args) {
        System.out.println("Hello");
    }

    public static void outputHello(String[] args) {
        System.out.println("Hello");
    }

    public static void showHello(String[] args) {
        System.out.println("Hello");
    }

    public static void echoHello(String[] args) {
        System.out.println("Hello");
    }

    void spinIdle() {
        // Counts i from 0 to 9 with an empty body and returns once i reaches 10. It reads and
        // writes no state, so a call has no observable effect.
        for (int i = 0; i < 10; ++i) {
        }
    }

    void busyLoop() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void idleLoop() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void countToTen() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void spinBriefly() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void emptyLoop() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void loopTenTimes() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void idleSpin() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void burnCycles() {
        for (int i = 0; i < 10; ++i) {
        }
    }

    void waitBriefly() {
        for (int i = 0; i < 10; ++i) {
        }
    }
}
