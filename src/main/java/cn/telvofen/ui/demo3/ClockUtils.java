/*
 * Bundles small standalone helpers that share no fields and need no call order. The public static
 * methods print a fixed greeting to standard output. The instance methods return the current time
 * as a Date, count through a bodiless loop, throw a wrapped exception, or compare successive clock
 * readings. Each method touches only its own locals, System.out and the system clock, so any one
 * can be called by itself, any number of times, with the same behaviour.
 */
package cn.telvofen.ui.demo3;

import java.util.Date;

/**
 * The getDate, spinLoop, failAction and checkClock methods carry no access modifier, so only
 * classes in this package can call them, and only through an instance; the printHello methods need
 * neither.
 */
public class ClockUtils {

    /**
     * args is never read, so null, an empty array or any contents give the same single line: Hello
     * plus the platform line separator.
     */
    public static void printHello1(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello2(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello3(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello4(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello5(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello6(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello7(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello8(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello9(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello10(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello11(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello12(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello13(String[] args) {
        System.out.println("Hello");
    }
    // 获取当前时间的方法
    Date getDate1() {
        // Each call builds a fresh Date holding the current time to the millisecond; the object is
        // mutable, so a caller that changes it with setTime affects no other call's result.
        return new Date();
    }

    Date getDate2() {
        return new Date();
    }

    Date getDate3() {
        return new Date();
    }

    Date getDate4() {
        return new Date();
    }

    Date getDate5() {
        return new Date();
    }

    Date getDate6() {
        return new Date();
    }

    Date getDate7() {
        return new Date();
    }

    Date getDate8() {
        return new Date();
    }

    Date getDate9() {
        return new Date();
    }

    Date getDate10() {
        return new Date();
    }

    Date getDate11() {
        return new Date();
    }

    Date getDate12() {
        return new Date();
    }

    void spinLoop1() {
        // Runs ten passes, with i going 0 through 9 and an empty body; i lives only inside the
        // loop, so the method returns nothing and leaves no state behind.
        for (int i = 0; i < 10; i++) {
            // 空循环
        }
    }

    void spinLoop2() {
        for (int i = 0; i < 10; i++) {
            // 空循环
        }
    }

    void spinLoop3() {
        for (int i = 0; i < 10; i++) {
            // 空循环
        }
    }

    void spinLoop4() {
        for (int i = 0; i < 10; i++) {
            // 空循环
        }
    }

    void spinLoop5() {
        for (int i = 0; i < 10; i++) {
            // 空循环
        }
    }

    void spinLoop6() {
        for (int i = 0; i < 10; i++) {
            // 空循环
        }
    }
    // 异常处理方法
    void failAction1() {
        // The try block throws on every call, so the catch always runs and the method never
        // returns normally.
        try {
            // 模拟异常
            throw new Exception("Failed");
        } catch(Exception e) {
            // Wrapping lets the checked Exception leave without a throws clause; the caller gets a
            // RuntimeException whose getCause() is the Exception with message Failed and whose own
            // getMessage() is java.lang.Exception: Failed.
            throw new RuntimeException(e);
        }
    }
    void failAction2() {
        try {
            // 模拟异常
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    // 判断时间流逝的方法
    void checkClock1() {
        long startTime = System.currentTimeMillis();

        // This is a second clock read; currentTimeMillis follows the wall clock, so it comes out
        // below startTime only if the system time is set back between the two reads.
        if(System.currentTimeMillis() < startTime) {
            // 时间倒流
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            // This is a third, separate read: with startTime 1000, a second read of 1000 and a
            // third of 1001, neither test passes and the forward message prints, so the chosen
            // line depends on when each read lands.
            System.out.println("Time stood still!");
        } else {
            // 时间正常流逝
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock2() {
        long startTime = System.currentTimeMillis();

        if(System.currentTimeMillis() < startTime) {
            // 时间倒流
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            // 时间正常流逝
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock3() {
        long startTime = System.currentTimeMillis();

        if(System.currentTimeMillis() < startTime) {
            // 时间倒流
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            // 时间正常流逝
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock4() {
        long startTime = System.currentTimeMillis();

        if(System.currentTimeMillis() < startTime) {
            // 时间倒流
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            // 时间正常流逝
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock5() {
        long startTime = System.currentTimeMillis();

        if(System.currentTimeMillis() < startTime) {
            // 时间倒流
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            // 时间正常流逝
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock6() {
        long startTime = System.currentTimeMillis();

        if(System.currentTimeMillis() < startTime) {
            // 时间倒流
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            // 时间正常流逝
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock7() {
        long startTime = System.currentTimeMillis();

        if(System.currentTimeMillis() < startTime) {
            // 时间倒流
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            // 时间正常流逝
            System.out.println("Ok, time still moving forward");
        }
    }
}
