/*
 * Screen for adding one baby growth record: weight in the configured weight unit (split into stone
 * and pound fields in stone mode), height, head circumference, a record date and an optional
 * photo. initData builds the empty BabyMeasureDataModel first, then initShow sets up the fields
 * for the current units and writes default values into it. When a field gains focus, onFocusChange
 * remembers which field it was; when the field loses focus, or a wheel item is selected,
 * limitInput clamps that field's text to its range. The confirm button converts the texts into
 * mData and passes it to the presenter, which answers through the ProgressView callbacks showStart
 * (broadcast and close) and showComplete (failure toast).
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.gyf.immersionbar.ImmersionBar
import com.torravel.foreign.base.activity.BaseActivity
import app.system.config.SystemConfigStore
import com.torravel.foreign.calendar.DateUtils
import app.debug.DebugLog
import app.units.UnitConverter
import com.torravel.foreign.measure.model.BabyMeasureDataModel
import com.torravel.foreign.other.image.PhotoHandler
import com.torravel.foreign.other.image.SelectPhotoTaskAdapter
import app.measure.WeightUnits
import com.torravel.foreign.system.permission.PermissionUtil
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.ui.toast.ToastUtil
import com.torravel.foreign.user.model.UserModel
import app.user.babymeasure.BabyRecordPresenterImpl
import app.user.account.ProgressView
import com.torravel.foreign.user.widget.KeyboardHelper
import com.torravel.foreign.user.widget.NumberTextWatcher
import com.torravel.foreign.user.widget.WheelPicker
import com.dravanex.weight_health.R
import com.widget.datepicker.DatePickerDialog2
import kotlinx.android.synthetic.main.activity_baby_record.*
import rx.Observable
import java.util.Calendar
import java.util.Date

/**
 * 婴儿成长记录
 */

class BabyRecordActivity : BaseActivity(), View.OnFocusChangeListener, ProgressView {


    // 选择的时间
    private var mDate: Date? = null

    // 数据
    lateinit var mData: BabyMeasureDataModel

    // 用户
    lateinit var mUser: UserModel

    // 照片添加管理器
    private var mAvatarSelectPhotoTaskAdapter: SelectPhotoTaskAdapter? = null

    // 照相管理
    private var photoHandler: PhotoHandler? = null

    // 提供保存宝宝记录的交互
    private val presenter by lazy {
        // Created on first use; initData calls setView on it before any save can be triggered, so
        // the callbacks already have a view.
        BabyRecordPresenterImpl()
    }

    /**
     * Transparent system bars with light status-bar text, so the white title drawn below stays
     * readable.
     */
    override fun initImmersionBar() {
        //设置共同沉浸式样式
        ImmersionBar.with(this).transparentBar()
                .statusBarDarkFont(false)
                .init()
    }

    /**
     * The order matters here: mData must be assigned before initShow runs, because initShow calls
     * showBabyHeaderBg(false) and setRecordTimestamp, and both write into mData.
     */
    override fun initData() {
        super.initData()
        // 默认隐藏软键盘
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        KeyboardHelper.setup(this)

        // Expects the extra put in by createIntent; mUser later supplies serverId for the saved
        // record and birthday as the earliest selectable date.
        mUser = intent.getParcelableExtra<UserModel>(EXTRA_BABY_USER_MODEL)

        presenter.setView(this)

        mData = BabyMeasureDataModel()

        titleBar?.titleTv?.setTextColor(resources.getColor(R.color.white))

        titleBar?.backBtn?.setImageResource(R.drawable.btn_back)

        titleBar?.setTitle(getString(R.string.baby_add_record))

        initShow()

        initListener()

        // Bound to baby_header_iv, which shows the chosen picture; the same adapter is handed to
        // photoHandler each time baby_camera_iv is tapped.
        mAvatarSelectPhotoTaskAdapter = SelectPhotoTaskAdapter.BackgroundSelectTaskAdapter(
            this, baby_header_iv
        )

        // Two option labels, camera first and photo library second, that PhotoHandler offers as
        // its source choice.
        val function = arrayOf(getString(R.string.RegisterViewController_camera), getString(R.string.RegisterViewController_fromPhoto))

        photoHandler = PhotoHandler(this, object : PhotoHandler.OnPhotoPermissionListener {
            override fun isPermissionGranted(permission: String): Boolean {
                return PermissionUtil.isGranted(this@BabyRecordActivity, permission)
            }

            // rxPermission emits a destructurable result; only its grant flag is passed on to
            // PhotoHandler.
            override fun onGetPermission(permission: String): Observable<Boolean> {
                return PermissionUtil.rxPermission(this@BabyRecordActivity, this@BabyRecordActivity, permission)
                    .flatMap { (name, state, isGranted) -> Observable.just(isGranted) }
            }
        }, function)

        // The cast holds because the adapter was created as a BackgroundSelectTaskAdapter just
        // above; when a selection finishes, showBabyHeaderBg(true) hides the placeholder and
        // stores the picture's filename.
        mAvatarSelectPhotoTaskAdapter?.let {
            (mAvatarSelectPhotoTaskAdapter as SelectPhotoTaskAdapter.BackgroundSelectTaskAdapter).setOnSelectFinishListener(object : SelectPhotoTaskAdapter.OnSelectFinishListener {
                override fun onFinish() {
                    showBabyHeaderBg(true)
                }
            })
        }
    }

    private fun initListener() {
        baby_camera_iv.setOnClickListener {
            photoHandler?.beginSelectBackground(mAvatarSelectPhotoTaskAdapter)
        }

        close_iv.setOnClickListener() {
            showBabyHeaderBg(false)
        }

        date_tv.setOnClickListener {
            // 弹出日期选择器
            showDateDialog(mDate)
        }

        // The record is rejected only when height and girth are both empty and no weight is given.
        // In stone mode "no weight" means both fields are empty, or both hold zero. Example:
        // height "50.0" with all weight fields empty passes and saves weight 0.
        confirmBtn.setOnClickListener {
            val sHeight: String = baby_record_height_et.editableText.toString().trim()
            val sGirth: String = baby_record_girth_et.editableText.toString().trim()
            val sWeightSt: String = baby_record_weight_st_et.editableText.toString().trim()
            val sWeightLb: String = baby_record_weight_lb_et.editableText.toString().trim()
            val sWeight: String = baby_record_weight_et.editableText.toString().trim()

            if (sHeight.isEmpty() && sGirth.isEmpty()) {
                if (WeightUnits.isStUnit()) {
                    if ((sWeightSt.isEmpty() && sWeightLb.isEmpty())
                        || (sWeightSt.isNotEmpty() && sWeightSt.toFloat() == 0f && sWeightLb.isNotEmpty() && sWeightLb.toFloat() == 0f)
                    ) {
                        ToastUtil.showToast(this, getString(R.string.correctly_add_baby_growth_data))
                        return@setOnClickListener
                    }
                } else if (sWeight.isEmpty()) {
                    ToastUtil.showToast(this, getString(R.string.correctly_add_baby_growth_data))
                    return@setOnClickListener
                }
            }

            // In stone mode the stone value is truncated to a whole number and folded into pounds:
            // st "1" and lb "3.5" give 1 * 14 + 3.5 = 17.5, which goes through the same
            // unscaleWeight as plain pounds.
            if (WeightUnits.isStUnit()) {
                val st = if (sWeightSt.isNotEmpty()) sWeightSt.toFloat().toInt() else 0
                val lb = if (sWeightLb.isNotEmpty()) sWeightLb.toFloat() else 0f
                mData.setWeight(UnitConverter.unscaleWeight(st * 14 + lb))
            } else {
                val weight = if (sWeight.isNotEmpty()) sWeight.toFloat() else 0f

                // Kilograms are only rounded to one decimal; the fallback branch handles the
                // remaining unit through stonesToScaled.
                if (WeightUnits.isLbUnit()) {
                    mData.setWeight(UnitConverter.unscaleWeight(weight))
                } else if (WeightUnits.isKgUnit()) {
                    mData.setWeight(UnitConverter.roundOneDecimalFloat(weight))
                } else {
                    // stone
                    mData.setWeight(UnitConverter.stonesToScaled(weight))
                }
            }

            // Any height unit other than "inch" takes the one-decimal rounding path. An empty
            // height or girth becomes 0 rather than being skipped.
            val unit = SystemConfigStore.instance.getStringValue("unit_height", "inch")

            val height = if (sHeight.isNotEmpty()) sHeight.toFloat() else 0f

            val girth = if (sGirth.isNotEmpty()) sGirth.toFloat() else 0f

            if (unit == "inch") {
                mData.setHeight(UnitConverter.multiplyByFactor(height))
                mData.setHeadCircumference(UnitConverter.multiplyByFactor(girth))
            } else {
                mData.setHeight(UnitConverter.roundOneDecimalFloat(height))
                mData.setHeadCircumference(UnitConverter.roundOneDecimalFloat(girth))
            }

            // This is the creation time in epoch seconds. It is separate from recordTimestamp,
            // which holds the start of the chosen day and was set in initShow or in the date
            // dialog.
            mData.setTimestamp(System.currentTimeMillis()/1000)

            mData.setUserId(mUser.serverId)

            presenter.saveBabyRecord(mData)
        }
    }


    /**
     * Runs once from initData. It shows either the stone and pound pair or the single weight
     * field, sets hints and input watchers for each unit, and sets the default date.
     */
    private fun initShow() {

        // 默认显示添加宝宝照片的按钮
        showBabyHeaderBg(false)

        // 更新单位
        if (WeightUnits.isStUnit()) {
            // The two numbers given to each NumberTextWatcher change with the unit, alongside the
            // hint range shown for that field.
            weight_unit_no_st.visibility = View.GONE
            weight_unit_st_Rly.visibility = View.VISIBLE

            baby_record_weight_st_et.addTextChangedListener(NumberTextWatcher(baby_record_weight_st_et, 1, 1))
            baby_record_weight_lb_et.addTextChangedListener(NumberTextWatcher(baby_record_weight_lb_et, 2, 1))
        } else {
            weight_unit_no_st.visibility = View.VISIBLE
            weight_unit_st_Rly.visibility = View.GONE

            weight_unit_tv.text = WeightUnits.getWeightUnitLabel(context)

            if (WeightUnits.isKgUnit()) {
                // These hint ranges match the bounds that weightLimitInput enforces: kg 2.0–50.0,
                // lb 4.4–110.0, otherwise 0.31–7.85.
                baby_record_weight_et.hint = "2.0~50.0"
                baby_record_weight_et.addTextChangedListener(NumberTextWatcher(baby_record_weight_et, 2, 1))
            } else if (WeightUnits.isLbUnit()) {
                baby_record_weight_et.hint = "4.4~110.0"
                baby_record_weight_et.addTextChangedListener(NumberTextWatcher(baby_record_weight_et, 3, 1))
            } else {
                baby_record_weight_et.hint = "0.31~7.85"
                baby_record_weight_et.addTextChangedListener(NumberTextWatcher(baby_record_weight_et, 1, 2))
            }
        }

        val unit = SystemConfigStore.instance.getStringValue("unit_height", "inch")
        // The raw unit string is used directly as the label for both height and girth. The hints
        // below match the bounds in heightLimitInput and headLineLimitInput.
        height_unit_tv.text = unit
        girth_unit_tv.text = unit
        if (unit == "inch") {
            baby_record_height_et.hint = "12.0~52.0"
            baby_record_height_et.addTextChangedListener(NumberTextWatcher(baby_record_height_et, 2, 1))

            baby_record_girth_et.hint = "12.0~23.0"
            baby_record_girth_et.addTextChangedListener(NumberTextWatcher(baby_record_girth_et, 2, 1))
        } else {
            baby_record_height_et.hint = "30.0~130.0"
            baby_record_height_et.addTextChangedListener(NumberTextWatcher(baby_record_height_et, 3, 1))

            baby_record_girth_et.hint = "30.0~59.0"
            baby_record_girth_et.addTextChangedListener(NumberTextWatcher(baby_record_girth_et, 2, 1))
        }

        // 添加控件焦点变化监听
        baby_record_weight_st_et.onFocusChangeListener = this
        baby_record_weight_lb_et.onFocusChangeListener = this
        baby_record_weight_et.onFocusChangeListener = this
        baby_record_height_et.onFocusChangeListener = this
        baby_record_girth_et.onFocusChangeListener = this

        // 默认当前日期
        val date = Date()
        // Today is the default record date, so saving without opening the picker still has a
        // record timestamp. mDate stays null, so the picker also starts at today.
        date_tv.text = DateUtils.formatDate(date, DateUtils.DATE_FORMAT)
        val timeStamp = DateUtils.getDayStartSeconds(date)
        mData.setRecordTimestamp(timeStamp)

        // On every wheel selection all three limit functions run, but each one acts only on the
        // field named by mClickInput, so only the most recently focused field is clamped.
        WheelPicker.attach(this, object : WheelPicker.WheelPickerListener {
            override fun onItemScrolled(index: Int) {

            }

            override fun onItemSelected(index: Int) {
                weightLimitInput()
                heightLimitInput()
                headLineLimitInput()
            }
        })

    }

    // 显示宝宝图片
    private fun showBabyHeaderBg(hasBg: Boolean) {
        // The filename comes from the adapter, or is empty if there is no adapter. Closing the
        // photo clears both the image view and the stored picture, so a removed photo is never
        // saved.
        if (hasBg) {
            baby_camera_bg_Iv.visibility = View.GONE
            baby_camera_Rly.visibility = View.GONE
            baby_camera_Tv.visibility = View.GONE
            close_iv.visibility = View.VISIBLE
            mData.setPicture(mAvatarSelectPhotoTaskAdapter?.getTargetFilename() ?: "")
        } else {
            baby_camera_bg_Iv.visibility = View.VISIBLE
            baby_header_iv.setImageResource(0)
            baby_camera_Rly.visibility = View.VISIBLE
            baby_camera_Tv.visibility = View.VISIBLE
            close_iv.visibility = View.GONE
            mData.setPicture("")
        }
    }

    /**
     * This does nothing unless girth was the last field to gain focus. It relies on mClickInput
     * still naming this field when its focus-loss handler runs.
     */
    private fun headLineLimitInput() {

        if (mClickInput == TYPE_GIRTH) {
            if (SystemConfigStore.instance.getStringValue("unit_height", "inch") == "inch") {
                limitInput(baby_record_girth_et, 12.0f, 23.0f)
            } else {
                limitInput(baby_record_girth_et, 30.0f, 59.0f)
            }
        }
    }

    private fun heightLimitInput() {

        if (mClickInput == TYPE_HEIGHT) {
            if (SystemConfigStore.instance.getStringValue("unit_height", "inch") == "inch") {
                limitInput(baby_record_height_et, 12.0f, 52.0f)
            } else {
                limitInput(baby_record_height_et, 30.0f, 130.0f)
            }
        }
    }

    /**
     * The three checks are independent. The stone field is clamped to 0–7 and the pound field to
     * 0–13.9; the 4.4 lb floor when no stones are given is applied inside limitInput.
     */
    private fun weightLimitInput() {

        if (mClickInput == TYPE_WEIGHT) {
            if (WeightUnits.isKgUnit()) {
                limitInput(baby_record_weight_et, 2.0f, 50.0f)
            } else if (WeightUnits.isLbUnit()) {
                limitInput(baby_record_weight_et, 4.4f, 110.0f)
            } else {
                limitInput(baby_record_weight_et, 0.31f, 7.85f)
            }
        }
        if (mClickInput == TYPE_WEIGHT_ST) {
            limitInput(baby_record_weight_st_et, 0.0f, 7.0f)
        }
        if (mClickInput == TYPE_WEIGHT_LB) {
            limitInput(baby_record_weight_lb_et, 0.0f, 13.9f)
        }
    }

    /**
     * Holds one of the TYPE_ constants and is set when a field gains focus. At -1, before any
     * field has had focus, none of the limit functions change anything.
     */
    private var mClickInput = -1

    /**
     * Gaining focus records which field is being edited; losing focus clamps that field's text.
     */
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        when (v.id) {
            R.id.baby_record_weight_et -> {
                if (!hasFocus) {
                    weightLimitInput()
                } else {
                    mClickInput = TYPE_WEIGHT
                }
            }
            R.id.baby_record_height_et -> {
                if (!hasFocus) {
                    heightLimitInput()
                } else {
                    mClickInput = TYPE_HEIGHT
                }
            }
            R.id.baby_record_girth_et -> {
                if (!hasFocus) {
                    headLineLimitInput()
                } else {
                    mClickInput = TYPE_GIRTH
                }
            }
            R.id.baby_record_weight_st_et -> {
                if (!hasFocus) {
                    weightLimitInput()
                } else {
                    mClickInput = TYPE_WEIGHT_ST
                }
            }
            R.id.baby_record_weight_lb_et -> {
                if (!hasFocus) {
                    weightLimitInput()
                } else {
                    mClickInput = TYPE_WEIGHT_LB
                }
            }

        }
    }

    /**
     * These values only tag the input fields in mClickInput; they must stay distinct from each
     * other and from -1.
     */
    companion object {
        public const val TYPE_WEIGHT = 0
        public const val TYPE_WEIGHT_ST = 1
        public const val TYPE_WEIGHT_LB = 2

        public const val TYPE_HEIGHT = 3
        public const val TYPE_GIRTH = 4

        const val EXTRA_BABY_USER_MODEL: String = "baby_user_model"

        /**
         * The baby is passed as a Parcelable extra under EXTRA_BABY_USER_MODEL, which initData
         * reads back.
         */
        fun createIntent(context: Context, baby: UserModel): Intent {
            return Intent(context, BabyRecordActivity::class.java)
                .putExtra(EXTRA_BABY_USER_MODEL, baby)
        }
    }

    /**
     * The save succeeded. A local broadcast lets in-process receivers refresh their baby data
     * before this screen closes.
     */
    override fun showStart() {
        val intent = Intent("broadcast_baby_measure_data_update")
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
        finish()
    }

    /**
     * The save failed. Only a toast is shown and the screen stays open, so the entered values
     * remain and can be submitted again.
     */
    override fun showComplete() {
        ToastUtil.showToast(context, getString(R.string.saveFail))
    }

    /**
     * Applies the theme color to the confirm pill, the header strip and every indicator icon.
     */
    override fun initThemeColor() {
        super.initThemeColor()

        confirmBtn.setBackground(DrawableUtils.solidPillDrawable(themeColor))

        baby_measure_short_Tv.setBackgroundColor(themeColor)

        baby_camera_Tv.setTextColor(themeColor)

        weight_point_iv.setColorFilter(themeColor)
        weight_point_st_iv.setColorFilter(themeColor)
        height_point_iv.setColorFilter(themeColor)
        girth_point_iv.setColorFilter(themeColor)
        date_point_iv.setColorFilter(themeColor)
        baby_camera_iv.setColorFilter(themeColor)
        baby_camera_bg_Iv.setColorFilter(themeColor)
    }

    /**
     * Opens at mDate, or at now if none has been picked. Years shown run from 50 before the
     * maximum date's year up to that year.
     */
    private fun showDateDialog(date: Date?) {
        val initialDate = date ?: Date()

        val maxDate = DateUtils.getMaxDate()
        val maxCalendar = Calendar.getInstance()
        maxCalendar.time = maxDate
        val maxYear = maxCalendar.get(Calendar.YEAR)


        val minDate = mUser.birthday

        val calendar = Calendar.getInstance()
        calendar.time = initialDate
        val builder = DatePickerDialog2.DatePickerBuilder(object : DatePickerDialog2.OnDateSetListener {
            override fun onDateSet(datePickerDialog: DatePickerDialog2?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                DebugLog.logDebug("BabyEditActivity", "onDateSetListener--year:$year;monthOfYear:$monthOfYear;dayOfMonth:$dayOfMonth")
                // The picker's month is zero-based, as the Calendar.MONTH passed into it is, so
                // March arrives as 2 and is passed to buildDate as 3.
                val chooseDate = DateUtils.buildDate(year, monthOfYear + 1, dayOfMonth)

                val minDatePermitted = DateUtils.addDays(Date(), -3)


                // 记录日期不能小于用户生日
                val chooseTime = chooseDate.time
                // A date before the baby's birthday is refused with a toast, and mDate, the label
                // and the timestamp all keep their previous values.
                if (chooseTime < minDate.time) {
                    ToastUtil.showToast(context, getString(R.string.baby_record_date_lminimum))
                    return
                }

                mDate = chooseDate

                //  设置日期
                date_tv.text = DateUtils.formatDate(mDate, DateUtils.DATE_FORMAT)
                // 更新记录的日期
                val timeStamp = DateUtils.getDayStartSeconds(chooseDate)
                mData.setRecordTimestamp(timeStamp)

            }
        }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DATE]).build()
        builder.setYearRange(maxYear - 50, maxYear)
        builder.setThemeColor(themeColor)
        builder.show(supportFragmentManager, "BabyRecordActivity")
    }

    /**
     * Text that is not numeric is left unchanged. A value at or below minValue becomes its string,
     * so 2.0f gives "2.0", and likewise for maxValue: kg "60" becomes "50.0". A value in between
     * is reformatted to one decimal, and the cursor is moved to the end.
     */
    private fun limitInput(editText: EditText, minValue: Float, maxValue: Float) {
        val weightString = editText.text.toString()

        if (UnitConverter.isNumeric(weightString)) {
            val weight: Float = weightString.toFloat()

            if (weight <= minValue) {
                editText.setText(minValue.toString())
                editText.setSelection(minValue.toString().length)
            } else if (weight >= maxValue) {
                editText.setText(maxValue.toString())
                editText.setSelection(maxValue.toString().length)
            } else {
                val weightString: String = UnitConverter.formatDecimal(weight.toDouble(), 1)

                // When editing pounds with the stone field empty or zero, a value under 4.4
                // becomes "4.4": st "0" with lb "2" gives "4.4". This path returns before the
                // cursor is moved.
                if (mClickInput == TYPE_WEIGHT_LB) {

                    val stStr = baby_record_weight_st_et.text.toString()
                    // 没有英石时磅数不能低于4.4
                    if (stStr.isEmpty() || stStr.toFloat() == 0f) {
                        if (weight < 4.4f) {
                            baby_record_weight_lb_et.setText("4.4")
                            return
                        }
                    }
                }

                editText.setText(weightString)
                editText.setSelection(weightString.length)
            }
        }
    }

    /**
     * Layout inflated for this screen; the synthetic view properties used throughout refer to it.
     */
    override val resId: Int
        get() = R.layout.activity_baby_record

    /**
     * Every result is forwarded to photoHandler, which completes the camera or gallery selection
     * for the adapter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        photoHandler?.onActivityResult(requestCode, resultCode, data)
    }

}
