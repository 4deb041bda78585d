/*
 * Converts between the stored bracelet record, the bean shown in the UI, and the WristInfo read
 * from the device.
 */
package app.config.wrist.mapper

import com.dravanex.wrist.model.WristInfo
import com.torravel.foreign.domain.wrist.WristBandInfo
import com.torravel.foreign.wrist.bean.WristBandInfoBean

/**
 * 手环基本信息：数据库实体与界面 bean、手环信息之间的转换
 */
object WristBandInfoMapper {

    fun toBean(info: WristBandInfo?): WristBandInfoBean? {
        // A null record gives a null bean. Only the version and the update time reach the bean.
        info ?: return null
        val bean = WristBandInfoBean()
        bean.setFirmwareVersion(info.getVersion())
        bean.setTimestamp(info.getUpdateTime())
        return bean
    }

    /**
     * The mac, model and version come from the device, tied to userId. The update time is not set
     * here.
     */
    fun toEntity(userId: Long, info: WristInfo): WristBandInfo {
        val entity = WristBandInfo()
        entity.setBUserId(userId)
        entity.setMac(info.mac)
        entity.setModel(info.model)
        entity.setVersion(info.version)
        return entity
    }
}
