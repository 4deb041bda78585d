/*
 * Holds one flag per body indicator; every flag starts at 0, so an indicator stays hidden unless
 * it is set to 1.
 */
package com.torravel.foreign.h5.bean

/**
 * The indicators a scale model shows, as the H5 pages read them (1 shown, 0 not).
 */
class H5DeviceInfoBean {
    var weight = 0
    var bmi = 0
    var bodyfat = 0
    var subfat = 0
    var visfat = 0
    var water = 0
    var bmr = 0
    var bodyage = 0
    var muscle = 0
    var bone = 0
    var sinew = 0
    var protein = 0
    var fat_free_weight = 0
    var body_shape = 0
}
