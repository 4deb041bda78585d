/*
 * Renders one baby measurement record as a date line plus up to three label/value slots.
 * createView caches the seven TextViews, and initData fills them: it hides every slot, keeps each
 * non-zero reading under its weight, height or head label in that order, and fills the slots from
 * the left. Weight is formatted by the weight unit setting (stone-and-pound, jin or the default),
 * while height and head go through HeightUnitHelper. createView must run before initData, because
 * the lateinit views are only assigned there.
 */
package app.history.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.adapter.HolderConverter
import com.torravel.foreign.calendar.DateUtils
import app.measure.WeightUnits
import app.measure.bizcase.BleCase
import app.units.UnitConverter
import com.torravel.foreign.measure.model.BabyHistoryMeasureDataModel
import com.torravel.foreign.measure.widget.HeightUnitHelper
import com.dravanex.weight_health.R
import com.yolanda.health.qnbaselibrary.utils.QNSpanUtils
import java.util.HashMap

class BabyHistoryMeasureDataHc(val themeColor: Int) :
    HolderConverter<BabyHistoryMeasureDataModel>() {
    val bleCase: BleCase by lazy {
        BleCase()
    }

    /**
     * Assigned once in createView and rewritten on every initData call.
     */
    lateinit var dateTv: TextView
    lateinit var leftKeyTv: TextView
    lateinit var midKeyTv: TextView
    lateinit var rightKeyTv: TextView
    lateinit var leftValueTv: TextView
    lateinit var midValueTv: TextView
    lateinit var rightValueTv: TextView
    lateinit var data: BabyHistoryMeasureDataModel
    var index = 0
    override fun createView(context: Context): View {
        val rootView =
            LayoutInflater.from(context).inflate(R.layout.item_baby_history_measure_data, null)
        dateTv = rootView.findViewById(R.id.dateTv)
        leftKeyTv = rootView.findViewById(R.id.left_key_tv)
        midKeyTv = rootView.findViewById(R.id.mid_key_tv)
        rightKeyTv = rootView.findViewById(R.id.right_key_tv)
        leftValueTv = rootView.findViewById(R.id.left_value_tv)
        midValueTv = rootView.findViewById(R.id.mid_value_tv)
        rightValueTv = rootView.findViewById(R.id.right_value_tv)

        return rootView
    }


    @SuppressLint("SetTextI18n")
    override fun initData(data: BabyHistoryMeasureDataModel, index: Int) {
        // Every slot starts hidden, so a reused row that held more readings shows no stale labels
        // or values; only the slots filled below become visible again.
        this.leftKeyTv.visibility = View.GONE
        this.midKeyTv.visibility = View.GONE
        this.rightKeyTv.visibility = View.GONE
        this.leftValueTv.visibility = View.GONE
        this.midValueTv.visibility = View.GONE
        this.rightValueTv.visibility = View.GONE
        this.data = data
        this.index = index
        this.dateTv.text = DateUtils.formatDate(data.date, DateUtils.DATE_FORMAT)

        val weightStr = context.getString(R.string.weight)
        val babyHeightStr = context.getString(R.string.baby_height)
        val babyHeadStr = context.getString(R.string.baby_headline)
        // The three readings below come from this object. A reading equal to exactly 0f counts as
        // missing and gets no slot.
        val gramFact1 = data.a()

        // Each map holds one label-to-value entry, and the list keeps the order weight, height,
        // head. So there are at most three entries, and indexes 0..2 always fit the three-slot
        // lists.
        val verticalDataList = mutableListOf<HashMap<String, Float>>()
        val leftKeyList = mutableListOf<TextView>()
        val leftValueList = mutableListOf<TextView>()
        leftKeyList.add(this.leftKeyTv)
        leftKeyList.add(this.midKeyTv)
        leftKeyList.add(this.rightKeyTv)
        leftValueList.add(this.leftValueTv)
        leftValueList.add(this.midValueTv)
        leftValueList.add(this.rightValueTv)

        if(gramFact1.i() != 0f){
            val verticalData = hashMapOf<String, Float>()
            verticalData[weightStr] = gramFact1.i()
            verticalDataList.add(verticalData)
        }
        if (gramFact1.c() != 0f) {
            val verticalData = hashMapOf<String, Float>()
            verticalData[babyHeightStr] = gramFact1.c()
            verticalDataList.add(verticalData)
        }
        if (gramFact1.b() != 0f) {
            val verticalData = hashMapOf<String, Float>()
            verticalData[babyHeadStr] = gramFact1.b()
            verticalDataList.add(verticalData)
        }
        // Slots are packed from the left: with weight 0, height 60 and head 40, height goes in the
        // left slot, head in the middle, and the right slot stays hidden. The lambda's index and
        // data shadow the fields of the same name.
        verticalDataList.forEachIndexed { index, data ->
            val keyTV = leftKeyList[index]
            val valueTV = leftValueList[index]

            data.forEach {
                val key = it.key
                val value = it.value
                keyTV.visibility = View.VISIBLE
                keyTV.text = key
                valueTV.visibility = View.VISIBLE
                // The branch is chosen by comparing the label text, so a reading's formatting
                // depends on which resource string it was stored under; any label other than
                // weight or head falls to the height branch.
                when (key) {
                    //体重
                    weightStr -> {
                        val weightFormatValue =
                            WeightUnits.formatWeightValue(context, value)
                        val unit = WeightUnits.getWeightUnitLabel(context)
                        // Stone is checked before jin, so if both settings reported true, the
                        // stone layout would be used.
                        when {
                            WeightUnits.isStUnit() -> {
                                val kgParts =
                                    UnitConverter.stonesAndPoundsParts(value)
                                val stUnits = arrayOf(
                                    context.getString(R.string.system_weight_st),
                                    context.getString(R.string.system_weight_lb)
                                )
                                // Joins both parts with their labels: for example, parts 10 and 3
                                // give 10, the stone label, 3, the pound label. The two labels are
                                // also passed separately to QNSpanUtils.a.
                                val stValue = kgParts[0] +
                                        context.getString(R.string.system_weight_st) +
                                        kgParts[1] +
                                        context.getString(R.string.system_weight_lb)
                                valueTV.text = QNSpanUtils.a(
                                    stValue,
                                    stUnits,
                                    context.resources.getColor(R.color.color_2a2e31),
                                    10
                                )
                            }
                            // For jin, the number is UnitConverter.weightInStones(value) turned
                            // into text and paired with the label from getWeightUnitLabel.
                            WeightUnits.isJinUnit() -> {
                                val weightInStones =
                                    UnitConverter.weightInStones(value).toString()
                                valueTV.text = QNSpanUtils.a(weightInStones, unit, 24, 10)
                            }
                            else -> {
                                valueTV.text = QNSpanUtils.a(weightFormatValue, unit, 24, 10)
                            }
                        }
                    }
                    //头围
                    babyHeadStr -> {
                        // Head uses the same unit and conversion as the height branch.
                        val unit = HeightUnitHelper.getHeightUnit()
                        val heightValue =
                            HeightUnitHelper.convertHeight(value).toString()
                        valueTV.text = QNSpanUtils.a(heightValue, unit, 24, 10)
                    }
                    //身高
                    else -> {
                        val unit = HeightUnitHelper.getHeightUnit()
                        val heightValue =
                            HeightUnitHelper.convertHeight(value).toString()
                        valueTV.text = QNSpanUtils.a(heightValue, unit, 24, 10)
                    }
                }
            }
        }

    }


    /**
     * Tapping a record does nothing.
     */
    override fun onClick(data: BabyHistoryMeasureDataModel, index: Int) {
    }

}
