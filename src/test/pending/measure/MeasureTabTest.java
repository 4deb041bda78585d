package app.measure.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.main.core.domain.user.repository.UserRepository;
import app.measure.WeightUnits;
import app.measure.store.MeasureDataRepository;
import app.system.config.SystemConfigStore;

import com.dravanex.scale.measure.ble.ScaleBleConnection;
import com.dravanex.scale.measure.ble.ScaleBleService;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.weight_health.R;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.domain.measure.MeasuredData;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.view.activity.LocalMeasureActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.ScaleStandIn;

/**
 * Weighing on the connected scale while the measure tab is open: the tab shows the weight and
 * the result is saved for the user who weighs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MeasureTabTest {
    private static final long USER_ID = 7L;
    private final ScaleStandIn scale = new ScaleStandIn("C4:7C:8D:6A:55:66");
    private Application app;
    private LocalMeasureActivity screen;

    @Before
    public void openTheMeasureTab() {
        app = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setServerId(USER_ID);
        user.setUserType(0);
        user.setAccountType(0);
        user.setHeight(181);
        user.setGender(1);
        UserRepository users = new UserRepository();
        if (users.findCurrentUser() == null) {
            users.insertUser(user);
        }
        SystemConfigStore.INSTANCE.saveValue("is_show_local_user_mask", false, 0L, 0);
        Intent intent = LocalMeasureActivity.Companion.createIntent(app, CurUser.INSTANCE.getCurUser());
        screen = Robolectric.buildActivity(LocalMeasureActivity.class, intent).setup().get();
        LocalBroadcasts.deliver();
        Airwaves.bluetoothOn();
    }

    @After
    public void tearDown() {
        ScaleBleConnection.getInstance(app).stop();
    }

    @Test
    public void aStableWeighingIsShownAndSavedOnce() {
        weigh(true);
        TextView weight = screen.findViewById(R.id.first_measure_head_weight);
        assertEquals(WeightUnits.INSTANCE.formatWeightDisplay(84.6f, app), weight.getText().toString());
        MeasuredData saved = MeasureDataRepository.INSTANCE.getLatestMeasure(USER_ID);
        assertEquals(84.6f, saved.getWeight(), 0.01f);
        assertEquals(1, MeasureDataRepository.INSTANCE.getAllMeasureData(USER_ID).size());
    }

    @Test
    public void anUnstableWeighingIsShownLiveButNotSaved() {
        weigh(false);
        TextView live = screen.findViewById(R.id.first_measure_head_measureDate);
        assertEquals(WeightUnits.INSTANCE.formatWeightDisplay(84.6f, app), live.getText().toString());
        assertNull(MeasureDataRepository.INSTANCE.getLatestMeasure(USER_ID));
    }

    private void weigh(boolean untilStable) {
        BleScale bleScale = new BleScale();
        bleScale.setMac(scale.mac());
        bleScale.setMethod(3);
        BleUser bleUser = CurUser.INSTANCE.getCurUser().toBleUser();
        Intent intent = new Intent("ACTION_QN_SCALE_BLE_START_CONNECT");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", bleScale);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER", bleUser);
        Robolectric.buildService(ScaleBleService.class).create().get().onHandleWork(intent);
        scale.acceptConnection();
        for (byte[] frame : ScaleStandIn.weighing(84.6, 455)) {
            scale.notify(frame);
        }
        if (untilStable) {
            scale.notify(ScaleStandIn.weightFrame(84.6, 455, 2));
        }
        LocalBroadcasts.deliver();
    }
}
