/*
 * Keeps VoiceDataModel and the stored "voice_switch" setting in step with the general voice
 * switch; onCheckedChanged does both, and onSwitchChanged does nothing.
 */
package com.torravel.foreign.system.view.activity

import app.system.config.SystemConfigStore
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.system.model.VoiceDataModel

/**
 * 功能：声音设置的开关改变监听器
 */
class VoiceSwitchListener : SwitchButton.OnChangeListener {
    override fun onSwitchChanged(id: Int, isChecked: Boolean) {

    }

    override fun onCheckedChanged(isChecked: Boolean) {
        VoiceDataModel.voiceSwitchOn = isChecked
        SystemConfigStore.saveValue("voice_switch", isChecked, 0L, 1)
    }

}
