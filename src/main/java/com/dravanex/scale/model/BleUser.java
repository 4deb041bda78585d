/*
 * Holds one scale user's profile (height, birthday, gender, ids, body readings, sync and visitor
 * flags, slot index and key, algorithm and sport settings, measurement indication) and carries it
 * between Android components as a Parcelable. Values arrive through the setters or through the
 * Parcel constructor, which reads fields in exactly the order writeToParcel writes them. Age is
 * not stored. getAge derives it from the birthday against the current clock and clamps it.
 * getBirthdayOfAge works the other way and builds a date for a given age.
 */
package com.dravanex.scale.model;

import android.os.Parcel;
import android.os.Parcelable;

import app.log.Logger;

import java.util.Calendar;
import java.util.Date;

/**
 * 当前秤用户信息
 */
public class BleUser implements Parcelable {
    /**
     * Android uses this to rebuild instances from a Parcel through the protected constructor and
     * to allocate typed arrays; newArray returns an array of the given size filled with nulls.
     */
    public static final Parcelable.Creator<BleUser> CREATOR = new Parcelable.Creator<BleUser>() {
        @Override
        public BleUser createFromParcel(Parcel source) {
            return new BleUser(source);
        }

        @Override
        public BleUser[] newArray(int size) {
            return new BleUser[size];
        }
    };
    //身高
    private int height;
    //生日
    private Date birthday;
    //性别
    private int gender;
    //用户id
    private String userId;
    //秤数据里的用户id
    private String belsaFenId;

    //脂肪率
    private double fat;

    //bmi
    private double bmi;
    //穿衣重量
    private double clothesWeight;
    //是否需要同步用户信息给秤
    private boolean needSyncUserInfo = true;
    //访客模式
    private boolean visitorMode = false;
    //用户位置信息
    private int userIndex = -1;
    //用户密钥
    private int userKey = -1;
    //算法
    private int algorithm;
    //运动等级
    private int sportLevel;
    //运动员类型
    private int athleteType;
    //测量指示
    private IndicateConfig indicateConfig;

    public BleUser() {
    }

    public void setBirthday(Date birthday) {
        this.birthday = birthday;
    }

    public int getAlgorithm() {
        return algorithm;
    }

    public int getAthleteType() {
        return athleteType;
    }

    public Date getBirthday() {
        return birthday;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public double getClothesWeight() {
        return clothesWeight;
    }

    public void setUserIndex(int userIndex) {
        this.userIndex = userIndex;
    }

    public int getGender() {
        return gender;
    }

    public int getHeight() {
        return height;
    }

    public IndicateConfig getIndicateConfig() {
        return indicateConfig;
    }

    public String getBelsaFenId() {
        return belsaFenId;
    }

    public int getSportLevel() {
        return sportLevel;
    }

    public String getUserId() {
        return userId;
    }

    public int getUserIndex() {
        return userIndex;
    }

    public int getUserKey() {
        return userKey;
    }

    public boolean isNeedSyncUserInfo() {
        return needSyncUserInfo;
    }

    public boolean isVisitorMode() {
        return visitorMode;
    }

    @Override
    public String toString() {
        return "BleUser{" +
                "height=" + height +
                ", birthday=" + birthday +
                ", gender=" + gender +
                ", userId='" + userId + '\'' +
                ", belsaFenId='" + belsaFenId + '\'' +
                ", fat=" + fat +
                ", bmi=" + bmi +
                ", clothesWeight=" + clothesWeight +
                ", needSyncUserInfo=" + needSyncUserInfo +
                ", visitorMode=" + visitorMode +
                ", userIndex=" + userIndex +
                ", userKey=" + userKey +
                ", algorithm=" + algorithm +
                ", sportLevel=" + sportLevel +
                ", athleteType=" + athleteType +
                ", indicateConfig=" + indicateConfig +
                '}';
    }

    /**
     * Returns 0 because no file descriptors are written into the Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format: the Parcel constructor reads the same fields
        // with the same types in the same order, so adding or moving a field needs the matching
        // change in both places.
        dest.writeInt(this.height);
        // A missing birthday is written as -1 milliseconds, and the Parcel constructor turns -1
        // back into null, so both sides must keep this marker.
        dest.writeLong(this.birthday != null ? this.birthday.getTime() : -1);
        dest.writeInt(this.gender);
        dest.writeString(this.userId);
        dest.writeString(this.belsaFenId);
        dest.writeDouble(this.fat);
        dest.writeDouble(this.bmi);
        dest.writeDouble(this.clothesWeight);
        // Each boolean goes out as one byte, 1 or 0; reading treats any nonzero byte as true.
        dest.writeByte(this.needSyncUserInfo ? (byte) 1 : (byte) 0);
        dest.writeByte(this.visitorMode ? (byte) 1 : (byte) 0);
        dest.writeInt(this.userIndex);
        dest.writeInt(this.userKey);
        dest.writeInt(this.algorithm);
        dest.writeInt(this.sportLevel);
        dest.writeInt(this.athleteType);
        // indicateConfig may be null here; reading it back uses IndicateConfig's class loader.
        dest.writeParcelable(this.indicateConfig, flags);
    }

    public void setNeedSyncUserInfo(boolean needSyncUserInfo) {
        this.needSyncUserInfo = needSyncUserInfo;
    }

    public void setAlgorithm(int algorithm) {
        this.algorithm = algorithm;
    }

    public void setAthleteType(int athleteType) {
        this.athleteType = athleteType;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public double getBmi() {
        return bmi;
    }

    public void setSportLevel(int sportLevel) {
        this.sportLevel = sportLevel;
    }

    public double getFat() {
        return fat;
    }

    public void setUserKey(int userKey) {
        this.userKey = userKey;
    }

    /**
     * Returns the completed years between dateOfBirth and now, or 0 for null, comparing calendar
     * year, month and day in the default time zone.
     */
    private int calculateAge(Date dateOfBirth) {
        if (dateOfBirth == null) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());

        int nowYear = calendar.get(Calendar.YEAR);
        int nowMonth = calendar.get(Calendar.MONTH) + 1;
        int nowDay = calendar.get(Calendar.DAY_OF_MONTH);

        calendar.setTime(dateOfBirth);
        int dateYear = calendar.get(Calendar.YEAR);
        int dateMonth = calendar.get(Calendar.MONTH) + 1;
        int dateDay = calendar.get(Calendar.DAY_OF_MONTH);

        // Starts one year short and adds it back only once today's month and day have reached the
        // birthday's; e.g. a year difference of 24 with today one day before the birthday month
        // and day gives 23, and on the birthday itself gives 24.
        int age = nowYear - dateYear - 1;

        if ((nowMonth > dateMonth) || (nowMonth == dateMonth && nowDay >= dateDay)) {
            age++;
        }
        Logger.debug("BleUser", "计算的年龄为:" + age + ";当前时间为:" + System.currentTimeMillis() + ";生日为:" + dateOfBirth.getTime());
        return age;
    }


    public void setIndicateConfig(IndicateConfig indicateConfig) {
        this.indicateConfig = indicateConfig;
    }

    public void setFat(double fat) {
        this.fat = fat;
    }


    /**
     * Returns 0 when no birthday is set, otherwise the computed age clamped to 3..80, so a
     * computed 1 becomes 3 and 85 becomes 80. The result depends on the current clock, so it can
     * change between calls.
     */
    public int getAge() {
        if (this.birthday == null) {
            return 0;
        }
        int age = calculateAge(this.birthday);
        if (age < 3) {
            return 3;
        } else if (age > 80) {
            return 80;
        } else {
            return age;
        }
    }

    /**
     * Must read fields in writeToParcel's exact order and types; any mismatch would shift every
     * later value.
     */
    protected BleUser(Parcel in) {
        this.height = in.readInt();
        long tmpBirthday = in.readLong();
        this.birthday = tmpBirthday == -1 ? null : new Date(tmpBirthday);
        this.gender = in.readInt();
        this.userId = in.readString();
        this.belsaFenId = in.readString();
        this.fat = in.readDouble();
        this.bmi = in.readDouble();
        this.clothesWeight = in.readDouble();
        this.needSyncUserInfo = in.readByte() != 0;
        this.visitorMode = in.readByte() != 0;
        this.userIndex = in.readInt();
        this.userKey = in.readInt();
        this.algorithm = in.readInt();
        this.sportLevel = in.readInt();
        this.athleteType = in.readInt();
        this.indicateConfig = in.readParcelable(IndicateConfig.class.getClassLoader());
    }

    public void setBelsaFenId(String belsaFenId) {
        this.belsaFenId = belsaFenId;
    }

    /**
     * Builds a date whose year is the current year minus age. Month and day come from birthday
     * when one is set, otherwise from today, and the time of day stays the current time.
     * Date.getYear counts from 1900, hence the +1900; e.g. age 30 gives the current year minus 30.
     */
    public Date getBirthdayOfAge(int age) {
        Date now = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, now.getYear() + 1900 - age);
        if (birthday != null) {
            // Date.getMonth is zero-based like Calendar.MONTH, so it copies across unchanged, and
            // getDate gives the day of month.
            calendar.set(Calendar.MONTH, birthday.getMonth());
            calendar.set(Calendar.DAY_OF_MONTH, birthday.getDate());
        }
        return calendar.getTime();
    }

    public void setBmi(double bmi) {
        this.bmi = bmi;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setClothesWeight(double clothesWeight) {
        this.clothesWeight = clothesWeight;
    }

    public void setVisitorMode(boolean visitorMode) {
        this.visitorMode = visitorMode;
    }
}
