/*
 * Adds a scan-data hook to BaseScaleHandler. It stays abstract, since onNotify is still undefined.
 */
package scale.protocol;

import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

public abstract class ScaleResultHandler extends BaseScaleHandler {

    public ScaleResultHandler(BleScale scale, BleUser user, MeasureListener measureListener) {
        super(scale, user, measureListener);
    }

    /**
     * Does nothing by default; subclasses override it to parse scan bytes.
     */
    public void handleScanData(byte[] data, ScanResult result) {
        // default: no-op
    }
}
