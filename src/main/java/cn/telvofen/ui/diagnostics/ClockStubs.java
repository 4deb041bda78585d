/*
 * Groups package-private helpers of four kinds that share no fields and can be called in any
 * order: ten-iteration counting loops with empty bodies, clock checks that print one of three
 * lines to standard output, methods that always end by throwing an unchecked exception, and
 * methods that return a new Date. Public static methods at the end print the same greeting line.
 * No method calls another, and none reads or writes instance state, so one instance can serve
 * every call.
 */
package cn.telvofen.ui.diagnostics;

import java.util.Date;

public class ClockStubs {

	/**
	 * Counts i from 0 up to 9 and returns; the body is empty, so nothing besides the loop counter
	 * changes and no result is produced.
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
	 * Never returns normally: the checked Exception thrown in the try is caught at once and
	 * rethrown as a RuntimeException whose cause is that Exception, so callers need no throws
	 * clause and can reach the message "Failed" through getCause().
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
	 * Reads System.currentTimeMillis() once into start, then reads it again in each comparison, so
	 * the branch depends on two separate later reads. Example: start 1000, first re-read 1001 is
	 * not less, second re-read 1001 is not equal, so the forward message prints.
	 */
	void checkClockDirection() {
		long start = System.currentTimeMillis();
		// Taken only when the later read is smaller than start, as when the system wall clock is
		// set back between reads.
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
	
	void rethrowFailure() {
		try {
		throw new Exception("Failed");
		} catch (Exception e) {
		throw new RuntimeException(e);}
	}
	
	/**
	 * Each call returns a distinct mutable Date holding the current time in milliseconds since the
	 * epoch, so a caller may change it without affecting other results.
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
	
	Date sampleDate(){
		return new Date();
	}
	
	/**
	 * Prints the same line whatever args holds, including null or an empty array, since args is
	 * never read.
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
}
