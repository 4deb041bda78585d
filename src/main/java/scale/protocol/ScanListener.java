/*
 * Adds scan results and scan-based weight readings; implementers also need MeasureListener's four
 * callbacks.
 */
package scale.protocol;

import com.dravanex.qnble.scanner.ScanResult;

public interface ScanListener extends MeasureListener {
    void onScanResult(ScanResult scanResult);
    void onScanMeasured(boolean isStabilized, boolean isHeartbeat, boolean isImpendence, double weightKg, int weightLb, boolean needAdjust, ScanResult scanResult, double fat);
}
