/*
 * Carries one user's profile, goals and account settings as fields with matching getters and
 * setters, and has no logic beyond storing values. The full constructor fills every persisted
 * field. The no-arg and id-only constructors leave boxed fields null and primitive fields at 0.
 * Boxed types such as Integer and Float can hold null to mean no value, whereas primitive fields
 * always read as a number, so a real zero and an unset value look the same.
 */
package com.torravel.foreign.domain.user;

/** An account or family member as stored in table USER; the key is the server's user id. */
public class User {

    /**
     * Null until it is set by the id-only constructor, the full constructor or setServerId.
     */
    private Long serverId;
    private String email;
    private String accountName;
    /**
     * The profile fields from gender down to weightUnit are all Integer, so null stands for a
     * value that was not given. This class gives their numbers no meaning.
     */
    private Integer gender;
    /**
     * Numbers and their units are stored side by side, height with heightUnit and goalWeight with
     * goalWeightUnit, and nothing here converts between units.
     */
    private Integer height;
    private Integer heightUnit;
    private Integer waistline;
    private Integer hip;
    private Integer personType;
    private Integer categoryType;
    private Integer weightUnit;
    /**
     * curGoalWeight is a primitive float that reads 0 when unset, while goalWeight below is a
     * nullable Float. Checks for a missing goal must handle the two differently.
     */
    private float curGoalWeight;
    private Float goalWeight;
    private Integer goalWeightUnit;
    private String localLanguage;
    private String avatar;
    private String nickName;
    private Float weight;
    /**
     * The Date fields hold whatever object was passed in, with no copy, so changing that Date
     * later also changes this user's value.
     */
    private java.util.Date measureTime;
    private Integer userType;
    private java.util.Date birthday;
    private java.util.Date goalWeightDate;
    private String facebookAccount;
    private String twitterAccount;
    private String lineAccount;
    private Integer accountType;
    /**
     * bodyfat_goal is a String even though initial_bodyfat is a float, so it is stored exactly as
     * given with no number check.
     */
    private String bodyfat_goal;
    private float initial_weight;
    private float initial_bodyfat;
    /**
     * The flag fields are plain int with no range check, so any value is kept, and a fresh object
     * holds 0.
     */
    private int reach_goal_weight_flag;
    private int reach_goal_bodyfat_flag;
    private String region_code;
    private String phone;
    private int weighing_mode;
    private int dump_flag;
    private int allow_notification_flag;
    private int password_present_flag;
    /**
     * The last three stored fields are Integer again and may be null.
     */
    private Integer index_extension;
    private Integer person_body_shape;
    private Integer person_goal;

    /** Not stored: the kind of goal last set, and the user's sync state on this phone. */
    private int goalType;
    /**
     * goalType and localState are not parameters of either constructor, so they start at 0 on
     * every new object.
     */
    private int localState;

    public User() {
    }

    public User(Long serverId) {
        this.serverId = serverId;
    }

    /**
     * Parameters follow field declaration order, so swapping two neighbouring Integer arguments
     * such as height and heightUnit still compiles and stores the values in the wrong fields.
     */
    public User(Long serverId, String email, String accountName, Integer gender, Integer height, Integer heightUnit, Integer waistline, Integer hip, Integer personType, Integer categoryType, Integer weightUnit, float curGoalWeight, Float goalWeight, Integer goalWeightUnit, String localLanguage, String avatar, String nickName, Float weight, java.util.Date measureTime, Integer userType, java.util.Date birthday, java.util.Date goalWeightDate, String facebookAccount, String twitterAccount, String lineAccount, Integer accountType, String bodyfat_goal, float initial_weight, float initial_bodyfat, int reach_goal_weight_flag, int reach_goal_bodyfat_flag, String region_code, String phone, int weighing_mode, int dump_flag, int allow_notification_flag, int password_present_flag, Integer index_extension, Integer person_body_shape, Integer person_goal) {
        this.serverId = serverId;
        this.email = email;
        this.accountName = accountName;
        this.gender = gender;
        this.height = height;
        this.heightUnit = heightUnit;
        this.waistline = waistline;
        this.hip = hip;
        this.personType = personType;
        this.categoryType = categoryType;
        this.weightUnit = weightUnit;
        this.curGoalWeight = curGoalWeight;
        this.goalWeight = goalWeight;
        this.goalWeightUnit = goalWeightUnit;
        this.localLanguage = localLanguage;
        this.avatar = avatar;
        this.nickName = nickName;
        this.weight = weight;
        this.measureTime = measureTime;
        this.userType = userType;
        this.birthday = birthday;
        this.goalWeightDate = goalWeightDate;
        this.facebookAccount = facebookAccount;
        this.twitterAccount = twitterAccount;
        this.lineAccount = lineAccount;
        this.accountType = accountType;
        this.bodyfat_goal = bodyfat_goal;
        this.initial_weight = initial_weight;
        this.initial_bodyfat = initial_bodyfat;
        this.reach_goal_weight_flag = reach_goal_weight_flag;
        this.reach_goal_bodyfat_flag = reach_goal_bodyfat_flag;
        this.region_code = region_code;
        this.phone = phone;
        this.weighing_mode = weighing_mode;
        this.dump_flag = dump_flag;
        this.allow_notification_flag = allow_notification_flag;
        this.password_present_flag = password_present_flag;
        this.index_extension = index_extension;
        this.person_body_shape = person_body_shape;
        this.person_goal = person_goal;
    }

    public Long getServerId() {
        return serverId;
    }

    public void setServerId(Long serverId) {
        this.serverId = serverId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    /**
     * Returns null when gender was never given, and unboxing that null into an int would throw.
     */
    public Integer getGender() {
        return gender;
    }

    public void setGender(Integer gender) {
        this.gender = gender;
    }

    public Integer getHeight() {
        return height;
    }

    public void setHeight(Integer height) {
        this.height = height;
    }

    public Integer getHeightUnit() {
        return heightUnit;
    }

    public void setHeightUnit(Integer heightUnit) {
        this.heightUnit = heightUnit;
    }

    public Integer getWaistline() {
        return waistline;
    }

    public void setWaistline(Integer waistline) {
        this.waistline = waistline;
    }

    public Integer getHip() {
        return hip;
    }

    public void setHip(Integer hip) {
        this.hip = hip;
    }

    public Integer getPersonType() {
        return personType;
    }

    public void setPersonType(Integer personType) {
        this.personType = personType;
    }

    public Integer getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(Integer categoryType) {
        this.categoryType = categoryType;
    }

    public Integer getWeightUnit() {
        return weightUnit;
    }

    public void setWeightUnit(Integer weightUnit) {
        this.weightUnit = weightUnit;
    }

    public float getCurGoalWeight() {
        return curGoalWeight;
    }

    public void setCurGoalWeight(float curGoalWeight) {
        this.curGoalWeight = curGoalWeight;
    }

    public Float getGoalWeight() {
        return goalWeight;
    }

    public void setGoalWeight(Float goalWeight) {
        this.goalWeight = goalWeight;
    }

    public Integer getGoalWeightUnit() {
        return goalWeightUnit;
    }

    public void setGoalWeightUnit(Integer goalWeightUnit) {
        this.goalWeightUnit = goalWeightUnit;
    }

    public String getLocalLanguage() {
        return localLanguage;
    }

    public void setLocalLanguage(String localLanguage) {
        this.localLanguage = localLanguage;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns null when no weight has been set, so unboxing the result into a float would throw a
     * NullPointerException.
     */
    public Float getWeight() {
        return weight;
    }

    public void setWeight(Float weight) {
        this.weight = weight;
    }

    /**
     * Returns the stored Date itself, so a caller that mutates it edits this user.
     */
    public java.util.Date getMeasureTime() {
        return measureTime;
    }

    public void setMeasureTime(java.util.Date measureTime) {
        this.measureTime = measureTime;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    public java.util.Date getBirthday() {
        return birthday;
    }

    /**
     * Keeps the caller's Date object, and passing null clears the birthday.
     */
    public void setBirthday(java.util.Date birthday) {
        this.birthday = birthday;
    }

    public java.util.Date getGoalWeightDate() {
        return goalWeightDate;
    }

    /**
     * Stores the given Date without copying it, and null clears the goal date.
     */
    public void setGoalWeightDate(java.util.Date goalWeightDate) {
        this.goalWeightDate = goalWeightDate;
    }

    /**
     * The three social account strings are independent of each other and stay null until set.
     */
    public String getFacebookAccount() {
        return facebookAccount;
    }

    public void setFacebookAccount(String facebookAccount) {
        this.facebookAccount = facebookAccount;
    }

    public String getTwitterAccount() {
        return twitterAccount;
    }

    public void setTwitterAccount(String twitterAccount) {
        this.twitterAccount = twitterAccount;
    }

    public String getLineAccount() {
        return lineAccount;
    }

    public void setLineAccount(String lineAccount) {
        this.lineAccount = lineAccount;
    }

    /**
     * accountType may be null, so compare it with equals or check for null before unboxing.
     */
    public Integer getAccountType() {
        return accountType;
    }

    public void setAccountType(Integer accountType) {
        this.accountType = accountType;
    }

    /**
     * Returns the goal text as stored, or null if it was never set.
     */
    public String getBodyfatGoal() {
        return bodyfat_goal;
    }

    public void setBodyfatGoal(String bodyfat_goal) {
        this.bodyfat_goal = bodyfat_goal;
    }

    /**
     * Returns 0.0f when never set, because the field is primitive.
     */
    public float getInitialWeight() {
        return initial_weight;
    }

    public void setInitialWeight(float initial_weight) {
        this.initial_weight = initial_weight;
    }

    /**
     * initial_bodyfat also reads 0.0f when unset, so a real zero and a missing value cannot be
     * told apart.
     */
    public float getInitialBodyfat() {
        return initial_bodyfat;
    }

    public void setInitialBodyfat(float initial_bodyfat) {
        this.initial_bodyfat = initial_bodyfat;
    }

    public int getReachGoalWeightFlag() {
        return reach_goal_weight_flag;
    }

    public void setReachGoalWeightFlag(int reach_goal_weight_flag) {
        this.reach_goal_weight_flag = reach_goal_weight_flag;
    }

    public int getReachGoalBodyfatFlag() {
        return reach_goal_bodyfat_flag;
    }

    public void setReachGoalBodyfatFlag(int reach_goal_bodyfat_flag) {
        this.reach_goal_bodyfat_flag = reach_goal_bodyfat_flag;
    }

    /**
     * region_code and phone are separate strings, and nothing here joins or checks them.
     */
    public String getRegionCode() {
        return region_code;
    }

    public void setRegionCode(String region_code) {
        this.region_code = region_code;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * weighing_mode is an int with no range check and is 0 until set.
     */
    public int getWeighingMode() {
        return weighing_mode;
    }

    public void setWeighingMode(int weighing_mode) {
        this.weighing_mode = weighing_mode;
    }

    public int getDumpFlag() {
        return dump_flag;
    }

    public void setDumpFlag(int dump_flag) {
        this.dump_flag = dump_flag;
    }

    /**
     * Returns allow_notification_flag as a raw int; this class attaches no meaning to its values.
     */
    public int getAllowNotificationFlag() {
        return allow_notification_flag;
    }

    public void setAllowNotificationFlag(int allow_notification_flag) {
        this.allow_notification_flag = allow_notification_flag;
    }

    public int getPasswordPresentFlag() {
        return password_present_flag;
    }

    public void setPasswordPresentFlag(int password_present_flag) {
        this.password_present_flag = password_present_flag;
    }

    /**
     * May return null, as may getPersonBodyShape and getPersonGoal.
     */
    public Integer getIndexExtension() {
        return index_extension;
    }

    public void setIndexExtension(Integer index_extension) {
        this.index_extension = index_extension;
    }

    public Integer getPersonBodyShape() {
        return person_body_shape;
    }

    public void setPersonBodyShape(Integer person_body_shape) {
        this.person_body_shape = person_body_shape;
    }

    public Integer getPersonGoal() {
        return person_goal;
    }

    /**
     * Accepts null, which clears the goal.
     */
    public void setPersonGoal(Integer person_goal) {
        this.person_goal = person_goal;
    }

    /**
     * Returns whatever setGoalType last stored; the class does not tie it to goalWeight or
     * bodyfat_goal.
     */
    public int getGoalType() {
        return goalType;
    }

    public void setGoalType(int goalType) {
        this.goalType = goalType;
    }

    /**
     * No member of this class reads or changes localState except this getter and its setter.
     */
    public int getLocalState() {
        return localState;
    }

    public void setLocalState(int localState) {
        this.localState = localState;
    }
}
