/*
 * An Android screen whose only lifecycle work is in onCreate: it lets the Activity base class
 * restore its state and then inflates a layout resource as its content. Alongside it sit the same
 * standalone helpers as the utility classes in this package, which read the clock, print to
 * standard output, count in a loop or throw. No fields are declared, so the helpers share nothing
 * with the screen's lifecycle.
 */
package cn.telvofen.ui.demo3;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

/**
 * The helper methods carry no access modifier, so beyond this class only classes in
 * cn.telvofen.ui.demo3 holding a reference to an instance can call them; the printHello methods
 * are static and need no instance.
 */
public class Wxdjma0Activity extends Activity {

    // 获取当前时间的方法
    Date getDate1() {
        // Returns a new Date on each call, so keeping a reference fixes that instant; the getter
        // does not depend on the Activity's lifecycle state.
        return new Date();
    }

    Date getDate2() {
        return new Date();
    }

    Date getDate3() {
        return new Date();
    }

    Date getDate4() {
        return new Date();
    }

    Date getDate5() {
        return new Date();
    }

    Date getDate6() {
        return new Date();
    }

    Date getDate7() {
        return new Date();
    }

    Date getDate8() {
        return new Date();
    }

    public static void printHello1(String[] args) {
        // Static, so it runs without a live Activity; on Android, System.out output goes to the
        // system log rather than to the screen.
        System.out.println("Hello");
    }

    public static void printHello2(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello3(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello4(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello5(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello6(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello7(String[] args) {
        System.out.println("Hello");
    }

    public static void printHello8(String[] args) {
        System.out.println("Hello");
    }

    void spinLoop1() {
        // Runs on the calling thread and finishes after ten passes; no views or Activity state are
        // touched.
        for (int i = 0; i < 10; i++) {
            // 空循环
        }
    }

    void spinLoop2() {
        for (int i = 0; i < 10; i++) {
            // 空循环
        }
    }

    void spinLoop3() {
        for (int i = 0; i < 10; i++) {
            // 空循环
        }
    }

    void spinLoop4() {
        for (int i = 0; i < 10; i++) {
            // 空循环
        }
    }

    void spinLoop5() {
        for (int i = 0; i < 10; i++) {
            // 空循环
        }
    }

    void spinLoop6() {
        for (int i = 0; i < 10; i++) {
            // 空循环
        }
    }

    void spinLoop7() {
        for (int i = 0; i < 10; i++) {
            // 空循环
        }
    }

    void spinLoop8() {
        for (int i = 0; i < 10; i++) {
            // 空循环
        }
    }

    // 异常处理方法
    void failAction1() {
        // Every call ends in a RuntimeException; if it is raised on the main thread and nothing
        // catches it, the app process stops with an uncaught exception.
        try {
            // 模拟异常
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failAction2() {
        try {
            // 模拟异常
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failAction3() {
        try {
            // 模拟异常
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failAction4() {
        try {
            // 模拟异常
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failAction5() {
        try {
            // 模拟异常
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failAction6() {
        try {
            // 模拟异常
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failAction7() {
        try {
            // 模拟异常
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failAction8() {
        try {
            // 模拟异常
            throw new Exception("Failed");
        } catch(Exception e) {
            throw new RuntimeException(e);
        }
    }

    void failAction9() {
        try {
            // 模拟异常
            throw new Exception("Failed");
        } catch(Exception e) {
            // The cause chain holds the original Exception, so getCause().getMessage() on what
            // this throws returns Failed.
            throw new RuntimeException(e);
        }
    }

    // 判断时间流逝的方法
    void checkClock1() {
        long startTime = System.currentTimeMillis();

        // Worked example: startTime 7000 with a second read of 7000 and a third read of 7000 gives
        // the stood-still line; a third read of 7001 instead gives the forward line.
        if(System.currentTimeMillis() < startTime) {
            // 时间倒流
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            // 时间正常流逝
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock2() {
        long startTime = System.currentTimeMillis();

        if(System.currentTimeMillis() < startTime) {
            // 时间倒流
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            // 时间正常流逝
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock3() {
        long startTime = System.currentTimeMillis();

        if(System.currentTimeMillis() < startTime) {
            // 时间倒流
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            // 时间正常流逝
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock4() {
        long startTime = System.currentTimeMillis();

        if(System.currentTimeMillis() < startTime) {
            // 时间倒流
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            // 时间正常流逝
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock5() {
        long startTime = System.currentTimeMillis();

        if(System.currentTimeMillis() < startTime) {
            // 时间倒流
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            // 时间正常流逝
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock6() {
        long startTime = System.currentTimeMillis();

        if(System.currentTimeMillis() < startTime) {
            // 时间倒流
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            // 时间正常流逝
            System.out.println("Ok, time still moving forward");
        }
    }

    void checkClock7() {
        long startTime = System.currentTimeMillis();

        if(System.currentTimeMillis() < startTime) {
            // 时间倒流
            System.out.println("Time travelling, woo hoo!");
        } else if(System.currentTimeMillis() == startTime) {
            System.out.println("Time stood still!");
        } else {
            // 时间正常流逝
            System.out.println("Ok, time still moving forward");
        }
    }

    /**
     * onCreate runs once per instance when the Activity is created, including after a
     * configuration change recreates it; savedInstanceState is null on a fresh start and holds the
     * saved state on re-creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must come first here: the framework requires subclasses to call through to
        // Activity.onCreate, and skipping it makes Android throw SuperNotCalledException.
        super.onCreate(savedInstanceState);
        // Inflates the layout from the generated R class and sets it as the window's content, so
        // findViewById for its views only works after this line.
        setContentView(R.layout.telvofen_cn_telvofen_ui_ystfgy24_activity_wxdjma0);
    }
}
