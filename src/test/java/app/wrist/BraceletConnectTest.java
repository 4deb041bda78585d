package app.wrist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.weight_health.R;
import com.torravel.foreign.domain.measure.TorraVelDevice;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.CurUser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import app.persistence.AppDatabase;
import standin.devices.Airwaves;
import standin.devices.GattPeripheral;
import standin.devices.LocalBroadcasts;
import standin.devices.WristbandStandIn;
import wrist.ble.WristBleService;
import wrist.constants.CommandKeys;

/**
 * The bracelet tab starts the band's service; with a band bound the service connects to it and the
 * tab's band row turns connected.
 */
@RunWith(RobolectricTestRunner.class)
public class BraceletConnectTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WristbandStandIn band = new WristbandStandIn("D1:22:33:44:55:99");

    @Before
    public void signedIn() {
        User user = new User();
        user.setServerId(6060L);
        user.setUserType(0);
        user.setAccountType(0);
        AppDatabase.INSTANCE.getUserDao().insertOrReplace(user);
        CurUser.INSTANCE.clear();
        // The device table is emptied before every test, so a test that never calls bindBand
        // starts with no bound band.
        AppDatabase.DaoManager.getSession().getTorraVelDeviceDao().deleteAll();
        Airwaves.bluetoothOn();
    }

    private void bindBand() {
        TorraVelDevice bound = new TorraVelDevice();
        bound.setMac(band.mac());
        bound.setDeviceType(1);
        AppDatabase.DaoManager.getSession().getTorraVelDeviceDao().insert(bound);
    }

    private MainActivity openTab() {
        // The argument 1 passed to createIntent is what every test here uses to reach the bracelet
        // tab. Idling the main looper runs the work the tab posted, including starting the
        // service, before the queue is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, MainActivity.createIntent(app, 1)).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /**
     * Drains the application's started-service queue until it reaches a WristBleService intent.
     * Intents for other services are consumed and dropped, so a later call only sees services
     * started after this one. Throws AssertionError if the queue empties first.
     */
    private Intent startedBandService() {
        Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            if (WristBleService.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        throw new AssertionError("the band's service was not started");
    }

    private String bandRowState(MainActivity main) {
        // RecyclerView children exist only after a measure and layout pass, so the list is given a
        // 1000 by 4000 area. The child at index 1 is the band row whose state text is returned.
        RecyclerView rows = main.findViewById(R.id.recycleView);
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        return ((TextView) rows.getChildAt(1).findViewById(R.id.item_state_tv)).getText().toString();
    }

    @Test
    public void theTabConnectsTheBoundBand() {
        bindBand();

        MainActivity main = openTab();
        // The service is built from the intent the tab started, so it receives exactly what the
        // tab passed; startCommand(0, 1) delivers that intent with start id 1.
        ServiceController<WristBleService> service =
                Robolectric.buildService(WristBleService.class, startedBandService()).create().startCommand(0, 1);
        // acceptConnection completes the pending GATT connect, and deliver pumps the broadcasts
        // this produces through to the tab.
        band.acceptConnection();
        LocalBroadcasts.deliver();

        assertEquals(app.getString(R.string.measurefragment_connected), bandRowState(main));
        service.destroy();
    }

    @Test
    public void aBandThatDroppedTheConnectionIsConnectedAgainWhenTheTabOpensAgain() {
        bindBand();
        openTab();
        ServiceController<WristBleService> service =
                Robolectric.buildService(WristBleService.class, startedBandService()).create().startCommand(0, 1);
        GattPeripheral link = band.acceptConnection();
        LocalBroadcasts.deliver();
        // The band drops the link and the drop is delivered before the tab is opened a second
        // time.
        link.dropConnection();
        LocalBroadcasts.deliver();

        MainActivity main = openTab();
        // The second start reaches the same service instance with start id 2, carrying the intent
        // from the newly opened tab.
        service.withIntent(startedBandService()).startCommand(0, 2);

        // Two GATT clients on the same device show that the service opened a new connection
        // instead of reusing the dropped one.
        assertEquals(2, shadowOf(link.device()).getBluetoothGatts().size());
        band.acceptConnection();
        LocalBroadcasts.deliver();
        assertEquals(app.getString(R.string.measurefragment_connected), bandRowState(main));
        service.destroy();
    }

    @Test
    public void withoutABoundBandTheServiceConnectsToNothing() {
        MainActivity main = openTab();
        // With nothing bound, the started intent has no current-device extra and the row shows the
        // no-bound-device text.
        assertFalse(startedBandService().hasExtra(CommandKeys.EXTRA_CUR_WRIST_DEVICE));
        assertEquals(app.getString(R.string.noBindDevice), bandRowState(main));
    }
}
