/*
 * Starts work against one scale for one user, then stops it.
 */
package scale.protocol;

import android.content.Context;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

public interface ScaleConnector {

    void start(Context context, BleScale scale, BleUser user);

    void stop();
}
