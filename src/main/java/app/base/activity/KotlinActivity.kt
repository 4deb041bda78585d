/*
 * Base activity that, unless needLogin is false, requires a current user in onCreate before any
 * setup runs, and stops early when none can be loaded. Otherwise it takes the application's device
 * locker and calls initImmersionBar, initData and initView in that order. The titleBar builder for
 * Anko layouts stores its bar in mTitleBar, which the lazy titleBar property reads, and onResume
 * locks the device locker on login-required screens.
 */
package app.base.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.ViewManager
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.system.language.LanguageType
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.system.view.widget.DeviceLocker
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.CurUser
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundDrawable
import org.jetbrains.anko.custom.ankoView
import org.jetbrains.anko.dip
import org.jetbrains.anko.sdk15.listeners.onClick
import org.jetbrains.anko.textColor

abstract class KotlinActivity : FragmentActivity() {
    open val ctx: Context = this
    open lateinit var deviceLocker: DeviceLocker
    open lateinit var mTitleBar: TitleBar

    lateinit var curUser: CurUser

    /**
     * Lazy keeps the first bar it reads, and reading it before the titleBar builder has assigned
     * mTitleBar throws.
     */
    open val titleBar: TitleBar? by lazy {
        this.mTitleBar
    }

    open val themeColor by lazy {
        (application as BaseApplication).themeColor
    }

    /**
     * Subclasses override this with false to skip both the user check in onCreate and the lock in
     * onResume.
     */
    open val needLogin = true

    companion object {
        val titleBarFactory: (Context) -> TitleBar = { context ->
            TitleBar(context).apply {
                id = R.id.titleBar
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LanguageType.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (needLogin) {
            curUser = CurUser
            // A missing user gets one initCurUser attempt before the second check decides whether
            // to stop.
            if (curUser.getCurUser() == null) {
                curUser.initCurUser()
            }

            if (curUser.getCurUser() == null) {
                //没有当前用户时发出登出广播
                LocalBroadcastManager.getInstance(ctx)
                        .sendBroadcast(Intent("kit_new_action_user_logout"))
                // Returning here skips the locker, immersion bar, initData and initView, so the
                // activity has no content and deviceLocker stays unassigned.
                return
            }
        }

        deviceLocker = (application as BaseApplication).deviceLocker

        initImmersionBar()

        initData()

        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The isInitialized check covers the early return in onCreate, where deviceLocker was
        // never assigned.
        if (needLogin && this::deviceLocker.isInitialized)
            deviceLocker.lock()
    }


    // the theme color is also handed to ankoView as the theme of the title bar's context
    inline fun ViewManager.titleBar(init: TitleBar.() -> Unit): TitleBar {
        val result = ankoView(titleBarFactory, themeColor, init)

        result.id = R.id.titleBar
        result.setThemeColor(themeColor)

        result.layoutParams.height = result.TITLE_BAR_HEIGHT
        // The back button finishes the activity only when backBtnFlag is false; otherwise no click
        // handler is set here.
        if (!result.backBtnFlag) {
            result.backBtn.onClick { finish() }
        }

        mTitleBar = result

        return result
    }

    abstract fun initView()
    abstract fun initData()

    protected open fun initImmersionBar() {
        com.gyf.immersionbar.ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .init()

        // A second chain on the same activity turns on keyboard handling for input fields.
        com.gyf.immersionbar.ImmersionBar.with(this)
                .keyboardEnable(true)
                .init()

    }

    inline fun Button.themeColorBg() {
        textColor = Color.WHITE
        backgroundDrawable = GradientDrawable().apply {
            // With a 50 dp radius, any button up to 100 dp tall gets fully rounded ends.
            cornerRadius = dip(50).toFloat()
            setColor(themeColor)
        }
    }

    fun openInput(editText: EditText) {
        val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED)
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED,
                InputMethodManager.HIDE_IMPLICIT_ONLY)
    }

    fun hideInput() {
        // The keyboard is hidden through the focused view's window token, so nothing happens when
        // no view has focus.
        val v = this.currentFocus
        if (v != null) {
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(v.windowToken, 0)
        }
    }
}
