/*
 * Keeps the local TorraVelDevice table in step with the server bind list and tracks which scale is
 * current. saveDeviceList replaces one user's rows and, while no current MAC is stored, picks one;
 * getCurrentDevice reads that MAC back and falls back to any row. saveBinding writes the row
 * before any server call, whereas unbindDevice deletes only when its Observable emits or
 * completes. The current MAC lives in SystemConfigStore and the wrist model in SharedPreferences.
 */
package device.repo;

import android.content.SharedPreferences;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.measure.dao.TorraVelDeviceDao;

import de.greenrobot.dao.query.Query;

import app.config3.FitbitApiClient;
import app.config3.RequestParams;
import app.persistence.AppDatabase;
import app.system.config.SystemConfigStore;
import app.system.sp.SpHelper;
import com.torravel.foreign.domain.measure.TorraVelDevice;
import device.constants.ScaleConstants;
import device.parse.DeviceListParser;
import device.remote.impl.DeviceBindApiImpl;

import java.util.List;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Action1;

public class DeviceBindRepository {
    SpHelper settings;
    TorraVelDeviceDao deviceDao;
    DeviceBindApiImpl bindApi;
    DeviceListParser parser;
    Query<TorraVelDevice> allDevicesQuery;

    public DeviceBindRepository() {
        this.settings = SpHelper.getInstance();
        this.deviceDao = AppDatabase.DaoManager.getSession().getTorraVelDeviceDao();
        this.bindApi = new DeviceBindApiImpl(FitbitApiClient.getInstance());
        this.parser = new DeviceListParser();
        this.allDevicesQuery = this.deviceDao.queryBuilder().build();

    }

    public void saveDeviceList(final JsonArray jsonArray, final long userId) {
        List<TorraVelDevice> bindDeviceList = parser.parseDevices(jsonArray);
        // An empty server list returns before the delete, so the user's stored rows stay when the
        // server sends none.
        if (bindDeviceList == null || bindDeviceList.size() == 0) {
            return;
        }
        // forCurrentThread gives a delete query usable on the calling thread; the delete is keyed
        // on the userId argument, not on the ids inside the parsed rows.
        deviceDao.queryBuilder()
                .where(TorraVelDeviceDao.Properties.UseId.eq(userId))
                .buildDelete()
                .forCurrentThread()
                .executeDeleteWithoutDetachingEntities();
        deviceDao.insertInTx(bindDeviceList);

        String currentMac = SystemConfigStore.instance.getStringValue(ScaleConstants.KEY_CURRENT_DEVICE, "", 0L);

        if (!currentMac.isEmpty()) return; //当前秤信息已经存在，则停止更新当前秤信息
        // Walking backwards means the wrist device nearest the list start is written last and
        // kept; e.g. with wrist devices at 1 and 3, index 1 wins.
        // The scale nearest the list end, the latest bound, becomes current.
        String latestMac = null;
        for (int i = bindDeviceList.size() - 1; i >= 0; i--) {
            TorraVelDevice device = bindDeviceList.get(i);
            if (device.getDeviceType() == 0) {
                if (latestMac == null) {
                    latestMac = device.getMac();
                    // Stored with the same key and 0L argument that getCurrentDevice reads with.
                    SystemConfigStore.instance.saveValue(ScaleConstants.KEY_CURRENT_DEVICE, latestMac, 0L, 1);
                }
            } else if (device.getDeviceType() == 1) {
                SharedPreferences.Editor editor = settings.edit();
                editor.putString("key_wrist_internal_model", device.getInternalModel());
                editor.commit();
            }
        }
    }

    /**
     * If no row has the stored MAC, takes the first row of the whole table, with no user filter or
     * ordering, and stores its MAC so later calls find it directly; it returns null only when the
     * table is empty. limit(1) keeps unique() from failing when several rows match.
     */
    public TorraVelDevice getCurrentDevice() {
        String currentDeviceMac = SystemConfigStore.instance.getStringValue(ScaleConstants.KEY_CURRENT_DEVICE, "", 0L);
        TorraVelDevice torraVelDevice = deviceDao.queryBuilder()
                .where(TorraVelDeviceDao.Properties.Mac.eq(currentDeviceMac))
                .limit(1)
                .unique();
        if (torraVelDevice == null) {
            torraVelDevice = deviceDao.queryBuilder().limit(1).unique();
            if (torraVelDevice != null) {
                SystemConfigStore.instance.saveValue(ScaleConstants.KEY_CURRENT_DEVICE, torraVelDevice.getMac(), 0L, 1);
            }
        }
        return torraVelDevice;
    }

    /**
     * Wrist rows are device type 1, and upload status -1 excludes a row; which of several matches
     * comes back is up to the database.
     */
    public TorraVelDevice findWristDevice() {
        return deviceDao.queryBuilder()
                .where(TorraVelDeviceDao.Properties.DeviceType.eq(1),
                        TorraVelDeviceDao.Properties.UploadStatus.notEq(-1)
                )
                .limit(1)
                .unique();
    }

    /**
     * True if any row has the fixed scale name or device type 2; the name query runs first, and a
     * hit skips the second.
     */
    public boolean hasWifiScale() {
        TorraVelDevice wifiDevice = deviceDao.queryBuilder()
                .where(TorraVelDeviceDao.Properties.ScaleName.eq("QN-Wifi"))
                .limit(1)
                .unique();

        if (wifiDevice != null) {
            return true;
        }

        wifiDevice = deviceDao.queryBuilder()
                .where(TorraVelDeviceDao.Properties.DeviceType.eq(2))
                .limit(1)
                .unique();

        return wifiDevice != null;

    }

    public List<TorraVelDevice> listPendingUploads(long userId) {
        return deviceDao.queryBuilder().where(
                TorraVelDeviceDao.Properties.UseId.eq(userId),
                TorraVelDeviceDao.Properties.UploadStatus.eq(0)
        ).list();
    }

    public List<TorraVelDevice> listByUser(long userId) {
        return deviceDao.queryBuilder().where(
                TorraVelDeviceDao.Properties.UseId.eq(userId)
        ).list();
    }

    public void deleteWristDevice() {
        TorraVelDevice wristDevice = deviceDao.queryBuilder()
                .where(TorraVelDeviceDao.Properties.DeviceType.eq(1),
                        TorraVelDeviceDao.Properties.UploadStatus.notEq(-1)
                )
                .limit(1)
                .unique();

        deviceDao.delete(wristDevice);
    }

    public TorraVelDevice findByMacAndUser(String mac, long userId) {
        return deviceDao.queryBuilder().where(
                TorraVelDeviceDao.Properties.Mac.eq(mac),
                TorraVelDeviceDao.Properties.UseId.eq(userId)
        ).unique();
    }

    /**
     * Looks the row up first; if there is none, Observable.just(null) emits one null item and no
     * call is made.
     */
    public Observable<JsonObject> unbindDevice(final String mac, long userId, boolean network) {
        final TorraVelDevice device = deviceDao.queryBuilder().where(
                TorraVelDeviceDao.Properties.Mac.eq(mac),
                TorraVelDeviceDao.Properties.UseId.eq(userId)
        ).limit(1).unique();
        if (device == null) {
            return Observable.just(null);
        } else {
            if (network) {
                // The row is deleted only when deleteDevice emits, and it emits nothing on a null
                // response, so the local row survives a failed server delete.
                return bindApi.deleteDevice(mac).doOnNext(new Action1<JsonObject>() {
                    @Override
                    public void call(JsonObject jsonObject) {
                        deviceDao.delete(device);
                    }
                });
            } else {
                // Offline, the row is deleted in doOnCompleted, after the subscriber has already
                // received the empty JsonObject.
                return Observable.just(new JsonObject()).doOnCompleted(new Action0() {
                    @Override
                    public void call() {
                        deviceDao.delete(device);
                    }
                });
            }
        }
    }

    /**
     * Every row with this MAC is deleted, whatever its user, before the insert, so afterwards this
     * device is the only row with that MAC.
     */
    public Observable<JsonObject> saveBinding(final TorraVelDevice device, RequestParams params, boolean syncWithServer) {
        deviceDao.queryBuilder()
                .where(TorraVelDeviceDao.Properties.Mac.eq(device.getMac()))
                .buildDelete()
                .executeDeleteWithoutDetachingEntities();

        deviceDao.insert(device);

        // Without sync, the row keeps whatever bind state the caller set, and an empty JsonObject
        // is returned.
        if (syncWithServer) {
            Observable<JsonObject> obs = bindApi.bindDevice(params).doOnNext(new Action1<JsonObject>() {
                @Override
                public void call(JsonObject jsonObject) {
                    // Reads the first entry of device_binds_ary in the bind response, copies
                    // wifi_name when present, and writes bind state 2 and that name back to the
                    // same entity.
                    device.setBindState(2);
                    JsonObject deviceInfo = jsonObject.getAsJsonArray("device_binds_ary").get(0).getAsJsonObject();
                    if (deviceInfo.has("wifi_name")) {
                        String wifiName = deviceInfo.get("wifi_name").getAsString();
                        device.setWifiName(wifiName);
                    }
                    deviceDao.update(device);
                }
            });

            return obs;
        }
        return Observable.just(new JsonObject());
    }

    /**
     * insertOrReplace overwrites a row with the same key; the existing row for this MAC and user
     * lends its upload status first, so replacing a device does not reset it, e.g. a stored status
     * 0 stays 0 and the row still shows in listPendingUploads.
     */
    public void saveDevice(TorraVelDevice device, long userId) {
        TorraVelDevice existDevice = deviceDao.queryBuilder()
                .where(TorraVelDeviceDao.Properties.Mac.eq(device.getMac()),
                        TorraVelDeviceDao.Properties.UseId.eq(userId))
                .limit(1)
                .unique();
        if (existDevice != null) {
            device.setUploadStatus(existDevice.getUploadStatus());
        }
        deviceDao.insertOrReplace(device);
    }
}
