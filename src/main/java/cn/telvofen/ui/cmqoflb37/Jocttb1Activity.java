/*
 * A second Android activity built the same way: onCreate hands saved state to the base class and
 * then sets one layout from the imported R class. The other members are self-contained helpers
 * that keep no fields and never call one another or get called from onCreate. Static greeting
 * printers ignore their arguments. Instance helpers compare successive clock reads, return new
 * Date objects, throw a wrapped checked exception, or loop ten times doing nothing. Since nothing
 * is shared, no call order matters.
 */
package cn.telvofen.ui.cmqoflb37;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Jocttb1Activity extends Activity {

    /**
     * Static and shaped like main, but under another name, so it is never a launch point. It
     * ignores args and writes the word Hello plus a newline to standard output.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Same output as sayHello. The array parameter is never touched.
     */
    public static void sayHello2(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello3(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The throw inside the try is always caught by the matching catch. That catch wraps the
     * exception in a RuntimeException, keeping the original as the cause. Every call therefore
     * ends in an unchecked exception whose cause has the message "Failed", and control never
     * reaches the method's end.
     */
    void failWithException() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failWithException2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * x holds the first clock read. The if branch uses a second read, and the else-if runs only
     * when that read is at least x, using a third read. Example: reads 500, 499 print the first
     * message; reads 500, 501, 500 print the middle one; reads 500, 500, 502 print the last.
     */
    void makeGettable() {
        long x = System.currentTimeMillis();
        if (System.currentTimeMillis() < x) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Returns a new Date stamped with the moment of the call. Two calls give distinct objects even
     * when their times match.
     */
    Date currentDate() {
        return new Date();
    }

    void failWithException3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failWithException4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void makeGettable2() {
        long x = System.currentTimeMillis();
        if (System.currentTimeMillis() < x) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failWithException5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failWithException6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate2() {
        return new Date();
    }

    void makeGettable3() {
        long x = System.currentTimeMillis();
        if (System.currentTimeMillis() < x) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void makeGettable4() {
        long x = System.currentTimeMillis();
        if (System.currentTimeMillis() < x) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failWithException7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate3() {
        return new Date();
    }

    void failWithException8() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate4() {
        return new Date();
    }

    /**
     * The system calls this when creating the activity. The bundle is null on first launch and is
     * forwarded as is.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must precede any other setup, because the framework checks that the base implementation
        // ran and throws otherwise.
        super.onCreate(savedInstanceState);
        // Replaces the activity's content with the inflated layout. Lookups of views in it must
        // come after this line.
        setContentView(R.layout.telvofen_cn_telvofen_ui_cmqoflb37_activity_jocttb1);
    }

    void failWithException9() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Same three-read clock check as makeGettable.
     */
    void makeGettable5() {
        long x = System.currentTimeMillis();
        if (System.currentTimeMillis() < x) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate5() {
        return new Date();
    }

    void makeGettable6() {
        long x = System.currentTimeMillis();
        if (System.currentTimeMillis() < x) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void failWithException10() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Like currentDate, each call yields an independent Date instance.
     */
    Date currentDate6() {
        return new Date();
    }

    void makeGettable7() {
        long x = System.currentTimeMillis();
        if (System.currentTimeMillis() < x) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void makeGettable8() {
        long x = System.currentTimeMillis();
        if (System.currentTimeMillis() < x) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void makeGettable9() {
        long x = System.currentTimeMillis();
        if (System.currentTimeMillis() < x) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == x) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Another static greeting printer. args may be null without effect.
     */
    public static void sayHello4(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello5(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Runs i through 0 to 9 with nothing in the loop body. It returns right after and changes no
     * state.
     */
    void sleepMinimal() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void sleepMinimal2() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void sleepMinimal3() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void sleepMinimal4() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void sleepMinimal5() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void sleepMinimal6() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void sleepMinimal7() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void sleepMinimal8() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void sleepMinimal9() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Same empty loop of ten steps as sleepMinimal.
     */
    void sleepMinimal10() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
