/*
 * Stores one reading and derives its BMI and body fat. Decoders fill the raw values through the
 * setters. init or initHeightScale then records the method and calls calc, which computes BMI from
 * weight and height and picks a body-fat formula by method, with fatFromResistance serving the
 * resistance-based ones. calcHeartIndex and calcBodyShape work only on their arguments and never
 * touch the fields. All seventeen fields travel through a Parcel in one fixed order.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * One scale reading: weight in kg, the two bio-resistances (50 kHz and 500 kHz, as adjusted and as
 * measured), the height a height scale sent, heart rate, and what init derives from them for a
 * user: BMI and body fat. method picks the body-fat formula: 0 and 1 weight only, 2 from BMI and
 * age, 3 from the 50 kHz resistance, 4 from both resistances, 5 from the 500 kHz resistance.
 */
public class BleScaleData implements Parcelable {
    private String mac;
    private int method;
    private Date measureTime;
    private double weight;
    private boolean hasMeasured;
    private int resistance50;
    private int resistance500;
    private int trueResistance50;
    private int trueResistance500;
    private int resistanceState;
    private double height;
    private int heightMode;
    private int heartRate;
    private double heartIndex;
    private boolean eightData;
    private double bmi;
    private double bodyfat;

    public BleScaleData() {
    }

    /**
     * Derives BMI and body fat for the user from the weight and resistances, with the user's height.
     */
    public void init(int method, BleUser user) {
        // The method is stored first because calc switches on the field, not on a parameter. user
        // must not be null, since its height is read before calc runs.
        this.method = method;
        calc(user, user.getHeight());
    }

    /**
     * As init, but with the height the scale measured.
     */
    public void initHeightScale(int method, BleUser user, double height) {
        // The measured height is stored on the reading and used instead of the user's height; user
        // is dereferenced only when height and weight are both positive.
        this.method = method;
        this.height = height;
        calc(user, height);
    }

    private void calc(BleUser user, double heightCm) {
        // Zero or negative height or weight yields 0 for both values, which also keeps
        // fatFromResistance from dividing by a zero weight.
        if (heightCm <= 0 || weight <= 0) {
            bmi = 0;
            bodyfat = 0;
            return;
        }
        double h = heightCm / 100;
        // Example: 70 kg at 175 cm gives 70 / 1.75² = 22.857, rounded to 22.9; the method 2
        // formula uses this rounded value.
        bmi = round1(weight / (h * h));
        int age = user.getAge();
        // Any gender code other than 1 counts as not male.
        int male = user.getGender() == 1 ? 1 : 0;
        double fat;
        switch (method) {
            case 2:
                // BMI and age only
                fat = 1.2 * bmi + 0.23 * age - 10.8 * male - 5.4;
                break;
            case 3:
                fat = fatFromResistance(resistance50, heightCm, age, male);
                break;
            case 4:
                // Needs both resistances. Their mean is taken in double, so 501 and 500 give 500.5
                // instead of a truncated 500. If either is missing the result is 0 and is left
                // unclamped.
                fat = resistance50 > 0 && resistance500 > 0
                        ? fatFromResistance((resistance50 + resistance500) / 2.0, heightCm, age, male) : 0;
                break;
            case 5:
                fat = fatFromResistance(resistance500, heightCm, age, male);
                break;
            // Methods 0, 1 and any unknown code give body fat 0.
            default:
                fat = 0;
                break;
        }
        // A result of 0 stands for no body fat and is kept. Any other value is clamped to 5..75,
        // so a negative estimate becomes 5 and 80 becomes 75.
        if (fat != 0) {
            fat = Math.max(5, Math.min(75, fat));
        }
        bodyfat = round1(fat);
    }

    /**
     * Fat-free mass from the impedance index height^2 / R, weight, age and sex; body fat is the
     * rest of the weight, in percent. 0 without a resistance.
     */
    private double fatFromResistance(double resistance, double heightCm, int age, int male) {
        // A zero or negative resistance means no measurement, and the 0 it returns passes through
        // calc's clamp untouched.
        if (resistance <= 0) {
            return 0;
        }
        // Example: 175 cm, resistance 500, 70 kg, age 30, male gives −4.104 + 31.7275 + 16.17 −
        // 1.5 + 4.229 + 3.0 = 49.52 fat-free, so fat is (70 − 49.52) / 70 × 100 ≈ 29.25, later
        // rounded to 29.3.
        double ffm = -4.104 + 0.518 * heightCm * heightCm / resistance + 0.231 * weight
                - 0.05 * age + 4.229 * male + 3.0;
        return (weight - ffm) / weight * 100;
    }

    /**
     * Cardiac index in L/min/m²: heart rate times a stroke volume of 70 ml, over the body surface
     * area (Du Bois) from height and weight; age and gender are not used by this estimate.
     */
    public double calcHeartIndex(int height, int age, int gender, double weight, int heartRate) {
        // Returns 0 when height, weight or heart rate is not positive, which avoids a zero body
        // surface area as divisor.
        if (height <= 0 || weight <= 0 || heartRate <= 0) {
            return 0;
        }
        // Example: 70 kg and 175 cm give a surface area of about 1.848; at 70 beats that is 4.9 /
        // 1.848 ≈ 2.65, rounded to 2.7.
        double bsa = 0.007184 * Math.pow(weight, 0.425) * Math.pow(height, 0.725);
        return round1(heartRate * 0.07 / bsa);
    }

    /**
     * Body shape 1 to 9 from fat and muscle levels (low, normal, high): 1 hidden obesity, 2 lacking
     * exercise, 3 thin, 4 standard, 5 thin and muscular, 6 obese, 7 overweight, 8 standard
     * muscular, 9 very muscular.
     */
    public int calcBodyShape(double bodyFat, double muscleRate, int gender) {
        boolean male = gender == 1;
        // The lower bound is exclusive and the upper one inclusive: a man at 11 or 21 percent fat
        // is normal, and only above 21 is he high.
        int fatLevel = bodyFat < (male ? 11 : 21) ? 0 : bodyFat <= (male ? 21 : 31) ? 1 : 2;
        // Muscle works the same way; for example a man with 15 percent fat and 55 percent muscle
        // is normal on both, which gives shape 4.
        int muscleLevel = muscleRate < (male ? 49 : 40) ? 0 : muscleRate <= (male ? 59 : 50) ? 1 : 2;
        int[][] shapes = {
                // low fat: low / normal / high muscle
                {3, 5, 9},
                // normal fat
                {2, 4, 8},
                // high fat
                {1, 6, 7}
        };
        return shapes[fatLevel][muscleLevel];
    }

    private static double round1(double value) {
        // Rounds via the decimal string of the double, so 22.45 rounds half up to 22.5 as written,
        // not by its slightly lower binary value.
        return new BigDecimal(String.valueOf(value)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(Date measureTime) {
        this.measureTime = measureTime;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }

    public boolean isHasMeasured() {
        return hasMeasured;
    }

    public void setHasMeasured(boolean hasMeasured) {
        this.hasMeasured = hasMeasured;
    }

    public int getResistance50() {
        return resistance50;
    }

    public void setResistance50(int resistance50) {
        this.resistance50 = resistance50;
    }

    public int getResistance500() {
        return resistance500;
    }

    public void setResistance500(int resistance500) {
        this.resistance500 = resistance500;
    }

    public int getTrueResistance50() {
        return trueResistance50;
    }

    public void setTrueResistance50(int trueResistance50) {
        this.trueResistance50 = trueResistance50;
    }

    public int getTrueResistance500() {
        return trueResistance500;
    }

    public void setTrueResistance500(int trueResistance500) {
        this.trueResistance500 = trueResistance500;
    }

    public int getResistanceState() {
        return resistanceState;
    }

    public void setResistanceState(int resistanceState) {
        this.resistanceState = resistanceState;
    }

    public double getHeight() {
        return height;
    }

    public void setHeight(double height) {
        this.height = height;
    }

    public int getHeightMode() {
        return heightMode;
    }

    public void setHeightMode(int heightMode) {
        this.heightMode = heightMode;
    }

    public int getHeartRate() {
        return heartRate;
    }

    public void setHeartRate(int heartRate) {
        this.heartRate = heartRate;
    }

    public double getHeartIndex() {
        return heartIndex;
    }

    public void setHeartIndex(double heartIndex) {
        this.heartIndex = heartIndex;
    }

    public boolean isEightData() {
        return eightData;
    }

    public void setEightData(boolean eightData) {
        this.eightData = eightData;
    }

    public double getBmi() {
        return bmi;
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public double getBodyfat() {
        return bodyfat;
    }

    public void setBodyfat(double bodyfat) {
        this.bodyfat = bodyfat;
    }

    @Override
    public String toString() {
        return "BleScaleData{mac=" + mac + ", method=" + method + ", weight=" + weight
                + ", r50=" + resistance50 + ", r500=" + resistance500 + ", hasMeasured=" + hasMeasured
                + ", height=" + height + ", heartRate=" + heartRate + ", bmi=" + bmi + ", bodyfat=" + bodyfat + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mac);
        dest.writeInt(method);
        // A null time is written as -1, and the Parcel constructor reads -1 back as null.
        dest.writeLong(measureTime == null ? -1 : measureTime.getTime());
        dest.writeDouble(weight);
        // Booleans travel as one byte, 1 or 0; the reader treats any non-zero byte as true.
        dest.writeByte((byte) (hasMeasured ? 1 : 0));
        dest.writeInt(resistance50);
        dest.writeInt(resistance500);
        dest.writeInt(trueResistance50);
        dest.writeInt(trueResistance500);
        dest.writeInt(resistanceState);
        dest.writeDouble(height);
        dest.writeInt(heightMode);
        dest.writeInt(heartRate);
        dest.writeDouble(heartIndex);
        dest.writeByte((byte) (eightData ? 1 : 0));
        dest.writeDouble(bmi);
        dest.writeDouble(bodyfat);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them; a new field has to go at the
     * same place in both.
     */
    protected BleScaleData(Parcel in) {
        mac = in.readString();
        method = in.readInt();
        long time = in.readLong();
        measureTime = time == -1 ? null : new Date(time);
        weight = in.readDouble();
        hasMeasured = in.readByte() != 0;
        resistance50 = in.readInt();
        resistance500 = in.readInt();
        trueResistance50 = in.readInt();
        trueResistance500 = in.readInt();
        resistanceState = in.readInt();
        height = in.readDouble();
        heightMode = in.readInt();
        heartRate = in.readInt();
        heartIndex = in.readDouble();
        eightData = in.readByte() != 0;
        bmi = in.readDouble();
        bodyfat = in.readDouble();
    }

    /**
     * Android uses CREATOR to rebuild readings and arrays of them from a Parcel.
     */
    public static final Creator<BleScaleData> CREATOR = new Creator<BleScaleData>() {
        @Override
        public BleScaleData createFromParcel(Parcel source) {
            return new BleScaleData(source);
        }

        @Override
        public BleScaleData[] newArray(int size) {
            return new BleScaleData[size];
        }
    };
}
