/*
 * Maps each view type number from ViewTypeResolver.classify to a HolderConverter that builds and
 * fills one list row. Types 0, 1, 2 and 6 hand off to measureHc or to separately defined holders.
 * Type 3 yields an empty frame and type 4 a fixed no-data message. Every other number gets a text
 * row that switches between a plain text line and a two-line no-data hint. Each call builds a new
 * converter, except type 0, which returns the shared measureHc.
 */
package app.measure.indicate.adapter2

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapter.HolderConverter
import app.measure.indicator.MeasureIndicateHolder
import app.ui.anko.TextStyles
import app.broadcast.generateViewId
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.dravanex.weight_health.R

import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.below
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.horizontalMargin
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.verticalMargin
import org.jetbrains.anko.wrapContent

/**
 * themeColor is fixed for the factory's lifetime and is used by every converter it creates.
 */
class HolderFactory(private val themeColor: Int,
                    private val measureHc: HolderConverter<CompareResultData>?,
                    private val gridLayoutManager: IndicateGridLayoutManager,
                    private val context: Context) {
  /**
   * The numbers must match those from ViewTypeResolver.classify; for example, a ReportData with
   * extendable true and isHighlighted false classifies as 2 and gets a ReportViewHolder.
   */
  fun getHolderConverter(viewType: Int): HolderConverter<out Any> = when(viewType) {
    // Throws a NullPointerException if measureHc is null and the list holds a CompareResultData;
    // the same instance serves every type-0 request.
    0 -> measureHc!!
    1 -> IndicateItemHolder(themeColor, gridLayoutManager)
    2 -> ReportViewHolder(gridLayoutManager)
    3 -> PlaceholderConverter()
    6  -> MeasureIndicateHolder(themeColor)
    // No-data row for Int items; initData ignores the value, so the text is set once in
    // createView.
    4 -> object: HolderConverter<Int>() {
      override fun createView(context: Context): RelativeLayout {
        val view = context.relativeLayout {
          backgroundColor = Color.WHITE
          verticalLayout {
            hintTextview = textView {
              id = generateViewId()
              TextStyles.setTextSizeAndColor(this@textView, 18F, themeColor)
              setLineSpacing(10f, 1f)
              text = context.getResources().getString(R.string.detection_nodata_contentText)
              // Replaces the colour just set by setTextSizeAndColor with the application's theme
              // colour, so this step must stay after that call.
              textColor = (context.applicationContext as BaseApplication).getThemeColor()
            }.lparams(matchParent, wrapContent) {
              topMargin = dip(70)
              marginStart = dip(30)
            }

            suggestTextview = textView{
              id = generateViewId()
              TextStyles.setTextSizeAndColor(this, 15F, TextStyles.defaultTextColor(context))
              setLineSpacing(10f, 1f)
              text = context.getResources().getString(R.string.detection_nodata_description)
            }.lparams(matchParent, wrapContent) {
              topMargin = dip(40)
              marginStart = dip(30)
            }
          }.lparams(matchParent, wrapContent)
        }
        return view
      }

      override fun initData(data: Int, position: Int) {}

      lateinit var hintTextview: TextView

      lateinit var suggestTextview: TextView
    }
    else -> object: HolderConverter<String>() {
      override fun createView(context: Context): RelativeLayout {
        val view = context.relativeLayout {
          medicalTv = textView{
            TextStyles.applyDefaultStyle(this)
            id = generateViewId()
            setLineSpacing(0f, 1f)
            visibility = View.GONE
          }.lparams {
            horizontalMargin = dip(20)
            verticalMargin = dip(15)
          }
          hintTextview = textView{
            id = generateViewId()
            TextStyles.setTextSizeAndColor(this, 18F, themeColor)
            setLineSpacing(10f, 1f)
            visibility = View.GONE
          }.lparams {
            topMargin = dip(70)
            marginStart = dip(30)
          }
          suggestTextview = textView{
            id = generateViewId()
            TextStyles.setTextSizeAndColor(this, 15F, TextStyles.defaultTextColor(context))
            setLineSpacing(10f, 1f)
            visibility = View.GONE
          }.lparams {
            // medicalTv and hintTextview have no position rule and both sit at the top left;
            // initData shows only one of them at a time, while suggestTextview is anchored under
            // the hint.
            below(hintTextview)
            topMargin = dip(40)
            marginStart = dip(30)
          }
        }
        return view
      }

      override fun initData(data: String, position: Int) {
        // The match ignores case, so "noData" and "NODATA" both show the hint pair; being
        // non-empty, such strings classify as 5 and arrive here. Uses the factory's context, not
        // the one passed to createView.
        if (data.equals("noData", true)) {
          medicalTv.visibility = View.GONE
          hintTextview.visibility = View.VISIBLE
          suggestTextview.visibility = View.VISIBLE
          // Device types that include "bathroom" get their own wording instead of the general
          // no-data text.
          if(AppSettings.getDeviceTypes().contains("bathroom")) {
            hintTextview.text = context.resources.getString(R.string.main_bathroom_descrip_1)
            suggestTextview.text = context.resources.getString(R.string.main_bathroom_descrip_2)
          } else {
            hintTextview.text = context.resources.getString(R.string.detection_nodata_contentText)
            suggestTextview.text = context.resources.getString(R.string.detection_nodata_description)
          }
          hintTextview.textColor = (context.applicationContext as BaseApplication).getThemeColor()
        }else{
          // Any other string is shown as plain text, and the hint views are hidden explicitly so
          // that a view filled earlier with "noData" does not keep showing them.
          medicalTv.visibility = View.VISIBLE
          hintTextview.visibility = View.GONE
          suggestTextview.visibility = View.GONE
          medicalTv.text = data
        }
      }
      // These lateinit fields are set only in createView, so initData must run after it or it
      // throws UninitializedPropertyAccessException.
      lateinit var suggestTextview: TextView

      lateinit var hintTextview: TextView

      lateinit var medicalTv: TextView

    }
  }

  /**
   * 空字符串对应的占位，只有一个空的FrameLayout
   */
  class PlaceholderConverter:HolderConverter<String>() {
    /**
     * Empty strings map here; initData does nothing, so the same empty frame serves any empty
     * string.
     */
    override fun createView(context: Context): FrameLayout {
      val view = context.frameLayout{

      }
      return view
    }

    override fun initData(data: String, position: Int) {

    }
  }
}
