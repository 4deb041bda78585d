/*
 * An Android screen whose only lifecycle work is onCreate, which passes the saved state to the
 * framework and then shows a layout resource. The other methods share no fields with onCreate or
 * with each other, and onCreate does not call them. They run an empty ten-pass loop, return a new
 * Date, throw a wrapped exception, compare clock reads and print the outcome, or print Hello.
 * Because none of them writes a field, onCreate is the only place the screen is set up.
 */
package cn.telvofen.ui.simple;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

/**
 * The framework creates the activity with the implicit no-argument constructor, so none is
 * declared; setup belongs in onCreate rather than a constructor, because the Activity is not yet
 * attached to a Context when it is constructed.
 */
public class SimpleLayoutActivity extends Activity {

    /**
     * Counts i from 0 to 9 on the calling thread and touches no view; if run on the main thread,
     * it holds that thread only for those ten passes.
     */
    void pauseA()
    {
        for (int i = 0; i < 10; i++) {
            // A bare semicolon: the loop does no work besides advancing its counter.
            ;
        }
    }

    void pauseB()
    {
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    void pauseC()
    {
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    void pauseD()
    {
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    /**
     * Returns a new Date set when this call runs; nothing is cached, so two calls a moment apart
     * can differ by a few milliseconds.
     */
    Date getDateA() {
        return new Date();
    }

    /**
     * Nothing in this class catches the RuntimeException this always ends with, so it reaches
     * whoever calls it.
     */
    void throwErrorA() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // RuntimeException(Throwable) keeps e as the cause and takes e.toString() as its
            // message, so the message reads java.lang.Exception: Failed.
            throw new RuntimeException(e);
        }
    }

    /**
     * Prints exactly one of three lines, chosen from reads of the wall clock, so the same call can
     * print different lines on different runs.
     */
    void checkTimeA() {
        long time = System.currentTimeMillis();

        // Wall-clock time can move back when the device clock is adjusted, which is the only way
        // this branch is taken.
        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            // Reads taken within the same millisecond are equal, e.g. a first read and a third
            // read both of 7000 land here.
            System.out.println("Time stood still!");
        } else {
            // Taken when the second read was not below time and the third read differs from time,
            // e.g. reads of 7000, 7000 and 7001.
            System.out.println("Ok, time still moving forward");
        }
    }


    /**
     * Static, so it runs without an activity instance; args is never read, so null is accepted.
     */
    public static void sayHelloA(String[] args) {
        System.out.println("Hello");
    }


    void pauseE()
    {
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    Date getDateB() {
        return new Date();
    }

    void throwErrorB() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloB(String[] args) {
        System.out.println("Hello");
    }


    void pauseF()
    {
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    /**
     * Each comparison makes its own clock call, so the two conditions can see different times
     * within one run.
     */
    void checkTimeB() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }



    void pauseG()
    {
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    Date getDateC() {
        return new Date();
    }

    /**
     * The try block exists only to turn the checked Exception into an unchecked one, which callers
     * do not have to declare.
     */
    void throwErrorC() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloC(String[] args) {
        System.out.println("Hello");
    }


    void pauseH()
    {
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    Date getDateD() {
        return new Date();
    }

    void throwErrorD() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloD(String[] args) {
        System.out.println("Hello");
    }


    void pauseI()
    {
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    Date getDateE() {
        return new Date();
    }

    void throwErrorE() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloE(String[] args) {
        System.out.println("Hello");
    }

    void pauseJ()
    {
        for (int i = 0; i < 10; i++) {
            ;
        }
    }

    Date getDateF() {
        return new Date();
    }

    void throwErrorF() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static void sayHelloF(String[] args) {
        System.out.println("Hello");
    }


    void checkTimeC() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }


    void checkTimeD() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeE() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }



    void checkTimeF() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }


    void checkTimeH() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeI() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeJ() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }


    void checkTimeM() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkTimeN() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * Like the other checkTime methods here, it has no return value and changes no field; its only
     * effect is one line on standard output.
     */
    void checkTimeO() {
        long time = System.currentTimeMillis();

        if (System.currentTimeMillis() < time) {
            System.out.println("Time travelling, woo hoo!");
        } else if (System.currentTimeMillis()  == time) {
            System.out.println("Time stood still!");
        } else {
            System.out.println("Ok, time still moving forward");
        }
    }


    /**
     * Called by the framework when the activity is created; savedInstanceState is null on a first
     * launch and holds earlier saved state when the activity is recreated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first: the framework throws SuperNotCalledException if an override skips
        // super.onCreate, and the base Activity sets itself up here.
        super.onCreate(savedInstanceState);
        // Inflates the named layout resource and makes it this activity's view hierarchy; any
        // findViewById lookups must come after this line, or they return null.
        setContentView(R.layout.telvofen_cn_telvofen_ui_wrkybl11_activity_scsvha0);
    }
}
