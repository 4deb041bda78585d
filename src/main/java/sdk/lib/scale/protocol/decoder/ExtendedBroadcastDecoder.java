/*
 * Reads one advertised record of this scale by fixed offsets and hands the weight, the stable flag
 * and the 50 kHz resistance to report. Records that are too short or lack the marker bytes are
 * ignored. The characteristic argument is not consulted.
 */
package sdk.lib.scale.protocol.decoder;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import java.util.UUID;

import scale.protocol.MeasureListener;

/**
 * Extended broadcast scale (type 122, "OKOK"). The advertisement starts with its manufacturer
 * data: [0] length, [1] FF, [2..3] AA 75, [4..5] weight in hundredths of a kg (high byte first),
 * [6] flags (bit 0 stable), [7] reserved, [8..9] internal model, [10..11] 50 kHz resistance,
 * [12..17] scale address.
 */
public class ExtendedBroadcastDecoder extends BroadcastScaleDecoder {

    public ExtendedBroadcastDecoder(Context context, BleScale scale, BleUser user, MeasureListener listener) {
        super(context, scale, user, listener);
    }

    @Override
    public void onNotify(UUID characteristic, byte[] record) {
        // Offsets run up to 17, so at least 18 bytes are needed.
        if (record == null || record.length < 18) {
            return;
        }
        // Bytes 2 and 3 must be AA 75; any other record is not this scale's.
        if ((record[2] & 0xFF) != 0xAA || (record[3] & 0xFF) != 0x75) {
            return;
        }
        int weight = u16(record[4], record[5]);
        // Only bit 0 counts, so flags 0x03 still mean stable.
        boolean stable = (record[6] & 0x01) == 1;
        // A value of 0 means not measured, which makes report's resistance50 > 0 false.
        int r50 = u16(record[10], record[11]);
        // This record carries no 500 kHz resistance or heart rate, so both are sent as 0.
        report(weight, stable, r50, 0, 0);
    }
}
