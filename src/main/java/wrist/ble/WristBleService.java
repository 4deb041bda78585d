/*
 * Keeps one GATT link to a wrist band and runs everything on the main thread: broadcast requests
 * and posted GATT callbacks change the same fields, so no locking is used. Outgoing commands are
 * encoded by WristProtocol into frames, queued in pending and written one at a time, each write
 * result releasing the next. Incoming notifications are validated and dispatched in onFrame.
 * There, step, sleep and heart frames are merged per day in syncing until a sync-end frame stores,
 * uploads and broadcasts them.
 */
package wrist.ble;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Parcelable;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dravanex.wrist.model.WristInfo;
import com.dravanex.wrist.model.response.WristHealthData;

import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.log.Logger;
import app.util.state.RuntimeState;
import app.wrist.repository.WristBandInfoRepositoryImpl;
import app.wrist.repository.WristDataRepositoryImpl;
import com.torravel.foreign.base.DefaultSubscriber;
import com.torravel.foreign.domain.wrist.WristDataInfo;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.wrist.bean.OnWristDataUploadBean;
import wrist.api.impl.WristApiStore;
import wrist.util.BraceletUtil;

import static wrist.constants.BleConstants.UUID_AF0;
import static wrist.constants.BleConstants.UUID_AF6;
import static wrist.constants.BleConstants.UUID_AF7;
import static wrist.constants.BroadcastConstants.*;
import static wrist.constants.CommandKeys.*;

/**
 * 持有手环的连接：收 ACTION_CONNECT / ACTION_DISCONNECT / ACTION_SEND_CMD 广播，把命令编成帧写给手环，
 * 把手环的应答与数据解出来再广播出去（ACTION_BLE_STATE、ACTION_CMD_STATE、ACTION_DECODE_DATA、ACTION_WRIST_STATE）。
 * 命令状态：CMD_STATE_1 为写入手环的结果，CMD_STATE_2 为手环的应答。
 */
public class WristBleService extends Service {
    private static final String TAG = "WristBleService";
    public static final String EXTRA_DEVICE_ADDRESS = "com.dravanex.ble.EXTRA_DEVICE_ADDRESS";
    /**
     * Sent after a sync ends and with every link-state broadcast, then carrying key_is_connect.
     */
    static final String ACTION_REFRESH = "broadcast_refresh";
    static final UUID SERVICE = UUID.fromString(UUID_AF0);
    static final UUID WRITE = UUID.fromString(UUID_AF6);
    static final UUID NOTIFY = UUID.fromString(UUID_AF7);
    /**
     * Standard descriptor for enabling notifications; writing ENABLE_NOTIFICATION_VALUE to it on
     * NOTIFY makes the band push frames.
     */
    static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /**
     * GATT callbacks arrive off the main thread and are posted here, so the fields below are
     * touched only on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * The head is the frame being written while writing is true; it is removed when its write
     * callback arrives or when the write can't start.
     */
    private final ArrayDeque<byte[]> pending = new ArrayDeque<>();
    /**
     * Maps day start in milliseconds to that day's merged data; insertion order is the order days
     * first arrive, which the broadcast list keeps.
     */
    private final Map<Long, WristHealthData> syncing = new LinkedHashMap<>();
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private String mac;
    /**
     * True once services are found with the write characteristic; send rejects commands while
     * false.
     */
    private boolean ready;
    /**
     * One GATT operation at a time: it is set by the descriptor write as well as by frame writes,
     * so queued frames wait for both.
     */
    private boolean writing;

    /**
     * Goes through the local receiver, so it takes effect only while the service exists and has
     * registered it in onCreate.
     */
    public static void connect(Context context, String mac) {
        Intent intent = new Intent(ACTION_CONNECT);
        intent.putExtra(EXTRA_CUR_WRIST_DEVICE, mac);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (ACTION_CONNECT.equals(action)) {
                connectTo(intent.getStringExtra(EXTRA_CUR_WRIST_DEVICE));
            } else if (ACTION_DISCONNECT.equals(action)) {
                close();
            } else if (ACTION_SEND_CMD.equals(action)) {
                send(intent);
            } else if (ACTION_GET_BLE_STATE.equals(action)) {
                // Answers from ready, not gatt, so a link still discovering services reports
                // disconnected.
                sendBleState(ready ? BluetoothProfile.STATE_CONNECTED : BluetoothProfile.STATE_DISCONNECTED);
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(ACTION_SEND_CMD);
        filter.addAction(ACTION_CONNECT);
        filter.addAction(ACTION_DISCONNECT);
        filter.addAction(ACTION_GET_BLE_STATE);
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
        // 来电提醒等由 RuntimeState 的 handler 送来：what 为命令号，obj 为命令的模型
        RuntimeState.INSTANCE.setHandler(new Handler(Looper.getMainLooper(), msg -> {
            // Other messages are consumed without effect.
            if (msg.obj instanceof Parcelable) {
                BraceletUtil.sendCommand(this, msg.what, (Parcelable) msg.obj);
            }
            return true;
        }));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY restarts can deliver a null intent, hence the check.
        if (intent != null && intent.hasExtra(EXTRA_CUR_WRIST_DEVICE)) {
            connectTo(intent.getStringExtra(EXTRA_CUR_WRIST_DEVICE));
        }
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        close();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void connectTo(String address) {
        // && binds before ||: a null address, or the current address with a live link, is a no-op;
        // any other address replaces the link.
        if (address == null || address.equals(mac) && gatt != null) {
            return;
        }
        // Because close runs first, an address that fails the checks below still drops the current
        // link.
        close();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return;
        }
        mac = address;
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // autoConnect false makes a direct attempt; results come through callback.
        gatt = device.connectGatt(this, false, callback);
    }

    private void close() {
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
            gatt = null;
            // Only a link that reached ready reports its disconnection, so closing during setup
            // broadcasts nothing; nulling gatt makes late callbacks from it fail the g != gatt
            // checks.
            if (ready) {
                sendBleState(BluetoothProfile.STATE_DISCONNECTED);
            }
        }
        ready = false;
        writing = false;
        // Frames still queued are dropped without a command-state broadcast.
        pending.clear();
        writeCharacteristic = null;
    }

    private void send(Intent intent) {
        int cmdType = intent.getIntExtra(EXTRA_WRIST_CMD_TYPE, 0);
        byte[] frame = WristProtocol.encode(intent, System.currentTimeMillis());
        // Unknown commands (encode returns null) and any command while not ready fail at once with
        // CMD_STATE_1 false.
        if (frame == null || !ready) {
            Logger.debug(TAG, "命令未发送 " + cmdType);
            sendCmdState(cmdType, CMD_STATE_1, false);
            return;
        }
        pending.add(frame);
        writeNext();
    }

    private void writeNext() {
        // Returns when a write is in flight, nothing waits, or no characteristic is held yet
        // (before discovery or after close).
        if (writing || pending.isEmpty() || writeCharacteristic == null) {
            return;
        }
        // Peeked, not polled: onCharacteristicWrite removes it once the write result arrives.
        byte[] frame = pending.peek();
        writeCharacteristic.setValue(frame);
        writing = gatt.writeCharacteristic(writeCharacteristic);
        // A refused write is removed and reported as failed under the command cmdOf finds from its
        // code, and the next frame is tried so the queue doesn't stall; the recursion ends when
        // the queue empties.
        if (!writing) {
            pending.poll();
            sendCmdState(WristProtocol.cmdOf(frame[0] & 0xFF), CMD_STATE_1, false);
            writeNext();
        }
    }

    private final BluetoothGattCallback callback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            // Posted so link state changes on the main thread like every other field.
            handler.post(() -> {
                // Ignores callbacks from a link that close already dropped or that was replaced.
                if (g != gatt) {
                    return;
                }
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    g.discoverServices();
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    // A dropped link is cleaned up here and always broadcast, unlike close, which
                    // broadcasts only if ready.
                    g.close();
                    gatt = null;
                    ready = false;
                    writing = false;
                    pending.clear();
                    sendBleState(BluetoothProfile.STATE_DISCONNECTED);
                }
            });
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            handler.post(() -> {
                BluetoothGattService service = g.getService(SERVICE);
                if (service == null) {
                    return;
                }
                // Both characteristics come from the SERVICE service; without it nothing is set
                // and ready stays false.
                writeCharacteristic = service.getCharacteristic(WRITE);
                BluetoothGattCharacteristic notify = service.getCharacteristic(NOTIFY);
                if (notify != null) {
                    g.setCharacteristicNotification(notify, true);
                    BluetoothGattDescriptor descriptor = notify.getDescriptor(CCCD);
                    if (descriptor != null) {
                        descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                        // writing takes the descriptor write's result, so the CMD_1001 frame
                        // queued below waits until onDescriptorWrite calls writeNext.
                        writing = g.writeDescriptor(descriptor);
                    }
                }
                // Only the write characteristic is needed for ready; a missing NOTIFY leaves
                // commands sendable but no frames come in.
                ready = writeCharacteristic != null;
                if (ready) {
                    sendBleState(BluetoothProfile.STATE_CONNECTED);
                    // 连上后读取手环的信息（固件版本、型号）
                    send(new Intent(ACTION_SEND_CMD).putExtra(EXTRA_WRIST_CMD_TYPE, CMD_1001));
                }
            });
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            handler.post(() -> {
                if (g != gatt) {
                    return;
                }
                // Releases the slot the descriptor write held and starts the first queued frame,
                // normally the CMD_1001 request.
                writing = false;
                writeNext();
            });
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            handler.post(() -> {
                // The polled head is the frame just written, since only one write is in flight;
                // its CMD_STATE_1 result follows the write status.
                byte[] frame = pending.poll();
                writing = false;
                if (frame != null) {
                    sendCmdState(WristProtocol.cmdOf(frame[0] & 0xFF), CMD_STATE_1, status == BluetoothGatt.GATT_SUCCESS);
                }
                writeNext();
            });
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            byte[] value = characteristic.getValue();
            // Copied before posting so the frame handled later is the value that arrived now, not
            // whatever the characteristic holds by then.
            byte[] copy = value == null ? null : Arrays.copyOf(value, value.length);
            handler.post(() -> onFrame(copy));
        }
    };

    void onFrame(byte[] f) {
        // isValid checks only the length byte and checksum; the offsets below start at 2, the
        // first payload byte.
        if (!WristProtocol.isValid(f)) {
            Logger.debug(TAG, "无效的帧");
            return;
        }
        int code = f[0] & 0xFF;
        switch (code) {
            case WristProtocol.UP_ACK:
                // The acked frame code goes back to a command number through cmdOf (0 if none) and
                // is reported as CMD_STATE_2.
                sendCmdState(WristProtocol.cmdOf(WristProtocol.u8(f, 2)), CMD_STATE_2, WristProtocol.u8(f, 3) == 0);
                break;
            case WristProtocol.UP_STEP: {
                // Payload: day start in seconds, then steps, distance and calories, four bytes
                // each; day() merges them into that day's record.
                WristHealthData d = day(WristProtocol.u32(f, 2));
                d.setStep((int) WristProtocol.u32(f, 6));
                d.setDistance((int) WristProtocol.u32(f, 10));
                d.setCalories((int) WristProtocol.u32(f, 14));
                break;
            }
            case WristProtocol.UP_SLEEP: {
                WristHealthData d = day(WristProtocol.u32(f, 2));
                d.setSleepStartTime(WristProtocol.u32(f, 6));
                d.setSleepEndTime(WristProtocol.u32(f, 10));
                // After the day and two four-byte times come three two-byte values: deep, light
                // and awake.
                d.setDeepSleep(WristProtocol.u16(f, 14));
                d.setLightSleep(WristProtocol.u16(f, 16));
                d.setAwake(WristProtocol.u16(f, 18));
                break;
            }
            case WristProtocol.UP_HEART: {
                WristHealthData d = day(WristProtocol.u32(f, 2));
                // 每个心率记为 "一天中的分钟:心率"，用逗号隔开
                String rate = WristProtocol.u16(f, 6) + ":" + WristProtocol.u8(f, 8);
                // Example: minute 480 with rate 72 adds "480:72", so an existing "470:70" becomes
                // "470:70,480:72".
                d.setHeartRates(d.getHeartRates() == null ? rate : d.getHeartRates() + "," + rate);
                break;
            }
            case WristProtocol.UP_SYNC_END: {
                // The days are snapshotted and syncing cleared so the next sync starts empty; the
                // list keeps first-arrival order.
                ArrayList<WristHealthData> days = new ArrayList<>(syncing.values());
                syncing.clear();
                // 同步上来的天存给主用户，手环页随后刷新
                UserModel master = CurUser.INSTANCE.getMasterUser();
                // Without a master user the days are neither stored nor uploaded, but are still
                // broadcast, as is an empty list.
                if (master != null) {
                    WristDataRepositoryImpl.INSTANCE.syncDataFromWristBand(String.valueOf(master.serverId), days);
                    uploadOfflineDays(String.valueOf(master.serverId));
                }
                Intent intent = new Intent(ACTION_DECODE_DATA);
                intent.putParcelableArrayListExtra(EXTRA_DECODE_DATA, days);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent(ACTION_REFRESH));
                break;
            }
            case WristProtocol.UP_INFO: {
                WristInfo info = new WristInfo();
                info.setMac(mac);
                // Version is f[2..3] high byte first, e.g. 01 02 gives 258; f[4] is the model's
                // byte length and the model text starts at f[5].
                info.setVersion(WristProtocol.u16(f, 2));
                info.setModel(new String(f, 5, WristProtocol.u8(f, 4), StandardCharsets.UTF_8));
                // 手环信息存给主用户，手环设置页据此显示同步时间与固件版本
                UserModel owner = CurUser.INSTANCE.getMasterUser();
                if (owner != null) {
                    WristBandInfoRepositoryImpl.INSTANCE.saveWristBandInfo(owner.serverId, info);
                }
                Intent intent = new Intent(ACTION_WRIST_STATE);
                intent.putExtra(EXTRA_WRIST_STATE, info);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                break;
            }
            case WristProtocol.UP_SPORT: {
                // The band's own sport report, sent as CMD_1016 with CMD_STATE_3 and always marked
                // successful, with the status byte in EXTRA_SPORT_STATUS.
                Intent intent = new Intent(ACTION_CMD_STATE);
                intent.putExtra(EXTRA_WRIST_CMD_TYPE, CMD_1016);
                intent.putExtra(EXTRA_CMD_STATE_TYPE, CMD_STATE_3);
                intent.putExtra(EXTRA_CMD_STATE_ISSUC, true);
                intent.putExtra(EXTRA_SPORT_STATUS, WristProtocol.u8(f, 2));
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 手环的日期为当天 0 点的秒数，这里存为毫秒
     */
    private WristHealthData day(long daySeconds) {
        // One record per day: the first frame for a day creates it and later step, sleep and heart
        // frames fill the same one; e.g. 86400 seconds becomes key 86400000.
        long dayMillis = daySeconds * 1000;
        WristHealthData d = syncing.get(dayMillis);
        if (d == null) {
            d = new WristHealthData();
            d.setDayTimeStamp(dayMillis);
            syncing.put(dayMillis, d);
        }
        return d;
    }

    private void sendCmdState(int cmdType, int state, boolean isSuc) {
        Intent intent = new Intent(ACTION_CMD_STATE);
        intent.putExtra(EXTRA_WRIST_CMD_TYPE, cmdType);
        intent.putExtra(EXTRA_CMD_STATE_TYPE, state);
        intent.putExtra(EXTRA_CMD_STATE_ISSUC, isSuc);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    private void sendBleState(int state) {
        Intent intent = new Intent(ACTION_BLE_STATE);
        intent.putExtra(EXTRA_BLE_STATE, state);
        intent.putExtra(EXTRA_DEVICE_ADDRESS, mac);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        // 手环页按连接状态刷新
        Intent refresh = new Intent(ACTION_REFRESH);
        refresh.putExtra("key_is_connect", state == BluetoothProfile.STATE_CONNECTED);
        LocalBroadcastManager.getInstance(this).sendBroadcast(refresh);
    }

    /** 还没上传的天（serverRowId 为 0）传到账号上，每行记下服务器给的 id */
    private void uploadOfflineDays(String userId) {
        List<WristDataInfo> offline = new ArrayList<>();
        for (WristDataInfo row : WristDataRepositoryImpl.INSTANCE.getAllWristData(userId)) {
            // Every stored row of the user without a server id is sent, not only the days just
            // synced.
            if (row.getServerRowId() == 0) {
                offline.add(row);
            }
        }
        new WristApiStore().uploadWristData(userId, offline).subscribe(new DefaultSubscriber<OnWristDataUploadBean>() {
            @Override
            public void onNext(OnWristDataUploadBean saved) {
                // The i-th id returned goes to the i-th row sent, so the response is matched by
                // position; the record id takes the same value before the row is saved back.
                for (int i = 0; i < offline.size(); i++) {
                    WristDataInfo row = offline.get(i);
                    row.setServerRowId(saved.getIdsAry().get(i));
                    row.setRecordId(row.getServerRowId());
                    WristDataRepositoryImpl.INSTANCE.update(row.getBUserId(), row);
                }
            }
        });
    }
}
