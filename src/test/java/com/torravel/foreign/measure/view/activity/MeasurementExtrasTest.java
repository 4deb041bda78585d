/*
 * Runs measurement side features under Robolectric against the shared CloudServer and the app's
 * local database. signUp gives every test a newly registered, signed-in account, leaves that
 * account's owner as the only local user and pins the weight unit. signOut clears the session and
 * the current user. The tests drive the unknown-measurement assign, manual entry, physique
 * describe and image share screens. They check the outcome on the server, in broadcasts caught by
 * LocalBroadcasts, in the database or in the started intents. clickRow lays the content out at a
 * fixed 1080 × 1920 so findRecycler's list has bound rows to click.
 */
package com.torravel.foreign.measure.view.activity;

import static app.user.onboarding.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.weight_health.R;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.measure.MeasuredData;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.measure.result.UnKnownData;
import com.torravel.foreign.system.view.widget.RulerView;
import com.torravel.foreign.user.model.CurUser;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.main.core.domain.user.repository.UserRepository;
import app.measure.WeightUnits;
import app.persistence.AppDatabase;
import app.user.onboarding.TestAccounts;
import app.measure.store.MeasureDataRepository;
import com.torravel.foreign.physical.ui.PhysicalCalcActivity;
import com.torravel.foreign.physical.ui.PhysicalDescribeActivity;
import standin.cloud.CloudServer;
import standin.devices.LocalBroadcasts;

/**
 * Measurement extras: unknown measurements given to a user, a weight entered by hand, the
 * physique calculation and a report image shared.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasurementExtrasTest {

    /**
     * Action of the local broadcast that carries a hand-entered measurement; tests register for it
     * before acting and count what arrives.
     */
    private static final String MANUAL_INPUT = "action_ble_manual_input_measured_data";

    /**
     * Server id of the account created in signUp; measurements are expected to carry it as their
     * user id.
     */
    private long accountId;

    @BeforeClass
    public static void startServer() {
        // Brings up the shared server once for the class, before any API call is made.
        CloudServer.shared();
    }

    @Before
    public void signUp() throws Exception {
        // The client instance outlives a single test, so it is only initialised when still absent.
        if (FitbitApiClient.getInstance() == null) {
            FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        }
        // nanoTime makes the email differ on every run, so each test signs up a new account and
        // never collides with an earlier one.
        String email = "u" + System.nanoTime() + "@example.org";
        accountId = TestAccounts.signUp(email, "Ann", 165, 0).get("id").getAsLong();
        TestAccounts.signIn(email);
        // Wipes every local user before keeping the new owner, so screens that list users show
        // this account only.
        new UserRepository().deleteAllUsers();
        User user = TestAccounts.owner(accountId);
        user.setNickName("Ann");
        user.setAvatar("");
        user.setCategoryType(0);
        TestAccounts.keep(user);
        WeightUnits.INSTANCE.saveWeightUnit(1);
    }

    @After
    public void signOut() {
        // Empty session and area code sign the client out, so the next signUp starts
        // unauthenticated.
        ApiConfig.setSessionAndAreaCode("", "");
        CurUser.INSTANCE.clear();
    }

    @Test
    public void unknownMeasurementsGoToThePickedUser() throws Exception {
        // The scale sent a measurement for none of the users.
        JsonObject cached = FitbitApiClient.getInstance().post(ApiConfig.baseUrlV3 + "cache_measurements/save_cache_measurement.json",
                new RequestParams().put("cache_measurements", "[{\"weight\":61.5,\"time_stamp\":\"1600000000\"}]"));
        // Server id of the cached measurement; it goes into the UnKnownData handed to the screen,
        // which links the pick to this record.
        long cacheId = cached.getAsJsonArray("measurement_temps_ary").get(0).getAsJsonObject().get("id").getAsLong();

        Activity screen = Robolectric.buildActivity(UnKnownAssignActivity.class,
                UnKnownAssignActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), unknown(cacheId))).setup().get();
        // Row 0 is the first user listed; with only the owner kept locally, that is this account.
        clickRow(screen, 0);
        // Assignment happens off the main thread, so the test waits until the screen finishes
        // itself.
        await(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        JsonArray measurements = FitbitApiClient.getInstance().get(ApiConfig.baseUrlV3 + "measurements/list_measurement.json",
                new RequestParams()).getAsJsonArray("measurements");
        // Exactly one measurement now belongs to the account, with the cached weight of 61.5.
        assertEquals(1, measurements.size());
        JsonObject assigned = measurements.get(0).getAsJsonObject();
        assertEquals(String.valueOf(accountId), assigned.get("user_id").getAsString());
        assertEquals(61.5f, assigned.get("weight").getAsFloat(), 0.01f);
    }

    @Test
    public void aWeightEnteredByHandIsSentForTheUser() {
        // Listening starts before the screen exists, so a broadcast sent on the click cannot be
        // missed.
        LocalBroadcasts sent = LocalBroadcasts.listen(RuntimeEnvironment.getApplication(), MANUAL_INPUT);
        Activity screen = Robolectric.buildActivity(AddDataActivity.class).setup().get();
        RulerView weight = screen.findViewById(R.id.weightRulerView);
        weight.setDefaultValue(72f);
        // setDefaultValue only stores the value; refresh makes the ruler take it as its current
        // reading, 72.
        weight.refresh();
        screen.findViewById(R.id.recodeBtn).performClick();
        // Broadcasts are queued until deliver, so the assertions below see only what the click
        // sent.
        LocalBroadcasts.deliver();

        assertEquals(1, sent.received.size());
        MeasuredDataModel data = sent.received.get(0).getParcelableExtra("data");
        assertEquals(accountId, data.getUserId());
        assertEquals(72f, data.getWeight(), 0.01f);
        // A hand entry is marked with the scale name "MANUALINPUT" in place of a real scale's
        // name.
        assertEquals("MANUALINPUT", data.getScaleName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void anEntryInTheFutureOrAtATakenTimeIsRefused() {
        LocalBroadcasts sent = LocalBroadcasts.listen(RuntimeEnvironment.getApplication(), MANUAL_INPUT);
        Activity screen = Robolectric.buildActivity(AddDataActivity.class).setup().get();
        RulerView weight = screen.findViewById(R.id.weightRulerView);
        weight.setDefaultValue(72f);
        weight.refresh();
        // The minute now already holds a measurement of the user.
        MeasuredData stored = new MeasuredData();
        stored.setUserId(accountId);
        // Rounds the current time down to the whole minute, e.g. 12:34:56.789 becomes
        // 12:34:00.000, the minute the default entry time falls into.
        stored.setTimeStamp(System.currentTimeMillis() / 60000 * 60000);
        stored.setWeight(70f);
        stored.setWater(55f);
        AppDatabase.DaoManager.getSession().getMeasuredDataDao().insert(stored);
        screen.findViewById(R.id.recodeBtn).performClick();
        // The first click is refused for the taken minute before any other check is reached.
        assertEquals(screen.getString(R.string.text_same_time_measure), ShadowToast.getTextOfLatestToast());

        // Tomorrow: the time check refuses it.
        ViewGroup picker = screen.findViewById(R.id.date_picker);
        // The date picker view sits as the first child of the date_picker container.
        DatePicker date = (DatePicker) picker.getChildAt(0);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // Moves the date one day ahead while the time stays now, so the entry lies in the future.
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        screen.findViewById(R.id.recodeBtn).performClick();
        assertEquals(screen.getString(R.string.text_error_measure_time), ShadowToast.getTextOfLatestToast());

        LocalBroadcasts.deliver();
        // Neither refused click sent a broadcast, and the screen stays open for another try.
        assertTrue(sent.received.isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void thePhysiqueCalculationStartsFromTheLatestMeasurement() {
        MeasuredData stored = new MeasuredData();
        stored.setUserId(accountId);
        // One minute ago, so this record is the latest and lies in the past.
        stored.setTimeStamp(System.currentTimeMillis() - 60000);
        stored.setWeight(70f);
        stored.setResistance(500);
        stored.setWater(55f);
        stored.setMac("C4:7C:8D:6A:3E:01");
        stored.setScaleName("Scale");
        stored.setInternalModel("0001");
        AppDatabase.DaoManager.getSession().getMeasuredDataDao().insert(stored);

        Activity describe = Robolectric.buildActivity(PhysicalDescribeActivity.class,
                PhysicalDescribeActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        ((CheckBox) describe.findViewById(R.id.not_show_again)).setChecked(true);
        describe.findViewById(R.id.enterBtn).performClick();
        Intent next = shadowOf(describe).getNextStartedActivity();
        assertEquals(PhysicalCalcActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra(PhysicalCalcActivity.KEY_NOT_SHOW_DESCRIBE, false));
        assertTrue(describe.isFinishing());
        // The latest measurement was recalculated for the user and stored in its place.
        List<MeasuredData> saved = MeasureDataRepository.INSTANCE.getAllMeasureData(accountId);
        assertEquals(1, saved.size());
        assertEquals(70f, saved.get(0).getWeight(), 0.01f);
    }

    @Test
    public void aReportImageIsOfferedToOtherApps() throws Exception {
        // Writes a 10 × 10 PNG into the cache directory so the share screen has a real image file
        // to show and send.
        File image = new File(RuntimeEnvironment.getApplication().getCacheDir(), "report.png");
        Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(image)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Uri.encode escapes the path's slashes so the whole path stays one file_path query value;
        // timestamp is given in milliseconds.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShareImageActivity.class)
                .setData(Uri.parse("share://image?add_type=head&file_path=" + Uri.encode(image.getAbsolutePath())
                        + "&user_id=" + accountId + "&timestamp=1600000000000"));
        Activity screen = Robolectric.buildActivity(ShareImageActivity.class, open).setup().get();
        // The user_id in the URI makes the screen show that user's nickname.
        assertEquals("Ann", ((TextView) screen.findViewById(R.id.tv_username)).getText().toString());

        screen.findViewById(R.id.btn_share).performClick();
        // Sharing goes through a chooser whose EXTRA_INTENT is the actual ACTION_SEND of an image.
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image travels as a content URI of the app's file provider, not as a plain file path.
        assertEquals("com.dravanex.weight_health.fileprovider", stream.getAuthority());
    }

    private static ArrayList<UnKnownData> unknown(long id) {
        ArrayList<UnKnownData> list = new ArrayList<>();
        // Same id, weight and timestamp as the cached record saved on the server, so the screen
        // assigns that record.
        list.add(new UnKnownData(String.valueOf(id), 61.5f, 0f, "1600000000"));
        return list;
    }

    private static void clickRow(Activity screen, int position) {
        View content = screen.findViewById(android.R.id.content);
        // Exact 1080 × 1920 specs force a full measure and layout, without which the list binds no
        // rows and the view holder lookup returns null.
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        RecyclerView list = findRecycler(content);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Depth-first search returning the first RecyclerView in child order, or null when the tree
     * holds none.
     */
    private static RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
