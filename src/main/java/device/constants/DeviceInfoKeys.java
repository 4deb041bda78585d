/*
 * Storage keys; the first two hold the model catalogue's version and its sync time.
 */
package device.constants;

public interface DeviceInfoKeys {
    String VERSION_KEY = "device_info_version";
    String UPDATED_STAMP_KEY = "device_info_updated_stamp";
    String DELETE_KEY = "sp_key_device_info_delete";
}
