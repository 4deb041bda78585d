/*
 * Runs a fixed start-up order in onCreate. It first checks the login, then takes the shared
 * DeviceLocker, sets the layout and binds views, and looks up the title bar. After that it styles
 * the status bar and calls the four set-up hooks. Finally it looks up the title bar again and
 * applies the theme colour. appliedThemeColor records the last colour applied, so onResume
 * repaints only when BaseApplication's colour has changed since. Subclasses change behaviour
 * through open members: needLogin, resId or getLayoutId, the init hooks, the theme hooks and
 * isBackDisabled. The ActivityView contract is met by returning this activity or by starting
 * activities.
 */
package com.torravel.foreign.base.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.system.language.LanguageType
import com.dravanex.weight_health.R
import com.gyf.immersionbar.ImmersionBar
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.callback.ActivityView
import com.torravel.foreign.system.view.widget.DeviceLocker
import com.torravel.foreign.titlebar.TitleBar
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.widget.LoadingDialog

/**
 * The base of the layout-based screens: sets the layout (resId, or getLayoutId for Java screens),
 * binds the views, finds the title bar (R.id.titleBar) and gives it the theme colour, applies the
 * device lock, and sends a signed-out user to log in when the screen needs a login.
 */
abstract class BaseActivity : FragmentActivity(), ActivityView {

    /**
     * Returns this activity unless a subclass overrides it.
     */
    open val ctx: Context
        get() = this

    /**
     * Screens open without a login override this with false.
     */
    open val needLogin = true

    /**
     * The layout of the screen; Java screens give it through getLayoutId.
     */
    open val resId: Int
        get() = getLayoutId()

    /**
     * A result of 0 makes onCreate skip setContentView and bindViews, so the screen then sets its
     * own content.
     */
    protected open fun getLayoutId(): Int = 0

    /**
     * Filled by findTitleBar. It stays null when the content has no view with the id titleBar.
     */
    private var titleBarView: TitleBar? = null

    /**
     * Kotlin would give this getter the same JVM name as getTitleBar() below, so the getter is
     * renamed to titleBarOrNull for Java callers.
     */
    val titleBar: TitleBar?
        @JvmName("titleBarOrNull")
        get() = titleBarView

    fun getTitleBar(): TitleBar? = titleBarView

    /**
     * The dialog is created on first use and is tied to this activity.
     */
    val loadingDialog: LoadingDialog by lazy { LoadingDialog(this) }

    /**
     * Set in onCreate only after the login check passes. A screen finished for having no user
     * never sets it, and onResume returns on isFinishing before it reaches lock().
     */
    lateinit var deviceLocker: DeviceLocker
        private set

    /**
     * The theme colour the screen was last coloured with.
     */
    private var appliedThemeColor = 0

    /**
     * Read from BaseApplication on every access, never cached. The getter is renamed because its
     * default JVM name would clash with getThemeColor() below.
     */
    val themeColor: Int
        @JvmName("themeColorValue")
        get() = (application as BaseApplication).themeColor

    /**
     * Same value as themeColor, under a Java-friendly name.
     */
    fun themeColor(): Int = themeColor

    fun getThemeColor(): Int = themeColor

    /**
     * The view contract's name for the theme colour.
     */
    override fun getTabIndex(): Int = themeColor

    override fun getContext(): Context = this

    override fun attachBaseContext(newBase: Context?) {
        // The wrapped context is installed before onCreate, so resources loaded by this screen use
        // the language chosen through LanguageType.
        super.attachBaseContext(LanguageType.wrapContext(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The check runs only for screens that need a login and have no cached user. initCurUser
        // gets one chance to load the user before the screen gives up.
        if (needLogin && CurUser.getCurUser() == null) {
            CurUser.initCurUser()
            if (CurUser.getCurUser() == null) {
                // No signed-in user: the logout broadcast takes the app to the welcome screen.
                LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("kit_new_action_user_logout"))
                // finish and return stop onCreate before any layout or hook runs, so none of the
                // set-up below happens for this instance.
                finish()
                return
            }
        }
        // Every screen shares the application's single DeviceLocker.
        deviceLocker = (application as BaseApplication).deviceLocker

        // When resId is 0, no layout is set and no binding runs, so the first findTitleBar finds
        // nothing.
        if (resId != 0) {
            setContentView(resId)
            // Binding must come after setContentView, because the binding class looks its views up
            // in the window's decor view.
            bindViews()
        }
        // The first lookup runs before the hooks, so initData through initTitleBar can already use
        // titleBar when the layout supplies one.
        findTitleBar()
        initImmersionBar()

        // The four hooks run once each, in this order, after the layout and the status bar are
        // set.
        initData()
        initView()
        initViews()
        initTitleBar()

        // A screen that builds its layout in initData or initView has its title bar only now.
        if (titleBarView == null) {
            findTitleBar()
        }
        // The theme colour is applied after all set-up, so it reaches views created in the hooks.
        applyThemeColors()
    }

    /**
     * The bar with the id titleBar in the layout; its back icon goes back unless the screen gave
     * it an action or cannot be left.
     */
    private fun findTitleBar() {
        // A second call replaces the reference and sets the back icon up again on the bar found
        // then.
        titleBarView = findViewById(R.id.titleBar)
        titleBarView?.let { bar ->
            if (isBackDisabled()) {
                // A screen that cannot be left loses the back icon entirely. Otherwise a bar whose
                // backBtnFlag is already true keeps its own listener.
                bar.backBtn.visibility = View.GONE
            } else if (!bar.backBtnFlag) {
                bar.backBtn.setOnClickListener { onBackPressed() }
            }
        }
    }

    /**
     * Binds the views of a Java screen through its X_ViewBinding class (the ButterKnife binding),
     * the screen's own or that of the nearest screen class above it.
     */
    private fun bindViews() {
        // Starts at the runtime class and climbs toward BaseActivity, excluding it. If
        // DetailActivity has no DetailActivity_ViewBinding but its parent ListActivity has one,
        // that class is built with the constructor (ListActivity, View).
        var type: Class<*>? = javaClass
        while (type != null && type != BaseActivity::class.java) {
            val binding = try {
                // A missing binding class is expected and moves the search one class up.
                Class.forName(type.name + "_ViewBinding")
            } catch (e: ClassNotFoundException) {
                null
            }
            if (binding != null) {
                // getConstructor throws when the binding has no (type, View) constructor. That
                // exception, and any thrown by the constructor, propagates out of onCreate.
                binding.getConstructor(type, View::class.java).newInstance(this, window.decorView)
                // Only the first binding found is used; a subclass's binding is expected to bind
                // its parent's views as well.
                return
            }
            type = type.superclass
        }
    }

    override fun onResume() {
        super.onResume()
        // A screen finished in onCreate for having no user still gets no theme or lock work here.
        if (isFinishing) {
            return
        }
        // The theme may have been changed on another screen meanwhile.
        if (appliedThemeColor != themeColor) {
            applyThemeColors()
        }
        if (needLogin) {
            // Only screens that need a login are locked on every resume.
            deviceLocker.lock()
        }
    }

    private fun applyThemeColors() {
        // The colour is recorded before the hooks run, so a hook that reads themeColor sees the
        // same value that onResume will compare against.
        appliedThemeColor = themeColor
        // The hooks run in a fixed order: initThemeColor, applyThemeColor, applyTheme,
        // refreshTheme.
        initThemeColor()
        applyThemeColor()
        applyTheme()
        refreshTheme()
    }

    protected open fun initImmersionBar() {
        refreshStatusBar()
    }

    /**
     * Gives every screen a white status bar with dark icons and lets the layout make room for the
     * soft keyboard. It is public so subclasses can override it or call it again.
     */
    open fun refreshStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.2f)
                .keyboardEnable(true)
                .init()
    }

    /**
     * Reads the screen's data and sets up its views; runs before initView.
     */
    protected open fun initData() {
    }

    protected open fun initView() {
    }

    protected open fun initViews() {
    }

    protected open fun initTitleBar() {
    }

    /**
     * Colours the screen with the theme colour: by default the title bar. Runs after the set-up
     * and again when the theme changed.
     */
    protected open fun initThemeColor() {
        // The safe call leaves screens without a title bar uncoloured, with no error.
        titleBarView?.setThemeColor(themeColor)
    }

    protected open fun applyThemeColor() {
    }

    protected open fun applyTheme() {
    }

    protected open fun refreshTheme() {
    }

    /**
     * A screen that returns true cannot be left with the back icon or key.
     */
    open fun isBackDisabled(): Boolean = false

    override fun onBackPressed() {
        // When back is disabled, the back key and the title bar's back icon both do nothing.
        if (isBackDisabled()) {
            return
        }
        super.onBackPressed()
    }

    override fun navigate(intent: Intent) {
        startActivity(intent)
    }

    override fun startActivityAndFinish(intent: Intent) {
        // Finishing after the start lets the new screen take this one's place, so back does not
        // return here.
        startActivity(intent)
        finish()
    }
}
