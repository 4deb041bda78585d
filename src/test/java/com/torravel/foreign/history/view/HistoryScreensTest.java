/*
 * Robolectric tests that drive NewHistoryActivity through deleting records, choosing months and
 * exporting CSV. Before each test, user 42 is stored and both the weighing and girth tables are
 * emptied, so each test's counts begin from its own inserts. Helpers insert weighings, open the
 * screen on today's date and idle the main looper so queued loading finishes. Other helpers lay
 * out the RecyclerView to reach row views, confirm dialogs by button tag, and read the single CSV
 * that export writes. The database, CurUser and the saved weight unit are shared between tests;
 * tests that check units set the unit themselves.
 */
package com.torravel.foreign.history.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.torravel.foreign.history.view.IndicateActivityTest.texts;
import static com.torravel.foreign.measure.view.view.BindScaleTest.find;
import static com.torravel.foreign.measure.view.view.BindScaleTest.laidOut;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.weight_health.R;
import com.torravel.foreign.calendar.DateUtils;
import com.torravel.foreign.domain.measure.GirthMeasuredData;
import com.torravel.foreign.domain.measure.MeasuredData;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.health.measure.view.activity.HistoryDataCompareActivity;
import com.torravel.foreign.user.model.CurUser;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.girth.store.GirthMeasuredDataStore;
import app.persistence.AppDatabase;
import app.widget.topicpopup.TopicPopupWindow;
import app.measure.WeightUnits;

/**
 * The history screen as the trend and measure tabs open it: the month's records under its
 * calendar, deleting chosen records, and the CSV export.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryScreensTest {

    /**
     * One key is used for the stored user, for every saved record and for the screen's intent.
     */
    private static final long USER = 42L;

    @Before
    public void saveUser() {
        // Init runs first; the DAO calls below need it.
        AppDatabase.DaoManager.init(RuntimeEnvironment.getApplication());
        User user = new User(USER);
        user.setNickName("Ann");
        user.setGender(0);
        user.setHeight(165);
        user.setUserType(0);
        user.setAccountType(1);
        AppDatabase.INSTANCE.getUserDao().insertOrReplace(user);
        // Emptying both tables keeps one test's records out of the row and export counts of the
        // next.
        AppDatabase.DaoManager.getSession().getMeasuredDataDao().deleteAll();
        AppDatabase.DaoManager.getSession().getGirthMeasuredDataDao().deleteAll();
    }

    @AfterClass
    public static void removeUser() {
        // Runs once after all tests, so users and the current user do not leak into other test
        // classes.
        AppDatabase.INSTANCE.getUserDao().deleteAll();
        CurUser.INSTANCE.clear();
    }

    /** Today, or days before it, at an hour. */
    private static long at(int daysAgo, int hour) {
        // Seconds and milliseconds stay at their current values; only the day, hour and minute are
        // set. Example: at(0, 7) is today at 07:00.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, 0);
        return c.getTimeInMillis();
    }

    private static void weigh(long time, float weight) {
        save(weighing(time, weight));
    }

    private static void save(MeasuredData data) {
        AppDatabase.DaoManager.getSession().getMeasuredDataDao().insert(data);
    }

    /**
     * Bodyfat 22 and water 55 are fixed, so the export test can look for "22" in the fat column.
     */
    private static MeasuredData weighing(long time, float weight) {
        MeasuredData data = new MeasuredData();
        data.setUserId(USER);
        data.setTimeStamp(time);
        data.setWeight(weight);
        data.setBodyfat(22f);
        data.setWater(55f);
        data.setScaleName("scale");
        data.setInternalModel("0001");
        return data;
    }

    private static List<MeasuredData> savedWeighings() {
        // loadAll returns rows of every user; saveUser emptied the table, so only this test's rows
        // are counted.
        return AppDatabase.DaoManager.getSession().getMeasuredDataDao().loadAll();
    }

    private static NewHistoryActivity open(boolean girth) {
        // The screen opens on today's date string for USER; the last argument chooses the girth
        // list over the weighing list.
        Intent intent = NewHistoryActivity.Companion.createIntent(RuntimeEnvironment.getApplication(),
                DateUtils.dateToString(new Date()), USER, false, girth);
        // setup() takes the activity through its lifecycle to resumed; idle() then runs the work
        // posted to the main looper.
        NewHistoryActivity activity = Robolectric.buildActivity(NewHistoryActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The rows under the calendar. */
    private static int rows(NewHistoryActivity activity) {
        // Adapter position 0 holds the calendar, so one is subtracted. Two weighings give 3 items
        // and 2 rows.
        return activity.recyclerView().getAdapter().getItemCount() - 1;
    }

    private static View row(NewHistoryActivity activity, int index) {
        RecyclerView rv = activity.recyclerView();
        // An exact measure and layout make view holders exist; without them
        // findViewHolderForAdapterPosition could return null.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 4000);
        // index + 1 skips the calendar at position 0.
        return rv.findViewHolderForAdapterPosition(index + 1).itemView;
    }

    public static void clickDialogButton(int index) {
        // Only the most recent dialog is searched; its buttons are matched by an Integer tag equal
        // to index.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ViewGroup bar = dialog.findViewById(R.id.dialog_btn_bar);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (Integer.valueOf(index).equals(bar.getChildAt(i).getTag())) {
                bar.getChildAt(i).performClick();
                // Idling lets the click's effects, such as a following dialog or a reload, run
                // before the caller checks anything.
                idle();
                return;
            }
        }
        // Fails the test when the latest dialog has no button with that tag.
        throw new AssertionError("no button " + index);
    }

    @Test
    public void aChosenWeighingIsDeletedFromTheListAndTheDatabase() {
        weigh(at(0, 7), 70.4f);
        weigh(at(0, 8), 70.0f);
        NewHistoryActivity activity = open(false);
        assertEquals(2, rows(activity));

        // The title bar's right text turns on select mode; outside it, tapping a row only shows a
        // toast.
        activity.getMTitleBar().getRightTv().performClick();
        row(activity, 0).performClick();
        activity.getDeleteIv().performClick();
        idle();
        // Button tag 1 is pressed on whichever dialog is latest, once for each of the two dialog
        // steps.
        clickDialogButton(1);
        clickDialogButton(1);

        assertEquals(1, savedWeighings().size());
        assertEquals(70.0f, savedWeighings().get(0).getWeight(), 0.001f);
        assertEquals(1, rows(activity));
    }

    @Test
    public void theExportWritesOneRowPerWeighingInTheChosenUnit() throws Exception {
        // Unit 1 puts the kg unit name in the weight header.
        WeightUnits.saveWeightUnit(1);
        weigh(at(0, 7), 70.4f);
        weigh(at(0, 8), 68.6f);
        NewHistoryActivity activity = open(false);

        List<String> lines = export(activity);
        // One header line plus one line per weighing: 2 weighings give 3 lines.
        assertEquals(3, lines.size());
        String kg = activity.getString(R.string.weight) + "(" + activity.getString(R.string.system_weight_kg) + ")";
        assertTrue(lines.get(0), lines.get(0).contains(kg));
        // Newest first, as the month's list holds them.
        assertTrue(lines.get(1), lines.get(1).contains("68.6"));
        assertTrue(lines.get(2), lines.get(2).contains("70.4"));
        // The export starts a chooser whose EXTRA_INTENT carries the file as EXTRA_STREAM.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        // the file goes out through the app's file provider, which other apps may read
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        Uri csv = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("com.dravanex.weight_health.fileprovider", csv.getAuthority());
    }

    @Test
    public void aPoundUserSeesPoundsInTheRowTheExportAndTheComparison() throws Exception {
        // Unit 2 shows weights in pounds.
        WeightUnits.saveWeightUnit(2);
        weigh(at(0, 7), 71.2f);
        NewHistoryActivity activity = open(false);
        // 71.2 kg is about 156.97 lb, which shows with one decimal as 157.0.
        String shown = activity.getString(R.string.weight) + " 157.0" + activity.getString(R.string.system_weight_lb);

        assertTrue(texts(row(activity, 0)).toString(), texts(row(activity, 0)).contains(shown));
        List<String> lines = export(activity);
        // The CSV line must carry the converted value and not the stored kilograms.
        assertTrue(lines.get(1), lines.get(1).contains("157.0") && !lines.get(1).contains("71.2"));
        ArrayList<MeasuredDataModel> chosen = new ArrayList<>();
        // The screen's first current item is handed to the compare screen, which must show the
        // same pound text.
        chosen.add((MeasuredDataModel) activity.getCurrentData().get(0));
        HistoryDataCompareActivity side = Robolectric.buildActivity(HistoryDataCompareActivity.class,
                HistoryDataCompareActivity.Companion.newIntent(activity, chosen)).setup().get();
        RecyclerView rows = laidOut(find(side.getWindow().getDecorView(), RecyclerView.class));
        assertTrue(texts(rows).contains(shown));
    }

    @Test
    public void weighingsWithDifferentIndicatorsExportEveryValueUnderItsOwnHeader() throws Exception {
        WeightUnits.saveWeightUnit(1);
        // This weighing has a heart rate but zero bodyfat and water. The next one has bodyfat 22
        // and no heart rate, so the two fill different columns.
        MeasuredData withPulse = weighing(at(0, 7), 70.4f);
        withPulse.setBodyfat(0f);
        withPulse.setWater(0f);
        withPulse.setHeartRate(72);
        save(withPulse);
        weigh(at(0, 8), 68.6f);
        NewHistoryActivity activity = open(false);

        List<String> lines = export(activity);
        List<String> header = fields(lines.get(0));
        // Each data line must have as many fields as the header, so a missing value still takes an
        // empty slot.
        for (String line : lines.subList(1, lines.size())) {
            assertEquals(line, header.size(), fields(line).size());
        }
        // Columns are found by header prefix, not position; the weight and fat headers are
        // followed by a unit in brackets.
        int weight = indexStartingWith(header, activity.getString(R.string.weight) + "(");
        int pulse = indexStartingWith(header, activity.getString(R.string.heartRate));
        int fat = indexStartingWith(header, activity.getString(R.string.bodyfat) + "(");
        assertTrue(fields(lines.get(1)).get(weight).startsWith("68.6"));
        assertTrue(fields(lines.get(1)).get(fat).startsWith("22"));
        assertEquals("", fields(lines.get(1)).get(pulse));
        assertTrue(fields(lines.get(2)).get(weight).startsWith("70.4"));
        assertTrue(fields(lines.get(2)).get(pulse).startsWith("72"));
    }

    /** The fields of a CSV line; a quoted field may hold commas. */
    private static List<String> fields(String line) {
        // Quotes toggle the quoted state and are dropped. Example: a,"b,c",d gives a, b,c and d. A
        // trailing comma adds a final empty field.
        List<String> fields = new ArrayList<>();
        StringBuilder field = new StringBuilder();
        boolean quoted = false;
        for (char c : line.toCharArray()) {
            if (c == '"') {
                quoted = !quoted;
            } else if (c == ',' && !quoted) {
                fields.add(field.toString());
                field.setLength(0);
            } else {
                field.append(c);
            }
        }
        fields.add(field.toString());
        return fields;
    }

    private static int indexStartingWith(List<String> header, String prefix) {
        // The first matching column wins; if none matches, the test fails and the message lists
        // the header.
        for (int i = 0; i < header.size(); i++) {
            if (header.get(i).startsWith(prefix)) {
                return i;
            }
        }
        throw new AssertionError("no column " + prefix + " in " + header);
    }

    @Test
    public void choosingAllRecordsExportsEveryMonth() throws Exception {
        weigh(at(0, 7), 70.4f);
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        // The day is set after the month is moved back, so the record falls on the 10th of the
        // previous month.
        lastMonth.set(Calendar.DAY_OF_MONTH, 10);
        weigh(lastMonth.getTimeInMillis(), 71.2f);
        NewHistoryActivity activity = open(false);

        // The right icon opens a popup. Its listener is invoked with the "select all" label, as a
        // tap on that entry would do.
        activity.getMTitleBar().getRightIv().performClick();
        TopicPopupWindow popup = (TopicPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getOnIndexClickListener().invoke(activity.getString(R.string.chooseDatedistribution_selectedAll));
        idle();

        // The header plus one weighing from each of the two months.
        assertEquals(3, export(activity).size());
    }

    /** Exports with storage granted; the lines of the file written. */
    private static List<String> export(NewHistoryActivity activity) throws Exception {
        // Permissions are granted before the click, so the export writes its file instead of
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        activity.getExportTv().performClick();
        idle();
        File[] files = activity.getExternalFilesDir(null).listFiles((dir, name) -> name.endsWith(".csv"));
        // Exactly one CSV is expected in the external files directory; the test reads that file.
        assertEquals(1, files.length);
        return Files.readAllLines(files[0].toPath(), StandardCharsets.UTF_8);
    }

    @Test
    public void theListShowsOnlyTheChosenMonthAndRowsAreChosenOnlyInSelectMode() {
        weigh(at(0, 7), 70.4f);
        Calendar lastMonth = Calendar.getInstance();
        lastMonth.add(Calendar.MONTH, -1);
        lastMonth.set(Calendar.DAY_OF_MONTH, 10);
        weigh(lastMonth.getTimeInMillis(), 71.2f);
        NewHistoryActivity activity = open(false);
        // Only this month's weighing is listed; last month's stays out.
        assertEquals(1, rows(activity));

        // Outside select mode a tap shows the toast and chooses nothing.
        row(activity, 0).performClick();
        assertEquals(activity.getString(R.string.please_open_chose_mode), ShadowToast.getTextOfLatestToast());
        assertEquals(0, activity.getSelectedList().size());

        // The presenter is asked directly for last month's list, and the single row changes to
        // that record.
        activity.getPresenter().getMeasureDataList(USER, lastMonth.getTime(), false, false);
        assertEquals(1, rows(activity));
        assertEquals(71.2f, ((com.torravel.foreign.measure.model.MeasuredDataModel) activity.getCurrentData().get(0)).getWeight(), 0.001f);
    }

    @Test
    public void aGirthRecordWithoutServerIdIsDeletedOnThePhoneAlone() {
        GirthMeasuredData girth = new GirthMeasuredData();
        girth.setUserId(USER);
        // Dividing by 1000 gives the girth record its timestamp in seconds, while weighings use
        // milliseconds.
        girth.setTimeStamp(at(0, 9) / 1000);
        girth.setWaistValue(80f);
        // No server id is set before saving.
        GirthMeasuredDataStore.INSTANCE.saveGirthData(girth);
        NewHistoryActivity activity = open(true);
        assertEquals(1, rows(activity));

        ViewGroup rowView = (ViewGroup) row(activity, 0);
        // Girth rows are deleted from within the row itself, not through select mode.
        clickDeleteOf(rowView);
        clickDialogButton(1);
        clickDialogButton(1);

        // The store holds nothing for USER afterwards, and the row is gone from the list.
        assertEquals(0, GirthMeasuredDataStore.INSTANCE.getUserAllMeasuredData(USER).size());
        assertEquals(0, rows(activity));
    }

    /** The row's delete text, the last view of its first line. */
    private static void clickDeleteOf(ViewGroup rowView) {
        // Relies on the row's first child being a ViewGroup whose last child is the delete text; a
        // layout change here breaks the lookup.
        ViewGroup firstLine = (ViewGroup) rowView.getChildAt(0);
        firstLine.getChildAt(firstLine.getChildCount() - 1).performClick();
        idle();
    }
}
