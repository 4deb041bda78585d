package sdk.core.ble.connect.base;

import androidx.core.app.JobIntentService;

/**
 * Base of the services that take connect and disconnect requests for a device as queued work.
 */
public abstract class BaseBleService extends JobIntentService {
}
