package app.measure.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.measure.WeightUnits;
import app.measure.store.MeasureDataRepository;
import app.persistence.AppDatabase;
import app.system.config.SystemConfigStore;

import com.dravanex.scale.measure.ble.ScaleConnections;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.weight_health.R;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.domain.measure.MeasuredData;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.view.activity.LocalMeasureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.ScaleStandIn;

/**
 * Weighing on the connected scale: the measure tab of the main screen shows the weight and the
 * stable result is saved for the user who weighs; a local user weighs on their own screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MeasureTabTest {
    private static final long MASTER = 7L;
    private static final long LOCAL = 8L;
    private final ScaleStandIn scale = new ScaleStandIn("C4:7C:8D:6A:55:66");
    private Application app;
    private ActivityController<?> screen;

    @Before
    public void signedIn() {
        app = RuntimeEnvironment.getApplication();
        AppDatabase.INSTANCE.getUserDao().insertOrReplace(user(MASTER, 0));
        AppDatabase.INSTANCE.getUserDao().insertOrReplace(user(LOCAL, 1));
        CurUser.INSTANCE.clear();
        SystemConfigStore.INSTANCE.saveValue("is_show_local_user_mask", false, 0L, 0);
        SystemConfigStore.INSTANCE.saveValue("session_key", "signed-in", 0L, 0);
        Airwaves.bluetoothOn();
    }

    private static User user(long id, int userType) {
        User user = new User();
        user.setServerId(id);
        user.setUserType(userType);
        user.setAccountType(0);
        user.setHeight(181);
        user.setGender(1);
        user.setAccountName("user" + id + "@example.org");
        return user;
    }

    @After
    public void tearDown() {
        ScaleConnections.stop(app);
        // the static LocalBroadcastManager outlives the test: the screen's receivers go with it
        if (screen != null) {
            screen.pause().stop().destroy();
        }
    }

    private MainActivity openMeasureTab() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app, 0)).setup();
        screen = main;
        ShadowLooper.idleMainLooper();
        return main.get();
    }

    @Test
    public void aStableWeighingShowsOnTheMainScreensMeasureTabAndIsSavedOnce() {
        MainActivity main = openMeasureTab();
        int before = measurements(MASTER);
        weigh(true);
        TextView weight = main.findViewById(R.id.first_measure_head_weight);
        assertEquals(WeightUnits.INSTANCE.formatWeightDisplay(84.6f, app), weight.getText().toString());
        MeasuredData saved = MeasureDataRepository.INSTANCE.getLatestMeasure(MASTER);
        assertEquals(84.6f, saved.getWeight(), 0.01f);
        assertEquals(before + 1, measurements(MASTER));
    }

    @Test
    public void anUnstableWeighingIsShownLiveButNotSaved() {
        MainActivity main = openMeasureTab();
        int before = measurements(MASTER);
        weigh(false);
        TextView live = main.findViewById(R.id.first_measure_head_measureDate);
        assertEquals(WeightUnits.INSTANCE.formatWeightDisplay(84.6f, app), live.getText().toString());
        assertEquals(before, measurements(MASTER));
    }

    @Test
    public void aLocalUserWeighsOnTheirOwnScreenAndTheMasterIsCurrentAfterwards() {
        Intent intent = LocalMeasureActivity.Companion.createIntent(app, CurUser.INSTANCE.fetchUser(LOCAL));
        ActivityController<LocalMeasureActivity> local = Robolectric.buildActivity(LocalMeasureActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        int masterBefore = measurements(MASTER);
        int localBefore = measurements(LOCAL);
        weigh(true);
        assertEquals(localBefore + 1, measurements(LOCAL));
        assertEquals(84.6f, MeasureDataRepository.INSTANCE.getLatestMeasure(LOCAL).getWeight(), 0.01f);
        assertEquals(masterBefore, measurements(MASTER));
        local.pause().stop().destroy();
        assertEquals(MASTER, CurUser.INSTANCE.getCurUser().serverId);
    }

    private static int measurements(long userId) {
        return MeasureDataRepository.INSTANCE.getAllMeasureData(userId).size();
    }

    private void weigh(boolean untilStable) {
        BleScale bleScale = new BleScale();
        bleScale.setMac(scale.mac());
        bleScale.setMethod(3);
        BleUser bleUser = CurUser.INSTANCE.getCurUser().toBleUser();
        ScaleConnections.connect(bleScale, bleUser);
        scale.acceptConnection();
        if (untilStable) {
            for (byte[] frame : ScaleStandIn.weighing(84.6, 455)) {
                scale.notify(frame);
            }
        } else {
            // live readings only: the scale never settles
            scale.notify(ScaleStandIn.weightFrame(72.3, 0, 0));
            scale.notify(ScaleStandIn.weightFrame(84.6, 0, 0));
        }
        LocalBroadcasts.deliver();
    }
}
