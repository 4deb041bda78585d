/*
 * Builds the baby growth-record screen and keeps its records in step with the server.
 * `initRecords` runs a one-time dump before uploading. `fetchData` reads local records, groups
 * them into day sections and hands them to the view. `deleteBabyRecord` removes a record remotely
 * and then locally. `initBabyChangeDesc` writes weight, height and head-circumference change texts
 * into each row. `setView` must run before any other method, because every path uses the
 * `lateinit` `mView` for its context, strings or callbacks.
 */
package app.user.babymeasure

import app.base.activity.ApiResult
import app.base.activity.ProgressSubscriber
import com.torravel.foreign.domain.measure.BabyMeasureEntity
import app.domain.user.repository.RecordStore
import app.main.core.domain.user.repository.UserRepository
import app.system.config.SystemConfigStore
import com.torravel.foreign.calendar.DateUtils
import app.debug.DebugLog
import app.units.UnitConverter
import app.measure.WeightUnits
import app.measure.convert.BabyMeasureMapper
import app.user.account.BabyListView
import app.store.BabyRecordStore
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.base.presentation.SetViewPresenter
import com.torravel.foreign.measure.model.BabyMeasureDataModel
import com.torravel.foreign.user.model.BabyDetailListModel
import com.torravel.foreign.user.model.BabyDetailModel
import com.torravel.foreign.user.model.UserModel
import com.dravanex.weight_health.R
import java.util.Date
import kotlin.math.abs

class BabyDetailPresenterImpl : SetViewPresenter<BabyListView> {

    /**
     * Set only by `setView`; reading it earlier throws `UninitializedPropertyAccessException`, so
     * the view must be attached before data is fetched or deleted.
     */
    lateinit var mView:BabyListView

    /**
     * Created on first use and then shared by every later call on this presenter.
     */
    private val mUserRepository by lazy { UserRepository() }

    override fun setView(view: BabyListView) {
        mView = view
    }

    /**
     * 上传宝宝测量记录
     */
    fun initRecords(mBabyUser: UserModel) {

        // Without an account user nothing is dumped or uploaded, and the method returns silently.
        if (mUserRepository.hasAccountUser()) {
            //dumpFlag为0时先dump，成功后把dumpFlag置为1再上传
            if (mBabyUser.dumpFlag == 0) {
                // The dump runs once per baby: after it succeeds the stored user is reloaded by
                // `serverId`, its `dumpFlag` is set to 1 and saved, so later calls take the
                // direct-upload branch. The upload still runs when the reload returns null.
                BabyRecordStore
                        .dumpGrowthRecord(mBabyUser.serverId)
                        .subscribe(object : DefaultSubscriber<ApiResult>() {
                            override fun onNext(requestModel: ApiResult?) {
                                super.onNext(requestModel)
                                val userModel = mUserRepository.loadUser(mBabyUser.serverId)
                                if (userModel != null) {
                                    userModel.setDumpFlag(1)
                                    mUserRepository.updateUser(userModel)
                                }
                                BabyRecordStore
                                        .uploadBabyRecord()
                            }

                            // On failure no upload happens and `dumpFlag` stays 0, so the next
                            // call to `initRecords` tries the dump again.
                            override fun onError(e: Throwable) {
                                super.onError(e)
                            }
                        })

            } else {
                BabyRecordStore
                        .uploadBabyRecord()
            }

        }

    }

    /**
     * Loads every local record for the user, builds one `BabyDetailListModel` per distinct
     * `recordTimestamp` with a date summary and its entries, and passes the list to the view; with
     * no records the view receives null.
     */
    fun fetchData(user : UserModel){

        val collection = RecordStore.MeasureRecordStore.queryRecords(user.serverId)
        if (collection.isNotEmpty()){
            // Descending by `recordTimestamp`, so newest first; because `mutableMapOf` keeps
            // insertion order, the sections below also come out newest first.
            val list = collection.sortedWith(Comparator<BabyMeasureEntity> { o1, o2 -> compareValues(o2.recordTimestamp,o1.recordTimestamp) })


            // Groups entries that share a `recordTimestamp`. For example, entries with keys X, X
            // and Y, where Y is below X, give two sections: X with two entries, then Y with one.
            val map = mutableMapOf<Long,MutableList<BabyMeasureEntity>>()
            list.forEach {
                val k = it.recordTimestamp
                if (!map.contains(k)){
                    map[k] = mutableListOf()
                }
                map[k]!!.add(it)
            }

            val babyDetailListModels = mutableListOf<BabyDetailListModel>()
            for ((k,values) in map){
                // Inside a section, entries run from the largest `timestamp` to the smallest.
                val sortedWith = values.sortedWith(Comparator<BabyMeasureEntity> { o1, o2 -> compareValues(o2.timestamp,o1.timestamp) })
                val babyDetailListModel = BabyDetailListModel()
                val babyDetailModelList = mutableListOf<BabyDetailModel>()
                //当天显示“今天”，当年和往年的日期使用不同的格式
                if (k == DateUtils.getDayStartSeconds(Date())){
                    babyDetailListModel.setSummary(mView.context.getString(R.string.baby_today))
                }else{
                    // Converts seconds to milliseconds for `Date`.
                    val timeDate = Date(k * 1000)
                    // `Date.year` counts years from 1900, but both sides use it, so the comparison
                    // only decides whether the current-year or the other-year format applies.
                    if (timeDate.year == Date().year ){
                        babyDetailListModel.setSummary(DateUtils.formatDate(timeDate, DateUtils.FORMAT_THIS_YEAR))
                    }else{
                        babyDetailListModel.setSummary(DateUtils.formatDate(timeDate, DateUtils.FORMAT_OTHER_YEAR))
                    }
                }
                sortedWith.forEach {
                    val babyDetailModel = BabyDetailModel()
                    val model = BabyMeasureMapper.toModel(it)
                    babyDetailModel.setMeasureData(model)
                    // Runs a store query per measurement type for every entry, so the cost grows
                    // with the number of records shown.
                    initBabyChangeDesc(model,babyDetailModel)

                    babyDetailModelList.add(babyDetailModel)
                }

                babyDetailListModel.setBabyDetails(babyDetailModelList)

                babyDetailListModels.add(babyDetailListModel)
            }

            mView.showBabyList(babyDetailListModels)

        }else{
            mView.showBabyList(null)
        }
    }

    /**
     * A positive `recordId` means the server holds the record: the local copy is removed only
     * after the server call succeeds. Otherwise only local data, matched by `babyId` and
     * `timestamp`, is deleted at once and loading is hidden.
     */
    fun deleteBabyRecord(babyId:Long,recordId : Long,timestamp:Long){
        //如果已有recordId 直接删除调接口 删除本地数据   如果没有recordServerId 也就只需要删除本地数据
        if (recordId > 0){
            // The server call takes an array of ids; here it always holds exactly one.
            val ids = arrayOf(recordId)
            val deleteBabyRecord = BabyRecordStore.deleteBabyRecord(ids)
            deleteBabyRecord.subscribe(object : ProgressSubscriber<ApiResult>(mView){
                override fun onNext(t: ApiResult) {
                    super.onNext(t)
                    DebugLog.logDebug("BabyDetailPresenterImpl", "删除成长记录成功")
                    // Local deletion waits for the server's success, so a failed request leaves
                    // the local record in place.
                    RecordStore.MeasureRecordStore.deleteRecord(babyId,recordId)
                    mView.hideLoading()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    DebugLog.logDebug("BabyDetailPresenterImpl", "删除成长记录失败-----${e.localizedMessage}")
                    mView.showLoading()

                }
            })
        }else{
            //本地删除  如果没有recordServerId 也就只需要删除本地数据
            RecordStore.MeasureRecordStore.deleteLocalRecord(babyId,timestamp)
            mView.hideLoading()
        }

    }

    /**
     * For each measurement present (above zero), finds the comparison record of the same type and
     * formats the change; a missing measurement or no comparison record yields an empty string.
     */
    fun initBabyChangeDesc(data: BabyMeasureDataModel, detailModel: BabyDetailModel){

        val babyName : String
        val birthday : String
        val avatarUrl : String
        // This prefix is prepended to each template before `String.format`, so it must not contain
        // format specifiers of its own.
        val babyStr = mView.context.resources.getString(R.string.baby)


        //计算体重变化
        babyName = if (data.weight > 0f){
            // The last argument selects the measurement type: 0 here for weight, 1 for height, 2
            // for head circumference below.
            val collection = RecordStore.MeasureRecordStore.queryRecordsByType(data.userId, data.recordTimestamp, data.timestamp, 0)
            if (collection.isNotEmpty()){
                val list = collection.sortedWith(Comparator<BabyMeasureEntity> { o1, o2 -> compareValues(o2.recordTimestamp,o1.recordTimestamp) })

                val map = mutableMapOf<Long,MutableList<BabyMeasureEntity>>()
                list.forEach {
                    val k = it.recordTimestamp
                    if (!map.contains(k)){
                        map[k] = mutableListOf()
                    }
                    map[k]!!.add(it)
                }

                // The map's first entry has the largest `recordTimestamp`, and the loop stops
                // after it; within that group the entry with the largest `timestamp` becomes the
                // comparison record.
                var babyWeightRatio: BabyMeasureEntity? = null
                for ((k,value) in map){
                    DebugLog.logDebug("BabyDetailPresenterImpl","---$k + \" value:\" + $value")
                    babyWeightRatio  =  value.sortedWith(Comparator<BabyMeasureEntity> { o1, o2 -> compareValues(o2.timestamp,o1.timestamp) })[0]
                    break
                }
                val weightkg = WeightUnits.convertWeight(mView.context, data.weight)
                // The `!!` holds because a non-empty collection always puts at least one group in
                // the map, so the loop assigns a value.
                val weightChange = WeightUnits.convertWeight(mView.context, babyWeightRatio!!.weight)
                val addWeightStr = mView.context.resources.getString(R.string.baby_weight_increase)
                val reduceWeightStr = mView.context.resources.getString(R.string.baby_weight_reduce)
                when {
                    // In stone, the difference of the stone-pound values is rounded to one decimal
                    // and shown with stone and pound labels; equal values give an empty string.
                    WeightUnits.isStUnit() -> {
                        val weightSt = WeightUnits.toStonePounds(mView.context, data.weight)
                        val weightChangeSt = WeightUnits.toStonePounds(mView.context, babyWeightRatio.weight)
                        val t = weightSt - weightChangeSt
                        val unitTop = mView.context.getString(R.string.system_weight_st)
                        val unitBottom = mView.context.getString(R.string.system_weight_lb)
                        val diffSt = UnitConverter.roundOneDecimal(abs(t).toDouble())
                        val diffText = UnitConverter.formatHeightUnits(diffSt, unitTop, unitBottom)
                        when {
                            weightSt > weightChangeSt -> String.format(babyStr + addWeightStr, diffText)
                            weightSt < weightChangeSt -> String.format(babyStr + reduceWeightStr, diffText)
                            else -> ""
                        }
                    }
                    WeightUnits.isLbUnit() -> {
                        // In pounds the difference is formatted to one decimal, and text appears
                        // only if that result is not "0.0". For example, 10.04 against 10.0 gives
                        // "0.0", so nothing is shown even though the values differ.
                        val displayDiff = UnitConverter.formatDecimal(abs(weightkg - weightChange).toDouble(), 1)
                        val shouldShowDiff = displayDiff != "0.0"
                        when {
                            weightkg > weightChange && shouldShowDiff -> String.format(babyStr + addWeightStr, displayDiff + WeightUnits.getWeightUnitLabel(mView.context))
                            weightkg < weightChange && shouldShowDiff -> String.format(babyStr + reduceWeightStr, displayDiff + WeightUnits.getWeightUnitLabel(mView.context))
                            else -> ""
                        }
                    }
                    else -> {
                        // In other units the difference uses two decimals with no zero check, so
                        // any non-zero raw difference produces text.
                        val displayDiff = UnitConverter.formatDecimal(abs(weightkg - weightChange).toDouble(), 2)
                        when {
                            weightkg > weightChange -> String.format(babyStr + addWeightStr, displayDiff + WeightUnits.getWeightUnitLabel(mView.context))
                            weightkg < weightChange -> String.format(babyStr + reduceWeightStr, displayDiff + WeightUnits.getWeightUnitLabel(mView.context))
                            else -> ""
                        }
                    }
                }

            }else{
                ""
            }
        }else{
            ""
        }
        //计算身高变化
        birthday  = if (data.height > 0f){
            val collection = RecordStore.MeasureRecordStore.queryRecordsByType(data.userId, data.recordTimestamp, data.timestamp, 1)
            if (collection.isNotEmpty()){
                val list = collection.sortedWith(Comparator<BabyMeasureEntity> { o1, o2 -> compareValues(o2.recordTimestamp,o1.recordTimestamp) })

                val map = mutableMapOf<Long,MutableList<BabyMeasureEntity>>()
                list.forEach {
                    val key = it.recordTimestamp
                    if (!map.contains(key)){
                        map[key] = mutableListOf()
                    }
                    map[key]!!.add(it)
                }

                var babyWeightRatio: BabyMeasureEntity? = null
                for ((k,value) in map){
                    DebugLog.logDebug("BabyDetailPresenterImpl","---$k + \" value:\" + $value")
                    babyWeightRatio  =  value.sortedWith(Comparator<BabyMeasureEntity> { o1, o2 -> compareValues(o2.timestamp,o1.timestamp) })[0]
                    break
                }
                val tempAdd = mView.context.resources.getString(R.string.baby_height_increase)
                // The unit setting defaults to "inch"; its value is also appended to the displayed
                // difference.
                val squareUnit = SystemConfigStore.getStringValue("unit_height", "inch")
                if (squareUnit == "inch") {
                    // For inches both heights pass through `divideByFactor` before comparing. Only
                    // an increase whose formatted difference is not "0.0" produces text; a
                    // decrease or no change gives an empty string.
                    val babyWeightRatioHeight = UnitConverter.divideByFactor(babyWeightRatio!!.height)
                    val currentHeight = UnitConverter.divideByFactor(data.height)
                    val displayDiff = UnitConverter.formatDecimal(abs((currentHeight - babyWeightRatioHeight)), 1)
                    val shouldShowDiff = displayDiff != "0.0"
                    when {
                        currentHeight > babyWeightRatioHeight && shouldShowDiff -> {
                            String.format(babyStr + tempAdd, displayDiff + squareUnit)
                        }
                        else -> ""
                    }
                }else{
                    //非inch单位直接比较原始数值
                    val currentHeight =  data.height
                    // In any non-inch unit the stored heights are compared unconverted, and again
                    // only an increase produces text.
                    val babyWeightRatioHeight = babyWeightRatio!!.height
                    val displayAbsDiff = UnitConverter.formatDecimal(abs(currentHeight - babyWeightRatioHeight).toDouble(), 1)
                    val shouldShowDiff = displayAbsDiff != "0.0"
                    when {
                        currentHeight > babyWeightRatioHeight && shouldShowDiff ->String.format(babyStr + tempAdd, displayAbsDiff + squareUnit)
                        else -> ""
                    }

                }
            }else{
                ""
            }

        }else{
            ""
        }

        //计算头围变化
        avatarUrl = if (data.headCircumference > 0f){
            // Head circumference follows the same steps as height, with its own increase template
            // and the same unit setting.
            val collection = RecordStore.MeasureRecordStore.queryRecordsByType(data.userId, data.recordTimestamp, data.timestamp, 2)
            if (collection.isNotEmpty()){
                val list = collection.sortedWith(Comparator<BabyMeasureEntity> { o1, o2 -> compareValues(o2.recordTimestamp,o1.recordTimestamp) })

                val map = mutableMapOf<Long,MutableList<BabyMeasureEntity>>()
                list.forEach {
                    val key = it.recordTimestamp
                    if (!map.contains(key)){
                        map[key] = mutableListOf()
                    }
                    map[key]!!.add(it)
                }

                var babyWeightRatio: BabyMeasureEntity? = null
                for ((key,value) in map){
                    DebugLog.logDebug("BabyDetailPresenterImpl","---$key + \" value:\" + $value")
                    babyWeightRatio  =  value.sortedWith(Comparator<BabyMeasureEntity> { o1, o2 -> compareValues(o2.timestamp,o1.timestamp) })[0]
                    break
                }

                val tempAdd = mView.context.resources.getString(R.string.baby_headline_increase)
                val squareUnit = SystemConfigStore.getStringValue("unit_height", "inch")
                if (squareUnit == "inch") {
                    // The inch branch converts both circumferences with `divideByFactor`; the
                    // other branch compares stored values directly.
                    val babyWeightRatioHeight = UnitConverter.divideByFactor(babyWeightRatio!!.headCircumference)
                    val currentHeight = UnitConverter.divideByFactor(data.headCircumference)
                    val displayDiff = UnitConverter.formatDecimal(abs((currentHeight - babyWeightRatioHeight)), 1)
                    val shouldShowDiff = displayDiff != "0.0"
                    when {
                        currentHeight > babyWeightRatioHeight && shouldShowDiff -> {
                            String.format(babyStr + tempAdd, displayDiff + squareUnit)
                        }
                        else -> ""
                    }
                }else{
                    //非inch单位直接比较原始数值
                    val currentHeight =  data.headCircumference
                    val babyWeightRatioHeight = babyWeightRatio!!.headCircumference
                    val displayAbsDiff = UnitConverter.formatDecimal(abs(currentHeight - babyWeightRatioHeight).toDouble(), 1)
                    val shouldShowDiff = displayAbsDiff != "0.0"
                    when {
                        currentHeight > babyWeightRatioHeight && shouldShowDiff ->String.format(babyStr + tempAdd, displayAbsDiff + squareUnit)
                        else -> ""
                    }

                }
            }else{
              ""
            }

        }else{
            ""
        }


        // The weight text goes into `babyName`, the height text into `birthday` and the
        // head-circumference text into `avatarUrl`.
        detailModel.babyName = babyName
        detailModel.birthday = birthday
        detailModel.avatarUrl = avatarUrl
    }


}
