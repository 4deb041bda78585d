/*
 * Shows one screen: onCreate hands the saved state to the superclass and then sets a fixed layout
 * resource as the content view. The other members are static greeting printers, split across two
 * lines of the class, along with clock comparisons, exception wrappers, Date factories and empty
 * counting loops. None of them reads or writes a field, so they share no state with each other or
 * with the view, and their order of calls does not matter.
 */
package cn.telvofen.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

/**
 * Declares no fields, so every helper below depends only on its own locals and on the system clock
 * or standard output.
 */
public class LayoutThreeActivity extends Activity {
	/**
	 * These four static printers ignore args, null included, and each writes Hello as one line to
	 * standard output.
	 */
	public static void printSalute(String[] args) { System.out.println("Hello"); } public static void printHey(String[] args) { System.out.println("Hello"); } public static void printWelcome(String[] args) { System.out.println("Hello"); } public static void printBanner(String[] args) { System.out.println("Hello"); }
	/**
	 * Every check stores one clock reading in start and reads the clock again for each comparison.
	 * With start at 5000, a second read of 4999 after a backward clock change prints the
	 * time-travelling line, a second read of 5000 followed by a third read of 5000 prints the
	 * stood-still line, and any later third read prints the moving-forward line.
	 */
	void checkClockOrder() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockSkew() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockSync() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockDrift() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockTick() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockStep() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockRate() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockTrend() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockLag() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockPhase() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockJump() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
	/**
	 * Each method throws and catches a checked Exception in the same block, then rethrows it
	 * inside a RuntimeException, so the call always ends in an unchecked exception whose getCause
	 * holds the message Failed.
	 */
	void failFast() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } } void failWrapped() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } } void failChain() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } } void failNested() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } } void failCause() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } } void failAlert() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } } void failRaise() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
	/**
	 * Each factory constructs a new Date from the current time, so the value depends only on when
	 * it is called, and callers may change their copy without affecting later results.
	 */
	Date newDate() { return new Date(); } Date nowDate() { return new Date(); } Date freshDate() { return new Date(); } Date timestamp() { return new Date(); } Date dateNow() { return new Date(); } Date stampDate() { return new Date(); } Date dateValue() { return new Date(); } Date currentTime() { return new Date(); } Date clockDate() { return new Date(); }
	/**
	 * Each loop increments a local counter from 0 until it reaches 10 and discards it, so no
	 * result or field change comes out of the call.
	 */
	void spinWait() { for (int i = 0; i < 10; i++) {} } void spinPause() { for (int i = 0; i < 10; i++) {} } void spinIdle() { for (int i = 0; i < 10; i++) {} } void spinCount() { for (int i = 0; i < 10; i++) {} } void spinRound() { for (int i = 0; i < 10; i++) {} }
	/**
	 * These four further static printers behave like the ones above: args is never read, and the
	 * output is always the line Hello.
	 */
	public static void printHi(String[] args) { System.out.println("Hello"); } public static void printHello(String[] args) { System.out.println("Hello"); } public static void printGreeting(String[] args) { System.out.println("Hello"); } public static void printNotice(String[] args) { System.out.println("Hello"); }
	/**
	 * Calling super.onCreate first meets the platform rule that the superclass must see the saved
	 * state, otherwise SuperNotCalledException is thrown; setContentView then inflates the layout
	 * resource referenced through the generated R class.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); setContentView(R.layout.telvofen_cn_telvofen_ui_copdmmb38_activity_adcygd3); }
}
