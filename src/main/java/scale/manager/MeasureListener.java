/*
 * Callback that receives a RangeConfig through onMeasured; MeasureManager holds the active one.
 */
package scale.manager;

import com.dravanex.scale.model.RangeConfig;

public interface MeasureListener {

    void onMeasured(RangeConfig config);
}
