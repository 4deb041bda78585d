/*
 * Defines metric positions 0 to 15 for the report and three parallel arrays: the position list, a
 * drawable for each metric and a title string for each metric. Position i in images and titles
 * belongs to the metric whose constant is i. Adding or reordering a metric therefore means editing
 * all three arrays in the same order. UnitType hands out selected positions for value formatting.
 */
package app.chart.model

import com.dravanex.weight_health.R

class ReportIndex {
   companion object{
       val weightIndex = 0  //0.体重 weight
       val bmiIndex = 1     //1.BMI
       val bodyFatIndex = 2     //2.体脂 fat
       val waterIndex = 3       //3.水分 water
       val muscleIndex = 4      //4.肌肉量 muscle
       val bmrIndex = 5         //5.基础代谢 bmr
       val fatFreeWeightIndex = 6     //6.去脂体重 fatfree weight
       val subFatIndex = 7            //7.皮下脂肪 subcutaneous fat
       val visFatIndex = 8            //8.内脏脂肪 visceral fat
       val skeletalMuscleIndex = 9    //9.骨骼肌 skeletal muscle

       val boneIndex = 10             //10.骨量 bone
       val proteinIndex = 11          //11.蛋白质 protein
       val bodyAgeIndex = 12          //12.身体年龄 body age
       val heartRateIndex = 13        //13.心率 heart rate
       val heartIndex = 14            //14.心脉 heart index
       val heightIndex = 15           //15.身高 height
       /**
        * Holds the sixteen constants in ascending order, so each entry equals its own array
        * position.
        */
       val indexes = arrayOf(
           weightIndex,
           bmiIndex,
           bodyFatIndex,
           waterIndex,
           muscleIndex,
           bmrIndex,
           fatFreeWeightIndex,
           subFatIndex,
           visFatIndex,
           skeletalMuscleIndex,
           boneIndex,
           proteinIndex,
           bodyAgeIndex,
           heartRateIndex,
           heartIndex,
           heightIndex
       )

       /**
        * Drawables must follow the same order as indexes; for example, images[bmiIndex] is
        * images[1], the BMI drawable.
        */
       val images = arrayOf(
           R.drawable.report_weight,
           R.drawable.report_bmi,
           R.drawable.report_bodyfat,
           R.drawable.report_water,
           R.drawable.report_muscle,
           R.drawable.report_bmr,
           R.drawable.report_ffm,
           R.drawable.report_subfat,
           R.drawable.report_visfat,
           R.drawable.report_skeletal_muscle,
           R.drawable.report_bone,
           R.drawable.report_protein,
           R.drawable.report_bodyage,
           R.drawable.report_heart_rate,
           R.drawable.report_heart_index,
           R.drawable.report_height
       )

       /**
        * Title resources follow the same order, so titles[heightIndex] reads position 15, the
        * height title.
        */
       val titles = arrayOf(
           R.string.weight,
           R.string.bmi,
           R.string.bodyfat,
           R.string.water,
           R.string.muscle,
           R.string.bmr,
           R.string.fatFreeWeight,
           R.string.subfat,
           R.string.visfat,
           R.string.sinew,
           R.string.bone,
           R.string.protein,
           R.string.bodyage,
           R.string.heartRate,
           R.string.calcHeartIndex,
           R.string.RegisterViewController_height
       )
   }


    /**
     * Which indexes a value formatter treats as a height, a mass or a whole number.
     */
    object UnitType {
        /**
         * Returns the companion's indexes array itself, not a copy, so writes through it change
         * ReportIndex.indexes.
         */
        fun allTypes() = indexes

        fun heightType() = heightIndex

        fun weightType() = weightIndex

        fun muscleMassType() = skeletalMuscleIndex

        fun boneMassType() = boneIndex

        fun leanMassType() = fatFreeWeightIndex

        /**
         * Returns position 5, BMR, as the metric given whole-number values.
         */
        fun integerValueType() = bmrIndex
    }
}
