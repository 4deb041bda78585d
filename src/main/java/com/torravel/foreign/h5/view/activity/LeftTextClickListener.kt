/*
 * Invokes the wrapped MenuBean when the left text is clicked; the view argument is unused.
 */
package com.torravel.foreign.h5.view.activity

import android.view.View
import com.dravanex.jsbridge.model.MenuBean

class LeftTextClickListener constructor(private val menuObj: MenuBean) {

	/**
	 * 左部文字点击
	 */
	fun onMenuClick(view: View?) {
		menuObj.invoke()
	}
}
