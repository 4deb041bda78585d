/*
 * Keeps one girth goal as a mutable bean: a goal value, a starting value and a finish value, each
 * with its own unit int, plus ids, status and time fields. The no-arg and id-only constructors
 * leave fields at 0, while the full constructor sets all sixteen in declaration order. Accessors
 * pass values through unchecked, and several use names that differ from their fields.
 */
package com.torravel.foreign.domain.measure;

/** A girth goal of a user; table GIRTH_GOAL. */
public class GirthGoal {

    private Long id;
    /**
     * girthGoalId, and girthId below, are primitive longs separate from the boxed id; each reads 0
     * until set.
     */
    private long girthGoalId;
    private long userId;
    /**
     * Reached through getGirthType and setGirthType, without the underscore.
     */
    private int girth_type;
    private long setupGoalAt;
    /**
     * Each value has its own unit int (goalUnit, initialUnit, finishUnit), and unitType is a
     * further separate int. Nothing here converts between units, so a value means something only
     * together with the unit stored beside it.
     */
    private float goalValue;
    private int goalUnit;
    private float initialValue;
    private int initialUnit;
    /**
     * Reached through getFinishGoalAt and setFinishGoalAt; it reads 0 until set.
     */
    private long finish_goal_at;
    private float finishValue;
    private int finishUnit;
    private long girthId;
    /**
     * Reached through getGoalStatus and setGoalStatus; there is no getStatus accessor.
     */
    private int status;
    private long timeStamp;
    private int unitType;

    public GirthGoal() {
    }

    public GirthGoal(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow field order. Runs of long (girthGoalId, userId, then setupGoalAt after
     * girth_type) and repeated float and int pairs mean a swapped argument of the same type
     * compiles and stores wrong data.
     */
    public GirthGoal(Long id, long girthGoalId, long userId, int girth_type, long setupGoalAt, float goalValue, int goalUnit, float initialValue, int initialUnit, long finish_goal_at, float finishValue, int finishUnit, long girthId, int status, long timeStamp, int unitType) {
        this.id = id;
        this.girthGoalId = girthGoalId;
        this.userId = userId;
        this.girth_type = girth_type;
        this.setupGoalAt = setupGoalAt;
        this.goalValue = goalValue;
        this.goalUnit = goalUnit;
        this.initialValue = initialValue;
        this.initialUnit = initialUnit;
        this.finish_goal_at = finish_goal_at;
        this.finishValue = finishValue;
        this.finishUnit = finishUnit;
        this.girthId = girthId;
        this.status = status;
        this.timeStamp = timeStamp;
        this.unitType = unitType;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getGirthGoalId() {
        return girthGoalId;
    }

    public void setGirthGoalId(long girthGoalId) {
        this.girthGoalId = girthGoalId;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getGirthType() {
        return girth_type;
    }

    public void setGirthType(int girth_type) {
        this.girth_type = girth_type;
    }

    public long getSetupGoalAt() {
        return setupGoalAt;
    }

    public void setSetupGoalAt(long setupGoalAt) {
        this.setupGoalAt = setupGoalAt;
    }

    public float getGoalValue() {
        return goalValue;
    }

    public void setGoalValue(float goalValue) {
        this.goalValue = goalValue;
    }

    public int getGoalUnit() {
        return goalUnit;
    }

    public void setGoalUnit(int goalUnit) {
        this.goalUnit = goalUnit;
    }

    public float getInitialValue() {
        return initialValue;
    }

    public void setInitialValue(float initialValue) {
        this.initialValue = initialValue;
    }

    public int getInitialUnit() {
        return initialUnit;
    }

    public void setInitialUnit(int initialUnit) {
        this.initialUnit = initialUnit;
    }

    public long getFinishGoalAt() {
        return finish_goal_at;
    }

    public void setFinishGoalAt(long finish_goal_at) {
        this.finish_goal_at = finish_goal_at;
    }

    public float getFinishValue() {
        return finishValue;
    }

    public void setFinishValue(float finishValue) {
        this.finishValue = finishValue;
    }

    public int getFinishUnit() {
        return finishUnit;
    }

    public void setFinishUnit(int finishUnit) {
        this.finishUnit = finishUnit;
    }

    public long getGirthId() {
        return girthId;
    }

    public void setGirthId(long girthId) {
        this.girthId = girthId;
    }

    /**
     * Returns the status field under a different name.
     */
    public int getGoalStatus() {
        return status;
    }

    public void setGoalStatus(int status) {
        this.status = status;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getUnitType() {
        return unitType;
    }

    public void setUnitType(int unitType) {
        this.unitType = unitType;
    }
}
