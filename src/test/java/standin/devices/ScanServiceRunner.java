/*
 * Robolectric only records startService calls, so run() drains those records and passes the ones
 * for BleScanService to a single service it creates itself.
 */
package standin.devices;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.dravanex.qnble.scanner.BleScanService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

/**
 * Test helper: hands the scan requests the screens started to one scan service, as the system does.
 */
public class ScanServiceRunner {
    private ServiceController<BleScanService> service;
    private int requests;

    public void run() {
        LocalBroadcasts.deliver();
        Intent request;
        // Each recorded Intent is taken once; Intents for other services are dropped.
        while ((request = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (!BleScanService.class.getName().equals(request.getComponent().getClassName())) {
                continue;
            }
            if (service == null) {
                // The service is created on the first request and reused for the rest, even across
                // later run() calls.
                service = Robolectric.buildService(BleScanService.class, request).create();
            }
            // startId counts up from 1 over the whole life of this runner.
            service.withIntent(request).startCommand(0, ++requests);
        }
        LocalBroadcasts.deliver();
    }
}
