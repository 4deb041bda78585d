/*
 * Collects shared integer flags and string keys as compile-time constants, which are inlined at
 * each place they are used.
 */
package app.domain.user.keys

object BroadcastKeys {
    const val NONE: Int = -1
    const val ZERO: Int = 0
    const val ONE: Int = 1
    /**
     * These equal ZERO and ONE in value, so a stored number alone cannot tell the two sets apart;
     * NONE is the only negative value.
     */
    const val STATE_ZERO: Int = 0
    const val STATE_ONE: Int = 1
    const val STATE_TWO: Int = 2
    const val WEIGHT_KEY: String = "weight"
    const val HEIGHT_KEY: String = "height"
    const val HEAD_KEY: String = "head"

    const val USER_HAS_OPEN_VOICE_BROADCAST_KEY: String = "user_has_open_voice_broadcast"
    const val USER_HAS_GET_BABY_RECORD_TIME_KEY: String = "user_has_get_baby_record_time"
    const val BROADCAST_BABY_ONESELF_MEASURE_FINISH_KEY: String = "broadcast_baby_oneself_measure_finish"
    const val BROADCAST_BABY_BIND_DEVICE_KEY: String = "broadcast_baby_bind_device"
    const val BROADCAST_BABY_DETAIL_ACTIVITY_FINISH_KEY: String = "broadcast_baby_detail_activity_finish"
}
