/*
 * Base for tab pages that share a presenter and the app theme colour. The view comes from
 * initView, the presenter follows onResume, onPause and onDestroy, and onShow fires both on resume
 * while the page is not hidden and when the page is unhidden. appliedThemeColor remembers the
 * colour last passed to initThemeColor, so the page is recoloured only when the stored colour has
 * changed since then.
 */
package com.torravel.foreign.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * A tab page with a presenter: builds its view in initView, passes the lifecycle to the
 * presenter, tells the page when it is shown or hidden, and colours it again when the theme
 * colour changed.
 */
abstract class KotlinFragment<P : Presenter<V>, V : Presenter.View> : Fragment() {

    abstract val presenter: P

    open val ctx: Context
        get() = requireContext()

    /**
     * The theme colour the page was last coloured with.
     */
    private var appliedThemeColor = 0

    val themeColor: Int
        /**
         * The JvmName keeps this getter from clashing with the explicit getThemeColor() function
         * on the JVM; it reads BaseApplication's cached colour, and requireActivity throws if the
         * fragment is not attached.
         */
        @JvmName("themeColorValue")
        get() = (requireActivity().application as BaseApplication).themeColor

    fun getThemeColor(): Int = themeColor

    abstract fun initView(context: Context, inflater: LayoutInflater): View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return initView(requireContext(), inflater)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Recording the colour before the first initThemeColor lets the following onResume see no
        // change and skip a second colouring.
        appliedThemeColor = themeColor
        initThemeColor()
    }

    /**
     * Colours the page with the theme colour.
     */
    open fun initThemeColor() {
    }

    /**
     * The page became visible.
     */
    open fun onShow() {
    }

    /**
     * The page was hidden behind another tab.
     */
    open fun onHidden() {
    }

    /**
     * The user closed the mask laid over the page.
     */
    open fun onMaskClick() {
    }

    private fun checkThemeChanged() {
        if (appliedThemeColor != themeColor) {
            appliedThemeColor = themeColor
            initThemeColor()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) {
            onHidden()
        } else {
            checkThemeChanged()
            onShow()
        }
    }

    override fun onResume() {
        super.onResume()
        presenter.onResume()
        if (!isHidden) {
            checkThemeChanged()
            onShow()
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.onDestroy()
    }
}
