/*
 * Decodes one heart-rate scale advertisement per onNotify call. It checks the size and marker,
 * claims a scale that no phone holds by advertising to it, and drops packets held by another
 * phone. It then starts the measurer and passes weight, stability, both resistances and heart rate
 * to report. The claimed flag is shared with the advertise listener, which clears it when that
 * link ends.
 */
package sdk.lib.scale.protocol.decoder;

import android.content.Context;

import com.dravanex.scale.measure.broadcast.AdvertiseManager;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import java.util.UUID;

import ble.scale.util.BluetoothInfo;
import scale.protocol.ConnectionListener;
import scale.protocol.MeasureListener;

/**
 * Two-way broadcast scale with heart rate (type 124, "QS1"). The 31-byte advertisement:
 * 02 01 06 1B FF, company id (2), then 24 bytes of manufacturer data m: m[0..1] AA BB (weight)
 * or AA CC (weight and heart rate), m[2..3] weight in hundredths of a kg (high byte first), m[4]
 * flags (bit 0 stable), m[5..6] 50 kHz resistance, m[7..8] 500 kHz resistance, m[9] heart rate,
 * m[12..14] the low three address bytes of the phone that holds the scale (FF FF FF: none),
 * m[15] flags (bit 4 broadcast), m[20..21] internal model (low byte first).
 * A free scale is claimed by advertising command 1 to it; packets for another phone are ignored.
 */
public class HeartRateBroadcastDecoder extends BroadcastScaleDecoder {
    /**
     * Three bytes of flags entry, two of length and type, two of company id: 3 + 2 + 2 = 7, so
     * manufacturer byte m[i] sits at record[7 + i].
     */
    static final int DATA_START = 7;

    private final ScaleMeasurer measurer;
    /**
     * Holds what startAdvertise returned; while true, later free-scale packets don't advertise
     * again.
     */
    private boolean claimed;

    private final ConnectionListener advertiseListener = new ConnectionListener() {
        @Override
        public void onConnected() {
        }

        @Override
        public void onDisconnected() {
            // Clearing it lets the next packet that shows a free scale claim it again.
            claimed = false;
        }
    };

    public HeartRateBroadcastDecoder(Context context, BleScale scale, BleUser user, MeasureListener listener,
                                     ScaleMeasurer measurer) {
        super(context, scale, user, listener);
        this.measurer = measurer;
    }

    @Override
    public void onNotify(UUID characteristic, byte[] record) {
        // 7 + 24 = 31 bytes, the whole advertisement; anything shorter is dropped before any index
        // is read.
        if (record == null || record.length < DATA_START + 24) {
            return;
        }
        int m = DATA_START;
        if ((record[m] & 0xFF) != 0xAA) {
            return;
        }
        // Only m[0] is checked as the marker; any m[1] other than CC is read as weight only, and
        // heart rate becomes 0.
        boolean withHeartRate = (record[m + 1] & 0xFF) == 0xCC;
        // %X prints each byte as two unsigned hex digits, so -1 gives FF; m[14], m[13] and m[12]
        // are matched against the phone's sixth, fifth and fourth address parts, so m[12] holds
        // the fourth and m[14] the last.
        String holder = String.format("%02X%02X%02X", record[m + 14], record[m + 13], record[m + 12]);
        String[] own = BluetoothInfo.getMacAddress().split(":");
        // An address that doesn't split into six parts gives an empty string, which matches no
        // held packet, so only free-scale packets get through.
        String ownLow = own.length == 6 ? own[5] + own[4] + own[3] : "";
        if ("FFFFFF".equals(holder)) {
            if (!claimed && scale != null && scale.getMac() != null) {
                // The model field is stored low byte first and printed high byte first: m[20] 34
                // and m[21] 12 give "1234".
                String model = String.format("%02X%02X", record[m + 21], record[m + 20]);
                claimed = AdvertiseManager.getInstance(advertiseListener).startAdvertise(context, scale.getMac(), model, 1);
            }
        } else if (!holder.equalsIgnoreCase(ownLow)) {
            return;
        }
        // Runs for every accepted packet, including those from a scale that is still free.
        if (measurer != null) {
            measurer.startMeasuring();
        }
        int weight = u16(record[m + 2], record[m + 3]);
        boolean stable = (record[m + 4] & 0x01) == 1;
        int r50 = u16(record[m + 5], record[m + 6]);
        int r500 = u16(record[m + 7], record[m + 8]);
        int heartRate = withHeartRate ? record[m + 9] & 0xFF : 0;
        report(weight, stable, r50, r500, heartRate);
    }
}
