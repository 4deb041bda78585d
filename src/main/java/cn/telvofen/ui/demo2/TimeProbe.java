/*
 * Groups small helpers that share no fields and can be called in any order. They include fixed
 * ten-step counting loops, static printers that write "Hello" to standard output, and clock checks
 * that compare successive System.currentTimeMillis readings. There are also factories for the
 * current Date and methods that raise a wrapped exception. Each method's result depends only on
 * the clock or on constants, so calling one never changes what another does.
 */
package cn.telvofen.ui.demo2;

import java.util.Date;

/**
 * Holds no state, so an instance from the default constructor is ready for any instance method,
 * and the static methods need no instance at all.
 */
public class TimeProbe {
    /**
     * Counts a local from 0 while it is below 10, so the body runs exactly ten times and the
     * method returns with nothing stored; each spin loop below behaves the same way.
     */
    void spinLoopOne() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopTwo() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopThree() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopFour() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopFive() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopSix() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopSeven() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopEight() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopNine() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    /**
     * The args parameter is never read, so any array, empty or null, gives the same single "Hello"
     * line.
     */
    public static void printHelloOne(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloThree(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFour(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFive(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Takes the first reading, then each condition takes a fresh one. With now = 1000, a second
     * read of 1000 skips the first branch and a third read of 1001 fails the equality test, so the
     * forward message prints even though the clock had not moved at the second read.
     */
    void checkClockOne() {
        long now = System.currentTimeMillis();
        // This branch can fire only if the wall clock is set back between reads, since
        // currentTimeMillis follows system time rather than a monotonic source.
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Returns a new Date holding the instant of the call, so two calls give distinct objects that
     * may still hold equal millisecond values.
     */
    Date getDateOne() {
        return new Date();
    }

    /**
     * Never returns normally: the checked Exception is caught at once and rethrown inside an
     * unchecked RuntimeException, so callers need no throws clause and can reach the "Failed"
     * message through getCause().
     */
    void throwFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printHelloSix(String[] args) {
        System.out.println("Hello");
    }

    void checkClockTwo() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date getDateTwo() {
        return new Date();
    }

    void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printHelloSeven(String[] args) {
        System.out.println("Hello");
    }

    void checkClockThree() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date getDateThree() {
        return new Date();
    }

    void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printHelloEight(String[] args) {
        System.out.println("Hello");
    }

    void checkClockFour() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date getDateFour() {
        return new Date();
    }

    void throwFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printHelloNine(String[] args) {
        System.out.println("Hello");
    }

    void checkClockFive() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date getDateFive() {
        return new Date();
    }

    void throwFailureFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printHelloTen(String[] args) {
        System.out.println("Hello");
    }

    void checkClockSix() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date getDateSix() {
        return new Date();
    }

    void throwFailureSix() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    public static void printHelloEleven(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloTwelve(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloThirteen(String[] args) {
        System.out.println("Hello");
    }

}
