/*
 * Adds raw byte delivery on top of scan and measure callbacks.
 */
package scale.protocol;

public interface RawDataListener extends ScanListener {
    void onRawData(byte[] data);
}
