/*
 * Caches the server's device-model catalogue as DeviceInfo rows and answers lookups by internal
 * model, device type and decoder type. Two response handlers write the table: modelCallback
 * replaces rows one at a time by model and type, while deviceListCallback clears and reloads the
 * whole table, then stores the catalogue version and sync time under DeviceInfoKeys. Both run in
 * doOnNext, so nothing changes until the returned Observable is subscribed; fetchBrandBanners and
 * fetchLatestModels store nothing.
 */
package device.repo;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.torravel.foreign.domain.measure.dao.DeviceInfoDao;

import app.config3.FitbitApiClient;
import app.persistence.AppDatabase;
import app.system.config.SystemConfigStore;
import app.system.sp.SpHelper;
import com.torravel.foreign.calendar.DateUtils;
import com.torravel.foreign.domain.measure.DeviceInfo;
import device.constants.DeviceInfoKeys;
import device.parse.DeviceInfoJsonParser;
import device.remote.impl.DeviceModelApiImpl;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class DeviceInfoRepository {

    DeviceModelApiImpl modelApi;
    SpHelper settings;
    DeviceInfoDao deviceInfoDao;
    DeviceInfoJsonParser parser;

    public DeviceInfoRepository() {
        this.modelApi = new DeviceModelApiImpl(FitbitApiClient.getInstance());
        this.settings = SpHelper.getInstance();
        this.deviceInfoDao = AppDatabase.DaoManager.getSession().getDeviceInfoDao();
        this.parser = new DeviceInfoJsonParser();
    }

    public Observable<JsonObject> fetchModelJson(String modelJson) {
        return modelApi.getModelJson(modelJson).doOnNext(modelCallback);
    }

    public Observable<JsonObject> fetchBrandBanners(String brandName) {
        return modelApi.getBrandBanners(brandName);
    }

    public DeviceInfo findByModelAndType(int deviceType, String model) {
        return deviceInfoDao.queryBuilder().where(
                DeviceInfoDao.Properties.Internalmodel.eq(model),
                DeviceInfoDao.Properties.Device_type.eq(deviceType)
        ).limit(1).unique();
    }

    /**
     * Wrist lookups add device type 1; other lookups match on model alone and so can return a row
     * of any type, unlike findScaleByModel, which excludes type 1.
     */
    public DeviceInfo findByModelAndWristFlag(String scaleName, String model, boolean isWristDevice) {
        if (isWristDevice) {
            //是手环
            return deviceInfoDao.queryBuilder().where(
                    DeviceInfoDao.Properties.Internalmodel.eq(model),
                    DeviceInfoDao.Properties.Device_type.eq(1)
            ).limit(1).unique();
        } else {
            return deviceInfoDao.queryBuilder().where(
                    DeviceInfoDao.Properties.Internalmodel.eq(model)
            ).limit(1).unique();
        }
    }

    public DeviceInfo findByModelAndDecoder(String model, int decoderType) {
        return deviceInfoDao.queryBuilder().where(
                DeviceInfoDao.Properties.Internalmodel.eq(model),
                DeviceInfoDao.Properties.DecoderType.eq(decoderType)
        ).limit(1).unique();
    }

    /**
     * Acts only when the response is non-null and status_code reads 20000, compared ignoring case;
     * an empty device_model_ary leaves the table as it is.
     */
    private Action1<JsonObject> modelCallback = new Action1<JsonObject>() {
        @Override
        public void call(JsonObject jsonObject) {
            if (jsonObject != null && jsonObject.get("status_code").getAsString().equalsIgnoreCase("20000")) {
                JsonArray jsonArray = jsonObject.get("device_model_ary").getAsJsonArray(); //获取model表中的json

                // 数据为空时直接返回
                if (jsonArray.size() == 0) {
                    return;
                }

                List<DeviceInfo> deviceInfos = parser.parseArray(jsonArray);
                for (DeviceInfo deviceInfo : deviceInfos) {
                    // Each incoming row replaces a stored one found by its type and getModel
                    // value, as a delete then an insert, one statement at a time rather than in
                    // one transaction.
                    DeviceInfo oldDevice = findByModelAndType(deviceInfo.getDeviceType(), deviceInfo.getModel());
                    if (oldDevice != null) {
                        deviceInfoDao.delete(oldDevice);
                    }
                    deviceInfoDao.insert(deviceInfo);
                }
            }
        }
    };

    public void clearAll() {
        deviceInfoDao.deleteAll();
    }

    // 获取到deviceInfo
    private Action1<JsonObject> deviceListCallback = new Action1<JsonObject>() {
        @Override
        public void call(JsonObject jsonObject) {
            // Lists are read from device_data when that key exists, otherwise from the top level
            // of the response.
            if (jsonObject != null && jsonObject.has("device_data")) {
                jsonObject = jsonObject.get("device_data").getAsJsonObject(); //获取device_data内的内容
            }

            if (jsonObject == null) {
                return;
            }

            if (jsonObject.has("device_lists_ary")) {
                JsonArray listArray = jsonObject.get("device_lists_ary").getAsJsonArray(); //获取device_list内的内容

                // 数据为空时直接返回
                if (listArray.size() == 0) {
                    return;
                }

                List<DeviceInfo> deviceInfos = parser.parseArray(listArray);

                // Parsing runs before deleteAll, so a parse exception leaves the old rows in
                // place; the refill then goes in as one transaction.
                deviceInfoDao.deleteAll();
                deviceInfoDao.insertOrReplaceInTx(deviceInfos);
                //版本更新
                String version = jsonObject.get("version").getAsString();
                SystemConfigStore.instance.saveValue(DeviceInfoKeys.VERSION_KEY, version, 0L, 1);
                // The sync time is DateUtils.now(), stored with the same 0L argument used to read
                // the version back.
                SystemConfigStore.instance.saveValue(DeviceInfoKeys.UPDATED_STAMP_KEY, DateUtils.now(), 0L, 1);
            }
        }
    };

    //获取所有deviceInfo
    public List<DeviceInfo> getAllDeviceInfos() {
        return deviceInfoDao.loadAll();
    }

    public Observable<JsonObject> fetchLatestModels() {
        // Sends the stored catalogue version, or an empty string when none is stored, and attaches
        // no handler, so the response is not saved.
        return modelApi.getLatestModel(SystemConfigStore.instance.getStringValue(DeviceInfoKeys.VERSION_KEY, "", 0L));
    }

    /**
     * Excludes only type 1, so both scale and wifi types match.
     */
    public DeviceInfo findScaleByModel(String modelName) {
        return deviceInfoDao.queryBuilder().where(DeviceInfoDao.Properties.Internalmodel.eq(modelName),DeviceInfoDao.Properties.Device_type.notEq(1)).limit(1).unique();
    }

    public Observable<JsonObject> fetchLatestModel(String internalModel) {
        // Same endpoint as fetchLatestModels, but the response is saved through modelCallback.
        return modelApi.getLatestModel(internalModel).doOnNext(this.modelCallback);
    }

    /**
     * Builds one request row per bound device from device_type, internal_model and the
     * updated_stamp of the cached model, or 0 when none is cached; e.g. a wrist with model X
     * cached at stamp 1500 gives {updated_stamp:1500, device_type:1, internal_model:"X"}. A null
     * input, or one without device_binds_ary, sends an empty array. The response goes through
     * deviceListCallback, which replaces the whole table.
     */
    public Observable<JsonObject> uploadBinds(JsonObject jsonObject) {
        JsonArray jsonArray = new JsonArray();
        if (jsonObject != null && jsonObject.has("device_binds_ary")) {
            JsonArray deviceList = jsonObject.getAsJsonArray("device_binds_ary");
            int length = deviceList.size();
            JsonObject row;
            for (int i = 0; i < length; i++) {
                row = new JsonObject();
                JsonObject object = deviceList.get(i).getAsJsonObject();
                String scaleName = object.get("scale_name").getAsString();
                String internalModel = object.get("internal_model").getAsString();
                int deviceType = object.get("device_type").getAsInt();
                DeviceInfo deviceInfo = findByModelAndWristFlag(scaleName, internalModel, deviceType == 1);
                if (deviceInfo != null) {
                    row.addProperty("updated_stamp", deviceInfo.getUpdatedStamp());
                } else {
                    row.addProperty("updated_stamp", 0);
                }

                row.addProperty("device_type", deviceType);
                row.addProperty("internal_model", internalModel);
                jsonArray.add(row);
            }
        }

        Observable<JsonObject> obs = modelApi.getLatestModel(jsonArray.toString());

        return obs.doOnNext(this.deviceListCallback);
    }
}
