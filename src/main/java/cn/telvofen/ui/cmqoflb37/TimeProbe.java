/*
 * Bundles small helpers that print a fixed greeting, run empty counting loops, hand out the
 * current time as a Date, compare two clock readings and throw wrapped exceptions. No method reads
 * or writes a field, so the helpers share no state and can be called in any order. Each one's
 * whole effect is console output, a returned object or a thrown exception.
 */
package cn.telvofen.ui.cmqoflb37;

import java.util.Date;

/**
 * Declares no fields and no constructor, so the language's default no-argument constructor is how
 * an instance is made for the non-static methods.
 */
public class TimeProbe {
	/**
	 * Each print method ignores its args array, whether it is null, empty or full, and writes the
	 * single line Hello to standard output. Each spin method counts i from 0 to 9 with an empty
	 * body and returns nothing, so its only effect is the ten iterations.
	 */
	public static void printGreeting(String[] args) { System.out.println("Hello"); } public static void printWelcome(String[] args) { System.out.println("Hello"); } public static void printHi(String[] args) { System.out.println("Hello"); } public static void printSalute(String[] args) { System.out.println("Hello"); } public static void printHey(String[] args) { System.out.println("Hello"); } public static void printBanner(String[] args) { System.out.println("Hello"); } void spinPause() { for (int i = 0; i < 10; i++) {} } void spinIdle() { for (int i = 0; i < 10; i++) {} } void spinWait() { for (int i = 0; i < 10; i++) {} } void spinHold() { for (int i = 0; i < 10; i++) {} } void spinTurn() { for (int i = 0; i < 10; i++) {} } void spinCount() { for (int i = 0; i < 10; i++) {} } void spinLoop() { for (int i = 0; i < 10; i++) {} } void spinRound() { for (int i = 0; i < 10; i++) {} }
	/**
	 * Each of these returns a newly built Date set to the moment of the call, so two calls yield
	 * distinct objects, and calling setTime on one leaves the other unchanged.
	 */
	Date currentTime() { return new Date(); } Date newDate() { return new Date(); } Date stampDate() { return new Date(); } Date dateNow() { return new Date(); } Date timestamp() { return new Date(); } Date nowDate() { return new Date(); } Date dateValue() { return new Date(); } Date clockDate() { return new Date(); } Date freshDate() { return new Date(); }
	/**
	 * Each check reads the clock into start and then reads it again inside each comparison, so the
	 * < test and the == test see separate readings. With start at 1000, a second read of 1000
	 * fails the < test, a third read of 1001 then fails the == test, and the method prints the
	 * moving-forward line.
	 */
	void checkClockOrder() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockTick() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockSkew() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockTrend() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockPhase() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockDrift() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockStep() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
	/**
	 * Each fail method throws a checked Exception with the message Failed and at once rethrows it
	 * wrapped in a RuntimeException, so callers need no throws clause and reach the inner
	 * exception through getCause; none of them returns normally.
	 */
	void failFast() { try { throw new Exception("Failed"); } catch (Exception err) { throw new RuntimeException(err); } } void failWrapped() { try { throw new Exception("Failed"); } catch (Exception error) { throw new RuntimeException(error); } } void failChain() { try { throw new Exception("Failed"); } catch (Exception exc) { throw new RuntimeException(exc); } } void failNested() { try { throw new Exception("Failed"); } catch (Exception problem) { throw new RuntimeException(problem); } } void failCause() { try { throw new Exception("Failed"); } catch (Exception fault) { throw new RuntimeException(fault); } } void failAlert() { try { throw new Exception("Failed"); } catch (Exception cause) { throw new RuntimeException(cause); } } void failRaise() { try { throw new Exception("Failed"); } catch (Exception defect) { throw new RuntimeException(defect); } } void failTrap() { try { throw new Exception("Failed"); } catch (Exception bug) { throw new RuntimeException(bug); } } void failSignal() { try { throw new Exception("Failed"); } catch (Exception notice) { throw new RuntimeException(notice); } } void failAbort() { try { throw new Exception("Failed"); } catch (Exception oops) { throw new RuntimeException(oops); } }
}
