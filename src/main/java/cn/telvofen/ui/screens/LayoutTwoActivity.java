/*
 * Shows one screen: on creation it lets the superclass handle the saved state and then sets a
 * fixed layout resource as the content view. Alongside it are static greeting printers, clock
 * comparisons, exception wrappers, empty counting loops and Date factories. None of them reads or
 * writes a field or the view, so each can be called on its own, in any order.
 */
package cn.telvofen.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

/**
 * Declares no fields, so an instance carries no state of its own beyond what the Activity
 * superclass holds.
 */
public class LayoutTwoActivity extends Activity {
	/**
	 * Each static printer ignores its args array and writes the line Hello, so its output does not
	 * depend on what is passed in.
	 */
	public static void printGreeting(String[] args) { System.out.println("Hello"); } public static void printHi(String[] args) { System.out.println("Hello"); } public static void printSalute(String[] args) { System.out.println("Hello"); } public static void printWelcome(String[] args) { System.out.println("Hello"); } public static void printHello(String[] args) { System.out.println("Hello"); } public static void printHey(String[] args) { System.out.println("Hello"); } public static void printBanner(String[] args) { System.out.println("Hello"); }
	/**
	 * Each check compares start against a new clock reading in each branch test; because the ==
	 * test reads the clock again after the < test fails, a tick between those two reads sends
	 * control to the moving-forward line even if the first comparison saw no change.
	 */
	void checkClockOrder() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockTick() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockDrift() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockSkew() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockStep() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockJump() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
	/**
	 * Each wrapper creates a checked Exception, catches it at once and throws a RuntimeException
	 * around it, so callers get an unchecked exception and find the Failed message on the cause.
	 */
	void failFast() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } } void failWrapped() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } } void failChain() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } } void failNested() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } } void failCause() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } } void failAlert() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } } void failRaise() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
	/**
	 * Each of these loops does ten empty passes with i running 0 to 9; the counter is local, so
	 * nothing is kept once the call returns.
	 */
	void spinRest() { for (int i = 0; i < 10; i++) {} } void spinWait() { for (int i = 0; i < 10; i++) {} } void spinFast() { for (int i = 0; i < 10; i++) {} } void spinStep() { for (int i = 0; i < 10; i++) {} } void spinPause() { for (int i = 0; i < 10; i++) {} } void spinSlow() { for (int i = 0; i < 10; i++) {} } void spinBeat() { for (int i = 0; i < 10; i++) {} } void spinTurn() { for (int i = 0; i < 10; i++) {} } void spinHold() { for (int i = 0; i < 10; i++) {} } void spinCount() { for (int i = 0; i < 10; i++) {} } void spinLoop() { for (int i = 0; i < 10; i++) {} } void spinIdle() { for (int i = 0; i < 10; i++) {} } void spinTick() { for (int i = 0; i < 10; i++) {} } void spinCycle() { for (int i = 0; i < 10; i++) {} }
	/**
	 * Each factory returns a new Date for the current instant; two calls give two objects even
	 * when the clock has not moved.
	 */
	Date newDate() { return new Date(); } Date nowDate() { return new Date(); } Date dateNow() { return new Date(); } Date timestamp() { return new Date(); } Date freshDate() { return new Date(); } Date stampDate() { return new Date(); }
	/**
	 * super.onCreate has to come first, since the platform throws SuperNotCalledException when the
	 * superclass is skipped; the layout then comes from the generated R class, and the saved state
	 * is not read here at all.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); setContentView(R.layout.telvofen_cn_telvofen_ui_copdmmb38_activity_qgfxpc2); }
}
