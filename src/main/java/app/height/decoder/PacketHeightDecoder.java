/*
 * Decodes notification packets in two steps. A packet whose first byte is 0xFA carries the height
 * and its unit, and the result built from it is kept in a field. A later packet starting with 0xFC
 * marks the end and passes the kept result to onMeasureSuccess, or passes an error text to
 * onMeasureFailed. Success hands over whatever the last 0xFA packet built, which is null if none
 * arrived first. Null packets are ignored silently, packets under 12 bytes are logged and ignored,
 * and any other type byte is ignored.
 */
package app.height.decoder;

import app.height.util.HeightUtils;
import app.log.BleLogUtils;

import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

/**
 * 普通数据解析，非广播方式
 */
public class PacketHeightDecoder implements HeightDecoder {
    private final String TAG = "HeightDecoderImpl";

    private HeightUser user;
    private HeightMeasureResult result;
    private HeightDecodeCallback callback;

    public PacketHeightDecoder(HeightUser user, HeightDecodeCallback callback) {
        this.user = user;
        this.callback = callback;
    }

    @Override
    public void onDataReceived(UUID characteristicUuid, byte[] data) {

        if (data == null) {
            return;
        }
        if (data.length < 12) {
            BleLogUtils.writeLogToFile(TAG, "数据长度异常，不进行测量数据的解析");
            return;
        }

        byte type = data[0];
        // As a signed byte, -6 is 0xFA.
        if (type == -6) {
            // 测量数据
            byte heightUnit = data[5]; // 1 代表公制、2 代表英制、3 代表英寸
            int heightMetric = data[6] & 0xff;
            int heightMetricDotValue = data[7] & 0xff;
            result = new HeightMeasureResult();
            double realHeight = 0;
            if (heightUnit == (byte) 0x01) {
                // 公制
                String realHeightString = String.valueOf(heightMetric + 1.0 * heightMetricDotValue / 10);
                realHeight = HeightUtils.roundStringToDouble(realHeightString, 2);
                result.setUnit("cm");
            } else if (heightUnit == (byte) 0x02) {
                // 英制
                realHeight = HeightUtils.feetInchesToInches(heightMetric, 1.0 * heightMetricDotValue / 10, 2);
                result.setUnit("ft");
            } else if (heightUnit == (byte) 0x03) {
                // 英寸
                double inchHeightValue = heightMetric + 1.0 * heightMetricDotValue / 10;
                // For example, 68 and 5 give 68.5, which goes to inchToCmRounded while the unit
                // label is set to "inch".
                realHeight = HeightUtils.inchToCmRounded(inchHeightValue, 2);
                result.setUnit("inch");
            }else {
                // With an unrecognised unit the result is still filled in, with height 0 and no
                // unit set.
                BleLogUtils.writeLogToFile(TAG, "未识别的测量单位");
            }
            Date mDate = Calendar.getInstance().getTime();
            result.setMac(user.getMac());
            result.setGender(user.getGender());
            result.setUserId(user.getUserId());
            result.setMeasureDate(mDate);
            result.setHeight(realHeight);
        } else if (type == -4) {
            // 测量结束数据
            boolean isSuccess = data[5] == (byte) 0x01;
            // The end packet's type is -4, which is 0xFC; byte 5 equal to 1 means success.
            if (isSuccess) {
                callback.onMeasureSuccess(result);
                BleLogUtils.writeLogToFile(TAG, "身高测量成功");
            } else {
                // Masking gives a range of 0–255, so code 160 (0xA0) can match; any code other
                // than 1, 2 or 160 becomes "n/a".
                int errorCode = data[6] & 0xff;
                String errorMessage;
                if (errorCode == 1) {
                    errorMessage = "Weight sensor error";
                } else if (errorCode == 2) {
                    errorMessage = "Temp sensor error";
                } else if (errorCode == 160) {
                    errorMessage = "Data trans error";
                } else {
                    errorMessage = "n/a";
                }
                callback.onMeasureFailed(errorMessage);
                BleLogUtils.writeLogToFile(TAG, "身高测量失败，错误为：" + errorMessage);
            }
        }

    }

    /**
     * Only results built from later measurement packets use the new user.
     */
    @Override
    public void setUser(HeightUser user) {
        this.user = user;
    }
}
