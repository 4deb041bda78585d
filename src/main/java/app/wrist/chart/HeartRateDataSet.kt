/*
 * Line data set that colours each point of a heart-rate series by zone. The five zone limits are
 * read once from SpHelper when the object is built, each falling back to a fraction of the stored
 * interval value (defaults 75, 90, 105, 120 and 135 for 150). getColor then compares entry i with
 * entry i+1 and returns one of six mColors slots, so the colour list must hold at least six
 * colours or the lookup fails.
 */
package app.wrist.chart

import app.system.sp.SpHelper
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet

class HeartRateDataSet(private val yVals: ArrayList<Entry>, label: String?) : LineDataSet(yVals, label) {
    private var intervalValue = 0
    private var warmUpLimit = 0
    private var fatBurnLimit = 0
    private var aerobicLimit = 0
    private var anaerobicLimit = 0
    private var limitValue = 0
    private fun loadZoneLimits() {
        SpHelper.getInstance().apply {
            // Each limit falls back independently, so a stored interval of 200 with no stored
            // zones gives 100, 120, 140, 160 and 180.
            intervalValue = getInt("key_define_heart_rate_interval_value", 150)
            warmUpLimit = getInt("key_heart_rate_warm_up", (intervalValue * .5).toInt())
            fatBurnLimit = getInt("key_heart_rate_fat_burn", (intervalValue * .6).toInt())
            aerobicLimit = getInt("key_heart_rate_aerobic", (intervalValue * .7).toInt())
            anaerobicLimit = getInt("key_heart_rate_anaerobic", (intervalValue * .8).toInt())
            limitValue = getInt("key_heart_rate_limit", (intervalValue * .9).toInt())
        }

    }

    /**
     * Must stay below the field declarations: property initializers run in source order, so
     * placing this block above them would reset the loaded limits to 0.
     */
    init {
        loadZoneLimits()
    }

    /**
     * Returns the very list passed to the constructor, so callers share it with this set.
     */
    fun getEntries(): ArrayList<Entry> {
        return yVals
    }

    /**
     * The zone of entry i picks an mColors slot. The direction toward entry i+1 decides whether zone
     * bounds are inclusive at the bottom or the top. With the defaults, 90 maps to mColors[1] when
     * rising and to mColors[0] when falling or flat.
     */
    override fun getColor(i: Int): Int {

        val size = yVals.size

        val fisrtEntry = getEntryForIndex(i)
        val fisrtEntryHeartRate = fisrtEntry.y
        var secondEntryHeartRate = fisrtEntry.y

        // The last entry has no successor, so it is compared with itself and takes the
        // falling-or-flat branch.
        if (i + 1 < size) {

            val secondEntry = getEntryForIndex(i + 1)
            secondEntryHeartRate = secondEntry.y

        }
        // rising segment: zone lower bounds are inclusive
        if (fisrtEntryHeartRate < secondEntryHeartRate) {
            when {
                fisrtEntryHeartRate >= warmUpLimit && fisrtEntryHeartRate < fatBurnLimit  -> {
                    return mColors[0]
                }
                fisrtEntryHeartRate >= fatBurnLimit && fisrtEntryHeartRate < aerobicLimit -> {
                    return mColors[1]
                }
                fisrtEntryHeartRate >= aerobicLimit && fisrtEntryHeartRate < anaerobicLimit -> {
                    return mColors[2]
                }
                fisrtEntryHeartRate >= anaerobicLimit && fisrtEntryHeartRate < limitValue -> {
                    return mColors[3]
                }
                fisrtEntryHeartRate >= limitValue      -> {
                    return mColors[4]
                }
                else                                   -> {
                    return mColors[5]
                }
            }

        }
        // falling or flat segment: zone upper bounds are inclusive
        else {
            when {
                fisrtEntryHeartRate > warmUpLimit && fisrtEntryHeartRate <= fatBurnLimit  -> {
                    return mColors[0]
                }
                fisrtEntryHeartRate > fatBurnLimit && fisrtEntryHeartRate <= aerobicLimit -> {
                    return mColors[1]
                }
                fisrtEntryHeartRate > aerobicLimit && fisrtEntryHeartRate <= anaerobicLimit -> {
                    return mColors[2]
                }
                fisrtEntryHeartRate > anaerobicLimit && fisrtEntryHeartRate <= limitValue -> {
                    return mColors[3]
                }
                fisrtEntryHeartRate > limitValue      -> {
                    return mColors[4]
                }
                else                                   -> {
                    // Values at or below warmUpLimit land here, so 75 with defaults takes
                    // mColors[5] on a falling segment but mColors[0] when rising.
                    return mColors[5]
                }
            }
        }


    }
}
