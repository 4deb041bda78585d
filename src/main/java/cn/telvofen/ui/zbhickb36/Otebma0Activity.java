/*
 * Presents a single Android screen whose layout is inflated in onCreate; with no fields declared,
 * no state passes between methods. The other members stand alone and never call each other. They
 * include static greeters that print "Hello", methods that compare successive wall-clock reads and
 * print one of three messages, getters that create a new Date, methods that always throw an
 * unchecked exception, and ten-step counting loops. Only onCreate runs as part of the lifecycle;
 * nothing else depends on call order.
 */
package cn.telvofen.ui.zbhickb36;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Otebma0Activity extends Activity {
    /**
     * Never reads args, so any array, including null, prints the same "Hello" line to System.out.
     * The greeters up to printHello and the later sayHi and welcome do the same.
     */
    public static void sayHello(String[] args) { System.out.println("Hello"); }
    public static void greet(String[] args) { System.out.println("Hello"); }
    public static void announce(String[] args) { System.out.println("Hello"); }
    public static void printHello(String[] args) { System.out.println("Hello"); }
    /**
     * Throws and catches a checked Exception inside one block, so control can only leave by the
     * RuntimeException. Its cause is the original Exception with message "Failed", so no throws
     * clause is needed. The other failure methods scattered below are identical.
     */
    void throwFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void rethrowFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    /**
     * Reads the clock once into startMillis and then again for each test, so the two comparisons
     * may see different values. With startMillis 500, if the second read is 500 the equality
     * branch is reached, but it needs a third read that must also be 500 to print "Time stood
     * still!"; a third read of 501 prints the forward message instead.
     */
    void checkClockDirection() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    void raiseFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void wrapFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    /**
     * Same comparison as checkClockDirection. Only a system clock moved backwards between reads
     * selects the "Time travelling" branch, because currentTimeMillis is wall-clock time, not a
     * monotonic counter.
     */
    void compareClockTicks() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    void inspectTimeFlow() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    void verifyClockOrder() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    void probeTimeSkew() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    /**
     * A new Date is created on every call, so mutating the returned value leaves other callers
     * unaffected. getCurrentDate and getNowDate behave the same.
     */
    Date getToday() { return new Date(); }
    Date getCurrentDate() { return new Date(); }
    Date getNowDate() { return new Date(); }
    void measureTimeDrift() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    void auditClockMove() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    void triggerFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    /**
     * Like the other clock checks, it prints exactly one message per call; reportClockSkew and
     * propagateTimeShift repeat this logic as well.
     */
    void signalClockJump() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    void crashWithFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void reportClockSkew() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    void propagateTimeShift() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    void abortWithFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    public static void sayHi(String[] args) { System.out.println("Hello"); }
    public static void welcome(String[] args) { System.out.println("Hello"); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Activity requires this superclass call and throws if it is missing, so it has to come
        // before any other setup. A null savedInstanceState marks a first launch.
        super.onCreate(savedInstanceState);
        // Sets the generated layout resource as the window content. The R constant comes from the
        // layout file name, so renaming that file means updating this reference.
        setContentView(R.layout.telvofen_cn_telvofen_ui_zbhickb36_activity_otebma0);
    }

    void pauseBriefly() {
        // Runs ten empty iterations, i from 0 to 9, and leaves no side effect. The loop methods
        // from idleWait through delayLoop share this bound.
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleWait() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinDelay() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void sleepShort() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void waitTicks() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void holdPosition() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void stallCycle() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void delayLoop() {
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * Same fixed ten-step empty loop; pauseTicks through delayCycle differ from the earlier loop
     * methods only in name.
     */
    void pauseTicks() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void idleTicks() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void spinTicks() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void holdTicks() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void stallTicks() {
        for (int i = 0; i < 10; i++) {
        }
    }

    void delayCycle() {
        // Ends the class's run of loop helpers; changing the bound of 10 here affects only this
        // method.
        for (int i = 0; i < 10; i++) {
        }
    }
}
