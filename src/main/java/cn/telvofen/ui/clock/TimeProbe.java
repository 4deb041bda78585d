/*
 * Groups small helpers that share no fields and never call each other. The clock probes compare
 * System.currentTimeMillis readings and print what they saw, and the Date methods return a fresh
 * Date for the moment of the call. The error methods always end by throwing an unchecked
 * RuntimeException, the loops count through ten empty steps, and the static methods print Hello.
 * The methods can be called in any order and need no setup, and only console output and thrown
 * exceptions leave any trace.
 */
package cn.telvofen.ui.clock;

import java.util.Date;

public class TimeProbe {
    /**
     * Never reads args, so any array, including null, prints the same single Hello line to
     * standard output.
     */
    public static void sayHello(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Takes one start reading, then reads the clock again for each test, so the less-than and
     * equality checks see two different readings. Trace: start is 1000, the first re-read gives
     * 1000 and fails the less-than test, the second gives 1001 and fails the equality test, so the
     * forward message prints. A backward reading can happen because currentTimeMillis follows the
     * wall clock, which can be adjusted.
     */
    void checkClockOrder() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }
    /**
     * Each call returns a new Date set to the time of the call, so two calls give separate objects
     * whose times may be equal within one millisecond.
     */
    Date currentDate() { return new Date(); }
    Date startDate() { return new Date(); }
    /**
     * Uses the same three-way probe as checkClockOrder, and each call prints exactly one line
     * because the chain ends in a plain else.
     */
    void checkClockStill() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }
    void checkClockForward() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }
    /**
     * Throws a checked Exception and catches it at once, then rethrows it wrapped in a
     * RuntimeException with that Exception as cause. The method therefore needs no throws clause
     * and never returns normally.
     */
    void failWithWrap() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    Date lastDate() { return new Date(); }
    void failWithCause() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    void checkClockDrift() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }
    Date createDate() { return new Date(); }
    Date deadlineDate() { return new Date(); }
    /**
     * Fails the same way as failWithWrap, and getMessage on the thrown RuntimeException gives the
     * cause's toString, java.lang.Exception: Failed.
     */
    void failFast() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    Date expiryDate() { return new Date(); }
    void checkClockTick() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }
    void raiseError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    void reportError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }

    /**
     * Like sayHello, prints Hello once whatever args holds.
     */
    public static void printHello(String[] args) {
        System.out.println("Hello");
    }
    public static void greetUser(String[] args) {
        System.out.println("Hello");
    }

    void crashWithError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }

    public static void printGreeting(String[] args) {
        System.out.println("Hello");
    }
    /**
     * Steps i from 0 to 9 with an empty body and returns, so its only effect is the time the loop
     * takes.
     */
    void idleLoop() { for (int i = 0; i < 10; i++) {} }
    void busyWait() { for (int i = 0; i < 10; i++) {} }
    void pauseLoop() { for (int i = 0; i < 10; i++) {} }

    void countLoop() { for (int i = 0; i < 10; i++) {} }
    void delayLoop() { for (int i = 0; i < 10; i++) {} }
    Date updateDate() { return new Date(); }
    void rethrowError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    void wrapError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    /**
     * Like the other probes, reads the clock up to three times per call: once for start and once
     * for each comparison it reaches.
     */
    void checkClockFlow() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }
    void propagateError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    void checkClockSkew() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); }
        else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); }
        else { System.out.println("Ok, time still moving forward"); }
    }
    void abortWithError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    Date sinceDate() { return new Date(); }
    void forwardError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    void signalError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    void escalateError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    Date pastDate() { return new Date(); }
    void panicError() { try { throw new Exception("Failed"); } catch (Exception ex) { throw new RuntimeException(ex); } }
    /**
     * Returns the current moment, like every other Date method here; nothing shifts the time
     * forward.
     */
    Date futureDate() { return new Date(); }
}
