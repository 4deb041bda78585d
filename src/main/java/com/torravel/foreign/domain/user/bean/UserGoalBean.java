/*
 * Carries a user's goals as public fields with no logic, so callers set and read each value
 * directly, with the goal, current and starting readings side by side.
 */
package com.torravel.foreign.domain.user.bean;

import java.util.Date;

/**
 * A user's weight and body fat goals with their starting values and whether each was reached,
 * as sent to the server and written to the local user.
 */
public class UserGoalBean {

    public long userId;
    public float goalWeight;
    public int goalWeightUnit;
    public long goalDate;
    public int goalType;
    public float bodyfatGoal;
    /** Current weight and body fat when the goal is set. */
    public float weight;
    public float bodyfat;
    public float initialWeight;
    public float initialBodyfat;
    /** 1 once the weight goal, or the body fat goal, is reached. */
    public int flagWeight;
    public int flagBodyFat;
    public int categoryType;
    public int passwordPresentFlag;
    /**
     * Held as a Date, while goalDate is a plain long.
     */
    public Date birthday;

    public UserGoalBean() {
    }
}
