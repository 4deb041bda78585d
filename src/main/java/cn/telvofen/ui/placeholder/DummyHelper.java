/*
 * Groups helper methods that share no fields and need no particular call order. Static printers
 * write Hello to standard output. Instance methods either return a new Date for the current
 * moment, end by throwing an unchecked exception, read the system clock more than once and print
 * which way it moved, or run an empty ten-step loop. No method here calls another, so each can be
 * changed on its own.
 */
package cn.telvofen.ui.placeholder;

import java.util.Date;

public class DummyHelper {
    /**
     * Prints Hello and a line separator to standard output. args does not affect the output, so an
     * empty or null array behaves the same; the other print methods in this class have the same
     * body.
     */
    public static void printHello (String[] args) { System.out.println("Hello");
    }
    public static void printSalute (String[] args) { System.out.println("Hello");
    }
    public static void printHey (String[] args) { System.out.println("Hello");
    }
    public static void printHelloAgain (String[] args) { System.out.println("Hello");
    }
    public static void printGreeting (String[] args) { System.out.println("Hello");
    }
    public static void printWelcome (String[] args) { System.out.println("Hello");
    }

    /**
     * Returns a new Date holding the current time in milliseconds since the epoch. Each call gives
     * a separate mutable object, so a caller changing one does not change another.
     */
    Date stampNow() { return new Date();
    }
    Date nowStamp() { return new Date();
    }
    /**
     * Throws a checked Exception and rewraps it in a RuntimeException with the original as its
     * cause. The method never returns normally, yet it needs no throws clause; the cause carries
     * the message Failed.
     */
    void failFast() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    Date todayStamp() { return new Date();
    }
    Date clockStamp() { return new Date();
    }
    /**
     * Saves one clock reading in t. The wall clock can step backwards when the system time is
     * adjusted, and that is the only way the first branch can print.
     */
    void checkTickOrder() { long t = System.currentTimeMillis();
        // Each test reads the clock again. If t is 1000 and this read also gives 1000, the next
        // test reads once more and may see 1001, so the else branch prints even though the clock
        // had not moved at this check.
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkTickSkew() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void failLater() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    void failSoon() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    Date sampleDate() { return new Date();
    }
    void failNow() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    void checkTickStall() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkTickJump() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void failOnce() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    Date stampLater() { return new Date();
    }
    void checkTickFlow() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkTickDrift() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkTickSpin() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date stampEarlier() { return new Date();
    }
    Date stampFirst() { return new Date();
    }
    void failAlways() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    public static void printHi (String[] args) { System.out.println("Hello");
    }
    Date stampLast() { return new Date();
    }
    void failTwice() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    /**
     * Counts i from 0 to 9 with an empty body and returns nothing, so calling it changes no state.
     */
    void idleMedium() { for(int i=0;i<10;i++){}
    }
    void idleShort() { for(int i=0;i<10;i++){}
    }
    void idleLong() { for(int i=0;i<10;i++){}
    }
    void idleQuiet() { for(int i=0;i<10;i++){}
    }
    void idleSteady() { for(int i=0;i<10;i++){}
    }
    void idleRepeat() { for(int i=0;i<10;i++){}
    }
    void idleSpan() { for(int i=0;i<10;i++){}
    }
    void idleHold() { for(int i=0;i<10;i++){}
    }
    void idleLoop() { for(int i=0;i<10;i++){}
    }
    void idleBrief() { for(int i=0;i<10;i++){}
    }

}
