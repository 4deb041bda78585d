/*
 * Carries the home header's step count, step target, calories and distance as ready-made text.
 * Every field starts as an empty string, so a getter returns null only if a setter was given null.
 */
package com.torravel.foreign.wrist.bean;

/**
 * 手环首页头部：今日步数、目标、卡路里、距离（米），均为文本，空表示无数据
 */
public class BraceletItemHeadBean {

    private String stepTarget = "";
    private String stepNum = "";
    private String calorie = "";
    private String distance = "";

    public String getStepTarget() {
        return stepTarget;
    }

    public void setStepTarget(String stepTarget) {
        this.stepTarget = stepTarget;
    }

    public String getStepNum() {
        return stepNum;
    }

    public void setStepNum(String stepNum) {
        this.stepNum = stepNum;
    }

    public String getCalorie() {
        return calorie;
    }

    public void setCalorie(String calorie) {
        this.calorie = calorie;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }
}
