/*
 * Holds one user's profile as public fields and turns them into display strings, a BleUser for the
 * scale library, and a Parcel for passing between Android components. The weight, height and
 * default-goal helpers read the app-wide unit settings from SystemConfigStore or WeightUnits
 * rather than this model's own unit fields, while getWaistHipText uses heightUnit. writeToParcel
 * and the Parcel constructor move the fields in one fixed order, with null Dates written as -1.
 * The repository is not parcelled and is created anew by each constructor. loadAvatar combines
 * AppSettings login state with that repository to choose between ImageUtils.displayImage and
 * ImageUtils.loadLocalImage.
 */
package com.torravel.foreign.user.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.torravel.foreign.base.settings.AppSettings;
import com.torravel.foreign.other.image.ImageUtils;
import com.dravanex.scale.model.BleUser;
import com.dravanex.weight_health.R;

import app.main.core.domain.user.repository.UserRepository;
import com.torravel.foreign.calendar.DateUtils;
import app.system.config.SystemConfigStore;
import app.units.UnitConverter;
import app.measure.WeightUnits;

import java.util.Date;

/**
 * Cloneable gives shallow copies through clone, and Parcelable lets instances travel in Intents
 * and Bundles through CREATOR.
 */
public class UserModel implements Cloneable, Parcelable {
    /**
     * Sets the non-zero defaults: gender 1, which getGenderText and isMale treat as male;
     * weightUnit 2; and indexExtension -1. Every other field starts at Java's zero, null or false.
     * The Parcel constructor does not call this one, so it must assign each field it needs itself.
     */
    public UserModel() {
        this.gender = 1;
        this.categoryType = 0;
        this.weightUnit = 2;
        this.indexExtension = -1;
        this.personBodyShape = 0;
        this.personGoal = 0;
        // Each instance gets its own repository, and loadAvatar dereferences it without a null
        // check.
        mUserRepository = new UserRepository();
    }

    /**
     * serverID
     */
    public long serverId;

    /**
     * 用户登陆的邮箱(账号用户)
     */
    public String email;

    /**
     * 用户名(account用户)
     */
    public String accountName;

    /**
     * 1.性别
     */
    public int gender;
    /**
     * 2.用户身高
     */
    public int height;
    /**
     * 3.身高单位(厘米:0)
     */
    public int heightUnit;
    /**
     * 4.腰围
     */
    public int waistline;
    /**
     * 5.臀围
     */
    public int hip;

    /**
     * 6.人群类型
     */
    public int personType;

    /**
     * 7.分类(普通用户:0)
     */
    public int categoryType;

    /**
     * 8.用户选择的称重单位
     */
    public int weightUnit;

    /**
     * 9.体重
     */
    public float weight;

    /**
     * 10.上一次目标的体重
     */
    public float curGoalWeight;
    /**
     * 11.目标体重
     */
    public float goalWeight;
    /**
     * 12.目标体重单位
     */
    public int goalWeightUnit;

    /**
     * 13.头像
     */
    public String avatar;
    /**
     * 14.用户昵称
     */
    public String nickName;

    /**
     * 15.用户类型(普通:0,第三方:2)
     */
    public int userType;
    /**
     * 16.生日
     */
    public Date birthday;
    /**
     * 17.测量时间
     */
    public Date measureTime;
    /**
     * 18.设置目标体重的时间
     */
    public Date setGoalWeightDate;
    /**
     * 19.facebook帐号
     */
    public String facebookAccount;
    /**
     * 20.twitter帐号
     */
    public String twitterAccount;
    /**
     * 21.line帐号
     */
    public String lineAccount;

    /**
     * 24.账号类型
     */
    public int accountType;

    /**
     * 25.体脂目标
     */
    public String bodyfatGoal;

    /**
     * 26.初始体重
     */
    public float initialWeight;
    /**
     * 27.初始体脂
     */
    public float initialBodyfat;

    /**
     * 28.是否到达目标体重
     */
    public int reachGoalWeightFlag;
    /**
     * 29.是否到达目标体脂
     */
    public int reachGoalBodyfatFlag;

    /**
     * Carried through the Parcel as a single byte, 1 for true and 0 for false.
     */
    public boolean isSelected;

    /**
     * 手机号
     */
    public String phoneNumber;
    /**
     * 地区
     */
    public String regionCode;

    /**
     * 30.称重模式
     */
    public int weighingMode;

    /**
     * 31.Dump标志
     */
    public int dumpFlag;
    /**
     * 是否有密码（1有）
     */
    public int passwordPresentFlag;

    /**
     * Starts at -1 from the default constructor, unlike the other int fields, and is carried
     * through the Parcel as a plain int.
     */
    public int indexExtension;

    /**
     * 33.用户选择的体型
     */
    public int personBodyShape;

    /**
     * 34.用户选择的健身目的
     */
    public int personGoal;

    /**
     * 35.是否接受推送。1：允許
     */
    public int allowNotificationFlag;

    /**
     * Not written to the Parcel, so both constructors build a fresh instance. clone copies only
     * the reference, so a clone shares it with the original.
     */
    private UserRepository mUserRepository;


    /**
     * 获取生日文本
     */
    public String getBirthdayText(Context context) {
        // A null birthday gives an empty string instead of being handed to DateUtils.
        if (birthday == null) {
            return "";
        }
        // Uses the same formatDate style, 1, as getMeasureTimeText, so both dates render alike.
        return DateUtils.formatDate(birthday, 1);
    }

    /**
     * 获取性别文本
     */
    public String getGenderText(Context context) {
        // Only 1 and 0 map to localized text; any other value yields an empty string.
        switch (gender) {
            case 1:
                return context.getResources().getString(R.string.RegisterViewController_man);
            case 0:
                return context.getResources().getString(R.string.RegisterViewController_women);
        }
        return "";
    }

    /**
     * 获取测量时间
     */
    public String getMeasureTimeText(Context context) {
        if (measureTime == null) {
            return "";
        }
        return DateUtils.formatDate(measureTime, 1);
    }


    /**
     * Computed from birthday on every call, so the age advances over time without any field
     * changing.
     */
    public int getAge() {
        return DateUtils.calculateAge(birthday);
    }

    /**
     * 转化成BleUser
     */
    public BleUser toBleUser() {
        // Height, gender and birthday are copied unchanged, and serverId is sent as its decimal
        // string, e.g. 42 becomes "42".
        BleUser bleUser = new BleUser();
        bleUser.setHeight(height);
        bleUser.setGender(gender);
        bleUser.setBirthday(birthday);
        bleUser.setUserId(serverId + "");
        // Users under 18 are always sent with athlete type 0, whatever personType holds. For
        // example, age 17 with personType 1 sends 0, while age 18 with personType 1 sends 1.
        int athleteType = getAge() < 18 ? 0 : personType;
        bleUser.setAthleteType(athleteType);
        return bleUser;
    }

    /**
     * 克隆一个新对象
     */
    public Object clone() {
        // Object.clone copies fields shallowly, so the clone shares the same Date objects and
        // repository with the original, and mutating a shared Date through one shows in both.
        // Object.clone does not throw for a Cloneable class, so null is returned only if that
        // exception is somehow raised.
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return o;
    }

    /**
     * 获取体重文本
     */
    public String getWeightText(Context context) {


        // 获取体重单位
        int unitType = SystemConfigStore.INSTANCE.getIntValue("unit_weight", 1, 0L);
        // The unit comes from the app-wide unit_weight setting, 1 when unset, not from this
        // model's weightUnit field.
        String text = "";
        // A weight of 0 or less stays as the empty string for every unit setting.
        if (weight > 0) {
            // Setting 1 prints the stored value as is, e.g. 65.5 becomes "65.5". Setting 2 first
            // passes it through UnitConverter.normalizeWeight. Any other setting is formatted by
            // UnitConverter.formatWeightUnits with the localized st and lb labels, and
            // WeightUnits.isStUnit picks the form.
            if (unitType == 1) {
                text = weight + "";
            } else if (unitType == 2) {
                float j = UnitConverter.normalizeWeight(weight);
                text = j + "";
            } else {
                String stText = context.getResources().getString(R.string.system_weight_st);
                String lbText = context.getResources().getString(R.string.system_weight_lb);
                text = UnitConverter.formatWeightUnits(weight, WeightUnits.isStUnit(), stText, lbText);
            }
        }
        return text;
    }

    /**
     * 获取身高文本
     */
    public String getHeightText() {
        String text;
        // Reads the app-wide height unit, defaulting to "inch". Only the exact string "cm" selects
        // centimetres; every other value falls through to feet and inches.
        String unitText = SystemConfigStore.INSTANCE.getStringValue("unit_height", "inch", 0L);
        // A zero height counts as unset and yields an empty string.
        if (height == 0) {
            return "";
        }
        if (unitText.equals("cm")) {
            text = height + "cm";
        } else {
            // Index 0 is printed before the ' mark and index 1 before the " mark. If toFeetInches
            // returns {5, 7}, the text is 5'7".
            int[] ints = UnitConverter.toFeetInches(height);
            text = ints[0] + "\'" + ints[1] + "\"";
        }
        return text;
    }

    /**
     * 获取用户昵称
     */
    public String getDisplayName() {
        // userType 0 returns accountName even when it is null. userType 2 falls back to nickName
        // only when accountName is null, so an empty accountName is still returned. Any other type
        // returns nickName. For example, type 2 with a null accountName and nickName "nick" gives
        // "nick".
        String name = "";
        switch (userType) {
            case 0:
                //普通
                name = accountName;
                break;
            case 2:
                //第三方
                name = (accountName == null) ? nickName : accountName;
                break;
            default:
                name = nickName;
                break;
        }
        return name;
    }

    /**
     * 获得腰臀信息text
     */
    public String getWaistHipText() {
        String text = "";
        // Only both values being zero shows the placeholder. A single zero is still formatted,
        // e.g. waistline 70 and hip 0 give "70cm/0cm".
        if (waistline == 0 && hip == 0) {
            text = "--/--";
            return text;
        }
        // The unit here is heightUnit, with 0 meaning centimetres, not the app-wide setting used
        // by getHeightText. Any other value formats both numbers with
        // UnitConverter.formatInchesAsFeet.
        if (heightUnit == 0) {
            //厘米
            text = waistline + "cm" + "/" + hip + "cm";
        } else {
            //英寸
            text = UnitConverter.formatInchesAsFeet(waistline) + "/" + UnitConverter.formatInchesAsFeet(hip);
        }
        return text;
    }

    public boolean isNormalUser() {
        //普通用户
        return userType == 0;
    }

    public boolean isRemoteUser() {
        //第三方用户
        return userType == 2;
    }

    /**
     * 设置用户头像
     */
    public void loadAvatar(ImageView avatarImgView) {
        //显示默认的图片
        int defImgRes = 0;
        // A categoryType of 0 picks the default image by gender, and a gender other than 1 or 0
        // leaves defImgRes at 0. Any other category gets the baby avatar.
        if (categoryType == 0) {
            //普通用户
            if (gender == 1) {
                //男
                defImgRes = R.drawable.avatar_man;
            } else if (gender == 0) {
                //女
                defImgRes = R.drawable.avatar_woman;
            }
        } else {
            //其他分类使用默认的宝宝头像
            defImgRes = R.drawable.baby_default_avatar;
        }
        // Logged-out users, and logged-in users whose repository reports an account user, go
        // through displayImage with the default resource. Only a logged-in user without an account
        // user and with a non-empty avatar reaches loadLocalImage, which takes no default.
        if (AppSettings.isLoggedIn()) {
            //已登录
            if (mUserRepository.hasAccountUser()) {
                ImageUtils.displayImage(avatar, avatarImgView, defImgRes);
            } else {
                // An empty avatar is sent to displayImage so that the default resource is
                // supplied.
                if (TextUtils.isEmpty(avatar)) {
                    ImageUtils.displayImage(avatar, avatarImgView, defImgRes);
                } else {
                    //显示本地保存的图像
                    ImageUtils.loadLocalImage(avatar, avatarImgView);
                }
            }
        } else {
            //未登录
            ImageUtils.displayImage(avatar, avatarImgView, defImgRes);
        }
    }

    /**
     * 是否设置过体型和目的
     */
    public boolean hasBodyShapeAndGoal() {
        // Both values must be positive, so 0, the constructor default, means not chosen. For
        // example, shape 2 with goal 0 returns false.
        return (personBodyShape > 0 && personGoal > 0);
    }

    /**
     * 是否已设置目标体重
     *
     * @return true 已设置
     */
    public boolean hasGoalWeight() {
        //0为未设置
        return goalWeight != 0.0f;
    }

    /**
     * 是否有本地密码
     */
    public boolean isPasswordPresent() {
        // Only exactly 1 counts as having a password; 0 or any other value returns false.
        return passwordPresentFlag == 1;
    }

    /**
     * 是否接受通知
     *
     * @return true 接受通知
     */
    public boolean isNotificationAllowed() {
        return allowNotificationFlag == 1;
    }

    /**
     * Like the other flag checks here, only the value 1 counts as true.
     */
    public boolean isBodyfatGoalReached() {
        return reachGoalBodyfatFlag == 1;
    }

    public boolean isWeightGoalReached() {
        return reachGoalWeightFlag == 1;
    }

    public boolean isMale() {
        return gender == 1;
    }

    public boolean isServerIdEmpty() {
        // A serverId of 0, the default before one is assigned, is treated as no server ID.
        return serverId == 0;
    }

    @Override
    public String toString() {
        // Lists every field, including the repository reference. Labels from bodyfat_goal onward
        // are written in snake_case rather than as the field names.
        return "UserModel{" +
                "serverId=" + serverId +
                ", email='" + email + '\'' +
                ", accountName='" + accountName + '\'' +
                ", gender=" + gender +
                ", height=" + height +
                ", heightUnit=" + heightUnit +
                ", waistline=" + waistline +
                ", hip=" + hip +
                ", personType=" + personType +
                ", categoryType=" + categoryType +
                ", weightUnit=" + weightUnit +
                ", weight=" + weight +
                ", curGoalWeight=" + curGoalWeight +
                ", goalWeight=" + goalWeight +
                ", goalWeightUnit=" + goalWeightUnit +
                ", avatar='" + avatar + '\'' +
                ", nickName='" + nickName + '\'' +
                ", userType=" + userType +
                ", birthday=" + birthday +
                ", measureTime=" + measureTime +
                ", setGoalWeightDate=" + setGoalWeightDate +
                ", facebookAccount='" + facebookAccount + '\'' +
                ", twitterAccount='" + twitterAccount + '\'' +
                ", lineAccount='" + lineAccount + '\'' +
                ", accountType=" + accountType +
                ", bodyfat_goal='" + bodyfatGoal + '\'' +
                ", initial_weight=" + initialWeight +
                ", initial_bodyfat=" + initialBodyfat +
                ", reach_goal_weight_flag=" + reachGoalWeightFlag +
                ", reach_goal_bodyfat_flag=" + reachGoalBodyfatFlag +
                ", isSelected=" + isSelected +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", regionCode='" + regionCode + '\'' +
                ", weighingMode=" + weighingMode +
                ", dumpFlag=" + dumpFlag +
                ", passwordPresentFlag=" + passwordPresentFlag +
                ", index_extension=" + indexExtension +
                ", person_body_shape=" + personBodyShape +
                ", person_goal=" + personGoal +
                ", allow_notification_flag=" + allowNotificationFlag +
                ", mUserRepository=" + mUserRepository +
                '}';
    }

    /**
     * Returns the default goal of 60 in the current WeightUnits setting: 60 itself for kg,
     * UnitConverter.normalizeWeight(60) for lb, and UnitConverter.weightInStones(60) for any other
     * unit.
     */
    public float getDefaultGoalWeight() {
        if (WeightUnits.isKgUnit()) {
            return 60;
        } else if (WeightUnits.isLbUnit()) {
            return UnitConverter.normalizeWeight(60);
        } else {
            return UnitConverter.weightInStones(60);
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * one field on only one side shifts every later value. The default constructor is not run, so
     * the repository is created here.
     */
    protected UserModel(Parcel in) {
        mUserRepository = new UserRepository();
        serverId = in.readLong();
        email = in.readString();
        accountName = in.readString();
        gender = in.readInt();
        height = in.readInt();
        heightUnit = in.readInt();
        waistline = in.readInt();
        hip = in.readInt();
        personType = in.readInt();
        categoryType = in.readInt();
        weightUnit = in.readInt();
        weight = in.readFloat();
        curGoalWeight = in.readFloat();
        goalWeight = in.readFloat();
        goalWeightUnit = in.readInt();
        avatar = in.readString();
        nickName = in.readString();
        userType = in.readInt();
        long tmpBirthday = in.readLong();
        // -1 is the marker writeToParcel uses for a null Date, so it reads back as null; any other
        // value becomes a Date at that millisecond time.
        birthday = tmpBirthday == -1 ? null : new Date(tmpBirthday);
        long tmpMeasureTime = in.readLong();
        measureTime = tmpMeasureTime == -1 ? null : new Date(tmpMeasureTime);
        long tmpSetGoalWeightDate = in.readLong();
        setGoalWeightDate = tmpSetGoalWeightDate == -1 ? null : new Date(tmpSetGoalWeightDate);
        facebookAccount = in.readString();
        twitterAccount = in.readString();
        lineAccount = in.readString();
        accountType = in.readInt();
        bodyfatGoal = in.readString();
        initialWeight = in.readFloat();
        initialBodyfat = in.readFloat();
        reachGoalWeightFlag = in.readInt();
        reachGoalBodyfatFlag = in.readInt();
        // Any non-zero byte reads back as true.
        isSelected = in.readByte() != 0;
        phoneNumber = in.readString();
        regionCode = in.readString();
        weighingMode = in.readInt();
        dumpFlag = in.readInt();
        // allowNotificationFlag is read before passwordPresentFlag, which matches the write order
        // rather than the declaration order.
        allowNotificationFlag = in.readInt();
        passwordPresentFlag = in.readInt();
        indexExtension = in.readInt();
        personBodyShape = in.readInt();
        personGoal = in.readInt();
    }

    @Override
    public int describeContents() {
        // Nothing written to the Parcel is a file descriptor, so no special contents are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(serverId);
        dest.writeString(email);
        dest.writeString(accountName);
        dest.writeInt(gender);
        dest.writeInt(height);
        dest.writeInt(heightUnit);
        dest.writeInt(waistline);
        dest.writeInt(hip);
        dest.writeInt(personType);
        dest.writeInt(categoryType);
        dest.writeInt(weightUnit);
        dest.writeFloat(weight);
        dest.writeFloat(curGoalWeight);
        dest.writeFloat(goalWeight);
        dest.writeInt(goalWeightUnit);
        dest.writeString(avatar);
        dest.writeString(nickName);
        dest.writeInt(userType);
        // Null Dates are written as -1 and other Dates as their millisecond time; the Parcel
        // constructor reverses this.
        dest.writeLong(birthday != null ? birthday.getTime() : -1);
        dest.writeLong(measureTime != null ? measureTime.getTime() : -1);
        dest.writeLong(setGoalWeightDate != null ? setGoalWeightDate.getTime() : -1);
        dest.writeString(facebookAccount);
        dest.writeString(twitterAccount);
        dest.writeString(lineAccount);
        dest.writeInt(accountType);
        dest.writeString(bodyfatGoal);
        dest.writeFloat(initialWeight);
        dest.writeFloat(initialBodyfat);
        dest.writeInt(reachGoalWeightFlag);
        dest.writeInt(reachGoalBodyfatFlag);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeString(phoneNumber);
        dest.writeString(regionCode);
        dest.writeInt(weighingMode);
        dest.writeInt(dumpFlag);
        dest.writeInt(allowNotificationFlag);
        dest.writeInt(passwordPresentFlag);
        dest.writeInt(indexExtension);
        dest.writeInt(personBodyShape);
        dest.writeInt(personGoal);
    }

    /**
     * Android uses this static CREATOR to rebuild UserModel objects from a Parcel and to allocate
     * typed arrays of them. Rebuilding delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<UserModel> CREATOR = new Parcelable.Creator<UserModel>() {
        @Override
        public UserModel createFromParcel(Parcel in) {
            return new UserModel(in);
        }

        @Override
        public UserModel[] newArray(int size) {
            return new UserModel[size];
        }
    };
}
