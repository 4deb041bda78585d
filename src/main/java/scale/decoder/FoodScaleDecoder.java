/*
 * Decodes food-scale notifications: first byte 20 only logs whether the unit was set, and first
 * byte 16 unpacks a flag byte, scales the weight and forwards everything to
 * callback.onScanMeasured. When the stored offset of measuredBean differs from the scheme byte,
 * the mapped scheme is written into it and sent to the MeasureListener held by MeasureManager, if
 * one is registered.
 */
package scale.decoder;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.RangeConfig;

import app.log.Logger;
import scale.manager.MeasureListener;
import scale.manager.MeasureManager;
import scale.protocol.RawDataListener;
import scale.protocol.ScaleResultHandler;
import scale.protocol.util.TypeMapper;
import ble.scale.util.ByteHex;

import java.util.UUID;

/**
 * 营养秤的数据解码类
 */
public class FoodScaleDecoder extends ScaleResultHandler {
    private final String logTag = "QNFoodDecoderImpl";
    protected RawDataListener callback;
    private RangeConfig measuredBean;
    private int schemeType;
    /**
     * Either 1 or 0.1, chosen by bit 4 of the flag byte in each first-byte-16 frame, and also
     * passed on to onScanMeasured.
     */
    private double weightRatio;


    public FoodScaleDecoder(BleScale scale, BleUser user, RawDataListener callback) {
        super(scale, user, callback);
        this.callback = callback;
        measuredBean = new RangeConfig();
        measuredBean.setLimit(scale.getScaleCategory());
    }

    @Override
    public void onNotify(UUID uuid, byte[] data) {
        if (data == null) return;
        switch (data[0]) {
            case 20:
                boolean isSuccessSetUnit = data[2] == 1;
                Logger.error(logTag, "单位设置结果：" + isSuccessSetUnit);
                break;
            case 16:
                // Indexes up to 10 are read without a length check, so this branch expects frames
                // of at least 11 bytes.
                int heartRateResultValue = data[4] & 0xFF;
                int blueSchemeType = data[6] & 0xFF;
                Logger.error(logTag, "蓝牙方案类型为："
                        + blueSchemeType+",0x01-Nordic方案，0x02-TLRS8232方案，0x03-合泰BC7601方案，0x04-杰理AC6368A方案");
                schemeType = data[7] & 0xFF;
                int backAbility = data[8] & 0xFF;
                // A flag byte of 0x13 (binary 00010011) gives stabilized and zero true, net and
                // heart-rate flags false, bit 4 set so weightRatio 0.1, battery 0 and range 0.
                boolean isStabilized = (backAbility & 0x01) == 1;
                boolean isZero = ((backAbility >> 1) & 0x01) == 1;
                boolean isInNet = ((backAbility >> 2) & 0x01) == 1;
                boolean isHeartRateResultValid = ((backAbility >> 3) & 0x01) == 1;
                int batteryNumber = (backAbility >> 5) & 0x03;
                int range = (backAbility >> 7) & 0x01;
                if(((backAbility >> 4) & 0x01)==0){
                    weightRatio=1;
                }else{
                    weightRatio=0.1f;
                }
                Logger.error(logTag,"batteryNumber="+batteryNumber+",weightRadio="+weightRatio+",range="+range);
                // A raw value of 1234 with ratio 0.1 gives about 123.4; 0.1f is a float widened to
                // double, so the product carries a tiny error.
                double weight_kg_result = ByteHex.bytesToInt(data[9], data[10])*weightRatio;
                MeasureListener mMeasureListener = MeasureManager.getInstance().getMeasureListener();
                if (mMeasureListener != null) {
                    if (measuredBean != null && (measuredBean.getOffset() != schemeType)) {
                        measuredBean.setOffset(TypeMapper.map(schemeType));
                        mMeasureListener.onMeasured(measuredBean);
                    }
                }
                callback.onScanMeasured(isStabilized, isZero, isInNet, weight_kg_result, heartRateResultValue, isHeartRateResultValid,
                        null, weightRatio);
                break;
        }
    }

}
