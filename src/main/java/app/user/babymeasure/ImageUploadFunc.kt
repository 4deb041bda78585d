/*
 * Chains an image upload into the record upload. The string the upload emits overwrites
 * model.picture, then the model is mapped and BabyRecordStore's save observable is returned for
 * flatMap to follow.
 */
package app.user.babymeasure

import app.measure.convert.BabyMeasureMapper
import app.store.BabyRecordStore
import com.torravel.foreign.measure.bean.DownloadBabyMeasureDataBean
import com.torravel.foreign.measure.model.BabyMeasureDataModel
import rx.Observable
import rx.functions.Func1

class ImageUploadFunc (private val model:BabyMeasureDataModel) : Func1<String, Observable<out DownloadBabyMeasureDataBean>> {

    override fun call(t: String?): Observable<out DownloadBabyMeasureDataBean>? {
        model.picture = t
        val list = arrayListOf(BabyMeasureMapper.toUploadBeanFromModel(model))
        return BabyRecordStore.saveBabyRecord(list)
    }

}
