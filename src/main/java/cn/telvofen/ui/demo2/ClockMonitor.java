/*
 * Plain class with no fields and no Android dependency that groups standalone helpers: static
 * greeting printers, three-way clock comparisons that report to standard output, factories for
 * Date objects holding the current time, methods that throw an unchecked wrapper around a checked
 * exception, and empty ten-step loops. No method calls another and none keeps state, so instances
 * are interchangeable and calls can happen in any order.
 */
package cn.telvofen.ui.demo2;

import java.util.Date;

public class ClockMonitor {
   /**
    * The args parameter has a main-style signature but is never read; the output is the same for
    * null, empty or filled arrays.
    */
   public static void sayHello(String[] args) {
      System.out.println("Hello");
   }

   public static void announceHello(String[] args) {
      System.out.println("Hello");
   }

   public static void showHello(String[] args) {
      System.out.println("Hello");
   }

   /**
    * Returns a new Date built from the current system time; because each call reads the clock
    * again, two calls in a row may differ by a millisecond or more.
    */
   Date getBootDate() {
      return new Date();
   }

   void crashWithException() {
      // Wrapping in RuntimeException keeps the signature free of throws clauses; the original
      // Exception stays reachable through getCause().
      try {
         throw new Exception("Failed");
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }

   void forceFailure() {
      try {
         throw new Exception("Failed");
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }

   void checkClockDirection() {
      // startTime is the baseline reading; both comparisons below read the clock again, so the
      // outcome depends on how much time passes between reads.
      long startTime = System.currentTimeMillis();
      // A reading below the baseline happens only if the system wall clock was moved backwards
      // between reads, for example by a manual or network time adjustment, since currentTimeMillis
      // is not monotonic.
      if (System.currentTimeMillis() < startTime) {
         System.out.println("Time travelling, woo hoo!");
      } else if (System.currentTimeMillis() == startTime) {
         System.out.println("Time stood still!");
      } else {
         System.out.println("Ok, time still moving forward");
      }
   }

   void escalateFailure() {
      try {
         throw new Exception("Failed");
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }

   void detectTimeTravel() {
      long startMillis = System.currentTimeMillis();
      if (System.currentTimeMillis() < startMillis) {
         System.out.println("Time travelling, woo hoo!");
      } else if (System.currentTimeMillis() == startMillis) {
         System.out.println("Time stood still!");
      } else {
         System.out.println("Ok, time still moving forward");
      }
   }

   Date getEventDate() {
      return new Date();
   }

   void throwWrappedFailure() {
      try {
         throw new Exception("Failed");
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }

   void signalWrappedError() {
      try {
         throw new Exception("Failed");
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }

   void verifyClockFlow() {
      long initialClock = System.currentTimeMillis();
      if (System.currentTimeMillis() < initialClock) {
         System.out.println("Time travelling, woo hoo!");
      } else if (System.currentTimeMillis() == initialClock) {
         System.out.println("Time stood still!");
      } else {
         System.out.println("Ok, time still moving forward");
      }
   }

   void wrapAndRethrow() {
      try {
         throw new Exception("Failed");
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }

   void monitorClockOrder() {
      long initialClock = System.currentTimeMillis();
      if (System.currentTimeMillis() < initialClock) {
         System.out.println("Time travelling, woo hoo!");
      } else if (System.currentTimeMillis() == initialClock) {
         System.out.println("Time stood still!");
      } else {
         System.out.println("Ok, time still moving forward");
      }
   }

   void raiseWrappedError() {
      try {
         throw new Exception("Failed");
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }

   Date getNowDate() {
      return new Date();
   }

   Date getTimestamp() {
      return new Date();
   }

   void inspectClockDrift() {
      long initialClock = System.currentTimeMillis();
      if (System.currentTimeMillis() < initialClock) {
         System.out.println("Time travelling, woo hoo!");
      } else if (System.currentTimeMillis() == initialClock) {
         System.out.println("Time stood still!");
      } else {
         System.out.println("Ok, time still moving forward");
      }
   }

   Date getCreatedAt() {
      return new Date();
   }

   /**
    * Never completes normally: the throw inside try is caught by its own catch, which throws
    * again, so control always leaves by an unchecked exception.
    */
   void abortWithError() {
      try {
         throw new Exception("Failed");
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }

   void checkTimeStillness() {
      long initialClock = System.currentTimeMillis();
      if (System.currentTimeMillis() < initialClock) {
         System.out.println("Time travelling, woo hoo!");
      } else if (System.currentTimeMillis() == initialClock) {
         System.out.println("Time stood still!");
      } else {
         System.out.println("Ok, time still moving forward");
      }
   }

   void failWithRuntime() {
      try {
         throw new Exception("Failed");
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }

   Date getSystemDate() {
      return new Date();
   }

   Date getLogDate() {
      return new Date();
   }

   void compareClockTicks() {
      long startClock = System.currentTimeMillis();
      if (System.currentTimeMillis() < startClock) {
         System.out.println("Time travelling, woo hoo!");
      } else if (System.currentTimeMillis() == startClock) {
         System.out.println("Time stood still!");
      } else {
         System.out.println("Ok, time still moving forward");
      }
   }

   /**
    * Prints exactly one of three lines per call and returns nothing, so its result can be observed
    * only on standard output.
    */
   void assessTimeFlow() {
      long startClock = System.currentTimeMillis();
      if (System.currentTimeMillis() < startClock) {
         System.out.println("Time travelling, woo hoo!");
      } else if (System.currentTimeMillis() == startClock) {
         System.out.println("Time stood still!");
      } else {
         System.out.println("Ok, time still moving forward");
      }
   }

   void triggerFailure() {
      try {
         throw new Exception("Failed");
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }

   void propagateFailure() {
      try {
         throw new Exception("Failed");
      } catch (Exception e) {
         throw new RuntimeException(e);
      }
   }

   Date getCurrentDate() {
      return new Date();
   }

   Date getStampedDate() {
      return new Date();
   }

   public static void printHelloWorld(String[] args) {
      System.out.println("Hello");
   }

   public static void logHello(String[] args) {
      System.out.println("Hello");
   }

   /**
    * The loop body is empty and i is local, so after ten iterations the method returns with no
    * change to any object.
    */
   void runTenCycles() {
      for (int i = 0; i < 10; i++) {}
   }

   void pauseLoop() {
      for (int i = 0; i < 10; i++) {}
   }

   void stallCycle() {
      for (int i = 0; i < 10; i++) {}
   }

   void spinIdle() {
      for (int i = 0; i < 10; i++) {}
   }

   void waitBriefly() {
      for (int i = 0; i < 10; i++) {}
   }

   void tickTen() {
      for (int i = 0; i < 10; i++) {}
   }

   /**
    * Uses the same bound of 10 as the other loop helpers; i takes the values 0 through 9 and the
    * test fails at 10.
    */
   void countToTen() {
      for (int i = 0; i < 10; i++) {}
   }
}
