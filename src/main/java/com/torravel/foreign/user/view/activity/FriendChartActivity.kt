/*
 * Hosts a single chart fragment for one user inside the content_fl container. initData binds the
 * container and then adds the fragment, in that order. The fragment is TrendFragment when
 * AppSettings.useTrendChart() is true and WeightPredictionPage otherwise. Each is given the user's
 * isRemoteUser flag and serverId. The UserModel arrives as the parcelable extra set by
 * createIntent.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.widget.FrameLayout
import app.chart.listener.TrendFragment
import app.chart.listener.WeightPredictionPage
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.user.model.UserModel
import com.dravanex.weight_health.R

class FriendChartActivity : BaseActivity() {
    lateinit var contentFl: FrameLayout

    override val resId: Int
        get() = R.layout.activity_friend_chart

    override fun initData() {
        setupViews()
        showChartTab()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun setupViews() {
        contentFl = findViewById(R.id.content_fl)
    }

    private fun showChartTab() {
        // The fields of this extra are read directly below, so the screen must be opened with an
        // intent from createIntent.
        val userModel = intent.getParcelableExtra<UserModel>(KEY_USER_MODEL)
        val beginTransaction = supportFragmentManager.beginTransaction()
        if (AppSettings.useTrendChart()) {
            // Both branches use the tag "chartFragment", so the hosted fragment can be found by
            // one tag whichever type was chosen.
            beginTransaction.add(
                R.id.content_fl,
                TrendFragment.newInstance(
                    userModel.isRemoteUser,
                    userModel.serverId
                ), "chartFragment"
            )
        } else {
            beginTransaction.add(
                R.id.content_fl,
                WeightPredictionPage.newInstance(userModel.isRemoteUser, userModel.serverId),
                "chartFragment"
            )
        }
        // The transaction adds exactly one fragment, in whichever branch was taken.
        beginTransaction.commit()
    }

    companion object {
        fun createIntent(context: Context, userModel: UserModel): Intent {
            return Intent(context, FriendChartActivity::class.java).putExtra(KEY_USER_MODEL, userModel)
        }

        const val KEY_USER_MODEL = "key_user_model"
    }
}
