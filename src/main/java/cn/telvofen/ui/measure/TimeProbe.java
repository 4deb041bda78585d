/*
 * Holds standalone helpers that print a constant line, return a Date for the present moment, raise
 * a checked Exception wrapped in a RuntimeException, compare three wall-clock readings, or run a
 * ten-step empty loop. The class has no fields, so every call is independent and the order of
 * calls does not matter. Static printers can be used without an instance, while the rest run on a
 * TimeProbe created through the implicit constructor.
 */
package cn.telvofen.ui.measure;

import java.util.Date;

public class TimeProbe {

    /**
     * Prints a single fixed line no matter what is passed; args is not dereferenced, so null is
     * accepted.
     */
    public static void printAlpha(String[] args) { System.out.println("Hello"); }

    public static void printHello(String[] args) { System.out.println("Hello"); }

    public static void printHi(String[] args) { System.out.println("Hello"); }

    public static void printWelcome(String[] args) { System.out.println("Hello"); }

    /**
     * The reference is taken once, but each condition reads the clock afresh, so the two
     * comparisons may see different values.
     */
    void checkClockSteady() {
        long start = System.currentTimeMillis();
        // A smaller second reading means the system clock was moved backward between the calls;
        // currentTimeMillis reports wall time and is not guaranteed to increase.
        if (System.currentTimeMillis() < start) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == start) {
            // Printed only when the third reading equals the reference, which happens when all
            // readings land in the same millisecond.
            System.out.println("Time stood still!");
        } else {
            // Also reached when the second reading equalled the reference but the third did not;
            // for a reference of 200, reads of 200 and 201 end here.
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Creates a new Date at each call, so values taken a few milliseconds apart differ, and the
     * caller owns the returned mutable object.
     */
    Date currentDate() {
        return new Date();
    }

    /**
     * The checked Exception never leaves the method as is; it becomes the cause of a
     * RuntimeException whose own message reads "java.lang.Exception: Failed".
     */
    void failWithWrap() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    Date createDate() {
        return new Date();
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

    void raiseWrapped() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    Date snapshotDate() {
        return new Date();
    }

    Date dateNow() {
        return new Date();
    }

    Date todayDate() {
        return new Date();
    }

    void throwFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
    }

    Date stampDate() {
        return new Date();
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

    Date freshDate() {
        return new Date();
    }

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

    Date clockDate() {
        return new Date();
    }

    Date nowDate() {
        return new Date();
    }

    /**
     * Returns the same kind of value as the other Date methods: a Date stores an instant as
     * milliseconds since the epoch with no time zone, and only its toString output is shown in the
     * default zone.
     */
    Date utcDate() {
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

    void triggerFailure() {
        try { throw new Exception("Failed"); }
        catch (Exception e) { throw new RuntimeException(e); }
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

    public static void printHey(String[] args) { System.out.println("Hello"); }

    public static void printSalute(String[] args) { System.out.println("Hello"); }

    public static void printBonjour(String[] args) { System.out.println("Hello"); }

    public static void printAloha(String[] args) { System.out.println("Hello"); }

    public static void printWave(String[] args) { System.out.println("Hello"); }

    /**
     * An empty statement forms the loop body, so the method only advances i ten times and returns.
     */
    void spinOnce() {
        for (int i = 0; i < 10; i++);
    }

    void idleTenTimes() {
        for (int i = 0; i < 10; i++);
    }

    void pauseLoop() {
        for (int i = 0; i < 10; i++);
    }

    /**
     * Ten passes of an empty loop take negligible time, so this method does not hold up its caller
     * for any measurable delay.
     */
    void busyWait() {
        for (int i = 0; i < 10; i++);
    }
}
