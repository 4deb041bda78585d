/*
 * Feeds frames from ScaleStandIn straight into BodyScaleDecoder.onNotify, with no BLE connection,
 * and records three things the decoder reports through its listener: finished measurements, the
 * minimum of each live weight range, and every reply it sends back. The tests cover a full
 * weighing with impedance, a repeated stable frame, unstable frames, a weight-only reading, and
 * two weighings on one decoder, where nothing from the first may carry into the second. setUp
 * builds a new decoder before each test, and the lists are instance fields, so each test starts
 * with empty lists.
 */
package scale.decoder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

import standin.devices.ScaleStandIn;

@RunWith(RobolectricTestRunner.class)
public class BodyScaleDecoderTest {
    /**
     * Every frame arrives on the scale's notify characteristic, the one the decoder reads
     * measurements from.
     */
    private static final UUID NOTIFY = ScaleStandIn.NOTIFY;

    private final List<ScaleMeasuredBean> measured = new ArrayList<>();
    private final List<Double> live = new ArrayList<>();
    /**
     * Every byte array passed to onNotifyData, in order, so a test can index back from the end.
     */
    private final List<byte[]> replies = new ArrayList<>();
    private BodyScaleDecoder decoder;

    @Before
    public void setUp() {
        BleScale scale = new BleScale();
        scale.setMac("C4:7C:8D:6A:11:22");
        scale.setMethod(3);
        BleUser user = new BleUser();
        user.setHeight(175);
        user.setGender(1);
        Calendar birthday = Calendar.getInstance();
        // The birthday is set to today minus 30 years, so the decoder works out an age of exactly
        // 30, the value the user-command check expects.
        birthday.add(Calendar.YEAR, -30);
        user.setBirthday(birthday.getTime());
        decoder = new BodyScaleDecoder(scale, user, new Listener());
    }

    @Test
    public void weighingDecodesToTheWeightAndImpedanceTheScaleSent() {
        // weighing yields the full frame sequence of one weighing, and the frames are delivered in
        // order.
        for (byte[] frame : ScaleStandIn.weighing(72.4, 512)) {
            decoder.onNotify(NOTIFY, frame);
        }
        // Many frames give exactly one measurement; live frames only reach onWeightRange.
        assertEquals(1, measured.size());
        BleScaleData data = measured.get(0).getScaleData();
        assertEquals(72.4, data.getWeight(), 1e-9);
        assertEquals(512, data.getResistance50());
        assertTrue(data.isHasMeasured());
        assertEquals("C4:7C:8D:6A:11:22", data.getMac());
        // live readings went out as weight ranges first
        assertEquals(60.1, live.get(0), 1e-9);
        // the impedance frame is answered with the user command: height 175, age 30, gender 1
        byte[] userCommand = replies.get(replies.size() - 2);
        // The user command is the second-to-last reply, so exactly one more reply follows it; its
        // first byte must be 17.
        assertEquals(17, userCommand[0]);
        // & 0xFF is needed because 175 is above 127 and is stored as the signed byte -81.
        assertEquals(175, userCommand[3] & 0xFF);
        assertEquals(30, userCommand[4]);
        assertEquals(1, userCommand[5]);
    }

    @Test
    public void aStableReadingIsReportedOnce() {
        for (byte[] frame : ScaleStandIn.weighing(58.0, 430)) {
            decoder.onNotify(NOTIFY, frame);
        }
        // A frame whose third argument is 2 is sent twice after the reading was already reported;
        // neither repeat may add a second measurement.
        byte[] last = ScaleStandIn.weightFrame(58.0, 430, 2);
        decoder.onNotify(NOTIFY, last);
        decoder.onNotify(NOTIFY, last);
        assertEquals(1, measured.size());
    }

    @Test
    public void unstableReadingsAreNotSaved() {
        // With 0 as the third argument both frames stay unstable: each still reaches
        // onWeightRange, but neither becomes a measurement.
        decoder.onNotify(NOTIFY, ScaleStandIn.weightFrame(40.2, 0, 0));
        decoder.onNotify(NOTIFY, ScaleStandIn.weightFrame(61.7, 0, 0));
        assertEquals(0, measured.size());
        assertEquals(2, live.size());
        // The second live value is 61.7, the later frame's, so live values follow every frame
        // rather than keeping the first or the lowest.
        assertEquals(61.7, live.get(1), 1e-9);
    }

    @Test
    public void withoutImpedanceTheReadingIsWeightOnly() {
        // Impedance 0 in both frames: the reading completes with resistance 0 and isHasMeasured
        // false.
        decoder.onNotify(NOTIFY, ScaleStandIn.weightFrame(80.0, 0, 1));
        decoder.onNotify(NOTIFY, ScaleStandIn.weightFrame(80.0, 0, 2));
        BleScaleData data = measured.get(0).getScaleData();
        assertEquals(80.0, data.getWeight(), 1e-9);
        assertEquals(0, data.getResistance50());
        assertEquals(false, data.isHasMeasured());
    }

    @Test
    public void aWeightOnlyWeighingAfterOneWithImpedanceOnTheSameConnectionIsWeightOnly() {
        for (byte[] frame : ScaleStandIn.weighing(72.4, 512)) {
            decoder.onNotify(NOTIFY, frame);
        }
        for (byte[] frame : ScaleStandIn.weighing(71.9, 0)) {
            decoder.onNotify(NOTIFY, frame);
        }
        // Both weighings are reported; the second must not keep the 512 from the first.
        assertEquals(2, measured.size());
        assertTrue(measured.get(0).getScaleData().isHasMeasured());
        BleScaleData second = measured.get(1).getScaleData();
        assertEquals(71.9, second.getWeight(), 1e-9);
        assertEquals(0, second.getResistance50());
        assertEquals(false, second.isHasMeasured());
    }

    /**
     * Only onNotifyData, onWeightRange and onMeasured(ScaleMeasuredBean) record anything; isReady
     * always answers true.
     */
    private class Listener implements DecoderListener {
        @Override public void onWeightReceived(double weight) { }
        @Override public void onNotifyData(UUID mac, byte[] data) { replies.add(data); }
        @Override public void onWrite(UUID mac, byte[] data) { }
        @Override public void onRead(UUID mac, byte[] data) { }
        @Override public void onStatus(int status) { }
        @Override public void onResult(boolean success) { }
        @Override public void onProgress(int current, int total) { }
        @Override public void onPrepare() { }
        @Override public void onConnected(UUID mac) { }
        @Override public void onMeasured(UUID mac, ScaleMeasuredBean data) { }
        @Override public void onWifiConfigured(String ssid, String password) { }
        @Override public boolean isReady() { return true; }
        /**
         * Only the minimum of each range is kept.
         */
        @Override public void onWeightRange(double min, double max) { live.add(min); }
        @Override public void onStateChanged(int state) { }
        @Override public void onMeasured(ScaleMeasuredBean scaleMeasuredBean) { measured.add(scaleMeasuredBean); }
        @Override public void onMeasuredList(List<ScaleMeasuredBean> list) { }
    }
}
