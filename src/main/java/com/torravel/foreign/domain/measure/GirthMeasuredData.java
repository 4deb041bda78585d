/*
 * Keeps one girth measurement as a mutable bean. Each body site has a float value and an int unit,
 * some sites add a boxed right-side pair, and device, time and status fields sit around them. The
 * no-arg and id-only constructors leave primitive fields at 0 and boxed or string fields null,
 * while the full constructor sets all thirty-five in declaration order. Accessors pass values
 * through with no conversion or checks.
 */
package com.torravel.foreign.domain.measure;

/** One girth-tape measurement; table GIRTH_MEASURED_DATA. */
public class GirthMeasuredData {

    /**
     * Boxed, so null until set; girthId below is a separate primitive long that reads 0.
     */
    private Long id;
    private long girthId;
    private long userId;
    private String scaleName;
    private String internalModel;
    private String mac;
    /**
     * timeStamp is a number and timeZone a separate free-form String; nothing here combines or
     * checks the two.
     */
    private long timeStamp;
    private String timeZone;
    /**
     * Each site is stored as a value followed by its unit. The unit is a bare int and nothing here
     * converts units, so a value must always be read together with its own unit.
     */
    private float shoulderValue;
    private int shoulderUnit;
    private float armValue;
    private int armUnit;
    /**
     * Boxed Float and Integer, unlike the primitive left-side pair: they stay null until set, so a
     * missing right-side reading is null rather than 0, and callers must check for null before
     * unboxing.
     */
    private Float rightArmValue;
    private Integer rightArmUnit;
    private float chestValue;
    private int chestUnit;
    private float waistValue;
    private int waistUnit;
    private float hipValue;
    private int hipUnit;
    private float thighValue;
    private int thighUnit;
    /**
     * Same boxed pattern as the right arm; null here means the value was never set, not 0.
     */
    private Float rightThighValue;
    private Integer rightThighUnit;
    private float calfValue;
    private int calfUnit;
    private Float rightCalfValue;
    private Integer rightCalfUnit;
    /**
     * Boxed, and it has no unit field. It is stored as given and never computed here from
     * waistValue and hipValue.
     */
    private Float whrValue;
    /**
     * statusType through syncStatus are plain ints that read 0 until set; nothing here checks
     * their range.
     */
    private int statusType;
    private int onlineType;
    private int dataType;
    private int girthType;
    private int size;
    private int syncStatus;

    public GirthMeasuredData() {
    }

    public GirthMeasuredData(Long id) {
        this.id = id;
    }

    /**
     * Thirty-five arguments in field order. Float and int pairs repeat for each site, with boxed
     * pairs at the right-side sites, so swapping two sites of the same type compiles silently, and
     * passing null into a primitive slot fails at the call with a NullPointerException.
     */
    public GirthMeasuredData(Long id, long girthId, long userId, String scaleName, String internalModel, String mac, long timeStamp, String timeZone, float shoulderValue, int shoulderUnit, float armValue, int armUnit, Float rightArmValue, Integer rightArmUnit, float chestValue, int chestUnit, float waistValue, int waistUnit, float hipValue, int hipUnit, float thighValue, int thighUnit, Float rightThighValue, Integer rightThighUnit, float calfValue, int calfUnit, Float rightCalfValue, Integer rightCalfUnit, Float whrValue, int statusType, int onlineType, int dataType, int girthType, int size, int syncStatus) {
        this.id = id;
        this.girthId = girthId;
        this.userId = userId;
        this.scaleName = scaleName;
        this.internalModel = internalModel;
        this.mac = mac;
        this.timeStamp = timeStamp;
        this.timeZone = timeZone;
        this.shoulderValue = shoulderValue;
        this.shoulderUnit = shoulderUnit;
        this.armValue = armValue;
        this.armUnit = armUnit;
        this.rightArmValue = rightArmValue;
        this.rightArmUnit = rightArmUnit;
        this.chestValue = chestValue;
        this.chestUnit = chestUnit;
        this.waistValue = waistValue;
        this.waistUnit = waistUnit;
        this.hipValue = hipValue;
        this.hipUnit = hipUnit;
        this.thighValue = thighValue;
        this.thighUnit = thighUnit;
        this.rightThighValue = rightThighValue;
        this.rightThighUnit = rightThighUnit;
        this.calfValue = calfValue;
        this.calfUnit = calfUnit;
        this.rightCalfValue = rightCalfValue;
        this.rightCalfUnit = rightCalfUnit;
        this.whrValue = whrValue;
        this.statusType = statusType;
        this.onlineType = onlineType;
        this.dataType = dataType;
        this.girthType = girthType;
        this.size = size;
        this.syncStatus = syncStatus;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getGirthId() {
        return girthId;
    }

    public void setGirthId(long girthId) {
        this.girthId = girthId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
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

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public float getShoulderValue() {
        return shoulderValue;
    }

    public void setShoulderValue(float shoulderValue) {
        this.shoulderValue = shoulderValue;
    }

    public int getShoulderUnit() {
        return shoulderUnit;
    }

    public void setShoulderUnit(int shoulderUnit) {
        this.shoulderUnit = shoulderUnit;
    }

    public float getArmValue() {
        return armValue;
    }

    public void setArmValue(float armValue) {
        this.armValue = armValue;
    }

    public int getArmUnit() {
        return armUnit;
    }

    public void setArmUnit(int armUnit) {
        this.armUnit = armUnit;
    }

    /**
     * May return null; unboxing it into a float throws NullPointerException.
     */
    public Float getRightArmValue() {
        return rightArmValue;
    }

    public void setRightArmValue(Float rightArmValue) {
        this.rightArmValue = rightArmValue;
    }

    public Integer getRightArmUnit() {
        return rightArmUnit;
    }

    public void setRightArmUnit(Integer rightArmUnit) {
        this.rightArmUnit = rightArmUnit;
    }

    public float getChestValue() {
        return chestValue;
    }

    public void setChestValue(float chestValue) {
        this.chestValue = chestValue;
    }

    public int getChestUnit() {
        return chestUnit;
    }

    public void setChestUnit(int chestUnit) {
        this.chestUnit = chestUnit;
    }

    public float getWaistValue() {
        return waistValue;
    }

    public void setWaistValue(float waistValue) {
        this.waistValue = waistValue;
    }

    public int getWaistUnit() {
        return waistUnit;
    }

    public void setWaistUnit(int waistUnit) {
        this.waistUnit = waistUnit;
    }

    public float getHipValue() {
        return hipValue;
    }

    public void setHipValue(float hipValue) {
        this.hipValue = hipValue;
    }

    public int getHipUnit() {
        return hipUnit;
    }

    public void setHipUnit(int hipUnit) {
        this.hipUnit = hipUnit;
    }

    public float getThighValue() {
        return thighValue;
    }

    public void setThighValue(float thighValue) {
        this.thighValue = thighValue;
    }

    public int getThighUnit() {
        return thighUnit;
    }

    public void setThighUnit(int thighUnit) {
        this.thighUnit = thighUnit;
    }

    public Float getRightThighValue() {
        return rightThighValue;
    }

    public void setRightThighValue(Float rightThighValue) {
        this.rightThighValue = rightThighValue;
    }

    public Integer getRightThighUnit() {
        return rightThighUnit;
    }

    public void setRightThighUnit(Integer rightThighUnit) {
        this.rightThighUnit = rightThighUnit;
    }

    public float getCalfValue() {
        return calfValue;
    }

    public void setCalfValue(float calfValue) {
        this.calfValue = calfValue;
    }

    public int getCalfUnit() {
        return calfUnit;
    }

    public void setCalfUnit(int calfUnit) {
        this.calfUnit = calfUnit;
    }

    public Float getRightCalfValue() {
        return rightCalfValue;
    }

    public void setRightCalfValue(Float rightCalfValue) {
        this.rightCalfValue = rightCalfValue;
    }

    public Integer getRightCalfUnit() {
        return rightCalfUnit;
    }

    public void setRightCalfUnit(Integer rightCalfUnit) {
        this.rightCalfUnit = rightCalfUnit;
    }

    /**
     * May return null, since whrValue is boxed and nothing here fills it in.
     */
    public Float getWhrValue() {
        return whrValue;
    }

    public void setWhrValue(Float whrValue) {
        this.whrValue = whrValue;
    }

    public int getStatusType() {
        return statusType;
    }

    public void setStatusType(int statusType) {
        this.statusType = statusType;
    }

    public int getOnlineType() {
        return onlineType;
    }

    public void setOnlineType(int onlineType) {
        this.onlineType = onlineType;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
    }

    public int getGirthType() {
        return girthType;
    }

    public void setGirthType(int girthType) {
        this.girthType = girthType;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public int getSyncStatus() {
        return syncStatus;
    }

    /**
     * No check; any int is stored as given.
     */
    public void setSyncStatus(int syncStatus) {
        this.syncStatus = syncStatus;
    }
}
