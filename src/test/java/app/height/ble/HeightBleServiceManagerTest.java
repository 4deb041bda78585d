/*
 * Drives the height meter manager over a GATT link to a GattPeripheral that exposes one notify and
 * one write characteristic. connect() sets the manager's user to a meter address and device type,
 * lets the peripheral accept, and drains the main looper so the link is up before a test
 * continues. Tests push frames through NOTIFY, read what the manager sent from lastWritten(), and
 * observe its output as local broadcasts flushed by LocalBroadcasts.deliver(). The manager is a
 * per-application singleton, so tearDown disconnects it to keep one test's link out of the next.
 */
package app.height.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Intent;
import android.os.Looper;

import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;
import com.dravanex.qnheightdecoder.model.HeightWifiInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.UUID;

import app.height.constants.HeightProtocolConstants;
import app.height.decoder.HeightListenerProxy;
import app.height.util.HeightUtils;
import standin.devices.Airwaves;
import standin.devices.GattPeripheral;
import standin.devices.HeightMeterStandIn;
import standin.devices.LocalBroadcasts;

/**
 * The height meter over its GATT link: the connected meter's frames become a measured height,
 * and the Wi-Fi meter is given its network and reports its mode before it measures.
 */
@RunWith(RobolectricTestRunner.class)
public class HeightBleServiceManagerTest {
    /**
     * NOTIFY carries frames from the meter to the manager, and WRITE receives the manager's
     * frames, which the tests read back with lastWritten().
     */
    private static final UUID SERVICE = UUID.fromString(HeightProtocolConstants.SERVICE_UUID_FFF0);
    private static final UUID NOTIFY = UUID.fromString(HeightProtocolConstants.CHARACTERISTIC_UUID_FFF1);
    private static final UUID WRITE = UUID.fromString(HeightProtocolConstants.CHARACTERISTIC_UUID_FFF2);
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // getInstance returns the same manager in every test, so without this disconnect the
        // previous meter would still be linked when the next test connects.
        HeightBleServiceManager.getInstance(app).disconnect();
    }

    /**
     * The order matters: the manager learns the meter's address and device type through
     * onUserChanged before the peripheral accepts. Only after the looper has run is the link ready
     * for notify and write.
     */
    private GattPeripheral connect(String mac, int deviceType) {
        Airwaves.bluetoothOn();
        GattPeripheral meter = new GattPeripheral(mac, SERVICE)
                .addCharacteristic(NOTIFY, BluetoothGattCharacteristic.PROPERTY_NOTIFY)
                .addCharacteristic(WRITE, BluetoothGattCharacteristic.PROPERTY_WRITE);
        HeightUser user = new HeightUser();
        user.setMac(mac);
        user.setUserId("1001");
        user.setDeviceType(deviceType);
        HeightBleServiceManager.getInstance(app).onUserChanged(user);
        meter.acceptConnection();
        // Runs the callbacks posted to the main looper so the connection is complete before the
        // caller sends frames.
        shadowOf(Looper.getMainLooper()).idle();
        return meter;
    }

    private static HeightWifiInfo homeNetwork() {
        HeightWifiInfo info = new HeightWifiInfo();
        info.setSsid("Home");
        info.setPassword("pw");
        return info;
    }

    @Test
    public void theConnectedMeterMeasuresAHeight() {
        // The listener is registered before connecting so that no broadcast from the connection or
        // the measurement is missed.
        LocalBroadcasts broadcasts = LocalBroadcasts.listen(app, HeightProtocolConstants.ACTION_GET_MEASURE_HEIGHT);
        GattPeripheral meter = connect("E8:00:00:00:00:11", 1);

        meter.notify(NOTIFY, HeightMeterStandIn.measurementFrame(172.5));
        // The height is published only once the end frame follows the measurement frame; the
        // success flag is true and the error code is 0.
        meter.notify(NOTIFY, HeightMeterStandIn.endFrame(true, 0));
        // Queued local broadcasts reach the listener only when they are delivered here.
        LocalBroadcasts.deliver();

        assertEquals(1, broadcasts.received.size());
        HeightMeasureResult result = broadcasts.received.get(0).getParcelableExtra(HeightProtocolConstants.EXTRA_MEASURE_HEIGHT);
        assertEquals(172.5, result.getHeight(), 1e-9);
        assertEquals("E8:00:00:00:00:11", result.getMac());
    }

    @Test
    public void theWifiMeterIsGivenItsNetworkAndReportsItsModeThenStartsMeasuring() {
        LocalBroadcasts broadcasts = LocalBroadcasts.listen(app, HeightListenerProxy.ACTION_CONNECTION_STATE);
        GattPeripheral meter = connect("E8:00:00:00:00:12", 2);

        // With device type 2 the network info is sent at once: the first frame holds 0x51, index 1
        // and the SSID's characters.
        HeightBleServiceManager.getInstance(app).onWifiInfoSet(homeNetwork());
        assertArrayEquals(HeightUtils.buildFrame(0x51, 1, 'H', 'o', 'm', 'e'), meter.lastWritten());
        meter.notify(NOTIFY, HeightUtils.buildFrame(HeightProtocolConstants.MODE_21, 2));
        LocalBroadcasts.deliver();
        // Earlier connection-state broadcasts from the connect are also recorded, so only the
        // latest one is checked; after the MODE_21 frame carrying 2 it holds 2.
        assertEquals(2, broadcasts.received.get(broadcasts.received.size() - 1)
                .getIntExtra(HeightListenerProxy.EXTRA_CONNECTION_STATE, -1));
        meter.notify(NOTIFY, HeightUtils.buildFrame(HeightProtocolConstants.MODE_28, 1));
        LocalBroadcasts.deliver();

        Intent last = broadcasts.received.get(broadcasts.received.size() - 1);
        // After the MODE_28 frame carrying 1, the state reported is STATE_1.
        assertEquals(HeightProtocolConstants.STATE_1, last.getIntExtra(HeightListenerProxy.EXTRA_CONNECTION_STATE, -1));
    }

    @Test
    public void theWifiMeterIsGivenThePasswordOnceItTookTheNetworkName() {
        GattPeripheral meter = connect("E8:00:00:00:00:13", 2);
        HeightBleServiceManager.getInstance(app).onWifiInfoSet(homeNetwork());
        // At this point the name has been written and the password has not.
        assertArrayEquals(HeightUtils.buildFrame(0x51, 1, 'H', 'o', 'm', 'e'), meter.lastWritten());

        meter.notify(NOTIFY, HeightUtils.buildFrame(HeightProtocolConstants.MODE_24, 1));
        LocalBroadcasts.deliver();

        // The MODE_24 reply makes the manager send the password as the next frame, with index 2
        // and the password's characters.
        assertArrayEquals(HeightUtils.buildFrame(0x51, 2, 'p', 'w'), meter.lastWritten());
    }
}
