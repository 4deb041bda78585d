/*
 * Sets one layout from the com.dravanex.weight_health resources as this activity's content when
 * the system creates it. The class has no fields, so none of its methods share state. onCreate is
 * the only lifecycle hook it overrides, and it calls none of the other methods, which also never
 * call each other. Those methods repeat five shapes: static methods that print a fixed greeting,
 * clock comparisons, methods that always throw a wrapped exception, Date factories and empty
 * counting loops.
 */
package cn.telvofen.ui.stub;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class BlankActivity extends Activity {
    /**
     * Static, so it runs without an activity instance. The args array is never read, so null,
     * empty or filled input all print the same single line.
     */
    public static void sayHello1(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello3(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello4(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello6(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello7(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello8(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Reads the wall clock three times: once into today and once in each comparison, so the two
     * tests see different readings. With readings 1000, 1000 and 1001, the first test fails
     * because 1000 is not below 1000. The second test then compares 1001 with 1000 and also fails,
     * so the else message prints even though the second reading matched.
     */
    void checkTime1() {
        long today = System.currentTimeMillis();
        // currentTimeMillis follows the system clock, which can be set backwards, so this branch
        // is reachable if the clock changes between the first two reads.
        if (System.currentTimeMillis() < today) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == today) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Never returns normally. The checked Exception is caught at once and rethrown as an unchecked
     * RuntimeException, so callers need no throws clause. Calling getCause() on what they catch
     * gives back the Exception with message "Failed".
     */
    void throwFailure1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Builds a new Date on every call, set to the current time in milliseconds. Each caller gets
     * its own object, so changing one result does not affect later ones.
     */
    Date currentDate1() {
        return new Date();
    }

    void throwFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate2() {
        return new Date();
    }

    void throwFailure5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate3() {
        return new Date();
    }

    void checkTime2() {
        long today = System.currentTimeMillis();
        if (System.currentTimeMillis() < today) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == today) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate4() {
        return new Date();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires this superclass call and throws once onCreate returns if it was
        // skipped. savedInstanceState is null on a first launch and is passed through unchanged.
        super.onCreate(savedInstanceState);
        // The layout id is resolved from com.dravanex.weight_health.R, not a cn.telvofen R class.
        // Renaming or removing that layout fails compilation here.
        setContentView(R.layout.telvofen_cn_telvofen_ui_flznkf5_activity_aqhfva0);
    }

    void checkTime3() {
        long today = System.currentTimeMillis();
        if (System.currentTimeMillis() < today) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == today) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate5() {
        return new Date();
    }

    void checkTime4() {
        long today = System.currentTimeMillis();
        if (System.currentTimeMillis() < today) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == today) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate6() {
        return new Date();
    }

    Date currentDate7() {
        return new Date();
    }

    void throwFailure6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    Date currentDate8() {
        return new Date();
    }

    Date currentDate9() {
        return new Date();
    }

    void throwFailure7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void throwFailure8() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void checkTime5() {
        long today = System.currentTimeMillis();
        if (System.currentTimeMillis() < today) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == today) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Like the other currentDate methods, two calls in the same millisecond return equal but
     * distinct Date objects.
     */
    Date currentDate10() {
        return new Date();
    }

    void checkTime6() {
        long today = System.currentTimeMillis();
        if (System.currentTimeMillis() < today) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis() == today) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    Date currentDate11() {
        return new Date();
    }

    public static void sayHello2(String[] args) {
        System.out.println("Hello");
    }

    public static void sayHello5(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Counts i from 0 to 9 with an empty body, then returns. It produces no result and changes no
     * field, so calling it has no visible effect.
     */
    void spinLoop1() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinLoop2() {
        for (int i = 0; i < 10; i++) {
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

    void spinLoop5() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinLoop6() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Same ten-step empty loop. Changing the bound changes only how many times it iterates, never
     * any state.
     */
    void spinLoop7() {
        for (int i = 0; i < 10; i++) {
        }
    }
}
