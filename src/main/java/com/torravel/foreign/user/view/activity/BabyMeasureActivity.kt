/*
 * Runs a two-step weighing flow on a scale. The baby's weight is the difference between two steady
 * readings, and the screen is redrawn for each step. The presenter drives it: onStartTransfer
 * shows a measuring screen, and gotSteadyWeight stores the first reading. On the second reading,
 * gotSteadyWeight takes the absolute difference and picks the finished or failed screen. Every
 * screen change goes through onShowView, which records the state that the confirm button reads
 * later. Spoken prompts come from a TextToSpeech engine created in initData and play only while
 * the voice broadcast setting is on; scanning restarts in onResume and stops in onStop and
 * onDestroy.
 */
package com.torravel.foreign.user.view.activity

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import com.torravel.foreign.base.activity.BaseActivity
import app.system.config.SystemConfigStore
import app.system.language.LanguageType
import app.debug.DebugLog
import app.measure.WeightUnits
import com.torravel.foreign.system.permission.PermissionUtil
import com.torravel.foreign.measure.presentation.BindDeviceView
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.system.model.ble.ScanDevice
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.model.UserModel
import app.user.babymeasure.BabyMeasurePresenter
import app.measure.adjust.BabyMeasureView
import app.ui.anko.TextStyles
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.activity_baby_measure.*
import org.jetbrains.anko.textColor
import rx.Observable

/**
 * 描述: 宝宝测量的页面
 */

class BabyMeasureActivity : BaseActivity(), View.OnClickListener, BabyMeasureView, BindDeviceView, TextToSpeech.OnInitListener {

    /**
     * 宝宝测量完成的状态
     */
    private var babyMeasureFinished: Boolean = false
    /**
     * 宝宝的称重界面称量的第一次的体重数据
     */
    private var babyWeight: Float = 0F
    /**
     * 宝宝称重界面的第二次的体重数据
     */
    private var secondMeasureWeight: Float = 0F

    /**
     * 当前页面状态
     */
    private var state: Int = 0

    /**
     * 第一次和第二次的称重的差值
     */
    private var weightDifference = 0F

    /**
     * These page states are passed to onShowView; the confirm button closes the page only in
     * STATE_FINISH and STATE_FAILED.
     */
    companion object {
        /**
         * 宝宝页面状态
         */
        const val STATE_IDLE: Int = 0
        const val STATE_FIRST_MEASURING: Int = 1
        const val STATE_SECOND_PREPARE: Int = 2
        const val STATE_SECOND_MEASURING: Int = 3
        const val STATE_FINISH: Int = 4
        const val STATE_FAILED: Int = 5

        /**
         * Key of the intent extra that holds the baby id; initData reads it with a default of 0L
         * when it is absent.
         */
        const val EXTRA_BABY_ID = "extra_baby_id"

        /**
         * Builds the launch intent and puts the id as a Long, which matches the getLongExtra read
         * in initData.
         */
        fun newIntent(context: Context, babyId: Long): Intent = Intent(context, BabyMeasureActivity::class.java).putExtra(EXTRA_BABY_ID, babyId)
    }

    /**
     * 宝宝类对象
     */
    private var babyUser: UserModel? = null

    /**
     * 语音播报
     */
    private var toSpeech: TextToSpeech? = null

    /**
     * Voice broadcast switch, loaded in initData from the "user_has_open_voice_broadcast" setting
     * with a default of true; every speak call in this class checks it first.
     */
    private var openReport = true

    /**
     * 第一次称重是否称重了
     */
    private var firstMeasureFinished = true
    /***
     * 等待体重数据获取
     */
    private var waitingFirstWeight = true

    /**
     * Created on first use in initData, where this activity is handed to it as both event view and
     * view before resetMeasure runs.
     */
    private val presenter: BabyMeasurePresenter by lazy {
        BabyMeasurePresenter(this)
    }

    /**
     * Writes a weight into a TextView as a number part and a unit part; the number uses fontSize1
     * and color1, and the rest uses fontSize2 and color2.
     */
    private fun showResult(view: TextView, value: Float, fontSize1: Int, color1: Int, color2: Int, fontSize2: Int) {
        if (WeightUnits.isJinUnit()) {
            var show = WeightUnits.formatWeightDisplay(value, context)
            // When the formatted text contains both "s" and "l", two values are cut out of it: the
            // text before the first "s", and the text from two characters after that "s" up to the
            // first "l". For "abs?cdl" this gives "ab" and "cd".
            if (show.contains("s") && show.contains("l")) {
                TextStyles.TextViewHelper.setSeparatedText(view, show.substring(0, show.indexOf("s")), fontSize1, show.substring(show.indexOf("s") + 2, show.indexOf("l")), 34, " ", -1, 16)
                TextStyles.TextViewHelper.setDoubleValueText(view, show.substring(0, show.indexOf("s")), fontSize1, color1, show.substring(show.indexOf("s") + 2, show.indexOf("l")), fontSize1, fontSize2, color2)
            } else {
                // Otherwise the last two characters become the unit text and everything before
                // them the number, so "12.5xy" splits into "12.5" and "xy".
                TextStyles.TextViewHelper.setValueText(view, show.substring(0, show.length - 2), fontSize1, color1, show.substring(show.length - 2), fontSize2, color2)
            }
        } else {
            // For other units the value goes through convertWeight and is shown with the unit
            // label of the current setting.
            TextStyles.TextViewHelper.setValueText(view, WeightUnits.convertWeight(context, value).toString(), fontSize1, color1, WeightUnits.getWeightUnitLabel(context), fontSize2, color2)
        }
    }

    /**
     * 根据不同的状态显示界面
     */
    private fun onShowView(state: Int) {
        DebugLog.logDebug("BabyMeasureActivity", "状态值是:  " + state)
        // The state is stored before any view changes, so onClick always sees the state of the
        // screen on display.
        this.state = state
        when (state) {

            // First-step prompt: the animation is stopped and hidden, the mother-and-baby picture
            // is shown, and all result panels and buttons are hidden. The prompt is only displayed
            // here; onInit or the re-measure click speaks it.
            BabyMeasureActivity.STATE_IDLE -> {//准备第一次测量
                DebugLog.logDebug("BabyMeasureActivity", "第一次测量前准备")
                var measureInfo = getResources().getString(R.string.first_measuring)

                titleBar?.backBtn?.setImageResource(R.drawable.icon_back_x)

                baby_measure_info.text = measureInfo
                baby_measure_Lav.cancelAnimation()
                baby_measure_Lav.visibility = View.GONE
                mother_measure_container.visibility = View.VISIBLE
                mother_and_baby_background.setImageResource(R.drawable.mother_and_baby_background)
                first_measure_result.visibility = View.GONE
                baby_measure_result.visibility = View.GONE
                weight_finish_container.visibility = View.GONE
                measureResultBtnRLy.visibility = View.GONE

            }

            BabyMeasureActivity.STATE_FIRST_MEASURING -> {//第一次测量中
                DebugLog.logDebug("BabyMeasureActivity", "第一次测量中")

                titleBar?.backBtn?.setImageResource(R.drawable.icon_back_x)

                baby_measure_info.text = resources.getString(R.string.baby_measuring)
                // showAnim starts the looping animation only if it is not already running, so the
                // transfer callback can call this case again without restarting it.
                showAnim()
                mother_measure_container.visibility = View.VISIBLE
                mother_and_baby_background.setImageResource(R.drawable.mother_and_baby_background)
                first_measure_result.visibility = View.GONE
                baby_measure_result.visibility = View.GONE
                weight_finish_container.visibility = View.GONE

                measureResultBtnRLy.visibility = View.GONE
            }

            // Reached after the first steady weight. Calling stop and then QUEUE_FLUSH makes the
            // second-step prompt replace any speech still playing. The picture switches to mother
            // only, and the first reading is shown.
            BabyMeasureActivity.STATE_SECOND_PREPARE -> {//第二次测量前的准备
            DebugLog.logDebug("BabyMeasureActivity", "第二次测量前准备,包括第一次测量完成")
            titleBar?.backBtn?.setImageResource(R.drawable.icon_back_x)

            var measureInfo = getResources().getString(R.string.second_measuring)


            if (openReport) {
                toSpeech?.stop()
                toSpeech?.speak(measureInfo, TextToSpeech.QUEUE_FLUSH, null)
            }
            baby_measure_info.text = measureInfo
            baby_measure_Lav.cancelAnimation()
            baby_measure_Lav.visibility = View.GONE
            mother_measure_container.visibility = View.VISIBLE
            mother_and_baby_background.setImageResource(R.drawable.mother_only)
            first_measure_result.visibility = View.VISIBLE

            // The first reading is drawn with a size-45 number coloured with tabIndex and a
            // size-16 gray unit.
            showResult(baby_measure_first_weight, babyWeight, 45, tabIndex, resources.getColor(R.color.color_gray_333333), 16)

            baby_measure_result.visibility = View.GONE
            weight_finish_container.visibility = View.GONE

            measureResultBtnRLy.visibility = View.GONE
        }

            BabyMeasureActivity.STATE_SECOND_MEASURING -> {//第二次测量中
                DebugLog.logDebug("BabyMeasureActivity", "第二次测量中")
                titleBar?.backBtn?.setImageResource(R.drawable.icon_back_x)
                baby_measure_info.text = resources.getString(R.string.baby_measuring)
                showAnim()
                mother_measure_container.visibility = View.VISIBLE
                mother_and_baby_background.setImageResource(R.drawable.mother_only)
                first_measure_result.visibility = View.GONE
                baby_measure_result.visibility = View.GONE
                weight_finish_container.visibility = View.GONE
                measureResultBtnRLy.visibility = View.GONE
            }

            // Success screen: the back icon is cleared, the difference is shown large as the
            // baby's weight, and the three detail rows are filled.
            BabyMeasureActivity.STATE_FINISH -> {//测量完成
                DebugLog.logDebug("BabyMeasureActivity", "测量完成")
                titleBar?.backBtn?.setImageResource(0)
                baby_measure_info.text = resources.getString(R.string.baby_weight_is)
                baby_measure_Lav.cancelAnimation()
                baby_measure_Lav.visibility = View.GONE
                mother_measure_container.visibility = View.GONE
                first_measure_result.visibility = View.GONE
                baby_measure_result.visibility = View.VISIBLE
                baby_measure_error_info.visibility = View.INVISIBLE
                showResult(baby_measure_weight, weightDifference, 45, tabIndex, resources.getColor(R.color.color_gray_333333), 16)
                weight_finish_container.visibility = View.VISIBLE

                // The larger reading goes to the mother-and-baby row and the smaller to the mother
                // row, whatever order they were taken in. Readings of 61.0 then 65.2 give 65.2 and
                // 61.0, and the baby row shows 4.2. If the readings are equal, the else branch
                // puts the same value in both rows.
                var maxMeasureWeight = 0F
                var minMeasureWeight = 0F
                if (babyWeight > secondMeasureWeight) {
                    maxMeasureWeight = babyWeight
                    minMeasureWeight = secondMeasureWeight
                } else {
                    maxMeasureWeight = secondMeasureWeight
                    minMeasureWeight = babyWeight
                }


                showResult(mother_and_baby_weight, maxMeasureWeight, 24, resources.getColor(R.color.color_gray_333333), resources.getColor(R.color.color_gray_333333), 14)
                showResult(mother_weight, minMeasureWeight, 24, resources.getColor(R.color.color_gray_333333), resources.getColor(R.color.color_gray_333333), 14)
                showResult(baby_weight, weightDifference, 24, resources.getColor(R.color.color_gray_333333), resources.getColor(R.color.color_gray_333333), 14)


                // Only the confirm button is shown here, filled with tabIndex, with text colour
                // -1, which is the colour int for opaque white.
                measureResultBtnRLy.visibility = View.VISIBLE
                confirmBtn.text = getResources().getString(R.string.sure)
                confirmBtn.textColor = -1
                confirmBtn.background = DrawableUtils.solidPillDrawable(tabIndex)
                measuringAgainBtn.visibility = View.GONE
            }

            // Failure screen: the layout matches the success screen, but the large difference uses
            // the e05858 colour and the error text is visible.
            BabyMeasureActivity.STATE_FAILED -> {//测量失败
                DebugLog.logDebug("BabyMeasureActivity", "测量失败")
                titleBar?.backBtn?.setImageResource(0)
                baby_measure_info.text = resources.getString(R.string.difference_between_measurement)
                baby_measure_Lav.cancelAnimation()
                baby_measure_Lav.visibility = View.GONE
                mother_measure_container.visibility = View.GONE
                first_measure_result.visibility = View.GONE
                baby_measure_result.visibility = View.VISIBLE
                baby_measure_error_info.visibility = View.VISIBLE
                showResult(baby_measure_weight, weightDifference, 45, resources.getColor(R.color.color_gray_e05858), resources.getColor(R.color.color_gray_333333), 16)
                weight_finish_container.visibility = View.VISIBLE

                var maxMeasureWeight = 0F
                var minMeasureWeight = 0F
                if (babyWeight > secondMeasureWeight) {
                    maxMeasureWeight = babyWeight
                    minMeasureWeight = secondMeasureWeight
                } else {
                    maxMeasureWeight = secondMeasureWeight
                    minMeasureWeight = babyWeight
                }


                showResult(mother_and_baby_weight, maxMeasureWeight, 24, resources.getColor(R.color.color_gray_333333), resources.getColor(R.color.color_gray_333333), 14)
                showResult(mother_weight, minMeasureWeight, 24, resources.getColor(R.color.color_gray_333333), resources.getColor(R.color.color_gray_333333), 14)
                showResult(baby_weight, weightDifference, 24, resources.getColor(R.color.color_gray_333333), resources.getColor(R.color.color_gray_333333), 14)


                // Confirm becomes a white, gray-outlined return button, and re-measure is shown,
                // so the user can either leave or start over.
                measureResultBtnRLy.visibility = View.VISIBLE
                confirmBtn.setText(getResources().getString(R.string.baby_return))
                confirmBtn.textColor = resources.getColor(R.color.color_gray_333333)
                confirmBtn.background = DrawableUtils.grayStrokeRoundedDrawable(Color.WHITE, 80F)
                measuringAgainBtn.visibility = View.VISIBLE
                measuringAgainBtn.background = DrawableUtils.solidPillDrawable(tabIndex)
            }


        }
    }

    /**
     * Callback from the TextToSpeech engine. On success it sets the language from the stored
     * language code and speaks the first-step prompt; this is how that prompt is voiced when the
     * page opens.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {

            DebugLog.logDebug("BabyMeasureActivity", "TextToSpeech初始化成功")
            val languageCode = SystemConfigStore.instance.getStringValue("sp_key_language", "")
            val languageType = LanguageType.fromCode(languageCode);
            // If toSpeech is null the result falls back to LANG_MISSING_DATA, so the unsupported
            // branch runs and nothing is spoken.
            val result = toSpeech?.setLanguage(languageType.locale) ?: TextToSpeech.LANG_MISSING_DATA;
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                DebugLog.logDebug("BabyMeasureActivity", "此处语言不支持")
            } else {
                // A pitch and speech rate of 1.0 are the engine's normal values.
                toSpeech?.setPitch(1.0f)
                toSpeech?.setSpeechRate(1.0f)
                var measureInfo = getResources().getString(R.string.first_measuring)
                if (openReport) {
                    toSpeech?.stop()
                    toSpeech?.speak(measureInfo, TextToSpeech.QUEUE_FLUSH, null)
                }
            }
        }
    }

    override val ctx: Context
        get() = this

    override val resId: Int
        get() = R.layout.activity_baby_measure

    /**
     * Setup order: read the voice setting and the baby, wire up the presenter and reset it, create
     * the speech engine (its onInit arrives later), attach the click listeners, then draw the idle
     * screen.
     */
    override fun initData() {
        super.initData()
        titleBar?.backBtn?.setImageResource(R.drawable.icon_back_x)
        openReport = SystemConfigStore.instance.getBooleanValue("user_has_open_voice_broadcast", true)
        val bayId = intent.getLongExtra(EXTRA_BABY_ID, 0L)
        babyUser = CurUser.fetchUser(bayId)
        presenter.setEventView(this)
        presenter.setView(this)
        presenter.resetMeasure()

        // Passing this as the listener means onInit above runs once the engine is ready.
        toSpeech = TextToSpeech(this, this)
        measuringAgainBtn.setOnClickListener(this)
        confirmBtn.setOnClickListener(this)

        onShowView(BabyMeasureActivity.STATE_IDLE)
    }

    /**
     * BLE scanning stops whenever the page leaves the foreground; onResume restarts it through the
     * presenter.
     */
    override fun onStop() {
        presenter.stopBleScan()
        super.onStop()
    }

    /**
     * Navigation and several BLE status callbacks have empty bodies. Of the BLE-side methods, only
     * deviceAppear and the permission methods do any work.
     */
    override fun navigate(intent: Intent) {
    }

    override fun navigateAndFinish() {
    }

    override fun onClick(v: View) {
        when (v.id) {
            // Re-measure restores the flags and readings to their starting values, so the next
            // steady weight counts as the first one again. It then resets the presenter state,
            // redraws the idle screen and speaks the first prompt.
            R.id.measuringAgainBtn -> {
                DebugLog.logDebug("BabyMeasureActivity", "重新测量")
                firstMeasureFinished = true
                waitingFirstWeight = true
                babyWeight = 0F
                secondMeasureWeight = 0F
                weightDifference = 0F
                presenter.resetState()
                onShowView(BabyMeasureActivity.STATE_IDLE)
                var measureInfo = getResources().getString(R.string.first_measuring)
                if (openReport) {
                    toSpeech?.stop()
                    toSpeech?.speak(measureInfo, TextToSpeech.QUEUE_FLUSH, null)
                }
            }

            R.id.confirmBtn -> {
                // Confirm closes the page only from the finished or failed screen; in any other
                // state a click does nothing.
                when (state) {
                    BabyMeasureActivity.STATE_FINISH -> {//测量完成
                        finish()
                    }
                    BabyMeasureActivity.STATE_FAILED -> {//测量失败
                        finish()
                    }
                }
            }
        }
    }

    /**
     * Before the activity is destroyed, this pauses scanning, stops the animation, and releases
     * the speech engine: stop halts current speech and shutdown frees the engine.
     */
    override fun onDestroy() {
        presenter.pauseScan()
        baby_measure_Lav.cancelAnimation()
        toSpeech?.stop()
        toSpeech?.shutdown()
        super.onDestroy()
    }

    override fun onResume() {
        presenter.restartScan()
        super.onResume()
    }

    /**
     * Returns true only when both the coarse and the fine location permission are held.
     */
    override fun isHaveBleLocation(): Boolean {
        return PermissionUtil.checkPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) && PermissionUtil
                .checkPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * Requests both location permissions together and returns the resulting Observable to the
     * caller.
     */
    override fun onGetBleLocationPermission(): Observable<Boolean> {
        return PermissionUtil.requestPermissions(this, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest
                .permission.ACCESS_FINE_LOCATION)
    }


    override fun gpsChange() {
    }

    override fun bleClosed() {
    }

    override fun startScan() {
    }

    override fun stopScan() {
    }

    /**
     * Each scanned device is forwarded unchanged to the presenter.
     */
    override fun deviceAppear(scanDevice: ScanDevice) {
        presenter.deviceAppear(scanDevice)
    }

    /**
     * Builds the dialog shown when location permission is missing, wired to the given button
     * listener.
     */
    override fun onFailBleNoLocation(dialogButtonClickListener: BaseDialog.OnButtonClickListener): Dialog {
        return PermissionUtil.createFailDialog(this, dialogButtonClickListener)
    }

    /**
     * firstMeasureFinished stays true until the first steady weight arrives. A transfer before
     * that shows the first measuring screen, and any later transfer shows the second.
     */
    override fun onStartTransfer() {
        if (firstMeasureFinished) {
            onShowView(BabyMeasureActivity.STATE_FIRST_MEASURING)
        } else {
            onShowView(BabyMeasureActivity.STATE_SECOND_MEASURING)
        }
    }

    /**
     * Called for each steady weight. The first call, with waitingFirstWeight true, saves the value
     * as babyWeight and moves to the second-step screen; every later call saves the second reading
     * and judges the difference.
     */
    override fun gotSteadyWeight(weight: Float) {
        if (waitingFirstWeight) {
            waitingFirstWeight = false
            firstMeasureFinished = false
            babyWeight = weight
            onShowView(BabyMeasureActivity.STATE_SECOND_PREPARE)
        } else {
            secondMeasureWeight = weight
            // The difference is absolute, so reading order does not matter: 60.0 then 57.5 gives
            // 2.5.
            weightDifference = Math.abs(secondMeasureWeight - babyWeight)

            var error = false
            // A difference under 2 or over 25 fails, and the bounds 2 and 25 themselves pass. For
            // example, 60.0 and 59.0 give 1.0, which fails, while 60.0 and 55.0 give 5.0, which
            // finishes.
            if (weightDifference < 2 || weightDifference > 25) {
                error = true
            }

            DebugLog.logDebug("宝宝页面停止扫描服务")
            babyMeasureFinished = true


            if (error) {
                onShowView(BabyMeasureActivity.STATE_FAILED)
            } else {
                onShowView(BabyMeasureActivity.STATE_FINISH)
            }

        }
        // Logs both readings after each call; after the first call secondMeasureWeight is still 0.
        DebugLog.logDebug("BabyMeasureActivity", "收到测量数据" + "       第一次" + babyWeight.toString() + "     第二次" + secondMeasureWeight.toString())
    }

    /**
     * Only delegates to the base class.
     */
    override fun initThemeColor() {
        super.initThemeColor()
    }

    /**
     * When baby_measure_Lav.isAnimating is true this returns without touching the view, so repeated calls
     * in a measuring state leave the running view as it is.
     */
    fun showAnim() {//使用Lottie加载动画

        if (baby_measure_Lav.isAnimating)
            return

        baby_measure_Lav.visibility = View.VISIBLE
        // Reloads the Lottie animation from the baby_measure_data.json asset and its image folder,
        // then loops it until a non-measuring state cancels it.
        baby_measure_Lav.cancelAnimation()
        baby_measure_Lav.setImageAssetsFolder("baby_measure_images/")//设置文件夹
        baby_measure_Lav.setAnimation("baby_measure_data.json")//设置资源文件
        baby_measure_Lav.loop(true)
        baby_measure_Lav.playAnimation()
    }
}
