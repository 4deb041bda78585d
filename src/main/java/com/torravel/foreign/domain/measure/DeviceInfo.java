/*
 * Describes one scale model as a mutable bean: branding strings, one int per body metric, and
 * several boxed settings that may be null. The no-arg and id-only constructors leave ints at 0 and
 * boxed and string fields null, while the full constructor takes all thirty-five values in
 * declaration order. Accessors copy values in and out with no checks, and two of them use names
 * that differ from their fields.
 */
package com.torravel.foreign.domain.measure;

/** What a scale model measures and how it is branded, from the server's device model list; table DEVICE_INFO. */
public class DeviceInfo {

    /**
     * Boxed, so it is null until set, unlike the primitive ints below that start at 0.
     */
    private Long id;
    private String scaleName;
    /**
     * Reached through getInternalModel and setInternalModel, whose capital M differs from this
     * lower-case field name.
     */
    private String internalmodel;
    private String model;
    private String logo;
    private String logoIco;
    private String companyName;
    private String brandName;
    private String shareImage;
    /**
     * bleProfileVersion, method and bodyShape are plain ints that start at 0; nothing here limits
     * their range.
     */
    private int bleProfileVersion;
    private int method;
    private int bodyShape;
    /**
     * From fatFreeWeight to bodyage there is one int per metric, each 0 unless set. The class
     * gives them no meaning beyond the stored number, and their order here is the order the full
     * constructor expects.
     */
    private int fatFreeWeight;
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
    /**
     * The only long besides id, so it cannot take an int argument by mistake in the full
     * constructor; it starts at 0.
     */
    private long updatedStamp;
    /**
     * Snake-case field reached through getDeviceType and setDeviceType; there is no accessor
     * spelled with the underscore.
     */
    private int device_type;
    /**
     * From forceFlag on, the numeric fields are boxed Integer. Each is null until set, and a
     * caller that unboxes one without a null check gets a NullPointerException.
     */
    private Integer forceFlag;
    private Integer scaleType;
    private Integer category;
    /**
     * deviceLogo and startPageUrl are plain Strings stored as given and null until set; nothing
     * here checks their form or ties them to logo and logoIco.
     */
    private String deviceLogo;
    private String startPageUrl;
    private Integer enableFlag;
    private Integer reportType;
    private Integer decoderType;

    public DeviceInfo() {
    }

    public DeviceInfo(Long id) {
        this.id = id;
    }

    /**
     * Thirty-five arguments in field order, with long runs of String (scaleName through
     * shareImage) and of int (bleProfileVersion through bodyage), so a misplaced argument of the
     * same type compiles and lands in the wrong field.
     */
    public DeviceInfo(Long id, String scaleName, String internalmodel, String model, String logo, String logoIco, String companyName, String brandName, String shareImage, int bleProfileVersion, int method, int bodyShape, int fatFreeWeight, int weight, int bmi, int bodyfat, int subfat, int visfat, int water, int muscle, int bone, int sinew, int protein, int bmr, int bodyage, long updatedStamp, int device_type, Integer forceFlag, Integer scaleType, Integer category, String deviceLogo, String startPageUrl, Integer enableFlag, Integer reportType, Integer decoderType) {
        this.id = id;
        this.scaleName = scaleName;
        this.internalmodel = internalmodel;
        this.model = model;
        this.logo = logo;
        this.logoIco = logoIco;
        this.companyName = companyName;
        this.brandName = brandName;
        this.shareImage = shareImage;
        this.bleProfileVersion = bleProfileVersion;
        this.method = method;
        this.bodyShape = bodyShape;
        this.fatFreeWeight = fatFreeWeight;
        this.weight = weight;
        this.bmi = bmi;
        this.bodyfat = bodyfat;
        this.subfat = subfat;
        this.visfat = visfat;
        this.water = water;
        this.muscle = muscle;
        this.bone = bone;
        this.sinew = sinew;
        this.protein = protein;
        this.bmr = bmr;
        this.bodyage = bodyage;
        this.updatedStamp = updatedStamp;
        this.device_type = device_type;
        this.forceFlag = forceFlag;
        this.scaleType = scaleType;
        this.category = category;
        this.deviceLogo = deviceLogo;
        this.startPageUrl = startPageUrl;
        this.enableFlag = enableFlag;
        this.reportType = reportType;
        this.decoderType = decoderType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getScaleName() {
        return scaleName;
    }

    public void setScaleName(String scaleName) {
        this.scaleName = scaleName;
    }

    public String getInternalModel() {
        return internalmodel;
    }

    public void setInternalModel(String internalmodel) {
        this.internalmodel = internalmodel;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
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

    public int getBleProfileVersion() {
        return bleProfileVersion;
    }

    public void setBleProfileVersion(int bleProfileVersion) {
        this.bleProfileVersion = bleProfileVersion;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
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

    public long getUpdatedStamp() {
        return updatedStamp;
    }

    public void setUpdatedStamp(long updatedStamp) {
        this.updatedStamp = updatedStamp;
    }

    /**
     * Returns device_type; the accessor name drops the underscore.
     */
    public int getDeviceType() {
        return device_type;
    }

    public void setDeviceType(int device_type) {
        this.device_type = device_type;
    }

    public Integer getForceFlag() {
        return forceFlag;
    }

    public void setForceFlag(Integer forceFlag) {
        this.forceFlag = forceFlag;
    }

    public Integer getScaleType() {
        return scaleType;
    }

    public void setScaleType(Integer scaleType) {
        this.scaleType = scaleType;
    }

    public Integer getCategory() {
        return category;
    }

    public void setCategory(Integer category) {
        this.category = category;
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

    public Integer getEnableFlag() {
        return enableFlag;
    }

    public void setEnableFlag(Integer enableFlag) {
        this.enableFlag = enableFlag;
    }

    public Integer getReportType() {
        return reportType;
    }

    public void setReportType(Integer reportType) {
        this.reportType = reportType;
    }

    public Integer getDecoderType() {
        return decoderType;
    }

    public void setDecoderType(Integer decoderType) {
        this.decoderType = decoderType;
    }
}
