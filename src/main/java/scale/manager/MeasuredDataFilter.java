/*
 * Hook that takes a ScaleMeasuredBean and returns a bean in its place; DataFilterManager holds the
 * active one.
 */
package scale.manager;

import com.dravanex.scale.model.ScaleMeasuredBean;

public interface MeasuredDataFilter {

    ScaleMeasuredBean filter(ScaleMeasuredBean measuredBean);
}
