/*
 * Changes band settings through the settings list and the sedentary reminder screen, and checks
 * what reaches the band under 0x33 and what is stored. setUp clears the stored sedentary settings,
 * signs in one user, stores a bound band and connects it through WristBleService. settingRows()
 * lays the list out so its rows can be clicked. Every activity and service a test opens is kept in
 * a field so close() can destroy it afterwards. The payload ends in a week-day byte: 62 for Monday
 * to Friday, and 0x9E once Sunday is added and Friday removed.
 */
package com.torravel.foreign.wrist.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.weight_health.R;
import com.torravel.foreign.domain.measure.TorraVelDevice;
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
import app.user.onboarding.TestAccounts;
import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.WristbandStandIn;
import wrist.ble.WristBleService;

import java.time.Duration;

/**
 * The band's settings: a row of the settings list opens its screen, and a setting changed there
 * reaches the band as its command (sedentary: 0x33 [open, minutes, start, end, days]) and shows
 * in the list; the week days go to the band with Sunday as bit 7.
 */
@RunWith(RobolectricTestRunner.class)
public class BandSettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The bound device in setUp gets this same MAC, so the settings screens match the connected
     * band.
     */
    private final WristbandStandIn band = new WristbandStandIn("D1:22:33:44:55:BB");
    private ServiceController<WristBleService> service;
    /**
     * Wildcard type: only started, read and destroyed here.
     */
    private ActivityController<?> settings;
    /**
     * Set by openSedentary, so close() destroys whichever sedentary screen a test last opened.
     */
    private ActivityController<SetSedentaryActivity> sedentary;

    @Before
    public void connectedBoundBand() {
        // Without stored settings, the sedentary screen starts from defaults: off, 60 minutes,
        // 9:00 to 18:00, Monday to Friday.
        SpHelper.getInstance().edit().remove("key_wrist_band_set_sedentary").commit();
        // Server id 5150 is the signed-in owner for all but one test, which replaces it.
        signedIn(5150L);
        TorraVelDevice bound = new TorraVelDevice();
        bound.setMac(band.mac());
        bound.setDeviceType(1);
        bound.setInternalModel("0004");
        AppDatabase.DaoManager.getSession().getTorraVelDeviceDao().insert(bound);
        // The connect order is Bluetooth on, service created, connect, deliver, band accepts,
        // deliver.
        Airwaves.bluetoothOn();
        service = Robolectric.buildService(WristBleService.class).create();
        WristBleService.connect(app, band.mac());
        LocalBroadcasts.deliver();
        band.acceptConnection();
        LocalBroadcasts.deliver();
    }

    /** The only user on the phone. */
    private static void signedIn(long serverId) {
        // Deletes all stored users first, so the owner kept next is the only one even when a test
        // calls this a second time.
        AppDatabase.INSTANCE.getUserDao().deleteAll();
        TestAccounts.keep(TestAccounts.owner(serverId));
    }

    @After
    public void close() {
        // Each is null-checked: a test may not open a screen, and the last test sets service to
        // null after destroying it itself.
        if (sedentary != null) sedentary.destroy();
        if (settings != null) settings.destroy();
        if (service != null) service.destroy();
    }

    private RecyclerView settingRows() {
        RecyclerView rows = settings.get().findViewById(R.id.settingRv);
        // Measure with zero specs and a fixed 1000 by 4000 layout make the list create row views,
        // so getChildAt returns rows instead of null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        // Called again after a change, so the rows are laid out anew and show current values.
        return rows;
    }

    private SetSedentaryActivity openSedentary(Intent intent) {
        // Kept in the field so a later reopening or close() can destroy it.
        sedentary = Robolectric.buildActivity(SetSedentaryActivity.class, intent).setup();
        return sedentary.get();
    }

    @Test
    public void sedentaryReminderSwitchedOnReachesTheBandAndTheList() {
        settings = Robolectric.buildActivity(BraceletSettingActivity.class,
                BraceletSettingActivity.Companion.newIntent(app, true)).setup();
        // Row 1 of the list is the sedentary reminder row.
        settingRows().getChildAt(1).performClick();
        Intent opened = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals(SetSedentaryActivity.class.getName(), opened.getComponent().getClassName());

        // One click turns the reminder on with the default settings.
        openSedentary(opened).findViewById(R.id.switchBtn).performClick();
        LocalBroadcasts.deliver();

        // on, every 60 minutes, 9:00 to 18:00, Monday to Friday (bits 1..5)
        assertArrayEquals(new byte[]{1, 60, 9, 0, 18, 0, 62}, band.lastPayload(0x33));
        // The list shows the new state after being laid out again.
        TextView state = settingRows().getChildAt(1).findViewById(R.id.item_state_tv);
        assertEquals(app.getString(R.string.open), state.getText().toString());
    }

    @Test
    public void theSettingsListShowsForAUserTheBandHasNotToldItsInfoYet() {
        // Replaces user 5150 with 6161, so the list is shown for a user the band has not reported
        // info for.
        signedIn(6161L);

        settings = Robolectric.buildActivity(BraceletSettingActivity.class,
                BraceletSettingActivity.Companion.newIntent(app, true)).setup();

        RecyclerView rows = settingRows();
        // All 11 rows are there even without that info.
        assertEquals(11, rows.getAdapter().getItemCount());
        TextView syncTime = rows.getChildAt(0).findViewById(R.id.synTimeTv);
        // With no info yet, the sync time row is empty.
        assertEquals("", syncTime.getText().toString());
    }

    @Test
    public void weekDaysGoToTheBandWithSundayAsBit7AndComeBackOnReopening() {
        SetSedentaryActivity screen = openSedentary(SetSedentaryActivity.Companion.createIntent(app));
        // The switch is turned on first, so the day changes after it are sent to the band.
        screen.findViewById(R.id.switchBtn).performClick();
        screen.findViewById(R.id.sunTv).performClick();
        screen.findViewById(R.id.friTv).performClick();
        // Days byte: 62 (bits 1 to 5) plus 128 for Sunday, minus 32 for Friday, gives 158 = 0x9E;
        // the (byte) cast is needed as 158 is over 127.
        LocalBroadcasts.deliver();
        // Sunday added (bit 7), Friday removed (bit 5): Monday to Thursday plus Sunday
        assertArrayEquals(new byte[]{1, 60, 9, 0, 18, 0, (byte) 0x9E}, band.lastPayload(0x33));

        sedentary.destroy();
        // A new screen reads the stored settings, so a checked switch shows the change was stored.
        SwitchButton reopened = openSedentary(SetSedentaryActivity.Companion.createIntent(app)).findViewById(R.id.switchBtn);
        assertTrue(reopened.isChecked());
        // Field 6 of the stored string is the day list, which starts with Sunday: the default
        // 0,1,1,1,1,1,0 becomes 1,1,1,1,1,0,0.
        assertEquals("1,1,1,1,1,0,0", SpHelper.getInstance().getString("key_wrist_band_set_sedentary", "").split(";")[6]);
    }

    @Test
    public void aWeekDayTheBandDoesNotAnswerIsUndoneAndTheSwitchStaysOn() {
        SetSedentaryActivity screen = openSedentary(SetSedentaryActivity.Companion.createIntent(app));
        screen.findViewById(R.id.switchBtn).performClick();
        // The switch turns on while the band is still connected.
        LocalBroadcasts.deliver();
        // the band is gone: nothing answers
        service.destroy();
        // Null so close() does not destroy the service a second time.
        service = null;

        screen.findViewById(R.id.sunTv).performClick();
        // Runs main-looper work due within 5 seconds of simulated time, after the Sunday click
        // that the band never answers.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        assertTrue(((SwitchButton) screen.findViewById(R.id.switchBtn)).isChecked());
        // The stored fields stay as the switch left them: on, 60 minutes, 9:00 to 18:00, with
        // Sunday still 0 in the day list.
        assertEquals("true;60;9;0;18;0;0,1,1,1,1,1,0", SpHelper.getInstance().getString("key_wrist_band_set_sedentary", ""));
    }
}
