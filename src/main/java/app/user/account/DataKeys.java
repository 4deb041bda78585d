/*
 * String keys for data, host, path, id, code and type values, and names for the wifi_api,
 * measurement and unknown-measurement entries.
 */
package app.user.account;

import com.torravel.foreign.base.callback.ActivityView;

public interface DataKeys extends ActivityView {
    String DATA_KEY = "key_data";

    String HOST_KEY = "key_host";

    String PATH_KEY = "key_path";

    String ID_KEY = "key_id";

    String CODE_KEY = "key_code";

    String TYPE_KEY = "key_type";

    String WIFI_API_NAME = "wifi_api";

    String MEASUREMENT_NAME = "measurement";

    String UNKNOWN_MEASUREMENT_NAME = "unknown_measurement";
}
