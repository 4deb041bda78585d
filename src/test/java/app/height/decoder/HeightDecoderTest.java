/*
 * Feeds meter data to the two height decoders and records what they report through
 * HeightDecodeCallback. PacketHeightDecoder takes a sequence of measurement frames closed by an
 * end frame. BroadcastHeightDecoder takes advertisement payloads carrying a height, a temperature,
 * a finished flag and a counter. The last test runs the whole broadcast path instead:
 * HeightBroadcastScanner starts BleScanService, the service is started by hand, advertisements
 * arrive through Airwaves, and the result comes out as a local broadcast.
 */
package app.height.decoder;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.robolectric.RuntimeEnvironment;

import com.dravanex.qnble.scanner.BleScanService;
import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.height.ble.HeightBroadcastScanner;
import app.height.constants.HeightProtocolConstants;
import standin.devices.Airwaves;
import standin.devices.HeightMeterStandIn;
import standin.devices.LocalBroadcasts;

@RunWith(RobolectricTestRunner.class)
public class HeightDecoderTest {
    /**
     * JUnit makes a new instance for every test, so both lists start empty in each test.
     */
    private final List<HeightMeasureResult> results = new ArrayList<>();
    private final List<String> failures = new ArrayList<>();

    /**
     * Only successes and failures are recorded; start, status and user callbacks are ignored.
     */
    private final HeightDecodeCallback callback = new HeightDecodeCallback() {
        @Override public void onMeasureStart() { }
        @Override public void onStatusChanged(int state) { }
        @Override public void onMeasureSuccess(HeightMeasureResult result) { results.add(result); }
        @Override public void onUserChanged(HeightUser user) { }
        @Override public void onMeasureFailed(String message) { failures.add(message); }
    };

    /**
     * The user's mac and id are what the decoded result is expected to carry back.
     */
    private static HeightUser user(String mac) {
        HeightUser user = new HeightUser();
        user.setMac(mac);
        user.setUserId("1001");
        user.setGender(0);
        return user;
    }

    @Test
    public void theConnectedMetersFramesDecodeToItsHeight() {
        PacketHeightDecoder decoder = new PacketHeightDecoder(user("E8:00:00:00:00:01"), callback);
        // The first argument is null in every call here; the decoders are exercised through the
        // payload alone.
        decoder.onDataReceived(null, HeightMeterStandIn.measurementFrame(168.0));
        // Two measurement frames arrive, and only the last one before the end frame counts: 172.5
        // is reported, not 168.0.
        decoder.onDataReceived(null, HeightMeterStandIn.measurementFrame(172.5));
        // A successful end frame yields exactly one result, in centimetres, stamped with the
        // user's id and mac.
        decoder.onDataReceived(null, HeightMeterStandIn.endFrame(true, 0));
        assertEquals(1, results.size());
        assertEquals(172.5, results.get(0).getHeight(), 1e-9);
        assertEquals("cm", results.get(0).getUnit());
        assertEquals("1001", results.get(0).getUserId());
        assertEquals("E8:00:00:00:00:01", results.get(0).getMac());
    }

    @Test
    public void aFailedMeasurementReportsItsError() {
        PacketHeightDecoder decoder = new PacketHeightDecoder(user("E8:00:00:00:00:01"), callback);
        // A failed end frame with code 2 reports that error's message and produces no result.
        decoder.onDataReceived(null, HeightMeterStandIn.endFrame(false, 2));
        assertEquals("Temp sensor error", failures.get(0));
        assertEquals(0, results.size());
    }

    @Test
    public void theBroadcastMetersAdvertisementDecodesToItsHeightOnce() {
        Application app = RuntimeEnvironment.getApplication();
        BroadcastHeightDecoder decoder = new BroadcastHeightDecoder(app, user("E8:00:00:00:00:02"), callback);
        decoder.onDataReceived(null, HeightMeterStandIn.broadcast(120.0, 36.5, false, 1));
        // the meter counts a finished measurement on; it repeats the advertisement unchanged
        decoder.onDataReceived(null, HeightMeterStandIn.broadcast(168.4, 36.5, true, 2));
        // The exact repeat of the counter-2 advertisement adds no second result. Across the three
        // calls, one success and one failure are reported.
        decoder.onDataReceived(null, HeightMeterStandIn.broadcast(168.4, 36.5, true, 2));
        assertEquals(1, results.size());
        assertEquals(168.4, results.get(0).getHeight(), 1e-9);
        assertEquals(1, failures.size());
    }

    @Test
    public void aBroadcastMeterMeasuresThroughTheAppsScan() {
        Application app = RuntimeEnvironment.getApplication();
        LocalBroadcasts broadcasts = LocalBroadcasts.listen(app, HeightProtocolConstants.ACTION_GET_MEASURE_HEIGHT);
        Airwaves.bluetoothOn();
        String mac = "E8:00:00:00:00:03";
        // Starting a measure only requests the scan service; Robolectric records the
        // started-service intent instead of running it.
        HeightBroadcastScanner.getInstance(app).startMeasure(user(mac), false);
        Intent scan = shadowOf(app).getNextStartedService();
        // The recorded intent is used to create the service and run its start command, which
        // begins the scan the advertisements below reach.
        Robolectric.buildService(BleScanService.class, scan).create().startCommand(0, 1);
        // Delivers broadcasts queued while the service started, so later deliveries hold only the
        // measurement.
        LocalBroadcasts.deliver();

        Airwaves.advertise(mac, HeightMeterStandIn.broadcast(101.5, 36.6, false, 3));
        // The unfinished advertisement (counter 3) publishes nothing, and the finished one
        // (counter 4) publishes 103.7, so exactly one broadcast is received.
        Airwaves.advertise(mac, HeightMeterStandIn.broadcast(103.7, 36.6, true, 4));
        LocalBroadcasts.deliver();

        assertEquals(1, broadcasts.received.size());
        HeightMeasureResult result = broadcasts.received.get(0).getParcelableExtra(HeightProtocolConstants.EXTRA_MEASURE_HEIGHT);
        assertEquals(103.7, result.getHeight(), 1e-9);
        assertEquals(mac, result.getMac());
        assertEquals("cm", result.getUnit());
    }
}
