/*
 * Builds a multi-type list adapter for the heart-rate interval settings screen. The last lambda
 * routes items by class: HeartMaxModel goes to view type 0, HeartDesModel to view type 1, and
 * anything else to -1, which falls to a 20dp spacer row. The type-0 header holder reads and writes
 * the stored maximum under "key_define_heart_rate_interval_value", defaulting to 150, and copies
 * its switch state into presenter.isOpen. In each holder, createView has to run before initData,
 * because initData uses the lateinit views and the picker dialog that createView assigns.
 */
package app.bracelet.activity.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.adapter.AmazingAdapter
import app.adapter.HolderConverter
import app.system.sp.SpHelper
import app.wrist.reminder.presenter.HeartRateIntervalPresenterImpl
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.widget.datapicker.BaseDataPickerDialog
import com.torravel.foreign.other.widget.datapicker.IntValuePickerDialog
import com.torravel.foreign.other.widget.switchbutton.SwitchButton
import com.torravel.foreign.wrist.bean.HeartDesModel
import com.torravel.foreign.wrist.bean.HeartMaxModel
import com.dravanex.weight_health.R
import org.jetbrains.anko.backgroundColor
import org.jetbrains.anko.dip
import org.jetbrains.anko.layoutInflater
import org.jetbrains.anko.onClick
import org.jetbrains.anko.relativeLayout

/**
 * themeColor tints both the switch and the picker dialog, and presenter holds the open flag that
 * the header row reads and writes.
 */
class HeartMaxSetAdapter(val ctx: Context , val themeColor: Int, val presenter: HeartRateIntervalPresenterImpl) :
    AmazingAdapter<Any, Any>(emptyList(), { viewType ->
        when (viewType) {
            // Header row: a switch that turns the custom maximum on or off, plus a tappable row
            // that shows the current value and opens the picker.
            0 -> object : HolderConverter<HeartMaxModel>() {
                lateinit var switchBtn: SwitchButton
                lateinit var maxHeartDv: View
                lateinit var maxHeartRly: LinearLayout
                lateinit var maxHeartMinTv: TextView
                // Built in createView with the value stored at that moment, so its starting value
                // is fixed when the view is created.
                lateinit var chooseDialog : BaseDataPickerDialog

                override fun initData(data: HeartMaxModel, position: Int) {

                    switchBtn.setThemeColor(themeColor)
                    // The listener is registered again on every bind, replacing the previous one
                    // on this switch.
                    switchBtn.setChangeListener(object : SwitchButton.OnChangeListener {
                        override fun onCheckedChanged(isChecked: Boolean) {
                            // Turning the switch on opens the picker at once, unless the picker is
                            // already on screen; turning it off opens nothing.
                            if (isChecked && !chooseDialog.isShowing) chooseDialog.show()
                            // This line and the next give the same result: both views become
                            // VISIBLE when checked and GONE when unchecked.
                            maxHeartDv.visibility = View.VISIBLE.takeIf { isChecked } ?: View.GONE
                            maxHeartRly.visibility = View.GONE.takeIf { !isChecked } ?: View.VISIBLE
                            presenter.isOpen = isChecked
                        }

                        // Left empty; only onCheckedChanged reacts to the switch.
                        override fun onStateChanged(position: Int, isChecked: Boolean) {

                        }
                    })
                    // The switch, the visibility and the label all come from presenter.isOpen, not
                    // from the bound model.
                    val isOpen = presenter.isOpen
                    val max = SpHelper.getInstance().get("key_define_heart_rate_interval_value", 150)
                    switchBtn.isChecked = isOpen
                    if (isOpen) {
                        maxHeartRly.visibility = View.VISIBLE
                        maxHeartDv.visibility = View.VISIBLE
                        // Shows the label and then the stored value, or 150 if nothing has been
                        // saved yet. The label is only refreshed while the option is open.
                        maxHeartMinTv.text =  "${ctx.resources.getString(R.string.numberOfHeartbeatsPerMinute)} $max"
                    } else {
                        maxHeartRly.visibility = View.GONE
                        maxHeartDv.visibility = View.GONE
                    }
                }

                override fun createView(context: Context): View {
                    val max = SpHelper.getInstance().get("key_define_heart_rate_interval_value", 150)
                    chooseDialog = IntValuePickerDialog.Builder().apply {
                        // The picker accepts values from 30 to 225 inclusive.
                        setMaxValue(225)
                        setMinValue(30)
                        setInitialValue(max)
                        setListener(object : IntValuePickerDialog.OnValueSelectedListener{
                            override fun onValueSelected(value: Int) {
                                // The new value is saved to preferences before the presenter is
                                // called. The label is then updated, and the value is passed to
                                // saveDefineMax together with the current open flag.
                                SpHelper.getInstance().editor
                                    .putInt("key_define_heart_rate_interval_value", value)
                                    .apply()
                                presenter.initData()
                                maxHeartMinTv.text = "${context.resources.getString(R.string.numberOfHeartbeatsPerMinute)} $value"
                                presenter.saveDefineMax(value,presenter.isOpen)
                            }
                        })
                        setThemeColor(themeColor)
                        setContext(context)
                    }.build()
                    context.apply {
                        val view =
                            layoutInflater.inflate(R.layout.item_heart_max_head, null)
                        switchBtn = view.findViewById(R.id.heartRate_max_switch)
                        maxHeartDv = view.findViewById(R.id.heartRate_max_setDv)
                        maxHeartRly = view.findViewById(R.id.heartRate_max_setRl)
                        maxHeartMinTv = view.findViewById(R.id.heartRate_max_setTv)
                        // Tapping the value row reopens the same picker, so the maximum can be
                        // changed without switching it off and on again.
                        maxHeartRly.onClick { chooseDialog.show() }
                        return view
                    }
                }
            }

            // Description row: a coloured dot, a title, a value and a descriptive text, all taken
            // from HeartDesModel.
            1 -> object : HolderConverter<HeartDesModel>() {
                lateinit var titleIv: ImageView
                lateinit var titleName: TextView
                lateinit var titleValue: TextView
                lateinit var des: TextView

                override fun initData(data: HeartDesModel, position: Int) {
                    titleName.text = data.title
                    // Recolours the round dot drawable with data.color, so each row's dot matches
                    // its model.
                    val replaceColorPix = ImageUtils.replaceColorPix(context, R.drawable.round_dot_indicator, data.color)
                    titleIv.setImageBitmap(replaceColorPix)
                    titleValue.text = data.value
                    des.text = data.desc

                }

                override fun createView(context: Context): View {

                    context.apply {
                        // Inflated with no parent view, and the child views are looked up before
                        // the view is returned.
                        var view = layoutInflater.inflate(R.layout.item_heart_max_rv, null)
                        titleIv = view.findViewById(R.id.titleIv)
                        titleName = view.findViewById(R.id.titleName)
                        titleValue = view.findViewById(R.id.titleValue)
                        des = view.findViewById(R.id.des)
                        return view
                    }

                }

            }

            else -> object : HolderConverter<String>() {
                override fun initData(data: String, position: Int) {
                }

                override fun onClick(data: String, position: Int) {
                }

                // Spacer row for items that are neither model type: it matches the parent's width,
                // is 20dp tall, shows nothing and does nothing when tapped.
                override fun createView(context: Context): RelativeLayout {
                    return context.relativeLayout {
                        backgroundColor = 0xf4f4f4
                        layoutParams =
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, dip(
                                    20))
                    }
                }
            }
        }
    }, { data, position ->
        when (data) {
            is HeartMaxModel -> 0
            is HeartDesModel -> 1
            else -> -1
        }
    })
