/*
 * Shows one screen: onCreate lets the superclass set up the activity and then installs this
 * activity's layout as its content. The rest of the class is independent helpers with no fields
 * and no calls to each other: static printers, clock-comparison checks, Date factories, methods
 * that always throw a wrapped exception, and empty counting loops. Nothing ties them to the
 * activity lifecycle, so they can be called in any order, and none relies on onCreate.
 */
package cn.telvofen.ui.jnnhhd3;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Ksyzkc2Activity extends Activity {

    /**
     * Its result is a fixed "Hello" line, whatever array is passed. It is static and touches no
     * instance state, so no activity object is needed to call it.
     */
    public static void printHello5(String[] args) {
        System.out.println("Hello");
    }

    /**
     * A checked Exception is thrown and caught at once, then rethrown unchecked. The caller
     * therefore sees a RuntimeException whose cause carries the "Failed" message.
     */
    void failWithWrap4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHello2(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The loop has no body, so ten increments of a local counter are its only work, and the method
     * returns with nothing changed.
     */
    void spinLoop2() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinLoop6() {
        for (int i = 0; i < 10; i++) {

        }
    }

    /**
     * Prints exactly one of three messages, chosen by comparing startMillis with fresh clock
     * reads.
     */
    void checkTimeOrder3() {
        // currentTimeMillis follows the system clock rather than a monotonic source, so a clock
        // adjustment between reads can put a later reading below startMillis.
        long startMillis = System.currentTimeMillis();
        // This read and the one in the equality test are separate calls. With startMillis 5000,
        // this read 5000 and the next 5001, neither test holds and the forward message prints.
        if (System.currentTimeMillis() < startMillis) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == startMillis) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failWithWrap9() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns a new Date for each call, set to the current time in milliseconds. Results are
     * separate mutable objects, so changing one leaves the others as they were.
     */
    Date currentDate1() {
        return new Date();
    }

    public static void printHello3(String[] args) {
        System.out.println("Hello");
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

    Date currentDate4() {
        return new Date();
    }

    void spinLoop4() {
        for (int i = 0; i < 10; i++) {

        }
    }

    Date currentDate8() {
        return new Date();
    }

    public static void printHello1(String[] args) {
        System.out.println("Hello");
    }

    void failWithWrap5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    void failWithWrap1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failWithWrap2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoop8() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void spinLoop3() {
        for (int i = 0; i < 10; i++) {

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

    Date currentDate3() {
        return new Date();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must run before anything else in onCreate; Activity throws
        // SuperNotCalledException when an override skips it.
        super.onCreate(savedInstanceState);
        // Inflates the layout resource named by this generated R id and makes it the window
        // content. Views inside it can be found only after this call.
        setContentView(R.layout.telvofen_cn_telvofen_ui_jnnhhd3_activity_ksyzkc2);
    }

    void failWithWrap8() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoop7() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void failWithWrap3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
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

    void spinLoop1() {
        for (int i = 0; i < 10; i++) {

        }
    }

    Date currentDate5() {
        return new Date();
    }

    /**
     * Never completes normally. Wrapping in RuntimeException moves the checked Exception out
     * without a throws clause, and getCause() returns it.
     */
    void failWithWrap10() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void spinLoop5() {
        for (int i = 0; i < 10; i++) {

        }
    }

    void failWithWrap6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void printHello4(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello6(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello7(String[] args) {
        System.out.println("Hello");
    }

    void failWithWrap7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate6() {
        return new Date();
    }

    /**
     * Runs i through 0 to 9 with an empty body, so calling it has no observable effect beyond the
     * loop itself.
     */
    void spinLoop9() {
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
     * Each call yields a distinct object. Two results compare equal under Date.equals only if both
     * were created in the same millisecond.
     */
    Date currentDate7() {
        return new Date();
    }
}
