/*
 * Receives measurement values to encode and notification frames to decode.
 */
package scale.decoder;

import java.util.UUID;

public interface WeightListener {

    void onMeasurement(UUID mac, double weight, int isStabilized, double remainingPower, int unit);

    void onNotify2(UUID mac, byte[] data);
}
