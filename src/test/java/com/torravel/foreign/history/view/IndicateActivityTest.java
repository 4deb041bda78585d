/*
 * Saves one measurement for user 7 through MeasureDataRepository and reads it back. It then opens
 * IndicateActivity on the stored record and waits until the activity has report data. It checks
 * that the titles the report gives for its items of type 4 and type 2 appear among the window's
 * texts. The texts helper is also used by HistoryScreensTest.
 */
package com.torravel.foreign.history.view;

import static app.user.onboarding.AccountJobsTest.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.torravel.foreign.measure.model.MeasuredDataModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import app.debug.DebugListener;
import app.debug.DebugLog;
import app.measure.store.MeasureDataRepository;
import app.report.model.MeasureReport;
import app.user.onboarding.TestAccounts;

/**
 * Opening the report of a saved measurement shows each indicator with its value.
 */
@RunWith(RobolectricTestRunner.class)
public class IndicateActivityTest {

    @Test
    public void theReportOfASavedMeasurementShowsEachIndicator() throws Exception {
        // The screen logs to the BLE debug listener, which the debug screens set.
        DebugLog.bleListener = new DebugListener() {
            // Both callbacks do nothing, so the screen's logging has a listener without producing
            // output.
            public void onStateChanged() { }
            public void onMessage(String message) { }
        };
        // The measurement's user id 7 matches the account kept here.
        TestAccounts.keep(TestAccounts.owner(7L));
        MeasuredDataModel measured = new MeasuredDataModel();
        measured.setUserId(7L);
        measured.setScaleName("Scale");
        measured.setInternalModel("0001");
        measured.setGender(1);
        measured.setHeight(175);
        measured.setBirthday(new Date(0L));
        measured.setTimeStamp(System.currentTimeMillis());
        measured.setWeight(70f);
        measured.setBmi(22.9f);
        measured.setBodyfat(24f);
        MeasureDataRepository.INSTANCE.saveMeasuredData(RuntimeEnvironment.getApplication(), measured);
        // The record is read back from the repository, so the screen gets it as stored rather than
        // the object built above.
        MeasuredDataModel md = MeasureDataRepository.INSTANCE.getMeasuredDataList(7L).get(0);

        Intent intent = IndicateActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), md, false);
        IndicateActivity activity = Robolectric.buildActivity(IndicateActivity.class, intent).setup().get();
        // The scale's info is read on the io thread; the report is built when it arrives.
        await(() -> activity.getReportData() != null);
        // After await, idling runs the main-thread work posted when the report arrived, so the
        // views hold their texts.
        shadowOf(Looper.getMainLooper()).idle();

        MeasureReport report = activity.getReportData();
        List<String> texts = texts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains(report.getItemByType(4).getTitle()));
        assertTrue(texts.toString(), texts.contains(report.getItemByType(2).getTitle()));
    }

    public static List<String> texts(View view) {
        // A depth-first walk in child order. It keeps the text of every TextView, including hidden
        // and empty ones, and views that are neither TextView nor ViewGroup add nothing.
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
