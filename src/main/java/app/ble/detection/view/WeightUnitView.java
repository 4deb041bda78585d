package app.ble.detection.view;

import com.torravel.foreign.base.callback.ActivityView;
import com.torravel.foreign.system.model.WeightUnitModel;

import java.util.List;

/**
 * Receives the weight unit choices to display as one list.
 */
public interface WeightUnitView extends ActivityView {
  void showWeightUnits(List<WeightUnitModel> list);
}
