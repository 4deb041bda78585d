/*
 * Offers more of the same independent methods: twelve Date getters, static methods that print
 * "Hello", clock checks, always-throwing methods and empty loops. It declares no fields and its
 * methods do not call one another, so calls may happen in any order without affecting each other.
 */
package cn.telvofen.ui.pzrhvgb32;

import java.util.Date;

public class ProbeC {

    /**
     * Each getter returns a distinct Date, so comparing two results with == is false even when
     * equals is true for the same millisecond.
     */
    Date currentDate1() {return new Date();}

    Date currentDate2() {return new Date();}

    Date currentDate5() {return new Date();}

    Date currentDate6() {return new Date();}

    Date currentDate7() {return new Date();}

    Date currentDate8() {return new Date();}

    Date currentDate9() {return new Date();}

    Date currentDate10() {return new Date();}

    Date currentDate11() {return new Date();}

    Date currentDate12() {return new Date();}

    /**
     * Writes "Hello" once per call and returns; the array argument is not touched.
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

    /**
     * Three separate wall-clock reads decide the printed line: a second read below start prints
     * the first message, a third read equal to start prints the second, anything else prints the
     * third.
     */
    void checkClock1() {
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

    public static void greetEpsilon(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The checked Exception cannot leave the method as it is, so it is wrapped; callers see only a
     * RuntimeException carrying it as the cause.
     */
    void raiseFailure1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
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

    Date currentDate3() {return new Date();}

    Date currentDate4() {return new Date();}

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

    public static void greetDelta(String[] args) {
        System.out.println("Hello");
    }

    public static void greetZeta(String[] args) {
        System.out.println("Hello");
    }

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

    /**
     * Counts from 0 to 10 with nothing in the loop body, returning after ten passes.
     */
    void spin1() {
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
     * Public and static like the other greet methods, so callers outside the package can use it
     * through the class name.
     */
    public static void greetMu(String[] args) {
        System.out.println("Hello");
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
     * As with spin1, every call does the same work, since no field or argument feeds the loop.
     */
    void spin6() {
        int i;
        for (i = 0; i < 10; i++)
            ;
    }

    public static void greetNu(String[] args) {
        System.out.println("Hello");
    }

    public static void greetTheta(String[] args) {
        System.out.println("Hello");
    }

    public static void greetIota(String[] args) {
        System.out.println("Hello");
    }

    public static void greetKappa(String[] args) {
        System.out.println("Hello");
    }

    public static void greetLambda(String[] args) {
        // Its output is identical to that of every other greet method, so the log line alone
        // cannot tell which one ran.
        System.out.println("Hello");
    }
}
