/*
 * Turns a tap on a popup row into invokeIndex on the wrapped MenuBean and then closes the popup
 * that owns the list.
 */
package com.torravel.foreign.h5.view.activity

import com.torravel.foreign.h5.adapter.PpwAdapter
import app.popup.PopWindow
import com.dravanex.jsbridge.model.MenuBean

/**
 * 点击处理
 *
 * @param menuObj 回调对象
 */
class PopupItemClickListener internal constructor(private val menuObj: MenuBean, private val popWindow: PopWindow) : PpwAdapter.PpwItemClickListener {

    /**
     * 点击回调
     *
     * @param index 点击的位置
     */
    override fun onClick(index: Int) {
        // The index is the adapter position, which matches the item's place in the menus array.
        menuObj.invokeIndex(index)
        popWindow.dismiss()
    }

}
