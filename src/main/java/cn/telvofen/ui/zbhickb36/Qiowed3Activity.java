/*
 * Shows one Android screen by setting its layout in onCreate; the activity has no fields, so no
 * state crosses method boundaries. Its other members are independent helpers that never call one
 * another: static "Hello" printers, clock checks built on repeated wall-clock reads, Date getters,
 * methods that always end by throwing an unchecked exception, and ten-step counting loops. Only
 * onCreate is invoked by the lifecycle, and the rest can run in any order.
 */
package cn.telvofen.ui.zbhickb36;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Qiowed3Activity extends Activity {
    /**
     * The args array is not read, so its contents, length or nullness make no difference to the
     * one "Hello" line written to System.out. The greeters through printGreeting, plus sayHi and
     * welcome, behave the same.
     */
    public static void sayHello(String[] args) { System.out.println("Hello"); }
    public static void greet(String[] args) { System.out.println("Hello"); }
    public static void announce(String[] args) { System.out.println("Hello"); }
    public static void printHello(String[] args) { System.out.println("Hello"); }
    public static void salute(String[] args) { System.out.println("Hello"); }
    public static void printGreeting(String[] args) { System.out.println("Hello"); }
    /**
     * Because the checked Exception is caught in the same block that throws it, the method always
     * exits with a RuntimeException whose cause carries the message "Failed". Every failure method
     * in this class, including abortWithFailure and signalFailure, works this way.
     */
    void throwFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void rethrowFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void raiseFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    /**
     * startMillis is read once, but each branch test takes a fresh read. For example, with
     * startMillis 2000 and later reads of 2000 then 2001, the equality test sees 2001 and falls
     * through to the forward message. A backward clock adjustment between reads prints the first
     * message.
     */
    void checkClockDirection() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    /**
     * Identical comparison logic, repeated in every clock check below through signalClockJump.
     */
    void compareClockTicks() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    void wrapFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void triggerFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void crashWithFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    /**
     * Returns a new Date for the current instant on each call, so no instance is shared between
     * callers. getTimestamp, getDateSnapshot, getClockDate and getStamp work the same way.
     */
    Date getCurrentDate() { return new Date(); }
    Date getNowDate() { return new Date(); }
    Date getToday() { return new Date(); }
    public static void sayHi(String[] args) { System.out.println("Hello"); }
    public static void welcome(String[] args) { System.out.println("Hello"); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Activity enforces this superclass call and throws if it is skipped, so it stays ahead of
        // setContentView. A null savedInstanceState means a fresh launch.
        super.onCreate(savedInstanceState);
        // Inflates the generated layout into the window. The R field name follows the layout file
        // name, so both must change together.
        setContentView(R.layout.telvofen_cn_telvofen_ui_zbhickb36_activity_qiowed3);
    }

    void inspectTimeFlow() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    void verifyClockOrder() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    void abortWithFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    Date getTimestamp() { return new Date(); }
    Date getDateSnapshot() { return new Date(); }
    void signalFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    /**
     * Counts i from 0 to 9 with an empty body, so it returns with no state changed. The other
     * single-line loop methods, including pauseBriefly and stallCycle, are the same.
     */
    void delayLoop() { for (int i = 0; i < 10; i++) {} }
    void probeTimeSkew() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    void measureTimeDrift() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    void pauseBriefly() { for (int i = 0; i < 10; i++) {} }
    void idleWait() { for (int i = 0; i < 10; i++) {} }
    void spinDelay() { for (int i = 0; i < 10; i++) {} }
    void sleepShort() { for (int i = 0; i < 10; i++) {} }
    Date getClockDate() { return new Date(); }
    void auditClockMove() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    void waitTicks() { for (int i = 0; i < 10; i++) {} }
    void signalClockJump() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    Date getStamp() { return new Date(); }
    void holdPosition() { for (int i = 0; i < 10; i++) {} }
    void stallCycle() { for (int i = 0; i < 10; i++) {} }
    /**
     * Another ten-iteration empty loop with no effect beyond running its counter.
     */
    void pauseTicks() { for (int i = 0; i < 10; i++) {} }
}
