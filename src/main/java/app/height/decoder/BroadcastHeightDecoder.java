/*
 * Decodes one advertisement's manufacturer data per call. Byte 15 holds a finish flag and the unit
 * bits, bytes 17–18 a height in tenths, bytes 19–20 a signed temperature in tenths, and byte 21 a
 * counter. Each packet builds a result from these values and the current user's fields. A finished
 * packet is reported as a success only when its counter differs from the previous packet's, and
 * every unfinished packet is reported as a failure. The counter is stored after every packet, so a
 * repeated broadcast of the same finished reading is reported only once.
 */
package app.height.decoder;

import android.content.Context;

import app.height.util.HeightUtils;
import app.log.BleLogUtils;

import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

/**
 * 数据解析，广播方式
 */
public class BroadcastHeightDecoder implements HeightDecoder {
    private static final String TAG = "HeightBroadCastDecoderImpl";

    private Context context;
    private HeightUser user;
    private int lastCount;
    private HeightMeasureResult result;
    private HeightDecodeCallback callback;

    public BroadcastHeightDecoder(Context context, HeightUser user, HeightDecodeCallback callback) {
        this.context = context;
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void onDataReceived(UUID uuid, byte[] manufacturerSpecificData) {
        // Packets shorter than 31 bytes are dropped without a callback; the check also keeps the
        // reads up to index 21 in range.
        if (manufacturerSpecificData.length < 31) {
            return;
        }
        boolean isFinish = ((manufacturerSpecificData[15] & 0x01) == 0x01);

        // Bits 1–2 of byte 15 give a unit value from 0 to 3, and only 0 is labelled cm below.
        int tempUnit = (manufacturerSpecificData[15] >> 1) & 0x03;
        int countNum = (manufacturerSpecificData[17] << 8) & 0xFF00;
        int countNum2 = manufacturerSpecificData[18] & 0xFF;
        // For example, bytes 0x01 and 0x6D give 365, which becomes 36.5; the short cast turns
        // values of 0x8000 and above negative.
        short bodyTemp = (short) (((manufacturerSpecificData[19] << 8) & 0xFF00) + (manufacturerSpecificData[20] & 0xFF));
        double celsiusTemp = bodyTemp * 0.1;
        byte count = manufacturerSpecificData[21];
        BleLogUtils.writeLogToFile(TAG, "温度为：" + celsiusTemp + "，单位为：" + tempUnit);
        countNum = countNum + countNum2;
        // For example, bytes 0x06 and 0xB8 give 1720, which becomes 172.0.
        double realHeight = countNum * 1.0 / 10;
        String height = String.valueOf(realHeight);
        // 温度取一位小数
        double roundedCelsiusTemp = HeightUtils.roundDouble(celsiusTemp, 1);
        double heightValue = HeightUtils.roundStringToDouble(height, 1);
        Date mDate = Calendar.getInstance().getTime();
        result = new HeightMeasureResult();
        result.setMac(user.getMac());
        result.setGender(user.getGender());
        result.setUserId(user.getUserId());
        result.setMeasureDate(mDate);
        result.setHeight(heightValue);
        result.setTemperature(Double.valueOf(roundedCelsiusTemp));
        if (tempUnit == 0) {
            result.setUnit("cm");
        } else {
            result.setUnit("ft");
        }

        if (isFinish) {
            BleLogUtils.writeLogToFile(TAG, "count = " + count + "----countNum = " + lastCount);
            // The byte count is sign-extended, and lastCount is stored the same way, so the
            // comparison stays consistent; because lastCount starts at 0, a first finished packet
            // with counter 0 is not reported.
            if (count != lastCount) {
                callback.onMeasureSuccess(result);
                BleLogUtils.writeLogToFile(TAG, "广播身高测量成功");
            }
        } else {
            callback.onMeasureFailed("n/a");
            String errorMessage= "n/a";
            BleLogUtils.writeLogToFile(TAG, "广播身高测量失败，错误为：" + errorMessage);
        }
        // Updated on finished and unfinished packets alike.
        lastCount = count;

    }

    @Override
    public void setUser(HeightUser user) {
        this.user = user;
    }
}
