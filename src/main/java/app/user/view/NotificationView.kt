package app.user.view

import com.torravel.foreign.base.Presenter
import com.torravel.foreign.user.model.NotificationModel

/*
    功能:通知页面的视图
 */
interface NotificationView : Presenter.View {

    /**
     * 刷新消息列表
     */
    fun renderRv(list: List<NotificationModel>)

    /**
     * 没有更多数据了
     */
    fun noMoreData()
}
