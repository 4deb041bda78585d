/*
 * Holds the same kinds of independent methods as the other classes in this package, in a different
 * order: static "Hello" printers, Date getters, clock checks that print one of three lines,
 * methods that always throw, and empty counting loops. No fields are declared and no method calls
 * another, so there is no shared state and no required call order; each method's effect is limited
 * to its return value, its printed line or its thrown exception.
 */
package cn.telvofen.ui.pzrhvgb32;

import java.util.Date;

/**
 * Instances hold nothing, so creating one per call or sharing one gives the same behaviour.
 */
public class ProbeB {

    /**
     * Ignores args entirely; a null or empty array behaves the same as any other.
     */
    public static void greetBeta(String[] args) {
        System.out.println("Hello");
    }

    public static void greetEpsilon(String[] args) {
        System.out.println("Hello");
    }

    public static void greetZeta(String[] args) {
        System.out.println("Hello");
    }

    public static void greetEta(String[] args) {
        System.out.println("Hello");
    }

    public static void greetTheta(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Returns a new mutable Date for the moment of the call; Date.toString on the result formats
     * it in the device's default time zone.
     */
    Date currentDate1() {
        return new Date();
    }

    /**
     * Compares start with two later readings taken separately. Example: start = 5000, second
     * reading 5000, third reading 5000 prints the stood-still line; a third reading of 5001
     * instead prints the forward line.
     */
    void checkClock1() {
        long start = System.currentTimeMillis();
        // Only a system clock set backwards between the first two readings makes this test true.
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
        {
            // Also covers a third reading below start, since only exact equality is tested before
            // this branch.
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock2() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Wrapping with new RuntimeException(e) keeps e as the cause, so a printed stack trace shows
     * both exceptions, with the Failed message under the Caused by section.
     */
    void raiseFailure1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void greetGamma(String[] args) {
        System.out.println("Hello");
    }

    public static void greetAlpha(String[] args) {
        System.out.println("Hello");
    }

    void checkClock3() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock4() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Exactly ten iterations of an empty body; no value leaves the method.
     */
    void spin1() {
        int i;
        for (i = 0; i < 10; i++)
            ;
    }

    void raiseFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same body as checkClock1; its only result is the printed line, nothing is returned.
     */
    void checkClock10() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock11() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock12() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * One-line form of currentDate1 with identical behaviour.
     */
    Date currentDate5() {return new Date();}

    void spin2() {
        int i;
        for (i = 0; i < 10; i++)
            ;
    }

    void spin3() {
        int i;
        for (i = 0; i < 10; i++)
            ;
    }

    void raiseFailure5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailure6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailure7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The bound 10 is a literal, so every call does the same fixed amount of counting regardless
     * of input or state.
     */
    void spin4() {
        int i;
        for (i = 0; i < 10; i++)
            ;
    }

    void checkClock5() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Like the other raiseFailure methods it never completes, so a caller's statements following
     * the call never run unless they sit after a catch that handles the RuntimeException.
     */
    void raiseFailure8() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spin5() {
        int i;
        for (i = 0; i < 10; i++)
            ;
    }

    void checkClock6() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock7() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock8() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Each branch calls println once, so one line appears per call whichever comparison succeeds.
     */
    void checkClock9() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spin6() {
        int i;
        for (i = 0; i < 10; i++)
            ;
    }

    void spin7() {
        int i;
        for (i = 0; i < 10; i++)
            ;
    }

    Date currentDate2() {return new Date();}

    Date currentDate3() {return new Date();}

    Date currentDate4() {return new Date();}

    /**
     * Static, so it runs without creating a ProbeB; it writes "Hello" and a line separator to
     * System.out.
     */
    public static void greetDelta(String[] args) {
        System.out.println("Hello");
    }

}
