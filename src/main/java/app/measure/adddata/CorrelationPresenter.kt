/*
 * Turns all of a user's measurements into one flat list of typed rows for a grouped list. The
 * first row is a header of type 0. Then, for each formatted date, there is a date row of type 1
 * followed by one row of type 2 per measurement on that date. The view always receives the list,
 * which is empty when there is no data.
 */
package app.measure.adddata

import com.torravel.foreign.measure.mapper.MeasureDataModelMapper
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.measure.model.CorrelationDataModel
import com.torravel.foreign.measure.model.MeasuredDataModel
import measure.store.AppSession

class CorrelationPresenter(view: CorrelationDataView) : Presenter<CorrelationDataView>(view) {

    fun loadCorrelation(userId: Long) {
        // Loads every stored measurement for the user and maps them to display models.
        val measures = AppSession.measureDataRepository.getAllMeasureData(userId)
        val models = MeasureDataModelMapper().transform(measures)
        val relatedList = ArrayList<CorrelationDataModel>()
        // With no measurements no header is added and an empty list is rendered.
        if (!models.isEmpty()) {
            val head = CorrelationDataModel()
            head.type = 0
            relatedList.add(head)
            //分组数值
            val map = LinkedHashMap<String, ArrayList<MeasuredDataModel>>()
            for (measureData in models) {
                // Measurements whose dates format to the same string share one group.
                val dateStr = DateUtils.formatDate(measureData.date, DateUtils.DEFAULT_DATE_FORMAT)
                var list: ArrayList<MeasuredDataModel>? = map[dateStr]
                if (list == null) {
                    list = ArrayList()
                    map[dateStr] = list
                }
                list.add(measureData)
            }
            // Here id is the list of measurements for that date.
            for ((date, id) in map) {
                val dateModel = CorrelationDataModel()
                dateModel.type = 1
                dateModel.date = date
                relatedList.add(dateModel)
                for (data in id) {
                    val compareDataModel = CorrelationDataModel()
                    compareDataModel.type = 2
                    compareDataModel.measuredData = data
                    relatedList.add(compareDataModel)
                }
            }
        }
        view.renderListData(relatedList)
    }
}
