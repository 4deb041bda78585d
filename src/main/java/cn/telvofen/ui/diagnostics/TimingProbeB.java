/*
 * Repeats the same self-contained routines: printing a fixed greeting, making current-time Date
 * objects, and comparing successive currentTimeMillis readings to print the clock's direction. It
 * also throws a RuntimeException around a checked Exception and runs empty ten-step loops. No
 * fields exist, so no method depends on another having run first, and calls from several threads
 * touch nothing shared. Output goes to System.out, whose println writes each whole line on its
 * own.
 */
package cn.telvofen.ui.diagnostics;

import java.util.Date;

public class TimingProbeB {
    /**
     * Static entry point that ignores its array argument. Every call writes exactly "Hello" plus
     * the platform line separator to standard output.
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

    /**
     * Prints exactly one of three messages per call, chosen by comparing fresh clock reads against
     * the starting read.
     */
    void checkClockSkew() {
        // Millisecond resolution makes equal readings common: reads taken within the same
        // millisecond return the same value.
        long start = System.currentTimeMillis();
        // Two reads are compared here, start and a new one. The branch runs only if the newer read
        // is strictly smaller, which happens only if the system clock was moved back between them.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            // Also covers the case where the third read is behind start, because the second test
            // checks only equality. Example: start = 5000, second read 5000, third read 4990 lands
            // here.
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Always throws; a caller that needs to keep going must catch RuntimeException.
     */
    void raiseFailure() {
        try {
            // Because the throw sits directly inside the try, control always passes straight to
            // the catch block.
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            // The wrapper's cause is the Exception with message "Failed". Stack traces show it
            // under a "Caused by" section.
            throw new RuntimeException(exception);
        }
    }

    void throwFailure() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    Date fetchTimestamp() {
        // The Date is created at call time and is mutable, so a caller that changes it with
        // setTime affects only its own copy.
        return new Date();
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

    Date currentDate() {
        return new Date();
    }

    void failHard() {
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

    Date now() {
        return new Date();
    }

    /**
     * Same three-way clock comparison as checkClockSkew. The name claims nothing the code
     * enforces: a single call only reports what it observed.
     */
    void verifyClockMonotonic() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date createDate() {
        return new Date();
    }

    void reportClockDirection() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date makeDate() {
        return new Date();
    }

    void rethrowFailure() {
        try {
            throw new Exception("Failed");
        }
        catch (Exception exception) {
            throw new RuntimeException(exception);
        }
    }

    void inspectClock() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date newTimestamp() {
        return new Date();
    }

    void testClock() {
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

    Date captureDate() {
        return new Date();
    }

    void watchClock() {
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

    void auditClock() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void logHello(String[] args) {
        System.out.println("Hello");
    }

    public static void writeHello(String[] args) {
        System.out.println("Hello");
    }

    public static void emitHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Ten iterations, i from 0 to 9, with nothing in the body. After the loop i is out of scope
     * and the method returns without a value.
     */
    void spinIdle() {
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
        // Same empty ten-step loop as the other loop methods here; no input changes the iteration
        // count.
        for (int i = 0; i < 10; ++i) {
        }
    }
}
