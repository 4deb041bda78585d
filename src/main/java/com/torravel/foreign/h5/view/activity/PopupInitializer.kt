/*
 * Binds the submenu list once the popup content view exists. The layout passed to setContentView
 * must contain h5_ppw_rv, or findViewById fails at the RecyclerView assignment.
 */
package com.torravel.foreign.h5.view.activity

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.h5.adapter.PpwAdapter
import app.popup.PopWindow
import com.dravanex.weight_health.R

class PopupInitializer internal constructor(private val context: Context, private val adapter: PpwAdapter) : PopWindow.OnViewListener {

	override fun onView(view: View, popup: PopWindow) {
		// 初始化组件
		val h5PpwRv: RecyclerView = view.findViewById(R.id.h5_ppw_rv)
		// A vertical, non-reversed list, so rows appear in the order of the menus array.
		h5PpwRv.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
		h5PpwRv.adapter = adapter
	}

}
