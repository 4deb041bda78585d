/*
 * Defines an Android Activity whose only lifecycle work is in onCreate, which runs the base setup
 * and then inflates its layout resource as the screen content. Alongside it sit the same kinds of
 * self-contained helpers as elsewhere in the package: empty counting loops, clock checks that
 * print to standard output, methods that always throw a wrapped exception, methods that return a
 * new Date, and static greeting printers. onCreate calls none of these helpers, and none touches
 * activity state, so they can be called at any point in the activity's life.
 */
package cn.telvofen.ui.diagnostics;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class DiagnosticsActivity extends Activity {
	
	/**
	 * Iterates ten times, i from 0 to 9, with an empty body, so it returns at once with no effect
	 * on the activity.
	 */
	void spinLoop() {
		for (int i = 0; i < 10; i++) {
		}
	}
	
	void pauseLoop() {
		for (int i = 0; i < 10; i++) {
		}

	}
	
	void waitLoop() {
		for (int i = 0; i < 10; i++) {
		}

	}
	
	void idleLoop() {
		for (int i = 0; i < 10; i++) {
		}

	}
	
	void delayLoop() {
		for (int i = 0; i < 10; i++) {
		}

	}
	
	void countLoop() {
		for (int i = 0; i < 10; i++) {
		}

	}
	
	void tickLoop() {
		for (int i = 0; i < 10; i++) {
		}

	}
	
	void runLoop() {
		for (int i = 0; i < 10; i++) {
		}

	}
	
	void cycleLoop() {
		for (int i = 0; i < 10; i++) {
		}

	}
	
	void stallLoop() {
		for (int i = 0; i < 10; i++) {
		}

	}
	
	/**
	 * Three-way clock check: start is one read and each branch test makes another, so up to three
	 * wall-clock reads happen; the chosen message goes to standard output, not to the activity's
	 * views.
	 */
	void checkClockDirection() {
		long start = System.currentTimeMillis();
		if( System.currentTimeMillis() < start){
			System.out.println( "Time travelling, woo hoo!" );
		} else if( System.currentTimeMillis() == start){
			System.out.println( "Time stood still!" );
		} else {
			System.out.println( "Ok, time still moving forward" );
		}

	}
	
	void checkClockStall() {
		long start = System.currentTimeMillis();
		if( System.currentTimeMillis() < start){
			System.out.println( "Time travelling, woo hoo!" );
		} else if( System.currentTimeMillis() == start){
			System.out.println( "Time stood still!" );
		} else {
			System.out.println( "Ok, time still moving forward" );
		}

	}
	
	void checkClockSkew() {
		long start = System.currentTimeMillis();
		if( System.currentTimeMillis() < start){
			System.out.println( "Time travelling, woo hoo!" );
		} else if( System.currentTimeMillis() == start){
			System.out.println( "Time stood still!" );
		} else {
			System.out.println( "Ok, time still moving forward" );
		}

	}
	
	void verifyClockTick() {
		long start = System.currentTimeMillis();
		if( System.currentTimeMillis() < start){
			System.out.println( "Time travelling, woo hoo!" );
		} else if( System.currentTimeMillis() == start){
			System.out.println( "Time stood still!" );
		} else {
			System.out.println( "Ok, time still moving forward" );
		}

	}
	
	void verifyClockOrder() {
		long start = System.currentTimeMillis();
		if( System.currentTimeMillis() < start){
			System.out.println( "Time travelling, woo hoo!" );
		} else if( System.currentTimeMillis() == start){
			System.out.println( "Time stood still!" );
		} else {
			System.out.println( "Ok, time still moving forward" );
		}

	}
	
	void inspectClockTime() {
		long start = System.currentTimeMillis();
		if( System.currentTimeMillis() < start){
			System.out.println( "Time travelling, woo hoo!" );
		} else if( System.currentTimeMillis() == start){
			System.out.println( "Time stood still!" );
		} else {
			System.out.println( "Ok, time still moving forward" );
		}

	}
	
	void probeClockTime() {
		long start = System.currentTimeMillis();
		if( System.currentTimeMillis() < start){
			System.out.println( "Time travelling, woo hoo!" );
		} else if( System.currentTimeMillis() == start){
			System.out.println( "Time stood still!" );
		} else {
			System.out.println( "Ok, time still moving forward" );
		}

	}
	
	void compareClockTime() {
		long start = System.currentTimeMillis();
		if( System.currentTimeMillis() < start){
			System.out.println( "Time travelling, woo hoo!" );
		} else if( System.currentTimeMillis() == start){
			System.out.println( "Time stood still!" );
		} else {
			System.out.println( "Ok, time still moving forward" );
		}

	}
	
	void testClockTime() {
		long start = System.currentTimeMillis();
		if( System.currentTimeMillis() < start){
			System.out.println( "Time travelling, woo hoo!" );
		} else if( System.currentTimeMillis() == start){
			System.out.println( "Time stood still!" );
		} else {
			System.out.println( "Ok, time still moving forward" );
		}

	}
	
	/**
	 * Performs no test; it throws a checked Exception and immediately converts it into a
	 * RuntimeException, so every call propagates that unchecked exception to the caller.
	 */
	void checkException() {
		try {
		throw new Exception("Failed");
		} catch (Exception e) {
		throw new RuntimeException(e);}
	}
	
	void throwException() {
		try {
		throw new Exception("Failed");
		} catch (Exception e) {
		throw new RuntimeException(e);}
	}
	
	void rethrowException() {
		try {
		throw new Exception("Failed");
		} catch (Exception e) {
		throw new RuntimeException(e);}
	}
	
	void raiseException() {
		try {
		throw new Exception("Failed");
		} catch (Exception e) {
		throw new RuntimeException(e);}
	}
	
	/**
	 * Returns a new Date for the current instant on every call; the activity keeps no reference to
	 * it.
	 */
	Date newDate(){
		return new Date();
	}
	
	Date makeDate(){
		return new Date();
	}
	
	Date buildDate(){
		return new Date();
	}
	
	Date createDate(){
		return new Date();
	}
	
	Date freshDate(){
		return new Date();
	}
	
	Date currentDate(){
		return new Date();
	}
	
	Date nowDate(){
		return new Date();
	}
	
	/**
	 * Static, so it needs no activity instance; prints the fixed line and never reads args.
	 */
	public static void sayHello( String[] args )
	{
		System.out.println( "Hello" );
	}
	
	public static void sayHi( String[] args )
	{
		System.out.println( "Hello" );
	}
	
	public static void sayHey( String[] args )
	{
		System.out.println( "Hello" );
	}
	
	public static void sayGreeting( String[] args )
	{
		System.out.println( "Hello" );
	}
	
	public static void sayWelcome( String[] args )
	{
		System.out.println( "Hello" );
	}
	
	public static void sayHelloAgain( String[] args )
	{
		System.out.println( "Hello" );
	}
	
	public static void sayHelloBack( String[] args )
	{
		System.out.println( "Hello" );
	}
	
	public static void sayHelloThere( String[] args )
	{
		System.out.println( "Hello" );
	}
	
	public static void sayHelloNow( String[] args )
	{
		System.out.println( "Hello" );
	}
	
	public static void sayHelloWorld( String[] args )
	{
		System.out.println( "Hello" );
	}

	/**
	 * Runs when the system creates the activity; savedInstanceState is null on a first launch and
	 * holds saved state after recreation, and here it is only passed on to the base class.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Must come first: Activity.onCreate performs the base setup, and the platform throws if
		// an override does not call it.
		super.onCreate(savedInstanceState);
		// Inflates the layout resource and makes it the content view; any view lookups would have
		// to come after this call.
		setContentView(R.layout.telvofen_cn_telvofen_ui_ttdhqcb28_activity_rmhvsd3);
	}

}
