/*
 * Activity view that adds no methods to ActivityView.
 */
package app.ble.detection.view;

import com.torravel.foreign.base.callback.ActivityView;

public interface EmptyView extends ActivityView {

}
