/*
 * Backs a list adapter whose rows show measurement comparisons, report items, blank frames and
 * no-data prompts. The second lambda passed to AmazingAdapter maps each item to an integer view
 * type, and the first lambda turns that type into the HolderConverter that builds and fills the
 * row. Strings act as markers: an empty string gets a blank frame, and any other string goes to
 * NoDataHolderConverter. That converter treats "noData" as the cue to show an add-device row and
 * shows any other text as a message. Tapping the add-device row opens one of three device screens,
 * chosen by binding state and a settings flag.
 */
package app.measure.indicate.adapter2

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapter.AmazingAdapter
import app.adapter.HolderConverter
import app.broadcast.generateViewId
import app.measure.indicator.MeasureIndicateHolder
import app.report.model.ReportData
import app.ui.anko.TextStyles
import androidx.core.content.ContextCompat
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.measure.bean.CompareResultData
import com.torravel.foreign.measure.view.layoutmanager.IndicateGridLayoutManager
import com.torravel.foreign.measure.view.view.AddBindDeviceActivity
import com.torravel.foreign.measure.view.view.BindDeviceActivity
import com.torravel.foreign.measure.view.view.MyDeviceActivity
import com.dravanex.weight_health.R
import com.yolanda.health.qnbaselibrary.utils.DensityUtils
import measure.store.UserStore
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.frameLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * When a ReportData is mapped, isHighlighted is checked before extendable, so an item that is both
 * gets type 6, not 2. Non-empty strings get type 5, which has no branch of its own and falls to
 * the factory's else branch.
 */
@Suppress("IMPLICIT_CAST_TO_ANY")
class TenIndicateAdapter(val context: Context, val measureHc: HolderConverter<CompareResultData>?, val gridLayoutManager: IndicateGridLayoutManager, var themeColor: Int) :
        AmazingAdapter<Any, Any>(listOf(), { viewType ->
            when (viewType) {
                // Type 0 returns the measureHc instance itself, so CompareResultData items may
                // appear only when measureHc is non-null; otherwise the !! throws.
                0 -> measureHc!!
                // The last argument is true exactly when a measure holder was supplied to the
                // adapter.
                1 -> TenIndicateHolder(themeColor, gridLayoutManager,measureHc != null)
                2 -> ReportItemHolder2(gridLayoutManager)
                3 -> FrameHolderConverter()
                6 -> MeasureIndicateHolder(themeColor)
                // Type 4 rows, used for Int items, show a fixed no-data hint and suggestion.
                // initData ignores the number, so the row looks the same for any Int.
                4 -> object : HolderConverter<Int>() {


                    lateinit var hintTextView : TextView
                    lateinit var suggestTextView : TextView

                    override fun initData(data: Int, index: Int) {

                    }

                    override fun createView(context: Context): RelativeLayout {
                        return with(context)  {
                            relativeLayout {
                                backgroundColor = Color.WHITE

                                verticalLayout {

                                    hintTextView = textView {

                                        id = generateViewId()
                                        TextStyles.setTextStyle(this, 18f, themeColor)
                                        setLineSpacing(10f, 1f)

                                        text = context.resources.getString(R.string.detection_nodata_contentText)

                                        // This assignment runs after setTextStyle, so the
                                        // application's theme color replaces the themeColor set
                                        // just above.
                                        textColor = (context.applicationContext as BaseApplication).themeColor
                                    }.lparams(matchParent, wrapContent) {
                                        topMargin = dip(70)
                                        marginStart = dip(30)
                                    }

                                    suggestTextView = textView {
                                        id = generateViewId()
                                        TextStyles.setTextStyle(this, 15f, TextStyles.getDefaultTextColor(context))
                                        setLineSpacing(10f, 1f)

                                        text = context.resources.getString(R.string.detection_nodata_description)

                                    }.lparams(matchParent, wrapContent) {
                                        topMargin = dip(40)
                                        marginStart = dip(30)
                                    }

                                }.lparams(matchParent, wrapContent)
                            }
                        }
                    }
                }
                else -> NoDataHolderConverter()
            }

        }, { data, _ ->
            // Maps each item to the view type used by the holder factory above
            when (data) {
                is CompareResultData -> 0
                is ReportData -> if (data.isHighlighted) 6 else if (data.extendable) 2 else 1
                is String -> if (data.isEmpty()) 3 else 5
                is Int -> 4
                else -> -1
            }
        }) {

    // Used for empty-string items; it binds nothing and yields an empty FrameLayout.
    class FrameHolderConverter : HolderConverter<String>() {
        override fun initData(data: String, index: Int) {
        }

        override fun createView(context: Context): FrameLayout {
            return with(context) {
                frameLayout {
                }
            }
        }
    }

    // Reached through the factory's else branch, so it serves type 5 (non-empty strings) and also
    // the -1 type given to unrecognised items.
    class NoDataHolderConverter : HolderConverter<String>() {
        /**
         * Both views are captured in createView and stay null until then, so the ?. calls make
         * initData do nothing if it runs first.
         */
        private var llAddDevice: LinearLayout? = null
        private var medicalTextView: TextView? = null
        override fun initData(data: String, index: Int) {
            // The match ignores case, so "NODATA" also shows the add-device row. Any other text
            // hides that row and is shown in medicalTextView.
            if(data.equals("noData", true)){
                llAddDevice?.visibility = View.VISIBLE
                medicalTextView?.visibility = View.GONE
            }else{
                llAddDevice?.visibility = View.GONE
                medicalTextView?.visibility = View.VISIBLE
                medicalTextView?.text = data
            }
        }

        override fun createView(context: Context): View {
            // Inflating with a null parent means the root's XML layout params are not applied at
            // inflation time.
            val view = LayoutInflater.from(context).inflate(R.layout.item_no_data_add_device, null )
            llAddDevice = view.findViewById(R.id.ll_add_device)
            medicalTextView = view.findViewById(R.id.medicalTv)
            // The listener keeps the context given to createView and uses it to start the device
            // screens.
            llAddDevice?.setOnClickListener(AddDeviceClickListener(context))
            val gradientDrawable = GradientDrawable()
            gradientDrawable.setColor(ContextCompat.getColor(context, R.color.white))
            gradientDrawable.cornerRadius = DensityUtils.dp(10f).toFloat()
            // Replaces the row's background with a white drawable whose corners are rounded by
            // DensityUtils.dp(10f).
            llAddDevice?.background = gradientDrawable
            return view
        }

        class AddDeviceClickListener(private val context: Context) : View.OnClickListener {
            override fun onClick(view: View) {
                // The route is decided by state at tap time. A bound device leads to
                // MyDeviceActivity; otherwise the settings flag picks AddBindDeviceActivity or the
                // BLE-checking intent from BindDeviceActivity.
                if(UserStore.hasBoundDevice()){
                    context.startActivity(MyDeviceActivity.createIntent(context))
                }else{
                    if(AppSettings.isAddBindDeviceEnabled()){
                        context.startActivity(AddBindDeviceActivity.createIntent(context))
                    }else{
                        context.startActivity(BindDeviceActivity.getIntentWithBleCheck(context))
                    }
                }

            }
        }

    }

}
