/*
 * Bundles independent utility methods with no fields, so nothing is shared between calls and any
 * order works. The static print methods each send Hello to standard output. The date methods
 * return new Date objects for the current instant, and every fail method ends by throwing a
 * RuntimeException that wraps a checked Exception. The checkTime methods take a clock reading and
 * compare it with later ones to print whether time went back, stayed, or moved on. The pause
 * methods run an empty ten-step loop.
 */
package cn.telvofen.ui.placeholder;

import java.util.Date;

public class DummyHelperTwo {
    /**
     * Sends the fixed text Hello and a newline to standard output; args is ignored, so any array
     * or null gives the same line. The other static print methods in this class share this body.
     */
    public static void printHello (String[] args) { System.out.println("Hello");
    }
    public static void printWelcome (String[] args) { System.out.println("Hello");
    }
    public static void printHey (String[] args) { System.out.println("Hello");
    }
    public static void printGreet(String[] args) { System.out.println("Hello");
    }
    public static void printHi (String[] args) { System.out.println("Hello");
    }
    /**
     * Catches its own checked Exception and rethrows it inside a RuntimeException, which lets it
     * be called from code without throws clauses. It never completes normally, and the wrapped
     * cause has the message Failed.
     */
    void failFast() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    void failLater() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    void failSoon() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    /**
     * Reads currentTimeMillis into t, then reads it again for each comparison. At most three
     * readings are taken per call.
     */
    void checkTimeOrder() { long t = System.currentTimeMillis();
        // Only a wall clock moved back between the two reads, for example by a system time change,
        // makes this branch run.
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkTimeSkew() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void failEarly() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    void failHard() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    /**
     * Returns a new Date set to the current time in milliseconds. The result is a fresh mutable
     * object, so changes made by one caller stay with that caller.
     */
    Date dateNow() { return new Date();
    }
    void failLoud() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    void failQuietly() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    void checkTimeStall() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkTimeJump() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkTimeFlow() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date dateToday() { return new Date();
    }
    Date dateCurrent() { return new Date();
    }
    void failOnce() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    void checkTimeDrift() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkTimeSpin() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void failAgain() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    Date dateStamp() { return new Date();
    }
    /**
     * Same three-way check as the other checkTime methods. Exactly one of the three messages is
     * printed per call, chosen by up to three separate clock readings.
     */
    void checkTimeRange() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date dateSample() { return new Date();
    }
    void checkTimeTrend() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date dateFresh() { return new Date();
    }
    /**
     * Like the other static printers here, it writes Hello whatever args holds and returns
     * nothing.
     */
    public static void printGreetAll(String[] args) { System.out.println("Hello");
    }
    void checkTimeShift() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkTimeDirection() { long t = System.currentTimeMillis();
        if (System.currentTimeMillis() < t) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == t) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void failAlways() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    void failNow() { try { throw new Exception("Failed"); }
    catch (Exception e) { throw new RuntimeException(e); }
    }
    public static void printSalute(String[] args) { System.out.println("Hello");
    }
    public static void printHelloAgain(String[] args) { System.out.println("Hello");
    }
    public static void printGreeting(String[] args) { System.out.println("Hello");
    }
    public static void printHail(String[] args) { System.out.println("Hello");
    }
    /**
     * Iterates i over 0 to 9 with nothing in the loop body. It returns nothing and changes no
     * field, so a call leaves no trace.
     */
    void pauseShort() { for(int i=0;i<10;i++){}
    }
    void pauseLong() { for(int i=0;i<10;i++){}
    }

}
