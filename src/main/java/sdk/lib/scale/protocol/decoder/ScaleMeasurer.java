/*
 * Only startMeasuring is called in the decoders shown, once for each packet the heart-rate decoder
 * accepts.
 */
package sdk.lib.scale.protocol.decoder;

/**
 * A measuring session over scan data: decoders start it when a scale's advertisement shows it is
 * measuring for this phone, and it ends on stop or a scan failure.
 */
public interface ScaleMeasurer {
    void startMeasuring();

    void stopMeasuring();

    void onScanFailed(String error, int code);
}
