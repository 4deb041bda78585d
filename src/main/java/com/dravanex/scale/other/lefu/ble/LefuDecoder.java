/*
 * Parses notification frames from a Lefu scale into weights and measurement results. On the first
 * frame of at least 11 bytes it sends one unit command to the scale. Frames starting with 0xCF are
 * then read by their status byte. Status 1 gives a live weight and state 6. Status 0 gives a final
 * weight with impedance, a stable-weight callback and, once per entry into state 9, a full
 * measured bean whose user values come from the frame when it is long enough.
 */
package com.dravanex.scale.other.lefu.ble;

import androidx.annotation.RequiresApi;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.RangeConfig;
import com.dravanex.scale.model.ScaleMeasuredBean;

import app.log.Logger;
import scale.manager.ConfigManager;
import scale.protocol.BaseScaleHandler;
import scale.decoder.WeightListener;
import ble.scale.util.ByteHex;

import java.util.Arrays;
import java.util.Calendar;
import java.util.UUID;

public class LefuDecoder extends BaseScaleHandler implements WeightListener {


    private static final String TAG = "LefuDecoderImpl";
    private RangeConfig measurement;
    /**
     * Set once the unit command is sent, so it goes out only once per decoder; LefuBleConnection
     * builds a new decoder each time the device becomes ready.
     */
    private boolean configLoaded = false;
    /**
     * Last status-0 frame handled, used to skip repeats of an identical final frame.
     */
    private byte[] lastData;
    protected LefuBleCallback bleCallback;

    public LefuDecoder(BleScale bleScale, BleUser user, LefuBleCallback listener) {
        super(bleScale, user, listener);
        this.bleCallback = listener;
        measurement = new RangeConfig();
        measurement.setLimit(bleScale.getScaleCategory());
        measurement.setOffset(ConfigManager.getInstance().getConfig().getUnit());
    }

    @Override
    public void onMeasurement(UUID uuid, double weight, int fatValue, double imValue, int flag) {

    }

    @RequiresApi(api = 18)
    @Override
    public void onNotify2(UUID uuid, byte[] srcBytes) {
        if (srcBytes == null)
            return;
        onNotify(uuid, srcBytes);
    }

    @Override
    public void onNotify(UUID uuid, byte[] srcBytes) {
        if (srcBytes == null)
            return;
        int length = srcBytes.length;

        // Shorter frames are ignored entirely, before the unit command and the header check.
        if (length < 11) {
            return;
        }

        if (!configLoaded) {
            // 根据app单位设置去或者config单位，发送给蓝牙秤，使其改变单位和app同步
            BleScaleConfig config = ConfigManager.getInstance().getConfig();
            int unit;
            if (config == null) {
                unit = 1;
            } else {
                unit = config.getUnit();
            }
            sendUnitCommand(uuid, unit);
            configLoaded = true;
        }

        // The unit command is sent before this check, so any frame of 11 or more bytes triggers
        // it, whatever its header.
        if (srcBytes[0] != (byte) 0xCF) {
            return;
        }

        // Byte 9 selects the frame kind; values other than 0 and 1 are ignored.
        int status = srcBytes[9];

        if (status == 1) {
            // Weight is little-endian in bytes 3 and 4, in hundredths: bytes 0x10 and 0x27 give
            // 0x2710 = 10000, which is 100.00.
            int weightValue =
                    (((srcBytes[3] & 0xff) + ((srcBytes[4] << 8) & 0xff00))) & 0xffff;
            double weight = weightValue / 100.0;

            setState(6);
            bleCallback.onWeightRange(weight, 0);

        } else if (status == 0) {
            // Contents are compared, not references, so a repeated identical final frame is
            // dropped; on the first frame lastData is null and the comparison fails.
            if (Arrays.toString(srcBytes).equals(Arrays.toString(lastData))) {
                return;
            }
            lastData = srcBytes;

            int weightValue =
                    (((srcBytes[3] & 0xff) + ((srcBytes[4] << 8) & 0xff00)));
            double weight = weightValue / 100.0;

            // Impedance is a 24-bit little-endian value in bytes 5 to 7: 0xF4, 0x01, 0x00 gives
            // 500; zero means no body fat data.
            int resistance = (((srcBytes[5] & 0xff) +
                    ((srcBytes[6] << 8) & 0xff00) + ((srcBytes[7] << 16) & 0xff0000)));

            boolean hasFat = false;
            int fat = 0;

            if (resistance > 0) {
                fat = resistance;
                hasFat = true;
            }

            Logger.error(TAG, "乐福秤阻抗值：resistance50=" + fat + "，resistance500=" + 0);

            Logger.error(TAG, "weightFinal=" + weight);

            // The stable weight is reported for every new final frame, even when the measured bean
            // below is not.
            bleCallback.onWeightMeasured(weight);

            ScaleMeasuredBean scaleData = toMeasuredBean(buildScaleData(weight, Calendar.getInstance().getTime(), fat, 0, hasFat), parseUser(srcBytes));

            // Only the first final frame after leaving state 9 yields onMeasured; a live frame
            // setting state 6 allows the next one.
            if (state != 9) {
                setState(9);
                bleCallback.onMeasured(scaleData);
            }
        }
    }


    /**
     * Copies the stored user's profile, then overrides it with values from the frame: bytes 11 to
     * 14 need a length of at least 15, and fat and BMI in bytes 15 to 18 need at least 19.
     */
    private BleUser parseUser(byte[] scaleBytes) {
        BleUser user = new BleUser();
        user.setAthleteType(this.user.getAthleteType());
        user.setBirthday(this.user.getBirthday());
        user.setHeight(this.user.getHeight());
        user.setGender(this.user.getGender());
        user.setUserId(this.user.getUserId());
        user.setClothesWeight(this.user.getClothesWeight());

        if (scaleBytes.length > 14) {
            int userIndex = scaleBytes[11];
            user.setBelsaFenId("" + userIndex);

            int genderFlag = scaleBytes[12] & 0xff;
            // A flag of 1 maps to gender 0; any other value maps to 1.
            int gender = genderFlag == 1 ? 0 : 1;
            user.setGender(gender);


            int height = scaleBytes[13] & 0xff;
            user.setHeight(height);

            int age = scaleBytes[14] & 0xff;
            // The scale sends an age, which is turned into a birthday through the stored user.
            user.setBirthday(this.user.getBirthdayOfAge(age));


            if (scaleBytes.length > 18) {
            int fatValue = ByteHex.bytesToInt(scaleBytes[15], scaleBytes[16]);
            // Fat and BMI are sent in tenths, so a raw 235 becomes 23.5.
            double fat = fatValue * 0.1d;
            user.setFat(fat);


            int bmiValue = ByteHex.bytesToInt(scaleBytes[17], scaleBytes[18]);
            double bmi = bmiValue * 0.1d;
            user.setBmi(bmi);
            }

        }
        return user;
    }

    /**
     * Builds an 11-byte frame: header 0xFD, the unit code in byte 2, zeros up to byte 9 and an XOR
     * of bytes 0 to 9 in byte 10.
     */
    private void sendUnitCommand(UUID uuid, int unit) {
        byte[] bytes = new byte[11];
        bytes[0] = (byte) 0xfd;//包头

        bytes[1] = 0x00;
        // Only unit 2 sends 0x01; unit 4 and every other value, including the fallback of 1, send
        // 0x00.
        switch (unit) {
            case 4:
                bytes[2] = 0x00;
                break;
            case 2:
                bytes[2] = 0x01;
                break;
            default:
                bytes[2] = 0x00;
        }

        bytes[3] = 0x00;
        bytes[4] = 0x00;
        bytes[5] = 0x00;
        bytes[6] = 0x00;
        bytes[7] = 0x00;
        bytes[8] = 0x00;
        bytes[9] = 0x00;


        // 异或校验
        int sum = bytes[0];
        // Bytes are sign-extended when widened, but the cast keeps only the low 8 bits, so for
        // unit 2 the check byte is 0xFD ^ 0x01 = 0xFC.
        for (int i = 1; i < 10; i++) {
            sum = sum ^ bytes[i];
        }
        bytes[10] = (byte) sum;     //尾

        bleCallback.sendData(uuid, bytes);
    }

}
