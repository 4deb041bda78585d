/*
 * Builds one DeviceInfo from one device-model JSON object, overriding the per-object parse of
 * BaseJsonParser, whose parseArray DeviceInfoRepository calls. Keys read without a has() check are
 * required: Gson returns null for an absent key, so the next getAs call throws and the object is
 * not built. Keys read after has() are optional and leave their setter uncalled when missing.
 */
package device.parse;

import com.google.gson.JsonObject;

import app.config2.json.BaseJsonParser;
import com.torravel.foreign.domain.measure.DeviceInfo;

/**
 * 处理{@link DeviceInfo}{@link JsonObject} 之间的转化逻辑
 */

public class DeviceInfoJsonParser extends BaseJsonParser<DeviceInfo> {
    @Override
    public DeviceInfo parse(JsonObject json) {
        DeviceInfo deviceInfo = new DeviceInfo();
        deviceInfo.setScaleName(json.get("scale_name").getAsString());
        deviceInfo.setInternalModel(json.get("internal_model").getAsString());

        // brand_info itself is required, along with its logo, logo_ico and company_name;
        // start_page_url, brand_name and share_image are optional and are also read from here
        // rather than from the top level.
        JsonObject brandInfo = json.getAsJsonObject("brand_info");
        deviceInfo.setLogo(brandInfo.get("logo").getAsString());
        deviceInfo.setLogoIco(brandInfo.get("logo_ico").getAsString());
        deviceInfo.setCompanyName(brandInfo.get("company_name").getAsString());
        if (brandInfo.has("brand_name"))
            deviceInfo.setBrandName(brandInfo.get("brand_name").getAsString());
        if (brandInfo.has("share_image"))
            deviceInfo.setShareImage(brandInfo.get("share_image").getAsString());

        // An empty string becomes 0; otherwise Gson parses the value as an int, e.g. "3" gives 3.
        if (!json.get("ble_profile_version").getAsString().equals("")) {
            deviceInfo.setBleProfileVersion(json.get("ble_profile_version").getAsInt());
        } else {
            deviceInfo.setBleProfileVersion(0);
        }
        deviceInfo.setModel(json.get("model").getAsString());
        // Same rule as the profile version: "" gives 0 and "2" gives 2, while any non-numeric text
        // throws NumberFormatException.
        String methodString = json.get("method").getAsString();
        if (methodString.length() == 0) {
            deviceInfo.setMethod(0);
        } else {
            deviceInfo.setMethod(Integer.parseInt(methodString));
        }
        deviceInfo.setBodyShape(json.get("body_shape").getAsInt());
        deviceInfo.setFatFreeWeight(json.get("fat_free_weight").getAsInt());
        // The override runs after the server value is set, so this one model always ends with
        // fat-free weight 1 whatever the JSON says.
        if (deviceInfo.getInternalModel().equals("Yolanda-CS10C")) {
            deviceInfo.setFatFreeWeight(1);
        }
        deviceInfo.setWeight(json.get("weight").getAsInt());
        deviceInfo.setBmi(json.get("bmi").getAsInt());
        deviceInfo.setBodyfat(json.get("bodyfat").getAsInt());
        deviceInfo.setSubfat(json.get("subfat").getAsInt());
        deviceInfo.setVisfat(json.get("visfat").getAsInt());
        deviceInfo.setWater(json.get("water").getAsInt());
        deviceInfo.setMuscle(json.get("muscle").getAsInt());
        deviceInfo.setBone(json.get("bone").getAsInt());
        deviceInfo.setSinew(json.get("sinew").getAsInt());
        deviceInfo.setProtein(json.get("protein").getAsInt());
        deviceInfo.setBmr(json.get("bmr").getAsInt());
        deviceInfo.setBodyage(json.get("bodyage").getAsInt());

        // Read as a long; DeviceInfoRepository.uploadBinds sends this stamp back to the server for
        // each bound model.
        deviceInfo.setUpdatedStamp(json.get("updated_stamp").getAsLong());

        deviceInfo.setDeviceType(json.get("device_type").getAsInt());
        if (json.has("force_flag")) {
            deviceInfo.setForceFlag(json.get("force_flag").getAsInt());
        }

        if (json.has("scale_type")) {
            deviceInfo.setScaleType(json.get("scale_type").getAsInt());
        }

        if (json.has("category")) {
            deviceInfo.setCategory(json.get("category").getAsInt());
        }

        if (json.has("device_logo")) {
            deviceInfo.setDeviceLogo(json.get("device_logo").getAsString());
        }

        if (brandInfo.has("start_page_url")) {
            deviceInfo.setStartPageUrl(brandInfo.get("start_page_url").getAsString());
        }

        if (json.has("enable_flag")) {
            deviceInfo.setEnableFlag(json.get("enable_flag").getAsInt());
        }
        if (json.has("report_type")) {
            deviceInfo.setReportType(json.get("report_type").getAsInt());
        }
        return deviceInfo;
    }
}
