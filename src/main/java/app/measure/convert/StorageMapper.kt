package app.measure.convert

import com.torravel.foreign.domain.measure.BodyFatRecord
import com.torravel.foreign.measure.bean.StorageBean

object StorageMapper {
    
    /**
     * Copies the record into the bean field by field; toBodyFatRecord does the reverse.
     */
    fun toStorageBean(data: BodyFatRecord): StorageBean {
        val bean = StorageBean()
        bean.mac = data.c()
        bean.weight = data.h()
        bean.timestamp = data.g()
        bean.resistance = data.e()
        bean.secResistance = data.f()
        bean.heartRate = data.a()
        // A missing pregnancy flag is sent as 0; a present one is converted with toInt.
        bean.pregnant_flag = data.d()?.toInt() ?: 0
        return bean
    }
    
    fun toBodyFatRecord(bean: StorageBean): BodyFatRecord {
        val record = BodyFatRecord()
        record.a(bean.mac)
        record.a(bean.weight)
        record.b(bean.timestamp)
        record.c(bean.resistance)
        record.d(bean.secResistance)
        record.a(bean.heartRate)
        record.b(bean.pregnant_flag)
        return record
    }
}
