/*
 * Activity view callback that is handed a list of TimeOfDay entries to show.
 */
package app.ble.detection.view;

import com.torravel.foreign.base.callback.ActivityView;
import com.torravel.foreign.system.model.TimeOfDay;

import java.util.List;

public interface ClockView extends ActivityView {
  void showClocks(List<TimeOfDay> list);
}
