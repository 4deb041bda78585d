/*
 * Builds a CSV export of the selected body-composition records and loads or deletes history lists,
 * by girth, baby or regular measurement, for the view. For export, getCSVData resets the shared
 * state and fills map and deviceMap with each record's device info. getCSVTitle then uses that
 * device info to fill sum with the indicator types that need a column, and getCSVContent relies on
 * sum to keep each row's cells aligned with the header. Loading and deleting pick their store from
 * the isGirth flag and report back through the view's render and delete callbacks.
 */
package app.history.presentation

import android.text.TextUtils
import app.base.activity.ApiResult
import app.base.activity.ProgressSubscriber
import app.domain.user.repository.RecordStore
import app.girth.store.GirthMeasuredDataStore
import com.torravel.foreign.history.interfaces.HistoryInterface
import com.torravel.foreign.history.util.ListUtil
import app.measure.WeightUnits
import app.measure.convert.BabyMeasureMapper
import com.torravel.foreign.measure.mapper.MeasureDataModelMapper
import com.torravel.foreign.measure.bizcase.BleCase
import app.debug.DebugLog
import app.report.indicator.BodyShapeCalc
import app.report.model.MeasureReport
import app.report.model.ReportData
import app.units.UnitConverter
import com.torravel.foreign.ui.toast.ToastUtil
import com.torravel.foreign.base.settings.AppSettings
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.girth.model.OnGirthModel
import com.torravel.foreign.measure.model.BabyMeasureItem
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import com.torravel.foreign.user.model.CurUser
import com.dravanex.weight_health.R
import java.util.Date
import measure.store.AppSession
import com.torravel.foreign.calendar.DateUtils
class NewHistoryPresenter(view: NewHistoryView) : Presenter<NewHistoryView>(view) {

    /**
     * Set by getCSVData to the index of the first record with a positive weight or body fat. If no
     * record qualifies, it keeps its previous value.
     */
    var hasAboutHeartIndex: Int = 0
    /**
     * True once any selected record's device reports height. While false, type 18 is left out of
     * the CSV rows.
     */
    var hasHeightWeightScale = false
    var bleCase = BleCase()

    /**
     * Stays empty until initData runs. Its key order is the column order for both the header and
     * every row.
     */
    var mapForTitle:Map<Int,String> = HashMap()

    var map = HashMap<Int, String>() //key 为数据下标, value 为秤名称+内部型号
    /**
     * Caches one DeviceInfoModel per distinct scale name plus internal model, so each device is
     * looked up only once per export.
     */
    var deviceMap = HashMap<String, DeviceInfoModel>()
    /**
     * The indicator types that get a header column. getCSVTitle fills it, and getCSVContent reads
     * it.
     */
    var sum: List<Int> = ArrayList<Int>()

    private fun getCSVContent(datas: List<MeasuredDataModel>): String {
        var text = ""
        val userModel = CurUser.getCurUser()!!
        val userName = userModel.displayName

        // Rows come out in the same order as datas. Each report pairs a record with its own device
        // through map.
        getContentReport(datas).forEach {
            val date = "\"" + DateUtils.formatDate(it.measuredData.date, 1, 2) + "\""
            var singleRowContent = ""
            // Every type in sum adds exactly one cell, either a value or empty, so the cells line
            // up with the header. Types not in sum add nothing.
            for (type in mapForTitle.keys) {

                //是“体重秤”且是体组成“身高”,跳过
                if (!hasHeightWeightScale && type == 18) {
                    // This skip happens before any comma is added, so no cell is written for
                    // height.
                    continue
                }
                val item = getReportItem(it.items, type)
                val unitStr = WeightUnits.getUnitSymbol(type, view.ctx)
                var hasData = false
                var ifHasDevice = false

                val itemValue: String
                if (item != null) {
                    // Kilograms get two decimals and other units get one. This text is used only
                    // for types outside the weight group and type 0.
                    itemValue = if (WeightUnits.isKgUnit()) {
                        UnitConverter.formatTwoDecimals(item.value)
                    } else {
                        UnitConverter.formatOneDecimal(item.value)
                    }
                    // An item that exists but is invalid becomes an empty cell when its type is a
                    // header column (it is in sum).
                    hasData=item.isVisible && sum.contains(type)
                    ifHasDevice = sum.contains(type)
                } else {
                    ifHasDevice = sum.contains(type)
                    itemValue = ""
                }

                // Example with sum = {2, 4}: a visible weight item and no body-fat item give "v,"
                // then ",", so the row becomes "v," once the last comma is removed. That is two
                // cells, the second one empty.
                if (hasData){
                    when (type) {
                        // 重量类指标按单位格式化
                        2, 1, 9, 10, 22, 19, 20, 21 ->
                            singleRowContent += WeightUnits.formatValueWithUnit(item!!.value,unitStr,item.indicatorType,view.ctx)
                        //处理体型的映射
                        0 ->
                            singleRowContent +=  BodyShapeCalc.levelNames(view.ctx)[item!!.value.toInt()]

                        else ->singleRowContent +=  itemValue
                    }
                    singleRowContent +=  ","

                }else{
                    if (ifHasDevice) singleRowContent += ","
                }

            }
            if (!TextUtils.isEmpty(singleRowContent))
                singleRowContent = singleRowContent.substring(0, singleRowContent.length - 1)//处理去掉最后一个逗号
            // In multi-user mode the user name goes in front of every row, matching the extra name
            // column in the header.
            if (AppSettings.isMultiUser)
                text = text + userName + "," + date + "," + singleRowContent + "\n"
            else
                text = text + date + "," + singleRowContent + "\n"
        }
        return text
    }

    override fun initData() {
        super.initData()

        // mapOf keeps insertion order, so this listing decides the CSV column order. Type 18 is
        // height and type 2 is weight, as the string resources show.
        mapForTitle = mapOf(
                15 to view.ctx.getString(R.string.heartRate)
                , 16 to view.ctx.getString(R.string.calcHeartIndex)
                , 2 to view.ctx.getString(R.string.weight)
                , 18 to view.ctx.getString(R.string.RegisterViewController_height)
                , 3 to view.ctx.getString(R.string.bmi)
                , 4 to view.ctx.getString(R.string.bodyfat)
                , 19 to view.ctx.getString(R.string.bodyfat_mass)//脂肪重量
                , 0 to view.ctx.getString(R.string.bodyShape)
                , 1 to view.ctx.getString(R.string.fatFreeWeight)
                , 5 to view.ctx.getString(R.string.subfat)
                , 6 to view.ctx.getString(R.string.visfat)
                , 7 to view.ctx.getString(R.string.water)
                , 21 to view.ctx.getString(R.string.water_mass)
                , 8 to view.ctx.getString(R.string.muscle)
                , 20 to view.ctx.getString(R.string.skeletal_muscle_mass)
                , 9 to view.ctx.getString(R.string.sinew)
                , 23 to view.ctx.getString(R.string.muscle_storage_ability_level)
                , 10 to view.ctx.getString(R.string.bone)
                , 11 to view.ctx.getString(R.string.protein)
                , 22 to view.ctx.getString(R.string.protein_mass)
                , 12 to view.ctx.getString(R.string.bmr)
                , 13 to view.ctx.getString(R.string.bodyage)

        )

    }

    /**
     * Records map index to a device key built by joining scale name and internal model, for
     * example "A" and "1" give "A1". getContentReport later reads that key back by the same index.
     */
    fun getSelectedDataDeviceInfos(datas: List<MeasuredDataModel>) {
        datas.indices.forEach {
            val measuredData = datas[it]
            val scaleName = measuredData.scaleName
            val internalModel = measuredData.internalModel
            val deviceType = measuredData.scaleType
            map[it] = scaleName + internalModel
            if (!deviceMap.containsKey(scaleName + internalModel)) {
                // Only the first record of each device key looks up device info, so the height
                // check runs once per device.
                val deviceInfoModel = bleCase.getDeviceInfoModel(scaleName, internalModel, deviceType)
                if (deviceInfoModel.hasHeight()) {
                    hasHeightWeightScale = true
                }
                deviceMap.put(scaleName + internalModel, deviceInfoModel)
            }
        }
        DebugLog.logDebug("getSelectedDataDeviceInfos", "deviceMap:${deviceMap.size}")
    }

    fun getCSVTitle(datas: List<MeasuredDataModel>): String {

        // sum collects every type found across the records.
        datas.forEach { measuredData ->
            sum = ListUtil.getTwoListSum(getSelectedDataTitleReport(measuredData), sum)
        }

        //指标数据标题拼接
        var text = ""
        // Walking the keys in map order keeps header columns in the same order that getCSVContent
        // writes cells.
        for (key in mapForTitle.keys) {
            if (sum.contains(key)) {
                var unit = WeightUnits.getUnitSymbol(key,view.ctx) //单位
                if (unit.isNotEmpty()) {
                    // When the stone unit is active, every unit-bearing column is labelled with
                    // the stone-pound symbol instead.
                    if (WeightUnits.isStUnit()){
                        unit = view.ctx.getString(R.string.system_weight_stlb)
                    }
                   text = text + mapForTitle[key] + "(" + unit.toString() + "),"
                } else {
                    text = text + mapForTitle[key] + ","
                }
            }
        }
        if (!TextUtils.isEmpty(text))
            text = text.substring(0, text.length - 1) //处理去掉最后一个逗号
        if (AppSettings.isMultiUser)
            // The leading date column, and the name column in multi-user mode, are added after the
            // trailing comma is removed, so they never leave a stray separator.
            text = view.ctx.getString(R.string.output_csv_name) + "," + view.ctx.getString(R.string.measure_date) + "," + text
        else
            text = view.ctx.getString(R.string.measure_date) + "," + text
        return text
    }

    /**
     * 获取体脂、腰围缓存数据
     */
    fun getAllMeasureDataList(userId: Long, isGirth: Boolean): List<HistoryInterface> {
        val measuredDatas: List<HistoryInterface>
        if (isGirth) {
            // Girth data comes straight from its store. Body-composition entities are mapped to
            // models first.
            measuredDatas = GirthMeasuredDataStore.getUserAllMeasuredData(userId)
        } else {
            measuredDatas = MeasureDataModelMapper().entitiesToModels(AppSession.MeasureDataRepository.getAllMeasureData(userId))
        }
        return measuredDatas
    }

    /**
     * 获取当月体脂、腰围缓存数据
     */
    fun getCurMonthMeasureDataList(userId: Long, date: Date, isGirth: Boolean): List<HistoryInterface> {
        val listData: List<HistoryInterface>
        if (isGirth) {
            //腰围数据
            listData = GirthMeasuredDataStore.getPeyMonthGirthDataWithUserId(userId, date)
        } else { //体脂数据
            listData = AppSession.MeasureDataRepository.getMeasureDataByDate(userId, date)
        }
        return listData
    }

    /**
     * 加载历史数据
     */
    fun getMeasureDataList(userId: Long, date: Date, isBaby: Boolean = false, isGirth: Boolean) {
        // Each branch reads one source and passes the list to renderListData. An empty list is
        // still rendered.
        if (isGirth) {
            val listData = GirthMeasuredDataStore.getPeyMonthGirthDataWithUserId(userId, date)
            view.renderListData(listData)
        } else {
            val listData = if (isBaby) {
                val listRecords = RecordStore.MeasureRecordStore.getRecordsByDate(userId, date)
                val itemArray = ArrayList<HistoryInterface>()
                // A null or empty record list leaves itemArray empty, so the view receives an
                // empty baby list.
                if (listRecords != null && listRecords.isNotEmpty()) {
                    listRecords?.forEach {
                        var measureModel = BabyMeasureMapper.toModel(it)
                        var babyMeasureItem = BabyMeasureItem()
                        babyMeasureItem.setModel(measureModel)
                        itemArray.add(babyMeasureItem)
                    }
                }
                itemArray as List<HistoryInterface>
            } else {
                AppSession.MeasureDataRepository.getMeasureDataByDate(userId, date) as List<HistoryInterface>
            }
            view.renderListData(listData)
        }


    }

    /**
     * This prepares for a fresh export. An empty selection shows a toast and returns an empty
     * string without touching shared state.
     */
    fun getCSVData(datas: List<MeasuredDataModel>): String {
         if (datas.isEmpty()) {
            ToastUtil.showToast(view.ctx, view.ctx.getString(R.string.share_no_data_prompt));
            return ""
        }

        for (i in datas.indices) {
            if (datas[i].weight > 0 || datas[i].bodyfat > 0) {
                hasAboutHeartIndex = i
                break
            }
        }

        // Leftovers from an earlier export would wrongly add columns or device flags.
        map.clear()
        deviceMap.clear()
        sum = ArrayList<Int>()
        hasHeightWeightScale = false
        getSelectedDataDeviceInfos(datas)
        // The call order matters: device info first, then the title, which fills sum, then the
        // content, which reads sum.
        return getCSVTitle(datas) + "\n" + getCSVContent(datas)
    }

    /**
     * This depends on getSelectedDataDeviceInfos having indexed this same list, so each record is
     * paired with its own device.
     */
    fun getContentReport(datas: List<MeasuredDataModel>): List<MeasureReport> {
        val list = ArrayList<MeasureReport>()
        datas.indices.forEach {
            //按下标取对应的设备信息
            list.add(MeasureReport(datas[it],
                    deviceMap[map[it]], view.ctx))
        }
        return list
    }

    /**
     * 用于标题计算
     */
    fun getSelectedDataTitleReport(md: MeasuredDataModel): List<Int> {
        // One report is built for the record against each cached device, not just the record's own
        // device. A type therefore counts if any device would show it.
        val reportList = ArrayList<MeasureReport>()
        deviceMap.values.forEach {
            reportList.add(MeasureReport(md, it, view.ctx))
        }

        var lists: List<Int> = ArrayList()


        reportList.forEach {
            // Type 0 is kept even at value zero. Any other type counts only when its value is
            // positive.
            lists = ListUtil.getTwoListSum(it.items.filter { report -> report.indicatorType == 0 || report.value > 0 }.map { it.indicatorType }, lists)
        }
        return lists
    }

    /**
     * Returns the first item of the matching type, or null when the record has none.
     */
    private fun getReportItem(list: List<ReportData>, type: Int): ReportData? {
        list.forEach {
            if (it.indicatorType == type) {
                return it
            }
        }
        return null
    }

    /**
     * 删除选中的列表数据
     */
    fun deleteSelectDataList(list: List<HistoryInterface>, isGirth: Boolean) {
        if (isGirth) {
            var measureDatas = list.filterIsInstance<OnGirthModel>()
            // Only records with a server id are deleted remotely. For example, ids 5, 0 and 7
            // produce "5,7".
            var filterDeleteList = measureDatas.filter { it.girthId != 0L }
            var ids = filterDeleteList.map { it.girthId }.joinToString(",")
            // With no server ids, the local records are removed and success is reported right
            // away.
            if (TextUtils.isEmpty(ids)) {
                measureDatas.forEach {
                    GirthMeasuredDataStore.deleteGirthData(it.userId, it.timeStamp)
                }
                view.onDeleteListSuccess(isGirth)
            } else {
                // Local deletion, including records without a server id, happens only after the
                // server call emits a result.
                GirthMeasuredDataStore.deleteGirth(ids).subscribe(object : ProgressSubscriber<ApiResult>(view){
                    override fun onNext(t: ApiResult) {
                        measureDatas.forEach {
                            GirthMeasuredDataStore.deleteGirthData(it.userId, it.timeStamp)
                        }
                        view.onDeleteListSuccess(isGirth)
                    }

                    override fun onCompleted() {
                        super.onCompleted()
                    }
                })
            }
        } else {
            var measureDatas = list.filterIsInstance<MeasuredDataModel>()

            // Success is reported only when the stream completes. onError just defers to the base
            // subscriber, so the view is not told of success on failure.
            AppSession.MeasureDataRepository.deleteMeasureData(measureDatas)
                    .subscribe(object : ProgressSubscriber<Int>(view) {
                        override fun onCompleted() {
                            super.onCompleted()
                            view.onDeleteListSuccess(isGirth)
                        }

                        override fun onError(e: Throwable) {
                            super.onError(e)
                        }
                    })
        }
    }

}
