/*
 * Serves user data to web pages over the JS bridge. It returns feedback content looked up in
 * FeedBackView.CUR_FEEDBACK_DATAS, and a user's id, gender and avatar fetched through CurUser.
 * Missing parameters, unmatched records and any thrown exception all end in error code 1003 on
 * resolve. Success resolves with a JSONObject built field by field.
 */
package com.torravel.foreign.h5.module

import android.text.TextUtils
import com.apkfuns.jsbridge.module.JBCallback
import com.apkfuns.jsbridge.module.JBMap
import com.apkfuns.jsbridge.module.JSBridgeMethod
import com.apkfuns.jsbridge.module.JsStaticModule
import com.torravel.foreign.system.model.FeedBackModel
import com.torravel.foreign.user.model.CurUser
import app.ble.detection.view.FeedBackView
import app.log.Logger
import org.json.JSONArray
import org.json.JSONObject

class UserModule() : JsStaticModule(){

    companion object {
        private const val TAG = "UserModule"
    }

    /**
     * 获取意见反馈详情
     */
    @JSBridgeMethod
    fun getFeedBackContent(params: JBMap, resolve: JBCallback, reject: JBCallback){
        try {
            val feedBackId = params.getString("feedback_id")
            val clubPostId = params.getString("id")
            // Both ids must be present, even though only one of them is used for the lookup.
            if (TextUtils.isEmpty(feedBackId) || TextUtils.isEmpty(clubPostId)) {
                responseError(resolve, 1003)
                return
            }
            val listModel = arrayListOf<FeedBackModel>()
            // A feedback_id other than "0" is compared with each model's id rendered as text. When
            // feedback_id is "0", the id parameter is compared instead, and both being "0" is an
            // error. For example, feedback_id "0" with id "42" selects entries whose id is 42.
            if ("0" != feedBackId) {//按反馈id查找
                listModel.addAll(FeedBackView.CUR_FEEDBACK_DATAS.filter { "${it.id}" == feedBackId })
            } else {//反馈id为0时按id查找
                if ("0" == clubPostId) {
                    Logger.error(TAG, "\u6ca1\u6709\u5bf9\u5e94\u7684\u53cd\u9988\u4fe1\u606f!")
                    responseError(resolve, 1003)
                    return
                }
                listModel.addAll(FeedBackView.CUR_FEEDBACK_DATAS.filter { "${it.id}" == clubPostId })
            }
            val result : JSONObject = JSONObject()
            // If nothing matched, listModel[0] throws and the catch reports 1003. With several
            // matches, only the first is used.
            result.put("content",listModel[0].content)
            val imgArray = listModel[0].getImageUrls()
            // img_array is left out entirely when there are no images, instead of being sent as an
            // empty array.
            if (!imgArray.isEmpty()) {
                result.put("img_array",JSONArray(imgArray.map {
                    it.getUrl()
                }))
            }
            responseOK(resolve,result)
        } catch (e:Exception){
            e.printStackTrace()
            responseError(resolve,1003)
        }
    }

    /**
     * 获取用户信息
     */
    @JSBridgeMethod
    fun getUserInfo(params: JBMap, resolve: JBCallback, reject: JBCallback) {
        try {
            val serverId = params.getString("user_id")
            if (TextUtils.isEmpty(serverId)) {
                responseError(resolve,1003)
                return
            }
            val userModel = CurUser.fetchBabyUser(serverId.toLong())
            if (userModel == null) {
                Logger.error(TAG, "\u67e5\u8be2\u7528\u6237\u4e3anull")
                responseError(resolve,1003)
                return
            }
            // Any gender value other than 1, such as 0 or an unknown code, is reported as female.
            val gender = if (userModel.gender != 1) "female" else "male"
            val result : JSONObject = JSONObject()
            result.put("user_id",userModel.serverId)
            result.put("gender",gender)
            result.put("avatar_url",userModel.avatar)
            responseOK(resolve,result)
        } catch (e: Exception) {
            e.printStackTrace()
            responseError(resolve,1003)
        }
    }


}
