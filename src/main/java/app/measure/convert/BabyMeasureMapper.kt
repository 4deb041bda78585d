package app.measure.convert

import com.torravel.foreign.domain.measure.BabyMeasureEntity
import com.torravel.foreign.calendar.DateUtils
import com.torravel.foreign.measure.bean.UploadBabyMeasureDataBean
import com.torravel.foreign.measure.model.BabyMeasureDataModel
import java.util.Date

object BabyMeasureMapper {
    
    fun toRecord(data: BabyMeasureDataModel): BabyMeasureEntity {
        val record = BabyMeasureEntity()
        record.e(data.h())
        record.c(data.f())
        record.d(data.g())
        record.c(data.i())
        record.b(data.c())
        record.a(data.b())
        record.b(data.e())
        record.a(data.a())
        record.a(data.d())
        return record
    }
    
    /**
     * This and toUploadBeanFromModel fill the same eight bean fields, so keep both in step.
     */
    fun toUploadBeanFromRecord(data: BabyMeasureEntity): UploadBabyMeasureDataBean {
        val bean = UploadBabyMeasureDataBean()
        bean.user_id = data.k()
        bean.record_timestamp = data.h()
        bean.timestamp = data.j()
        bean.weight = data.l()
        bean.height = data.c()
        bean.headline = data.b()
        bean.picture = data.g()
        bean.mac = data.e()
        return bean
    }
    
    fun toUploadBeanFromModel(data: BabyMeasureDataModel): UploadBabyMeasureDataBean {
        val bean = UploadBabyMeasureDataBean()
        bean.user_id = data.h()
        bean.record_timestamp = data.f()
        bean.timestamp = data.g()
        bean.weight = data.i()
        bean.height = data.c()
        bean.headline = data.b()
        bean.picture = data.e()
        bean.mac = data.d()
        return bean
    }
    
    fun createRecord(userId: Long, weight: Float, growthRecordId: Long): BabyMeasureEntity {
        val record = BabyMeasureEntity()
        record.e(userId)
        
        // One Date feeds both time fields, so they describe the same instant.
        val now = Date()
        record.c(DateUtils.m(now))
        // Integer division turns milliseconds into whole seconds and drops the remainder, so 12345
        // ms becomes 12.
        record.d(now.time / 1000)
        record.c(weight)
        // The unmeasured values start as zero floats and empty strings rather than null.
        record.b(0f)
        record.a(0f)
        record.b("")
        record.a(growthRecordId)
        record.a("")
        
        return record
    }
    
    fun toModel(data: BabyMeasureEntity): BabyMeasureDataModel {
        val model = BabyMeasureDataModel()
        model.d(data.k())
        model.b(data.h())
        model.c(data.j())
        model.c(data.l())
        model.b(data.c())
        model.a(data.b())
        model.b(data.g())
        model.a(data.a())
        model.a(data.e())
        return model
    }
}
