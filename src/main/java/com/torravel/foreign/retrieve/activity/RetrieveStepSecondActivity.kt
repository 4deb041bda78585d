/*
 * Collects gender, birthday and height as the second step of account retrieval, passes them to
 * RetrievePresent, and opens the third step when the presenter reports success. initData connects
 * each tappable view to onClick and installs listeners on the date and height picker builders.
 * Those listeners write the picked values into birthday_tv and heightValue, which the submit
 * branch of onClick reads later. Gender is held only as the selected state of step2_man_iv and
 * step2_woman_iv, which choseSex sets. Each picker dialog is built on its first tap and reused
 * afterwards.
 */
package com.torravel.foreign.retrieve.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View

import com.torravel.foreign.other.widget.datapicker.DatePickerDialog
import com.torravel.foreign.other.widget.datapicker.HeightPickerDialog
import app.retrieve.present.RetrieveView
import app.retrieve.present.RetrieveData
import app.retrieve.present.RetrievePresent
import app.system.config.SystemConfigStore
import com.torravel.foreign.calendar.DateUtils
import app.debug.DebugLog
import app.units.UnitConverter
import app.ui.drawable.DrawableUtils
import com.torravel.foreign.ui.toast.ToastUtil
import com.torravel.health.base.view.activity.NotNeedLoginActivity
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.retrieve_step2_activity.*

import org.jetbrains.anko.textColor

class RetrieveStepSecondActivity : NotNeedLoginActivity(), View.OnClickListener, RetrieveView {
    val present: RetrievePresent = RetrievePresent(this)

    /**
     * RetrievePresent calls this after doRetrieve succeeds; it starts the third step and does not
     * call finish here.
     */
    override fun retrieveSuccess() {
        this.startActivity(RetrieveStepThirdActivity.createIntent(this))
    }

    override val ctx: Context
        get() = context

    override fun initData() {
        titleBar!!.setTitle(getString(R.string.retrieve_account_title) + getString(R.string.retrieve_account_step_second))
        step2_manLay.setOnClickListener(this)
        step2_womanLay.setOnClickListener(this)
        birthday_tv.setOnClickListener(this)
        heightEt.setOnClickListener(this)
        retrieve_step2_btn.setOnClickListener(this)

        // The formatted text shown in birthday_tv is the exact string submitted later, so the
        // DateUtils format decides the birthday value that is sent.
        builder.setListener { date -> birthday_tv.text = DateUtils.formatDate(date) }
        heightBuilder.setListener { cmOrFeet, inches ->
            // Values above 11 are centimetres, otherwise feet and inches
            if (cmOrFeet > 11) {
                heightEt.text = cmOrFeet.toString() + "cm"
                this.heightValue = cmOrFeet.toString()
            } else {
                heightEt.text = cmOrFeet.toString() + "'" + inches + "\""
                // For example, 5 feet 7 inches shows as 5'7" and stores feetInchesToScaled(5, 7)
                // truncated to an Int; a picked 170 instead shows "170cm" and stores "170".
                this.heightValue = UnitConverter.feetInchesToScaled(cmOrFeet, inches).toInt().toString() + ""
            }
        }
        // Starting with man selected means gender always has a value at submit.
        choseSex(true)
    }

    fun choseSex(isMan: Boolean) {
        if (isMan) {
            step2_man_tv.textColor = resources.getColor(R.color.sex_blue_man)
            step2_woman_tv.textColor = resources.getColor(R.color.color_gray_999999)
            step2_man_iv.isSelected = true
            step2_woman_iv.isSelected = false
        } else {
            step2_man_tv.textColor = resources.getColor(R.color.color_gray_999999)
            step2_woman_tv.textColor = resources.getColor(R.color.sex_blue_woman)
            step2_man_iv.isSelected = false
            step2_woman_iv.isSelected = true
        }
    }


    var dialog: Dialog? = null
    val heightBuilder = HeightPickerDialog.Builder()
    var heightDialog: Dialog? = null

    /**
     * Stays empty until the height listener fires; submit rejects an empty value.
     */
    var heightValue = ""
    var builder = DatePickerDialog.Builder()


    override fun initThemeColor() {
        retrieve_step2_btn.background = DrawableUtils.solidPillDrawable(themeColor)
    }

    override val resId: Int
        get() = R.layout.retrieve_step2_activity

    override fun navigate(intent: Intent) {
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.step2_manLay -> {
                choseSex(true)
            }

            R.id.step2_womanLay -> {
                choseSex(false)
            }

            R.id.birthday_tv -> {
                // The dialog is built once and cached, so the context and theme colour are fixed
                // at the first tap.
                if (null == dialog) dialog = builder.setContext(this).setThemeColor(themeColor).build()
                dialog!!.show()
            }

            R.id.heightEt -> {
                // The unit falls back to "inch" when nothing is stored, and setUnit only runs when
                // the dialog is first built.
                var heightUnit = SystemConfigStore.getStringValue("unit_height", "inch")
                if (null == heightDialog) heightDialog = heightBuilder.setUnit(heightUnit).setThemeColor(themeColor).setContext(this).build()
                heightDialog!!.show()
            }

            R.id.retrieve_step2_btn -> {
                val birthDay = birthday_tv.text.toString()
                // The man icon's selected state maps to "1"; any other state maps to "0".
                var gender = if (step2_man_iv.isSelected) "1" else "0"

                // Birthday is checked before height, and the first missing value shows a toast and
                // returns before anything is saved or sent.
                if (TextUtils.isEmpty(birthDay)) {
                    ToastUtil.showToast(ctx, getString(R.string.RegisterViewController_birthdayIsEmpty))
                    return
                }

                if (TextUtils.isEmpty(heightValue)) {
                    ToastUtil.showToast(ctx, getString(R.string.RegisterViewController_heightIsEmpty))
                    return
                }

                val dataList = listOf(RetrieveData("gender", gender), RetrieveData("birthday", birthDay), RetrieveData("height", heightValue))

                // All three values are saved locally before the request is sent, so they are
                // stored whatever the request's outcome.
                SystemConfigStore.saveValue("KEY_USER_GENDER", gender, 0L, 1)
                SystemConfigStore.saveValue("KEY_USER_BIRTHDAY", birthDay, 0L, 1)
                SystemConfigStore.saveValue("KEY_USER_HEIGHT", heightValue, 0L, 1)
                present.doRetrieve(1, dataList)
            }

            else -> {
                // Any other id, including a null view, only logs.
                DebugLog.logDebug("StepSecond", "null")
            }
        }
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, RetrieveStepSecondActivity::class.java)

        @JvmStatic
        fun createIntentWithEmail(context: Context, email: String): Intent =
            Intent(context, RetrieveStepSecondActivity::class.java).putExtra("key_user_name", email)
    }

}
