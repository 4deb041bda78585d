/*
 * Activity view callback that is asked to refresh what it displays.
 */
package app.ble.detection.view;

import com.torravel.foreign.base.callback.ActivityView;

public interface RefreshView extends ActivityView {
  void refresh();
}
