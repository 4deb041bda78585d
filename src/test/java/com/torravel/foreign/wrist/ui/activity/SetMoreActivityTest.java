package com.torravel.foreign.wrist.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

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

import app.persistence.AppDatabase;
import app.system.sp.SpHelper;
import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.WristbandStandIn;
import wrist.ble.WristBleService;

/**
 * A band setting changed on screen reaches the band as its command (anti-loss: 0x43 [on]); a
 * setting the band refuses goes back on screen and in the stored settings.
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
        SpHelper.getInstance().edit().putBoolean("key_set_anti_lost_reminder", false).commit();
        User user = new User();
        user.setServerId(4712L);
        user.setUserType(0);
        user.setAccountType(0);
        AppDatabase.INSTANCE.getUserDao().insertOrReplace(user);
        Airwaves.bluetoothOn();
        service = Robolectric.buildService(WristBleService.class).create();
        WristBleService.connect(app, band.mac());
        LocalBroadcasts.deliver();
        band.acceptConnection();
        LocalBroadcasts.deliver();
        screen = Robolectric.buildActivity(SetMoreActivity.class, SetMoreActivity.Companion.newIntent(app)).setup();
        antiLoss = screen.get().findViewById(R.id.anti_loss_switch);
    }

    @After
    public void stopService() {
        screen.destroy();
        service.destroy();
    }

    @Test
    public void switchingAntiLossOnReachesTheBand() {
        antiLoss.performClick();
        LocalBroadcasts.deliver();
        assertArrayEquals(new byte[]{1}, band.lastPayload(0x43));
        assertTrue(SpHelper.getInstance().getBoolean("key_set_anti_lost_reminder", false));
        assertTrue(antiLoss.isChecked());
    }

    @Test
    public void aRefusedSwitchGoesBackOff() {
        band.refuseNext(0x43);
        antiLoss.performClick();
        LocalBroadcasts.deliver();
        assertFalse(antiLoss.isChecked());
        assertFalse(SpHelper.getInstance().getBoolean("key_set_anti_lost_reminder", true));
        assertArrayEquals(new byte[]{0}, band.lastPayload(0x43));
    }
}
