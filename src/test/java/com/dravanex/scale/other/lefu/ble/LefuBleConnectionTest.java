package com.dravanex.scale.other.lefu.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import scale.constants.BroadcastActions;
import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.ScaleStandIn;

/**
 * A weighing on the 0xCF scale, from the app's GATT connection to the measurement broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class LefuBleConnectionTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ScaleStandIn scaleDevice = new ScaleStandIn("C4:7C:8D:6A:33:44");

    @After
    public void tearDown() {
        LefuBleConnection.getInstance(app).stop();
    }

    private void connect() {
        Airwaves.bluetoothOn();
        BleScale scale = new BleScale();
        scale.setMac(scaleDevice.mac());
        BleUser user = new BleUser();
        user.setHeight(168);
        user.setUserId("42");
        // Starting goes straight through the connection instance with the application as context.
        // acceptConnection must follow, or the notified frames would have no link to arrive on.
        LefuBleConnection.getInstance(app).start(app, scale, user);
        scaleDevice.acceptConnection();
    }

    @Test
    public void aWeighingOverGattIsBroadcastOnceWithItsWeight() {
        LocalBroadcasts broadcasts = LocalBroadcasts.listen(app, BroadcastActions.BROADCAST_GET_REAL_TIME_DATA,
                BroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT, BroadcastActions.BROADCAST_GET_STABLE_WEIGHT);
        connect();

        // Two unsteady frames, 51.3 and 66.85, are followed by a steady 66.85 with resistance 500.
        scaleDevice.notify(ScaleStandIn.cfFrame(51.3, 0, false));
        scaleDevice.notify(ScaleStandIn.cfFrame(66.85, 0, false));
        scaleDevice.notify(ScaleStandIn.cfFrame(66.85, 500, true));
        // the scale repeats its last frame, and sends it once more with another value
        scaleDevice.notify(ScaleStandIn.cfFrame(66.85, 500, true));
        LocalBroadcasts.deliver();

        // Of the four frames only two give a live weight, the second of them 66.85, and the
        // repeated steady frame does not produce a second measurement.
        assertEquals(2, broadcasts.of(BroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT).size());
        assertEquals(66.85, broadcasts.of(BroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT).get(1)
                .getDoubleExtra(BroadcastActions.EXTRA_WEIGHT, 0), 1e-9);
        assertEquals(1, broadcasts.of(BroadcastActions.BROADCAST_GET_REAL_TIME_DATA).size());
        Intent measured = broadcasts.of(BroadcastActions.BROADCAST_GET_REAL_TIME_DATA).get(0);
        ScaleMeasuredBean bean = measured.getParcelableExtra(BroadcastActions.EXTRA_MEASURED_DATA);
        assertEquals(66.85, bean.getScaleData().getWeight(), 1e-9);
        assertTrue(bean.getScaleData().isHasMeasured());
        // The device address travels as a plain string extra next to the parcelable measurement.
        assertEquals(scaleDevice.mac(), measured.getStringExtra("com.dravanex.ble.EXTRA_DEVICE_ADDRESS"));
        // The stable-weight broadcast carries the same 66.85 as the measurement.
        assertEquals(66.85, broadcasts.of(BroadcastActions.BROADCAST_GET_STABLE_WEIGHT).get(0)
                .getDoubleExtra(BroadcastActions.STABLE_WEIGHT, 0), 1e-9);
    }

    @Test
    public void theMeasurementCarriesTheResistanceTheScaleMeasured() {
        LocalBroadcasts broadcasts = LocalBroadcasts.listen(app, BroadcastActions.BROADCAST_GET_REAL_TIME_DATA);
        connect();
        scaleDevice.notify(ScaleStandIn.cfFrame(66.85, 0, false));
        // The resistance of 600 sent on the steady frame is what must appear as resistance50 in
        // the measurement.
        scaleDevice.notify(ScaleStandIn.cfFrame(66.85, 600, true));
        LocalBroadcasts.deliver();

        ScaleMeasuredBean bean = broadcasts.of(BroadcastActions.BROADCAST_GET_REAL_TIME_DATA).get(0)
                .getParcelableExtra(BroadcastActions.EXTRA_MEASURED_DATA);
        assertEquals(600, bean.getScaleData().getResistance50());
        assertTrue(bean.getScaleData().isHasMeasured());
    }

    @Test
    public void liveWeightsAloneAreNotSaved() {
        LocalBroadcasts broadcasts = LocalBroadcasts.listen(app, BroadcastActions.BROADCAST_GET_REAL_TIME_DATA,
                BroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT);
        connect();
        // Without a steady frame, both live weights are broadcast and no measurement is sent.
        scaleDevice.notify(ScaleStandIn.cfFrame(70.0, 0, false));
        scaleDevice.notify(ScaleStandIn.cfFrame(70.1, 0, false));
        LocalBroadcasts.deliver();
        assertEquals(2, broadcasts.of(BroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT).size());
        assertEquals(0, broadcasts.of(BroadcastActions.BROADCAST_GET_REAL_TIME_DATA).size());
    }
}
