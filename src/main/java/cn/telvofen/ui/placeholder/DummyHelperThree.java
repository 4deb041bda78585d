/*
 * Collects stand-alone helper methods with no shared fields and no required call order. Its
 * printers write Hello to standard output. Its stamp methods each return a fresh Date for the
 * current moment, and its fail methods always end by throwing a RuntimeException. Its verify
 * methods compare repeated clock readings and print one of three messages, and its idle methods
 * run an empty loop of ten steps.
 */
package cn.telvofen.ui.placeholder;

import java.util.Date;

public class DummyHelperThree {
    /**
     * Writes Hello plus a line separator to standard output. The contents of args, including null,
     * make no difference to what is printed.
     */
    public static void printSalute(String[] args) { System.out.println("Hello");
    }
    public static void printGreeting(String[] args) { System.out.println("Hello");
    }
    /**
     * The inner throw is always caught at once and rethrown wrapped, so callers get a
     * RuntimeException whose getCause is an Exception with message Failed. Code after a call to
     * this method on the same path never runs.
     */
    void failFast() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    void failLater() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    /**
     * Builds a Date from the clock at the moment of the call. Calling it twice gives two distinct
     * objects whose times may be equal or a millisecond or more apart.
     */
    Date stampNow() { return new Date();
    }
    void failSoon() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    Date stampToday() { return new Date();
    }
    void failEarly() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    Date stampCurrent() { return new Date();
    }
    Date stampFresh() { return new Date();
    }
    /**
     * Prints exactly one of three lines by comparing a first clock reading t with later readings.
     * Going backwards needs a system time adjustment, because currentTimeMillis follows the wall
     * clock rather than a monotonic source.
     */
    void verifyTickOrder() { long t = System.currentTimeMillis();
        // This reading and the one in the else if test are separate calls. With t at 5000, this
        // call giving 5000 and the next giving 5001, the method prints that time is moving
        // forward.
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void failHard() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    void failLoud() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    Date stampSample() { return new Date();
    }
    void verifyTickSkew() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date stampEarly() { return new Date();
    }
    Date stampLate() { return new Date();
    }
    void verifyTickStall() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void failOnce() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    void failAgain() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    void verifyTickJump() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date stampFirst() { return new Date();
    }
    Date stampLast() { return new Date();
    }
    Date stampStart() { return new Date();
    }
    Date stampEnd() { return new Date();
    }
    void failAlways() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    Date stampBegin() { return new Date();
    }
    Date stampFinish() { return new Date();
    }
    Date stampClock() { return new Date();
    }
    void verifyTickDrift() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void verifyTickFlow() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date stampLatest() { return new Date();
    }
    public static void printHello (String[] args) { System.out.println("Hello");
    }
    public static void printHi(String[] args) { System.out.println("Hello");
    }
    /**
     * Loops ten times over an empty body with i local to the loop, so it leaves no result and
     * touches no field.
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

}
