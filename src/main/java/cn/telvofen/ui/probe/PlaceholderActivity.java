/*
 * An Android activity whose only lifecycle work is to show a layout in onCreate. The other members
 * are standalone helpers in the same style as elsewhere in the package: empty ten-step loops,
 * methods that always throw a wrapped exception, clock comparisons that print a message, fresh
 * Date builders and static greeting printers. onCreate calls none of them, and none touches the
 * activity's views or fields.
 */
package cn.telvofen.ui.probe;

import android.app.Activity;
import android.os.Bundle;

import com.dravanex.weight_health.R;

import java.util.Date;

public class PlaceholderActivity extends Activity
{
    /**
     * The platform calls this when the activity is created; savedInstanceState is null on a first
     * launch and holds saved state when the activity is recreated.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // super.onCreate must run before anything else here; the framework throws
        // SuperNotCalledException if an override skips it.
        super.onCreate(savedInstanceState);
        // Setting the content view after the superclass call inflates the layout into the
        // activity's window; renaming that layout resource requires updating this reference.
        setContentView(R.layout.telvofen_cn_telvofen_ui_xsagvc2_activity_ricuzb1);
    }


    void spinLoop1(){
        // The empty loop runs ten times and returns; it does not touch the activity's views or
        // lifecycle.
        for(int i=0;i<10;i++){}
    }


    void spinLoop2(){
        for(int i=0;i<10;i++){}
    }


    void spinLoop3(){
        for(int i=0;i<10;i++){}
    }


    void spinLoop4(){
        for(int i=0;i<10;i++){}
    }


    void spinLoop5(){
        for(int i=0;i<10;i++){}
    }


    void spinLoop6(){
        for(int i=0;i<10;i++){}
    }


    void spinLoop7(){
        for(int i=0;i<10;i++){}
    }


    void spinLoop8(){
        for(int i=0;i<10;i++){}
    }


    void spinLoop9(){
        for(int i=0;i<10;i++){}
    }


    void throwFailure1() {
        // The throw inside the try is caught right away, so the method's only exit is the
        // RuntimeException built in the catch.
        try {
            // The wrapper keeps this exception as its cause, and its own message is the cause's
            // toString().
            throw new Exception("Failed");
        } catch (Exception e) {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }

    }


    void throwFailure2() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }

    }


    void throwFailure3() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }

    }


    void throwFailure4() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }

    }


    void throwFailure5() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }

    }


    void throwFailure6() {
        try {
            throw new Exception("Failed");
        } catch (Exception e) {
            // Rethrow it after wrapping it
            throw new RuntimeException(e);
        }

    }


    void checkClock1() {
        // If this ran on the main thread it would only print to standard output; the UI is not
        // updated.
        long start = System.currentTimeMillis();
        // Each test makes a fresh clock read; with start = 3000 and a next read of 3000, the
        // second test decides between the equality and forward messages.
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }


    /**
     * Static and unrelated to the activity instance; the args array is never read.
     */
    static public void sayHello1(String[] args){
        System.out.println("Hello");
    }

    void checkClock2() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }


    Date currentDate1() {
        // A new Date per call, stamped with the current time, so callers never share an instance.
        Date d1 = new Date();
        return d1;
    }

    static public void sayHello2(String[] args){
        System.out.println("Hello");
    }

    void checkClock3() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }


    Date currentDate2() {
        Date d1 = new Date();
        return d1;
    }


    void checkClock4() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }


    Date currentDate3() {
        Date d1 = new Date();
        return d1;
    }


    void checkClock5() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }


    Date currentDate4() {
        Date d1 = new Date();
        return d1;
    }


    void checkClock6() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }


    Date currentDate5() {
        Date d1 = new Date();
        return d1;
    }


    void checkClock7() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }


    Date currentDate6() {
        Date d1 = new Date();
        return d1;
    }


    void checkClock8() {
        long start = System.currentTimeMillis();
        if (System.currentTimeMillis() < start)
            System.out.println("Time travelling, woo hoo!");
        else if (System.currentTimeMillis() == start)
            System.out.println("Time stood still!");
        else
            System.out.println("Ok, time still moving forward");
    }


    Date currentDate7() {
        Date d1 = new Date();
        return d1;
    }


    /**
     * Like sayHello1, it prints one line and ignores its argument, so any array, including null,
     * is accepted.
     */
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
        // Last greeting method; it behaves exactly like the others and changes no activity state.
        System.out.println("Hello");
    }

}
