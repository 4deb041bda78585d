/*
 * Wraps one private SharedPreferences file as a lazily created, process-wide singleton built on
 * the application context. Typed getters read straight through, while get() and saveValue() pick
 * the typed call from the runtime type of the default or the value, so a key must be read with a
 * default of the type it was written with. The extra flag of the three-argument getters never
 * changes which file is read.
 */
package app.system.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.torravel.foreign.base.BaseApplication;

/**
 * The app's SharedPreferences (device and wristband settings that need no database).
 */
public class SpHelper {

    private static final String PREFERENCES_NAME = "sp_helper";

    private static SpHelper instance;

    private final SharedPreferences preferences;

    private SpHelper(Context context) {
        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so two threads arriving first cannot build two instances; the application
     * context must already be available at that first call.
     */
    public static synchronized SpHelper getInstance() {
        if (instance == null) {
            instance = new SpHelper(BaseApplication.getAppContext());
        }
        return instance;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public SharedPreferences preferences() {
        return preferences;
    }

    /**
     * Changes stay on the returned editor until it is applied or committed, so the edits and the
     * apply must use the same editor object.
     */
    public SharedPreferences.Editor getEditor() {
        return preferences.edit();
    }

    public SharedPreferences.Editor edit() {
        return preferences.edit();
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    /**
     * The flag is taken for the callers that pass it; every value lives in the one file.
     */
    public String getString(String key, String defaultValue, boolean shared) {
        return preferences.getString(key, defaultValue);
    }

    public long getLong(String key, long defaultValue, boolean shared) {
        return preferences.getLong(key, defaultValue);
    }

    /**
     * Reads a value of the type of its default (Integer, Long, Float, Boolean or String).
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T defaultValue) {
        Object value;
        // A Double default, or any type not listed, takes the string branch and comes back as a
        // String, so T must then be String; a value stored under another type than the default's
        // makes SharedPreferences throw ClassCastException.
        if (defaultValue instanceof Integer) {
            value = preferences.getInt(key, (Integer) defaultValue);
        } else if (defaultValue instanceof Long) {
            value = preferences.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Float) {
            value = preferences.getFloat(key, (Float) defaultValue);
        } else if (defaultValue instanceof Boolean) {
            value = preferences.getBoolean(key, (Boolean) defaultValue);
        } else {
            value = preferences.getString(key, defaultValue == null ? null : String.valueOf(defaultValue));
        }
        return (T) value;
    }

    public <T> T getValue(String key, T defaultValue) {
        return get(key, defaultValue);
    }

    /**
     * Stores a value by its type (Integer, Long, Float, Boolean, otherwise its text).
     */
    public static void saveValue(String key, Object value) {
        SharedPreferences.Editor editor = getInstance().edit();
        if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // A null value becomes putString(key, null), which removes the key; a Double such as
            // 1.5 is stored as the text "1.5" and must be read back with a String default.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        // apply() updates memory at once and writes the file in the background, so a read right
        // after this call already sees the new value.
        editor.apply();
    }
}
