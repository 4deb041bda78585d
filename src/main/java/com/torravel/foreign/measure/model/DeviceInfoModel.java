/*
 * Describes what one scale model can measure and how it is labelled. Each composition field is an
 * int flag, and its has method is true only for exactly 1, so 0, 2 or -1 all read as not
 * supported. hasHeight and isSupportDeepReport read deviceType and reportType instead. The static
 * factories build infos when none is stored: create gives every composition flag to a scale and
 * none to a height meter, while the manual variants give weight, BMI and body fat only. Parcelling
 * goes through one Gson JSON string, so private and public fields travel together.
 */
package com.torravel.foreign.measure.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

/**
 * What a scale model shows: each indicator flag is 1 where the scale measures it. Comes from the
 * server's device model list (DeviceInfo) or from the factories below.
 */
public class DeviceInfoModel implements Parcelable {

    /** Device type of a height meter. */
    public static final int DEVICE_TYPE_HEIGHT = 3;

    private String scaleName;
    private String internalModel;
    private String model;
    /**
     * 3 marks a height meter for create and hasHeight. Any other value, including the default 0
     * that the two-argument create passes, counts as a scale.
     */
    private int deviceType;
    private int scaleType;
    private int method;
    private String logo;
    private String logoIco;
    private String companyName;
    private String brandName;
    private String shareImage;
    private String deviceLogo;
    private String startPageUrl;
    private int bleProfileVersion;
    private long updatedStamp;
    private int forceFlag;
    private int category;
    private int enableFlag;
    /**
     * Any positive value turns isSupportDeepReport on, so 1 and 2 give the same answer there.
     */
    private int reportType;
    private int decoderType;
    /**
     * weight and the flags below it are 0 or 1 switches, not readings; create sets all fourteen to
     * 1 for a scale.
     */
    private int weight;
    private int bmi;
    private int bodyfat;
    private int subfat;
    private int visfat;
    private int water;
    private int muscle;
    private int bone;
    private int sinew;
    private int protein;
    private int bmr;
    private int bodyage;
    private int bodyShape;
    private int fatFreeWeight;

    /** Segmental (eight-electrode) flags, 1 where the scale measures that part per limb. */
    public int mFatSegmental;
    public int mMuscleSegmental;
    public int mWaterSegmental;
    public int mProteinSegmental;
    public int mSkeletalMuscleSegmental;
    public int mFatFreeSegmental;
    public int mBoneSegmental;

    /**
     * Every flag starts 0 and every string null, so an info made here supports nothing. The
     * segmental fields have no factory that sets them; they change only by direct assignment or
     * through a parcel's JSON.
     */
    public DeviceInfoModel() {
    }

    public String getScaleName() {
        return scaleName;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    public String getInternalModel() {
        return internalModel;
    }

    public void setInternalModel(String internalModel) {
        this.internalModel = internalModel;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public int getScaleType() {
        return scaleType;
    }

    public void setScaleType(int scaleType) {
        this.scaleType = scaleType;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getLogoIco() {
        return logoIco;
    }

    public void setLogoIco(String logoIco) {
        this.logoIco = logoIco;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }

    public String getDeviceLogo() {
        return deviceLogo;
    }

    public void setDeviceLogo(String deviceLogo) {
        this.deviceLogo = deviceLogo;
    }

    public String getStartPageUrl() {
        return startPageUrl;
    }

    public void setStartPageUrl(String startPageUrl) {
        this.startPageUrl = startPageUrl;
    }

    public int getBleProfileVersion() {
        return bleProfileVersion;
    }

    public void setBleProfileVersion(int bleProfileVersion) {
        this.bleProfileVersion = bleProfileVersion;
    }

    public long getUpdatedStamp() {
        return updatedStamp;
    }

    public void setUpdatedStamp(long updatedStamp) {
        this.updatedStamp = updatedStamp;
    }

    public int getForceFlag() {
        return forceFlag;
    }

    public void setForceFlag(int forceFlag) {
        this.forceFlag = forceFlag;
    }

    public int getCategory() {
        return category;
    }

    public void setCategory(int category) {
        this.category = category;
    }

    public int getEnableFlag() {
        return enableFlag;
    }

    public void setEnableFlag(int enableFlag) {
        this.enableFlag = enableFlag;
    }

    public int getReportType() {
        return reportType;
    }

    public void setReportType(int reportType) {
        this.reportType = reportType;
    }

    public int getDecoderType() {
        return decoderType;
    }

    public void setDecoderType(int decoderType) {
        this.decoderType = decoderType;
    }

    /**
     * Returns the 0 or 1 flag, not a weight value; hasWeight gives the boolean reading of it.
     */
    public int getWeight() {
        return weight;
    }

    public void setWeight(int weight) {
        this.weight = weight;
    }

    public int getBmi() {
        return bmi;
    }

    public void setBmi(int bmi) {
        this.bmi = bmi;
    }

    public int getBodyfat() {
        return bodyfat;
    }

    public void setBodyfat(int bodyfat) {
        this.bodyfat = bodyfat;
    }

    public int getSubfat() {
        return subfat;
    }

    public void setSubfat(int subfat) {
        this.subfat = subfat;
    }

    public int getVisfat() {
        return visfat;
    }

    public void setVisfat(int visfat) {
        this.visfat = visfat;
    }

    public int getWater() {
        return water;
    }

    public void setWater(int water) {
        this.water = water;
    }

    public int getMuscle() {
        return muscle;
    }

    public void setMuscle(int muscle) {
        this.muscle = muscle;
    }

    public int getBone() {
        return bone;
    }

    public void setBone(int bone) {
        this.bone = bone;
    }

    public int getSinew() {
        return sinew;
    }

    public void setSinew(int sinew) {
        this.sinew = sinew;
    }

    public int getProtein() {
        return protein;
    }

    public void setProtein(int protein) {
        this.protein = protein;
    }

    public int getBmr() {
        return bmr;
    }

    public void setBmr(int bmr) {
        this.bmr = bmr;
    }

    public int getBodyage() {
        return bodyage;
    }

    public void setBodyage(int bodyage) {
        this.bodyage = bodyage;
    }

    public int getBodyShape() {
        return bodyShape;
    }

    public void setBodyShape(int bodyShape) {
        this.bodyShape = bodyShape;
    }

    public int getFatFreeWeight() {
        return fatFreeWeight;
    }

    public void setFatFreeWeight(int fatFreeWeight) {
        this.fatFreeWeight = fatFreeWeight;
    }

    /**
     * Compares with 1 exactly, as every has method below does, so a flag stored as 2 counts as
     * absent.
     */
    public boolean hasWeight() {
        return weight == 1;
    }

    public boolean hasBmi() {
        return bmi == 1;
    }

    public boolean hasBodyfat() {
        return bodyfat == 1;
    }

    public boolean hasSubfat() {
        return subfat == 1;
    }

    public boolean hasVisfat() {
        return visfat == 1;
    }

    public boolean hasWater() {
        return water == 1;
    }

    public boolean hasMuscle() {
        return muscle == 1;
    }

    public boolean hasBone() {
        return bone == 1;
    }

    /**
     * Reads the sinew flag, the only flag not named after what its method reports.
     */
    public boolean hasSkeletalMuscle() {
        return sinew == 1;
    }

    public boolean hasProtein() {
        return protein == 1;
    }

    public boolean hasBmr() {
        return bmr == 1;
    }

    public boolean hasBodyAge() {
        return bodyage == 1;
    }

    public boolean hasBodyShape() {
        return bodyShape == 1;
    }

    /**
     * Reads fatFreeWeight.
     */
    public boolean hasFfm() {
        return fatFreeWeight == 1;
    }

    /** The scale's model has a deep report (report type above 0). */
    public boolean isSupportDeepReport() {
        return reportType > 0;
    }

    /** A height meter measures height. */
    public boolean hasHeight() {
        // Only the device type counts here: there is no height flag, and create leaves every
        // composition flag 0 for this type.
        return deviceType == DEVICE_TYPE_HEIGHT;
    }

    /** A scale of this name and model that measures the usual body composition. */
    public static DeviceInfoModel create(String scaleName, String internalModel) {
        // Passes device type 0, so the result is a scale info with all fourteen composition flags
        // set.
        return create(scaleName, internalModel, 0);
    }

    /**
     * Sets the two names and the type, then for every type but 3 sets the fourteen composition
     * flags to 1. reportType, the segmental flags and the other strings keep their defaults, so
     * isSupportDeepReport is false. Example: create("A", "B", 3) has hasHeight true and every
     * composition has method false, while create("A", "B", 1) has all fourteen true and hasHeight
     * false.
     */
    public static DeviceInfoModel create(String scaleName, String internalModel, int deviceType) {
        DeviceInfoModel info = new DeviceInfoModel();
        info.scaleName = scaleName;
        info.internalModel = internalModel;
        info.deviceType = deviceType;
        if (deviceType != DEVICE_TYPE_HEIGHT) {
            info.weight = 1;
            info.bmi = 1;
            info.bodyfat = 1;
            info.subfat = 1;
            info.visfat = 1;
            info.water = 1;
            info.muscle = 1;
            info.bone = 1;
            info.sinew = 1;
            info.protein = 1;
            info.bmr = 1;
            info.bodyage = 1;
            info.bodyShape = 1;
            info.fatFreeWeight = 1;
        }
        return info;
    }

    /** Used for a measurement whose scale is not among the stored device infos. */
    public static DeviceInfoModel createDefault(String scaleName, String internalModel) {
        // Same as create with type 0, so an unknown scale's info claims every composition item.
        return create(scaleName, internalModel);
    }

    /** A weight typed in by hand, with body fat where given: weight, BMI and body fat. */
    public static DeviceInfoModel createManualInput(String scaleName, String internalModel) {
        // deviceType and the other eleven composition flags stay 0, so hasSubfat, hasWater, the
        // rest of those and hasHeight are all false.
        DeviceInfoModel info = new DeviceInfoModel();
        info.scaleName = scaleName;
        info.internalModel = internalModel;
        info.weight = 1;
        info.bmi = 1;
        info.bodyfat = 1;
        return info;
    }

    /** A measurement of method 1 (entered by hand): weight, BMI and body fat, as for manual input. */
    public static DeviceInfoModel createForMethod(String scaleName, String internalModel) {
        // Returns a fresh createManualInput result; the two differ in name only.
        return createManualInput(scaleName, internalModel);
    }

    // Parcelled as its JSON, so every field travels with a scanned device.
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A new Gson per call writes every non-transient field by its Java name. A null string
        // field is left out of the JSON and reads back as null.
        dest.writeString(new Gson().toJson(this));
    }

    @Override
    public int describeContents() {
        // 0 because only one string is written, with no file descriptor.
        return 0;
    }

    public static final Creator<DeviceInfoModel> CREATOR = new Creator<DeviceInfoModel>() {
        @Override
        public DeviceInfoModel createFromParcel(Parcel source) {
            // Reads the single string written above. Gson starts from the no-arg constructor, so a
            // field missing from the JSON keeps 0 or null.
            return new Gson().fromJson(source.readString(), DeviceInfoModel.class);
        }

        @Override
        public DeviceInfoModel[] newArray(int size) {
            return new DeviceInfoModel[size];
        }
    };
}
