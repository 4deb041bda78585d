/*
 * View contract for sleep statistics, receiving a nullable WristDataModel list to draw as a bar
 * chart.
 */
package wrist.mvp.view

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.wrist.bean.WristDataModel
import java.util.ArrayList

/**
 * 睡眠详情的直方图显示
 */
interface BraceletSleepStatisticalView : Presenter.View {
    fun renderSleepBarChart(dataList: ArrayList<WristDataModel>?)
}
