/*
 * Drives the full-scale screen through both of its buttons and checks where each one leads. The
 * guest button must broadcast the scanned device on the temporary-use action and start the
 * temporary measuring screen. The manage button must start the user-management screen with the
 * same device's MAC as an extra. An owner account is kept and a device with a known MAC is built
 * before the screen, and that MAC is checked on both paths.
 */
package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import app.user.onboarding.TestAccounts;

import com.dravanex.weight_health.R;
import com.torravel.foreign.measure.view.view.TemporaryActivity;
import com.torravel.foreign.system.model.ble.ScanDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.devices.LocalBroadcasts;

/**
 * The scale's user slots are full: the user weighs once as a guest, or goes to manage the
 * scale's users.
 */
@RunWith(RobolectricTestRunner.class)
public class BelsaFenInsufficientActivityTest {

    @Test
    public void aFullScaleOffersAGuestWeighingOrManagingItsUsers() {
        Application app = RuntimeEnvironment.getApplication();
        TestAccounts.keep(TestAccounts.owner(1L));
        ScanDevice device = new ScanDevice();
        device.setMac("C4:7C:8D:6A:55:88");
        // The listener is registered before the click so it catches the guest broadcast. deliver
        // is called before received is read, so the size check sees it.
        LocalBroadcasts guest = LocalBroadcasts.listen(app, "broadcast_temporary_use");
        BelsaFenInsufficientActivity screen = Robolectric.buildActivity(BelsaFenInsufficientActivity.class,
                BelsaFenInsufficientActivity.Companion.createIntent(app, 8, device)).setup().get();

        screen.findViewById(R.id.interimUseBtn).performClick();
        LocalBroadcasts.deliver();
        assertEquals(1, guest.received.size());
        ScanDevice sent = guest.received.get(0).getParcelableExtra("broadcast_temporary_use_data");
        assertEquals("C4:7C:8D:6A:55:88", sent.getMac());
        // getNextStartedActivity removes the intent it returns, so the one read after the manage
        // click belongs to that click.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(TemporaryActivity.class.getName(), next.getComponent().getClassName());

        screen.findViewById(R.id.scaleManageBtn).performClick();
        next = shadowOf(app).getNextStartedActivity();
        assertEquals(ManageBelsaFenActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("C4:7C:8D:6A:55:88", next.getStringExtra("extra_scale_mac"));
    }
}
