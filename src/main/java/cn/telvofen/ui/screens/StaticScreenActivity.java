/*
 * Sets up a screen whose only content is a layout resource inflated in onCreate. All other members
 * are self-contained and share no state. They are twelve counting loops of ten steps, twelve
 * static printers of "Hello", clock checks comparing System.currentTimeMillis readings, methods
 * that return the current Date, and methods that throw a RuntimeException around a checked
 * Exception.
 */
package cn.telvofen.ui.screens;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class StaticScreenActivity extends Activity {
    /**
     * The body runs ten times as counter goes from 0 to 10, and the final value is discarded.
     */
    void spinLoopOne() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopTwo() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopThree() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopFour() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopFive() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopSix() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopSeven() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopEight() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopNine() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopTen() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopEleven() {
        int counter = 0;
        while(counter<10){counter++;}
    }

    void spinLoopTwelve() {
        int counter = 0;
        while(counter<10){counter++;}
    }


    /**
     * Ignores args and prints one line per call; being static, it needs no activity instance.
     */
    public static void printHelloOne(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloTwo(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloThree(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFour(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloFive(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloSix(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloSeven(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloEight(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloNine(String[] args) {
        System.out.println("Hello");
    }

    public static void printHelloTen(String[] args) {
        System.out.println("Hello");
    }

    /**
     * Reads the clock at most three times: once for now and once per tested condition. With now =
     * 3000 and later reads of 3000 and 3000, the equality branch prints "Time stood still!"; a
     * backward system-clock change between the first two reads prints the time-travel line
     * instead.
     */
    void checkClockOne() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    /**
     * Each call builds a new Date at the current instant, so callers get independent objects.
     */
    Date getDateOne() {
        return new Date();
    }

    void checkClockTwo() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    Date getDateTwo() {
        return new Date();
    }

    Date getDateThree() {
        return new Date();
    }

    /**
     * Every call ends by throwing an unchecked RuntimeException whose cause is the checked
     * Exception carrying "Failed", so no throws clause is needed.
     */
    void throwFailureOne() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Receives null on first launch and a saved bundle when the system recreates the activity;
     * only the superclass receives the bundle.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Skipping this call makes the framework throw SuperNotCalledException, so any change to
        // this method must keep it.
        super.onCreate(savedInstanceState);
        // Inflates the referenced layout and installs it as the window's content; no views are
        // looked up afterwards, so the layout alone decides what appears.
        setContentView(R.layout.telvofen_cn_telvofen_ui_lwpsobb27_activity_qcbvub1);

    }

    void throwFailureTwo() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void checkClockFive() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void throwFailureThree() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    void checkClockSix() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void throwFailureFour() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date getDateFour() {
        return new Date();
    }

    void throwFailureFive() {
        try {
            throw new Exception("Failed");
        } catch (Exception ex) {
            throw new RuntimeException(ex);
        }
    }

    Date getDateFive() {
        return new Date();
    }

    public static void printHelloEleven(String[] args) {
        System.out.println("Hello");
    }

    /**
     * As in checkClockOne, the equality test uses a fresh third reading, so the printed message
     * compares two different moments against the baseline.
     */
    void checkClockFour() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    void checkClockThree() {
        long now = System.currentTimeMillis();
        if (System.currentTimeMillis()<now) System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis()==now) System.out.println("Time stood still!");
        else System.out.println("Ok, time still moving forward");
    }

    public static void printHelloTwelve(String[] args) {
        System.out.println("Hello");
    }

}
