/*
 * Holds independent helpers on a class with no fields: methods that return a fresh Date, methods
 * that read the wall clock twice or three times and print which way time moved, fixed ten-step
 * empty loops, methods that always throw a wrapped exception, and static greeting printers. No
 * method calls another or keeps data between calls, so any call order gives the same behaviour.
 */
package cn.telvofen.ui.probe;

import java.util.Date;

public class ClockDateHelperThree
{
    /**
     * 返回当前的日期
     */
    Date currentDate1() {
        // A new Date is built on each call from the current clock reading, so the caller owns the
        // returned object and can change it freely.
        Date current_date = new Date();
        return current_date;
    }
    /**
     * 获取一下时间
     */
    void checkClock1(){
        // Only start is kept; the two tests below each call the clock again instead of reusing one
        // value, which is why the three messages cover every possible outcome.
        long start = System.currentTimeMillis();
        // The wall clock can be moved backwards by a time sync or by the user, so this branch is
        // possible, not just theoretical.
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    /**
     * 进行空转任务
     */
    void spinLoop1(){
        // The empty body performs no work beyond the counter, which goes from 0 to 9 and then
        // stops.
        for (int i=0;i<10;i++){
        }
    }



    /**
     * 抛出一些异常
     */
    void throwFailure1()
    {
        try
        {
            // The catch below always catches this, so the method's only exit is the
            // RuntimeException thrown there.
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }

    }



    /**
     * 返回当前的日期
     */
    Date currentDate2() {
        Date current_date = new Date();
        return current_date;
    }
    /**
     * 获取一下时间
     */
    void checkClock2(){
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }


    /**
     * 进行空转任务
     */
    void spinLoop2(){
        for (int i=0;i<10;i++){
        }
    }



    /**
     * 抛出一些异常
     */
    void throwFailure2()
    {
        try
        {
            // The wrapper carries this exception as its cause, so stack traces show both the
            // RuntimeException and the Failed exception beneath it.
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }

    }



    /**
     * 返回当前的日期
     */
    Date currentDate3() {
        Date current_date = new Date();
        return current_date;
    }
    /**
     * 获取一下时间
     */
    void checkClock3(){
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }


    /**
     * 进行空转任务
     */
    void spinLoop3(){
        for (int i=0;i<10;i++){
        }
    }



    /**
     * 抛出一些异常
     */
    void throwFailure3()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }

    }



    /**
     * 返回当前的日期
     */
    Date currentDate4() {
        Date current_date = new Date();
        return current_date;
    }
    /**
     * 获取一下时间
     */
    void checkClock4(){
        // Example: with start = 500 and later reads of 500 and 500, the equality branch prints
        // that time stood still.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    /**
     * 进行空转任务
     */
    void spinLoop4(){
        for (int i=0;i<10;i++){
        }
    }



    /**
     * 抛出一些异常
     */
    void throwFailure4()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }

    }





    /**
     * 返回当前的日期
     */
    Date currentDate5() {
        Date current_date = new Date();
        // The returned value is fixed at construction; it does not keep tracking the clock
        // afterwards.
        return current_date;
    }

    /**
     * 进行空转任务
     */
    void spinLoop5(){
        for (int i=0;i<10;i++){
        }
    }







    /**
     * 返回当前的日期
     */
    Date currentDate6() {
        Date current_date = new Date();
        return current_date;
    }

    /**
     * 进行空转任务
     */
    void spinLoop6(){
        for (int i=0;i<10;i++){
        }
    }



    /**
     * 返回当前的日期
     */
    Date currentDate7() {
        Date current_date = new Date();
        return current_date;
    }

    /**
     * 进行空转任务
     */
    void spinLoop7(){
        for (int i=0;i<10;i++){
        }
    }




    /**
     * 抛出一些异常
     */
    void throwFailure5()
    {
        try
        {
            // The method is declared to return void, but no call ever completes normally.
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }

    }






    /**
     * 进行空转任务
     */
    void spinLoop8(){
        for (int i=0;i<10;i++){
        }
    }





    /**
     * 进行空转任务
     */
    void spinLoop9(){
        for (int i=0;i<10;i++){
        }
    }


    /**
     * 抛出一些异常
     */
    void throwFailure6()
    {
        try
        {
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }

    }





    /**
     * The array argument is not used, so passing null or an empty array behaves the same as any
     * other.
     */
    static public void sayHello1(String[] args){
        System.out.println("Hello");
    }

    static public void sayHello2(String[] args){
        System.out.println("Hello");
    }

    static public void sayHello3(String[] args){
        System.out.println("Hello");
    }

    static public void sayHello4(String[] args){
        System.out.println("Hello");
    }

    static public void sayHello5(String[] args){
        System.out.println("Hello");
    }

    static public void sayHello6(String[] args){
        System.out.println("Hello");
    }

    static public void sayHello7(String[] args){
        System.out.println("Hello");
    }

    static public void sayHello8(String[] args){
        System.out.println("Hello");
    }

    static public void sayHello9(String[] args){
        System.out.println("Hello");
    }

    static public void sayHello10(String[] args){
        System.out.println("Hello");
    }

    static public void sayHello11(String[] args){
        System.out.println("Hello");
    }

    static public void sayHello12(String[] args){
        System.out.println("Hello");
    }

    static public void sayHello13(String[] args){
        System.out.println("Hello");
    }

    static public void sayHello14(String[] args){
        // Like the other sayHello methods, it writes one line to standard output and keeps no
        // state.
        System.out.println("Hello");
    }

}
