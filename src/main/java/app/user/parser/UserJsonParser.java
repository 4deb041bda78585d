/*
 * Turns the server's JSON user records into User beans: parseList walks a JsonArray in order and
 * hands each element to parseObject, which copies fields by their JSON keys. Fifteen keys, from id
 * to avatar_url, are read without a presence check. The rest are copied only when present, some
 * with -1 defaults or a capped value. Every returned User is given local state 0.
 */
package app.user.parser;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import app.domain.base.parser.BaseJsonParser;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.calendar.DateUtils;
import app.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 用户信息json解析类
 */

public class UserJsonParser extends BaseJsonParser<User> {

    /**
     * Gson instance whose date handling uses DateUtils.DATE_FORMAT.
     */
    private Gson gson = new GsonBuilder().setDateFormat(DateUtils.DATE_FORMAT).create();

    @Override
    public List<User> parseList(JsonArray jsonArray) {
        List<User> userList = new ArrayList<>();
        // An empty array yields an empty list. An element that is not a JSON object makes
        // getAsJsonObject throw IllegalStateException, and any exception from parseObject aborts
        // the whole list.
        for (JsonElement jsonElement : jsonArray) {
            userList.add(parseObject(jsonElement.getAsJsonObject()));
        }
        return userList;
    }

    @Override
    public User parseObject(JsonObject jsonObject) {
        User user = new User();
        // The id is read as text and then parsed, so both 42 and "42" give 42L. A missing key
        // makes get return null and throw NullPointerException, as for every unchecked key down to
        // avatar_url.
        user.setServerId(Long.valueOf(jsonObject.get("id").getAsString()));
        user.setEmail(jsonObject.get("email").getAsString());
        user.setAccountName(jsonObject.get("account_name").getAsString());
        user.setGender(jsonObject.get("gender").getAsInt());
        user.setHeight(jsonObject.get("height").getAsInt());
        user.setHeightUnit(jsonObject.get("height_unit").getAsInt());
        user.setWaistline(jsonObject.get("waistline").getAsInt());
        user.setHip(jsonObject.get("hip").getAsInt());
        user.setPersonType(jsonObject.get("person_type").getAsInt());
        user.setCategoryType(jsonObject.get("category_type").getAsInt());
        user.setWeightUnit(jsonObject.get("weight_unit").getAsInt());
        user.setCurGoalWeight(jsonObject.get("current_goal_weight").getAsFloat());
        user.setGoalWeight(jsonObject.get("weight_goal").getAsFloat());
        user.setGoalWeightUnit(jsonObject.get("weight_goal_unit").getAsInt());
        // Caps the goal at 150 only when the goal unit code is 2: 180 with unit 2 becomes 150,
        // while 180 with unit 1, or exactly 150, is kept as read.
        if (jsonObject.get("weight_goal").getAsFloat() > 150 && jsonObject.get("weight_goal_unit").getAsInt() == 2) {
            user.setGoalWeight(150f);
        }
        user.setAvatar(jsonObject.get("avatar_url").getAsString());
        // From here on, has() guards each read, but a key present with JSON null still throws,
        // since JsonNull rejects getAsString and the numeric getters.
        if (jsonObject.has("weight")) {
            user.setWeight(jsonObject.get("weight").getAsFloat());
        }
        if (jsonObject.has("nick_name")) {
            user.setNickName(jsonObject.get("nick_name").getAsString());
        }
        if (jsonObject.has("birthday")) {
            user.setBirthday(DateUtils.parseDate(jsonObject.get("birthday").getAsString()));
        }
        //注意时间戳要处理
        if (jsonObject.has("time_stamp")) {
            // time_stamp is treated as seconds and scaled to milliseconds, e.g. 1500000000 becomes
            // 1500000000000; a value of 0 leaves the measure time unset.
            Long dateL = jsonObject.get("time_stamp").getAsLong() * 1000;
            if (dateL != 0) {
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                try {
                    // format takes the Long as epoch milliseconds. Formatting and parsing back at
                    // whole-second precision rebuilds the Date in the default time zone, and a
                    // ParseException only prints a trace and leaves the measure time unset.
                    Date date = simpleDateFormat.parse(simpleDateFormat.format(dateL));
                    user.setMeasureTime(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }

        // weight_goal_date, phone and region_code also need a non-empty value, so an empty string
        // leaves those fields unset.
        if (jsonObject.has("weight_goal_date") && StringUtils.isNotEmpty(jsonObject.get("weight_goal_date").getAsString())) {
            user.setGoalWeightDate(DateUtils.parseDate(jsonObject.get("weight_goal_date").getAsString()));
        }
        if (jsonObject.has("facebook_account")) {
            user.setFacebookAccount(jsonObject.get("facebook_account").getAsString());
        }
        if (jsonObject.has("twitter_account")) {
            user.setTwitterAccount(jsonObject.get("twitter_account").getAsString());
        }
        if (jsonObject.has("line_account")) {
            user.setLineAccount(jsonObject.get("line_account").getAsString());
        }
        // The goal is stored as the text of a float, so 20 becomes "20.0".
        if (jsonObject.has("bodyfat_goal"))
            user.setBodyfatGoal(String.valueOf(jsonObject.get("bodyfat_goal").getAsFloat()));
        if (jsonObject.has("initial_weight"))
            user.setInitialWeight(jsonObject.get("initial_weight").getAsFloat());
        if (jsonObject.has("initial_bodyfat"))
            user.setInitialBodyfat(jsonObject.get("initial_bodyfat").getAsFloat());
        if (jsonObject.has("reach_goal_weight_flag"))
            user.setReachGoalWeightFlag(jsonObject.get("reach_goal_weight_flag").getAsInt());
        if (jsonObject.has("reach_goal_bodyfat_flag"))
            user.setReachGoalBodyfatFlag(jsonObject.get("reach_goal_bodyfat_flag").getAsInt());
        if (jsonObject.has("phone") && StringUtils.isNotEmpty(jsonObject.get("phone").getAsString()))
            user.setPhone(jsonObject.get("phone").getAsString());
        if (jsonObject.has("region_code") && StringUtils.isNotEmpty(jsonObject.get("region_code").getAsString()))
            user.setRegionCode(jsonObject.get("region_code").getAsString());
        if (jsonObject.has("weighing_mode"))
            user.setWeighingMode(jsonObject.get("weighing_mode").getAsInt());
        if (jsonObject.has("dump_flag"))
            user.setDumpFlag(jsonObject.get("dump_flag").getAsInt());
        if (jsonObject.has("allow_notification_flag"))
            user.setAllowNotificationFlag(jsonObject.get("allow_notification_flag").getAsInt());
        if (jsonObject.has("password_present_flag"))
            user.setPasswordPresentFlag(jsonObject.get("password_present_flag").getAsInt());
        // index_extension, person_body_shape and person_goal fall back to -1 when absent. Other
        // absent optional keys leave the User's own defaults.
        if (jsonObject.has("index_extension"))
            user.setIndexExtension(jsonObject.get("index_extension").getAsInt());
        else user.setIndexExtension(-1);

        if(jsonObject.has("person_body_shape"))
            user.setPersonBodyShape(jsonObject.get("person_body_shape").getAsInt());
        else user.setPersonBodyShape(-1);

        if(jsonObject.has("person_goal"))
            user.setPersonGoal(jsonObject.get("person_goal").getAsInt());
        else
            user.setPersonGoal(-1);

        // Set last, so every parsed user ends with local state 0 whatever the JSON holds.
        user.setLocalState(0);
        return user;
    }
}
