/*
 * Converts baby measurements between the model, the stored entity and the upload bean by copying
 * fields one to one, and builds a new entity from a single weight reading. Upload beans carry no
 * growth record id, and head circumference goes into the bean's headline field, so a model sent
 * through an entity and then uploaded loses only that id.
 */
package app.measure.convert

import com.torravel.foreign.domain.measure.BabyMeasureEntity
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.measure.bean.UploadBabyMeasureDataBean
import com.torravel.foreign.measure.model.BabyMeasureDataModel
import java.util.Date

object BabyMeasureMapper {
    
    fun toRecord(data: BabyMeasureDataModel): BabyMeasureEntity {
        val record = BabyMeasureEntity()
        record.userId = data.userId
        record.recordTimestamp = data.recordTimestamp
        record.timestamp = data.timestamp
        record.weight = data.weight
        record.height = data.height
        record.headCircumference = data.headCircumference
        record.picture = data.picture
        record.growthRecordId = data.growthRecordId
        record.mac = data.mac
        return record
    }
    
    /**
     * Produces the same bean as toUploadBeanFromModel, so either source gives identical upload
     * data.
     */
    fun toUploadBeanFromRecord(data: BabyMeasureEntity): UploadBabyMeasureDataBean {
        val bean = UploadBabyMeasureDataBean()
        bean.user_id = data.userId
        bean.record_timestamp = data.recordTimestamp
        bean.timestamp = data.timestamp
        bean.weight = data.weight
        bean.height = data.height
        bean.headline = data.headCircumference
        bean.picture = data.picture
        bean.mac = data.mac
        return bean
    }
    
    fun toUploadBeanFromModel(data: BabyMeasureDataModel): UploadBabyMeasureDataBean {
        val bean = UploadBabyMeasureDataBean()
        bean.user_id = data.userId
        bean.record_timestamp = data.recordTimestamp
        bean.timestamp = data.timestamp
        bean.weight = data.weight
        bean.height = data.height
        bean.headline = data.headCircumference
        bean.picture = data.picture
        bean.mac = data.mac
        return bean
    }
    
    /**
     * Builds a weight-only entry for the current moment; height and head circumference are set to
     * zero, and picture and mac to empty strings.
     */
    fun createRecord(userId: Long, weight: Float, growthRecordId: Long): BabyMeasureEntity {
        val record = BabyMeasureEntity()
        record.userId = userId
        
        // One Date instance feeds both timestamps, so they describe the same instant.
        val now = Date()
        // recordTimestamp comes from DateUtils.getDayStartSeconds for this instant, while
        // timestamp keeps the exact time.
        record.recordTimestamp = DateUtils.getDayStartSeconds(now)
        // Date.time is in milliseconds since the epoch; integer division by 1000 drops the
        // remainder, so 1700000000999 ms becomes 1700000000 s.
        record.timestamp = now.time / 1000
        record.weight = weight
        record.height = 0f
        record.headCircumference = 0f
        record.picture = ""
        record.growthRecordId = growthRecordId
        record.mac = ""
        
        return record
    }
    
    /**
     * Reverses toRecord, copying every field, growthRecordId included, into a new model.
     */
    fun toModel(data: BabyMeasureEntity): BabyMeasureDataModel {
        val model = BabyMeasureDataModel()
        model.userId = data.userId
        model.recordTimestamp = data.recordTimestamp
        model.timestamp = data.timestamp
        model.weight = data.weight
        model.height = data.height
        model.headCircumference = data.headCircumference
        model.picture = data.picture
        model.growthRecordId = data.growthRecordId
        model.mac = data.mac
        return model
    }
}
