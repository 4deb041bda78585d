/*
 * Pages push notifications from MessageApi ten at a time, using the id of the last notice received
 * as the cursor for the next request. The cursor and the isLoadMore flag persist across calls on
 * the same instance, so each call continues from the previous page. Once isLoadMore is false,
 * further calls return at once. Tapping an item opens its content page in Html5Activity.
 */
package app.user.presenter

import app.base.activity.ProgressSubscriber
import app.debug.DebugLog
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.torravel.foreign.base.Presenter
import com.torravel.foreign.h5.view.activity.Html5Activity
import com.torravel.foreign.user.model.CurUser
import com.torravel.foreign.user.model.NotificationModel
import app.user.view.NotificationView
import app.remote.api.MessageApi

class NotificationPresenterImpl(view: NotificationView) : Presenter<NotificationView>(view) {

    private val mGson by lazy { Gson() }
    private val mMessageCase by lazy { MessageApi() }
    //一页10条
    private val LIMIT = 10
    //最后一条的ID
    private var LAST_NOTIFICATION_ID: Long = 0
    /**
     * Cleared on an empty page, a short page, or a page whose last id equals the previous cursor;
     * this class never sets it back to true.
     */
    var isLoadMore = true

    /**
     * 获取推送通知,每一页多少条,由LIMIT决定
     */
    fun fetchNotificationList() {
        if (!isLoadMore)
            return

        // The first call sends cursor 0.
        mMessageCase.fetchMessagesAfter(LAST_NOTIFICATION_ID, LIMIT)
                .subscribe(object : ProgressSubscriber<JsonObject>(view) {
                    // Errors are only logged and leave the cursor and isLoadMore unchanged, so the
                    // next call requests the same page again.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        DebugLog.logBle(this.javaClass.simpleName, "fetchNotificationList 失败：$e")
                    }

                    override fun onNext(t: JsonObject) {
                        val noticesJson = t.getAsJsonArray("notices")
                        val modelList = mGson.fromJson<List<NotificationModel>>(noticesJson,
                                object : TypeToken<List<NotificationModel>>() {}.type)


                        if (modelList.isEmpty()) {
                            isLoadMore = false
                            view.noMoreData()
                        } else {
                            val lastMsgId = modelList.last().noticeId
                            // Example: with cursor 0, a 7-item page ending at id 53 stops paging
                            // because 7 < 10, and the cursor still becomes 53.
                            if (modelList.size < LIMIT || LAST_NOTIFICATION_ID == lastMsgId) {
                                isLoadMore = false
                            }
                            //更新下LAST_NOTIFICATION_ID
                            LAST_NOTIFICATION_ID = lastMsgId

                            view.renderRv(modelList)

                        }
                    }
                })
    }

    override fun initData() {
        fetchNotificationList()
    }

    /**
     * 点击通知大项，跳转url全路径，
     */
    fun onClickNotificationItem(index: Int, model: NotificationModel) {

        // The !! operator throws a NullPointerException if there is no master user. The relative
        // URL carries the notice id and that user's serverId.
        val url = "notifications_content.html?notice_id=${model.noticeId}&user_id=${CurUser.getMasterUser()!!.serverId}"
        view.ctx.startActivity(Html5Activity.newIntent(view.ctx, url))

    }
}
