/*
 * Resizes each tab of a TabLayout to its text width and adds the given side margins. It reads the
 * private mTextView field through reflection to get that width. The work is posted to the layout
 * so it runs once the tab views exist.
 */
package app.h5.util

import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

/**
 * 官方自带的TabLayout 指示器长度是等于文字长度的，如果想设置长度，可是使用反射修改长度
 *
 */
object TabIndicatorLineUtil {
    fun setTabWidth(tabLayout: TabLayout, padding: Int) {
        tabLayout.post {
            try {
                // Casting the first child to LinearLayout assumes it holds exactly one view per
                // tab.
                val tabStrip = tabLayout.getChildAt(0) as LinearLayout
                for (i in 0 until tabStrip.childCount) {

                    val tabView = tabStrip.getChildAt(i)
                    val textViewField = tabView.javaClass.getDeclaredField("mTextView")
                    textViewField.isAccessible = true

                    val mTextView = textViewField.get(tabView) as TextView
                    tabView.setPadding(0, 0, 0, -20)
                    var width = mTextView.width
                    // Width is 0 when the text has not been laid out yet. measure(0, 0) passes
                    // UNSPECIFIED specs, so measuredWidth gives the natural width of the text.
                    if (width == 0) {
                        mTextView.measure(0, 0)
                        width = mTextView.measuredWidth
                    }
                    val params = tabView.layoutParams as LinearLayout.LayoutParams
                    //   决定显示裁剪范围 = 文字宽度 + 左右边距
                    params.width = width
                    params.leftMargin = padding
                    params.rightMargin = padding
                    tabView.layoutParams = params
                    tabView.invalidate()
                }
            } catch (e: NoSuchFieldException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
        }
    }
}
