/*
 * Shows a list of weight measurements, each under a title or time heading, and lets the user pick
 * at most two measurements to compare. fetchData fills dataList, and getItemViewType with
 * onCreateViewHolder picks a title, time or data row for each entry. Each data row's click handler
 * adds or removes its position in correlationDatas and sets selectMode, then calls
 * notifyDataSetChanged. That rebind of every row redraws the check marks and which rows can be
 * clicked from the shared selection. Each bound data row also reports the current selection to the
 * registered OnClickListener.
 */
package app.measure.indicate.adapter2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torravel.foreign.service.util.DisplaySettings
import com.torravel.foreign.calendar.DateUtils
import app.debug.DebugLog
import app.measure.WeightUnits
import app.ui.anko.TextStyles
import com.torravel.foreign.measure.model.CorrelationDataModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.dravanex.weight_health.R

/**
 * themeColor tints the pregnancy and eight-electrode badge texts on every data row.
 */
class CorrelationDataAdapter(val context: Context, val themeColor : Int): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * status is true only when two measurements are selected and their pregnant flags are equal,
     * and false in every other case; listdata is the live selection map, not a copy.
     */
    interface OnClickListener {
        fun onItemClick(status: Boolean, listdata: HashMap<Int, MeasuredDataModel>)
    }

    companion object {
        /**
         * The selection modes record whether the most recently added measurement was an
         * eight-electrode report, which limits what can be picked as the second one.
         */
        const val SELECT_MODE_NONE = 0    //未选择数据

        const val SELECT_MODE_FIRST = 1    //已选数据不是8电极数据

        const val SELECT_MODE_SECOND = 2    //已选数据是8电极数据

        /**
         * Row kinds returned by CorrelationDataModel.getType; onCreateViewHolder treats any value
         * other than TYPE_TIME or TYPE_DATA as a title row.
         */
        const val TYPE_TITLE = 0

        const val TYPE_TIME = 1

        const val TYPE_DATA = 2
    }

    private var listener: OnClickListener?= null


    /**
     * Rows in display order, holding headings and measurements alike, so positions here are also
     * the keys of correlationDatas.
     */
    private val dataList: ArrayList<CorrelationDataModel> = arrayListOf()
    /** 选择相关联数据后的数组，key 为该数据在dataList中的下标，用于标识该数据是否已被选中 */
    private val correlationDatas: HashMap<Int, MeasuredDataModel> by lazy {  hashMapOf() }

    /** 当前选择模式 */
    private var selectMode = SELECT_MODE_NONE


    override fun getItemCount(): Int = dataList.size

    fun setOnClickListener(listener: OnClickListener){
        this.listener = listener
    }

    /**
     * Binds a time row with its text only; a data row gets badges, values, a click toggle and a
     * selection state computed from correlationDatas and selectMode.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = dataList[position]

        if (holder is CorrelationDataTimeViewHolder){
            holder.timeTextView.text = item.getTimeText()
        }else if (holder is CorrelationDataViewHolder){
            val itemData = item.getMeasuredData()
            // Decides the eight-electrode badge here and, further down, which measurements can be
            // paired with the selected one.
            val is8BodyFat = DisplaySettings.isEightElectrodesReport(itemData)
            if (itemData.getPregnantFlag() == 1){
                //孕期标识
                holder.pregnantFlagLayout.visibility = View.VISIBLE
                holder.pregnantFlagText.setTextColor(themeColor)
            }else{
                holder.pregnantFlagLayout.visibility = View.GONE
            }

            if (is8BodyFat){
                //8电标识
                holder.eightElectrodeLayout.visibility = View.VISIBLE
                holder.eightElectrodeText.setTextColor(themeColor)
            }else{
                holder.eightElectrodeLayout.visibility = View.GONE
            }

            //日期
            holder.dayText.text = DateUtils.formatDate(itemData.date, DateUtils.FORMAT_DAY)
            //时间
            holder.timeText.text = DateUtils.formatDate(itemData.date, DateUtils.FORMAT_TIME)
            //体重
            val weightUnitLabel = WeightUnits.getWeightUnitLabel(context)
            val weightValueText =
                WeightUnits.formatValueWithUnit(itemData.getWeight(), weightUnitLabel, 2, context)
            // For the stone unit an empty suffix is passed, so the formatted value is shown
            // without an extra unit label; every other unit gets its label as the suffix.
            if (weightUnitLabel == context.resources.getString(R.string.system_weight_st)) {
                TextStyles.TextViewHelper.setValueText(
                    holder.weightValue,
                    weightValueText,
                    21,
                    context.resources.getColor(R.color.color_gray_4d4d4d),
                    "",
                    15
                )
            } else {
                TextStyles.TextViewHelper.setValueText(
                    holder.weightValue,
                    weightValueText,
                    21,
                    context.resources.getColor(R.color.color_gray_4d4d4d),
                    weightUnitLabel,
                    15
                )
            }

            // A body fat of exactly 0 or a hidden flag of 1 shows "--" without the percent sign.
            if (itemData.getBodyfat() == 0.toFloat() || item.getMeasuredData().getBodyFatHiddenFlag() == 1){
                TextStyles.TextViewHelper.setValueText(
                    holder.bodyFatValue,"--",
                    21,
                    context.resources.getColor(R.color.color_gray_4d4d4d),
                    "", 15
                )
            }else{
                TextStyles.TextViewHelper.setValueText(
                    holder.bodyFatValue, itemData.getBodyfat(),
                    21,
                    context.resources.getColor(R.color.color_gray_4d4d4d),
                    "%", 15
                )
            }


            //选择是否显示对号
            DebugLog.logDebug("CorrelationDataAdapter","correlationDatas------" + correlationDatas.size + "------" + correlationDatas[position])
            // setOnClickListener makes the view clickable, so the isClickable assignments below
            // must run after it to lock rows that cannot be picked.
            holder.itemView.setOnClickListener {
                // A tap on a selected row deselects it; selectMode goes back to none only once the
                // map is empty, otherwise it keeps the mode set by the last addition.
                if (correlationDatas[position] != null) {
                    correlationDatas.remove(position)
                    if (correlationDatas.size == 0){
                        selectMode = SELECT_MODE_NONE
                    }
                }else{
                    // A third selection is ignored; the user has to deselect one of the two first.
                    if (correlationDatas.size >= 2) return@setOnClickListener
                    correlationDatas[position] = itemData
                    if (is8BodyFat){
                        selectMode = SELECT_MODE_SECOND
                    }else{
                        selectMode = SELECT_MODE_FIRST
                    }
                }
                // A full rebind is needed because one change alters the check image and
                // clickability of every other data row, not just this one.
                notifyDataSetChanged()
            }

            // With two rows picked, only those two show a check and the rest show the uncheck
            // image; their clickability is left as the last bind set it.
            if (correlationDatas.size == 2){
                if (correlationDatas[position] != null){
                    holder.checkImage.setImageResource(R.drawable.select_data_has_check)
                }else{
                    holder.checkImage.setImageResource(R.drawable.select_data_uncheck)
                }

                // The order of HashMap values does not matter here, because only the equality of
                // the two pregnant flags is tested.
                if (correlationDatas.values.elementAt(0).getPregnantFlag() == correlationDatas.values.elementAt(1).getPregnantFlag()){
                    listener?.onItemClick(true,correlationDatas)
                }else{
                    listener?.onItemClick(false, correlationDatas)
                }
            }else{
                // With fewer than two picked, a selected row shows a check, and an unselected
                // row's look depends on what it could be paired with.
                when{
                    correlationDatas[position] != null -> holder.checkImage.setImageResource(R.drawable.select_data_has_check)
                    else -> {
                        // Example: row 3 (not eight-electrode, pregnant flag 0) is picked, so the
                        // mode is FIRST. Row 5 (eight-electrode, flag 0) is locked, row 7 (not
                        // eight-electrode, flag 1) is locked, and row 9 (not eight-electrode, flag
                        // 0) stays selectable.
                        when(selectMode){
                            SELECT_MODE_NONE -> {
                                holder.itemView.isClickable = true
                                holder.checkImage.setImageResource(R.drawable.select_data_no_check)
                            }
                            // Only a measurement with the same pregnant flag that is also not an
                            // eight-electrode report can join a non-eight-electrode selection.
                            SELECT_MODE_FIRST -> {
                                if (correlationDatas.size == 1){
                                    if (itemData.getPregnantFlag() == correlationDatas.values.first().getPregnantFlag()){
                                        if (is8BodyFat){
                                            holder.checkImage.setImageResource(R.drawable.select_data_uncheck)
                                            holder.itemView.isClickable = false
                                        }else{
                                            holder.checkImage.setImageResource(R.drawable.select_data_no_check)
                                            holder.itemView.isClickable = true
                                    }
                                    }else{
                                        holder.checkImage.setImageResource(R.drawable.select_data_uncheck)
                                        holder.itemView.isClickable = false
                                    }
                                }else{
                                    holder.checkImage.setImageResource(R.drawable.select_data_uncheck)
                                    holder.itemView.isClickable = false
                                }
                            }
                            else -> {
                                // The mirror case: only an eight-electrode measurement with the
                                // same pregnant flag can join an eight-electrode selection.
                                if (correlationDatas.size == 1){
                                    if (itemData.getPregnantFlag() == correlationDatas.values.first().getPregnantFlag()){
                                        if (is8BodyFat){
                                            holder.checkImage.setImageResource(R.drawable.select_data_no_check)
                                            holder.itemView.isClickable = true
                                        }else{
                                            holder.checkImage.setImageResource(R.drawable.select_data_uncheck)
                                            holder.itemView.isClickable = false
                                        }
                                    }else{
                                        holder.checkImage.setImageResource(R.drawable.select_data_uncheck)
                                        holder.itemView.isClickable = false
                                    }
                                }else{
                                    holder.checkImage.setImageResource(R.drawable.select_data_uncheck)
                                    holder.itemView.isClickable = false
                                }
                            }
                        }
                    }
                }
                // This is reached for every data row bound while fewer than two are selected, so
                // the listener hears false repeatedly, not once per tap.
                listener?.onItemClick(false, correlationDatas)
            }


            }

    }

    /**
     * Replaces all rows and redraws the whole list; correlationDatas and selectMode are not
     * touched here.
     */
    fun fetchData(list: List<CorrelationDataModel>){
        dataList.clear()
        dataList.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when(viewType){
            TYPE_TIME -> CorrelationDataTimeViewHolder(LayoutInflater.from(context).inflate(R.layout.correlation_data_time_item,parent,false))
            TYPE_DATA -> CorrelationDataViewHolder(LayoutInflater.from(context).inflate(R.layout.correlation_data_item,parent,false))
            else -> CorrelationDataTitleViewHolder(LayoutInflater.from(context).inflate(
                R.layout.correlationdata_title_item,
                parent,
                false
            ))
        }
    }

    /**
     * The view type comes straight from the model, so a data model's type decides whether it gets
     * the measurement layout.
     */
    override fun getItemViewType(position: Int): Int = dataList[position].getType()

    inner class CorrelationDataTitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    inner class CorrelationDataTimeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){
        val timeTextView: TextView = itemView.findViewById(R.id.timeTv)
    }
    /**
     * Looks up every child view once when the holder is created, so onBindViewHolder can reuse
     * them without searching again.
     */
    inner class CorrelationDataViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView){

        val dayText:TextView = itemView.findViewById(R.id.data_day_Tv)
        val timeText: TextView = itemView.findViewById(R.id.data_time_Tv)

        val weightLabel: TextView = itemView.findViewById(R.id.data_weight_Tv)
        val weightValue: TextView = itemView.findViewById(R.id.data_weight_value_Tv)
        val bodyFatLabel: TextView = itemView.findViewById(R.id.data_bodyfat_Tv)
        val bodyFatValue: TextView = itemView.findViewById(R.id.data_bodyfat_value_Tv)

        val eightElectrodeLayout: RelativeLayout = itemView.findViewById(R.id.eightElectrodeReportRly)
        val eightElectrodeText: TextView = itemView.findViewById(R.id.eightElectrodeReportTv)
        val pregnantFlagLayout: RelativeLayout = itemView.findViewById(R.id.pregnantFlagRly)
        val pregnantFlagText: TextView = itemView.findViewById(R.id.pregnantFlagTv)

        /**
         * Shows one of three images: selected, selectable (no_check) or locked (uncheck).
         */
        val checkImage: ImageView = itemView.findViewById(R.id.select_data_check_Iv)
    }
}
