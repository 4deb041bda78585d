/*
 * A decoder notifies this listener when a measurement starts, its state changes, a result is
 * ready, the user changes or it fails with a message.
 */
package app.height.decoder;

import com.dravanex.qnheightdecoder.model.HeightMeasureResult;
import com.dravanex.qnheightdecoder.model.HeightUser;

public interface HeightDecodeCallback {

    void onMeasureStart();

    void onStatusChanged(int state);

    void onMeasureSuccess(HeightMeasureResult result);

    void onUserChanged(HeightUser user);

    void onMeasureFailed(String message);

}
