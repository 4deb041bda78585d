/*
 * Drives SetMoreActivity under Robolectric with a WristBleService connected to a WristbandStandIn,
 * then checks three things: the payload the band last received for a command, the value SpHelper
 * stored, and the view state. Setup has to run in this order: Bluetooth on, service created,
 * connect requested, broadcasts delivered, connection accepted by the band, broadcasts delivered
 * again, and only then the screen opened, so the screen starts with a connected band. Each test
 * clicks a view and calls LocalBroadcasts.deliver(), so the queued command and the band's answer
 * are handled before the assertions run.
 */
package com.torravel.foreign.wrist.ui.activity;

import static com.torravel.foreign.measure.view.view.BindScaleTest.find;
import static com.torravel.foreign.measure.view.view.BindScaleTest.laidOut;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.weight_health.R;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import app.persistence.AppDatabase;
import app.system.sp.SpHelper;
import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.WristbandStandIn;
import wrist.ble.WristBleService;

/**
 * A band setting changed on screen reaches the band as its command (anti-loss: 0x43 [on]); a
 * setting the band refuses goes back on screen and in the stored settings; the maximum heart rate
 * set on the heart-zone screen reaches the band (0x45 [max]).
 */
@RunWith(RobolectricTestRunner.class)
public class SetMoreActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WristbandStandIn band = new WristbandStandIn("D1:22:33:44:55:AA");
    private ServiceController<WristBleService> service;
    private ActivityController<SetMoreActivity> screen;
    private SwitchButton antiLoss;

    @Before
    public void openWithAConnectedBand() {
        // Every test starts with anti-loss stored as off, so one click always means turning it on,
        // and a refused click has off to go back to.
        SpHelper.getInstance().edit().putBoolean("key_set_anti_lost_reminder", false).commit();
        User user = new User();
        user.setServerId(4712L);
        user.setUserType(0);
        user.setAccountType(0);
        AppDatabase.INSTANCE.getUserDao().insertOrReplace(user);
        Airwaves.bluetoothOn();
        service = Robolectric.buildService(WristBleService.class).create();
        WristBleService.connect(app, band.mac());
        // Each deliver() runs the main looper, so the connect request, and then the accepted
        // connection, are handled before the next step.
        LocalBroadcasts.deliver();
        band.acceptConnection();
        LocalBroadcasts.deliver();
        // setup() takes the activity through create, start and resume, so its views exist when
        // findViewById runs on the next line.
        screen = Robolectric.buildActivity(SetMoreActivity.class, SetMoreActivity.Companion.newIntent(app)).setup();
        antiLoss = screen.get().findViewById(R.id.anti_loss_switch);
    }

    @After
    public void stopService() {
        // Torn down in reverse order of creation: the screen first, then the service.
        screen.destroy();
        service.destroy();
    }

    @Test
    public void switchingAntiLossOnReachesTheBand() {
        antiLoss.performClick();
        LocalBroadcasts.deliver();
        // Payload, stored flag and switch are checked together, so a value that is shown but not
        // sent, or sent but not stored, fails.
        assertArrayEquals(new byte[]{1}, band.lastPayload(0x43));
        assertTrue(SpHelper.getInstance().getBoolean("key_set_anti_lost_reminder", false));
        assertTrue(antiLoss.isChecked());
    }

    @Test
    public void aRefusedSwitchGoesBackOff() {
        // The band rejects the next 0x43 command; the screen must then clear both the switch and
        // the stored flag.
        band.refuseNext(0x43);
        antiLoss.performClick();
        LocalBroadcasts.deliver();
        assertFalse(antiLoss.isChecked());
        // The default here is true, so the assertion passes only if false was really written, not
        // merely because the key is missing.
        assertFalse(SpHelper.getInstance().getBoolean("key_set_anti_lost_reminder", true));
        assertArrayEquals(new byte[]{0}, band.lastPayload(0x43));
    }

    @Test
    public void aMaximumHeartRateSetOnTheZoneScreenReachesTheBand() {
        screen.get().findViewById(R.id.heart_range_rl).performClick();
        // Robolectric only records the started Intent and does not open the activity, so the zone
        // screen is built from that Intent by hand.
        Intent opened = shadowOf(screen.get()).getNextStartedActivity();
        NewHeartRateIntervalActivity zones = Robolectric.buildActivity(NewHeartRateIntervalActivity.class, opened).setup().get();
        // A RecyclerView has no child rows until it is laid out, so without this getChildAt(0)
        // would find nothing.
        RecyclerView rows = laidOut(zones.findViewById(R.id.heart_rate_rv));
        assertEquals(7, rows.getAdapter().getItemCount());

        rows.getChildAt(0).findViewById(R.id.heartRate_max_switch).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // NumberPicker.setValue does not fire the change listener, so this passes only if the
        // confirm button reads the picker's current value.
        find(picker.getWindow().getDecorView(), NumberPicker.class).setValue(180);
        picker.findViewById(R.id.confirmBtn).performClick();
        LocalBroadcasts.deliver();

        // 180 is above 127, so it is expected as the unsigned byte (byte) 180, which Java holds as
        // -76.
        assertArrayEquals(new byte[]{(byte) 180}, band.lastPayload(0x45));
        assertEquals(180, SpHelper.getInstance().getInt("key_define_heart_rate_interval_value", 0));
    }
}
