/*
 * Groups small standalone routines that print a greeting, build Date objects for the current
 * moment, compare successive clock readings, spin empty loops, and raise wrapped exceptions. No
 * method reads or writes a field, so the class holds no state and its methods can be called in any
 * order or on any instance without affecting one another. The static greeting methods need no
 * instance, while the rest are package-private instance methods. Console output goes to
 * System.out. The failure methods end every call by throwing an unchecked exception, so nothing
 * that follows such a call in the same block runs unless the caller catches it.
 */
package cn.telvofen.ui.probe;

import java.util.Date;

public class TimeProbe {
    /**
     * Static, so it runs without an instance. The args array is never read, so null or empty input
     * makes no difference, and each call writes Hello plus the line separator to System.out.
     */
    public static void greetMore(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The loop has an empty body: i runs from 0 through 9, the test fails at 10, and the method
     * returns with no output and no change to any state.
     */
    void idle1() {
        for (int i = 0; i < 10; i++);
    }

    void idle2() {
        for (int i = 0; i < 10; i++);
    }

    /**
     * Each call builds a new Date set to the current time in milliseconds since the epoch. Two
     * calls therefore return distinct mutable objects that a caller may change without affecting
     * the other.
     */
    Date nowDate1() {
        return new Date();
    }

    /**
     * Compares a saved clock reading with later ones and prints exactly one of three messages. The
     * outcome depends on wall-clock timing, so repeated runs can print different lines.
     */
    void checkClock1() {
        // t is read once. Each comparison below makes its own fresh call rather than reusing a
        // single second reading.
        long t = System.currentTimeMillis();
        // currentTimeMillis follows the system wall clock, which can be set backwards, so a later
        // reading below t is possible and selects this branch.
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            // Reached when the third reading differs from t, higher or lower. With t = 1000 and
            // readings of 1000 then 1001, this line prints even though the first later reading
            // matched t.
            System.out.println("Ok, time still moving forward");
        }
    }

    void idle3() {
        for (int i = 0; i < 10; i++);
    }

    /**
     * Same body as greetMore: static, args ignored, one Hello line per call.
     */
    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same three-way clock comparison as checkClock1, with the same dependence on how many
     * milliseconds pass between its three calls.
     */
    void checkClock2() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock3() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void greetAgain(String[] args) {
        System.out.println("Hello");
    }

    Date nowDate2() {
        return new Date();
    }

    void checkClock4() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock5() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock6() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date nowDate3() {
        return new Date();
    }

    void checkClock7() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Every call throws. The checked Exception created in the try is caught at once and rethrown
     * wrapped in a RuntimeException, so the method needs no throws clause and never returns
     * normally.
     */
    void throwFailure1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // The wrapper keeps the original as its cause, so callers can reach the Failed message
            // through getCause(). The wrapper's own message is the cause's toString.
            throw new RuntimeException(e);
        }
    }

    /**
     * Behaves like throwFailure1. Each invocation builds fresh exception objects, so the recorded
     * stack traces point at this method.
     */
    void throwFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date nowDate4() {
        return new Date();
    }

    void throwFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date nowDate5() {
        return new Date();
    }

    void throwFailure5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date nowDate6() {
        return new Date();
    }

    void throwFailure7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Another independent copy of the clock comparison. It shares no state with the other
     * checkClock methods, so their results cannot influence each other.
     */
    void checkClock8() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailure8() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure9() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkClock9() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock10() {
        long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == t) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void throwFailure10() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure11() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * No cache is kept, so each call reflects the clock at the moment it runs.
     */
    Date nowDate7() {
        return new Date();
    }

    void throwFailure12() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure13() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure14() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure15() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date nowDate8() {
        return new Date();
    }

    /**
     * Like the other failure methods, this throws on every call, so any caller gets a
     * RuntimeException unless it catches one.
     */
    void throwFailure16() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

}
