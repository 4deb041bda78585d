/*
 * Drives one girth reading end to end. The test connects the singleton TapeBleManager for a metric
 * user, and the TapeStandIn object accepts the connection and sends a measurement frame through
 * GATT notifications. LocalBroadcasts collects what the manager then broadcasts under the tape
 * action. The manager is shared through getInstance, so tearDown disconnects it after every test.
 */
package com.dravanex.tape.ble;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.dravanex.tape.model.TapeMeasureResult;
import com.dravanex.tape.model.TapeUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import tape.constant.TapeConstants;
import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.TapeStandIn;

/**
 * A girth measurement from the tape's GATT notifications to the app's result broadcast.
 */
@RunWith(RobolectricTestRunner.class)
public class TapeBleManagerTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final TapeStandIn tape = new TapeStandIn("DC:23:4E:00:33:44");

    @After
    public void tearDown() {
        TapeBleManager.getInstance(app).disconnect();
    }

    @Test
    public void aTapeReadingOverGattIsBroadcast() {
        LocalBroadcasts broadcasts = LocalBroadcasts.listen(app, TapeConstants.ACTION_GET_TAPE_MEASURE_DATA);
        Airwaves.bluetoothOn();
        TapeUser user = new TapeUser("DC:23:4E:00:33:44", TapeConstants.UNIT_METRIC, "7");
        TapeBleManager.getInstance(app).connect(app, user);
        tape.acceptConnection();

        // The 92.35 frame goes out through notifySplit with 9. The single broadcast asserted below
        // requires the manager to turn it into exactly one result, and that result must carry
        // 92.3, so only one decimal is kept.
        tape.notifySplit(TapeStandIn.frame(92.35, true, true, false), 9);
        LocalBroadcasts.deliver();

        assertEquals(1, broadcasts.received.size());
        TapeMeasureResult result = broadcasts.received.get(0).getParcelableExtra(TapeConstants.EXTRA_TAPE_MEASURE_DATA);
        assertEquals(92.3, result.getValue(), 1e-9);
        assertEquals("DC:23:4E:00:33:44", result.getMac());
        // The user id and the MAC come from the TapeUser passed to connect, since the frame
        // carries only the reading and its flags.
        assertEquals("7", result.getUserId());
    }
}
