/*
 * Reads and writes body weight records through the resolver inherited from HealthDataSyncBase.
 * readData queries the records since UTC midnight and hands the raw ReadResult to the callback.
 * insertData turns a list of HealthDataEntry values into one record tagged with a source device.
 * It then reports the insert status to the callback together with the same list.
 */
package app.health;

import com.samsung.android.sdk.healthdata.HealthData;
import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthDeviceManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;

import app.debug.DebugLog;
import app.measure.util.ThirdUploadDataUtils;

import java.util.List;

public class WeightDataSync extends HealthDataSyncBase {
    private final static String LOG_TAG = ThirdUploadDataUtils.INSTANCE.getTag();

    private static final String TAG = "WeightUtil";

    public WeightDataSync(HealthDataStore store, DataCallback callback) {
        super(store, callback);
    }


    @Override
    public void readData(long from) {
        // Matches start_time at or after TODAY_START_MILLIS, that is, since UTC midnight of the
        // day the class was loaded.
        HealthDataResolver.Filter filter = HealthDataResolver.Filter.greaterThanEquals("start_time", TODAY_START_MILLIS);
        HealthDataResolver.ReadRequest request = new HealthDataResolver.ReadRequest.Builder().
                setDataType("com.samsung.health.weight").
                setProperties(new String[]{"weight", "height", "body_fat",
                        "skeletal_muscle", "skeletal_muscle_mass", "start_time",
                        "muscle_mass", "basal_metabolic_rate", "body_fat_mass",
                        "fat_free_mass", "fat_free", "total_body_water",
                        "time_offset", "datauuid", "create_time",
                        "update_time", "pkg_name", "deviceuuid", "custom"}).
                setFilter(filter).
                build();

        try {
            resolver.read(request).setResultListener(new HealthResultHolder.ResultListener<HealthDataResolver.ReadResult>() {

                @Override
                public void onResult(HealthDataResolver.ReadResult readResult) {
                    // The result is passed on unparsed, so reading the properties is left to the
                    // callback.
                    if (callback != null) {
                        callback.onReadResult(readResult);
                    }
                }
            });
        } catch (Exception e) {
            // A failed read is only printed and the callback hears nothing, unlike insertData,
            // which reports a status either way.
            e.printStackTrace();
        }
    }

    @Override
    protected void deleteData(String key) {


    }


    @Override
    public void insertData(final List<HealthDataEntry> dataList) {
        HealthDataResolver.InsertRequest insertReq = new HealthDataResolver.InsertRequest.Builder().
                setDataType("com.samsung.health.weight").
                build();
        // All entries go into this one record, so each key becomes one property of a single weight
        // measurement.
        HealthData data = new HealthData();


        // The first insert with no device set looks up the local device and keeps it in the field
        // for later calls.
        if (device == null) {
            device = (new HealthDeviceManager(store)).getLocalDevice();
        }
        data.setSourceDevice(device.getUuid());


        // Values are parsed here, outside the try below. A value that does not parse as its type
        // throws out of this method before any request is sent, and no result is reported.
        for (HealthDataEntry entry : dataList) {
            switch (entry.getType()) {
                case HealthDataEntry.TYPE_STRING:
                    data.putString(entry.getKey(), entry.getValue());
                    break;
                case HealthDataEntry.TYPE_LONG:
                    data.putLong(entry.getKey(), Long.parseLong(entry.getValue()));
                    break;
                case HealthDataEntry.TYPE_INT:
                    data.putInt(entry.getKey(), Integer.parseInt(entry.getValue()));
                    break;
                case HealthDataEntry.TYPE_BYTES:
                    data.putBlob(entry.getKey(), entry.getValue().getBytes());
                    break;
                case HealthDataEntry.TYPE_FLOAT:
                    float value = Float.parseFloat(entry.getValue());
                    // The key match ignores case. With key body_fat, 22.5 is stored, while 0 or 80
                    // leaves the property out, and the rest of the record is still inserted.
                    if (entry.getKey().equalsIgnoreCase("body_fat")) {
                        // body fat outside (0, 75] is skipped
                        if (0 < value && value <= 75) {
                            data.putFloat(entry.getKey(), value);
                        }
                    } else {
                        data.putFloat(entry.getKey(), value);

                    }
                    break;
                case HealthDataEntry.TYPE_DOUBLE:
                    data.putDouble(entry.getKey(), Double.parseDouble(entry.getValue()));
                    break;
                default:
                    // Any type code outside the TYPE_ constants is stored as a string.
                    data.putString(entry.getKey(), entry.getValue());
                    break;
            }
        }

        insertReq.addHealthData(data);


        try {
            resolver.insert(insertReq).setResultListener(new HealthResultHolder.ResultListener<HealthResultHolder.BaseResult>() {
                @Override
                public void onResult(HealthResultHolder.BaseResult baseResult) {
                    int status = baseResult.getStatus();
                    DebugLog.logBle(LOG_TAG, TAG, "WeightUtil" + "--insert:" + status);
                    // The status from the resolver is forwarded as is with the original list, so
                    // the callback can tell which entries the result belongs to.
                    callback.onInsertResult(status, dataList);
                }


            });
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.logBle(LOG_TAG, "sHealth" + "--sync--fail:" + e.getLocalizedMessage());
            // When insert throws, the same callback gets status 4 instead, so the caller still
            // hears back once.
            callback.onInsertResult(4, dataList);
        }
    }

    @Override
    protected void clearData(String key) {

    }

}
