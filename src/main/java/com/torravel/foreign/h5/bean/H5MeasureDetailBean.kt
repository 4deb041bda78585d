/*
 * Flat data holder whose strings start empty and whose numbers start at zero, so unset fields read
 * as empty rather than null.
 */
package com.torravel.foreign.h5.bean

/**
 * One measurement as the H5 report pages read it, with the eight-electrode segment values.
 */
class H5MeasureDetailBean {
    var id = ""
    var user_id = ""
    var avatar = ""
    var name = ""
    var birthday = 0L
    var height = 0
    var gender = 0
    var visfat = 0
    var bodyShape = 0
    var parameter = 0
    var heart_rate = 0
    var cardiac_index = 0f
    var timestamp = 0L
    var bodyAge = 0f
    var bmi = 0f
    var bmr = 0f
    var bodyfat = 0f
    var bone = 0f
    var lbm = 0f
    var muscleMass = 0f
    var muscle = 0f
    var protein = 0f
    var score = 0f
    var subfat = 0f
    var water = 0f
    var weight = 0f
    var stature = 0f
    /**
     * Body fat of each segment: both arms, both legs and the trunk.
     */
    var bodyfatLeftArm = 0f
    var bodyfatLeftLeg = 0f
    var bodyfatRightArm = 0f
    var bodyfatRightLeg = 0f
    var bodyfatTrunk = 0f
    /**
     * Sinew of the same five segments.
     */
    var sinewLeftArm = 0f
    var sinewLeftLeg = 0f
    var sinewRightArm = 0f
    var sinewRightLeg = 0f
    var sinewTrunk = 0f
    /**
     * Resistance of each segment, in two sets named 20 and 100, each covering the same five
     * segments as the values above.
     */
    var resistance20LeftArm = 0f
    var resistance20LeftLeg = 0f
    var resistance20RightArm = 0f
    var resistance20RightLeg = 0f
    var resistance20Trunk = 0f
    var resistance100LeftArm = 0f
    var resistance100LeftLeg = 0f
    var resistance100RightArm = 0f
    var resistance100RightLeg = 0f
    var resistance100Trunk = 0f
}
