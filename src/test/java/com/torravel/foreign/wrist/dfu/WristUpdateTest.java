/*
 * Checks the band firmware update from its two entry points: the firmware prompt and the upgrade
 * row of the band settings. setUp signs in an account through the cloud server and stores a bound
 * band with MAC D1:22:33:44:55:FF. Each test sets the firmware version and URL the cloud reports,
 * and tearDown resets them and the session. accept() clicks through the prompt and returns the
 * intent it starts, which the tests inspect or use to open WristUpdateActivity.
 */
package com.torravel.foreign.wrist.dfu;

import static app.user.onboarding.AccountJobsTest.await;
import static com.torravel.foreign.measure.view.view.BindScaleTest.laidOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.weight_health.R;
import com.torravel.foreign.domain.measure.TorraVelDevice;
import com.torravel.foreign.wrist.ui.activity.BraceletSettingActivity;
import com.torravel.foreign.wrist.ui.activity.RemindDFUActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import app.config3.ApiConfig;
import app.persistence.AppDatabase;
import app.user.onboarding.TestAccounts;
import standin.cloud.CloudServer;
import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.WristbandStandIn;
import wrist.ble.WristBleService;

/**
 * The firmware prompt: accepting it asks the cloud for the band's newest firmware and opens the
 * update screen on the band's DFU address (its MAC with the last byte one up); the band settings'
 * upgrade row opens it with the new firmware's version.
 */
@RunWith(RobolectricTestRunner.class)
public class WristUpdateTest {
    /**
     * Server id of the signed-in account, used by tests that need TestAccounts.owner for it.
     */
    private long accountId;

    @Before
    public void signedInWithABoundBand() throws Exception {
        // Starts the shared cloud server before signing in, since sign-in goes through it.
        CloudServer.shared();
        accountId = TestAccounts.signedIn("band");
        TorraVelDevice band = new TorraVelDevice();
        // A last MAC byte of FF makes the DFU address wrap to 00.
        band.setMac("D1:22:33:44:55:FF");
        band.setDeviceType(1);
        // Device type 1 and model "0004" are the values this band is stored with; the firmware
        // checks use them as stored.
        band.setInternalModel("0004");
        AppDatabase.DaoManager.getSession().getTorraVelDeviceDao().insert(band);
    }

    @After
    public void signOut() {
        // Empty session and area code undo the sign-in for the next test.
        ApiConfig.setSessionAndAreaCode("", "");
        // Version 0 and an empty URL stop later tests from seeing this firmware.
        CloudServer.shared().setWristFirmware(0, "");
    }

    private Intent accept() throws Exception {
        // The intent carries the prompt's text and the button label.
        RemindDFUActivity prompt = Robolectric.buildActivity(RemindDFUActivity.class,
                RemindDFUActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "New firmware", "Upgrade"))
                .setup().get();
        // Confirms that the label passed in the intent is the one shown on the button.
        assertEquals("Upgrade", ((TextView) prompt.findViewById(R.id.dfu_btn)).getText().toString());
        prompt.findViewById(R.id.dfu_btn).performClick();
        // The prompt finishes after it has asked the cloud and started the update screen; waiting
        // for that avoids reading the intent too early.
        await(prompt::isFinishing);
        return shadowOf(prompt).getNextStartedActivity();
    }

    @Test
    public void acceptingThePromptOpensTheUpdateOnTheDfuAddress() throws Exception {
        // Version 7 with a URL on a local address the tests never download from.
        CloudServer.shared().setWristFirmware(7, "http://127.0.0.1/band-7.zip");
        Intent update = accept();
        assertEquals(WristUpdateActivity.class.getName(), update.getComponent().getClassName());
        // FF plus one wraps to 00: D1:22:33:44:55:FF becomes D1:22:33:44:55:00.
        assertEquals("D1:22:33:44:55:00", update.getStringExtra("extra_cur_update_mac"));
        // The version reaches the update screen as the string "7", not as a number.
        assertEquals("7", update.getStringExtra("extra_cur_update_version"));
        assertEquals("http://127.0.0.1/band-7.zip", update.getStringExtra("extra_update_download_url"));
        // The flag defaults to false here, so true must be set in the intent.
        assertTrue(update.getBooleanExtra("extra_force_update_state", false));
    }

    @Test
    public void aFirmwareTheServerDoesNotHaveEndsTheUpdateAsAFailedDownload() throws Exception {
        // The URL points at the cloud server itself, which has no band-7.zip, so the download
        // fails.
        CloudServer.shared().setWristFirmware(7, CloudServer.shared().url() + "/band-7.zip");
        // Keeps the signed-in owner stored for the update screen.
        TestAccounts.keep(TestAccounts.owner(accountId));
        WristUpdateActivity update = Robolectric.buildActivity(WristUpdateActivity.class, accept()).setup().get();

        // The update screen finishes on its own after the failed download.
        await(update::isFinishing);
        // The last toast is the download failure message.
        assertEquals(update.getString(R.string.failedToDownloadFirmware), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSettingsUpgradeRowOpensTheUpdateWithTheNewFirmwareVersion() throws Exception {
        CloudServer.shared().setWristFirmware(7, "http://127.0.0.1/band-7.zip");
        TestAccounts.keep(TestAccounts.owner(accountId));
        WristbandStandIn band = new WristbandStandIn("D1:22:33:44:55:FF");
        Airwaves.bluetoothOn();
        // The band is connected through WristBleService as in the reminder tests, so the settings
        // screen can read its version.
        ServiceController<WristBleService> service = Robolectric.buildService(WristBleService.class).create();
        WristBleService.connect(RuntimeEnvironment.getApplication(), band.mac());
        LocalBroadcasts.deliver();
        band.acceptConnection();
        LocalBroadcasts.deliver();

        BraceletSettingActivity settings = Robolectric.buildActivity(BraceletSettingActivity.class,
                BraceletSettingActivity.Companion.newIntent(RuntimeEnvironment.getApplication(), true)).setup().get();
        // laidOut makes the list lay out its rows, so getChildAt can reach them.
        RecyclerView rows = laidOut(settings.findViewById(R.id.settingRv));
        // Row 9 of the list is the upgrade row.
        View upgradeRow = rows.getChildAt(9);
        TextView state = upgradeRow.findViewById(R.id.item_state_tv);
        // Waits until the row shows the new-version text, i.e. the cloud's version 7 has been
        // compared and shown.
        await(() -> settings.getString(R.string.wrist_new_version).contentEquals(state.getText()));
        upgradeRow.findViewById(R.id.root).performClick();
        // The click starts the update screen asynchronously; peek checks without taking it from
        // the queue.
        await(() -> shadowOf(settings).peekNextStartedActivity() != null);

        Intent update = shadowOf(settings).getNextStartedActivity();
        assertEquals(WristUpdateActivity.class.getName(), update.getComponent().getClassName());
        // The row passes the cloud's version 7 as the string "7".
        assertEquals("7", update.getStringExtra("extra_cur_update_version"));
        // Stops the connection this test started itself.
        service.destroy();
    }
}
