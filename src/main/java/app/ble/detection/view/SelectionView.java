/*
 * Activity view callback that is handed a list of name/value options to show.
 */
package app.ble.detection.view;

import com.torravel.foreign.base.callback.ActivityView;
import com.torravel.foreign.system.model.NameValue;

import java.util.List;

public interface SelectionView extends ActivityView {
  void showSelection(List<NameValue> options);
}
