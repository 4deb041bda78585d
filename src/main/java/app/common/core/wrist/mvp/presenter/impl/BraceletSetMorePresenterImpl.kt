/*
 * Keeps two bracelet switches in SpHelper and sends each change to the bracelet through
 * BraceletUtil. keys and commands are parallel arrays, so one index picks both a switch's storage
 * key and its command.
 */
package app.common.core.wrist.mvp.presenter.impl

import app.system.sp.SpHelper
import com.torravel.foreign.base.Presenter
import wrist.mvp.view.BraceletSetMoreView
import wrist.util.BraceletUtil

/**
 * 手环更多设置：防丢提醒（2011）和查找手机（2012）两个开关，存在本地并发给手环
 */
class BraceletSetMorePresenterImpl(view: BraceletSetMoreView) : Presenter<BraceletSetMoreView>(view) {

    /**
     * Only indexes 0 and 1 exist, so any other index throws in updateSetting.
     */
    private val keys = arrayOf("key_set_anti_lost_reminder", "key_set_find_phone")
    private val commands = intArrayOf(2011, 2012)

    fun loadSettings() {
        val sp = SpHelper.getInstance()
        view.rendSwitchState(booleanArrayOf(sp.getBoolean(keys[0], false), sp.getBoolean(keys[1], false)))
    }

    /**
     * index: SetMoreActivity.INDEX_ANTI_LOSS 或 INDEX_FIND_PHONE
     */
    fun updateSetting(index: Int, checked: Boolean) {
        // commit writes the value at once, before the command goes out.
        SpHelper.getInstance().edit().putBoolean(keys[index], checked).commit()
        BraceletUtil.sendCommand(view.ctx, commands[index], checked)
    }
}
