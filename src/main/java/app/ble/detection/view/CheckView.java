/*
 * Activity view callback that receives a checked state to display.
 */
package app.ble.detection.view;

import com.torravel.foreign.base.callback.ActivityView;

public interface CheckView extends ActivityView {
  void setChecked(boolean checked);
}
