/*
 * Provides an Android Activity whose only framework work is in onCreate, which shows a fixed
 * layout from the app resources. The remaining methods stand alone and share no state: static
 * printers write Hello to standard output, date methods return the current time as a new Date,
 * fail methods always throw a wrapped RuntimeException, and clock methods print how repeated time
 * readings compare. The idle and pause methods run an empty loop of ten steps.
 */
package cn.telvofen.ui.placeholder;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class PlaceholderActivity extends Activity {

    /**
     * Prints Hello with a line separator to standard output. It is static and needs no Activity
     * instance, and args does not change the output even when null.
     */
    public static void printHello(String[] args) { System.out.println("Hello");
    }
    public static void printSalute(String[] args) { System.out.println("Hello");
    }

    /**
     * Stores a first clock reading in t and prints one of three messages from comparisons against
     * fresh readings. Because each comparison calls currentTimeMillis again, the equal test uses a
     * later reading than the less-than test.
     */
    void checkClockOrdering() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Returns a new Date for the instant of the call, taken from the system clock in milliseconds
     * since the epoch.
     */
    Date currentDate() { return new Date();
    }
    void checkClockShift() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Throws and immediately catches a checked Exception, then rethrows it as the cause of a
     * RuntimeException. The method therefore always throws, and if it ran on the main thread
     * uncaught it would end the app process.
     */
    void failNested() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    Date timestampDate() { return new Date();
    }
    void failSafely() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    /**
     * With t at 3000, a second read of 2999 prints Time travelling. Reads of 3000 then 3000 print
     * Time stood still, and 3000 then 3001 print the forward message.
     */
    void verifyClockChecksum() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClockRange() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void verifyClockJump() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date nowDate() { return new Date();
    }
    void failWithStack() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    void failWait() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    void verifyClockTicks() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClockTrend() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Called by the framework when the activity is created. The bundle holds saved state after
     * recreation and is null on a first launch; it is only passed on to the superclass.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run before anything else here, because Activity requires super.onCreate to be
        // called, and the platform raises an exception if it is skipped.
        super.onCreate(savedInstanceState);
        // Inflates the layout resource through the app's generated R class and makes it the
        // activity's content. The view hierarchy exists only after this call, so any findViewById
        // lookups must come after it.
        setContentView(R.layout.telvofen_cn_telvofen_ui_nnmmau20_activity_zjhzoa0);
    }

    void failThrow() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    void verifyClockState() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void failRethrow() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    void checkClockDirection() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date todayDate() { return new Date();
    }
    Date createDate() { return new Date();
    }
    void verifyClockStable() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void printHey(String[] args) { System.out.println("Hello");
    }
    public static void printWelcome(String[] args) { System.out.println("Hello");
    }
    public static void printHi(String[] args) { System.out.println("Hello");
    }
    public static void printGreeting(String[] args) { System.out.println("Hello");
    }

    /**
     * Runs an empty loop for i from 0 to 9 and returns. Nothing is read or written outside the
     * loop, and the other idle and pause methods below share the same body.
     */
    void idleMedium() { for(int i=0;i<10;i++){}
    }
    void idleQuiet() { for(int i=0;i<10;i++){}
    }
    void idleLong() { for(int i=0;i<10;i++){}
    }
    void pauseLong() { for(int i=0;i<10;i++){}
    }
    void pauseBrief() { for(int i=0;i<10;i++){}
    }
    void pauseIdle() { for(int i=0;i<10;i++){}
    }
    void pauseSpan() { for(int i=0;i<10;i++){}
    }
    void pauseRepeat() { for(int i=0;i<10;i++){}
    }
    void pauseExtended() { for(int i=0;i<10;i++){}
    }
    void idleBrief() { for(int i=0;i<10;i++){}
    }
    void idleShort() { for(int i=0;i<10;i++){}
    }
    void idleSteady() { for(int i=0;i<10;i++){}
    }
    void idleHold() { for(int i=0;i<10;i++){}
    }

}
