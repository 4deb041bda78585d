/*
 * Decodes frames from a Wi-Fi capable height meter and runs its Wi-Fi set-up handshake.
 * onDataReceived reads the first byte as the frame code and the third as its value. It handles the
 * MODE_ codes itself through the callback and passes every other frame to the PacketHeightDecoder,
 * which shares the same callback and user. setWifiInfo queues two frames and sends the first; each
 * MODE_24 reply from the meter releases the next, so the frames leave strictly in order.
 */
package app.height.decoder;

import app.height.constants.HeightProtocolConstants;
import app.height.util.HeightUtils;
import app.log.BleLogUtils;

import com.dravanex.qnheightdecoder.model.HeightUser;
import com.dravanex.qnheightdecoder.model.HeightWifiInfo;

import java.util.LinkedList;
import java.util.UUID;

/**
 * 带wifi的身高测量仪数据解析
 * Frames are laid out as HeightUtils.buildFrame builds them: code, length, value, payload,
 * checksum. Measurement frames (0xFA, 0xFC) go through the packet decoder; the MODE_ codes carry
 * the meter's mode, state, time request, Wi-Fi set-up steps and error codes.
 */
public class WifiHeightMeasurer implements HeightDecoder {
    private static final String TAG = "WifiHeightMeasurer";
    /** 配网信息指令：值 1 为网络名，2 为密码 */
    private static final int CMD_WIFI_INFO = 0x51;

    private final WifiHeightCallback callback;
    private final PacketHeightDecoder packetDecoder;

    /**
     * Wi-Fi set-up frames not yet sent: one goes out at a time, the next when the meter has taken
     * the last one.
     */
    public final LinkedList<byte[]> pending = new LinkedList<>();

    public WifiHeightMeasurer(HeightUser user, WifiHeightCallback callback) {
        this.callback = callback;
        this.packetDecoder = new PacketHeightDecoder(user, callback);
    }

    @Override
    public void onDataReceived(UUID characteristicUuid, byte[] data) {
        // Frames shorter than three bytes carry no value byte and are dropped without any
        // callback.
        if (data == null || data.length < 3) {
            return;
        }
        // Masking with 0xff reads the bytes unsigned, so a code byte of 0xFA compares as 250, not
        // -6.
        int code = data[0] & 0xff;
        int value = data[2] & 0xff;
        switch (code) {
            case HeightProtocolConstants.MODE_21:
                callback.onModeChanged(value);
                break;
            case HeightProtocolConstants.MODE_22:
                callback.onStateChanged(value);
                break;
            case HeightProtocolConstants.MODE_23:
                callback.onTimeout(value);
                break;
            case HeightProtocolConstants.MODE_24:
                // 上一帧配网信息已收到，发送下一帧
                sendNext();
                break;
            case HeightProtocolConstants.MODE_25:
                callback.onWifiConnected();
                break;
            case HeightProtocolConstants.MODE_26:
                callback.onWifiReady();
                break;
            case HeightProtocolConstants.MODE_28:
                callback.onWifiDone();
                break;
            case HeightProtocolConstants.MODE_29:
                // 测量仪当前的配网信息：网络名
                HeightWifiInfo info = new HeightWifiInfo();
                // The name runs from byte 3 to the byte before the last: a 10-byte frame gives 6
                // name bytes, indices 3 to 8, and a 3-byte frame gives an empty name.
                byte[] name = new byte[Math.max(0, data.length - 4)];
                System.arraycopy(data, 3, name, 0, name.length);
                info.setSsid(HeightUtils.bytesToString(name));
                callback.onWifiInfo(info);
                break;
            case HeightProtocolConstants.MODE_30:
                callback.onErrorCode(value);
                break;
            default:
                // Any code not listed above, measurement frames included, is decoded by the packet
                // decoder.
                packetDecoder.onDataReceived(characteristicUuid, data);
                break;
        }
    }

    @Override
    public void setUser(HeightUser user) {
        // Only the packet decoder uses the user; the Wi-Fi handling here needs none.
        packetDecoder.setUser(user);
    }

    /**
     * Queues the network name and password for the meter and sends the first frame.
     */
    public void setWifiInfo(HeightWifiInfo info) {
        // Clearing first makes a new set-up replace any frames still waiting from an earlier one.
        pending.clear();
        pending.add(HeightUtils.buildFrame(CMD_WIFI_INFO, 1, HeightUtils.bytesToInts(HeightUtils.stringToBytes(info.getSsid()))));
        pending.add(HeightUtils.buildFrame(CMD_WIFI_INFO, 2, HeightUtils.bytesToInts(HeightUtils.stringToBytes(info.getPassword()))));
        BleLogUtils.writeLogToFile(TAG, "发送配网信息：" + info.getSsid());
        sendNext();
    }

    private void sendNext() {
        // poll returns null once the queue is empty, so a MODE_24 after the last frame sends
        // nothing.
        byte[] frame = pending.poll();
        if (frame != null) {
            // The frame is handed to the callback to write to the meter; this class does not write
            // it itself.
            callback.onRawData(frame);
        }
    }
}
