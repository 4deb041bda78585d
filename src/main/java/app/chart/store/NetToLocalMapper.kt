/*
 * Converts wrist data between a packed text form on WristDataModel and item lists in
 * WristPeyDayDetailResult. parseSleepData unpacks a model's semicolon-separated detail string into
 * items timed from its dateTime. buildDailySleep and buildSleepSegments go the other way, folding
 * a list of items into a new model for the given owner and day. The two builders fill different
 * fields: buildDailySleep writes sleepDetail and per-type totals, while buildSleepSegments writes
 * detail and duration. Both builders assert non-null on parsed item times, so an item time that
 * fails to parse throws.
 */
package app.chart.store

import android.text.TextUtils
import com.torravel.foreign.wrist.bean.WristDataModel
import com.torravel.foreign.wrist.bean.WristPeyDayDetailResult
import com.torravel.foreign.calendar.DateUtils
import java.util.ArrayList
import java.util.Date

class NetToLocalMapper {
    companion object {
        fun parseSleepData(wristData: WristDataModel): WristPeyDayDetailResult {
            var sleepDetailResult: WristPeyDayDetailResult
            val detailList = ArrayList<WristPeyDayDetailResult.WristRecordItem>()
            val sTime = wristData.dateTime
            // Stripping one leading and one trailing separator rewrites the caller's detail in
            // place.
            if (wristData.detail.startsWith(";")
                    ) {
                wristData.detail = wristData.detail.substring(1)
            }
            if (wristData.detail.endsWith(";")) {
                wristData.detail = wristData.detail.substring(0, wristData.detail.length - 1)
            }
            val allData = wristData.detail.split(";")
            for (data in allData) {
                // Empty segments, such as those left by doubled separators, are skipped before any
                // field is read.
                if (TextUtils.isEmpty(data)) {
                    continue
                }
                val detailData = data.split(",")
                // Field 0 is a minute offset from dateTime in milliseconds; an offset of 30 gives
                // dateTime plus 1,800,000 ms. Each segment needs at least three comma fields, or
                // the indexing throws.
                val detailTime = Date(sTime + detailData[0].toInt() * 60 * 1000 )
                val dateStr = DateUtils.formatDate(detailTime)
                // The third field becomes the item's count, and the item is labelled "sport" with
                // the formatted time.
                val stepCount = detailData[2].toInt()
                val wristDetail: WristPeyDayDetailResult.WristRecordItem = WristPeyDayDetailResult.WristRecordItem(stepCount,
                        "sport", dateStr, "")
                detailList.add(wristDetail)
            }
            sleepDetailResult = WristPeyDayDetailResult(detailList)
            return sleepDetailResult
        }

        fun buildDailySleep(t: WristPeyDayDetailResult, ownerId: Long, date: Date): WristDataModel {
            var model = WristDataModel()
            val allDetail =t.items
            var allAwakeTime = 0
            var allLightTime = 0
            var allDeepTime = 0
            var sleepState = 1
            var position = 0
            for (itemDetail in allDetail) {
                // Only the first item sets startTime, while every item overwrites endTime, so the
                // model spans from the first start to the last end.
                if (position == 0) {
                    val sTime = DateUtils.stringToDate(itemDetail.startTime,DateUtils.FORMAT_LONG)
                    model.startTime = sTime!!.getTime()
                }
                val eTime = DateUtils.stringToDate(itemDetail.endTime,DateUtils.FORMAT_LONG)
                model.endTime = eTime!!.getTime()
                // Types other than sober, light and deep add to no total and keep the previous
                // state, which starts at 1.
                when (itemDetail.type) {
                    "sober" -> {
                        sleepState = 1  //清醒
                        allAwakeTime += itemDetail.value
                    }
                    "light" -> {
                        sleepState = 2  //浅睡
                        allLightTime += itemDetail.value
                    }
                    "deep" -> {
                        sleepState = 3  //深睡
                        allDeepTime += itemDetail.value
                    }
                    else -> {
                    }
                }
                if (model.sleepDetail.isNotEmpty()) {
                    val lastPartArray = model.sleepDetail.split(";")
                    // The trailing separator leaves an empty last element, so size - 2 picks the
                    // last real entry. Entries hold running totals: a 30-minute light item
                    // followed by a 20-minute deep item gives "30,2;50,3;".
                    val lastCalcArr = lastPartArray[lastPartArray.size - 2].split(",")
                    val lastTime = lastCalcArr[0].toInt() + itemDetail.value
                    model.sleepDetail = "${model.sleepDetail}$lastTime,$sleepState;"
                } else {
                    model.sleepDetail = "${model.sleepDetail}${itemDetail.value},$sleepState;"
                }
                position++
            }
            // With no items, startTime and endTime are left unset and all three totals are 0.
            val todayTime = DateUtils.getZeroTimeStamp(date)
            model.dateTime = todayTime.toLong()//todayTime
            model.awakeTime = allAwakeTime
            model.lightTime = allLightTime
            model.deepTime = allDeepTime
            model.state = 1L
            model.ownerId = ownerId
            return model
        }

        fun buildSleepSegments(it: WristPeyDayDetailResult, ownerId: Long, date: Date): WristDataModel {
            var model = WristDataModel()
            val allDetail = it.items
            val todayTime: Long = DateUtils.getZeroTimeStamp(date)
            // Item times are reduced to whole minutes since the epoch, and the day base is
            // converted the same way so offsets come out in minutes.
            val todaySTimeM = (todayTime / 60000).toInt()
            var mStart = 0L
            var sTime = 0
            var eTime = 0
            var position: Int = 0
            for (itemDetail: WristPeyDayDetailResult.WristRecordItem in allDetail) {
                sTime = (DateUtils.stringToDate(itemDetail.startTime,DateUtils.FORMAT_LONG)!!.getTime() / 60000).toInt()

                if (0 == position) {   //首次开始睡眠时间
                    mStart = sTime.toLong()
                }

                eTime = (DateUtils.stringToDate(itemDetail.endTime,DateUtils.FORMAT_LONG)!!.getTime() / 60000).toInt()
                val status = itemDetail.value

                // Each entry holds minutes from the day base, then start minus end, then the item
                // value; an item starting 90 minutes after the base writes 90 first.
                model.detail = "${model.detail}${sTime - todaySTimeM},${sTime - eTime},$status;"

                position++
            }

            // Duration is the last end minus the first start in minutes; a first start at base+60
            // and a last end at base+480 give 420, and with no items both are 0.
            model.duration = eTime - mStart.toInt()
            val todayTime2 = DateUtils.getZeroTimeStamp(date)
            model.dateTime = todayTime2.toLong()//todayTime
            model.state = 1L
            model.ownerId = ownerId
            return model
        }
    }
}
