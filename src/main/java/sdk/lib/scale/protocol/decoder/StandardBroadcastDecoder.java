/*
 * Decodes each standard-scale advertisement by fixed offsets and passes weight, stability and both
 * resistances to report, with heart rate always 0; unlike the heart-rate decoder it checks neither
 * a marker nor which phone holds the scale.
 */
package sdk.lib.scale.protocol.decoder;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import java.util.UUID;

import scale.protocol.MeasureListener;

/**
 * Standard broadcast scale (types 120 and 121, "QN-S3"). The 31-byte advertisement:
 * 02 01 06 | 06 09 "QN-S3" | 14 FF, company id (2), then 17 bytes of manufacturer data m:
 * m[0..5] scale address, m[6] flags (bit 7 two-way scale, bit 0 stable), m[7..8] weight in
 * hundredths of a kg (high byte first), m[9..10] 50 kHz resistance, m[11..12] 500 kHz
 * resistance, m[13..14] internal model (low byte first), m[15] measurement counter.
 */
public class StandardBroadcastDecoder extends BroadcastScaleDecoder {
    /**
     * 3 flag bytes, 7 for the name entry, 2 for length and type and 2 of company id: manufacturer
     * data starts at record[14].
     */
    static final int DATA_START = 14;

    public StandardBroadcastDecoder(Context context, BleScale scale, BleUser user, MeasureListener listener) {
        super(context, scale, user, listener);
    }

    @Override
    public void onNotify(UUID characteristic, byte[] record) {
        // 14 + 17 = 31, so only a full advertisement is read.
        if (record == null || record.length < DATA_START + 17) {
            return;
        }
        int m = DATA_START;
        boolean stable = (record[m + 6] & 0x01) == 1;
        int weight = u16(record[m + 7], record[m + 8]);
        int r50 = u16(record[m + 9], record[m + 10]);
        int r500 = u16(record[m + 11], record[m + 12]);
        report(weight, stable, r50, r500, 0);
    }
}
