/*
 * Exposes measurement queries to web pages through the JS bridge. getMeasureDetail reads a user's
 * stored measurements from MeasureDataRepository, maps them with MeasureDataModelMapper and then
 * MeasureTransForm, and resolves the page callback with a JSON string. getScaleInfo asks BleCase
 * for a scale's device info and resolves later, from the subscriber. Failures are reported as
 * error code 1003 on the resolve callback, not on reject. The mapper and BleCase are each built on
 * first use and then reused by later calls on the same instance.
 */
package com.torravel.foreign.h5.module

import android.content.Context
import com.apkfuns.jsbridge.module.JBCallback
import com.apkfuns.jsbridge.module.JBMap
import com.apkfuns.jsbridge.module.JSBridgeMethod
import com.apkfuns.jsbridge.module.JsStaticModule
import com.google.gson.JsonObject
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.measure.model.DeviceInfoModel
import app.h5.transform.MeasureTransForm
import app.config3.json.GsonHelper
import app.log.Logger
import com.torravel.foreign.measure.mapper.MeasureDataModelMapper
import com.torravel.foreign.measure.bizcase.BleCase
import app.measure.store.MeasureDataRepository

class MeasureModule(val mContext: Context) : JsStaticModule(){

    private val mBleCase by lazy { BleCase() }
    private val mMeasureDataModelMapper by lazy { MeasureDataModelMapper() }

    @JSBridgeMethod
    fun getMeasureDetail(jbMap: JBMap, resolve: JBCallback, reject: JBCallback){
        try {
            val userId = jbMap.getString("user_id")
            val timestamp = jbMap.getLong("timestamp")
            val saft = jbMap.getInt("only_valid")
            val order = jbMap.getInt("order")
            Logger.error("getMeasureDetail", "$userId----$timestamp----$saft----$order")
            // A nonzero timestamp fetches the record at that time. Otherwise order 0 selects
            // queryMeasuredData and any other order selects queryMeasuredDataByOrder, both given
            // only_valid == 1 as a flag. For example, timestamp 0 with order 2 runs the by-order
            // query.
            val listCompare = if(timestamp != 0L){
                MeasureDataRepository.getMeasuredData(userId.toLong(), timestamp)
            } else {
                if (order == 0) {
                    MeasureDataRepository.queryMeasuredData(userId.toLong(), saft == 1)
                } else {
                    MeasureDataRepository.queryMeasuredDataByOrder(userId.toLong(), saft == 1)
                }
            }
            val detailModel = mMeasureDataModelMapper.transform(listCompare)
            // A null mapping still resolves successfully, with an empty JsonObject, rather than
            // with error 1003.
            if (detailModel != null) {
                val detailBean = MeasureTransForm.toH5MeasureDetail(detailModel)
                val result  = GsonHelper.toJson(detailBean)
                Logger.error("getMeasureDetail", "$userId---$result")
                resolve.apply(result)
            } else {
                resolve.apply(JsonObject())
            }
        }catch (ex:Exception){
            Logger.error("getMeasureDetail",ex.toString())
            responseError(resolve,1003)
        }
    }

    @JSBridgeMethod
    fun getScaleInfo(params: JBMap, resolve: JBCallback?, reject: JBCallback?){
        try {
            val scaleName = params.getString("scale_name")
            val internalModel = params.getString("internal_model")
            // This call only subscribes, and resolve is answered afterwards from onNext or
            // onError. The surrounding catch therefore covers only exceptions raised while reading
            // params and subscribing.
            mBleCase.getDeviceInfo(scaleName,internalModel,false)
                    .subscribe(object : DefaultSubscriber<DeviceInfoModel>() {
                        override fun onError(e: Throwable) {
                            super.onError(e)
                            this@MeasureModule.responseError(resolve,1003)
                        }

                        override fun onNext(t: DeviceInfoModel?) {
                            super.onNext(t)
                            val resultData = MeasureTransForm.toH5DeviceInfoBean(t!!)
                            this@MeasureModule.responseOK(resolve,resultData)
                        }
                    })
        }catch (e:Exception){
            e.printStackTrace()
            responseError(resolve,1003)
        }
    }

}
