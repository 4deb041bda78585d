/*
 * Callbacks driven by DevicePresenter: showDevice for a device that was not bound automatically,
 * then bind success or failure.
 */
package app.device.view;

import com.torravel.foreign.base.callback.ActivityView;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;

public interface DeviceView extends ActivityView{
    void showDevice(TorraVelDeviceModel device);
    void onBindSuccess();
    void onBindFailed();
}
