/*
 * Base for classes that read and write one health data type through a resolver built on a shared
 * data store. Subclasses implement the four abstract operations and report results through the
 * DataCallback passed in. The connector sets the device later through setDevice, and a subclass
 * may look it up itself while it is still null.
 */
package app.health;

import com.samsung.android.sdk.healthdata.HealthDataResolver;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthDevice;

import app.log.Logger;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

public abstract class HealthDataSyncBase {

    protected HealthDataStore store;

    public static final long ONE_DAY_MILLIS = 1 * 24 * 60 * 60 * 1000L;
    /**
     * Computed once when the class loads, so it stays fixed for the process: loaded at 15:30 UTC,
     * it holds 00:00 UTC of that same day, even after the next midnight passes.
     */
    public static final long TODAY_START_MILLIS = todayStartMillis();


    protected final HealthDataResolver resolver;

    protected final DataCallback callback;

    protected HealthDevice device;

    public HealthDataSyncBase(HealthDataStore store, DataCallback callback) {
        resolver = new HealthDataResolver(store, null);
        this.callback = callback;
        this.store = store;
    }

    protected abstract void readData(long from);

    protected abstract void insertData(List<HealthDataEntry> entries);

    protected abstract void deleteData(String key);

    protected abstract void clearData(String key);


    private static long todayStartMillis() {
        // Uses the UTC zone, so the start of day is UTC midnight, not local midnight.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        Logger.debug("SHealthDataUtil", "Today : " + calendar.getTimeInMillis());

        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public void setDevice(HealthDevice device) {
        this.device = device;
    }


    public interface DataCallback {
        void onFetchResult(int result, List<HealthDataEntry> entries);

        void onReadResult(HealthDataResolver.ReadResult readResult);

        void onInsertResult(int result, List<HealthDataEntry> entries);

        void onUpdateResult(int result, List<HealthDataEntry> entries);
    }
}
