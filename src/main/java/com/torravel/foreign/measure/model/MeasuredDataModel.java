/*
 * Holds one measurement filled from three sources. initFromScaleData copies a scale weighing and
 * then derives the rest through ReportCalculator and BodyAgeMetric; fillFromInput takes a
 * hand-entered weight and body fat; the setters take stored or downloaded values. Times are
 * milliseconds since the epoch, and getDate, getMeasureTimeStamp and getAge all read timeStamp.
 * userRole, reference, displayLevel and finalMeasure decide how much the report shows and are set
 * together by markOwnWeighing. Every field but historySelected goes through the parcel, in one
 * fixed order shared by writeToParcel and the Parcel constructor.
 */
package com.torravel.foreign.measure.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.report.indicator.BmiMetric;
import app.report.indicator.BodyAgeMetric;
import app.report.indicator.ReportCalculator;
import app.report.indicator.ReportMetric;
import com.dravanex.scale.model.BleScaleData;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.history.interfaces.HistoryInterface;

import java.util.Calendar;
import java.util.Date;

/**
 * One measurement as the screens, the report and the upload read it. Parcel format is positional:
 * writeToParcel and the Parcel constructor write and read the fields in the same order.
 */
public class MeasuredDataModel implements Parcelable, HistoryInterface {

    private long id;
    private long serverId;
    private long userId;
    // never null: the upload (MeasureDataModelMapper.measureDataModelToMap) sends each as it is
    private String scaleName = "";
    private String internalModel = "";
    private String mac = "";
    /**
     * fillFromInput takes this in kg. weightUnit beside it is only stored and parcelled, and
     * nothing here converts between units.
     */
    private float weight;
    private int weightUnit;
    private float bodyfat;
    private float subfat;
    /**
     * visfat and bodyage are ints while the other composition values are floats; the parcel writes
     * each with the matching int or float call.
     */
    private int visfat;
    private float water;
    private float bmr;
    private int bodyage;
    private float muscle;
    private float bmi;
    private float bone;
    private float protein;
    private float ffm;
    private float skeletalMuscle;
    /**
     * Set by initFromScaleData from ReportCalculator.calcOverallScore; fillFromInput leaves it as
     * it was.
     */
    private float score;
    private int gender;
    /**
     * Null when unknown: getAge then returns 0, and the parcel writes -1 in its place.
     */
    private Date birthday;
    /**
     * Copied from the user's profile together with gender, birthday and userType, so the record
     * keeps the values in effect when it was taken.
     */
    private int height;
    private int userType;
    private int personType;
    private int resistance;
    private int resistance500;
    private int resistanceTrueValue;
    private int resistance500TrueValue;
    private int bodyShapeType;
    /**
     * Milliseconds, unlike the seconds used by StorageBean and the baby records.
     */
    private long timeStamp;
    private int heartRate;
    private float heartIndex;
    /**
     * Set by fillFromInput from its caller; a scale weighing leaves it as it was.
     */
    private int dataType;
    private int scaleType;
    private int method;
    private int fatUploadFlag;
    private float leftWeight;
    private float bodyfatLeftArm;
    private float bodyfatLeftLeg;
    private float bodyfatRightArm;
    private float bodyfatRightLeg;
    private float bodyfatTrunk;
    private float sinewLeftArm;
    private float sinewLeftLeg;
    private float sinewRightArm;
    private float sinewRightLeg;
    private float sinewTrunk;
    private float resistance20LeftArm;
    private float resistance20LeftLeg;
    private float resistance20RightArm;
    private float resistance20RightLeg;
    private float resistance20Trunk;
    private float resistance100LeftArm;
    private float resistance100LeftLeg;
    private float resistance100RightArm;
    private float resistance100RightLeg;
    private float resistance100Trunk;
    private float stature;
    private int pregnantFlag;
    /** 1 for a temporary (guest) measurement, 0 for a user's own. */
    private int measureType;
    /**
     * Role of the measured user in a shared measurement; 1 is the measuring user. The report keeps
     * only weight and BMI for 0 (the default) and 1, each item for {@link #ROLE_OWN}.
     */
    private int userRole;
    private long accountId;
    /** Extra reading of the scale shown as its own report item where positive. */
    private float extraValue;
    /** Threshold reading shown as its own report item where positive. */
    private double thresholdValue;
    /** Reference the display level was read against; without it the level counts as 0. */
    private String reference;
    /** How far the report may go: items of a higher chart type are hidden. */
    private int displayLevel;
    /** The reading is stable and final. */
    private boolean finalMeasure;
    /** Muscle mass in kg, derived where the scale gives none. */
    private float muscleMass;
    /** Where the record came from; -1 for a record entered by hand. */
    private int source;
    /** 1 where the eight-electrode values of this measurement are opened for the report. */
    private int open;

    /** Role of a user's own weighing. */
    public static final int ROLE_OWN = 2;

    /**
     * Leaves the three strings empty, birthday and reference null, and every number 0.
     */
    public MeasuredDataModel() {
    }

    public int getSource() {
        return source;
    }

    public void setSource(int source) {
        this.source = source;
    }

    /**
     * Fills a record entered by hand: the user's profile, the weight (kg), body fat (%), the time
     * (ms) and the data type.
     */
    public void fillFromInput(com.torravel.foreign.user.model.UserModel user, float weight, float bodyfat, long timeStamp, int dataType) {
        // Copies the profile first and the reading after. Only these ten fields change; the rest
        // keep what they held, which is 0 on a new instance. timeStamp must be in milliseconds,
        // since getDate and getAge read it that way.
        this.userId = user.serverId;
        this.gender = user.gender;
        this.birthday = user.birthday;
        this.height = user.height;
        this.userType = user.userType;
        this.weight = weight;
        this.bodyfat = bodyfat;
        this.timeStamp = timeStamp;
        this.dataType = dataType;
        // BMI is computed from the typed weight and the profile height rather than taken as input,
        // so it matches the weight given here.
        this.bmi = BmiMetric.calculateBmi(weight, user.height);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getServerId() {
        return serverId;
    }

    public void setServerId(long serverId) {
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

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    public int getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(int weightUnit) {
        this.weightUnit = weightUnit;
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

    public float getWater() {
        return water;
    }

    public void setWater(float water) {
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

    public float getProtein() {
        return protein;
    }

    public void setProtein(float protein) {
        this.protein = protein;
    }

    public float getFfm() {
        return ffm;
    }

    public void setFfm(float ffm) {
        this.ffm = ffm;
    }

    public float getSkeletalMuscle() {
        return skeletalMuscle;
    }

    public void setSkeletalMuscle(float skeletalMuscle) {
        this.skeletalMuscle = skeletalMuscle;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }

    public int getPersonType() {
        return personType;
    }

    public void setPersonType(int personType) {
        this.personType = personType;
    }

    public int getResistance() {
        return resistance;
    }

    public void setResistance(int resistance) {
        this.resistance = resistance;
    }

    public int getResistance500() {
        return resistance500;
    }

    public void setResistance500(int resistance500) {
        this.resistance500 = resistance500;
    }

    public int getResistanceTrueValue() {
        return resistanceTrueValue;
    }

    public void setResistanceTrueValue(int resistanceTrueValue) {
        this.resistanceTrueValue = resistanceTrueValue;
    }

    public int getResistance500TrueValue() {
        return resistance500TrueValue;
    }

    public void setResistance500TrueValue(int resistance500TrueValue) {
        this.resistance500TrueValue = resistance500TrueValue;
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

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public float getHeartIndex() {
        return heartIndex;
    }

    public void setHeartIndex(float heartIndex) {
        this.heartIndex = heartIndex;
    }

    public int getDataType() {
        return dataType;
    }

    public void setDataType(int dataType) {
        this.dataType = dataType;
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

    public int getFatUploadFlag() {
        return fatUploadFlag;
    }

    public void setFatUploadFlag(int fatUploadFlag) {
        this.fatUploadFlag = fatUploadFlag;
    }

    public float getLeftWeight() {
        return leftWeight;
    }

    public void setLeftWeight(float leftWeight) {
        this.leftWeight = leftWeight;
    }

    public float getBodyfatLeftArm() {
        return bodyfatLeftArm;
    }

    public void setBodyfatLeftArm(float bodyfatLeftArm) {
        this.bodyfatLeftArm = bodyfatLeftArm;
    }

    public float getBodyfatLeftLeg() {
        return bodyfatLeftLeg;
    }

    public void setBodyfatLeftLeg(float bodyfatLeftLeg) {
        this.bodyfatLeftLeg = bodyfatLeftLeg;
    }

    public float getBodyfatRightArm() {
        return bodyfatRightArm;
    }

    public void setBodyfatRightArm(float bodyfatRightArm) {
        this.bodyfatRightArm = bodyfatRightArm;
    }

    public float getBodyfatRightLeg() {
        return bodyfatRightLeg;
    }

    public void setBodyfatRightLeg(float bodyfatRightLeg) {
        this.bodyfatRightLeg = bodyfatRightLeg;
    }

    public float getBodyfatTrunk() {
        return bodyfatTrunk;
    }

    public void setBodyfatTrunk(float bodyfatTrunk) {
        this.bodyfatTrunk = bodyfatTrunk;
    }

    public float getSinewLeftArm() {
        return sinewLeftArm;
    }

    public void setSinewLeftArm(float sinewLeftArm) {
        this.sinewLeftArm = sinewLeftArm;
    }

    public float getSinewLeftLeg() {
        return sinewLeftLeg;
    }

    public void setSinewLeftLeg(float sinewLeftLeg) {
        this.sinewLeftLeg = sinewLeftLeg;
    }

    public float getSinewRightArm() {
        return sinewRightArm;
    }

    public void setSinewRightArm(float sinewRightArm) {
        this.sinewRightArm = sinewRightArm;
    }

    public float getSinewRightLeg() {
        return sinewRightLeg;
    }

    public void setSinewRightLeg(float sinewRightLeg) {
        this.sinewRightLeg = sinewRightLeg;
    }

    public float getSinewTrunk() {
        return sinewTrunk;
    }

    public void setSinewTrunk(float sinewTrunk) {
        this.sinewTrunk = sinewTrunk;
    }

    public float getResistance20LeftArm() {
        return resistance20LeftArm;
    }

    public void setResistance20LeftArm(float resistance20LeftArm) {
        this.resistance20LeftArm = resistance20LeftArm;
    }

    public float getResistance20LeftLeg() {
        return resistance20LeftLeg;
    }

    public void setResistance20LeftLeg(float resistance20LeftLeg) {
        this.resistance20LeftLeg = resistance20LeftLeg;
    }

    public float getResistance20RightArm() {
        return resistance20RightArm;
    }

    public void setResistance20RightArm(float resistance20RightArm) {
        this.resistance20RightArm = resistance20RightArm;
    }

    public float getResistance20RightLeg() {
        return resistance20RightLeg;
    }

    public void setResistance20RightLeg(float resistance20RightLeg) {
        this.resistance20RightLeg = resistance20RightLeg;
    }

    public float getResistance20Trunk() {
        return resistance20Trunk;
    }

    public void setResistance20Trunk(float resistance20Trunk) {
        this.resistance20Trunk = resistance20Trunk;
    }

    public float getResistance100LeftArm() {
        return resistance100LeftArm;
    }

    public void setResistance100LeftArm(float resistance100LeftArm) {
        this.resistance100LeftArm = resistance100LeftArm;
    }

    public float getResistance100LeftLeg() {
        return resistance100LeftLeg;
    }

    public void setResistance100LeftLeg(float resistance100LeftLeg) {
        this.resistance100LeftLeg = resistance100LeftLeg;
    }

    public float getResistance100RightArm() {
        return resistance100RightArm;
    }

    public void setResistance100RightArm(float resistance100RightArm) {
        this.resistance100RightArm = resistance100RightArm;
    }

    public float getResistance100RightLeg() {
        return resistance100RightLeg;
    }

    public void setResistance100RightLeg(float resistance100RightLeg) {
        this.resistance100RightLeg = resistance100RightLeg;
    }

    public float getResistance100Trunk() {
        return resistance100Trunk;
    }

    public void setResistance100Trunk(float resistance100Trunk) {
        this.resistance100Trunk = resistance100Trunk;
    }

    public float getStature() {
        return stature;
    }

    public void setStature(float stature) {
        this.stature = stature;
    }

    public int getPregnantFlag() {
        return pregnantFlag;
    }

    public void setPregnantFlag(int pregnantFlag) {
        this.pregnantFlag = pregnantFlag;
    }

    public int getMeasureType() {
        return measureType;
    }

    public void setMeasureType(int measureType) {
        this.measureType = measureType;
    }

    public int getUserRole() {
        return userRole;
    }

    public void setUserRole(int userRole) {
        this.userRole = userRole;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public float getExtraValue() {
        return extraValue;
    }

    public void setExtraValue(float extraValue) {
        this.extraValue = extraValue;
    }

    public double getThresholdValue() {
        return thresholdValue;
    }

    public void setThresholdValue(double thresholdValue) {
        this.thresholdValue = thresholdValue;
    }

    public String getReference() {
        return reference;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }

    public int getDisplayLevel() {
        return displayLevel;
    }

    public void setDisplayLevel(int displayLevel) {
        this.displayLevel = displayLevel;
    }

    public boolean isFinalMeasure() {
        return finalMeasure;
    }

    public void setFinalMeasure(boolean finalMeasure) {
        this.finalMeasure = finalMeasure;
    }

    public float getMuscleMass() {
        return muscleMass;
    }

    public void setMuscleMass(float muscleMass) {
        this.muscleMass = muscleMass;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    /** Gender 1 is male. */
    public boolean isMale() {
        return gender == 1;
    }

    /** The measuring time as a date. */
    public Date getDate() {
        // Returns a new Date on each call, so changing it leaves timeStamp alone.
        return new Date(timeStamp);
    }

    /** Whether this record carries a body fat value. */
    public boolean getHasBodyFat() {
        // Strictly positive: 0, the unset value, and any negative value count as none.
        return bodyfat > 0;
    }

    /** A record entered by hand carries no impedance; calculations take a typical one for it. */
    public boolean useDefaultResistance() {
        // Only -1 counts; 0, the default, keeps the measured impedance.
        return source == -1;
    }

    /** 1 where this build hides body fat, so lists show no value for it. */
    public int getBodyFatHiddenFlag() {
        // Read from the app setting on every call, so it follows a change of the setting and is
        // neither stored nor parcelled.
        return com.torravel.foreign.base.settings.AppSettings.INSTANCE.isBodyfatHidden() ? 1 : 0;
    }

    /** Chosen in the history list; not stored or parcelled. */
    private boolean historySelected;

    @Override
    public long getMeasureTimeStamp() {
        // Already in milliseconds, so unlike BabyMeasureItem no multiplication by 1000 is needed.
        return timeStamp;
    }

    @Override
    public boolean isHistorySelected() {
        return historySelected;
    }

    @Override
    public void setHistorySelected(boolean historySelected) {
        // Only the in-memory flag changes; a parcelled copy always starts unselected.
        this.historySelected = historySelected;
    }

    /**
     * Age in whole years on the day of the measurement; 0 without a birthday.
     */
    public int getAge() {
        // With no birthday there is nothing to count from.
        if (birthday == null) {
            return 0;
        }
        // Both calendars use the default time zone, so the year, month and day compared are local
        // ones.
        Calendar birth = Calendar.getInstance();
        birth.setTime(birthday);
        Calendar measured = Calendar.getInstance();
        measured.setTimeInMillis(timeStamp);
        // Counts whole years first, then takes one off if the birthday has not yet come in the
        // measured year. Example: born on day 15 of month 3 and measured 34 years later on day 10
        // of month 3, the months match and 10 < 15, so 34 − 1 = 33; measured on day 15 or later,
        // the age is 34.
        int age = measured.get(Calendar.YEAR) - birth.get(Calendar.YEAR);
        int measuredMonth = measured.get(Calendar.MONTH);
        int birthMonth = birth.get(Calendar.MONTH);
        if (measuredMonth < birthMonth
                || (measuredMonth == birthMonth && measured.get(Calendar.DAY_OF_MONTH) < birth.get(Calendar.DAY_OF_MONTH))) {
            age--;
        }
        // A measurement earlier than the birthday would give a negative count; it is clamped to 0.
        return Math.max(age, 0);
    }

    /**
     * Takes a weighing of the scale for the user: the scale's values and the user's body data at
     * the time of the measurement, with the body composition, score and body age computed from them.
     */
    public void initFromScaleData(BleScaleData scaleData, UserModel user) {
        // Profile fields come first, then the scale's readings, then the derived values.
        // ReportCalculator, the score and BodyAgeMetric each take this model as it stands, so they
        // must run after every copy above. mac and method also come from the scale; scaleName and
        // internalModel are not touched.
        userId = user.serverId;
        gender = user.gender;
        birthday = user.birthday;
        height = user.height;
        userType = user.userType;
        mac = scaleData.getMac();
        method = scaleData.getMethod();
        // A weighing without a measure time from the scale is stamped with the current time in
        // milliseconds.
        timeStamp = scaleData.getMeasureTime() == null ? System.currentTimeMillis() : scaleData.getMeasureTime().getTime();
        // The scale gives doubles, which are narrowed to float here.
        weight = (float) scaleData.getWeight();
        bmi = (float) scaleData.getBmi();
        bodyfat = (float) scaleData.getBodyfat();
        // resistance takes the 50 reading and resistance500 the 500 one; the two TrueValue fields
        // take the scale's true readings of the same pair.
        resistance = scaleData.getResistance50();
        resistance500 = scaleData.getResistance500();
        resistanceTrueValue = scaleData.getTrueResistance50();
        resistance500TrueValue = scaleData.getTrueResistance500();
        heartRate = scaleData.getHeartRate();
        heartIndex = (float) scaleData.getHeartIndex();
        // fillDerivedValues runs before calcOverallScore and calculateBodyAge, so whatever it sets
        // on this model is already in place when the score and body age are computed.
        ReportCalculator.fillDerivedValues(this);
        score = ReportCalculator.calcOverallScore(this);
        bodyage = BodyAgeMetric.calculateBodyAge(this);
        // Called last, so reference takes internalModel as it stands now. This method never sets
        // internalModel, so reference gets whatever it held before, which on a new model is the
        // initial empty string.
        markOwnWeighing();
    }

    /**
     * A user's own, stable weighing on its scale: the report may show each item that the scale's
     * model enables.
     */
    public void markOwnWeighing() {
        // reference is a copy taken now, so a later setInternalModel does not change it.
        // displayLevel becomes ITEM_TYPE_24, so only items of a chart type above it stay hidden.
        // userRole ROLE_OWN (2) lets the report keep each item rather than only weight and BMI.
        userRole = ROLE_OWN;
        reference = internalModel;
        displayLevel = ReportMetric.ITEM_TYPE_24;
        finalMeasure = true;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptor is written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes is the parcel format. Adding, dropping or moving a field means the
        // same change at the same position in the constructor below, or each later read takes the
        // wrong bytes. Nothing in the parcel marks a version, so both sides must come from the
        // same code.
        dest.writeLong(id);
        dest.writeLong(serverId);
        dest.writeLong(userId);
        // writeString carries null, so a string that a setter made null comes back null rather
        // than empty.
        dest.writeString(scaleName);
        dest.writeString(internalModel);
        dest.writeString(mac);
        dest.writeFloat(weight);
        dest.writeInt(weightUnit);
        dest.writeFloat(bodyfat);
        dest.writeFloat(subfat);
        dest.writeInt(visfat);
        dest.writeFloat(water);
        dest.writeFloat(bmr);
        dest.writeInt(bodyage);
        dest.writeFloat(muscle);
        dest.writeFloat(bmi);
        dest.writeFloat(bone);
        dest.writeFloat(protein);
        dest.writeFloat(ffm);
        dest.writeFloat(skeletalMuscle);
        dest.writeFloat(score);
        dest.writeInt(gender);
        // A null birthday is written as -1 ms. The constructor turns -1 back into null, so a
        // birthday of exactly -1 ms would also come back as null.
        dest.writeLong(birthday != null ? birthday.getTime() : -1L);
        dest.writeInt(height);
        dest.writeInt(userType);
        dest.writeInt(personType);
        dest.writeInt(resistance);
        dest.writeInt(resistance500);
        dest.writeInt(resistanceTrueValue);
        dest.writeInt(resistance500TrueValue);
        dest.writeInt(bodyShapeType);
        dest.writeLong(timeStamp);
        dest.writeInt(heartRate);
        dest.writeFloat(heartIndex);
        dest.writeInt(dataType);
        dest.writeInt(scaleType);
        dest.writeInt(method);
        dest.writeInt(fatUploadFlag);
        dest.writeFloat(leftWeight);
        dest.writeFloat(bodyfatLeftArm);
        dest.writeFloat(bodyfatLeftLeg);
        dest.writeFloat(bodyfatRightArm);
        dest.writeFloat(bodyfatRightLeg);
        dest.writeFloat(bodyfatTrunk);
        dest.writeFloat(sinewLeftArm);
        dest.writeFloat(sinewLeftLeg);
        dest.writeFloat(sinewRightArm);
        dest.writeFloat(sinewRightLeg);
        dest.writeFloat(sinewTrunk);
        dest.writeFloat(resistance20LeftArm);
        dest.writeFloat(resistance20LeftLeg);
        dest.writeFloat(resistance20RightArm);
        dest.writeFloat(resistance20RightLeg);
        dest.writeFloat(resistance20Trunk);
        dest.writeFloat(resistance100LeftArm);
        dest.writeFloat(resistance100LeftLeg);
        dest.writeFloat(resistance100RightArm);
        dest.writeFloat(resistance100RightLeg);
        dest.writeFloat(resistance100Trunk);
        dest.writeFloat(stature);
        dest.writeInt(pregnantFlag);
        dest.writeInt(measureType);
        dest.writeInt(userRole);
        dest.writeLong(accountId);
        dest.writeFloat(extraValue);
        // thresholdValue is the only double, written and read with the double calls.
        dest.writeDouble(thresholdValue);
        dest.writeString(reference);
        dest.writeInt(displayLevel);
        // finalMeasure travels as int 1 or 0; the read side treats only 1 as true.
        dest.writeInt(finalMeasure ? 1 : 0);
        dest.writeFloat(muscleMass);
        dest.writeInt(open);
        // source is the last value; open comes just before it on both sides.
        dest.writeInt(source);
    }

    protected MeasuredDataModel(Parcel in) {
        // Mirror of writeToParcel: each read matches the type and position of its write.
        id = in.readLong();
        serverId = in.readLong();
        userId = in.readLong();
        scaleName = in.readString();
        internalModel = in.readString();
        mac = in.readString();
        weight = in.readFloat();
        weightUnit = in.readInt();
        bodyfat = in.readFloat();
        subfat = in.readFloat();
        visfat = in.readInt();
        water = in.readFloat();
        bmr = in.readFloat();
        bodyage = in.readInt();
        muscle = in.readFloat();
        bmi = in.readFloat();
        bone = in.readFloat();
        protein = in.readFloat();
        ffm = in.readFloat();
        skeletalMuscle = in.readFloat();
        score = in.readFloat();
        gender = in.readInt();
        long birthdayTime = in.readLong();
        // -1 is the null mark written by writeToParcel.
        birthday = birthdayTime == -1L ? null : new Date(birthdayTime);
        height = in.readInt();
        userType = in.readInt();
        personType = in.readInt();
        resistance = in.readInt();
        resistance500 = in.readInt();
        resistanceTrueValue = in.readInt();
        resistance500TrueValue = in.readInt();
        bodyShapeType = in.readInt();
        timeStamp = in.readLong();
        heartRate = in.readInt();
        heartIndex = in.readFloat();
        dataType = in.readInt();
        scaleType = in.readInt();
        method = in.readInt();
        fatUploadFlag = in.readInt();
        leftWeight = in.readFloat();
        bodyfatLeftArm = in.readFloat();
        bodyfatLeftLeg = in.readFloat();
        bodyfatRightArm = in.readFloat();
        bodyfatRightLeg = in.readFloat();
        bodyfatTrunk = in.readFloat();
        sinewLeftArm = in.readFloat();
        sinewLeftLeg = in.readFloat();
        sinewRightArm = in.readFloat();
        sinewRightLeg = in.readFloat();
        sinewTrunk = in.readFloat();
        resistance20LeftArm = in.readFloat();
        resistance20LeftLeg = in.readFloat();
        resistance20RightArm = in.readFloat();
        resistance20RightLeg = in.readFloat();
        resistance20Trunk = in.readFloat();
        resistance100LeftArm = in.readFloat();
        resistance100LeftLeg = in.readFloat();
        resistance100RightArm = in.readFloat();
        resistance100RightLeg = in.readFloat();
        resistance100Trunk = in.readFloat();
        stature = in.readFloat();
        pregnantFlag = in.readInt();
        measureType = in.readInt();
        userRole = in.readInt();
        accountId = in.readLong();
        extraValue = in.readFloat();
        thresholdValue = in.readDouble();
        reference = in.readString();
        displayLevel = in.readInt();
        finalMeasure = in.readInt() == 1;
        muscleMass = in.readFloat();
        open = in.readInt();
        source = in.readInt();
    }

    /**
     * The framework looks this field up by name to rebuild measurements from a Parcel, for example
     * from an Intent extra.
     */
    public static final Creator<MeasuredDataModel> CREATOR = new Creator<MeasuredDataModel>() {
        @Override
        public MeasuredDataModel createFromParcel(Parcel in) {
            return new MeasuredDataModel(in);
        }

        @Override
        public MeasuredDataModel[] newArray(int size) {
            return new MeasuredDataModel[size];
        }
    };
}
