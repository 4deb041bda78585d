/*
 * Callbacks for a weight range, state changes and one or more measured results.
 */
package scale.protocol;

import com.dravanex.scale.model.ScaleMeasuredBean;

import java.util.List;

public interface MeasureListener {
    void onWeightRange(double min, double max);
    void onStateChanged(int state);
    void onMeasured(ScaleMeasuredBean scaleMeasuredBean);
    void onMeasuredList(List<ScaleMeasuredBean> list);
}
