/*
 * Shows a list of device kinds the user can bind and opens the matching binding screen when a row
 * is tapped. initData reads the launch type from the intent, styles the title bar, sets up the
 * RecyclerView and fills modelList from the AppSettings feature flags. The adapter's holder builds
 * each row in code, then picks an icon and a click target by row position. Positions carry meaning
 * only because onClick and initData test the same flags, in the same order, that decided which
 * labels were added.
 */
package com.torravel.foreign.measure.view.view

import android.content.Context
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HolderConverter
import app.adapter.ListAdapter
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.other.widget.recyclerview.decoration.SpaceItemDecoration
import com.torravel.foreign.titlebar.TitleBar
import app.broadcast.generateViewId
import com.torravel.ui.extension.textStyle
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.centerVertically
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageResource
import org.jetbrains.anko.imageView
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.onClick
import org.jetbrains.anko.relativeLayout
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView

class AddBindDeviceActivity : BaseActivity() {

    /**
     * Assigned in initData from the layout given by resId; reading it earlier throws because it is
     * lateinit.
     */
    private lateinit var rv_select_device: RecyclerView
    /**
     * Defaults to 0 and is set from the intent extra; only the value 1 changes where row 0 leads.
     */
    private var fromType = 0
    /**
     * Row labels in display order; each index is the position the holder's when branches switch
     * on.
     */
    var modelList = ArrayList<String>()
    /**
     * Built lazily on first access, which happens in initData when it is set as the RecyclerView's
     * adapter.
     */
    val recycleViewAdapter by lazy {
        ListAdapter<String>(holderConverterFactory = {
            object : HolderConverter<String>() {
                /**
                 * Assigned inside createView; initData writes to both, so it must run after
                 * createView on the same holder or the lateinit access throws.
                 */
                lateinit var logoImageView: ImageView
                lateinit var nameTv: TextView

                // positions follow the order in which modelList is filled in initData
                override fun onClick(data: String, position: Int) {
                    // Example with both flags on: the list is scale, height device, height scale,
                    // so 1 opens BindHeightDeviceActivity and 2 opens the BLE-checked bind screen.
                    // With only the height-scale flag on, the list has two rows and that scale
                    // sits at position 1.
                    when (position) {
                        0 ->
                            if (fromType == 1) {
                                startActivity(BindDeviceActivity.getIntentWithType(context, fromType))
                            } else {
                                startActivity(BindDeviceActivity.newIntent(context))
                            }
                        1 ->
                            if (AppSettings.isSupportHeightDevice()) {
                                startActivity(BindHeightDeviceActivity.newIntent(context))
                            } else if (AppSettings.isSupportHeightScale()) {
                                startActivity(BindDeviceActivity.getIntentWithBleCheck(context, true))
                            }
                        // Position 2 exists only when both flags are on, so it is always the
                        // height scale.
                        2 -> startActivity(BindDeviceActivity.getIntentWithBleCheck(context, true))
                    }
                }

                override fun initData(data: String, position: Int) {

                    nameTv.text = data
                    when (position) {
                        0 -> logoImageView.imageResource = R.drawable.device_icon
                        // Same branch order as in onClick, so the icon and the click target
                        // for position 1 always agree.
                        1 -> {
                            if (AppSettings.isSupportHeightDevice()) {
                                logoImageView.imageResource = R.drawable.height_device_icon
                            } else if (AppSettings.isSupportHeightScale()) {
                                logoImageView.imageResource = R.drawable.height_weight_scale_icon
                            }

                        }
                        // Reached only when both flags are on, matching the third label added in
                        // initData.
                        2 -> logoImageView.imageResource = R.drawable.height_weight_scale_icon
                    }
                }

                /**
                 * Each row is a 90dp white card with 5dp rounded corners, with the icon vertically
                 * centred at the start.
                 */
                override fun createView(context: Context): RelativeLayout {

                    with(context) {
                        return relativeLayout {
                            background = GradientDrawable().apply {
                                cornerRadius = dip(5).toFloat()
                                setColor(0xffffffff.toInt())
                            }
                            layoutParams = ViewGroup.LayoutParams(matchParent, dip(90))


                            logoImageView = imageView {
                                id = generateViewId()
                            }.lparams(dip(60), dip(60)) {
                                marginStart = dip(10)
                                centerVertically()
                            }
                            nameTv = textView {
                                id = generateViewId()
                                textStyle(18F, 0xff000000.toInt())
                            }.lparams {
                                centerVertically()
                                // Starts the text after the 10dp icon margin plus the 60dp icon,
                                // leaving a 10dp gap.
                                marginStart = dip(80)


                            }


                        }

                    }
                }
            }
        })
    }

    companion object Launcher {
        /**
         * Stores fromType under the same key initData reads; the default 0 leads row 0 to
         * BindDeviceActivity.newIntent.
         */
        fun createIntent(context: Context, fromType: Int = 0): Intent {
            return Intent(context, AddBindDeviceActivity::class.java).putExtra("bind_device_form_type", fromType)
        }
    }

    override val resId: Int
        get() = R.layout.activity_add_device_by_type

    override fun initData() {
        fromType = intent.getIntExtra("bind_device_form_type", 0)
        // Styling is skipped when the base activity provides no title bar.
        titleBar?.let {
            with(it) {
                setThemeColor(themeColor)
                title = getString(R.string.add_device_text)
                titleTv.textColor = 0xff000000.toInt()
                bottomLineView.visibility = View.VISIBLE
                backBtn.imageResource = R.mipmap.title_bar_logo_back_gray
                backBtn.onClick {
                    finish()
                }
            }

        }
        rv_select_device = findViewById<RecyclerView>(R.id.rv_select_device)
        rv_select_device.apply {
            backgroundColor = 0xfff2f2f2.toInt()
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(SpaceItemDecoration(dip(8)))
            adapter = recycleViewAdapter
        }

        // The scale row is always first; the height rows follow in the same flag order that
        // onClick and initData test.
        modelList.add(getString(R.string.smart_scale))
        if (AppSettings.isSupportHeightDevice()) {
            modelList.add(getString(R.string.smart_height_device))
        }
        if (AppSettings.isSupportHeightScale()) {
            modelList.add(getString(R.string.smart_height_scale_device))
        }
        // Handed to the adapter only after every label is added, so the positions match the when
        // branches.
        recycleViewAdapter.setList(modelList)
    }

}
