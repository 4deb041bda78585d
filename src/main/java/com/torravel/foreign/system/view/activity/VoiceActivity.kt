/*
 * Runs the sound settings screen, which has two switches. The general voice switch starts from the
 * stored "voice_switch" value, which defaults to on. That value is copied into VoiceDataModel, and
 * VoiceSwitchListener handles later changes. When AppSettings supports voice broadcast, the
 * end-of-measurement report switch is shown and a TextToSpeech engine is created with this
 * activity as its init listener. Turning that switch on tries the saved language on the engine
 * before storing the user's choice. Otherwise the report rows are hidden and no engine is created.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import android.speech.tts.TextToSpeech
import android.view.View
import app.system.config.SystemConfigStore
import app.system.language.LanguageType
import app.system.settings.ThemeColorHelper
import app.dialog.MessageDialog
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.system.model.VoiceDataModel
import com.dravanex.weight_health.R
import kotlinx.android.synthetic.main.activity_voice.*
import kotlin.jvm.JvmStatic

/**
 * 功能：声音设置界面
 */
class VoiceActivity : BaseActivity(),TextToSpeech.OnInitListener{
    //测量结束的语音播报
    private var speech: TextToSpeech? = null

    override val resId: Int
        get() = R.layout.activity_voice

    override fun initData() {
        super.initData()
        titleBar?.title = getString(R.string.system_sound_effects)
        titleBar?.setTitleColor(themeColor)
        //设置开关初始化
        val voiceSwitchOn = SystemConfigStore.getBooleanValue("voice_switch", true)
        // Mirrors the stored value into VoiceDataModel so readers of the model agree with the
        // switch before any toggle.
        VoiceDataModel.voiceSwitchOn = voiceSwitchOn

        measureSwitchButton.isChecked = voiceSwitchOn
        measureSwitchButton.setChangeListener(VoiceSwitchListener())
        //测量结束语音播报开关
        if (AppSettings.supportsVoiceBroadcast()) {
            reportSwitchRly.visibility = View.VISIBLE
            reportDescLly.visibility = View.VISIBLE
            // The report switch always starts checked; the stored "user_has_open_voice_broadcast"
            // value is not read here.
            reportSwitchButton.isChecked = true
            //语音播报初始化
            speech = TextToSpeech(this, this)
            reportSwitchButton.setChangeListener(object : SwitchButton.OnChangeListener {

                override fun onCheckedChanged(isChecked: Boolean) {
                    if (isChecked) {
                        val languageType = LanguageType.fromValue(SystemConfigStore.getStringValue("sp_key_language", ""))
                        var result = -1
                        // A null engine forces -1, which sends the toggle down the not-supported
                        // path.
                        result = if (speech != null) {
                            speech!!.setLanguage(languageType.locale)
                        } else
                            -1

                        // -1 and -2 are TextToSpeech.LANG_MISSING_DATA and LANG_NOT_SUPPORTED; on
                        // either, no flag is saved and a non-cancellable message dialog is shown
                        // instead.
                        if (result == -1 || result == -2) {
                            val constColorR = ThemeColorHelper.getThemeColorRes(this@VoiceActivity)
                            MessageDialog.Builder(this@VoiceActivity)
                                    .setMsg(getString(R.string.system_voice_not_support))
                                    .setNegativeButton(getString(R.string.sure), NoOpClickListener.instance, constColorR)
                                    .setOutsideCancelable(false)
                                    .build()
                                    .show()
                        } else {
                            // The broadcast is recorded as opened only after setLanguage succeeds.
                            SystemConfigStore.saveValue("user_has_open_voice_broadcast", true)
                        }
                    } else {
                        SystemConfigStore.saveValue("user_has_open_voice_broadcast", false)
                    }
                }

                override fun onSwitchChanged(id: Int, isChecked: Boolean) {
                    //do nothing
                }

            })
        } else {
            reportSwitchRly.visibility = View.GONE
            reportDescLly.visibility = View.GONE
        }
    }

    override fun initImmersionBar(){
        super.initImmersionBar()
        //适配切换主题时的按钮颜色
        this.measureSwitchButton.setThemeColor(this.themeColor)
        this.reportSwitchButton.setThemeColor(this.themeColor)
        reportDescFirst.setTextColor(this.themeColor)
        reportDescSecond.setTextColor(this.themeColor)
        reportDescThird.setTextColor(this.themeColor)
    }


    /**
     * The init status is ignored; usability is judged later from the setLanguage result in the
     * switch listener.
     */
    override fun onInit(status: Int) {
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops any speech, then shuts the engine down to release it; both calls are skipped when
        // no engine was created.
        speech?.stop()
        speech?.shutdown()
    }

    companion object {

        @JvmStatic
        fun getCallIntent(context: Context): Intent {
            return Intent(context, VoiceActivity::class.java)
        }
    }
}
