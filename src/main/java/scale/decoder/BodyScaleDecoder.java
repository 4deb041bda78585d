/*
 * Decodes notification frames from a body scale by their first byte and answers through
 * callback.onNotifyData with commands built by CommandBuilder. A first-byte-18 frame supplies the
 * protocol version used in every later command and triggers the frame carrying height, age, gender
 * and unit system. In first-byte-16 frames, byte 5 marks one of three kinds: a live reading, an
 * intermediate frame with impedance, or the final frame that produces the measured result.
 * Impedance from the intermediate frame is held in fields until the final frame, and the inherited
 * state decides whether the result is delivered.
 */
package scale.decoder;

import androidx.annotation.RequiresApi;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleConfig;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.model.RangeConfig;

import app.log.Logger;
import scale.manager.ConfigManager;
import scale.protocol.BaseScaleHandler;
import scale.protocol.CommandBuilder;
import ble.scale.util.ByteHex;

import java.util.Calendar;
import java.util.UUID;

/**
 * 蓝牙秤数据解码类
 */

public class BodyScaleDecoder extends BaseScaleHandler implements WeightListener {

    private final static String TAG = "YolandaDecoderImpl";
    protected DecoderListener callback;

    /**
     * Read from byte 2 of each first-byte-18 frame and passed into every outgoing command; it
     * stays 0 until such a frame arrives.
     */
    private int protocolVersion;

    private double scaleFactor = 10f;

    private boolean hasImpedance = false;
    private int rawImpedance;
    private int impedance;
    private RangeConfig deviceInfo;
    /**
     * Set once, so the move to state 5 happens only on the first configuration frame seen while
     * state is 1.
     */
    private boolean configSent;

    public BodyScaleDecoder(BleScale params, BleUser user, DecoderListener callback) {
        super(params, user,callback);
        this.callback = callback;
        deviceInfo = new RangeConfig();
        deviceInfo.setLimit(params.getScaleCategory());
        deviceInfo.setOffset(ConfigManager.getInstance().getConfig().getUnit());
    }

    @Override
    @RequiresApi(api = 18)
    public void onNotify2(UUID mac,byte[] data) {
        // Null frames are dropped here, and the rest go through onNotify so both entry points
        // share one decoding path.
        if(data==null) return;
        onNotify(mac,data);
    }

    @Override
    public void onNotify(UUID mac, byte[] data) {
        if(data==null) return;
        switch (data[0]){
            case 20: {
                byte[] cmd = CommandBuilder.buildSimpleCommand(protocolVersion,20);
                callback.onNotifyData(mac,cmd);
                break;
            }
            case 18:
                // The version is stored before the length check, so even a frame shorter than 10
                // bytes updates it.
                protocolVersion  = ByteHex.byteToInt(data[2]);
                if(data.length < 10) break;
                if(!configSent&&state==1){
                    configSent=true;
                    setState(5);
                }
                // Falls back to unit 1 when ConfigManager has no config; the unit frame is resent
                // on every first-byte-18 frame of at least 10 bytes, not only the first.
                int unit = 1;
                BleScaleConfig config = ConfigManager.getInstance().getConfig();
                if(config!=null){
                    unit=config.getUnit();
                }
                sendUnitConfig(mac,unit);
                break;
            case 16:
                // Bytes 3 and 4 form the raw weight, scaled through normalizeWeight with
                // scaleFactor before any branch below uses it.
                double mWeight_kg = normalizeWeight(ByteHex.bytesToInt(data[3], data[4]), scaleFactor);
                if (data[5] == 0) {
                    setState(6);
                    callback.onWeightRange(mWeight_kg,0);
                } else if (data[5] == 1) {
                    byte[] cmd = CommandBuilder.buildSimpleCommand(protocolVersion,16);
                    callback.onNotifyData(mac,cmd);

                    // The impedance from this frame is kept for the later data[5] == 2 frame.
                    // hasImpedance is true only when this value is above zero.
                    rawImpedance = impedance =
                        ByteHex.bytesToInt(data[6], data[7]);
                    hasImpedance = impedance>0;
                    Logger.error(TAG, "本次测量时是否有完整的阻抗测量："+hasImpedance+",阻抗值为："+impedance);
                    byte[] cmd2 = CommandBuilder.buildUserCommand(17,protocolVersion, user);
                    callback.onNotifyData(mac,cmd2);
                    callback.onWeightReceived(mWeight_kg);
                } else if (data[5] == 2) {
                    byte[] cmd = CommandBuilder.buildSimpleCommand(protocolVersion,16);
                    callback.onNotifyData(mac,cmd);
                    // impedance and rawImpedance are never reset here, so this frame uses whatever
                    // the latest intermediate frame stored.
                    BleScaleData scaleMeasuredBean = buildScaleData(mWeight_kg, Calendar.getInstance().getTime(), impedance,rawImpedance,
                        hasImpedance);
                    ScaleMeasuredBean measuredBean = toMeasuredBean(scaleMeasuredBean,user);
                    // Once state is 9, repeated final frames are still acknowledged but no second
                    // result is delivered.
                    if(state!=9){
                        setState(9);
                        callback.onMeasured(measuredBean);
                    }
                }
                break;
        }
    }

    private void sendUnitConfig(UUID mac,int unit){
        int sysType ;
        // Units 2 and 8 map to system type 2; unit 4 and every other value, including the fallback
        // 1, map to 1.
        switch (unit){
            case 2:
                sysType = 2;
                break;
            case 4:
                sysType = 1;
                break;
            case 8:
                sysType = 2;
                break;
            default:
                sysType = 1;
                break;
        }

        // The flag after the age is 0 when the gender is 1, otherwise 1.
        byte[] cmd = CommandBuilder.buildFrame(19,protocolVersion, user.getHeight(),
            user.getAge(), user.getGender()==1?0:1,sysType);

        callback.onNotifyData(mac,cmd);
    }

    @Override
    public void onMeasurement(UUID mac, double weight, int isStabilized, double remainingPower, int unit) {
        // 数值放大10倍后按高低字节发送
        int weight10    = (int)(weight * 10);
        int impedance10 = (int)(remainingPower * 10);
        // For weight 65.5, weight10 is 655, sent as high byte 2 and low byte 143; the cast
        // truncates, so 65.57 also gives 655.
        byte[] cmd = CommandBuilder.buildFrame(31,protocolVersion,
                0x10,
                weight10 >> 8, weight10 & 0xFF,
                isStabilized,
                impedance10 >>  8, impedance10 & 0xFF,
                unit);
        callback.onNotifyData(mac,cmd);
    }


}
