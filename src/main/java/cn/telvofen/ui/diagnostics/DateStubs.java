/*
 * Holds the same kinds of independent package-private helpers: empty ten-step loops, three-way
 * clock comparisons that print to standard output, methods that always throw an unchecked
 * exception, and a larger set of methods that each return a new Date. Nothing is stored in fields,
 * so call order and instance sharing do not matter. Three public static methods at the end print a
 * fixed greeting.
 */
package cn.telvofen.ui.diagnostics;

import java.util.Date;

public class DateStubs {
	
	/**
	 * Runs i through 0 to 9 with an empty body; the method returns with no side effect and no
	 * value.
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
	
	/**
	 * Wraps a freshly thrown checked Exception with message "Failed" in a RuntimeException, so
	 * every call ends in that unchecked exception with the original as its cause.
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
	 * Captures start, then compares it with new clock reads: less than start prints the backward
	 * message, equal prints the stood-still message, and anything greater prints the forward one.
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
	
	/**
	 * Same wrap-and-throw pattern as throwError; the catch block always completes by throwing, so
	 * the method never returns normally.
	 */
	void throwFailure() {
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
	
	void wrapFailure() {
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
	
	/**
	 * new Date() records the current time at construction, so two calls in the same millisecond
	 * give equal but separate objects.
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
	
	Date snapshotDate(){
		return new Date();
	}
	
	Date presentDate(){
		return new Date();
	}
	
	Date recentDate(){
		return new Date();
	}
	
	Date latestDate(){
		return new Date();
	}
	
	Date todayDate(){
		return new Date();
	}
	
	Date timestampDate(){
		return new Date();
	}
	
	Date stampDate(){
		return new Date();
	}
	
	/**
	 * Static and independent of any instance; prints the line without reading args, so null is
	 * accepted.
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
}
