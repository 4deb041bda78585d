/*
 * Reads the user's stored weight and height unit settings and turns weight values into display
 * numbers and strings. The weight unit codes are 1 kg, 2 lb, 3 st and 4 for the isJinUnit case.
 * Each is*Unit check reads the stored code again on every call. Formatting methods branch either
 * on these codes or on a unit label compared with localized strings. When the AppSettings toggle
 * is on, kg values may drop to one decimal if the two-decimal form ends in zero.
 */
package app.measure

import android.content.Context
import android.text.TextUtils
import app.chart.model.ReportIndex
import app.debug.DebugLog
import app.system.config.SystemConfigStore
import app.units.NumberUtils
import com.torravel.foreign.base.settings.AppSettings
import com.dravanex.weight_health.R

/**
 * 单位工具类
 */
object WeightUnits {

        /**
         * Height unit string, "cm" when nothing is stored; isInchUnit and report index 18 in
         * getUnitSymbol both read it.
         */
        fun getHeightUnit() = SystemConfigStore.instance.getStringValue("unit_height", "cm", 0L)

        @JvmStatic
        fun isInchUnit() = getHeightUnit() == "inch"

        //体重单位
        @JvmStatic
        fun saveWeightUnit(weightUnit: Int) {
            // Stores the code that the isKgUnit, isLbUnit, isStUnit and isJinUnit checks compare
            // against.
            SystemConfigStore.instance.saveValue("unit_weight", weightUnit, 0L, 1)
        }

        /**
         * Stored weight unit code, 2 (lb) when none is saved, so the lb branches apply until a
         * unit is chosen.
         */
        @JvmStatic
        fun getWeightUnit() = SystemConfigStore.instance.getIntValue("unit_weight", 2)

        @JvmStatic
        fun getDisplayWeightUnit(): Int {
           // Only code 4 is remapped, to 2; every other stored code, including unknown ones, is
           // returned as is.
           return if (isJinUnit()) {
                2 // 斤(jin)单位转换为lb单位
            } else {
                getWeightUnit()
            }
        }

        @JvmStatic
        fun isKgUnit() = getWeightUnit() == 1

        @JvmStatic
        fun isLbUnit() = getWeightUnit() == 2

        @JvmStatic
        fun isJinUnit() = getWeightUnit() == 4

        @JvmStatic
        fun isStUnit() = getWeightUnit() == 3

        @JvmStatic
        fun getWeightUnitName(): String {
            // Code 3 gives "st"; code 4 and any unrecognised code fall through to "st_only".
            return when {
                isKgUnit() -> "kg"
                isLbUnit() -> "lb"
                isStUnit() -> "st"
                else -> "st_only"
            }
        }

        /**
         * 格式化体重数值
         * @param context 上下文
         * @param weight 体重数值
         * @return 格式化后的体重字符串
         */
        @JvmStatic
        fun formatWeight(context: Context, weight: Float): String {
            // The lb branch formats the value as passed, with no kgToLb step; codes 3, 4 and
            // unknown codes all reach kgToSt, whose flag is true only for code 3.
            return when {
                isLbUnit() -> {
                    NumberUtils.format(weight)
                }

                isKgUnit() -> {
                    if (AppSettings.isEnabled(context)) {
                        val twoDecimals = NumberUtils.roundTwoDecimals(weight.toDouble()).toString()
                        // With the toggle on, a two-decimal string ending in 0 is replaced by the
                        // one-decimal value, and otherwise the two-decimal string is kept; with
                        // the toggle off, two decimals are always used.
                        if (twoDecimals.endsWith("0")) {
                            NumberUtils.roundOneDecimalFloat(weight).toString()
                        } else {
                            twoDecimals
                        }
                    } else {
                        NumberUtils.roundTwoDecimals(weight.toDouble()).toString()
                    }
                }

                else -> {
                    val stUnit = context.resources.getString(R.string.system_weight_st)
                    val lbUnit = context.resources.getString(R.string.system_weight_lb)
                    NumberUtils.kgToSt(weight, isStUnit(), stUnit, lbUnit)
                }
            }
        }

        /**
         * 根据用户单位设置转换体重值
         * @param context 上下文
         * @param weight 体重值
         * @return 转换后的体重值
         */
        @JvmStatic
        fun convertWeight(context: Context, weight: Float): Float {
            // Checks run in the order lb, code 4, then the toggle, so codes 1, 3 and unknown codes
            // share the kg rounding branches and are not converted.
            return when {
                isLbUnit() -> {
                    NumberUtils.kgToLb(weight)
                }

                // Code 4 goes through weightInStones rather than kgToSt or kgToLb.
                isJinUnit() -> {
                    NumberUtils.weightInStones(weight)
                }

                AppSettings.isEnabled(context) -> {
                    val twoDecimals = NumberUtils.roundTo(weight, 2)
                    // The trailing-zero test is made on the string form of the rounded Float.
                    if (twoDecimals.toString().endsWith("0")) {
                        NumberUtils.roundTo(weight, 1)
                    } else {
                        NumberUtils.roundTo(weight, 2)
                    }
                }

                else -> {
                    NumberUtils.roundTo(weight, 2)
                }
            }
        }


        /**
         * 获取体重单位字符串
         */
        @JvmStatic
        fun getWeightUnitLabel(ctx: Context): String {
            // Any code other than 1 or 2, including 4, gets the st label.
            return when {
                isKgUnit() -> ctx.getString(R.string.system_weight_kg)
                isLbUnit() -> ctx.getString(R.string.system_weight_lb)
                else -> ctx.getString(R.string.system_weight_st)
            }
        }
        /**
         * 根据单位ID获取单位名称
         */
        @JvmStatic
        fun getUnitNameById(unit: Int, ctx: Context): String {
            // Unlike getWeightUnitLabel, unknown ids fall back to the kg label; ids 3 and 4 both
            // map to st.
            return when (unit) {
                1 -> ctx.getString(R.string.system_weight_kg)
                2 -> ctx.getString(R.string.system_weight_lb)
                4, 3 -> ctx.getString(R.string.system_weight_st)
                else -> ctx.getString(R.string.system_weight_kg)
            }
        }

        /**
         * 获取报告项对应的单位符号
         */
        @JvmStatic
        fun getUnitSymbol(reportIndex: Int, ctx: Context): String {
            // The map is rebuilt on every call, so the weight keys (1, 2, 9, 10 and 19 to 22)
            // reflect the currently stored unit, and key 18 reflects the current height unit.
            val unitMap = HashMap<Int, String>().apply {
                put(0, "")
                put(1, getWeightUnitLabel(ctx))
                put(2, getWeightUnitLabel(ctx))
                put(3, "")
                put(4, "%")
                put(19, getWeightUnitLabel(ctx))
                put(24, "")
                put(5, "%")
                put(6, "")
                put(7, "%")
                put(21, getWeightUnitLabel(ctx))
                put(8, "%")
                put(20, getWeightUnitLabel(ctx))
                put(9, getWeightUnitLabel(ctx))
                put(23, "")
                put(10, getWeightUnitLabel(ctx))
                put(11, "%")
                put(22, getWeightUnitLabel(ctx))
                put(12, "kcal")
                put(13, "")
                put(14, "")
                put(15, "bpm")
                put(16, "L/Min/M²")
                put(18, getHeightUnit())
            }
            // Indices with no entry, such as 17 or negative values, give an empty symbol.
            return unitMap[reportIndex] ?: ""
        }

        /**
         * 创建带单位的格式化值
         */
        @JvmStatic
        fun formatWithUnit(value: Float, unit: String, reportIndex: Int, ctx: Context): String {
            // Branches compare unit against localized label strings, so a unit must equal the
            // exact resource text to be treated as a weight; any other unit is formatted plainly
            // with the unit appended.
            return when {
                // 如果单位本身就是kg，根据报告类型额外应用两位小数逻辑
                unit == ctx.getString(R.string.system_weight_kg) -> {
                    // 对于需要两位小数的报告类，且开启设置：若两位小数的数字末尾为0，则保留1位小数，否则保留2位小数
                    if (reportIndex == 2 ||
                        reportIndex == 9 ||
                        reportIndex == 1 ||
                        reportIndex == 10) {

                        // Only report indices 1, 2, 9 and 10 get this handling. For example, a
                        // twoDecimals of "65.50" with the toggle on yields the one-decimal
                        // rounding of the value followed by the unit.
                        val twoDecimals = NumberUtils.formatTwoDecimals(value)
                        if (AppSettings.isEnabled(ctx)) {
                            if (twoDecimals.endsWith("0")) {
                                NumberUtils.roundOneDecimalFloat(value).toString() + unit
                            } else {
                                twoDecimals + unit
                            }
                        } else {
                            twoDecimals + unit
                        }
                    } else {
                        NumberUtils.format(value) + unit
                    }
                }

                unit == ctx.getString(R.string.system_weight_lb) -> {
                    // Here the value is taken as kg and converted, unlike the lb branch of
                    // formatWeight.
                    val normalizedWeight = NumberUtils.kgToLb(value)
                    NumberUtils.format(normalizedWeight) + unit
                }

                unit == ctx.getString(R.string.system_weight_st) -> {
                    val stUnit = ctx.resources.getString(R.string.system_weight_st)
                    val lbUnit = ctx.resources.getString(R.string.system_weight_lb)
                    // kgToSt returns its own st/lb text, so no unit is appended in this branch.
                    NumberUtils.kgToSt(value, isStUnit(), stUnit, lbUnit)
                }

                else -> NumberUtils.format(value) + unit
            }
        }

        /**
         * 转换为磅数，保留一位小数
         */
        @JvmStatic
        fun toStonePounds(ctx: Context, value: Float): Float {
            // For lb 30.2, st is 2 and the remainder 2.2 is rounded to one decimal before 28 is
            // added back. Below 14, or on an exact multiple of 14, the whole value is simply
            // rounded.
            val lb = NumberUtils.kgToLb(value)
            return when {
                lb < 14 -> NumberUtils.roundOneDecimalFloat(lb)
                lb % 14 == 0f -> NumberUtils.roundOneDecimalFloat(lb)
                else -> {
                    val st = (lb / 14).toInt()
                    NumberUtils.roundOneDecimalFloat(lb % 14) + 14 * st
                }
            }
        }

        /**
         * 拆分英石和磅
         */
        @JvmStatic
        fun splitStonePounds(value: Float): ArrayList<Pair<String, String>> {
            val list: ArrayList<Pair<String, String>> = ArrayList()
            // Treats value as pounds: whole stones come from dividing by 14, and the leftover
            // pounds are formatted, so 30 gives ("st", "2") and ("lb", format(2)).
            list.add(Pair("st", (value / 14).toInt().toString()))
            list.add(Pair("lb", NumberUtils.format(value % 14)))
            return list
        }

        @JvmStatic
        fun normalizeUnit(unit: String, ctx: Context): String {
            // Any of the three weight labels is swapped for the label of the stored unit; other
            // units, such as % or kcal, are returned unchanged.
            return if (unit == ctx.getString(R.string.system_weight_kg) || unit == ctx.getString(R.string.system_weight_lb) || unit == ctx.getString(R.string.system_weight_st))
                when {
                    isKgUnit() -> ctx.getString(R.string.system_weight_kg)
                    isLbUnit() -> ctx.getString(R.string.system_weight_lb)
                    else -> ctx.getString(R.string.system_weight_st)
                } else unit
        }

        // 按单位格式化数值（不带单位后缀）
        @JvmStatic
        fun formatValueWithUnit(value: Float, unit: String, reportIndex: Int, ctx: Context): String {
            // Uses the same branch order as formatWithUnit but adds no unit suffix, and the kg
            // rounding goes through getPrecisionShow.
            return when {
                // 如果单位本身就是kg，根据报告类型额外应用两位小数逻辑
                unit == ctx.getString(R.string.system_weight_kg) -> {
                    // 对于需要两位小数的报告类，且开启设置：若两位小数的数字末尾为0，则保留1位小数，否则保留2位小数
                    if (reportIndex == 2 ||
                        reportIndex == 9 ||
                        reportIndex == 10 ||
                        reportIndex == 1) {
                        if (AppSettings.isEnabled(ctx)) {
                            val twoDecimals = NumberUtils.getPrecisionShow(value.toDouble(), 2)
                            if (twoDecimals.endsWith("0")) {
                                NumberUtils.getPrecisionShow(value.toDouble(), 1)
                            } else {
                                twoDecimals
                            }
                        } else {
                            NumberUtils.getPrecisionShow(value.toDouble(), 2)
                        }
                    } else {
                        NumberUtils.format(value)
                    }
                }

                unit == ctx.getString(R.string.system_weight_lb) -> {
                    val normalizedWeight = NumberUtils.kgToLb(value)
                    NumberUtils.format(normalizedWeight)
                }

                // This branch is also taken whenever the stored unit is code 3 and unit matched
                // neither the kg nor the lb label, so the inner check keeps non-weight units out
                // of kgToSt.
                unit == ctx.getString(R.string.system_weight_st) || isStUnit() -> {
                    // 百分比、空单位、kcal 等非重量单位直接格式化数值
                    if (unit == "%" || TextUtils.isEmpty(unit) || "kcal".contains(unit, ignoreCase = true) || "L/Min/M²".contains(unit, ignoreCase = true) || unit == "bpm" || unit == getHeightUnit()) {
                        // Reached for %, an empty unit, bpm, the height unit, and any unit text
                        // contained in "kcal" or "L/Min/M²", since those two checks call contains
                        // on the fixed string.
                        NumberUtils.format(value)
                    } else {
                        val stUnit = ctx.resources.getString(R.string.system_weight_st)
                        val lbUnit = ctx.resources.getString(R.string.system_weight_lb)
                        NumberUtils.kgToSt(value, isStUnit(), stUnit, lbUnit)
                    }

                }

                else -> NumberUtils.format(value)
            }
        }

        // 格式化st和lb字符串
        @JvmStatic
        fun formatStonePounds(value: Float): String {
            DebugLog.logDebug("he", "传过来的值:" + "$value")
            // Treats value as stones with a fractional part: 10.5 gives st 10 and lb round(0.5 ×
            // 14) = 7, so the result is "10st7lb".
            val st = value.toInt()
            val lb=  Math.round((value - st) * 14)
            return "${st}st${lb}lb"
        }

        //  格式化体重显示
        @JvmStatic
        fun formatWeightDisplay(weight: Float, context: Context): String {
            // Codes 3, 4 and unknown codes all take the final kgToSt branch, whose text carries
            // its own units.
            return  if (isKgUnit()){
                val roundedValue = NumberUtils.roundTwoDecimals(weight.toDouble())
                if (AppSettings.isEnabled(context)) {
                    if (roundedValue.toString().endsWith("0")) {
                        NumberUtils.roundOneDecimal(weight.toDouble()).toString()+getWeightUnitLabel(context)
                    } else {
                        NumberUtils.roundTwoDecimals(weight.toDouble()).toString()+getWeightUnitLabel(context)
                    }
                } else {
                    NumberUtils.roundTwoDecimals(weight.toDouble()).toString()+getWeightUnitLabel(context)
                }
            }else if (isLbUnit()) {
                // Appends the label to kgToLb's Float as returned, with no rounding in this
                // method.
                NumberUtils.kgToLb(weight).toString()+getWeightUnitLabel(context)
            }else{
                val stUnit = context.resources.getString(R.string.system_weight_st)
                val lbUnit = context.resources.getString(R.string.system_weight_lb)
                NumberUtils.kgToSt(weight, isStUnit(), stUnit, lbUnit)
            }
        }

        /**
         * 格式化体重值（不带单位）
         * @param ctx 上下文
         * @param value 体重值
         * @return 格式化后的体重值字符串（不带单位）
         */
        @JvmStatic
        fun formatWeightValue(ctx: Context, value: Float): String {
            // The order is lb, then code 4, then kg rounding, so code 3 and unknown codes are
            // formatted as kg numbers here.
            return when {
                isLbUnit() -> NumberUtils.kgToLb(value).toString()

                isJinUnit() -> {
                    val stUnit = ctx.resources.getString(R.string.system_weight_st)
                    val lbUnit = ctx.resources.getString(R.string.system_weight_lb)
                    // isStUnit() is false in this branch, since the branch is reached only for
                    // code 4.
                    NumberUtils.kgToSt(value, isStUnit(), stUnit, lbUnit)
                }

                else -> {
                    // 公斤(kg)格式化，根据设置决定保留位数
                    val twoDecimals = NumberUtils.roundTo(value, 2)
                    // With the toggle off, the two-decimal value is always returned.
                    if (AppSettings.isEnabled(ctx) && twoDecimals.toString().endsWith("0")) {
                        NumberUtils.roundTo(value, 1).toString()
                    } else {
                        twoDecimals.toString()
                    }
                }
            }
        }
        /**
         * 根据体重type对原数据进行转换
         * @param ctx       上下文
         * @param reportType 需要转换的类型
         * @param weightData 体重数据
         * @return 转换后的体重值
         */
        @JvmStatic
        fun convertByType(ctx: Context,reportType : Int, weightData: Float): Float {
            // Only the weight, bone, fat-free weight and skeletal muscle indexes continue; any
            // other type returns weightData unchanged through the early return.
            val weightDataFloat = when (reportType) {
                ReportIndex.weightIndex-> weightData
                ReportIndex.boneIndex-> weightData
                ReportIndex.fatFreeWeightIndex-> weightData
                ReportIndex.skeletalMuscleIndex-> weightData
                else -> {return weightData}
            }
            // Every non-kg code, including 3 and 4, is converted with kgToLb.
            return if (WeightUnits.isKgUnit()) {
                if (AppSettings.isEnabled(ctx)) {
                    val twoDecimals = NumberUtils.roundTwoDecimals(weightDataFloat.toDouble())
                    if (twoDecimals.toString().endsWith("0")) {
                        NumberUtils.roundOneDecimalFloat(weightDataFloat)
                    } else {
                        NumberUtils.roundTwoDecimals(weightDataFloat.toDouble())
                    }
                } else {
                    NumberUtils.roundTwoDecimals(weightDataFloat.toDouble())
                }
            } else {
                NumberUtils.kgToLb(weightDataFloat)
            }

        }
}
