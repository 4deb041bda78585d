/*
 * Shows one baby's profile screen: the latest weight, its difference from a comparison record and
 * the time of each. initData reads the baby id from the launching intent, loads the user and
 * publishes it through CurUser.setBabyUser, then draws the title bar and the weight area;
 * onDestroy clears that shared user and unregisters the local receiver. The receiver redraws the
 * title when the profile changes, redraws the weight area after a delay when a measurement
 * arrives, and redraws it at once after history is deleted. initShow does all weight rendering,
 * taking the record it is given or else the latest stored one.
 */
package com.torravel.foreign.user.view.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Handler
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.base.activity.BaseActivity
import app.measure.WeightUnits
import app.measure.store.MeasureDataRepository
import com.torravel.foreign.domain.measure.MeasuredData
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.domain.utils.LogUtils
import app.units.UnitConverter
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.measure.view.activity.AddDataActivity
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.model.UserModel
import com.torravel.uikit.text.setSingleSizeText
import com.torravel.health.ui.setStyledText
import app.widget.topicpopup.TopicPopupWindow
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.activity_baby_home_page.*
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.textColor
import java.util.Date
import kotlin.math.abs

class BabyHomePageActivity : BaseActivity(), View.OnClickListener {
    override val resId: Int
        get() = R.layout.activity_baby_home_page

    /**
     * Assigned in initData before any view uses it, and replaced when a profile-update broadcast
     * arrives.
     */
    lateinit var babyUser: UserModel

    override fun initData() {
        super.initData()
        // The receiver property is initialized during construction, so it already exists here even
        // though it is declared further down.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, IntentFilter().apply {
            addAction("action_baby_update_completed")
            addAction("broadcast_baby_measure_data_update")
            addAction("action_delete_history_data")
        })
        // A missing extra yields id 0, and a failed lookup falls back to an empty UserModel so the
        // screen can still render.
        babyUser = intent.getLongExtra(EXTRA_BABY_ID, 0).run {
            CurUser.fetchUser(this) ?: UserModel()
        }
        // Stays set while this screen lives; onDestroy resets it to null.
        CurUser.setBabyUser(babyUser)
        initTitleShow()
        // Passing null makes initShow read the latest stored measurement itself.
        initShow(null)
        measuringBtn.setOnClickListener(this)
    }


    private fun initTitleShow() {
        titleBar?.setIconColor(Color.WHITE)
        titleBar?.backgroundColor = tabIndex
        titleBar?.title = babyUser.nickName
        titleBar?.titleTv?.textColor = Color.WHITE
        titleBar?.rightIcon = R.drawable.measure_add_device
        // Builds a three-entry popup of icon and label pairs; the click callback's value is
        // matched against the same label strings, so labels must stay distinct or the first
        // matching branch wins.
        titleBar?.rightClickListener = onClick@ {
            val list = arrayListOf<Pair<Int, String>>().apply {
                add(R.drawable.baby_edit_icon to context.resources.getString(R.string.user_modify_user_info))
                add(R.drawable.measure_fragment_hand_measure to context.resources.getString(R.string.detection_manually))
                add(R.drawable.baby_chart_icon to context.resources.getString(R.string.TabBar_charts))
            }

            with(TopicPopupWindow(context, tabIndex, list, "").apply {
                onIndexClickListener = {
                    when (it) {
                        context.resources.getString(R.string.user_modify_user_info) -> {
                            BabyEditActivity.newIntent(this@BabyHomePageActivity, babyUser.serverId).run {
                                navigate(this)
                            }
                        }
                        context.resources.getString(R.string.detection_manually) -> {
                            AddDataActivity.createIntent(this@BabyHomePageActivity).run {
                                navigate(this)
                            }
                        }
                        context.resources.getString(R.string.TabBar_charts) -> {
                            FriendChartActivity.createIntent(this@BabyHomePageActivity, babyUser).run {
                                navigate(this)
                            }
                        }
                    }
                }
            }) {
                // The popup is anchored to the right icon and is shown only when the title bar
                // exists.
                titleBar?.let { show(it.rightIv) }
            }
        }
    }

    /**
     * tabIndex is used as a colour, so the measure button and header follow the theme colour.
     */
    override fun initThemeColor() {
        super.initThemeColor()
        measuringBtn.background = DrawableUtils.solidPillDrawable(tabIndex)
        babyHomePageHeadLLy.setBackgroundColor(tabIndex)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.measuringBtn -> {
                BabyMeasureActivity.newIntent(this, babyUser.serverId).run {
                    navigate(this)
                }
            }
        }
    }


    /**
     * Clears the shared baby user before dropping the receiver, so nothing else keeps seeing this
     * baby after the screen closes.
     */
    override fun onDestroy() {
        CurUser.setBabyUser(null)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        super.onDestroy()
    }

    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // A null intent is ignored.
            intent ?: return
            when (intent.action) {
                "action_baby_update_completed" -> {
                    // The id comes from the broadcast intent, not the launching one; if the
                    // broadcast lacks the extra, id 0 is looked up.
                    babyUser = intent
                            .getLongExtra(EXTRA_BABY_ID, 0)
                            .run {
                                CurUser.fetchUser(this) ?: UserModel()
                            }
                    initTitleShow()
                }
                "broadcast_baby_measure_data_update" -> {
                    // The parcelable only gates the refresh; the data shown is re-read from the
                    // repository.
                    intent.getParcelableExtra<MeasuredDataModel>("extra_baby_measure_data") ?: return
                    LogUtils.debug("BabyHomePageActivity", "刷新数据")
                    with(this@BabyHomePageActivity.handler) {
                        // Waits REFRESH_DELAY_MS before reading the latest measurement, then
                        // redraws on the handler's thread.
                        postDelayed({
                            initShow(MeasureDataRepository.getLatestMeasure(babyUser.serverId))
                        }, REFRESH_DELAY_MS)
                    }
                }
                "action_delete_history_data" -> initShow(null)
            }
        }
    }


    private  fun initShow(model: MeasuredData?) {
        // Falls back from the given model to the latest stored one; with neither, it shows a
        // "00.00" placeholder, hides the time and comparison rows, and returns early.
        with(model ?: MeasureDataRepository.getLatestMeasure(babyUser.serverId) ?: kotlin.run {
            babyWeightTv.visibility = View.VISIBLE
            babyMeasureTimeTv.visibility = View.INVISIBLE
            babyCompareMeaaureRly.visibility = View.GONE
            babyWeightTv.setStyledText("00", 50, ".00", 34, Color.WHITE, "", 16)
            return
        }) {
            // Looks up the comparison record for the displayed record's timestamp; null hides the
            // comparison row.
            val compareData = MeasureDataRepository.findCompareResult(babyUser.serverId, Date(timeStamp))
            val curWeight = weight

            if (compareData == null) {
                babyWeightTv.visibility = View.VISIBLE
                babyMeasureTimeTv.visibility = View.VISIBLE
                babyCompareMeaaureRly.visibility = View.GONE
            } else {
                babyWeightTv.visibility = View.VISIBLE
                babyMeasureTimeTv.visibility = View.VISIBLE
                babyCompareMeaaureRly.visibility = View.VISIBLE
                // Sign and magnitude are split: current 8.4 and comparison 8.9 give diff -0.5, so
                // "-" plus the absolute value 0.5; a zero diff shows "+".
                val diff = curWeight - compareData.weight
                val operation = if (diff >= 0f) "+" else "-"
                // In this branch the difference is formatted with the stone and pound labels
                // embedded, so no separate unit label is passed.
                if (WeightUnits.isJinUnit()) {
                    val num = abs(UnitConverter.normalizeWeight(diff))
                    val formatStr = UnitConverter.formatHeightUnits(
                            num,
                            context.getString(R.string.system_weight_st),
                            context.getString(R.string.system_weight_lb)
                    )
                    val compareStr = "$operation$formatStr"

                    babyCompareWeightTv.setStyledText(
                            compareStr, 34, Color.WHITE, "",16
                    )
                } else {
                    val num = abs(WeightUnits.convertWeight(context, diff))
                    val compareStr = "$operation${WeightUnits.formatWeight(context, num)}"

                    babyCompareWeightTv.setStyledText(
                            compareStr, 34, Color.WHITE, WeightUnits.getWeightUnitLabel(context),16
                    )
                }

                val compareTime = DateUtils.formatDate(Date(compareData.timeStamp))
                compareMeasureTimeTv.text = compareTime
            }

            if (WeightUnits.isJinUnit()) {
                val formatStr = WeightUnits.formatWeightDisplay(curWeight, context)
                // indexOf finds the first "s" and "l", so the formatted text must have no earlier
                // s or l; for "12st4lb" main is "12" and sub is "4". Text lacking either letter is
                // drawn at one size.
                if (formatStr.contains("s") && formatStr.contains("l")) {
                    // stone part before "s", pound part between "s" + 2 and "l"
                    val main = formatStr.substring(0, formatStr.indexOf("s"))
                    val sub = formatStr.substring(formatStr.indexOf("s") + 2, formatStr.indexOf("l"))
                    babyWeightTv.setStyledText(
                            main, 50, sub, 34, " ",Color.WHITE, 16
                    )
                } else {
                    babyWeightTv.setSingleSizeText(formatStr, 50, Color.WHITE, 16)
                }
            } else {
                val weightStr = WeightUnits.formatWeight(context, WeightUnits.convertWeight(context, curWeight))
                // Assumes the formatted weight contains a dot: "8.40" splits into "8" drawn at 50
                // and ".40" drawn at 34 with the unit label.
                val main = weightStr.substring(0, weightStr.indexOf("."))
                val sub = weightStr.substring(weightStr.indexOf("."))
                babyWeightTv.setStyledText(
                        main, 50, sub, 34, Color.WHITE, WeightUnits.getWeightUnitLabel(context), 16
                )
            }

            // The measurement time is drawn below the weight.
            val measureTime = DateUtils.formatDate(Date(timeStamp))
            babyMeasureTimeTv.text = measureTime
        }
    }

    companion object {

        /**
         * Key shared by the launching intent and the profile-update broadcast.
         */
        const val EXTRA_BABY_ID = "extra_baby_id"

        /**
         * Delay in milliseconds before refreshing after a measurement broadcast.
         */
        const val REFRESH_DELAY_MS = 1500L

        /**
         * Callers pass the baby's id, which initData resolves through CurUser.fetchUser.
         */
        fun createIntent(context: Context, babyId: Long): Intent {
            return Intent(context, BabyHomePageActivity::class.java).putExtra(EXTRA_BABY_ID, babyId)
        }
    }

    /**
     * Created on first post; the no-argument Handler binds to the creating thread's looper.
     */
    private val handler by lazy { Handler() }


}
