/*
 * Drives the band reminders from the phone side and checks what the connected band last received
 * for each command. Each test starts with every reminder switch off and a band already connected
 * to WristBleService. ring() sends a phone-state broadcast and post() hands a notification to
 * InterceptService. The call tests switch the reminder on or off through CallReminderActivity and
 * its permission request, and the notification test sets the stored switches directly.
 */
package com.torravel.foreign.wrist;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;
import android.telephony.TelephonyManager;

import com.dravanex.weight_health.R;
import com.tbruyelle.rxpermissions.RxPermissions;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.wrist.service.InterceptService;
import com.torravel.foreign.wrist.ui.activity.CallReminderActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import app.persistence.AppDatabase;
import app.system.sp.SpHelper;
import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.WristbandStandIn;
import wrist.ble.WristBleService;

/**
 * Call and app reminders: a ringing phone and a posted notification reach the band as its call
 * (0x32) and message (0x35) commands while their switches are on, and not otherwise; the call
 * reminder is switched on on its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WristReminderTest {
    /**
     * All broadcasts, permissions and preferences in these tests go through this one application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final WristbandStandIn band = new WristbandStandIn("D1:22:33:44:55:88");
    /**
     * Created in setUp and destroyed in tearDown, so each test gets a new connection.
     */
    private ServiceController<WristBleService> service;

    @Before
    public void connectedBand() {
        // Clears the call switch, the app reminder master switch and the WhatsApp switch, so a
        // test sees nothing reach the band until it turns them on.
        SpHelper.getInstance().edit().putBoolean("key_call_phone_status", false)
                .putBoolean("key_intelligent_reminder", false)
                .putBoolean("key_intelligent_reminder_whats_app", false).commit();
        User user = new User();
        user.setServerId(4713L);
        user.setUserType(0);
        user.setAccountType(0);
        // A stored user with server id 4713 is in place before the service is built.
        AppDatabase.INSTANCE.getUserDao().insertOrReplace(user);
        Airwaves.bluetoothOn();
        // The service must exist before connect(), which the service then acts on.
        service = Robolectric.buildService(WristBleService.class).create();
        WristBleService.connect(app, band.mac());
        // Delivering queued local broadcasts after connect() and after acceptConnection() lets
        // each step's broadcasts be handled before the next one runs.
        LocalBroadcasts.deliver();
        band.acceptConnection();
        LocalBroadcasts.deliver();
    }

    @After
    public void stopService() {
        service.destroy();
    }

    private void ring(String number) {
        // The same broadcast Android sends for an incoming call, with the ringing state and the
        // caller's number.
        app.sendBroadcast(new Intent("android.intent.action.PHONE_STATE")
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, number));
        // Runs main-looper work due within 50 ms of simulated time before the band's broadcasts
        // are delivered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        LocalBroadcasts.deliver();
    }

    private void post(String pkg, String title, String text) {
        // Title and text are the two fields the band's message payload carries; "c" is just a
        // channel id.
        Notification n = new Notification.Builder(app, "c").setContentTitle(title).setContentText(text).build();
        // A new InterceptService is built per post and its callback called directly, as the system
        // would on a posted notification for package pkg.
        Robolectric.buildService(InterceptService.class).create().get().onNotificationPosted(
                new StatusBarNotification(pkg, pkg, 1, null, 0, 0, n, Process.myUserHandle(), null, 0L));
        LocalBroadcasts.deliver();
    }

    @Test
    public void aRingingPhoneReachesTheBandWhenTheCallReminderIsSwitchedOn() {
        ring("5551234");
        // With the switch off from setUp, a ringing phone sends no call command at all.
        assertNull(band.lastPayload(0x32));

        // With the permission already granted, the switch click turns the reminder on without any
        // permission screen.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        ActivityController<CallReminderActivity> screen = Robolectric.buildActivity(CallReminderActivity.class).setup();
        screen.get().findViewById(R.id.switchBtn).performClick();
        // The screen is closed before ringing, so the stored switch, not the open screen, decides.
        screen.destroy();
        ring("5551234");
        byte[] number = "5551234".getBytes(StandardCharsets.US_ASCII);
        // Expected payload is a length byte then the ASCII digits: for "5551234" that is {7,
        // '5','5','5','1','2','3','4'}.
        byte[] expected = new byte[number.length + 1];
        expected[0] = (byte) number.length;
        System.arraycopy(number, 0, expected, 1, number.length);
        assertArrayEquals(expected, band.lastPayload(0x32));
    }

    @Test
    public void aDeniedPhoneStatePermissionLeavesTheCallReminderSwitchedOff() throws Exception {
        // the permission requests of this test's application
        java.lang.reflect.Field asker = RxPermissions.class.getDeclaredField("sSingleton");
        asker.setAccessible(true);
        // Setting the static singleton to null makes the library build a new instance on the next
        // use.
        asker.set(null, null);
        ActivityController<CallReminderActivity> screen = Robolectric.buildActivity(CallReminderActivity.class).setup();
        SwitchButton switchBtn = screen.get().findViewById(R.id.switchBtn);
        // Without the permission, this click starts the library's permission request screen
        // instead of switching on.
        switchBtn.performClick();

        // Android asks the user, who denies.
        Intent ask = shadowOf(app).getNextStartedActivity();
        // Builds that screen from the started intent and answers the request as denied; 42 is the
        // request code passed back.
        Robolectric.buildActivity(com.tbruyelle.rxpermissions.ShadowActivity.class, ask).setup().get()
                .onRequestPermissionsResult(42, new String[]{Manifest.permission.READ_PHONE_STATE},
                        new int[]{PackageManager.PERMISSION_DENIED});
        LocalBroadcasts.deliver();

        // A denied request leaves the switch unchecked on screen.
        assertFalse(switchBtn.isChecked());
        // Default true means the check passes only if false is actually stored under the key.
        assertFalse(SpHelper.getInstance().getBoolean("key_call_phone_status", true));
        screen.destroy();
    }

    @Test
    public void aNotificationReachesTheBandOnlyWithBothSwitchesOn() {
        // Only the WhatsApp switch is on; the master switch from setUp is still off, so nothing
        // may reach the band.
        SpHelper.getInstance().edit().putBoolean("key_intelligent_reminder_whats_app", true).commit();
        post("com.whatsapp", "Ann", "hi");
        assertNull(band.lastPayload(0x35));

        SpHelper.getInstance().edit().putBoolean("key_intelligent_reminder", true).commit();
        // Both switches are on now, but this package has no switch of its own, so it is not sent
        // either.
        post("com.twitter.android", "Bob", "news");
        assertNull(band.lastPayload(0x35));

        post("com.whatsapp", "Ann", "hi");
        // The title and text each follow their own length byte (3 for "Ann", 2 for "hi"); the
        // leading 5 is asserted as it stands.
        assertArrayEquals(new byte[]{5, 3, 'A', 'n', 'n', 2, 'h', 'i'}, band.lastPayload(0x35));
    }
}
