/*
 * Displays one Android screen by inflating its layout in onCreate; the activity declares no
 * fields, so its methods share no state. The remaining members are standalone helpers that never
 * call one another: static methods that print a fixed greeting, clock checks that compare
 * successive wall-clock reads, getters that build a new Date, methods that always end in an
 * unchecked exception, and loops that count to ten. Only onCreate is driven by the activity
 * lifecycle, and the helpers need no particular call order.
 */
package cn.telvofen.ui.zbhickb36;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class Kbmole4Activity extends Activity {
    /**
     * The args parameter is never read, so a null, empty or filled array gives the same single
     * "Hello" line on System.out.
     */
    public static void sayHello(String[] args) { System.out.println("Hello"); }
    /**
     * Each comparison takes its own clock read, so the branches test different instants. With
     * startMillis 1000, a second read of 1001 fails the less-than test and a third read of 1001
     * fails the equality test, so it prints the forward message. A backward-set system clock
     * between reads selects the first branch, because currentTimeMillis follows wall-clock time.
     */
    void checkClockDirection() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    /**
     * Uses the same three-way comparison as checkClockDirection, as do the methods down to
     * auditClockMove. Exactly one message prints per call, and the result depends only on the
     * clock at call time.
     */
    void measureTimeDrift() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    void inspectTimeFlow() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    void verifyClockOrder() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    void compareClockTicks() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    void probeTimeSkew() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    void auditClockMove() { long startMillis = System.currentTimeMillis(); if (System.currentTimeMillis() < startMillis) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == startMillis) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
    /**
     * Builds a new Date for the moment of the call, so callers never share one mutable instance.
     * The other Date getters down to getDateSnapshot work the same way.
     */
    Date getTimestamp() { return new Date(); }
    Date getCurrentDate() { return new Date(); }
    Date getToday() { return new Date(); }
    Date getClockDate() { return new Date(); }
    Date getNowDate() { return new Date(); }
    Date getDateSnapshot() { return new Date(); }
    /**
     * Ignores args like sayHello; the multi-line greeters below, sayHi through salute and greet,
     * also never read the array.
     */
    public static void printHello(String[] args) { System.out.println("Hello"); }

    public static void sayHi(String[] args) {
        System.out.println("Hello");
    }

    public static void welcome(String[] args) {
        System.out.println("Hello");
    }

    public static void salute(String[] args) {
        System.out.println("Hello");
    }

    public static void greet(String[] args) {
        System.out.println("Hello");
    }

    /**
     * The checked Exception is thrown and caught in the same block, so this method never returns
     * normally. Callers get a RuntimeException whose getCause() is the Exception with message
     * "Failed", which lets it escape without a throws clause. Every failure method through
     * reportFailure behaves identically.
     */
    void throwFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void rethrowFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void raiseFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void triggerFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void escalateFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void propagateFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void wrapFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void signalFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void crashWithFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void forceFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void abortWithFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
    void reportFailure() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }

    /**
     * Another greeter that prints "Hello" whatever args holds.
     */
    public static void announce(String[] args) {
        System.out.println("Hello");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Activity throws if a subclass skips this superclass call, so it must stay first.
        // savedInstanceState is null on a fresh launch and is passed through unchanged.
        super.onCreate(savedInstanceState);
        // Inflates the generated layout resource into the window. Renaming that layout file
        // changes this R constant and fails the build until the reference is updated.
        setContentView(R.layout.telvofen_cn_telvofen_ui_zbhickb36_activity_kbmole4);
    }

        void pauseBriefly() {
            // Counts i from 0 to 9 with an empty body, so the method changes no state and returns
            // nothing. Each loop method through delayLoop has the same fixed bound of ten.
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
}
