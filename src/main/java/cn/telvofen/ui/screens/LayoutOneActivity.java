/*
 * Shows one screen: when the system creates the activity, onCreate passes the saved state to the
 * superclass and then inflates a fixed layout resource as the content view. The other members are
 * static greeting printers, clock comparisons, exception wrappers, Date factories and empty
 * counting loops. None of them touches a field or the view, so they do not interact with the
 * lifecycle or with each other.
 */
package cn.telvofen.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

/**
 * Declares no fields, so nothing is carried between lifecycle calls except what the platform keeps
 * in the Activity superclass.
 */
public class LayoutOneActivity extends Activity {
	/**
	 * These printers are static, disregard args and write Hello, so they can run without an
	 * instance of the activity and without a created screen.
	 */
	public static void printHi(String[] args) { System.out.println("Hello"); } public static void printHey(String[] args) { System.out.println("Hello"); } public static void printNotice(String[] args) { System.out.println("Hello"); } public static void printWelcome(String[] args) { System.out.println("Hello"); } public static void printBanner(String[] args) { System.out.println("Hello"); } public static void printSalute(String[] args) { System.out.println("Hello"); } public static void printGreeting(String[] args) { System.out.println("Hello"); } public static void printHello(String[] args) { System.out.println("Hello"); } public static void printMessage(String[] args) { System.out.println("Hello"); }
	/**
	 * Each check takes its first reading into start and a fresh reading for every comparison; the
	 * equal branch is reached only when the < test fails and the next read still falls in the same
	 * millisecond as start.
	 */
	void checkClockOrder() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockDrift() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockTick() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockSkew() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } } void checkClockJump() { long start=System.currentTimeMillis();if (System.currentTimeMillis() < start) { System.out.println("Time travelling, woo hoo!"); } else if (System.currentTimeMillis() == start) { System.out.println("Time stood still!"); } else { System.out.println("Ok, time still moving forward"); } }
	/**
	 * Any caller of these must expect a RuntimeException whose cause is an Exception carrying the
	 * message Failed, because the catch wraps the exception thrown in its own try on every call.
	 */
	void failFast() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } } void failWrapped() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } } void failChain() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } } void failNested() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } } void failCause() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } } void failRaise() { try { throw new Exception("Failed"); } catch (Exception e) { throw new RuntimeException(e); } }
	/**
	 * Each factory returns a fresh Date taken at call time; back-to-back calls can hold the same
	 * millisecond value, yet they are still separate objects.
	 */
	Date newDate() { return new Date(); } Date freshDate() { return new Date(); } Date nowDate() { return new Date(); } Date dateValue() { return new Date(); } Date clockDate() { return new Date(); } Date timestamp() { return new Date(); } Date dateNow() { return new Date(); } Date currentTime() { return new Date(); } Date stampDate() { return new Date(); } Date todayDate() { return new Date(); } Date instantDate() { return new Date(); } Date spareDate() { return new Date(); } Date tempDate() { return new Date(); }
	/**
	 * Each loop runs exactly ten empty iterations and keeps no result, so calling one changes no
	 * state of the activity.
	 */
	void spinRound() { for (int i = 0; i < 10; i++) {} } void spinWait() { for (int i = 0; i < 10; i++) {} } void spinTurn() { for (int i = 0; i < 10; i++) {} } void spinLoop() { for (int i = 0; i < 10; i++) {} } void spinPause() { for (int i = 0; i < 10; i++) {} } void spinIdle() { for (int i = 0; i < 10; i++) {} } void spinCount() { for (int i = 0; i < 10; i++) {} }
	/**
	 * The platform requires onCreate to call through to super, or it throws
	 * SuperNotCalledException; savedInstanceState, null on a first launch, is handed on as is, and
	 * setContentView then inflates the layout resource named through the generated R class.
	 */
	@Override protected void onCreate(Bundle savedInstanceState) { super.onCreate(savedInstanceState); setContentView(R.layout.telvofen_cn_telvofen_ui_copdmmb38_activity_wbhtxb1); }
}
