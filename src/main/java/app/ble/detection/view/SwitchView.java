/*
 * Activity view callback that receives an on/off state to display.
 */
package app.ble.detection.view;

import com.torravel.foreign.base.callback.ActivityView;

public interface SwitchView extends ActivityView {
  void setSwitchOn(boolean on);
}
