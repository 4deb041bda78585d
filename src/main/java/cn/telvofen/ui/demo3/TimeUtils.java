/*
 * Provides the same kind of self-contained helpers, none sharing state: public static greeting
 * printers, getters returning a new Date for the current instant, counting loops, methods that end
 * by throwing a RuntimeException, and checks that compare the wall clock with itself and print the
 * outcome. Because no fields exist, callers need no setup beyond creating an instance for the
 * package-private methods.
 */
package cn.telvofen.ui.demo3;

import java.util.Date;

public class TimeUtils {

    /**
     * Static, so it can be called as TimeUtils.printHello1(null) with no instance; the argument is
     * ignored.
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
    // 获取当前时间的方法
    Date getDate1() {
        // Two calls inside the same millisecond return Dates that are equal by equals and getTime
        // but are still distinct objects, so == between them is false.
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
        // Because every call allocates, holding the result keeps that instant fixed, while a later
        // call gives a later or equal time unless the system clock moves back.
        return new Date();
    }

    void spinLoop1() {
        // Each call costs ten increments and ten comparisons of a local int and returns nothing to
        // its caller.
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

    void spinLoop8() {
        for (int i = 0; i < 10; i++) {
            // 空循环
        }
    }

    void spinLoop9() {
        for (int i = 0; i < 10; i++) {
            // 空循环
        }
    }

    // 异常处理方法
    void failAction1() {
        // Only Exception is caught, and the only thing thrown inside is an Exception, so the catch
        // handles every path through the try.
        try {
            // 模拟异常
            throw new Exception("Failed");
        } catch(Exception e) {
            // The wrapped exception propagates to whoever called this method; with no matching
            // catch up the stack it ends the current thread as an uncaught exception.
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
            // As in the other failAction methods, there is no return value and no side effect
            // before the throw, so a caller observes only the exception.
            throw new RuntimeException(e);
        }
    }
    // 判断时间流逝的方法
    void checkClock1() {
        // startTime holds wall-clock milliseconds as a long; each comparison below calls
        // currentTimeMillis anew instead of reusing one later reading.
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

        // With startTime 2000 and later reads of 2001 and 2001, the first test fails, this test
        // fails too, and the forward message prints.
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
