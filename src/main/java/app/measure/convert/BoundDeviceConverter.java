/*
 * Copies a device record into a new TorraVelDeviceModel, one field at a time, for use in the model
 * layer.
 */
package app.measure.convert;

import com.torravel.foreign.base.convert.ModelConverter;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;

import com.torravel.foreign.domain.measure.TorraVelDevice;

/**
 * Copies a TorraVelDevice into a new TorraVelDeviceModel. Null input gives null output, and model
 * fields not assigned here keep their defaults.
 */
public class BoundDeviceConverter extends ModelConverter<TorraVelDeviceModel, TorraVelDevice> {

    @Override
    public TorraVelDeviceModel convert(TorraVelDevice weightDeviceInfo) {
        if (weightDeviceInfo == null) {
            return null;
        }

        TorraVelDeviceModel weightDeviceInfoModel = new TorraVelDeviceModel();
        weightDeviceInfoModel.id = weightDeviceInfo.getId();
        weightDeviceInfoModel.mac = weightDeviceInfo.getMac();
        weightDeviceInfoModel.scaleName = weightDeviceInfo.getScaleName();
        weightDeviceInfoModel.internalModel = weightDeviceInfo.getInternalModel();
        weightDeviceInfoModel.deviceType = weightDeviceInfo.getDeviceType();
        // The source getter is named getUseId; its value becomes the model's userId.
        weightDeviceInfoModel.userId = weightDeviceInfo.getUseId();
        weightDeviceInfoModel.uploadStatus = weightDeviceInfo.getUploadStatus();
        weightDeviceInfoModel.scaleType = weightDeviceInfo.getScaleType();

        // bindState and wifiName complete the copy. Any field that should reach the model needs
        // its own line here.
        weightDeviceInfoModel.bindState = weightDeviceInfo.getBindState();
        weightDeviceInfoModel.wifiName = weightDeviceInfo.getWifiName();
        return weightDeviceInfoModel;
    }
}
