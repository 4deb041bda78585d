/*
 * Adds WiFi provisioning on top of body-scale decoding: connectWifi checks the name and password,
 * stores their chunks and starts resendRunnable, which sends the start frame (96) until a 97 reply
 * arrives. Each accepted reply drives the next step: name chunks (98) acknowledged by 99, a
 * password header (100) acknowledged by 101, and password chunks (102) acknowledged by 103.
 * chunkIndex is shared by both chunk phases and reset to 0 before each. Byte 2 other than 0x01 in
 * replies 97, 99, 101, 103 or 104 sets state 21.
 */
package scale.decoder;

import android.text.TextUtils;

import androidx.annotation.RequiresApi;
import androidx.annotation.NonNull;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import java.util.ArrayList;
import java.util.UUID;

import app.log.Logger;
import scale.constants.ScaleBleConstants;
import scale.manager.WifiConnector;
import scale.protocol.CommandBuilder;
import ble.scale.util.ByteHex;

/**
 * 双模秤的WiFi配网
 */
public class WifiConfigDecoder extends BodyScaleDecoder implements WifiConnector {
    private final static String TAG = "DoubleDecoderImpl";
    private ArrayList<byte[]> ssidChunks;
    private ArrayList<byte[]> passwordChunks;
    private int securityMode;
    private int channelFlag;
    /**
     * Position of the next chunk to send; sendChunk increments it after reading, so each frame
     * carries a 1-based sequence number.
     */
    private int chunkIndex;
    /**
     * Counts down once per start-frame send; reset to 3 when a 97 reply arrives or when the tries
     * run out.
     */
    private int retryCount = 3;
    private static final long DELAY_MS = 400;

    public WifiConfigDecoder(BleScale scale, BleUser user, DecoderListener callback) {
        super(scale, user, callback);
    }

    // 未收到回复时每隔DELAY_MS重发启动配网的命令，最多三次
    private Runnable resendRunnable = new Runnable() {
        @Override
        public void run() {
            // Sends happen at counts 3, 2 and 1, at about 0, 400 and 800 ms; the run near 1200 ms
            // finds 0, resets the count and sets state 21.
            if (retryCount <= 0) {
                Logger.logThrowable("已经发送了三次启动wifi配网的命令了");
                retryCount = 3;
                setState(21);
                return;
            }
            chunkIndex = 0;
            byte[] cmd = CommandBuilder.buildFrame(96, ssidChunks.size());
            callback.onNotifyData(null, cmd);
            retryCount--;
            mainHandler.postDelayed(resendRunnable, DELAY_MS);
        }
    };

    @Override
    @RequiresApi(api = 18)
    public void onNotify2(UUID uuid, byte[] data) {
        // The parent handles the frame first, so a first-byte-18 frame also triggers its unit
        // configuration before the check below.
        super.onNotify2(uuid, data);
        if (data == null) return;
        if (uuid.equals(ScaleBleConstants.CHAR_BATTERY_LEVEL) && data.length == 1) {
            return;
        }
        switch (data[0]) {
            case 18:
                if (data.length < 15) return;
                // Byte 10 is signed, so 0x80 shifts to -1 and masks to 1 (completed), while 0x7F
                // gives 0 and sets state 23.
                boolean isCompleted = ((data[10] >> 7) & 0x01) == 1;
                if (!isCompleted) {
                    setState(23);
                }
                break;
            case 104:
                if (data[2] != 0x01) {
                    setState(21);
                } else {
                    setState(22);
                }
                // The status byte is echoed back in a 105 frame whatever its value.
                byte[] cmd = CommandBuilder.buildFrame(105, data[2]);
                callback.onNotifyData(uuid, cmd);
                break;
            case 108:
                if (data[2] != 0x01) {
                    setState(25);
                } else {
                    setState(24);
                }
                break;
            case 97:
                retryCount = 3;
                // The resend loop stops before byte 2 is checked, so a rejecting reply also ends
                // the retries.
                mainHandler.removeCallbacks(resendRunnable);
                if (data[2] != 0x01) {
                    setState(21);
                } else {
                    sendChunk(uuid, true);
                }
                break;
            case 103:
                if (data[2] != 0x01) {
                    setState(21);
                    return;
                }
                // Replies while chunkIndex is 0 are ignored; after the last password chunk nothing
                // further is sent from here.
                if (passwordChunks != null && chunkIndex != 0) {
                    if (chunkIndex == passwordChunks.size()) {
                        Logger.debug(TAG, "发送所有设置wifi秘钥的命令");
                    } else {
                        sendChunk(uuid, false);
                    }
                }
                break;
            case 99:
                if (data[2] != 0x01) {
                    setState(21);
                } else {
                    if (ssidChunks != null && chunkIndex != 0) {
                        // With two name chunks, the 97 reply sends chunk 1 and the first 99 sends
                        // chunk 2. The second 99 finds chunkIndex 2 and sends the password header
                        // with chunk count, security mode and channel flag.
                        if (chunkIndex == ssidChunks.size()) {
                            Logger.debug(TAG, "发送所有设置wifi名字的命令");
                            if (passwordChunks == null || passwordChunks.isEmpty()) {
                                setState(21);
                            } else {
                                chunkIndex = 0;
                                byte[] cmd1 = CommandBuilder.buildFrame(100, passwordChunks.size(), securityMode, channelFlag);
                                callback.onNotifyData(uuid, cmd1);
                            }
                        } else {
                            sendChunk(uuid, true);
                        }
                    }
                }
                break;
            case 101:
                if (data[2] != 0x01) {
                    setState(21);
                    return;
                }
                sendChunk(uuid, false);
                break;
        }
    }

    // 按序号发送下一段wifi名字或密码
    private void sendChunk(UUID uuid, boolean isSsid) {
        int command = isSsid ? 98 : 102;
        ArrayList<byte[]> chunkData = isSsid ? ssidChunks : passwordChunks;
        if (chunkData == null || chunkData.isEmpty()) {
            Logger.error(TAG, "构建WIFI配网命令数据异常");
            return;
        }
        // A surplus acknowledgement logs an error here instead of reading past the list.
        if (chunkIndex > chunkData.size() - 1) {
            Logger.error(TAG, "构建WIFI配网命令条数异常");
            return;
        }

        int[] data = ByteHex.toIntArray(chunkData.get(chunkIndex));
        byte[] cmd = CommandBuilder.buildFrame(command, ++chunkIndex, data);
        callback.onNotifyData(uuid, cmd);
    }

    /**
     * 连接秤的WiFi
     *
     * @param wifiName   wifi 名字
     * @param wifiPwd    wifi 密码
     * @param securityMode wifi 安全模式
     * @param channelFlag  wifi 通道标志
     * @return true--开始发送wifi配网的命令 false--未发送wifi配网的命令
     */
    @Override
    public boolean connectWifi(@NonNull String wifiName, @NonNull String wifiPwd, int securityMode, int channelFlag) {
        // @NonNull is not enforced at run time, so a null name can still arrive and is rejected
        // with state 201.
        if (wifiName == null) {
            setState(201);
            return false;
        }
        if (TextUtils.isEmpty(wifiPwd)) {
            //如果密码为空，默认密码设置成12345678
            wifiPwd = "12345678";
        }

        // Lengths below are byte counts from getBytes, which is UTF-8 on Android, so a
        // 12-character name of 3-byte characters (36 bytes) fails the 32-byte limit.
        byte[] ssid = wifiName.getBytes();
        byte[] pwd = wifiPwd.getBytes();

        if (ssid.length > 32) {
            setState(201);
            return false;
        }

        if (pwd.length < 8 || pwd.length > 64) {
            setState(202);
            return false;
        }
        //wifi 名字拆包
        ArrayList<byte[]> ssidChunks = ByteHex.split(ssid, 16, 16);
        //wifi密码拆包
        ArrayList<byte[]> pwdChunks = ByteHex.split(pwd, 16, 16);
        this.ssidChunks = ssidChunks;
        this.passwordChunks = pwdChunks;
        this.securityMode = securityMode;
        this.channelFlag = channelFlag;
        setState(20);
        mainHandler.post(resendRunnable);
        return true;
    }
}
