/*
 * Shows one fixed layout as an Android activity and otherwise holds groups of small independent
 * methods: Date getters, wall-clock comparisons that print a message, methods that always throw,
 * counting loops with an empty body, and static methods that print "Hello". There are no fields,
 * so no state is shared, and no method calls another. Only onCreate is invoked by the platform;
 * the others run only when called directly, in any order.
 */
package cn.telvofen.ui.pzrhvgb32;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class FillerActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The superclass call is required; Android throws SuperNotCalledException if an activity's
		// onCreate returns without making it.
		super.onCreate(savedInstanceState);
		// Inflates the referenced layout and makes it the whole content view; a layout that fails
		// to inflate throws here and the activity fails to start.
		setContentView(R.layout.telvofen_cn_telvofen_ui_pzrhvgb32_activity_mkwhwd3);
	}

	/**
	 * Each call builds a new Date from the current time in milliseconds, so callers never share an
	 * instance and one caller's setTime cannot change another's value; two calls within the same
	 * millisecond give Dates that are equal but not identical.
	 */
	Date currentDate1() {
		return new Date();
	}

    Date currentDate2() {
        return new Date();
    }

    Date currentDate3() {
        return new Date();
    }

    Date currentDate4() {
        return new Date();
    }

    Date currentDate5() {
        return new Date();
    }

    Date currentDate6() {
        return new Date();
    }

    Date currentDate7() {
        return new Date();
    }

    Date currentDate8() {
        return new Date();
    }

    Date currentDate9() {
        return new Date();
    }

	/**
	 * Takes up to three wall-clock readings and prints one of three lines to standard output. Each
	 * comparison reads the clock again rather than reusing one value: with start = 1000, a second
	 * reading of 1000 fails the less-than test, and a third reading of 1001 then fails the
	 * equality test, so the forward message prints even though time had not moved at the first
	 * check.
	 */
	void checkClock1() {
        long start = System.currentTimeMillis();
        // A reading below start is possible because currentTimeMillis follows the adjustable
        // system clock, not a monotonic source.
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
        {
            System.out.println("Ok, time still moving forward");
        }
	}

    void checkClock2() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock3() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock4() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock5() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock6() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock7() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock8() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock9() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
        {
            System.out.println("Ok, time still moving forward");
        }
    }



    /**
     * Never returns normally: the checked Exception is caught at once and rethrown inside an
     * unchecked RuntimeException, so callers need no throws clause. The original stays reachable
     * through getCause, and the wrapper's message becomes "java.lang.Exception: Failed".
     */
    void raiseFailure1() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailure5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailure6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailure7() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailure8() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    void raiseFailure9() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }



    /**
     * Loops i from 0 to 9 over an empty statement; i holds 10 when the loop ends and is dropped on
     * return, so the only effect is the time spent.
     */
    void spin1() {
        int i;
        for (i = 0; i < 10; i++)
            ;
    }

    void spin2() {
        int i;
        for (i = 0; i < 10; i++)
            ;
    }

    void spin3() {
        int i;
        for (i = 0; i < 10; i++)
            ;
    }

    void spin4() {
        int i;
        for (i = 0; i < 10; i++)
            ;
    }

    void spin5() {
        int i;
        for (i = 0; i < 10; i++)
            ;
    }

    void spin6() {
        int i;
        for (i = 0; i < 10; i++)
            ;
    }

    void spin7() {
        int i;
        for (i = 0; i < 10; i++)
            ;
    }



    /**
     * Static with a main-style signature, but args is never read and may be null; each call writes
     * "Hello" and a line separator to System.out, which Android routes to the system log.
     */
    public static void greetAlpha(String[] args) {
        System.out.println("Hello");
    }

    public static void greetBeta(String[] args) {
        System.out.println("Hello");
    }

    public static void greetGamma(String[] args) {
        System.out.println("Hello");
    }


    public static void greetDelta(String[] args) {
        System.out.println("Hello");
    }

    public static void greetEpsilon(String[] args) {
        System.out.println("Hello");
    }

    public static void greetZeta(String[] args) {
        System.out.println("Hello");
    }


}
