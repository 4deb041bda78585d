/*
 * transform reads a stored User into the screens' UserModel. It turns null boxed numbers into 0 or
 * into the value a fresh UserModel already holds, and the list overload applies it to each entry.
 * toUser copies the same fields back one for one, with no defaults. toParams and toBabyParams
 * build request parameters under the server's key names, with dates as year-month-day text;
 * UserEditPresenter sends the toParams output when it saves.
 */
package app.user.mapper;

import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.user.model.UserModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.config3.RequestParams;

/**
 * Maps the stored {@link User} to the {@link UserModel} the screens use and back, and a model to
 * the parameters the user API takes.
 */
public class UserDao2 {

    /**
     * formatDate applies this pattern with Locale.US, so the digits are ASCII whatever the device
     * language.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    public UserModel transform(User user) {
        // A null user maps to null, which the list overload relies on to drop entries.
        if (user == null) {
            return null;
        }
        UserModel model = new UserModel();
        // A null server id becomes 0. toParams reads 0 as a record with no id and leaves the id
        // key out.
        model.serverId = user.getServerId() != null ? user.getServerId() : 0L;
        model.email = user.getEmail();
        model.accountName = user.getAccountName();
        // The fallback reads the field of the new model, so a null gender keeps UserModel's own
        // default instead of becoming 0. categoryType, weightUnit, indexExtension, personBodyShape
        // and personGoal work the same way.
        model.gender = intOf(user.getGender(), model.gender);
        model.height = intOf(user.getHeight(), 0);
        model.heightUnit = intOf(user.getHeightUnit(), 0);
        model.waistline = intOf(user.getWaistline(), 0);
        model.hip = intOf(user.getHip(), 0);
        model.personType = intOf(user.getPersonType(), 0);
        model.categoryType = intOf(user.getCategoryType(), model.categoryType);
        model.weightUnit = intOf(user.getWeightUnit(), model.weightUnit);
        // Null weight and goal weight become 0f. curGoalWeight and the other object fields below
        // are copied as they are, nulls included.
        model.weight = user.getWeight() != null ? user.getWeight() : 0f;
        model.curGoalWeight = user.getCurGoalWeight();
        model.goalWeight = user.getGoalWeight() != null ? user.getGoalWeight() : 0f;
        model.goalWeightUnit = intOf(user.getGoalWeightUnit(), 0);
        model.avatar = user.getAvatar();
        model.nickName = user.getNickName();
        model.userType = intOf(user.getUserType(), 0);
        model.birthday = user.getBirthday();
        model.measureTime = user.getMeasureTime();
        model.setGoalWeightDate = user.getGoalWeightDate();
        model.facebookAccount = user.getFacebookAccount();
        model.twitterAccount = user.getTwitterAccount();
        model.lineAccount = user.getLineAccount();
        model.accountType = intOf(user.getAccountType(), 0);
        model.bodyfatGoal = user.getBodyfatGoal();
        model.initialWeight = user.getInitialWeight();
        model.initialBodyfat = user.getInitialBodyfat();
        model.reachGoalWeightFlag = user.getReachGoalWeightFlag();
        model.reachGoalBodyfatFlag = user.getReachGoalBodyfatFlag();
        model.phoneNumber = user.getPhone();
        model.regionCode = user.getRegionCode();
        model.weighingMode = user.getWeighingMode();
        model.dumpFlag = user.getDumpFlag();
        model.allowNotificationFlag = user.getAllowNotificationFlag();
        model.passwordPresentFlag = user.getPasswordPresentFlag();
        model.indexExtension = intOf(user.getIndexExtension(), model.indexExtension);
        model.personBodyShape = intOf(user.getPersonBodyShape(), model.personBodyShape);
        model.personGoal = intOf(user.getPersonGoal(), model.personGoal);
        return model;
    }

    /**
     * Always returns a new list: empty for a null input, and without null entries, so [u1, null,
     * u2] gives two models.
     */
    public List<UserModel> transform(List<User> users) {
        List<UserModel> models = new ArrayList<>();
        if (users == null) {
            return models;
        }
        for (User user : users) {
            UserModel model = transform(user);
            if (model != null) {
                models.add(model);
            }
        }
        return models;
    }

    /**
     * Static, unlike transform, and with no per-field null handling: each model value goes
     * straight to its setter, so a serverId of 0 is passed on as 0, not null.
     */
    public static User toUser(UserModel model) {
        if (model == null) {
            return null;
        }
        User user = new User();
        user.setServerId(model.serverId);
        user.setEmail(model.email);
        user.setAccountName(model.accountName);
        user.setGender(model.gender);
        user.setHeight(model.height);
        user.setHeightUnit(model.heightUnit);
        user.setWaistline(model.waistline);
        user.setHip(model.hip);
        user.setPersonType(model.personType);
        user.setCategoryType(model.categoryType);
        user.setWeightUnit(model.weightUnit);
        user.setWeight(model.weight);
        user.setCurGoalWeight(model.curGoalWeight);
        user.setGoalWeight(model.goalWeight);
        user.setGoalWeightUnit(model.goalWeightUnit);
        user.setAvatar(model.avatar);
        user.setNickName(model.nickName);
        user.setUserType(model.userType);
        user.setBirthday(model.birthday);
        user.setMeasureTime(model.measureTime);
        user.setGoalWeightDate(model.setGoalWeightDate);
        user.setFacebookAccount(model.facebookAccount);
        user.setTwitterAccount(model.twitterAccount);
        user.setLineAccount(model.lineAccount);
        user.setAccountType(model.accountType);
        user.setBodyfatGoal(model.bodyfatGoal);
        user.setInitialWeight(model.initialWeight);
        user.setInitialBodyfat(model.initialBodyfat);
        user.setReachGoalWeightFlag(model.reachGoalWeightFlag);
        user.setReachGoalBodyfatFlag(model.reachGoalBodyfatFlag);
        user.setPhone(model.phoneNumber);
        user.setRegionCode(model.regionCode);
        user.setWeighingMode(model.weighingMode);
        user.setDumpFlag(model.dumpFlag);
        user.setAllowNotificationFlag(model.allowNotificationFlag);
        user.setPasswordPresentFlag(model.passwordPresentFlag);
        user.setIndexExtension(model.indexExtension);
        user.setPersonBodyShape(model.personBodyShape);
        user.setPersonGoal(model.personGoal);
        return user;
    }

    /**
     * The profile fields the user API takes for an account member, under the server's names.
     */
    public RequestParams toParams(UserModel model) {
        RequestParams params = new RequestParams();
        // A model with serverId 0 sends no id, for example one that transform read from a User
        // with a null server id.
        if (model.serverId != 0L) {
            params.put("id", model.serverId);
        }
        // Unlike the id and the account name, nick_name and every field below are put even when
        // they are null or 0.
        params.put("nick_name", model.nickName);
        // the account's own user is named by account_name (UserEditActivity writes it there)
        if (model.accountName != null) {
            params.put("account_name", model.accountName);
        }
        params.put("gender", model.gender);
        params.put("height", model.height);
        params.put("height_unit", model.heightUnit);
        params.put("waistline", model.waistline);
        params.put("hip", model.hip);
        params.put("person_type", model.personType);
        params.put("category_type", model.categoryType);
        params.put("weight_unit", model.weightUnit);
        // A null birthday is sent as an empty string rather than left out.
        params.put("birthday", formatDate(model.birthday));
        params.put("weighing_mode", model.weighingMode);
        params.put("index_extension", model.indexExtension);
        params.put("person_body_shape", model.personBodyShape);
        params.put("person_goal", model.personGoal);
        return params;
    }

    /**
     * The fields a baby user has: no body shape, goal or waist.
     */
    public RequestParams toBabyParams(UserModel model) {
        // Besides body shape, goal and waistline, this also leaves out hip, person_type,
        // index_extension and account_name. The id follows the same rule as in toParams.
        RequestParams params = new RequestParams();
        if (model.serverId != 0L) {
            params.put("id", model.serverId);
        }
        params.put("nick_name", model.nickName);
        params.put("gender", model.gender);
        params.put("height", model.height);
        params.put("height_unit", model.heightUnit);
        params.put("category_type", model.categoryType);
        params.put("weight_unit", model.weightUnit);
        params.put("birthday", formatDate(model.birthday));
        params.put("weighing_mode", model.weighingMode);
        return params;
    }

    /**
     * Unboxes an Integer and uses fallback in place of null: intOf(null, 0) gives 0 and intOf(5,
     * 0) gives 5.
     */
    private static int intOf(Integer value, int fallback) {
        return value != null ? value : fallback;
    }

    private static String formatDate(Date date) {
        // A new SimpleDateFormat is made per call, because instances hold mutable state and must
        // not be shared across threads. The date is rendered in the device's default time zone.
        return date == null ? "" : new SimpleDateFormat(DATE_PATTERN, Locale.US).format(date);
    }
}
