package com.dravanex.scale.measure.ble;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import scale.constants.BroadcastActions;
import standin.devices.Airwaves;
import standin.devices.GattPeripheral;
import standin.devices.LocalBroadcasts;
import standin.devices.ScaleStandIn;

/**
 * A weighing on the connected scale: the service connects, the scale's frames are decoded and
 * answered, the stable result is broadcast once.
 */
@RunWith(RobolectricTestRunner.class)
public class ScaleBleServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ScaleStandIn scaleDevice = new ScaleStandIn("C4:7C:8D:6A:55:66");

    @After
    public void tearDown() {
        ScaleBleConnection.getInstance(app).stop();
    }

    @Test
    public void aWeighingOverTheScaleServiceIsDecodedAndSavedOnce() {
        // Listening starts before anything runs, so no broadcast from the weighing is missed.
        LocalBroadcasts broadcasts = LocalBroadcasts.listen(app, BroadcastActions.BROADCAST_GET_REAL_TIME_DATA,
                BroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT);
        Airwaves.bluetoothOn();
        BleScale scale = new BleScale();
        scale.setMac(scaleDevice.mac());
        // The method set here must come back unchanged in the decoded data.
        scale.setMethod(3);
        BleUser user = new BleUser();
        user.setHeight(181);
        Intent intent = new Intent("ACTION_QN_SCALE_BLE_START_CONNECT");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", scale);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER", user);
        // Calling onHandleWork directly skips the job scheduler, so the connect runs at once on
        // the test thread.
        Robolectric.buildService(ScaleBleService.class).create().get().onHandleWork(intent);
        GattPeripheral link = scaleDevice.acceptConnection();

        for (byte[] frame : ScaleStandIn.weighing(84.6, 455)) {
            scaleDevice.notify(frame);
        }
        scaleDevice.notify(ScaleStandIn.weightFrame(84.6, 455, 2));
        LocalBroadcasts.deliver();

        assertEquals(2, broadcasts.of(BroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT).size());
        assertEquals(1, broadcasts.of(BroadcastActions.BROADCAST_GET_REAL_TIME_DATA).size());
        ScaleMeasuredBean bean = broadcasts.of(BroadcastActions.BROADCAST_GET_REAL_TIME_DATA).get(0)
                .getParcelableExtra(BroadcastActions.EXTRA_MEASURED_DATA);
        BleScaleData data = bean.getScaleData();
        assertEquals(84.6, data.getWeight(), 1e-9);
        assertEquals(455, data.getResistance50());
        assertEquals(3, data.getMethod());
        // the final frame is acknowledged to the scale: 31, length 5, version, 16, checksum
        byte[] ack = link.lastWritten();
        assertEquals(31, ack[0]);
        assertEquals(16, ack[3]);
    }
}
