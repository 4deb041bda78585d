package app.measure.convert;

import com.torravel.foreign.base.convert.ModelConverter;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;

import app.core.entity.BoundDevice;

/**
 * Copies a BoundDevice into a new TorraVelDeviceModel. Null input gives null output, and model
 * fields not assigned here keep their defaults.
 */
public class BoundDeviceConverter extends ModelConverter<TorraVelDeviceModel, BoundDevice> {

    @Override
    public TorraVelDeviceModel convert(BoundDevice weightDeviceInfo) {
        if (weightDeviceInfo == null) {
            return null;
        }

        TorraVelDeviceModel weightDeviceInfoModel = new TorraVelDeviceModel();
        weightDeviceInfoModel.t3 = weightDeviceInfo.i();
        weightDeviceInfoModel.r3 = weightDeviceInfo.h();
        weightDeviceInfoModel.s3 = weightDeviceInfo.e();
        weightDeviceInfoModel.p3 = weightDeviceInfo.g();
        weightDeviceInfoModel.u3 = weightDeviceInfo.a();
        weightDeviceInfoModel.q3 = weightDeviceInfo.b();
        weightDeviceInfoModel.v3 = weightDeviceInfo.k();
        weightDeviceInfoModel.w3 = weightDeviceInfo.getScaleType();

        weightDeviceInfoModel.D3 = weightDeviceInfo.l();
        weightDeviceInfoModel.C3 = weightDeviceInfo.m();
        return weightDeviceInfoModel;
    }
}
