/*
 * Activity view callback: show a measure report, or show that no device is available.
 */
package app.ble.detection.view;

import app.report.model.MeasureReport;
import com.torravel.foreign.base.callback.ActivityView;

public interface DeviceView extends ActivityView {
  void showDeviceInfo(MeasureReport report);

  void showNoDevice();
}
