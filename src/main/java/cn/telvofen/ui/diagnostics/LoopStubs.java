/*
 * Collects independent package-private helpers with no fields: methods that always throw an
 * unchecked exception, clock comparisons that print one of three lines, methods returning a new
 * Date, and the largest group of empty ten-iteration loops in the package. Because no state is
 * shared, the methods can run in any order. Public static methods at the end each print the same
 * greeting.
 */
package cn.telvofen.ui.diagnostics;

import java.util.Date;

public class LoopStubs {
	
	/**
	 * Creates and throws a checked Exception, catches it in the same method and throws a
	 * RuntimeException built from it, so the caller sees an unchecked exception whose cause
	 * carries the message "Failed".
	 */
	void throwError() {
		try {
		throw new Exception("Failed");
		} catch (Exception e) {
		throw new RuntimeException(e);}
	}
	
	void raiseError() {
		try {
		throw new Exception("Failed");
		} catch (Exception e) {
		throw new RuntimeException(e);}
	}
	
	void wrapError() {
		try {
		throw new Exception("Failed");
		} catch (Exception e) {
		throw new RuntimeException(e);}
	}
	
	void rethrowError() {
		try {
		throw new Exception("Failed");
		} catch (Exception e) {
		throw new RuntimeException(e);}
	}
	
	/**
	 * Same control flow as throwError: no path through the method returns normally.
	 */
	void throwFailure() {
		try {
		throw new Exception("Failed");
		} catch (Exception e) {
		throw new RuntimeException(e);}
	}
	
	void raiseFailure() {
		try {
		throw new Exception("Failed");
		} catch (Exception e) {
		throw new RuntimeException(e);}
	}
	
	void wrapFailure() {
		try {
		throw new Exception("Failed");
		} catch (Exception e) {
		throw new RuntimeException(e);}
	}
	
	/**
	 * start holds the first clock read and the tests below each read again. Example: start 5000,
	 * first re-read 4999 is less, so the backward message prints and the second test never runs.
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
	 * Returns a new Date at the current time; each call allocates, so results are never the same
	 * object.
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
	
	/**
	 * The loop counter runs 0 to 9 and the empty body runs ten times; the method has no result or
	 * side effect beyond the time spent.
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
	 * Same ten-iteration empty loop; changing the bound only changes how many times the counter
	 * increments.
	 */
	void holdLoop() {
		for (int i = 0; i < 10; i++) {
		}

	}
	
	void restLoop() {
		for (int i = 0; i < 10; i++) {
		}

	}
	
	/**
	 * Prints the fixed greeting; args may be null or empty since it is never read.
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
	
	/**
	 * Last of the greeting printers; like the others it is static and writes one line to standard
	 * output.
	 */
	public static void sayHelloBack( String[] args )
	{
		System.out.println( "Hello" );
	}
}
