/*
 * Keeps one body-composition measurement as a mutable bean that is also a Gson model: each
 * @SerializedName gives the JSON key Gson reads and writes for that field. Whole-body values come
 * first, then per-segment body fat, sinew and resistance values for arms, legs and trunk, all
 * boxed so they can be absent. The no-arg constructor leaves primitives at 0 and boxed fields
 * null, which is also what Gson leaves for keys missing from the JSON. The full constructor sets
 * all sixty-one fields in declaration order.
 */
package com.torravel.foreign.domain.measure;

import com.google.gson.annotations.SerializedName;

/** One body-composition measurement of a user; table MEASURED_DATA, JSON names as the server's measurements. */
public class MeasuredData {

    private Long id;
    private Long serverId;
    /**
     * The JSON key b_user_id differs from the field name. The annotation pins the key, so renaming
     * the field leaves JSON untouched, while changing the annotation stops this field from
     * matching the server's key.
     */
    @SerializedName("b_user_id")
    private long userId;
    @SerializedName("scale_name")
    private String scaleName;
    @SerializedName("internal_model")
    private String internalModel;
    /**
     * A primitive float: a missing or JSON-null weight key leaves it at 0, because Gson does not
     * write null into primitive fields.
     */
    @SerializedName("weight")
    private float weight;
    @SerializedName("bodyfat")
    private float bodyfat;
    @SerializedName("subfat")
    private float subfat;
    /**
     * visfat, and bodyage below, are ints while the metrics around them are floats; a JSON number
     * with a fraction for an int field makes Gson throw instead of rounding.
     */
    @SerializedName("visfat")
    private int visfat;
    /**
     * water is a boxed Float, unlike the primitive metrics around it, so a missing or null water
     * key leaves it null rather than 0.
     */
    @SerializedName("water")
    private Float water;
    @SerializedName("bmr")
    private float bmr;
    @SerializedName("bodyage")
    private int bodyage;
    @SerializedName("muscle")
    private float muscle;
    @SerializedName("bmi")
    private float bmi;
    @SerializedName("bone")
    private float bone;
    /**
     * Boxed like water, so score is null when the key is absent; callers must check before
     * unboxing.
     */
    @SerializedName("score")
    private Float score;
    @SerializedName("gender")
    private int gender;
    /**
     * Kept as the String received; nothing here parses it or checks its format.
     */
    @SerializedName("birthday")
    private String birthday;
    /**
     * height is an int, while stature further down is a separate Float under its own key; nothing
     * here relates the two.
     */
    @SerializedName("height")
    private int height;
    /**
     * The field userType holds the JSON key person_type, while personType below holds sport_flag.
     * Java names and keys cross here, so match server fields by the annotation, not by the field
     * name.
     */
    @SerializedName("person_type")
    private int userType;
    @SerializedName("mac")
    private String mac;
    /**
     * resistance is a primitive int that stays 0 when absent, while sec_resistance maps to the
     * boxed resistance500, which stays null.
     */
    @SerializedName("resistance")
    private int resistance;
    @SerializedName("sec_resistance")
    private Integer resistance500;
    @SerializedName("protein")
    private float protein;
    /**
     * fat_free_weight maps to ffm and, next, sinew maps to skeletalMuscle; muscle is a different
     * key held in the muscle field.
     */
    @SerializedName("fat_free_weight")
    private float ffm;
    @SerializedName("sinew")
    private float skeletalMuscle;
    @SerializedName("body_shape")
    private int bodyShapeType;
    @SerializedName("time_stamp")
    private long timeStamp;
    /**
     * actual_resistance and actual_sec_resistance are separate boxed fields beside resistance and
     * resistance500; nothing here derives one pair from the other.
     */
    @SerializedName("actual_resistance")
    private Integer resistanceTrueValue;
    @SerializedName("actual_sec_resistance")
    private Integer resistance500TrueValue;
    @SerializedName("heart_rate")
    private Integer heartRate;
    /**
     * cardiac_index maps to heartIndex; both this and heartRate are boxed and null when absent.
     */
    @SerializedName("cardiac_index")
    private Float heartIndex;
    @SerializedName("data_type")
    private Integer dataType;
    @SerializedName("scale_type")
    private Integer scaleType;
    /**
     * Key sport_flag, not person_type; person_type goes to userType.
     */
    @SerializedName("sport_flag")
    private Integer personType;
    @SerializedName("method")
    private Integer method;
    /**
     * Primitive, so a missing user_flag key reads as 0.
     */
    @SerializedName("user_flag")
    private int userFlag;
    private int fatUploadFlag;
    /**
     * From left_weight on, every field is boxed and stays null unless the JSON, the full
     * constructor or a setter supplies it, so code reading these must handle null before unboxing.
     */
    @SerializedName("left_weight")
    private Float leftWeight;
    /**
     * Segment fields keep snake_case Java names equal to their keys, and their accessors keep the
     * underscores, as in getBodyfat_left_arm.
     */
    @SerializedName("bodyfat_left_arm")
    private Float bodyfat_left_arm;
    @SerializedName("bodyfat_left_leg")
    private Float bodyfat_left_leg;
    @SerializedName("bodyfat_right_arm")
    private Float bodyfat_right_arm;
    @SerializedName("bodyfat_right_leg")
    private Float bodyfat_right_leg;
    @SerializedName("bodyfat_trunk")
    private Float bodyfat_trunk;
    @SerializedName("sinew_left_arm")
    private Float sinew_left_arm;
    @SerializedName("sinew_left_leg")
    private Float sinew_left_leg;
    @SerializedName("sinew_right_arm")
    private Float sinew_right_arm;
    @SerializedName("sinew_right_leg")
    private Float sinew_right_leg;
    @SerializedName("sinew_trunk")
    private Float sinew_trunk;
    /**
     * The resistance20_ and resistance100_ segment values are Float, while the whole-body
     * resistance fields are int or Integer, so a segment value cannot be passed where a whole-body
     * one is expected without conversion.
     */
    @SerializedName("resistance20_left_arm")
    private Float resistance20_left_arm;
    @SerializedName("resistance20_left_leg")
    private Float resistance20_left_leg;
    @SerializedName("resistance20_right_arm")
    private Float resistance20_right_arm;
    @SerializedName("resistance20_right_leg")
    private Float resistance20_right_leg;
    @SerializedName("resistance20_trunk")
    private Float resistance20_trunk;
    @SerializedName("resistance100_left_arm")
    private Float resistance100_left_arm;
    @SerializedName("resistance100_left_leg")
    private Float resistance100_left_leg;
    @SerializedName("resistance100_right_arm")
    private Float resistance100_right_arm;
    @SerializedName("resistance100_right_leg")
    private Float resistance100_right_leg;
    @SerializedName("resistance100_trunk")
    private Float resistance100_trunk;
    /**
     * Boxed and separate from the int height above.
     */
    @SerializedName("stature")
    private Float stature;
    /**
     * Null when the key is absent; its accessors keep the underscore.
     */
    @SerializedName("pregnant_flag")
    private Integer pregnant_flag;

    /**
     * Gson calls this no-arg constructor when one exists, so every field starts at its Java
     * default before the JSON values are written in.
     */
    public MeasuredData() {
    }

    public MeasuredData(Long id) {
        this.id = id;
    }

    /**
     * Sixty-one arguments in field order. Long runs of float and of Float mean a swapped argument
     * compiles without complaint, and a null Float passed where a float parameter is expected
     * throws NullPointerException at the call.
     */
    public MeasuredData(Long id, Long serverId, long userId, String scaleName, String internalModel, float weight, float bodyfat, float subfat, int visfat, Float water, float bmr, int bodyage, float muscle, float bmi, float bone, Float score, int gender, String birthday, int height, int userType, String mac, int resistance, Integer resistance500, float protein, float ffm, float skeletalMuscle, int bodyShapeType, long timeStamp, Integer resistanceTrueValue, Integer resistance500TrueValue, Integer heartRate, Float heartIndex, Integer dataType, Integer scaleType, Integer personType, Integer method, int userFlag, int fatUploadFlag, Float leftWeight, Float bodyfat_left_arm, Float bodyfat_left_leg, Float bodyfat_right_arm, Float bodyfat_right_leg, Float bodyfat_trunk, Float sinew_left_arm, Float sinew_left_leg, Float sinew_right_arm, Float sinew_right_leg, Float sinew_trunk, Float resistance20_left_arm, Float resistance20_left_leg, Float resistance20_right_arm, Float resistance20_right_leg, Float resistance20_trunk, Float resistance100_left_arm, Float resistance100_left_leg, Float resistance100_right_arm, Float resistance100_right_leg, Float resistance100_trunk, Float stature, Integer pregnant_flag) {
        this.id = id;
        this.serverId = serverId;
        this.userId = userId;
        this.scaleName = scaleName;
        this.internalModel = internalModel;
        this.weight = weight;
        this.bodyfat = bodyfat;
        this.subfat = subfat;
        this.visfat = visfat;
        this.water = water;
        this.bmr = bmr;
        this.bodyage = bodyage;
        this.muscle = muscle;
        this.bmi = bmi;
        this.bone = bone;
        this.score = score;
        this.gender = gender;
        this.birthday = birthday;
        this.height = height;
        this.userType = userType;
        this.mac = mac;
        this.resistance = resistance;
        this.resistance500 = resistance500;
        this.protein = protein;
        this.ffm = ffm;
        this.skeletalMuscle = skeletalMuscle;
        this.bodyShapeType = bodyShapeType;
        this.timeStamp = timeStamp;
        this.resistanceTrueValue = resistanceTrueValue;
        this.resistance500TrueValue = resistance500TrueValue;
        this.heartRate = heartRate;
        this.heartIndex = heartIndex;
        this.dataType = dataType;
        this.scaleType = scaleType;
        this.personType = personType;
        this.method = method;
        this.userFlag = userFlag;
        this.fatUploadFlag = fatUploadFlag;
        this.leftWeight = leftWeight;
        this.bodyfat_left_arm = bodyfat_left_arm;
        this.bodyfat_left_leg = bodyfat_left_leg;
        this.bodyfat_right_arm = bodyfat_right_arm;
        this.bodyfat_right_leg = bodyfat_right_leg;
        this.bodyfat_trunk = bodyfat_trunk;
        this.sinew_left_arm = sinew_left_arm;
        this.sinew_left_leg = sinew_left_leg;
        this.sinew_right_arm = sinew_right_arm;
        this.sinew_right_leg = sinew_right_leg;
        this.sinew_trunk = sinew_trunk;
        this.resistance20_left_arm = resistance20_left_arm;
        this.resistance20_left_leg = resistance20_left_leg;
        this.resistance20_right_arm = resistance20_right_arm;
        this.resistance20_right_leg = resistance20_right_leg;
        this.resistance20_trunk = resistance20_trunk;
        this.resistance100_left_arm = resistance100_left_arm;
        this.resistance100_left_leg = resistance100_left_leg;
        this.resistance100_right_arm = resistance100_right_arm;
        this.resistance100_right_leg = resistance100_right_leg;
        this.resistance100_trunk = resistance100_trunk;
        this.stature = stature;
        this.pregnant_flag = pregnant_flag;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * May return null, since serverId is boxed and has no default.
     */
    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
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

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public float getBodyfat() {
        return bodyfat;
    }

    public void setBodyfat(float bodyfat) {
        this.bodyfat = bodyfat;
    }

    public float getSubfat() {
        return subfat;
    }

    public void setSubfat(float subfat) {
        this.subfat = subfat;
    }

    public int getVisfat() {
        return visfat;
    }

    public void setVisfat(int visfat) {
        this.visfat = visfat;
    }

    /**
     * Returns null when water was absent; unboxing it into a float throws NullPointerException.
     */
    public Float getWater() {
        return water;
    }

    public void setWater(Float water) {
        this.water = water;
    }

    public float getBmr() {
        return bmr;
    }

    public void setBmr(float bmr) {
        this.bmr = bmr;
    }

    public int getBodyage() {
        return bodyage;
    }

    public void setBodyage(int bodyage) {
        this.bodyage = bodyage;
    }

    public float getMuscle() {
        return muscle;
    }

    public void setMuscle(float muscle) {
        this.muscle = muscle;
    }

    public float getBmi() {
        return bmi;
    }

    public void setBmi(float bmi) {
        this.bmi = bmi;
    }

    public float getBone() {
        return bone;
    }

    public void setBone(float bone) {
        this.bone = bone;
    }

    public Float getScore() {
        return score;
    }

    public void setScore(Float score) {
        this.score = score;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    /**
     * Returns the value read from the person_type key.
     */
    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getResistance() {
        return resistance;
    }

    public void setResistance(int resistance) {
        this.resistance = resistance;
    }

    public Integer getResistance500() {
        return resistance500;
    }

    public void setResistance500(Integer resistance500) {
        this.resistance500 = resistance500;
    }

    public float getProtein() {
        return protein;
    }

    public void setProtein(float protein) {
        this.protein = protein;
    }

    /**
     * Returns the value read from the fat_free_weight key.
     */
    public float getFfm() {
        return ffm;
    }

    public void setFfm(float ffm) {
        this.ffm = ffm;
    }

    /**
     * Returns the value read from the sinew key; getMuscle returns the separate muscle key.
     */
    public float getSkeletalMuscle() {
        return skeletalMuscle;
    }

    public void setSkeletalMuscle(float skeletalMuscle) {
        this.skeletalMuscle = skeletalMuscle;
    }

    public int getBodyShapeType() {
        return bodyShapeType;
    }

    public void setBodyShapeType(int bodyShapeType) {
        this.bodyShapeType = bodyShapeType;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public Integer getResistanceTrueValue() {
        return resistanceTrueValue;
    }

    public void setResistanceTrueValue(Integer resistanceTrueValue) {
        this.resistanceTrueValue = resistanceTrueValue;
    }

    public Integer getResistance500TrueValue() {
        return resistance500TrueValue;
    }

    public void setResistance500TrueValue(Integer resistance500TrueValue) {
        this.resistance500TrueValue = resistance500TrueValue;
    }

    public Integer getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(Integer heartRate) {
        this.heartRate = heartRate;
    }

    /**
     * Returns the value read from the cardiac_index key, or null.
     */
    public Float getHeartIndex() {
        return heartIndex;
    }

    public void setHeartIndex(Float heartIndex) {
        this.heartIndex = heartIndex;
    }

    public Integer getDataType() {
        return dataType;
    }

    public void setDataType(Integer dataType) {
        this.dataType = dataType;
    }

    public Integer getScaleType() {
        return scaleType;
    }

    public void setScaleType(Integer scaleType) {
        this.scaleType = scaleType;
    }

    /**
     * Returns the value read from the sport_flag key, not person_type.
     */
    public Integer getPersonType() {
        return personType;
    }

    public void setPersonType(Integer personType) {
        this.personType = personType;
    }

    public Integer getMethod() {
        return method;
    }

    public void setMethod(Integer method) {
        this.method = method;
    }

    public int getUserFlag() {
        return userFlag;
    }

    public void setUserFlag(int userFlag) {
        this.userFlag = userFlag;
    }

    /**
     * Returns whatever a setter, the full constructor or a fatUploadFlag JSON key supplied, and 0
     * otherwise.
     */
    public int getFatUploadFlag() {
        return fatUploadFlag;
    }

    public void setFatUploadFlag(int fatUploadFlag) {
        this.fatUploadFlag = fatUploadFlag;
    }

    /**
     * May return null; this and every accessor below it return boxed values.
     */
    public Float getLeftWeight() {
        return leftWeight;
    }

    public void setLeftWeight(Float leftWeight) {
        this.leftWeight = leftWeight;
    }

    public Float getBodyfat_left_arm() {
        return bodyfat_left_arm;
    }

    public void setBodyfat_left_arm(Float bodyfat_left_arm) {
        this.bodyfat_left_arm = bodyfat_left_arm;
    }

    public Float getBodyfat_left_leg() {
        return bodyfat_left_leg;
    }

    public void setBodyfat_left_leg(Float bodyfat_left_leg) {
        this.bodyfat_left_leg = bodyfat_left_leg;
    }

    public Float getBodyfat_right_arm() {
        return bodyfat_right_arm;
    }

    public void setBodyfat_right_arm(Float bodyfat_right_arm) {
        this.bodyfat_right_arm = bodyfat_right_arm;
    }

    public Float getBodyfat_right_leg() {
        return bodyfat_right_leg;
    }

    public void setBodyfat_right_leg(Float bodyfat_right_leg) {
        this.bodyfat_right_leg = bodyfat_right_leg;
    }

    public Float getBodyfat_trunk() {
        return bodyfat_trunk;
    }

    public void setBodyfat_trunk(Float bodyfat_trunk) {
        this.bodyfat_trunk = bodyfat_trunk;
    }

    public Float getSinew_left_arm() {
        return sinew_left_arm;
    }

    public void setSinew_left_arm(Float sinew_left_arm) {
        this.sinew_left_arm = sinew_left_arm;
    }

    public Float getSinew_left_leg() {
        return sinew_left_leg;
    }

    public void setSinew_left_leg(Float sinew_left_leg) {
        this.sinew_left_leg = sinew_left_leg;
    }

    public Float getSinew_right_arm() {
        return sinew_right_arm;
    }

    public void setSinew_right_arm(Float sinew_right_arm) {
        this.sinew_right_arm = sinew_right_arm;
    }

    public Float getSinew_right_leg() {
        return sinew_right_leg;
    }

    public void setSinew_right_leg(Float sinew_right_leg) {
        this.sinew_right_leg = sinew_right_leg;
    }

    public Float getSinew_trunk() {
        return sinew_trunk;
    }

    public void setSinew_trunk(Float sinew_trunk) {
        this.sinew_trunk = sinew_trunk;
    }

    public Float getResistance20_left_arm() {
        return resistance20_left_arm;
    }

    public void setResistance20_left_arm(Float resistance20_left_arm) {
        this.resistance20_left_arm = resistance20_left_arm;
    }

    public Float getResistance20_left_leg() {
        return resistance20_left_leg;
    }

    public void setResistance20_left_leg(Float resistance20_left_leg) {
        this.resistance20_left_leg = resistance20_left_leg;
    }

    public Float getResistance20_right_arm() {
        return resistance20_right_arm;
    }

    public void setResistance20_right_arm(Float resistance20_right_arm) {
        this.resistance20_right_arm = resistance20_right_arm;
    }

    public Float getResistance20_right_leg() {
        return resistance20_right_leg;
    }

    public void setResistance20_right_leg(Float resistance20_right_leg) {
        this.resistance20_right_leg = resistance20_right_leg;
    }

    public Float getResistance20_trunk() {
        return resistance20_trunk;
    }

    public void setResistance20_trunk(Float resistance20_trunk) {
        this.resistance20_trunk = resistance20_trunk;
    }

    public Float getResistance100_left_arm() {
        return resistance100_left_arm;
    }

    public void setResistance100_left_arm(Float resistance100_left_arm) {
        this.resistance100_left_arm = resistance100_left_arm;
    }

    public Float getResistance100_left_leg() {
        return resistance100_left_leg;
    }

    public void setResistance100_left_leg(Float resistance100_left_leg) {
        this.resistance100_left_leg = resistance100_left_leg;
    }

    public Float getResistance100_right_arm() {
        return resistance100_right_arm;
    }

    public void setResistance100_right_arm(Float resistance100_right_arm) {
        this.resistance100_right_arm = resistance100_right_arm;
    }

    public Float getResistance100_right_leg() {
        return resistance100_right_leg;
    }

    public void setResistance100_right_leg(Float resistance100_right_leg) {
        this.resistance100_right_leg = resistance100_right_leg;
    }

    public Float getResistance100_trunk() {
        return resistance100_trunk;
    }

    public void setResistance100_trunk(Float resistance100_trunk) {
        this.resistance100_trunk = resistance100_trunk;
    }

    public Float getStature() {
        return stature;
    }

    public void setStature(Float stature) {
        this.stature = stature;
    }

    /**
     * Returns the pregnant_flag value, or null when it was never supplied.
     */
    public Integer getPregnant_flag() {
        return pregnant_flag;
    }

    public void setPregnant_flag(Integer pregnant_flag) {
        this.pregnant_flag = pregnant_flag;
    }
}
