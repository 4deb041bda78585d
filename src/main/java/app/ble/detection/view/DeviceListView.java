/*
 * Activity view callback that is given either a whole list of device models or a single device
 * model to show.
 */
package app.ble.detection.view;

import com.torravel.foreign.base.callback.ActivityView;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;

import java.util.List;

public interface DeviceListView extends ActivityView {
  void showDevices(List<TorraVelDeviceModel> deviceModelList);

  void showDevice(TorraVelDeviceModel deviceModel);
}
