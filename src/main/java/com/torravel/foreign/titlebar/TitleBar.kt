/*
 * A custom title bar view. It inflates a fixed layout into itself, keeps a direct reference to
 * every child, and offers setters that return the bar, so a screen can configure it in one chained
 * expression. Many setters only forward to a few real methods (setTitle, setThemeColor,
 * setBackAction, setLeftClick, setLeftTextClick, setRightText, setRightIcon, setRightClick), so
 * behaviour changes belong there. The middle slot holds either the title text or the two-tab
 * strip, and the right slot holds either the right text or the right icon; whichever setter ran
 * last decides what shows. A tab tap first restyles the tabs and then reports the tab's index to
 * the single registered listener.
 */
package com.torravel.foreign.titlebar

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.dravanex.weight_health.R

/**
 * The bar at the top of a screen: back icon and left text, a title (or two title tabs), right
 * text or icon, a progress indicator and a bottom line.
 */
class TitleBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : RelativeLayout(context, attrs) {

    /**
     * 48dp in pixels.
     */
    val TITLE_BAR_HEIGHT: Int = (48 * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Set once the back icon has an action of its own, so a screen does not replace it with its
     * default finish().
     */
    var backBtnFlag = false

    /**
     * Set once the left text has an action of its own.
     */
    var leftTvFlag = false

    /**
     * These are public so a screen can restyle or hide children directly; each is assigned once in
     * init and never replaced.
     */
    val backBtn: ImageView
    val leftTv: TextView
    val titleTv: TextView
    val rightTv: TextView
    val rightIv: ImageView
    val bottomLineView: View
    private val progressBar: ProgressBar
    private val tabLayout: LinearLayout
    /**
     * Always exactly two entries. The click listeners and selectTab rely on index 0 being the
     * first tab and index 1 the second.
     */
    private val tabs: Array<TextView>
    /**
     * Null until setOnTabChangeListener is called; until then a tab tap still restyles the tabs
     * but reports nothing.
     */
    private var tabChangeListener: ((Int) -> Unit)? = null

    init {
        // Inflating with attachToRoot true makes the layout's views children of this bar, so every
        // findViewById below must run after it. Each !! turns a missing id into a crash at
        // construction.
        LayoutInflater.from(context).inflate(R.layout.view_title_bar, this, true)
        backBtn = findViewById(R.id.title_bar_back)!!
        leftTv = findViewById(R.id.title_bar_left_tv)!!
        titleTv = findViewById(R.id.title_bar_title)!!
        rightTv = findViewById(R.id.title_bar_right_tv)!!
        rightIv = findViewById(R.id.title_bar_right_iv)!!
        bottomLineView = findViewById(R.id.bottomLineView)!!
        progressBar = findViewById(R.id.title_bar_progress)!!
        tabLayout = findViewById(R.id.title_bar_tabs)!!
        tabs = arrayOf(findViewById(R.id.title_bar_tab_first)!!, findViewById(R.id.title_bar_tab_second)!!)
        // Each tab's listener captures its own index, so the first tab always reports 0 and the
        // second 1. Restyling runs before the listener, so the listener sees the new selection
        // already applied.
        tabs.forEachIndexed { index, tab ->
            tab.setOnClickListener {
                selectTab(index)
                tabChangeListener?.invoke(index)
            }
        }
        // TITLE_BAR_HEIGHT rounds 48dp to the nearest pixel. At density 2.0 it is 96 + 0.5 = 96.5,
        // truncated to 96; at density 1.33 it is 63.84 + 0.5 = 64.34, truncated to 64.
        minimumHeight = TITLE_BAR_HEIGHT
        // Must come after tabs is assigned, because setTextColors also colours both tabs;
        // setThemeColor later turns all of these white.
        setTextColors(Color.BLACK)
    }

    /**
     * Setting this property only changes the text. Unlike setTitle, it does not hide the tab strip
     * or show the title view.
     */
    var title: CharSequence?
        get() = titleTv.text
        set(value) {
            titleTv.text = value
        }

    /**
     * The right icon's drawable resource; setting it shows the icon.
     */
    var rightIcon: Int = 0
        /**
         * Gives the property setter the JVM name assignRightIcon, so Java code can tell it apart
         * from the chaining setRightIcon(Int) method.
         */
        @JvmName("assignRightIcon")
        set(value) {
            field = value
            // Showing the icon here does not hide the right text; setRightIcon does that.
            rightIv.setImageResource(value)
            rightIv.visibility = View.VISIBLE
        }

    /**
     * Called with the right icon or text that was tapped.
     */
    var rightClickListener: ((View?) -> Unit)? = null
        set(value) {
            field = value
            // Both views get a wrapper that calls the captured value, so assigning null leaves
            // them clickable but doing nothing.
            rightIv.setOnClickListener { v -> value?.invoke(v) }
            rightTv.setOnClickListener { v -> value?.invoke(v) }
        }

    private fun setTextColors(color: Int) {
        titleTv.setTextColor(color)
        leftTv.setTextColor(color)
        rightTv.setTextColor(color)
        tabs.forEach { it.setTextColor(color) }
    }

    /**
     * Because this hides the tab strip, calling setTitle after setTitles returns the bar to a
     * single title.
     */
    fun setTitle(title: String?): TitleBar {
        tabLayout.visibility = View.GONE
        titleTv.visibility = View.VISIBLE
        titleTv.text = title
        return this
    }

    fun setCaptionText(text: String?): TitleBar = setTitle(text)

    fun setTitleText(text: String?): TitleBar = setTitle(text)

    /**
     * Colours the title only. Call it after setThemeColor, which turns every text white.
     */
    fun setTitleColor(color: Int): TitleBar {
        titleTv.setTextColor(color)
        return this
    }

    /**
     * The bar takes the theme colour; its texts and icons turn white.
     */
    fun setThemeColor(color: Int): TitleBar {
        // The background is set first, then texts and icons turn white. Any colour set earlier by
        // setTitleColor, setRightTvColor or setIconColor is overwritten.
        setBackgroundColor(color)
        setTextColors(Color.WHITE)
        setIconColor(Color.WHITE)
        return this
    }

    fun setBarColor(color: Int): TitleBar = setThemeColor(color)

    fun setTheme(color: Int): TitleBar = setThemeColor(color)

    fun setBgValue(color: Int): TitleBar = setThemeColor(color)

    fun setIconColor(color: Int): TitleBar {
        // SRC_IN keeps each icon's shape from its alpha and fills it entirely with the given
        // colour.
        backBtn.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        rightIv.setColorFilter(color, PorterDuff.Mode.SRC_IN)
        return this
    }

    /**
     * Two title tabs in place of the title; the first is selected.
     */
    fun setTitles(first: String, second: String): TitleBar {
        tabs[0].text = first
        tabs[1].text = second
        // Only the tab strip shows after this. selectTab(0) does not call the tab listener, which
        // fires only on taps.
        titleTv.visibility = View.GONE
        tabLayout.visibility = View.VISIBLE
        selectTab(0)
        return this
    }

    /**
     * With index 1, the second tab becomes bold at full opacity and the first becomes normal at
     * 0.6. An index outside 0..1 leaves both tabs unselected.
     */
    private fun selectTab(index: Int) {
        tabs.forEachIndexed { i, tab ->
            tab.setTypeface(null, if (i == index) Typeface.BOLD else Typeface.NORMAL)
            tab.alpha = if (i == index) 1f else 0.6f
        }
    }

    /**
     * Replaces any earlier listener; only one is held.
     */
    fun setOnTabChangeListener(listener: (Int) -> Unit) {
        tabChangeListener = listener
    }

    fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    // back icon (left)

    fun setBackAction(action: Runnable): TitleBar {
        // The flags are only ever set to true, never cleared. The Runnable variants ignore the
        // tapped view.
        backBtnFlag = true
        backBtn.setOnClickListener { action.run() }
        return this
    }

    fun setBackClickListener(action: Runnable): TitleBar = setBackAction(action)

    fun setLeftClickListener(action: Runnable): TitleBar = setBackAction(action)

    fun setOnBackClickListener(listener: (View?) -> Unit): TitleBar = setLeftClick(listener)

    fun setOnBackListener(listener: (View?) -> Unit): TitleBar = setLeftClick(listener)

    fun setLeftClick(listener: (View?) -> Unit): TitleBar {
        // Same effect as setBackAction, but the listener receives the tapped back icon.
        backBtnFlag = true
        backBtn.setOnClickListener { v -> listener(v) }
        return this
    }

    fun setOnLeftClick(listener: (View?) -> Unit): TitleBar = setLeftClick(listener)

    fun setLeftIconListener(listener: (View?) -> Unit): TitleBar = setLeftClick(listener)

    // left text

    fun setLeftText(text: String?): TitleBar {
        leftTv.text = text
        // Both null and empty text hide the left text; any other text shows it.
        leftTv.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        return this
    }

    fun setLeftTitle(text: String?): TitleBar = setLeftText(text)

    fun setLeftTextClick(listener: (View?) -> Unit): TitleBar {
        // Setting the listener does not make the text visible; setLeftText decides that.
        leftTvFlag = true
        leftTv.setOnClickListener { v -> listener(v) }
        return this
    }

    fun setOnLeftTextClick(listener: (View?) -> Unit): TitleBar = setLeftTextClick(listener)

    fun setLeftTextListener(listener: (View?) -> Unit): TitleBar = setLeftTextClick(listener)

    // right text and icon

    fun setRightText(text: String?): TitleBar {
        rightTv.text = text
        rightTv.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        // Only non-empty text hides the icon; clearing the text leaves the icon as it was. So
        // setRightIcon followed by setRightText("Save") shows only the text, while
        // setRightText(null) hides the text without bringing the icon back.
        if (!text.isNullOrEmpty()) {
            rightIv.visibility = View.GONE
        }
        return this
    }

    fun setRightTitle(text: String?): TitleBar = setRightText(text)

    fun setRightTv(text: String?): TitleBar = setRightText(text)

    fun setRightTvColor(color: Int): TitleBar {
        rightTv.setTextColor(color)
        return this
    }

    fun setRightIcon(resId: Int): TitleBar {
        rightIcon = resId
        // Mirrors setRightText: the icon replaces any text shown before.
        rightTv.visibility = View.GONE
        return this
    }

    fun setRightClick(listener: (View?) -> Unit): TitleBar {
        // Goes through the rightClickListener setter, which wires both the icon and the text.
        rightClickListener = listener
        return this
    }

    fun setOnRightClick(listener: (View?) -> Unit): TitleBar = setRightClick(listener)

    fun setRightListener(listener: (View?) -> Unit): TitleBar = setRightClick(listener)

    fun setRightIconClickListener(listener: (View?) -> Unit): TitleBar = setRightClick(listener)

    fun setRightClickListener(action: Runnable): TitleBar = setRightClick { action.run() }

    fun setRightAction(action: Runnable): TitleBar = setRightClick { action.run() }

    /**
     * setRightIcon returns this same bar, so the click listener is set on the same instance.
     */
    fun setRightButton(resId: Int, listener: (View?) -> Unit): TitleBar = setRightIcon(resId).setRightClick(listener)

    fun addRightButton(resId: Int, listener: (View?) -> Unit): TitleBar = setRightButton(resId, listener)

    fun setNavigationOnClickListener(listener: (View?) -> Unit): TitleBar = setLeftClick(listener)
}
