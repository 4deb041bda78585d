/*
 * Builds a new DeviceInfoModel from a DeviceInfo by copying each field through the model's
 * setters, returning null for null input. The first group of fields is copied exactly as found,
 * nulls included. The later optional fields are copied only when present, so for those the model
 * keeps whatever value it had after construction whenever the source field is null.
 */
package app.measure.convert;

import com.torravel.foreign.base.convert.ModelConverter;
import com.torravel.foreign.measure.model.DeviceInfoModel;

import com.torravel.foreign.domain.measure.DeviceInfo;

public class DeviceInfoConverter extends ModelConverter<DeviceInfoModel, DeviceInfo> {
    @Override
    public DeviceInfoModel convert(DeviceInfo deviceInfo) {
        if (deviceInfo == null) {
            return null;
        }
        DeviceInfoModel deviceInfoModel = new DeviceInfoModel();
        deviceInfoModel.setScaleName(deviceInfo.getScaleName());
        deviceInfoModel.setInternalModel(deviceInfo.getInternalModel());
        deviceInfoModel.setModel(deviceInfo.getModel());
        deviceInfoModel.setLogo(deviceInfo.getLogo());
        deviceInfoModel.setLogoIco(deviceInfo.getLogoIco());
        deviceInfoModel.setCompanyName(deviceInfo.getCompanyName());
        deviceInfoModel.setBleProfileVersion(deviceInfo.getBleProfileVersion());
        // Method and the body-composition entries that follow it, down to body age, pass over
        // unchanged whatever their values, so the model mirrors the source for them.
        deviceInfoModel.setMethod(deviceInfo.getMethod());
        deviceInfoModel.setBodyShape(deviceInfo.getBodyShape());
        deviceInfoModel.setFatFreeWeight(deviceInfo.getFatFreeWeight());
        deviceInfoModel.setWeight(deviceInfo.getWeight());
        deviceInfoModel.setBmi(deviceInfo.getBmi());
        deviceInfoModel.setBodyfat(deviceInfo.getBodyfat());
        deviceInfoModel.setSubfat(deviceInfo.getSubfat());
        deviceInfoModel.setVisfat(deviceInfo.getVisfat());
        deviceInfoModel.setWater(deviceInfo.getWater());
        deviceInfoModel.setMuscle(deviceInfo.getMuscle());
        deviceInfoModel.setBone(deviceInfo.getBone());
        deviceInfoModel.setSinew(deviceInfo.getSinew());
        deviceInfoModel.setProtein(deviceInfo.getProtein());
        deviceInfoModel.setBmr(deviceInfo.getBmr());
        deviceInfoModel.setBodyage(deviceInfo.getBodyage());
        deviceInfoModel.setUpdatedStamp(deviceInfo.getUpdatedStamp());
        deviceInfoModel.setDeviceType(deviceInfo.getDeviceType());
        // From here on each field is null-checked first. A null source leaves the new model's
        // default in place rather than overwriting it.
        if (deviceInfo.getForceFlag() != null) {
            deviceInfoModel.setForceFlag(deviceInfo.getForceFlag());
        }
        if (deviceInfo.getScaleType() != null) {
            deviceInfoModel.setScaleType(deviceInfo.getScaleType());
        }
        if (deviceInfo.getCategory() != null) {
            deviceInfoModel.setCategory(deviceInfo.getCategory());
        }
        if (deviceInfo.getEnableFlag() != null) {
            deviceInfoModel.setEnableFlag(deviceInfo.getEnableFlag());
        }
        if (deviceInfo.getReportType() != null) {
            deviceInfoModel.setReportType(deviceInfo.getReportType());
        }
        if (deviceInfo.getDecoderType() != null) {
            deviceInfoModel.setDecoderType(deviceInfo.getDecoderType());
        }
        if (deviceInfo.getBrandName() != null) {
            deviceInfoModel.setBrandName(deviceInfo.getBrandName());
        }
        if (deviceInfo.getShareImage() != null) {
            deviceInfoModel.setShareImage(deviceInfo.getShareImage());
        }
        if (deviceInfo.getDeviceLogo() != null) {
            deviceInfoModel.setDeviceLogo(deviceInfo.getDeviceLogo());
        }
        if (deviceInfo.getStartPageUrl() != null) {
            deviceInfoModel.setStartPageUrl(deviceInfo.getStartPageUrl());
        }
        return deviceInfoModel;
    }
}
