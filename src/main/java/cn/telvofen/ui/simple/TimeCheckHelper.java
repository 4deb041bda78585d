/*
 * Offers standalone methods built around the current time and a few small actions. Some create a
 * Date for now, and some take up to three System.currentTimeMillis readings and print whether the
 * clock seemed to go back, stand still or move on. Others run a ten-pass empty loop, always throw
 * a RuntimeException wrapping an Exception with message Failed, or, when static, print Hello.
 * There are no fields, so calls are independent and need no order.
 */
package cn.telvofen.ui.simple;

import java.util.Date;

public class TimeCheckHelper {

    /**
     * Cost is ten comparisons and increments of a local int; nothing is returned or printed.
     */
    void pauseA()
    {
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    /**
     * getTime() on the result gives the millisecond count the clock showed at construction, e.g.
     * 1000 if the clock read 1000.
     */
    Date getDateA() {
        return new Date();
    }

    /**
     * Callers get an unchecked exception on every call, so any code after a call to this method on
     * the same path is never reached.
     */
    void throwErrorA() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The conditions compare fresh reads rather than a stored second value, so each test may see a
     * different time.
     */
    void checkTimeA() {
        long time = System.currentTimeMillis();

        // Only true if the system clock was moved back between the two reads, e.g. time = 3000 and
        // this read gives 2995.
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            // Reached when the second read was not below time and the third equals it, e.g. all
            // three reads give 3000.
            System.out.println("Time stood still!");
        } else {
            // Taken when the third read differs from time, e.g. reads of 3000, 3000 and 3002.
            System.out.println("Ok, time still moving forward");
        }
    }


    /**
     * Static and ignores args, so it can be called as TimeCheckHelper.sayHelloA(null) with the
     * same output.
     */
    public static void sayHelloA(String[] args) {
        System.out.println("Hello");
    }


    void pauseE()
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


    void pauseF()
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



    void pauseG()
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


    void pauseH()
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


    void pauseI()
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

    void pauseJ()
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


    void pauseB()
    {
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    /**
     * Allocates a new Date on each call, so two results are equal only if their millisecond values
     * match.
     */
    Date getDateG() {
        return new Date();
    }


    void pauseD()
    {
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    Date getDateH() {
        return new Date();
    }

    Date getDateI() {
        return new Date();
    }

    Date getDateJ() {
        return new Date();
    }


    /**
     * The output line is the method's only effect; which line appears can vary from one call to
     * the next.
     */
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
        // time is the baseline: with time = 2000, reads of 2000 then 2003 take the else branch,
        // since the second read is not below 2000 and the third is not equal to it.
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
