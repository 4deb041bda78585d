/*
 * Shows girth measurements for body parts with keys 0 to 10 in a RecyclerView and moves each key
 * through a small state machine: -1 empty, 0 has a stored value, 1 being measured, 2 saved in this
 * session. fetchData must run first, since it fills the lateinit value, unit, state and time maps
 * from an OnGirthModel and keeps "original" copies for rollback. Readings enter through
 * fetchGirthMeasureState, from row clicks via handGirthMeasure or from outside callers, and update
 * the live maps, plus the original maps on a save. initData then confirms or rolls back the key in
 * state 1. Most changes end in notifyDataSetChanged, and binding the measuring row reports its key
 * back through OnClickListener.
 */
package app.girth.adapter

import android.content.Context
import android.graphics.Color
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.debug.DebugLog
import app.girth.data.GirthDisplayConfig
import app.measure.WeightUnits
import app.ui.drawable.DrawableUtils
import app.units.NumberUtils
import com.torravel.foreign.girth.model.OnGirthModel
import com.torravel.foreign.girth.view.activity.GirthMeasureActivity
import com.dravanex.tape.model.TapeMeasureResult
import com.dravanex.weight_health.R
import girth.display.GirthFormatter
import java.util.Date
import org.jetbrains.anko.textColor

class GirthMeasureAdapter(val context : Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * State per key: -1 no value, 0 stored value, 1 currently measuring, 2 saved in this session;
     * every scan walks keys 0 until the map size.
     */
    lateinit var measureState: LinkedHashMap<Int, Int>
    /**
     * Snapshot of states that initData(false) restores; a key only moves to 2 here when a reading
     * is saved.
     */
    lateinit var originalMeasureState: HashMap<Int, Int>
    /**
     * Live value per key, which changes as readings arrive and is what onBindViewHolder shows.
     */
    lateinit var mapValue:  LinkedHashMap<Int, Float>
    lateinit var unitValue:  LinkedHashMap<Int, Int>
    /**
     * Time per key, set by setTimeValues for the measuring key and cleared when that key is
     * cancelled.
     */
    lateinit var timeValue: LinkedHashMap<Int, Date?>
    /**
     * Last committed value per key, used for rollback and as the ruler's starting value.
     */
    lateinit var originalMapValue: HashMap<Int, Float>
    lateinit var originalUnitValue:  HashMap<Int, Int>
    /**
     * Most recent reading passed to fetchGirthMeasureState; initData(true) copies its value and
     * unit into the original maps.
     */
    private var lastResult: TapeMeasureResult? = null
    private var listener: OnClickListener? = null
    /**
     * Last accepted device reading and its time in ms, used to drop repeats that arrive within 450
     * ms.
     */
    private var lastValue = 0.0
    private var lastTime = 0L
    private var savedValue = 0.0
    private var savedTime = 0L

    /**
     * Like initTime and initUnit, this returns the live map object itself; it throws if fetchData
     * has not run yet, because the field is lateinit.
     */
    open fun initMeasureState(): LinkedHashMap<Int,Int> {
        return measureState
    }

    open fun initTime(): LinkedHashMap<Int,Date?> {
        return timeValue
    }

    open fun initUnit(): LinkedHashMap<Int,Int> {
        return unitValue
    }

    /**
     * init measure state
     */
    private fun initGirthStates(){
        // Must run after initGirthValues. A key whose value is above 0 starts at 0, and any other
        // value (0 or negative) starts at -1; e.g. waistValue 72.5 gives key 5 state 0, and a null
        // model gives -1 for every key.
        measureState = LinkedHashMap()
        originalMeasureState = HashMap()
        for (entry in mapValue.entries) {
            if (entry.value > 0F) {
                measureState.put(entry.key, 0)
                originalMeasureState.put(entry.key, 0)
            } else {
                measureState.put(entry.key, -1)
                originalMeasureState.put(entry.key, -1)
            }
        }
    }

    /**
     * init measure times
     */
    private fun initGirthTimes(){
        // One null slot for each key from 0 to 10, filled later by setTimeValues.
        timeValue = linkedMapOf(
                0 to null, 1 to null, 2 to null, 3 to null, 4 to null,
                5 to null, 6 to null, 7 to null, 8 to null, 9 to null, 10 to null
        )
    }

    /**
     * Returns the first key in state 1, scanning keys 0 until the map size, or -1 when no row is
     * measuring.
     */
    fun getMeasuringItemType(): Int {
        for (i in 0 until measureState.size){
            if (measureState[i] == 1){
                return i
            }
        }
        return -1
    }

    /**
     * get measured data
     */
    open fun initValue(): LinkedHashMap<Int, Float> {
        // Keeps only keys in state 2. Map.filter returns a LinkedHashMap, so key order is kept;
        // values come from the live mapValue, and the !! requires it to hold each key.
        val map = measureState.filter { it.value == 2 }
        val linkMap = LinkedHashMap<Int, Int>()
        linkMap.putAll(map)
        val newMap = LinkedHashMap<Int, Float>()
        linkMap.entries.forEach {
            newMap[it.key] = mapValue[it.key]!!
        }
        return newMap
    }


    /**
     * When true, fetchGirthMeasureState only writes the value of the measuring key and skips the
     * debounce and auto-advance logic.
     */
    private var isHandMeasure = true

    fun setHandMeasure(isHandMeasure: Boolean) {
        this.isHandMeasure = isHandMeasure
    }

    /**
     * handle a manual click on an item
     */
    private fun handGirthMeasure(position: Int) {
        //当前点击的数据状态
        val itemState = measureState[position]
        DebugLog.logDebug("handGirthMeasure", "点击2---------状态---$itemState")
        // Only keys in state -1, 0 or 2 can start measuring; a click on the row already in state
        // 1, or on a key with no state, just redraws.
        if (itemState == null || (itemState != -1 && itemState != 0 && itemState != 2)){
            notifyDataSetChanged()
            return
        }
        // When isStart is false, a new row may only start once the last committed key
        // (hasMeasuredIndex) is in state 2.
        if (isStart) {
            measureState[position] = 1
            // Starting value for the ruler: a saved key, or one with a positive original value,
            // reuses that value; otherwise the key's default range is converted to its unit by
            // GirthFormatter, e.g. key 5 with original 0F uses defaultRanges[5].
            val currentValue =
                    if (itemState != null && itemState == 2) {
                        originalMapValue[position]!!
                    } else {
                        if (originalMapValue[position]!! > 0F) {
                            originalMapValue[position]!!
                        } else {
                            GirthFormatter.convertValue(
                                    GirthDisplayConfig.defaultRanges[position],
                                    originalUnitValue[position]!!)
                        }
                    }
            // An unsaved reading goes through fetchGirthMeasureState so the live value shows the
            // ruler's start value before the user moves it.
            val data = TapeMeasureResult()
            data.unit = originalUnitValue[position]!!
            data.value = currentValue.toDouble()
            data.isSave = false
            fetchGirthMeasureState(data)
            // Opens the ruler at currentValue in the key's committed unit and passes whether this
            // is manual mode.
            listener?.onNeedShowRuler(true, currentValue, originalUnitValue[position]!!, isHandMeasure)
            isStart = true
        } else if (hasMeasuredIndex != -1) {
            //当前的数据为未测量,并且有其他项已经测量了，则确认状态
            if (measureState[hasMeasuredIndex] != null && measureState[hasMeasuredIndex] == 2) {
                measureState[position] = 1
                val currentValue =
                        if (itemState != null && itemState == 2) {
                            originalMapValue[position]!!
                        } else {
                            if (originalMapValue[position]!! > 0F) {
                                originalMapValue[position]!!
                            } else {
                                GirthFormatter.convertValue(
                                        GirthDisplayConfig.defaultRanges[position],
                                        originalUnitValue[position]!!)
                            }
                        }
                val data = TapeMeasureResult()
                data.unit = originalUnitValue[position]!!
                data.value = currentValue.toDouble()
                data.isSave = false
                fetchGirthMeasureState(data)
                listener?.onNeedShowRuler(true, currentValue, originalUnitValue[position]!!, isHandMeasure)
                isStart = true
            }
        }
        notifyDataSetChanged()
    }

    /**
     * Stamps the date on the first key in state 1 only; keys that are not measuring keep their
     * time.
     */
    fun setTimeValues(date: Date?) {
        for (i in 0 until measureState.size) {
            if (measureState[i] != null && measureState[i] == 1) {
                timeValue[i] = date
                break
            }
        }
    }

    /**
     * True while a reading may update or start a measuring key; false after a save, until the next
     * saved reading advances to the following key.
     */
    private var isStart = true
    /**
     * Key most recently saved, -1 until a save happens.
     */
    private var hasMeasuredIndex = -1
    /**
     * While true, a saved reading can take over the first empty (-1) key reached in the scan.
     * Binding a row in state 1 clears it, and initData sets it back.
     */
    private var isOnlySave = true

    fun fetchGirthMeasureState(data: TapeMeasureResult) {
        lastResult = data
        DebugLog.logDebug("TapeMeasureResult", "是否是第一次确认数据----" + isStart + "------data.isSave------" + data.isSave + "---是否是手动----" + isHandMeasure)
        // Manual mode: the value goes to the first key in state 1, and that key's unit and all
        // states stay unchanged until initData confirms or cancels.
        if (isHandMeasure) {
            for (i in 0 until measureState.size) {
                if (measureState[i] == 1) {
                    mapValue[i] = data.value.toFloat()
                    break
                }
            }
        } else {
            if (isStart) {
                //防抖测量
                if (data.value != lastValue || System.currentTimeMillis() - lastTime > 450 || data.isSave) {
                    lastValue = data.value
                    lastTime = System.currentTimeMillis()
                } else {
                    //相同数据与数据时间
                    return
                }

                // flag stays true only if no scanned key is in state -1, 1 or 2. Every break below
                // happens on such a key, so a true flag means every key was 0.
                var flag = true
                for (i in 0 until measureState.size) {
                    if (measureState[i] == 1 || measureState[i] == -1) {
                        flag = false
                    }
                    if (measureState[i] == 2) {
                        flag = false
                    }
                    // A saved reading that reaches an empty key before any measuring key takes
                    // that key over, opens the ruler there and ends the scan.
                    if (isOnlySave && measureState[i] == -1 && data.isSave) {
                        mapValue.put(i, data.value.toFloat())
                        unitValue.put(i, data.unit)
                        measureState.put(i, 1)
                        listener?.onNeedShowRuler(true, data.value.toFloat(), data.unit)
                        isStart = true
                        break
                    }
                    // The measuring key follows each reading. A save commits it to state 2 in both
                    // the live and original maps, closes the ruler, blocks further readings
                    // through isStart, and records the key for the advance step.
                    if (measureState[i] == 1) {
                        DebugLog.logDebug("GirthMeasureAdapter", "正在测量的指标为----" + i + "---是否需要保存" + data.isSave + "----测量值------" + data.value)
                        mapValue.put(i, data.value.toFloat())
                        unitValue.put(i, data.unit)
                        if (data.isSave) {
                            measureState.put(i, 2)
                            originalMeasureState.put(i, 2)
                            originalMapValue.put(i, data.value.toFloat())
                            originalUnitValue.put(i, data.unit)
                            listener?.onNeedShowRuler(false, data.value.toFloat(), data.unit)
                            isStart = false
                            hasMeasuredIndex = i
                            break
                        }
                    }
                }

                // When every key already holds a stored value, a saved reading restarts measuring
                // at key 0.
                if (flag && data.isSave) {
                    DebugLog.logDebug("GirthMeasureAdapter", "都是显示状态")
                    mapValue[0] = data.value.toFloat()
                    unitValue[0] = data.unit
                    measureState[0] = 1
                    listener?.onNeedShowRuler(true, data.value.toFloat(), data.unit)
                    isStart = true
                }
            } else {
                //如果有项测量了则进入该逻辑
                if (hasMeasuredIndex != -1) {
                    if (measureState[hasMeasuredIndex] != null && measureState[hasMeasuredIndex] == 2) {
                        DebugLog.logDebug("GirthMeasureAdapter", "校验正在测量的指标为----" + hasMeasuredIndex + "----是否需要保存----" + data.isSave)
                        if (!data.isSave) {
                            return
                        }
                        isStart = true
                        val next = (hasMeasuredIndex + 1) % 11
                        measureState.put(next, 1)
                        listener?.onNeedShowRuler(true, originalMapValue[next]!!, originalUnitValue[next]!!, false)
                    }
                }
            }
        }
        // The early returns above skip this redraw.
        notifyDataSetChanged()
    }

    private fun initGirthUnits(girth: OnGirthModel?){
        // Default unit code when the model has none: 0 if the height unit is "cm", otherwise 1.
        // onBindViewHolder shows 0 as cm and any other code as inch.
        var unit = if (WeightUnits.getHeightUnit() != "cm") 1 else 0
        // The live and original maps are built as separate objects, so later writes to one leave
        // the other unchanged.
        unitValue = linkedMapOf(
                0 to (girth?.neckUnit ?: unit),
                1 to (girth?.shoulderUnit ?: unit),
                2 to (girth?.chestUnit ?: unit),
                3 to (girth?.leftArmUnit ?: unit),
                4 to (girth?.rightArmUnit ?: unit),
                5 to (girth?.waistUnit ?: unit),
                6 to (girth?.hipUnit ?: unit),
                7 to (girth?.leftThighUnit ?: unit),
                8 to (girth?.rightThighUnit ?: unit),
                9 to (girth?.leftCalfUnit ?: unit),
                10 to (girth?.rightCalfUnit ?: unit)
        )
        originalUnitValue = hashMapOf(
                0 to (girth?.neckUnit ?: unit),
                1 to (girth?.shoulderUnit ?: unit),
                2 to (girth?.chestUnit ?: unit),
                3 to (girth?.leftArmUnit ?: unit),
                4 to (girth?.rightArmUnit ?: unit),
                5 to (girth?.waistUnit ?: unit),
                6 to (girth?.hipUnit ?: unit),
                7 to (girth?.leftThighUnit ?: unit),
                8 to (girth?.rightThighUnit ?: unit),
                9 to (girth?.leftCalfUnit ?: unit),
                10 to (girth?.rightCalfUnit ?: unit)
        )
    }

    private fun initGirthValues(girth: OnGirthModel?){
        // A missing model or field gives 0F, which initGirthStates turns into state -1.
        mapValue = linkedMapOf(
                0 to (girth?.neckValue ?: 0F),
                1 to (girth?.shoulderValue ?: 0F),
                2 to (girth?.chestValue ?: 0F),
                3 to (girth?.leftArmValue ?: 0F),
                4 to (girth?.rightArmValue ?: 0F),
                5 to (girth?.waistValue ?: 0F),
                6 to (girth?.hipValue ?: 0F),
                7 to (girth?.leftThighValue ?: 0F),
                8 to (girth?.rightThighValue ?: 0F),
                9 to (girth?.leftCalfValue ?: 0F),
                10 to (girth?.rightCalfValue ?: 0F)
        )
        originalMapValue = hashMapOf(
                0 to (girth?.neckValue ?: 0F),
                1 to (girth?.shoulderValue ?: 0F),
                2 to (girth?.chestValue ?: 0F),
                3 to (girth?.leftArmValue ?: 0F),
                4 to (girth?.rightArmValue ?: 0F),
                5 to (girth?.waistValue ?: 0F),
                6 to (girth?.hipValue ?: 0F),
                7 to (girth?.leftThighValue ?: 0F),
                8 to (girth?.rightThighValue ?: 0F),
                9 to (girth?.leftCalfValue ?: 0F),
                10 to (girth?.rightCalfValue ?: 0F)
        )
    }

    private var girthModel: OnGirthModel? = null
    /**
     * Resets the session flags and rebuilds all maps, with values built before states. Showing the
     * waist-hip ratio casts context to GirthMeasureActivity, so a non-null model needs that
     * activity as the context.
     */
    fun fetchData(girth: OnGirthModel?) {
        isStart = true
        this.girthModel = girth
        isOnlySave = true
        lastResult = null
        initGirthValues(girth)
        initGirthUnits(girth)
        initGirthStates()
        initGirthTimes()
        girth?.let {
            (context as GirthMeasureActivity).showWaistHipRatio(it)
        }

    }

    /**
     * Reports -1 through onClickPosition, the value used when no row is selected.
     */
    fun dialogDismiss(){
        listener?.onClickPosition(-1)
    }

    private var themeColor = 0
    fun setThemeColor(themeColor: Int) {
        this.themeColor = themeColor
    }


    fun setOnClickListener(listener: OnClickListener) {
        this.listener = listener
    }

    interface OnClickListener {
        fun onClickPosition(position: Int)
        fun onNeedShowRuler(needShowRuler: Boolean, defaultValue: Float, unit: Int, isHandMeasure : Boolean = false)
    }

    /**
     * One row fewer than partNames, because rows bind keys from 1 upward and key 0 never gets a
     * row.
     */
    override fun getItemCount(): Int {
        return GirthDisplayConfig.partNames.size - 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UserGirthMeasureViewHolder) {
            // Adapter position 0 maps to key 1; every lookup below uses the key, not the position.
            val pos = (position + 1)
            holder.nameView.text = context.resources.getString(GirthDisplayConfig.partNames.get(pos)!!)
            // Styling follows the key's state; the !! throws if the key has no state.
            when(measureState[pos]!!){
                -1 -> {
                    holder.rootLayout.background = context.resources.getDrawable(R.drawable.girth_measure_bg)
                    holder.nameView.textColor =
                            context.resources.getColor(R.color.color_gray_333333)
                    holder.valueView.visibility = View.INVISIBLE
                    holder.saveImageView.visibility = View.INVISIBLE

                }
                0 -> {
                    holder.rootLayout.background = context.resources.getDrawable(R.drawable.girth_measure_bg)
                    holder.nameView.textColor =
                            context.resources.getColor(R.color.color_gray_333333)
                    holder.valueView.visibility = View.VISIBLE
                    holder.valueView.textColor = context.resources.getColor(R.color.color_gray_333333)
                    holder.saveImageView.visibility = View.INVISIBLE
                }
                // Measuring row: a rounded drawable from DrawableUtils built with white and the
                // theme colour, dark text, and no save icon.
                1 -> {
                    holder.rootLayout.background = DrawableUtils.roundedFillStrokeDrawable(
                            Color.WHITE,
                            themeColor,
                            15F,
                            3
                    )
                    holder.valueView.visibility = View.VISIBLE
                    holder.nameView.textColor =
                            context.resources.getColor(R.color.color_gray_333333)
                    holder.valueView.textColor = context.resources.getColor(R.color.color_gray_333333)
                    holder.saveImageView.visibility = View.INVISIBLE
                }
                // Saved row: solid theme colour, white text and the save icon.
                2 -> {
                    holder.rootLayout.background = DrawableUtils.solidRoundedDrawable(
                            themeColor,
                            15f
                    )
                    holder.nameView.textColor = context.resources.getColor(R.color.white)
                    holder.valueView.visibility = View.VISIBLE
                    holder.valueView.textColor = context.resources.getColor(R.color.white)
                    holder.saveImageView.visibility = View.VISIBLE
                }
            }
            // Unit code 0 shows "cm" at precision 1; any other code shows "inch" at precision 2.
            var value = mapValue[pos]
            val unit =
                    when (unitValue[pos]) {
                        0 -> "cm"
                        else -> "inch"
                    }

            val stringFallValue =
                    if (unit == "cm") {
                        NumberUtils.formatPrecision(value!!.toDouble(), 1)
                    } else {
                        NumberUtils.formatPrecision(value!!.toDouble(), 2)
                    }
            // Keys 3, 7 and 9 get a coloured "L:" prefix and keys 4, 8 and 10 an "R:" prefix
            // through Html.fromHtml. These rows stay visible even in state -1 and then show only
            // the prefix. Other keys show the value and unit, which stay hidden in state -1.
            when (pos) {
                //左侧部位
                3, 7,9 -> {
                    holder.valueView.visibility = View.VISIBLE
                    val bottomFallValueStr =
                            if (measureState[pos]!! != -1){
                              "<font color=\"#3EB1ED\">L:</font> " + stringFallValue + unit
                            }else{
                                "<font color=\"#3EB1ED\">L:</font>"
                            }
                    holder.valueView.text = Html.fromHtml(bottomFallValueStr)
                }
                //右侧部位
                4,8,10 -> {
                    holder.valueView.visibility = View.VISIBLE
                    val bottomFallValueStr =
                            if (measureState[pos]!! != -1){
                                "<font color=\"#EB6100\">R:</font> " + stringFallValue + unit
                            }else{
                                "<font color=\"#EB6100\">R:</font>"
                            }
                    holder.valueView.text = Html.fromHtml(bottomFallValueStr)
                }
                else -> {
                    holder.valueView.text = stringFallValue + unit
                }
            }
            // The click handler receives the key, not the adapter position.
            holder.rootLayout.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    DebugLog.logDebug("handGirthMeasure", "手动点击------" + (pos))
                    handGirthMeasure(pos)
                }

            })
            // Each bind of the measuring row clears isOnlySave and reports its key, so every
            // redraw sends onClickPosition for that key again.
            if (measureState[pos] == 1) {
                isOnlySave = false
                this.listener?.onClickPosition(pos)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context)
                .inflate(R.layout.user_girth_measure_item, parent, false)
        return UserGirthMeasureViewHolder(inflate)
    }

    inner class UserGirthMeasureViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootLayout: RelativeLayout = itemView.findViewById(R.id.girthRly)
        val nameView: TextView = itemView.findViewById(R.id.girthNameTv)
        val valueView: TextView = itemView.findViewById(R.id.girthValueTv)
        val saveImageView: ImageView = itemView.findViewById(R.id.girthSaveDataIv)
    }

    /**
     * Confirms (true) or cancels (false) the first key in state 1, then redraws.
     */
    fun initData(isComfirm: Boolean) {
        for (i in 0 until measureState.size) {
            if (measureState[i] != null && measureState[i] == 1) {
                // Confirming commits the key to 2 and copies lastResult, if there is one, into the
                // original maps; the live value already holds the earlier readings.
                if (isComfirm) {
                    measureState[i] = 2
                    originalMeasureState[i] = 2
                    lastResult?.let {
                        originalMapValue[i] = it.value.toFloat()
                        originalUnitValue[i] = it.unit
                    }
                    isStart = false
                    hasMeasuredIndex = i
                } else {
                    measureState[i] = originalMeasureState[i]!!
                    mapValue[i] = originalMapValue[i]!!
                    unitValue[i] = originalUnitValue[i]!!
                    timeValue[i] = null
                    isStart = true
                }
                isOnlySave = true
                break
            }
        }

        // After a cancel, isStart drops back to false if any key is already saved, so clicks and
        // readings follow the post-save path again.
        if (!isComfirm) {
            for (i in 0 until measureState.size) {
                if (measureState[i] != null && measureState[i] == 2) {
                    isStart = false
                    break
                }
            }
        }

        notifyDataSetChanged()
    }

}
