/*
 * Shows one switch per extra indicator of the master user and writes each toggle back into that
 * user's indexExtension bits. initSwitch reads the bit for the starting state and attaches save.
 * save flips the bit in the master user and in the stored user with the same server id.
 */
package com.torravel.foreign.system.view.activity

import android.content.Context
import android.content.Intent
import app.main.core.domain.user.repository.UserRepository
import app.system.config.SystemConfigStore
import com.dravanex.weight_health.R
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.user.model.CurUser
import kotlinx.android.synthetic.main.activity_body_composition.*

/**
 * 功能：身体成分（专业指标）设置界面
 *
 * The master user's extra indicators, one bit of indexExtension each (body shape bit 10, body age
 * bit 14; negative shows them all). A change is kept on the phone and marked with
 * "key_is_operated"; the settings hub uploads it when it shows again.
 */
class BodyCompositionActivity : BaseActivity() {

    override val resId: Int
        get() = R.layout.activity_body_composition

    override fun initData() {
        super.initData()
        titleBar?.title = getString(R.string.body_composition_title)
        initSwitch(bodyShapeSwitchButton, BIT_BODY_SHAPE)
        initSwitch(bodyAgeSwitchButton, BIT_BODY_AGE)
    }

    override fun initImmersionBar() {
        super.initImmersionBar()
        bodyShapeSwitchButton.setThemeColor(themeColor)
        bodyAgeSwitchButton.setThemeColor(themeColor)
    }

    private fun initSwitch(switchButton: SwitchButton, bit: Int) {
        val flags = CurUser.getMasterUser()?.indexExtension ?: -1
        // Example: flags 1024 has bit 10 only, so body shape is on and body age off; -1 turns both
        // on.
        switchButton.isChecked = flags < 0 || (flags shr bit and 1) == 1
        switchButton.setChangeListener(object : SwitchButton.OnChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                save(bit, isChecked)
            }
        })
    }

    private fun save(bit: Int, isChecked: Boolean) {
        val master = CurUser.getMasterUser() ?: return
        // 负数表示全部开启：改动后逐位保存
        val flags = if (master.indexExtension < 0) ALL_INDICATORS else master.indexExtension
        // Example: from -1, turning body age off gives 17408 and not 16384, which is 1024, so only
        // body shape stays on and the value is no longer negative.
        master.indexExtension = if (isChecked) flags or (1 shl bit) else flags and (1 shl bit).inv()
        val repository = UserRepository()
        // Without a stored user for the server id, only the in-memory master changes; the flag
        // below is still set.
        repository.findByServerId(master.serverId)?.let {
            it.indexExtension = master.indexExtension
            repository.updateUser(it)
        }
        SystemConfigStore.saveValue("key_is_operated", true, 0L, 1)
    }

    companion object {
        private const val BIT_BODY_SHAPE = 10
        private const val BIT_BODY_AGE = 14
        /**
         * 1024 or 16384, which is 17408.
         */
        private const val ALL_INDICATORS = (1 shl BIT_BODY_SHAPE) or (1 shl BIT_BODY_AGE)

        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, BodyCompositionActivity::class.java)
        }
    }
}
