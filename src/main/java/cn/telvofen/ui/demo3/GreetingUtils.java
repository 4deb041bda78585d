/*
 * Holds the same kinds of standalone helpers as the other utility classes in this package: static
 * greeting printers, current-time getters, a ten-pass counting loop, methods that always end in an
 * unchecked exception, and clock comparisons that print one of three messages. Nothing is stored
 * in fields, so the order of calls never changes a result; only the clock and standard output
 * connect one call to the next.
 */
package cn.telvofen.ui.demo3;

import java.util.Date;

public class GreetingUtils {

    /**
     * The String[] parameter matches the shape of a main method, but the JVM starts programs only
     * at a method named main, so this runs only when code calls it directly.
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

    /**
     * println writes Hello and then the line separator to whatever stream System.out currently
     * points at, so an earlier System.setOut call redirects this output.
     */
    public static void printHello12(String[] args) {
        System.out.println("Hello");
    }
    // 获取当前时间的方法
    Date getDate1() {
        // A Date keeps a millisecond count from the epoch and no time zone; the JVM default zone
        // is applied only when it is formatted, for example by toString.
        return new Date();
    }

    Date getDate2() {
        return new Date();
    }

    Date getDate3() {
        return new Date();
    }


    void spinLoop1() {
        // The bound 10 is a constant and i stays between 0 and 10, so the counter cannot overflow
        // and the loop always finishes after ten increments.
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

    void spinLoop7() {
        for (int i = 0; i < 10; i++) {
            // 空循环
        }
    }
    // 异常处理方法
    void failAction1() {
        // Since the throw sits inside its own try, control jumps straight to the catch; nothing
        // placed after the throw in the try could run.
        try {
            // 模拟异常
            throw new Exception("Failed");
        } catch(Exception e) {
            // A stack trace of the result shows the RuntimeException first and then a Caused by
            // section for java.lang.Exception: Failed, both pointing into this method.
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
    void failAction3() {
        try {
            // 模拟异常
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }
    void failAction4() {
        try {
            // 模拟异常
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }
    void failAction5() {
        try {
            // 模拟异常
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }
    void failAction6() {
        try {
            // 模拟异常
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }
    void failAction7() {
        try {
            // 模拟异常
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }
    void failAction8() {
        try {
            // 模拟异常
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }
    void failAction9() {
        try {
            // 模拟异常
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }
    void failAction10() {
        try {
            // 模拟异常
            throw new Exception("Failed");
        } catch(Exception e) {
            // Callers that catch the RuntimeException can call getCause() to reach the original
            // Exception and read Failed from its getMessage().
            throw new RuntimeException(e);
        }
    }

    // 判断时间流逝的方法
    void checkClock1() {
        // The baseline is wall-clock time in milliseconds; how often that value changes depends on
        // the operating system and can be coarser than one millisecond, which makes the equal
        // branch more likely.
        long startTime = System.currentTimeMillis();

        // For example, startTime 5000 and a second read of 4990, after the system clock is wound
        // back ten milliseconds, picks this branch and prints the time-travel line.
        if(System.currentTimeMillis() < startTime) {
            // 时间倒流
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            // Reached when the second read was not lower and the third read equals startTime,
            // which happens when both calls fall in the same clock tick as the baseline.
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

    void checkClock8() {
        // Exactly one of the three lines prints per call, since the if/else-if/else chain has no
        // path that prints twice or not at all.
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
