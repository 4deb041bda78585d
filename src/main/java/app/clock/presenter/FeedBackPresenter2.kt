/*
 * Posts feedback forms and reads back the account's earlier feedback. Both sendFeedBack overloads
 * put the sender's identity into the parameters and pass them to send, which adds the shared
 * fields and posts them through FitbitApiClient; only a successful reply reaches the view.
 * loadFeedBacks fetches one page through UnitRequest, turns each entry into a FeedBackModel with
 * parse, and replaces the shared FeedBackView.FEEDBACK_LIST with that page.
 */
package app.clock.presenter

import app.ble.detection.view.FeedBackView
import app.config3.FitbitApiClient
import app.config3.RequestParams
import app.core.rx.RxPresenter
import app.data.remote.FeedbackApi
import app.lib.core.system.api.UnitRequest
import com.google.gson.JsonObject
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.system.model.FeedBackModel
import rx.Observable

/**
 * Sends the feedback forms (signed in: the user's id; signed out: the e-mail to answer to) and
 * lists the account's feedback.
 */
class FeedBackPresenter2 : RxPresenter() {
    private var view: FeedBackView? = null

    fun attachView(view: FeedBackView) {
        this.view = view
    }

    fun sendFeedBack(userId: Long, content: String, images: String, type: Int, company: String) =
            send(RequestParams().apply { put("user_id", userId) }, content, images, type, company)

    fun sendFeedBack(email: String, content: String, images: String, type: Int, company: String) =
            send(RequestParams().apply { put("email", email) }, content, images, type, company)

    /**
     * The identity key is already in params, and the four shared fields are put after it, so the
     * body keeps that order.
     */
    private fun send(params: RequestParams, content: String, images: String, type: Int, company: String) {
        params.put("content", content)
        params.put("images", images)
        params.put("send_to_type", type)
        params.put("company", company)
        // fromCallable runs the post only when the result is subscribed to, not at the moment send
        // is called.
        applySchedulers(Observable.fromCallable { FitbitApiClient.getInstance().post(FeedbackApi.FEEDBACKS_URL, params) })
                .subscribe(object : DefaultSubscriber<JsonObject>() {
                    // Errors are left to DefaultSubscriber, so the view hears only of success, and
                    // hears nothing if no view was ever attached.
                    override fun onNext(t: JsonObject?) {
                        view?.onSendSuccess()
                    }
                })
    }

    /** The feedback sent before [previousTimestamp] (all of it for null), kept in FEEDBACK_LIST. */
    fun loadFeedBacks(previousTimestamp: String?) {
        UnitRequest().fetchPrevious(previousTimestamp).subscribe(object : DefaultSubscriber<JsonObject>() {
            override fun onNext(t: JsonObject?) {
                // A null reply fails here. previous_ary must be present, and each of its elements
                // must be a JSON object.
                val list = t!!.getAsJsonArray("previous_ary").map { parse(it.asJsonObject) }
                // The list is cleared first, so it holds only the newest page fetched, not every
                // page loaded so far.
                FeedBackView.FEEDBACK_LIST.clear()
                FeedBackView.FEEDBACK_LIST.addAll(list)
                view?.showFeedBacks(list)
            }
        })
    }

    /**
     * created_timestamp, file_host and content must be present, because Gson's get returns null
     * for a missing key. The other three fields are optional and keep the model's defaults when
     * they are absent.
     */
    private fun parse(json: JsonObject) = FeedBackModel().apply {
        time = json.get("created_timestamp").asString
        baseUrl = json.get("file_host").asString
        content = json.get("content").asString
        if (json.has("feedback_id")) localId = json.get("feedback_id").asLong
        if (json.has("email")) contact = json.get("email").asString
        if (json.has("id")) id = json.get("id").asLong
    }
}
