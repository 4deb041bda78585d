package com.torravel.foreign.measure.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.weight_health.R;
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.config3.ApiConfig;
import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.main.core.domain.user.repository.UserRepository;
import app.measure.WeightUnits;
import app.persistence.AppDatabase;
import app.physical.constant.PhysicalConst;
import app.system.config.SystemConfigStore;
import com.torravel.foreign.physical.ui.PhysicalCalcActivity;
import com.torravel.foreign.physical.ui.PhysicalDescribeActivity;
import standin.cloud.CloudServer;
import standin.devices.LocalBroadcasts;

/**
 * Measurement extras: unknown measurements given to a user, a weight entered by hand and the
 * physique calculation.
 */
@RunWith(RobolectricTestRunner.class)
public class MeasurementExtrasTest {

    private static final String MANUAL_INPUT = "action_ble_manual_input_measured_data";

    private long accountId;

    @BeforeClass
    public static void startServer() {
        CloudServer.shared();
    }

    @Before
    public void signUp() {
        AppDatabase.DaoManager.init(RuntimeEnvironment.getApplication());
        ApiConfig.setSessionAndAreaCode("", "");
        JsonObject account = FitbitApiClient.getInstance().post2(ApiConfig.baseUrlV2 + "users/sign_up.json",
                new RequestParams().put("email", "u" + System.nanoTime() + "@example.org").put("password", "secret")
                        .put("account_name", "Ann").put("height", 165).put("gender", 0));
        accountId = account.get("id").getAsLong();
        ApiConfig.setSessionAndAreaCode(account.get("terminal_user_session_key").getAsString(), "");
        User user = new User();
        user.setServerId(accountId);
        user.setNickName("Ann");
        user.setUserType(0);
        user.setAccountType(0);
        new UserRepository().insertUser(user);
        CurUser.INSTANCE.clear();
        WeightUnits.INSTANCE.saveWeightUnit(1);
    }

    @After
    public void signOut() {
        ApiConfig.setSessionAndAreaCode("", "");
        CurUser.INSTANCE.clear();
        AppDatabase.DaoManager.close();
    }

    @Test
    public void unknownMeasurementsGoToThePickedUser() {
        JsonObject cached = new JsonObject();
        cached.addProperty("weight", 61.5f);
        cached.addProperty("time_stamp", "1600000000");
        long cacheId = CloudServer.shared().addCacheMeasurement(accountId, cached).get("id").getAsLong();

        Activity screen = Robolectric.buildActivity(UnKnownAssignActivity.class,
                UnKnownAssignActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), unknown(cacheId))).setup().get();
        clickRow(screen, 0);
        waitFor(screen::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertTrue(CloudServer.shared().records("cache_measurements", accountId).isEmpty());
        List<JsonObject> measurements = CloudServer.shared().records("measurements", accountId);
        assertEquals(1, measurements.size());
        assertEquals(String.valueOf(accountId), measurements.get(0).get("user_id").getAsString());
        assertEquals(61.5f, measurements.get(0).get("weight").getAsFloat(), 0.01f);
    }

    @Test
    public void aRefusedAssignmentKeepsTheScreenOpen() {
        ApiConfig.setSessionAndAreaCode("expired", "");
        Activity screen = Robolectric.buildActivity(UnKnownAssignActivity.class,
                UnKnownAssignActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), unknown(1L))).setup().get();
        clickRow(screen, 0);
        waitFor(() -> RuntimeEnvironment.getApplication().getString(R.string.distribute_data_failed).equals(ShadowToast.getTextOfLatestToast()));

        assertFalse(screen.isFinishing());
    }

    @Test
    public void aWeightEnteredByHandIsSentForTheUser() {
        LocalBroadcasts sent = LocalBroadcasts.listen(RuntimeEnvironment.getApplication(), MANUAL_INPUT);
        Activity screen = Robolectric.buildActivity(AddDataActivity.class).setup().get();
        RulerView weight = screen.findViewById(R.id.weightRulerView);
        weight.setDefaultValue(72f);
        weight.refresh();
        screen.findViewById(R.id.recodeBtn).performClick();
        LocalBroadcasts.deliver();

        assertEquals(1, sent.received.size());
        MeasuredDataModel data = sent.received.get(0).getParcelableExtra("data");
        assertEquals(accountId, data.getUserId());
        assertEquals(72f, data.getWeight(), 0.01f);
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
        ViewGroup picker = screen.findViewById(R.id.date_picker);
        DatePicker date = (DatePicker) picker.getChildAt(0);
        TimePicker time = (TimePicker) picker.getChildAt(1);

        // Tomorrow: the time check refuses it.
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        screen.findViewById(R.id.recodeBtn).performClick();
        assertEquals(screen.getString(R.string.text_error_measure_time), ShadowToast.getTextOfLatestToast());

        // Today at 00:00, a minute that already holds a measurement of the user.
        Calendar midnight = Calendar.getInstance();
        midnight.set(Calendar.HOUR_OF_DAY, 0);
        midnight.set(Calendar.MINUTE, 0);
        midnight.set(Calendar.SECOND, 0);
        midnight.set(Calendar.MILLISECOND, 0);
        MeasuredData stored = new MeasuredData();
        stored.setUserId(accountId);
        stored.setTimeStamp(midnight.getTimeInMillis());
        stored.setWeight(70f);
        AppDatabase.DaoManager.getSession().getMeasuredDataDao().insert(stored);
        date.updateDate(midnight.get(Calendar.YEAR), midnight.get(Calendar.MONTH), midnight.get(Calendar.DAY_OF_MONTH));
        time.setHour(0);
        time.setMinute(0);
        screen.findViewById(R.id.recodeBtn).performClick();
        assertEquals(screen.getString(R.string.text_same_time_measure), ShadowToast.getTextOfLatestToast());

        LocalBroadcasts.deliver();
        assertTrue(sent.received.isEmpty());
        assertFalse(screen.isFinishing());
    }

    @Test
    public void thePhysiqueCalculationShowsTheLatestReport() {
        MeasuredData stored = new MeasuredData();
        stored.setUserId(accountId);
        stored.setTimeStamp(System.currentTimeMillis() - 60000);
        stored.setWeight(70f);
        stored.setResistance(500);
        AppDatabase.DaoManager.getSession().getMeasuredDataDao().insert(stored);

        Activity describe = Robolectric.buildActivity(PhysicalDescribeActivity.class,
                PhysicalDescribeActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        ((CheckBox) describe.findViewById(R.id.not_show_again)).setChecked(true);
        describe.findViewById(R.id.enterBtn).performClick();
        Intent next = shadowOf(describe).getNextStartedActivity();
        assertEquals(PhysicalCalcActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(describe.isFinishing());

        Activity calc = Robolectric.buildActivity(PhysicalCalcActivity.class, next).setup().get();
        LinearLayout items = calc.findViewById(R.id.reportItemsLl);
        assertTrue(items.getChildCount() > 0);
        assertEquals(View.GONE, calc.findViewById(R.id.noDataTv).getVisibility());
        assertTrue(SystemConfigStore.getBooleanValue(PhysicalConst.Companion.getNotShowDescribeKey(), false, accountId));
    }

    private static ArrayList<UnKnownData> unknown(long id) {
        ArrayList<UnKnownData> list = new ArrayList<>();
        list.add(new UnKnownData(String.valueOf(id), 61.5f, 0f, "1600000000"));
        return list;
    }

    private static void clickRow(Activity screen, int position) {
        View content = screen.findViewById(android.R.id.content);
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        content.layout(0, 0, 1080, 1920);
        RecyclerView list = findRecycler(content);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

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

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(done.getAsBoolean());
    }
}
