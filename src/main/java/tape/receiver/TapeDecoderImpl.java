/*
 * Rebuilds 20-byte frames from notified packets, decodes each frame into a TapeMeasureResult and
 * hands it to a TapeMeasureListener. onDataReceived is the only entry point: a packet that is
 * already a full frame is used at once, while fragments beginning with '*' wait in pendingBytes
 * until a later packet supplies the '\n' terminator. A frame marked as in progress only triggers
 * onMeasureStarted. Otherwise the value bytes go through TapeUnitConverter, and saved readings
 * pass a timestamp filter in lastMeasureTimes that drops quick repeats before they reach the
 * listener.
 */
package tape.receiver;

import com.dravanex.tape.model.TapeMeasureResult;
import com.dravanex.tape.model.TapeUser;

import app.log.Logger;

import tape.constant.TapeConstants;
import tape.unit.TapeUnitConverter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class TapeDecoderImpl implements TapeNotifyCallback {

    private final String tag = "TapeDecoderImpl";

    /**
     * 通过数据完整性存储分包数据
     */
    private List<Byte> pendingBytes = new ArrayList();
    /**
     * 保存最后一次测量时间
     */
    private Map<String, String> lastMeasureTimes = new HashMap();

    private TapeUser user;
    private TapeMeasureListener listener;
    /**
     * Replaced by a new object on each decoded frame; holds only the most recent result.
     */
    private TapeMeasureResult measureResult;

    public TapeDecoderImpl(TapeUser tapeUser, TapeMeasureListener tapeMeasureListener) {
        user = tapeUser;
        listener = tapeMeasureListener;
        pendingBytes.clear();
    }

    @Override
    public void onDataReceived(UUID serviceUUID, byte[] data) {
        if (null == data) {
            return;
        }
        byte[] workData = null;
        // A packet counts as whole only when it is exactly 20 bytes with '*' first and '\n' last;
        // any half-built frame still buffered is thrown away.
        if (isValidFrame(data)) {
            workData = new byte[20];
            System.arraycopy(data, 0, workData, 0, 20);
            pendingBytes.clear();
        } else {
            // 以'*'开头的分包，先缓存
            if (data[0] == 42) {
                // Appends to whatever is already buffered without clearing it first, so a stale
                // leftover makes the later 20-byte check fail and the whole buffer is dropped.
                for (int i = 0; i < data.length; i++) {
                    pendingBytes.add(data[i]);
                }
                return;
            } else {
                // 查找帧结束符'\n'
                int index = indexOfByte(data, (byte) '\n');
                // A continuation is used only if something is buffered and the terminator lies
                // past the first byte; otherwise the packet is ignored and the buffer is kept.
                if (!pendingBytes.isEmpty() && index > 0) {
                    for (int i = 0; i <= index; i++) {
                        pendingBytes.add(data[i]);
                    }
                    // Example: a 12-byte fragment starting with '*' followed by a packet whose
                    // '\n' is at index 7 gives 12 + 8 = 20 bytes, a valid frame; any other total
                    // is discarded.
                    if (isValidFrameList(pendingBytes)) {
                        workData = new byte[20];
                        for (int i = 0; i < pendingBytes.size(); i++) {
                            workData[i] = pendingBytes.get(i);
                        }
                        pendingBytes.clear();
                    } else {
                        pendingBytes.clear();
                        return;
                    }
                    // Bytes after the terminator that start with '*' begin the next frame's
                    // buffer, so two frames that share one packet are not lost.
                    if (data.length > index + 1) {
                        if (data[index + 1] == 42) {
                            for (int i = index + 1; i < data.length; i++) {
                                pendingBytes.add(data[i]);
                            }
                        } else {
                            pendingBytes.clear();
                        }
                    }
                }
            }
        }

        if (null == workData) {
            return;
        }
        if (workData.length != 20) {
            return;
        }
        Logger.error("解析的数据：" + Logger.toHex(workData));

        if (workData[0] != 42) {
            Logger.error(tag, "协议错误，智能卷尺测量失败");
            return;
        }

        // Byte 15 with value 49 marks a measurement still in progress; the listener is told, and
        // no result is built.
        if (workData[15] == 49) {
            // 正在测量
            listener.onMeasureStarted();
            return;
        }

        int unit;
        boolean isSaved;
        byte code = workData[18];
        // Byte 17 decides whether the reading is a saved one, which goes through the duplicate
        // filter, or a live one, which is delivered directly.
        isSaved = (workData[17] & 0xFF) == 83;

        // Bytes 1 to 5 become ten hex digits; decodeTapeValue turns each pair back into one
        // character and places the decimal point.
        String valueStr = String.format("%02X", workData[1]) + String.format("%02X", workData[2]) + String.format("%02X", workData[3]) + String.format("%02X", workData[4]) + String.format("%02X", workData[5]);
        // Byte 18 chooses the unit: 77 gives metric, 73 imperial, and any other value falls back
        // to metric and is logged.
        switch (code) {
            case 77:
                unit = TapeConstants.UNIT_METRIC;
                break;
            case 73:
                unit = TapeConstants.UNIT_IMPERIAL;
                break;
            default:
                unit = TapeConstants.UNIT_METRIC;
                Logger.error(tag, "未识别的测量单位");
                break;
        }
        // The timestamp is the phone's clock when the frame is decoded, not a time sent by the
        // device.
        Date date = Calendar.getInstance().getTime();
        measureResult = new TapeMeasureResult();
        measureResult.setMac(user.getMac());
        measureResult.setUserId(user.getUserId());
        measureResult.setInternalModel(user.getSecret());
        measureResult.setBluetoothName(user.getName());
        measureResult.setMeasureDate(date);
        measureResult.setUnit(unit);
        measureResult.setValue(TapeUnitConverter.decodeTapeValue(valueStr, unit));
        measureResult.setSave(isSaved);

        if (isSaved) {
            String key = "";
            // The key is always in centimetres, so the same length read in either unit maps to one
            // key; inches are converted and truncated to one decimal.
            if (unit == TapeConstants.UNIT_IMPERIAL) {
                key = String.valueOf(TapeUnitConverter.inchToCm(TapeUnitConverter.decodeTapeValue(valueStr, unit)));
            } else {
                key = String.valueOf(TapeUnitConverter.decodeTapeValue(valueStr, unit));
            }
            // Example: 123.4 saved at time t is delivered; 123.4 again at t+500 ms is dropped; at
            // t+900 ms or later it is delivered again; a different value is delivered at once. A
            // dropped reading does not refresh the stored time.
            if (!lastMeasureTimes.isEmpty()) {
                String lastMeasureTime = lastMeasureTimes.get(key);
                if (null == lastMeasureTime) {
                    storeMeasure(lastMeasureTimes, key, measureResult, date);
                } else if (date.getTime() - Long.parseLong(lastMeasureTime) >= 900) {
                    // 间隔时间不小于900毫秒时，提交数据
                    storeMeasure(lastMeasureTimes, key, measureResult, date);
                } else {
                    Logger.error(tag, "测量数据为重复数据，丢弃数据");
                }
            } else {
                storeMeasure(lastMeasureTimes, key, measureResult, date);
            }
        } else {
            listener.onMeasureResult(measureResult);
        }
    }

    /**
     * Clearing before the put keeps at most one entry, so only the most recently delivered saved
     * value is compared against.
     */
    private void storeMeasure(Map<String, String> map, String key, TapeMeasureResult result, Date date) {
        map.clear();
        map.put(key, String.valueOf(date.getTime()));
        listener.onMeasureResult(result);
    }

    // 判断是否是一组指令的数据
    private boolean isValidFrame(byte[] data) {
        if (data.length == 20 && data[0] == 42
                && data[19] == 10) {
            return true;
        }
        return false;
    }

    // 判断是否是一组指令的数据
    private boolean isValidFrameList(List<Byte> data) {
        if (data.size() == 20 && data.get(0) == 42
                && data.get(19) == 10) {
            return true;
        }
        return false;
    }

    /**
     * Returns the index of the first match, or -1 when the byte is absent or the array is empty.
     */
    private int indexOfByte(byte[] bytes, byte b) {
        int values = -1;
        if (bytes.length > 0) {
            for (int i = 0; i < bytes.length; i++) {
                if (bytes[i] == b) {
                    return i;
                }
            }
            return -1;
        }
        return values;
    }

}
