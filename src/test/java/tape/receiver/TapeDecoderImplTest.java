/*
 * Feeds TapeStandIn frames directly into TapeDecoderImpl.onDataReceived and collects the results
 * and start events its listener receives. The decoder is built with a TapeUser whose id, "42",
 * must come back on every result. The tests cover metric and imperial frames, the save flag, a
 * frame split across two deliveries, and the dropping of an immediate repeat.
 */
package tape.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dravanex.tape.model.TapeMeasureResult;
import com.dravanex.tape.model.TapeUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tape.constant.TapeConstants;
import standin.devices.TapeStandIn;

@RunWith(RobolectricTestRunner.class)
public class TapeDecoderImplTest {
    private final List<TapeMeasureResult> results = new ArrayList<>();
    /**
     * Counts onMeasureStarted calls.
     */
    private int started;

    private final TapeDecoderImpl decoder = new TapeDecoderImpl(new TapeUser("DC:23:4E:00:11:22", 0, "42"),
            new TapeMeasureListener() {
                @Override public void onMeasureStarted() { started++; }
                @Override public void onStateChanged(int i) { }
                @Override public void onMeasureResult(TapeMeasureResult result) { results.add(result); }
            });

    @Test
    public void aTapeFrameDecodesToItsLength() {
        // With these flags the result is metric, marked to be saved, and carries 75.5 unchanged.
        decoder.onDataReceived(TapeStandIn.CHARACTERISTIC, TapeStandIn.frame(75.5, true, true, false));
        assertEquals(1, results.size());
        assertEquals(75.5, results.get(0).getValue(), 1e-9);
        assertEquals(TapeConstants.UNIT_METRIC, results.get(0).getUnit());
        assertTrue(results.get(0).isSave());
        assertEquals("42", results.get(0).getUserId());
    }

    @Test
    public void anInchFrameStaysInInches() {
        // With every flag false the value stays 29.75 in inches, not converted to cm, and the
        // reading is not to be saved.
        decoder.onDataReceived(TapeStandIn.CHARACTERISTIC, TapeStandIn.frame(29.75, false, false, false));
        assertEquals(29.75, results.get(0).getValue(), 1e-9);
        assertEquals(TapeConstants.UNIT_IMPERIAL, results.get(0).getUnit());
        assertFalse(results.get(0).isSave());
    }

    @Test
    public void aSplitFrameIsJoined() {
        byte[] frame = TapeStandIn.frame(88.2, true, true, false);
        // Bytes 0 to 11, then 12 to 19: one result in total, so the decoder must hold the first
        // part until the rest arrives.
        decoder.onDataReceived(TapeStandIn.CHARACTERISTIC, Arrays.copyOfRange(frame, 0, 12));
        decoder.onDataReceived(TapeStandIn.CHARACTERISTIC, Arrays.copyOfRange(frame, 12, 20));
        assertEquals(1, results.size());
        assertEquals(88.2, results.get(0).getValue(), 1e-9);
    }

    @Test
    public void aSavedReadingRepeatedAtOnceIsDroppedAndMeasuringIsNoResult() {
        byte[] frame = TapeStandIn.frame(64.0, true, true, false);
        decoder.onDataReceived(TapeStandIn.CHARACTERISTIC, frame);
        // The same saved frame a second time at once gives no second result.
        decoder.onDataReceived(TapeStandIn.CHARACTERISTIC, frame);
        decoder.onDataReceived(TapeStandIn.CHARACTERISTIC, TapeStandIn.frame(64.0, true, false, true));
        // Across all three frames the listener sees one result and one start.
        assertEquals(1, results.size());
        assertEquals(1, started);
    }
}
