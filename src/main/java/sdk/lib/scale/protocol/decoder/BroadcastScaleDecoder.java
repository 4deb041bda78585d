/*
 * The common path for scales that send readings in their advertisements. Subclasses pull the raw
 * fields from each record and call report. A live weight sets state 6 and goes out as a weight
 * range. The first stable weight after that builds one BleScaleData, sets state 9, and goes out as
 * a measurement.
 */
package sdk.lib.scale.protocol.decoder;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;

import java.util.Calendar;

import scale.protocol.BaseScaleHandler;
import scale.protocol.MeasureListener;

/**
 * What the broadcast-scale decoders share: a live weight is passed on as a weight range (state
 * 6); a stable one becomes one measurement (state 9), reported once until the scale shows a live
 * weight again.
 */
abstract class BroadcastScaleDecoder extends BaseScaleHandler {
    protected final Context context;

    BroadcastScaleDecoder(Context context, BleScale scale, BleUser user, MeasureListener listener) {
        super(scale, user, listener);
        this.context = context;
    }

    /**
     * Weight raw value in hundredths of a kg, the two resistances (0 when not measured).
     */
    protected void report(int rawWeight, boolean stable, int resistance50, int resistance500, int heartRate) {
        // The raw value and a divisor of 100 go to normalizeWeight. For example, 6530 stands for
        // 65.30 kg before normalising.
        double weight = normalizeWeight(rawWeight, 100.0);
        if (!stable) {
            // State 6 re-arms the check below, so the next stable record is measured again.
            setState(6);
            if (measureListener != null) {
                // A live weight carries no impedance here; 0 is always passed.
                measureListener.onWeightRange(weight, 0);
            }
            return;
        }
        // Repeated stable records are dropped until a live one sets state 6 again.
        if (state == 9) {
            return;
        }
        // The time stamp is the phone's clock when the record is decoded. The last argument tells
        // whether a 50 kHz resistance was measured.
        BleScaleData data = buildScaleData(weight, Calendar.getInstance().getTime(), resistance50, resistance500,
                resistance50 > 0);
        data.setHeartRate(heartRate);
        // The state is set before the listener runs, so a record that arrives during onMeasured is
        // already dropped.
        setState(9);
        if (measureListener != null) {
            measureListener.onMeasured(toMeasuredBean(data, user));
        }
    }

    protected static int u16(byte high, byte low) {
        // Masking with 0xFF stops sign extension. For example, high 0x19 and low 0x82 give 0x1982
        // = 6530, where unmasked 0x82 (-126) would set the upper bits.
        return ((high & 0xFF) << 8) | (low & 0xFF);
    }
}
