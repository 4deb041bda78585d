package com.dravanex.scale.measure.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import scale.constants.BroadcastActions;
import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.ScaleStandIn;

/**
 * A weighing on the standard broadcast scale: advertisements heard by the app's scan, decoded,
 * and the stable reading broadcast once.
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastScaleMeterTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final ScaleStandIn scaleDevice = new ScaleStandIn("F0:08:D1:55:66:77");

    @After
    public void tearDown() {
        BroadcastScaleMeter.getInstance(app).stop();
    }

    private void startMeasure() {
        Airwaves.bluetoothOn();
        BleScale scale = new BleScale();
        scale.setMac(scaleDevice.mac());
        scale.setDeviceType(120);
        BroadcastScaleMeter.getInstance(app).startMeasure(scale, new BleUser(), false);
        // run the scan service the meter asked for
        Intent scan = shadowOf(app).getNextStartedService();
        // The scan service is built from the intent the meter started, so it scans with what the
        // meter asked for.
        Robolectric.buildService(BleScanService.class, scan).create().startCommand(0, 1);
        LocalBroadcasts.deliver();
    }

    @Test
    public void theStableAdvertisementIsDecodedAndReportedOnce() {
        LocalBroadcasts broadcasts = LocalBroadcasts.listen(app, BroadcastActions.BROADCAST_GET_REAL_TIME_DATA,
                BroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT);
        startMeasure();
        // Exactly one active scan shows that the meter's request turned into a single scan.
        assertEquals(1, Airwaves.activeScans());

        // Weights of 30.0 and 63.4 arrive unsteady, then 63.45 with resistances 486 and 432
        // arrives steady twice; the repeat must not produce a second measurement.
        Airwaves.advertise(scaleDevice.mac(), scaleDevice.broadcast(30.0, 0, 0, false, 1));
        Airwaves.advertise(scaleDevice.mac(), scaleDevice.broadcast(63.4, 0, 0, false, 1));
        Airwaves.advertise(scaleDevice.mac(), scaleDevice.broadcast(63.45, 486, 432, true, 1));
        Airwaves.advertise(scaleDevice.mac(), scaleDevice.broadcast(63.45, 486, 432, true, 1));
        // another scale nearby is not listened to
        Airwaves.advertise("F0:08:D1:00:00:01", new ScaleStandIn("F0:08:D1:00:00:01").broadcast(90.0, 0, 0, true, 1));
        LocalBroadcasts.deliver();

        // the first advertisement starts the session, the second shows live
        assertEquals(1, broadcasts.of(BroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT).size());
        assertEquals(1, broadcasts.of(BroadcastActions.BROADCAST_GET_REAL_TIME_DATA).size());
        ScaleMeasuredBean bean = broadcasts.of(BroadcastActions.BROADCAST_GET_REAL_TIME_DATA).get(0)
                .getParcelableExtra(BroadcastActions.EXTRA_MEASURED_DATA);
        BleScaleData data = bean.getScaleData();
        assertEquals(63.45, data.getWeight(), 1e-9);
        assertEquals(486, data.getResistance50());
        assertEquals(432, data.getResistance500());
        assertEquals(scaleDevice.mac(), data.getMac());
    }

    @Test
    public void anUnstableWeighingIsNotSaved() {
        LocalBroadcasts broadcasts = LocalBroadcasts.listen(app, BroadcastActions.BROADCAST_GET_REAL_TIME_DATA,
                BroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT);
        startMeasure();
        // Four unsteady readings, 50 to 53. As in the first test, the first advertisement only
        // opens the session, which leaves three live weights and no measurement.
        for (int i = 0; i < 4; i++) {
            Airwaves.advertise(scaleDevice.mac(), scaleDevice.broadcast(50 + i, 0, 0, false, 1));
        }
        LocalBroadcasts.deliver();
        assertEquals(3, broadcasts.of(BroadcastActions.BROADCAST_GET_REAL_TIME_WEIGHT).size());
        assertEquals(0, broadcasts.of(BroadcastActions.BROADCAST_GET_REAL_TIME_DATA).size());
    }
}
