package vendor.sdk.core.ble.base;

/**
 * Base of the services that take connect and disconnect requests for a device as queued work.
 */
public abstract class BaseBleService extends sdk.core.ble.connect.base.BaseBleService {
}
