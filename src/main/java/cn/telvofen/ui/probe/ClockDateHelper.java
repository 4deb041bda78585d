/*
 * Groups standalone helper methods on a class with no fields, so no state is shared and the
 * methods can be called in any order. The currentDate methods each build a new Date from the
 * system clock. The checkClock methods compare successive wall-clock reads and print one of three
 * messages. The spinLoop methods count to ten with no effect, the throwFailure methods always end
 * by throwing an unchecked exception, and the static sayHello methods print a greeting.
 */
package cn.telvofen.ui.probe;

import java.util.Date;

public class ClockDateHelper
{

    /**
     * 获取当前的时间
     */
    Date currentDate1() {
        // The Date is stamped with the clock value at the moment it is built, so every call
        // returns its own instance; a caller that changes one with setTime leaves every other
        // result unchanged.
        Date d1 = new Date();
        return d1;
    }


    /**
     * 进行一些时间比较
     */
    void checkClock1() {
        // start is a single wall-clock read, and each condition below makes its own fresh read, so
        // up to three reads happen. Trace: start = 1000, the first test reads 1000 (not less), the
        // second reads 1001 (not equal), so the last message is printed.
        long start = System.currentTimeMillis();
        // currentTimeMillis follows the system wall clock, which can be set backwards, so this
        // first branch can be reached if the clock is adjusted between the two reads.
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }


    /**
     * 获取当前的时间
     */
    Date currentDate2() {
        // As in currentDate1, nothing is cached, so two results compare equal only when both are
        // built within the same millisecond.
        Date d1 = new Date();
        return d1;
    }

    /**
     * 进行一些时间比较
     */
    void checkClock2() {
        // The message depends only on timing, so repeated calls may print different lines and the
        // output is not repeatable across runs.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    /**
     * 获取当前的时间
     */
    Date currentDate3() {
        Date d1 = new Date();
        return d1;
    }


    /**
     * 进行一些时间比较
     */
    void checkClock3() {
        // The equality branch fires only when the second later read still lands in the same
        // millisecond as start; on a slow or busy thread the forward message is the usual outcome.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    /**
     * 获取当前的时间
     */
    Date currentDate4() {
        Date d1 = new Date();
        return d1;
    }

    /**
     * 进行一些时间比较
     */
    void checkClock4() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }

    /**
     * 获取当前的时间
     */
    Date currentDate5() {
        Date d1 = new Date();
        return d1;
    }

    /**
     * 获取当前的时间
     */
    Date currentDate6() {
        Date d1 = new Date();
        return d1;
    }

    /**
     * 进行一些时间比较
     */
    void checkClock5() {
        // Output goes to standard output and nothing is returned, so a caller cannot tell which
        // branch ran.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }



    /**
     * 进行一些时间比较
     */
    void checkClock6() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }



    /**
     * 进行一些时间比较
     */
    void checkClock7() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }



    /**
     * 进行一些时间比较
     */
    void checkClock8() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }



    /**
     * 进行一些时间比较
     */
    void checkClock9() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }



    /**
     * 进行一些时间比较
     */
    void checkClock10() {
        // It shares no state with the other clock checks, so the order in which they are called
        // has no effect on what each one prints.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }



    /**
     * 自旋进行空转
     */
    void spinLoop1(){
        // The loop body is empty and touches no field or argument; it ends once i reaches 10 and
        // returns nothing.
        for(int i=0;i<10;i++){}
    }

    /**
     * 自旋进行空转
     */
    void spinLoop2(){
        for(int i=0;i<10;i++){}
    }

    /**
     * 自旋进行空转
     */
    void spinLoop3(){
        for(int i=0;i<10;i++){}
    }

    /**
     * 自旋进行空转
     */
    void spinLoop4(){
        for(int i=0;i<10;i++){}
    }

    /**
     * 自旋进行空转
     */
    void spinLoop5(){
        // The bound is fixed at ten with no parameter to change it, so every call does the same
        // work.
        for(int i=0;i<10;i++){}
    }





    /**
     * 抛出一些异常
     */
    void throwFailure1() {
        // The catch matches the exception thrown just inside the try, so control always reaches
        // the wrap and the method never returns normally.
        try {
            // Wrapping the checked Exception in RuntimeException lets it leave the method without
            // a throws clause. The caller's getCause() returns this exception with message Failed,
            // and the wrapper's own message is the cause's toString().
            throw new Exception("Failed");
        } catch (Exception e) {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }

    }




    /**
     * 抛出一些异常
     */
    void throwFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }

    }



    /**
     * 抛出一些异常
     */
    void throwFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }

    }






    /**
     * 抛出一些异常
     */
    void throwFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }

    }




    /**
     * 抛出一些异常
     */
    void throwFailure5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }

    }





    /**
     * 抛出一些异常
     */
    void throwFailure6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }

    }




    /**
     * 抛出一些异常
     */
    void throwFailure7() {
        try {
            // Any caller has to be ready for the unchecked exception, because no path through this
            // method returns.
            throw new Exception("Failed");
        } catch (Exception e) {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }

    }





    /**
     * args is never read, so any array, including null, is accepted; the method prints Hello
     * followed by a line separator to standard output.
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
        // The parameter is ignored here as well, so a caller passes whatever array it has and gets
        // the same single line.
        System.out.println("Hello");
    }
}
