/*
 * Shows one screen: onCreate runs the superclass setup and then inflates this activity's layout
 * resource. The other methods are standalone helpers that read no fields and call nothing else in
 * the class. Some print a fixed greeting, some compare successive wall-clock readings and print
 * which way time moved, and some return a new Date. Others always throw an unchecked wrapper, and
 * the loop methods only count. With no shared state, the helpers can run in any order, and none
 * needs onCreate to have run first.
 */
package cn.telvofen.ui.jnnhhd3;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Egyqne4Activity extends Activity {

    /**
     * Static, so it runs without an activity instance, for example
     * Egyqne4Activity.printHello9(null). The output is always "Hello" on standard output, because
     * args is never read, and a null array is accepted.
     */
    public static void printHello9(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Reads the clock once into startMillis, then calls it again for each comparison, so the two
     * tests do not look at the same later value.
     */
    void checkTimeOrder7() {
        // System.currentTimeMillis is wall-clock time and can jump backwards if the device clock
        // is set back, which is the only way the first branch can be taken.
        long startMillis = System.currentTimeMillis();
        // Trace: startMillis is 1000, and this read also returns 1000, which is not less. The next
        // read may return 1001, which is not equal either, so the last message prints even though
        // no time had passed at this first check.
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    public static void printHello6(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Each call builds a new Date holding the moment of construction. Date is mutable, so handing
     * out a fresh object means a caller that changes it affects no other caller.
     */
    Date currentDate7() {
        return new Date();
    }

    public static void printHello5(String[] args) {
        System.out.println("Hello");
    }

    void checkTimeOrder8() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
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

    /**
     * Always ends by throwing. The checked Exception is caught and rethrown inside a
     * RuntimeException, which lets the method compile without a throws clause.
     */
    void failWithWrap4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Passing e to the constructor keeps the original exception, with its "Failed" message
            // and stack trace, reachable through getCause().
            throw new RuntimeException(e);
        }
    }

    /**
     * The body is empty, so the loop only counts i from 0 to 9 and then returns with no effect. It
     * always stops after ten passes because i is local and nothing else changes it.
     */
    void spinLoop6() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void failWithWrap2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHello1(String[] args) {
        System.out.println("Hello");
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

    void failWithWrap3() {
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

    Date currentDate4() {
        return new Date();
    }

    void spinLoop2() {
        for (int i = 0; i < 10; i++) {

        }
    }

    public static void printHello4(String[] args) {
        System.out.println("Hello");
    }

    void spinLoop1() {
        for (int i = 0; i < 10; i++) {

        }
    }

    Date currentDate5() {
        return new Date();
    }

    void failWithWrap5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate3() {
        return new Date();
    }

    public static void printHello3(String[] args) {
        System.out.println("Hello");
    }

    void failWithWrap1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call comes first because Activity checks that onCreate reached it and
        // throws SuperNotCalledException if it did not.
        super.onCreate(savedInstanceState);
        // The layout id comes from the generated R class of com.dravanex.weight_health, so renaming
        // the layout file breaks this line at compile time.
        setContentView(R.layout.telvofen_cn_telvofen_ui_jnnhhd3_activity_egyqne4);
    }

    void spinLoop5() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void failWithWrap8() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoop3() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinLoop4() {
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * The last message also covers a second reading that is later than startMillis after the first
     * comparison saw them equal, since every test calls the clock again.
     */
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

    Date currentDate1() {
        return new Date();
    }

    void checkTimeOrder6() {
        long startMillis = System.currentTimeMillis();
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failWithWrap6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate2() {
        return new Date();
    }

    /**
     * Two results are never the same reference. Date.equals compares milliseconds, so two results
     * are equal only when both were built within the same millisecond.
     */
    Date currentDate8() {
        return new Date();
    }

    Date currentDate9() {
        return new Date();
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
     * Writes through System.out, so the line goes wherever standard output is directed for the
     * process.
     */
    public static void printHello8(String[] args) {
        System.out.println("Hello");
    }

    Date currentDate6() {
        return new Date();
    }

    public static void printHello7(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello2(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Control never returns normally from here. A caller that must go on has to catch
     * RuntimeException and can read the wrapped Exception from getCause().
     */
    void failWithWrap7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
