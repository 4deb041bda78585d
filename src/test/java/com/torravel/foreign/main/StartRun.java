/*
 * Walks the app's start for printing, not assertions. It builds LauncherActivity with a
 * MAIN/LAUNCHER intent, then repeats: run the main looper for three seconds, print the screen's
 * class name and shown texts, and build whatever activity that screen started. The walk ends when
 * no activity was started or after ten screens. next is shared with FirstRunTest and
 * SignedInStartTest.
 */
package com.torravel.foreign.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torravel.foreign.main.view.activity.LauncherActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.cloud.CloudServer;

/**
 * The app's start (README, "Start"): LauncherActivity with the stand-in server, then each screen
 * the app opens by itself, printing its name and visible texts. Run with -Dtest=StartRun.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRun {

    @Test
    public void start() {
        // CloudServer.shared() is called before the launcher is built.
        CloudServer.shared();
        Activity activity = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        // The limit of ten ends the walk even if screens keep starting one another.
        for (int screens = 0; activity != null && screens < 10; screens++) {
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            print(activity);
            activity = next(activity);
        }
    }

    /**
     * The screen the given one opened, started, or null.
     */
    static Activity next(Activity activity) {
        // getNextStartedActivity takes the intent off the shadow's queue, so a second call on the
        // same activity returns the following start or null. An intent with no component, such as
        // a chooser, also gives null.
        Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        try {
            // The class is loaded by name and narrowed with asSubclass, which throws
            // ClassCastException if it is not an Activity. setup() then takes the new activity
            // through its lifecycle with the same intent.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A class missing from the classpath is printed and ends the walk instead of failing
            // the test.
            System.out.println("== " + intent.getComponent().getClassName() + ": not in this build");
            return null;
        }
    }

    static void print(Activity activity) {
        List<String> texts = new ArrayList<>();
        collectTexts(activity.getWindow().getDecorView(), texts);
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + texts);
    }

    static void collectTexts(View view, List<String> texts) {
        // isShown is false when the view or any ancestor is not visible, so whole hidden subtrees
        // are skipped. Unlike IndicateActivityTest.texts, only non-empty texts are kept.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
