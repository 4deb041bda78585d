/*
 * Invokes the wrapped MenuBean when the left icon is clicked, ignoring the clicked view.
 */
package com.torravel.foreign.h5.view.activity

import android.view.View
import com.dravanex.jsbridge.model.MenuBean

class LeftIconClickListener constructor(private val menuObj: MenuBean) {

	/**
	 * 左上角图标点击
	 */
	fun onMenuClick(view: View?) {
		menuObj.invoke()
	}
}
