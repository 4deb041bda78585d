/*
 * Base presenter tied to a view whose context drives navigation. View defaults start activities
 * and finish the host only when the context is an Activity. Subclasses override whichever empty
 * lifecycle hooks they need.
 */
package com.torravel.foreign.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.torravel.foreign.titlebar.TitleBar

open class Presenter<out V : Presenter.View>(val view: V) {


    interface View {
        val ctx: Context

        fun navigate(intent: Intent){
            ctx.startActivity(intent)
        }

        /**
         * Starts the intent before finishing, so a non-Activity context only navigates.
         */
        fun navigateFinish(intent: Intent) {
            ctx.startActivity(intent)
            if (ctx is Activity) {
                (ctx as Activity).finish()
            }
        }

    }

    /**
     * A view of the screens whose presenters only need its context.
     */
    interface View2 : View

    interface TitleBarView : View {
        val titleBar: TitleBar?
    }

    interface PostDataView : View {
        /**
         * 默认结束界面
         */
        fun onSuccess() {
            if (ctx is Activity) {
                (ctx as Activity).finish()
            }
        }
    }

    /**
     * 生命周期回调,子类按需重写
     */
    open fun onResume() {

    }

    open fun initData() {

    }

    open fun onPause() {

    }

    open fun onDestroy() {

    }

    /**
     * Fetched again from view.ctx on every access.
     */
    val localBroadcastManager: LocalBroadcastManager
        get() = LocalBroadcastManager.getInstance(view.ctx)
}
