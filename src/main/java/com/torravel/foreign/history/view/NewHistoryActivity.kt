package com.torravel.foreign.history.view

import android.content.Context
import android.content.Intent
import app.base.activity.KotlinActivity
import com.dravanex.weight_health.R

/**
 * The history of one user's measurements (weighings, or girth records), opened at a day.
 */
class NewHistoryActivity : KotlinActivity() {

    var currentDate: String = ""
    var userId: Long = 0
    var isFromFriend = false
    var isGirth = false

    override fun initData() {
        currentDate = intent.getStringExtra(KEY_DATE) ?: ""
        userId = intent.getLongExtra(KEY_USER_ID, 0L)
        isFromFriend = intent.getBooleanExtra(KEY_IS_FRIEND, false)
        isGirth = intent.getBooleanExtra(KEY_IS_GIRTH, false)
    }

    override fun initView() {
        setContentView(R.layout.activity_new_history)
    }

    companion object {
        const val KEY_DATE = "key_date"
        const val KEY_USER_ID = "key_user_id"
        const val KEY_IS_FRIEND = "key_is_friend"
        const val KEY_IS_GIRTH = "key_is_girth"

        /**
         * date is a day as DateUtils.dateToString writes it; isGirth opens the girth records.
         */
        fun createIntent(context: Context, date: String, userId: Long, isFromFriend: Boolean, isGirth: Boolean): Intent {
            return Intent(context, NewHistoryActivity::class.java)
                .putExtra(KEY_DATE, date)
                .putExtra(KEY_USER_ID, userId)
                .putExtra(KEY_IS_FRIEND, isFromFriend)
                .putExtra(KEY_IS_GIRTH, isGirth)
        }
    }
}
