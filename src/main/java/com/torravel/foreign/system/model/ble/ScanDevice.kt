/*
 * Holds what is known about one Bluetooth scale found during a scan, and lets it be passed between
 * Android components as a Parcelable. The display name comes from the alias, then from
 * deviceInfo's scale name, and otherwise is "Scale". scaleCategory codes 130 and 131 mark double
 * and WSP scales. The parcel constructor must read the fields in exactly the order writeToParcel
 * writes them. rect is not parceled, so a restored instance starts with an empty rect.
 */
package com.torravel.foreign.system.model.ble

import android.graphics.RectF
import android.os.Parcel
import android.os.Parcelable
import com.torravel.foreign.measure.model.DeviceInfoModel
import com.dravanex.qnble.scanner.ScanResult

/**
 * 扫描到的蓝牙体脂秤
 */
class ScanDevice() : Parcelable {
    //蓝牙唯一标识
    var mac = ""
    //体脂秤类型
    var scaleType = 0

    // 秤名称
    var scaleName = ""

    // 秤的别名, 不为空白时作为显示名称
    var alias:String? = null

    // 秤内部的型号字符串, 默认为 "0000"
    var internalModel = "0000"
    /**
     * deviceType and initDeviceType both read from this, and give 0 when it or its deviceType is
     * null.
     */
    var deviceInfo: DeviceInfoModel? = null

    // 秤的类型
    val deviceType:Int
        get() =deviceInfo?.deviceType?:0
    val initDeviceType:Int
        get() =deviceInfo?.deviceType?:0
    // 是否还需要读取秤内部型号
    var needReadInternalModel = false

    // 是否已绑定
    var hasBind = false

    // 秤的信号强度
    var rssi = 0

    // 显示位置
    val rect = RectF()

    // 扫描结果
    var scanResult: ScanResult? = null

    // 130: 双秤, 131: WSP 秤
    var scaleCategory: Int = 100;

    // WSP Scale
    var wspRegisterNumber: Int = 0
    var wspToTalNumber: Int = 0

    val showName : String
        get() {
            // isNullOrBlank skips an alias made only of spaces, so an alias of "  " falls through
            // to deviceInfo's name.
            if (!alias.isNullOrBlank()){
                return alias!!
            }
            if (deviceInfo!=null&&deviceInfo!!.scaleName!=null){
                return deviceInfo!!.scaleName!!
            }
            return "Scale"
        }

    val x: Float
        get() = rect.left
    val y: Float
        get() = rect.top

    /**
     * Null strings read for mac, scaleName and internalModel become "". Each boolean comes back
     * true for any non-zero byte.
     */
    constructor(parcel: Parcel) : this() {
        mac = parcel.readString() ?: ""
        scaleType = parcel.readInt()
        scaleName = parcel.readString() ?: ""
        alias = parcel.readString()
        internalModel = parcel.readString() ?: ""
        deviceInfo = parcel.readParcelable(DeviceInfoModel::class.java.classLoader)
        needReadInternalModel = parcel.readByte() != 0.toByte()
        hasBind = parcel.readByte() != 0.toByte()
        rssi = parcel.readInt()
        scanResult = parcel.readParcelable(ScanResult::class.java.classLoader)
        scaleCategory = parcel.readInt()
        wspRegisterNumber = parcel.readInt();
        wspToTalNumber = parcel.readInt();
    }

    val isDoubleScale: Boolean
        get() = (scaleCategory == 130);

    val isWSPScale: Boolean
        get() = (scaleCategory == 131);


    /**
     * scanResult, scaleCategory and the two WSP counts are not included in this string.
     */
    override fun toString(): String {
        return "ScanDevice(showName='${showName}' mac='$mac', scaleType=$scaleType, scaleName='$scaleName', alias=$alias, internalModel='$internalModel', deviceInfo=$deviceInfo, needReadInternalModel=$needReadInternalModel, hasBind=$hasBind, rssi=$rssi, rect=$rect)"
    }


    /**
     * When parcel is null, every safe call is skipped and nothing is written. Booleans are written
     * as bytes 1 or 0.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeString(mac)
        parcel?.writeInt(scaleType)
        parcel?.writeString(scaleName)
        parcel?.writeString(alias)
        parcel?.writeString(internalModel)
        parcel?.writeParcelable(deviceInfo, flags)
        parcel?.writeByte(if (needReadInternalModel) 1 else 0)
        parcel?.writeByte(if (hasBind) 1 else 0)
        parcel?.writeInt(rssi)
        parcel?.writeParcelable(scanResult, flags)
        parcel?.writeInt(scaleCategory);
        parcel?.writeInt(wspRegisterNumber);
        parcel?.writeInt(wspToTalNumber);
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Rebuilds instances through the parcel constructor. newArray returns an array of the given
     * size filled with nulls.
     */
    companion object CREATOR : Parcelable.Creator<ScanDevice> {
        override fun createFromParcel(parcel: Parcel): ScanDevice {
            return ScanDevice(parcel)
        }

        override fun newArray(size: Int): Array<ScanDevice?> {
            return arrayOfNulls(size)
        }
    }


}
