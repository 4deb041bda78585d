/*
 * Builds and binds one history row for a list adapter. createView lays out the row with Anko and
 * fills the lateinit views. initData then binds a record to them: the time text in one of three
 * formats, the check mark, the delete button and a horizontal list of value texts built by
 * valueTexts. The owner supplies the selection, click, delete and scroll listeners through the
 * setters. Scroll events are passed on so that rows can scroll their value lists together, and
 * notifyDataChanged rebinds the last record after the selection set changes.
 */
package app.history.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.HolderConverter
import app.adapter.ListAdapter
import app.girth.data.GirthDisplayConfig
import app.measure.WeightUnits
import app.units.NumberUtils
import com.dravanex.weight_health.R
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.girth.model.OnGirthModel
import com.torravel.foreign.history.interfaces.HistoryInterface
import com.torravel.foreign.measure.model.MeasuredDataModel
import girth.display.GirthFormatter
import org.jetbrains.anko.dip
import org.jetbrains.anko.imageView
import org.jetbrains.anko.linearLayout
import org.jetbrains.anko.matchParent
import org.jetbrains.anko.recyclerview.v7.recyclerView
import org.jetbrains.anko.textColor
import org.jetbrains.anko.textView
import org.jetbrains.anko.verticalLayout
import org.jetbrains.anko.wrapContent

/**
 * One row of a history list: the measuring time, the record's values in a horizontal list, a
 * check mark while it is selected and, where editable, a delete button.
 */
class HistoryAdapterCallback(
    val themeColor: Int,
    val isSmallLayout: Boolean = false,
    val isSomeoneData: Boolean = false,
    val userId: Long = 0L,
    val isEditable: Boolean = false,
    val isShowDate: Boolean = true,
    val isShowTime: Boolean = true
) : HolderConverter<HistoryInterface>() {

    /**
     * Assigned in createView, so initData must only run after the view has been created.
     */
    lateinit var dateTv: TextView
    lateinit var valueRv: RecyclerView
    lateinit var selectIv: ImageView
    lateinit var deleteTv: TextView

    /**
     * Checked with contains, so a record counts as selected when it equals one in this list.
     */
    private var selectedItems: List<HistoryInterface> = emptyList()
    private var itemSelectListener: ((HistoryInterface, Int) -> Unit)? = null
    private var deleteListener: ((HistoryInterface, Int) -> Unit)? = null
    private var scrollListener: ((RecyclerView, Int, Int) -> Unit)? = null
    /**
     * The record and position of the last initData call, kept so notifyDataChanged can bind them
     * again; null until the first bind.
     */
    private var curData: HistoryInterface? = null
    private var curIndex = 0

    /**
     * Each row owns one value adapter, and initData replaces its list on every bind.
     */
    private val valueAdapter = ListAdapter<String> { ValueHolder() }

    fun setSelectedItems(items: List<HistoryInterface>) {
        selectedItems = items
    }

    fun setOnItemSelectListener(listener: (HistoryInterface, Int) -> Unit) {
        itemSelectListener = listener
    }

    fun setOnDeleteListener(listener: (HistoryInterface, Int) -> Unit) {
        deleteListener = listener
    }

    /**
     * Told when the row's value list is scrolled sideways, so the other rows can follow.
     */
    fun setOnScrollListener(listener: (RecyclerView, Int, Int) -> Unit) {
        scrollListener = listener
    }

    fun onItemListener(listener: (RecyclerView, Int, Int) -> Unit) = setOnScrollListener(listener)

    /** Binds the row's record again, after its selection changed. */
    fun notifyDataChanged() {
        // Before any bind there is no record, and nothing happens.
        curData?.let { initData(it, curIndex) }
    }

    override fun onClick(data: HistoryInterface, index: Int) {
        // The base handling runs before the owner's listener is told.
        super.onClick(data, index)
        itemSelectListener?.invoke(data, index)
    }

    override fun initData(data: HistoryInterface, index: Int) {
        curData = data
        curIndex = index
        // With both flags the date and time are shown, with the date flag alone only the date, and
        // otherwise only the time, even when isShowTime is false too.
        dateTv.text = when {
            isShowDate && isShowTime -> DateUtils.formatDate(data.date, DateUtils.FORMAT_TIME)
            isShowDate -> DateUtils.formatDate(data.date, DateUtils.DATE_FORMAT)
            else -> DateUtils.formatDate(data.date, DateUtils.TIME_FORMAT)
        }
        // Either the record's own flag or its presence in the selection list shows the mark.
        selectIv.visibility = if (data.isHistorySelected || selectedItems.contains(data)) View.VISIBLE else View.GONE
        // Someone else's records never show delete, even when the row is editable.
        deleteTv.visibility = if (isEditable && !isSomeoneData) View.VISIBLE else View.GONE
        // The listener is set again on each bind, so a recycled row reports its current record and
        // position, not an earlier one.
        deleteTv.setOnClickListener { deleteListener?.invoke(data, index) }
        valueAdapter.setList(valueTexts(data))
    }

    private fun valueTexts(data: HistoryInterface): List<String> {
        val texts = ArrayList<String>()
        when (data) {
            is MeasuredDataModel -> {
                // Weight is always listed, converted to the user's unit; body fat and BMI follow
                // only when above 0, each formatted with precision 1.
                texts.add(context.getString(R.string.weight) + " " + WeightUnits.formatWeight(context, WeightUnits.convertWeight(context, data.weight)) + WeightUnits.getWeightUnitLabel(context))
                if (data.bodyfat > 0) {
                    texts.add(context.getString(R.string.bodyfat) + " " + NumberUtils.formatPrecision(data.bodyfat.toDouble(), 1) + "%")
                }
                if (data.bmi > 0) {
                    texts.add(context.getString(R.string.bmi) + " " + NumberUtils.formatPrecision(data.bmi.toDouble(), 1))
                }
            }
            is OnGirthModel -> {
                // Girth values take the height unit, not a weight unit.
                val unit = WeightUnits.getHeightUnit()
                // The range includes both ends. Every part in it must have an entry in partNames,
                // since the !! throws on a missing one, and parts whose value is 0 or less are
                // left out.
                for (part in GirthDisplayConfig.PART_SHOULDER..GirthDisplayConfig.PART_RIGHT_CALF) {
                    val value = GirthFormatter.getGirthValue(part, data)
                    if (value > 0) {
                        texts.add(context.getString(GirthDisplayConfig.partNames[part]!!) + " " + NumberUtils.formatPrecision(value.toDouble(), 1) + unit)
                    }
                }
            }
        }
        // Records of any other type give an empty list, so the row shows no values.
        return texts
    }

    override fun createView(context: Context): View {
        // Small rows use 12sp text and others 14sp, in both the row and its value cells.
        val textSize = if (isSmallLayout) 12f else 14f
        return context.verticalLayout {
            layoutParams = ViewGroup.LayoutParams(matchParent, wrapContent)
            setPadding(dip(15), dip(8), dip(15), dip(8))
            linearLayout {
                dateTv = textView {
                    this.textSize = textSize
                    textColor = Color.BLACK
                }.lparams(0, wrapContent) {
                    // Weight 1 with zero width lets the time text take the space that the check
                    // mark and delete button leave.
                    weight = 1f
                }
                // The check mark is tinted with the theme color and stays hidden until initData
                // shows it.
                selectIv = imageView {
                    setImageResource(R.drawable.icon_checked)
                    setColorFilter(themeColor)
                    visibility = View.GONE
                }.lparams(dip(20), dip(20))
                deleteTv = textView {
                    this.textSize = textSize
                    text = context.getString(R.string.delete_history_data)
                    textColor = themeColor
                }.lparams(wrapContent, wrapContent) {
                    marginStart = dip(10)
                }
            }.lparams(matchParent, wrapContent)
            valueRv = recyclerView {
                // Horizontal, so a record's values sit in one line and scroll sideways.
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                adapter = valueAdapter
                addOnScrollListener(object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        // Both offsets are passed on unchanged, for the owner to mirror on other
                        // rows.
                        scrollListener?.invoke(recyclerView, dx, dy)
                    }
                })
            }.lparams(matchParent, wrapContent)
            // The list's other rows find this row's value list through the tag.
            tag = valueRv
        }
    }

    /**
     * Inner, so each value cell can read the row's isSmallLayout.
     */
    inner class ValueHolder : HolderConverter<String>() {
        lateinit var valueTv: TextView

        override fun initData(data: String, index: Int) {
            valueTv.text = data
        }

        override fun createView(context: Context): View {
            return context.linearLayout {
                layoutParams = ViewGroup.LayoutParams(wrapContent, wrapContent)
                valueTv = textView {
                    textSize = if (isSmallLayout) 12f else 14f
                    textColor = Color.DKGRAY
                }.lparams(wrapContent, wrapContent) {
                    // The end margin spaces the values apart in the row's horizontal list.
                    marginEnd = dip(15)
                }
            }
        }
    }
}
