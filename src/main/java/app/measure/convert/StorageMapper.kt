/*
 * Translates body-fat records to and from storage beans by copying fields one to one; the two
 * sides differ only in how the pregnancy flag is typed and whether it may be null.
 */
package app.measure.convert

import com.torravel.foreign.domain.measure.BodyFatRecord
import com.torravel.foreign.measure.bean.StorageBean

object StorageMapper {
    
    fun toStorageBean(data: BodyFatRecord): StorageBean {
        val bean = StorageBean()
        bean.mac = data.mac
        bean.weight = data.weight
        bean.timestamp = data.timestamp
        bean.resistance = data.resistance
        bean.secResistance = data.secResistance
        bean.heartRate = data.heartRate
        // A null pregnantFlag is stored as 0, otherwise it is converted with toInt(), so the bean
        // never gets a null flag.
        bean.pregnant_flag = data.pregnantFlag?.toInt() ?: 0
        return bean
    }
    
    fun toBodyFatRecord(bean: StorageBean): BodyFatRecord {
        val record = BodyFatRecord()
        record.mac = bean.mac
        record.weight = bean.weight
        record.timestamp = bean.timestamp
        record.resistance = bean.resistance
        record.secResistance = bean.secResistance
        record.heartRate = bean.heartRate
        record.pregnantFlag = bean.pregnant_flag
        return record
    }
}
