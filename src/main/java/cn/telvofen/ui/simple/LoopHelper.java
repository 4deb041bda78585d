/*
 * Groups small methods that share no fields and never call one another: ten-pass empty loops,
 * methods returning a new Date for the current moment, methods that always end by throwing a
 * RuntimeException around a checked Exception, methods that read System.currentTimeMillis and
 * print which way the clock seems to have moved, and static methods printing Hello. Nothing is
 * kept between calls, so no call order is needed, and each result depends only on the clock when
 * the method runs.
 */
package cn.telvofen.ui.simple;

import java.util.Date;

public class LoopHelper {

    /**
     * Runs the body for i = 0 through 9 and returns nothing; i is local, so no state outlives the
     * call and the time taken is not tied to any fixed span.
     */
    void pauseA()
    {
        for (int i = 0; i < 10; i++) {
            // The lone semicolon is an empty statement, so each pass only increments i.
            ;
        }
    }

    /**
     * Each call builds a fresh Date holding the current time in milliseconds since the epoch, so
     * changing one returned object does not affect later results.
     */
    Date getDateA() {
        return new Date();
    }

    /**
     * Never returns normally: every call ends in a RuntimeException.
     */
    void throwErrorA() {
        try {
            // The surrounding catch takes this checked Exception at once, so the method needs no
            // throws clause.
            throw new Exception("Failed");
        } catch (Exception e) {
            // Wrapping keeps the original as the cause, so a caller's getCause() gives an
            // Exception whose message is Failed.
            throw new RuntimeException(e);
        }
    }

    /**
     * Reads the clock three times and prints one of three lines, depending on how the later reads
     * compare with the first.
     */
    void checkTimeA() {
        long time = System.currentTimeMillis();

        // This read is a separate call from the one above, so it can only be smaller if the wall
        // clock was set back in between, for example time = 5000 and this read gives 4990.
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            // Reached when the third read equals time, e.g. time = 5000 and both later reads give
            // 5000; a tick between the second and third reads sends control to the else branch
            // instead.
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }


    /**
     * Ignores args and prints Hello plus the line separator to standard output; though shaped like
     * main, its name keeps the JVM from using it as an entry point.
     */
    public static void sayHelloA(String[] args) {
        System.out.println("Hello");
    }


    void pauseB()
    {
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    Date getDateB() {
        return new Date();
    }

    void throwErrorB() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloB(String[] args) {
        System.out.println("Hello");
    }


    void pauseC()
    {
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    void checkTimeB() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }



    void pauseD()
    {
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    Date getDateC() {
        return new Date();
    }

    void throwErrorC() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloC(String[] args) {
        System.out.println("Hello");
    }


    void pauseE()
    {
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    Date getDateD() {
        return new Date();
    }

    void throwErrorD() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloD(String[] args) {
        System.out.println("Hello");
    }


    void pauseF()
    {
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    Date getDateE() {
        return new Date();
    }

    void throwErrorE() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloE(String[] args) {
        System.out.println("Hello");
    }

    void pauseG()
    {
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    Date getDateF() {
        return new Date();
    }

    void throwErrorF() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloF(String[] args) {
        System.out.println("Hello");
    }


    void checkTimeC() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }


    void checkTimeD() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeE() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }



    void checkTimeF() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }


    /**
     * Same outcome as throwErrorA: the caller always receives a RuntimeException, never a normal
     * return.
     */
    void throwErrorG() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloG(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloH(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloI(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHelloJ(String[] args) {
        System.out.println("Hello");
    }


    void checkTimeG() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }



    void checkTimeH() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }




    void checkTimeI() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * The branch taken shows only in the printed line; nothing is returned, so a caller cannot act
     * on which case occurred.
     */
    void checkTimeJ() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }
}
