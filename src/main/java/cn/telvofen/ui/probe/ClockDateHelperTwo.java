/*
 * Collects independent helpers on a class with no fields, so no method depends on another having
 * run first. Date methods return a new clock-stamped object per call. Clock checks compare a saved
 * reading against fresh ones and print one of three lines. Spin methods run an empty ten-step
 * loop, failure methods always throw an unchecked exception wrapping a checked one, and static
 * greeting methods print a single line.
 */
package cn.telvofen.ui.probe;

import java.util.Date;

public class ClockDateHelperTwo
{
    /**
     * 获取当前的时间
     */
    Date currentDate1() {
        // Each call builds its own Date from the current time, so results from separate calls are
        // separate objects.
        Date d1 = new Date();
        return d1;
    }


    /**
     * 比较时间
     */
    void checkClock1() {
        // The saved reading is compared with two further calls to the clock; with start = 2000 and
        // a next read of 1999 after a backwards clock change, the first message prints.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }


    /**
     * 进行一些空转任务
     */
    void spinLoop1()
    {
        // The loop exits once i reaches 10; it has no body, returns nothing and changes no state.
        for (int i=0;i<10;i++)
        {
        }
    }


    /**
     * 抛出一些异常
     */
    void throwFailure1()
    {
        try
        {
            // The Exception thrown here is caught immediately below and rethrown as its cause, so
            // it never escapes unwrapped.
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }

    }

    /**
     * 获取当前的时间
     */
    Date currentDate2() {
        Date d1 = new Date();
        return d1;
    }


    /**
     * 比较时间
     */
    void checkClock2() {
        long start = System.currentTimeMillis();
        // The first test that is true picks the message; if the clock moved forward between reads,
        // only the final else runs.
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }


    /**
     * 进行一些空转任务
     */
    void spinLoop2()
    {
        for (int i=0;i<10;i++)
        {
        }
    }


    /**
     * 抛出一些异常
     */
    void throwFailure2()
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
     * 获取当前的时间
     */
    Date currentDate3() {
        Date d1 = new Date();
        return d1;
    }


    /**
     * 比较时间
     */
    void checkClock3() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }




    /**
     * 进行一些空转任务
     */
    void spinLoop3()
    {
        for (int i=0;i<10;i++)
        {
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
     * 获取当前的时间
     */
    Date currentDate4() {
        Date d1 = new Date();
        return d1;
    }


    /**
     * 比较时间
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
     * 进行一些空转任务
     */
    void spinLoop4()
    {
        for (int i=0;i<10;i++)
        {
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
     * 获取当前的时间
     */
    Date currentDate5() {
        Date d1 = new Date();
        return d1;
    }


    /**
     * 比较时间
     */
    void checkClock5() {
        // Output depends on clock timing alone, so the printed line can differ between two calls
        // made one after the other.
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }


    /**
     * 进行一些空转任务
     */
    void spinLoop5()
    {
        for (int i=0;i<10;i++)
        {
        }
    }


    /**
     * 抛出一些异常
     */
    void throwFailure5()
    {
        try
        {
            // The checked exception is wrapped so the method needs no throws clause; callers can
            // catch RuntimeException and read getCause() to reach it.
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }
    }


    /**
     * 获取当前的时间
     */
    Date currentDate6() {
        Date d1 = new Date();
        return d1;
    }


    /**
     * 比较时间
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
     * 进行一些空转任务
     */
    void spinLoop6()
    {
        for (int i=0;i<10;i++)
        {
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
     * 获取当前的时间
     */
    Date currentDate7() {
        Date d1 = new Date();
        return d1;
    }


    /**
     * 进行一些空转任务
     */
    void spinLoop7()
    {
        // The ten iterations are fixed; there is no input that changes how long the loop runs.
        for (int i=0;i<10;i++)
        {
        }
    }


    /**
     * 抛出一些异常
     */
    void throwFailure7()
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
     * 抛出一些异常
     */
    void throwFailure8()
    {
        try
        {
            // The method always fails the same way, so a caller can rely on
            // getCause().getMessage() returning Failed.
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }

    }


    /**
     * 获取当前的时间
     */
    Date currentDate8() {
        // The result reflects the moment of construction and does not change by itself later.
        Date d1 = new Date();
        return d1;
    }


    /**
     * 抛出一些异常
     */
    void throwFailure9()
    {
        try
        {
            // Control always passes from here to the catch block, so the method never ends without
            // an exception.
            throw new Exception("Failed");
        }
        catch(Exception e)
        {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }

    }



    /**
     * args is never read, so any array, including null, may be passed; one line is printed to
     * standard output.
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
        // Same output as the other greetings; the argument is ignored here too.
        System.out.println("Hello");
    }
}
