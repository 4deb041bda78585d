/*
 * Groups small independent methods with no fields and no calls between them: Date getters
 * returning a fresh instance per call, static methods that print "Hello", methods that always
 * throw an unchecked wrapper of a checked exception, clock checks comparing successive wall-clock
 * readings, and counting loops with an empty body. Nothing depends on call order, and since the
 * class has no state, concurrent calls cannot interfere beyond interleaving their printed lines.
 */
package cn.telvofen.ui.pzrhvgb32;

import java.util.Date;

/**
 * Has only the implicit no-argument constructor, so instances carry no data and the instance
 * methods behave the same on any instance.
 */
public class ProbeA {

    /**
     * Written on one line but the same as the longer forms: a new Date at the current millisecond
     * on every call.
     */
    Date currentDate1() {return new Date();}
Date currentDate2() {return new Date();}
Date currentDate3() {return new Date();}
Date currentDate4() {return new Date();}
Date currentDate5() {return new Date();}
Date currentDate6() {return new Date();}
Date currentDate7() {return new Date();}

    /**
     * Needs no instance; the String[] parameter is ignored, so any value including null works.
     */
    public static void greetAlpha(String[] args) {
        System.out.println("Hello");
    }

    public static void greetBeta(String[] args) {
        System.out.println("Hello");
    }

    public static void greetGamma(String[] args) {
        System.out.println("Hello");
    }

    public static void greetDelta(String[] args) {
        System.out.println("Hello");
    }

    public static void greetEpsilon(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The throw and the catch sit in the same try statement, so the catch clause always runs and
     * the method always ends by throwing a RuntimeException whose cause is the Exception created
     * here.
     */
    void raiseFailure1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    /**
     * Reads the clock into start, then once or twice more. If the second reading is below start it
     * prints the time-travel line; otherwise a third reading decides between equal and later, so a
     * clock stepping back between the second and third readings also lands in the final branch.
     */
    void checkClock1() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
        {
            // Reached for any third reading other than start, whether greater or smaller.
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

    /**
     * Same body as the other greet methods; being public and static it is reachable from outside
     * the package without an instance.
     */
    public static void greetEta(String[] args) {
        System.out.println("Hello");
    }

    void raiseFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    /**
     * Declares i outside the loop header, yet i is still local and discarded on return; the loop
     * makes exactly ten increments and nothing else.
     */
    void spin1() {
        int i;
        for (i = 0; i < 10; i++)
            ;
    }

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

    void spin4() {
        int i;
        for (i = 0; i < 10; i++)
            ;
    }

    void spin5() {
        int i;
        for (i = 0; i < 10; i++)
            ;
    }

    /**
     * Same three-reading check as checkClock1; every branch prints, so each call writes exactly
     * one line to System.out.
     */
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

    /**
     * Prints through System.out.println, which adds the platform line separator after "Hello".
     */
    public static void greetZeta(String[] args) {
        System.out.println("Hello");
    }

    void raiseFailure7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailure8() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailure9() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailure10() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailure11() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Last of the throwing methods; like the others it creates a new exception pair on each call,
     * so the stack trace points to this method.
     */
    void raiseFailure12() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
