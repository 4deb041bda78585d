/*
 * Shows one screen: onCreate runs the superclass setup, then sets this activity's layout from its
 * generated resource id. The remaining methods are self-contained helpers that share no fields and
 * do not call one another. They print a greeting, report how two clock readings compare, return
 * the current time as a Date, throw a wrapped exception every time, or count through an empty
 * loop. Because no state links them, their call order does not matter, and none of them needs the
 * activity to be created.
 */
package cn.telvofen.ui.jnnhhd3;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Ktwvjd3Activity extends Activity {

    /**
     * With no statements in the body, the loop advances i ten times and exits, leaving no state or
     * output behind.
     */
    void spinLoop1() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Always throws. The "Failed" Exception is caught immediately and rethrown unchecked, so
     * callers need no try block to compile but do receive an exception at runtime.
     */
    void failWithWrap3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Supplying e as the cause preserves the original message and stack trace inside the
            // RuntimeException.
            throw new RuntimeException(e);
        }
    }

    /**
     * Three-way check on the clock: backwards, unchanged, or forwards relative to startMillis.
     * Each branch prints one line and nothing is returned.
     */
    void checkTimeOrder6() {
        // Wall-clock milliseconds, so a system time change made after this read can make later
        // reads smaller.
        long startMillis = System.currentTimeMillis();
        // The equality test below reads the clock again rather than reusing this value. Starting
        // from 2000, a read of 2000 here followed by 2001 there sends control to the forward
        // message.
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void spinLoop4() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void checkTimeOrder1() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Prints "Hello" regardless of args, even when args is null, since the parameter is never
     * read. Being static, it needs no activity instance.
     */
    public static void printHello1(String[] args) {
        System.out.println("Hello");
    }

    void failWithWrap2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkTimeOrder3() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHello7(String[] args) {
        System.out.println("Hello");
    }

    void checkTimeOrder4() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * A new Date holding the time of the call is returned each time, so callers may change their
     * copy without affecting anyone else.
     */
    Date currentDate3() {
        return new Date();
    }

    Date currentDate1() {
        return new Date();
    }

    Date currentDate2() {
        return new Date();
    }

    public static void printHello6(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello2(String[] args) {
        System.out.println("Hello");
    }

    void spinLoop3() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void failWithWrap9() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failWithWrap1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Its output depends on nothing but the fixed string, so repeated calls print identical lines
     * to standard output.
     */
    public static void printHello10(String[] args) {
        System.out.println("Hello");
    }

    void failWithWrap8() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoop2() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void failWithWrap10() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkTimeOrder5() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHello3(String[] args) {
        System.out.println("Hello");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Activity requires the superclass onCreate to run; skipping it makes the framework throw
        // SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // The layout is looked up by the int id generated in R for this resource. If that resource
        // is removed or renamed, this reference no longer compiles.
        setContentView(R.layout.telvofen_cn_telvofen_ui_jnnhhd3_activity_ktwvjd3);
    }

    Date currentDate4() {
        return new Date();
    }

    void failWithWrap5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHello9(String[] args) {
        System.out.println("Hello");
    }

    void checkTimeOrder2() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate5() {
        return new Date();
    }

    void failWithWrap6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHello5(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello4(String[] args) {
        System.out.println("Hello");
    }

    Date currentDate6() {
        return new Date();
    }

    void spinLoop5() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void failWithWrap4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failWithWrap7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHello8(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Control always leaves by exception. A caller that must continue has to catch
     * RuntimeException, and getCause() returns the inner Exception.
     */
    void failWithWrap11() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failWithWrap12() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Static with no dependence on its argument, so it can be invoked before or without any
     * instance of the activity.
     */
    public static void printHello11(String[] args) {
        System.out.println("Hello");
    }
}
