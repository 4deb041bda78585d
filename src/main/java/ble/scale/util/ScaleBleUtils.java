/*
 * Sorts BLE scan results from scales into integer type codes and then reads further fields from
 * fixed byte positions of the advertisement. getScaleType does the sorting: it branches on the
 * exact local name and checks the manufacturer data, the company ID from getCompanyId, the service
 * UUIDs and fixed raw-record bytes. Every other public reader except getCompanyId and isAvailable
 * calls getScaleType first and reads its own offsets only when the type matches. getWspOtaInfo
 * also calls getInternalModel, so one record is sorted twice. No state is kept, and each call
 * parses the record again.
 */
package ble.scale.util;

import android.os.ParcelUuid;
import android.text.TextUtils;
import android.util.SparseArray;

import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;
import com.dravanex.scale.model.WspOTAInfo;

import app.log.Logger;
import scale.constants.ScaleBleConstants;

import java.util.List;
import java.util.UUID;

/**
 * 主要是对蓝牙广播的原始数据进行解析的工具
 */
public class ScaleBleUtils
{
    private static final String TAG = "ScaleBleUtils";

    /**
     * Accepted company IDs are kept as hex text and parsed with radix 16 at each comparison, which
     * gives 65535 and 424.
     */
    private static final String COMPANY_ID_FFFF = "ffff";

    private static final String COMPANY_ID_01A8 = "01a8";


    /**
     * 获取广播中的companyId，没有厂商数据时返回 0
     */
    public static int getCompanyId(ScanRecord scanRecord)
    {
        // Logs the whole raw record as hex at error level before anything is decoded.
        Logger.error(TAG, "广播数据:" + Logger.toHex(scanRecord.getBytes()));
        // Stays 0 when the record has no manufacturer-specific entry.
        int companyId = 0;

        SparseArray<byte[]> temp = scanRecord.getManufacturerSpecificData();

        if (temp != null && temp.size() > 0)
        {

            // Only the first entry is used; SparseArray keeps its keys in ascending order, so with
            // several entries this is the smallest company ID.
            companyId = temp.keyAt(0);
        }
        Logger.error(TAG, "decodeCompanyID:" + Integer.toHexString(companyId));

        return companyId;
    }


    /**
     * 校验秤的类型
     *
     * @return -1为非公司设备
     */
    public static int getScaleType(ScanResult scanResult)
    {
        // Stays -1 unless a branch sets it; branches are chosen by exact local name, and service
        // UUIDs are checked only for names that match none of them.
        int type = -1;

        String deviceName = scanResult.getLocalName();

        if (!TextUtils.isEmpty(deviceName) && deviceName.equals("QN-S3"))
        {
            // 普通广播秤
            SparseArray<byte[]> temp = scanResult.getScanRecord().getManufacturerSpecificData();

            if (temp == null || temp.size() <= 0)
            {
                return type;
            }

            // The first manufacturer entry must carry one of the two accepted company IDs, or the
            // result is -1.
            int companyId = getCompanyId(scanResult.getScanRecord());
            boolean isReal = companyId == Integer
                    .parseInt(COMPANY_ID_FFFF,
                            16) || companyId == Integer
                    .parseInt(COMPANY_ID_01A8, 16);
            if (!isReal)
            {
                Logger.error(TAG, "checkScaleType,非公司companyID");

                return type;
            }

            byte[] data = scanResult.getScanRecord().getBytes();

            // Requiring more than 30 bytes makes sure index 20, read below, exists.
            if (data == null || data.length <= 30)
            {
                Logger.error(TAG, "普通广播秤广播数据为空或者长度不对");

                return type;
            }

            // %02X prints a negative byte as its unsigned value, so -1 becomes "FF"; the first
            // five bytes are joined into ten hex characters.
            String scanRecordPrefix = String.format("%02X%02X%02X%02X%02X",
                    data[0], data[1], data[2], data[3],
                    data[4]);

            Logger.error(TAG, "普通广播秤前缀=" + scanRecordPrefix);

            if (scanRecordPrefix.equals("0201060609"))
            {
                // Tests bit 7 of raw byte 20: 0x80 gives (-128 >> 7) & 1 = 1 and type 121, 0x7F
                // gives 0 and type 120.
                boolean canEnter = (data[20] >> 7 & 1) == 1;
                if (canEnter)
                {
                    type = 121;
                }
                else
                {
                    type = 120;
                }

            }
        }
        else if (!TextUtils.isEmpty(deviceName) && "QS1".equals(deviceName))
        {
            SparseArray<byte[]> temp = scanResult.getScanRecord().getManufacturerSpecificData();

            if (temp == null || temp.size() <= 0)
            {
                return type;
            }

            int companyId = getCompanyId(scanResult.getScanRecord());
            boolean isReal = companyId == Integer
                    .parseInt(COMPANY_ID_FFFF,
                            16) || companyId == Integer
                    .parseInt(COMPANY_ID_01A8, 16);
            if (!isReal)
            {
                //非公司设备
                return type;
            }

            byte[] data = scanResult.getScanRecord().getBytes();

            String scanRecordPrefix = String.format("%02X%02X%02X%02X%02X",
                    data[0], data[1], data[2], data[3],
                    data[4]);

            // After the company check, the first five raw bytes must match this prefix, and raw
            // bytes 7 and 8 must read AABB or AACC to give 124.
            if (scanRecordPrefix.equals("0201061BFF"))
            {
                String dataPrefix = String.format("%02X%02X", data[7], data[8]);
                if (dataPrefix.equals("AABB") || dataPrefix.equals("AACC"))
                {
                    type = 124;
                }
            }

        }
        else if (!TextUtils.isEmpty(deviceName) && "OKOK".equals(deviceName))
        {
            byte[] data = scanResult.getScanRecord().getBytes();

            // No company ID check here: only the length and raw bytes 2 and 3, compared ignoring
            // case, decide type 122.
            if (data == null || data.length <= 16)
            {
                Logger.error(TAG, "okok广播秤广播数据为空或者长度不对");

                return type;
            }

            // 读取广播数据中的数据来区分
            String dataPrefix = String.format("%02X%02X", data[2], data[3]);
            Logger.error(TAG, "okok广播秤前缀=" + dataPrefix);

            if ("AA75".equalsIgnoreCase(dataPrefix))
            {
                type = 122;
            }

        }
        else if (!TextUtils.isEmpty(deviceName) && "KitchenScale".equals(deviceName))
        {
            byte[] data = scanResult.getScanRecord().getBytes();

            if (data == null || data.length <= 16)
            {
                Logger.error(TAG, "厨房广播秤广播数据为空或者长度不对");

                return type;
            }
            // 读取广播数据中的数据来区分
            final String dataPrefix = String.format("%02X%02X", data[2],data[3]);
            final String biDirectionalDataPrefix = String.format("%02X%02X", data[7],data[8]);
            Logger.error(TAG, "厨房广播秤前缀=" + dataPrefix + ",双向前缀："+biDirectionalDataPrefix);

            // Bytes 2 and 3 are checked first, so a record matching 7A5F is 123 even if bytes 7
            // and 8 read 7A60 (type 125).
            if ("7A5F".equalsIgnoreCase(dataPrefix))
            {
                type = 123;
            }else if ("7A60".equalsIgnoreCase(biDirectionalDataPrefix)) {
                type = 125;
            }
        }
        else if (!TextUtils.isEmpty(deviceName) && deviceName.equals("QN-HS"))
        {
            // This name is accepted on its name alone, with no check of the advertisement data.
            type = 126;
        }
        else
        {
            // Names not listed above are accepted only if they advertise at least one of these
            // four service UUIDs.
            List<ParcelUuid> uuids = scanResult.getScanRecord().getServiceUuids();

            if (uuids != null && (uuids.contains(new ParcelUuid(ScaleBleConstants.stepServiceUUID)) ||
                    uuids.contains(new ParcelUuid(ScaleBleConstants.serviceUUID)) ||
                    uuids.contains(new ParcelUuid(ScaleBleConstants.BLE_SERVICE_UUID_B3)) ||
                    uuids.contains(new ParcelUuid(UUID.fromString("0000181d-0000-1000-8000-00805f9b34fb")))))
            {
                SparseArray<byte[]> temp = scanResult.getScanRecord().getManufacturerSpecificData();

                if (temp == null || temp.size() <= 0)
                {
                    // Missing manufacturer data or a company ID that is not accepted only logs,
                    // and the type stays -1.
                    Logger.error(TAG, "设备广播数据为空");
                }
                else
                {
                    int companyId = getCompanyId(scanResult.getScanRecord());
                    boolean isReal = companyId == Integer.parseInt(COMPANY_ID_FFFF,16) || companyId == Integer.parseInt(COMPANY_ID_01A8, 16);

                    if (!isReal)
                    {
                        Logger.error(TAG, "checkScaleType,非公司companyID");
                    }
                    else if(uuids.contains(new ParcelUuid(UUID.fromString("0000181d-0000-1000-8000-00805f9b34fb")))
                            && companyId == Integer
                            .parseInt(COMPANY_ID_FFFF,
                                    16)
                            && temp.valueAt(0).length > 14)
                    {
                        type = 131;
                    }else{
                        byte[] data = temp.valueAt(0);
                        // Defaults to 100, which also covers payloads of 11 bytes or fewer; byte
                        // 11 equal to 48 or 49 gives 130, 33 gives 101 and 80 gives 127.
                        type = 100;

                        if (data != null && data.length > 11)
                        {
                            if (data[11] == 48 || data[11] == 49)
                            {
                                type = 130;
                            }
                            else if (data[11] == 33)
                            {
                                type = 101;
                            }
                            else if (data[11] == 80)
                            {
                                type = 127;
                            }
                            else
                            {
                                type = 100;
                            }
                        }
                    }
                }
            }
            else
            {
                Logger.error(TAG, "不是qnScale--scanResult:" + scanResult);
            }
        }

        // Runs after every branch and replaces any result, -1 included, with 1 when isCs10cDevice
        // matches the name.
        if (isCs10cDevice(scanResult))
        {
            Logger.error(TAG, "getLocalName=" + scanResult.getLocalName() + ",deviceName=" + scanResult
                    .getDevice().getName());
            type = 1;
        }
        return type;
    }


    /**
     * 获取广播秤或厨房秤当前是否已被其它设备连接
     */
    public static boolean isBusy(ScanResult scanResult)
    {
        // Only types 124 and 125 read anything; all other types, and records too short to read,
        // return false.
        int scaleType = getScaleType(scanResult);
        if (scaleType==124)
        {
            byte[] data = scanResult.getScanRecord().getBytes();

            if (data.length > 21)
            {
                // The three bytes are read in reverse and compared with the last three MAC octets
                // of the local adapter, also reversed: for MAC AA:BB:CC:DD:EE:FF and bytes 19..21
                // = DD EE FF, both sides are "FFEEDD", so the scale is not busy.
                String cableDevice = String.format("%02X%02X%02X", data[21], data[20], data[19]);
                // BluetoothInfo.getMacAddress must return text with at least six colon-separated
                // parts, or the indexing below throws.
                String[] tmpDefaultDirectCurrentmac = BluetoothInfo.getMacAddress().split(":");
                String defaultDirectCurrent = tmpDefaultDirectCurrentmac[5] +
                        tmpDefaultDirectCurrentmac[4] + tmpDefaultDirectCurrentmac[3];
                // FFFFFF in those bytes means no host is recorded, so the scale is free.
                if(cableDevice.equals("FFFFFF")) {
                    return false;
                }else {
                    // True only when the record names a host whose three octets differ from this
                    // adapter's.
                    return cableDevice.equals("FFFFFF") || !cableDevice.equals(defaultDirectCurrent);
                }
            }
            else
            {
                Logger.error(TAG,"广播秤广播异常，无法获取是否已连接");
            }
        }else if(scaleType == 125){
            // 厨房 秤
            byte[] data = scanResult.getScanRecord().getBytes();

            if (data.length > 19)
            {
                // The kitchen layout keeps the same three-byte host field at raw bytes 16 to 18,
                // read as 18, 17, 16.
                String cableDevice = String.format("%02X%02X%02X", data[18], data[17], data[16]);
                String[] tmpDefaultDirectCurrentmac = BluetoothInfo.getMacAddress().split(":");
                String defaultDirectCurrent = tmpDefaultDirectCurrentmac[5] +
                        tmpDefaultDirectCurrentmac[4] + tmpDefaultDirectCurrentmac[3];

                if(cableDevice.equals("FFFFFF")) {
                    return false;
                }
                return cableDevice.equals("FFFFFF") || !cableDevice.equals(defaultDirectCurrent);
            }
            else
            {
                Logger.error(TAG,"厨房秤广播异常，无法获取是否已连接");
            }
        }

        return false;
    }

    /**
     * Returns "" for unrecognised devices and "0000" when the bytes for the type are too short;
     * otherwise four hex characters built from two bytes whose position and order depend on the
     * type.
     */
    public static String getInternalModel(ScanResult scanResult)
    {
        int scaleType = getScaleType(scanResult);
        if (scaleType == -1)
        {
            Logger.error(TAG, "解析内部型号时，校验设备为非公司设备");

            return "";
        }

        String internalModel = "0000";

        if (scaleType == 120 || scaleType == 121)
        {
            SparseArray<byte[]> temp = scanResult.getScanRecord().getManufacturerSpecificData();
            if (temp != null && temp.size() > 0)
            {
                byte[] temp_array = temp.valueAt(0);
                if (temp_array != null && temp_array.length > 16)
                {
                    // Bytes are taken high one first: payload[13]=0x34 and payload[14]=0x12 give
                    // "1234".
                    internalModel = String.format("%02X%02X", temp_array[14], temp_array[13]);
                }
            }

        }
        else if (scaleType == 122 || scaleType == 123)
        {
            byte[] temp = scanResult.getScanRecord().getBytes();
            if (temp != null && temp.length > 16)
            {
                // Types 122 and 123 read raw record bytes 8 and 9 in stored order, not the
                // manufacturer payload.
                internalModel = String.format("%02X%02X", temp[8], temp[9]);
            }

        }else if (scaleType == 124)
        {
            SparseArray<byte[]> temp = scanResult.getScanRecord().getManufacturerSpecificData();
            if (temp != null && temp.size() > 0)
            {
                byte[] temp_array = temp.valueAt(0);
                if (temp_array != null && temp_array.length > 23)
                {
                    internalModel = String.format("%02X%02X", temp_array[21], temp_array[20]);
                }
            }

        }else if(scaleType==125)
        {
            //厨房秤
            byte[] temp = scanResult.getScanRecord().getBytes();
            if (temp != null && temp.length > 26)
            {
                internalModel = String.format("%02X%02X", temp[22], temp[23]);
            }
        }else if(scaleType==126){
            SparseArray<byte[]> temp = scanResult.getScanRecord().getManufacturerSpecificData();
            if (temp != null && temp.size() > 0)
            {
                byte[] temp_array = temp.valueAt(0);
                if (temp_array != null && temp_array.length > 11)
                {
                    internalModel = String.format("%02X%02X", temp_array[0], temp_array[1]);
                }
            }
        }
        else
        {
            // Types 100, 101, 127, 130, 131 and 1 land here and read the first two payload bytes
            // in order.
            SparseArray<byte[]> temp = scanResult.getScanRecord().getManufacturerSpecificData();
            if (temp != null && temp.size() > 0)
            {
                byte[] temp_array = temp.valueAt(0);
                if (temp_array != null && temp_array.length > 1)
                {
                    internalModel = String.format("%02X%02X", temp_array[0], temp_array[1]);
                }
            }
        }

        Logger.error(TAG, "decodeInternalModel:" + internalModel);

        return internalModel;
    }


    /**
     * Returns 0 unless the record is type 131.
     */
    public static int getWspRegisteredCount(ScanResult scanResult)
    {
        if (getScaleType(scanResult) == 131)
        {
            // Type 131 already needs a first payload longer than 14 bytes, so indices 2 and 3
            // exist with no further check.
            byte[] mContent = scanResult.getScanRecord().getManufacturerSpecificData().valueAt(0);
            Logger.error(TAG, "wsp广播为：" + ByteHex.bytesToHex(mContent) + ",已注册数为：" + mContent[3]);

            // Returned as a signed byte, so the range is -128 to 127.
            return mContent[3];
        }

        return 0;
    }
    public static int getWspTotalCount(ScanResult scanResult)
    {
        if (getScaleType(scanResult) == 131)
        {
            byte[] mContent = scanResult.getScanRecord().getManufacturerSpecificData().valueAt(0);
            Logger.error(TAG, "wsp广播为：" + ByteHex.bytesToHex(mContent) + ",总数为：" + mContent[2]);

            return mContent[2];
        }

        return 0;
    }

    /**
     * Returns null unless the record is type 131 and its first payload has more than 16 bytes.
     */
    public static WspOTAInfo getWspOtaInfo(ScanResult scanResult)
    {
        if (getScaleType(scanResult) == 131)
        {
            WspOTAInfo wspOTAInfo = new WspOTAInfo();
            byte[] mContent = scanResult.getScanRecord().getManufacturerSpecificData().valueAt(0);
            Logger.error(TAG, "wsp广播为：" + ByteHex.bytesToHex(mContent));
            if (mContent.length > 16)
            {
                // Bytes 15 and 16 form a big-endian unsigned 16-bit value: 0x01, 0x02 give 258.
                int hardwareModel = ((mContent[15]&0xff)<<8)+(mContent[16]&0xff);
                int currentFirmwareVersion = mContent[5]&0xff;
                int scaleVersion = mContent[6]&0xff;

                wspOTAInfo.setHardwareModel(hardwareModel);
                // Sorts the record again; for type 131 the internal model comes from payload bytes
                // 0 and 1.
                wspOTAInfo.setInternalModel(getInternalModel(scanResult));
                wspOTAInfo.setCurrentFirmwareVersion(currentFirmwareVersion);
                wspOTAInfo.setScaleVersion(scaleVersion);
                wspOTAInfo.setMac(scanResult.getMac());

                return wspOTAInfo;
            }

            else
            {
                Logger.error(TAG, "wsp秤广播异常，无法获取OTA信息");
            }
        }
        return null;
    }

    public static boolean supportsBow(ScanResult scanResult)
    {
        if (getScaleType(scanResult) == 131)
        {
            byte[] mContent = scanResult.getScanRecord().getManufacturerSpecificData().valueAt(0);
            if (mContent.length > 8)
            {
                // Bit 3 of payload byte 8; the length check always passes for type 131, since that
                // type already needs more than 14 bytes.
                boolean result = ((mContent[8]>>3)&1) == 1;

                Logger.error(TAG, "wsp广播为：" + ByteHex.bytesToHex(mContent) + ",是否支持bow协议：" + result);

                return result;
            }

            else
            {
                Logger.error(TAG, "wsp秤广播异常，无法获取是否支持bow协议");
            }
        }
        return false;
    }

    /**
     * The record's local name must equal this literal exactly; a null name gives false.
     */
    private static boolean isCs10cDevice(ScanResult scanResult)
    {
        return scanResult.getLocalName() != null && scanResult.getLocalName().equals("Yolanda-CS10C");
    }

    public static boolean isQnScale(ScanResult scanResult)
    {
        // These names count as accepted without sorting; any other record is accepted when
        // getScaleType gives something other than -1.
        if (scanResult.getLocalName() != null && ("QN-Scale".equals(scanResult.getLocalName()) || ("QN" +
                "-Scale1").equals(scanResult
                .getLocalName()) || isCs10cDevice(
                scanResult)))
        {
            return true;
        }

        if (getScaleType(scanResult) != -1)
        {
            return true;
        }

        return false;
    }

    public static boolean supportsAntiJamming(ScanResult scanResult)
    {
        if (getScaleType(scanResult) == 131)
        {
            byte[] mContent = scanResult.getScanRecord().getManufacturerSpecificData().valueAt(0);
            Logger.error(TAG, "wsp广播为：" + ByteHex.bytesToHex(mContent));
            if (mContent.length > 7)
            {
                // Byte 7, read unsigned, must equal exactly 1; any other value, 3 included, gives
                // false.
                return (mContent[7]&0xff) == 1;
            }

            else
            {
                Logger.error(TAG, "wsp秤广播异常，无法获取是否阻抗扰乱");
            }
        }

        return false;
    }
    public static boolean supportsHeartRate(ScanResult scanResult)
    {
        if (getScaleType(scanResult) == 131)
        {
            byte[] mContent = scanResult.getScanRecord().getManufacturerSpecificData().valueAt(0);
            Logger.error(TAG, "wsp广播为：" + ByteHex.bytesToHex(mContent));
            if (mContent.length > 8)
            {
                // Bit 1 of payload byte 8.
                return ((mContent[8]>>1)& 1) == 1;
            }

            else
            {
                Logger.error(TAG, "wsp秤广播异常，无法获取是否支持心率");
            }
        }

        return false;
    }

    public static boolean supportsDeviceInfoRead(ScanResult scanResult)
    {
        if (getScaleType(scanResult) == 131)
        {
            byte[] mContent = scanResult.getScanRecord().getManufacturerSpecificData().valueAt(0);
            if (mContent.length > 18)
            {
                // Bit 2 of payload byte 18; this index needs the length check, since type 131 only
                // guarantees 15 bytes.
                int read = (mContent[18]>>2)& 1;
                Logger.error(TAG, "wsp广播为：" + ByteHex.bytesToHex(mContent) + " 是否支持设备信息读取："+read);
                return read == 1;
            }

            else
            {
                Logger.error(TAG, "wsp秤广播异常，无法获取是否支持设备信息读取");
            }
        }

        return false;
    }

    public static boolean supportsVoiceBroadcast(ScanResult scanResult)
    {
        if (getScaleType(scanResult) == 131)
        {
            byte[] mContent = scanResult.getScanRecord().getManufacturerSpecificData().valueAt(0);
            Logger.error(TAG, "wsp广播为：" + ByteHex.bytesToHex(mContent));
            if (mContent.length > 18)
            {
                // Bit 0 of payload byte 18.
                return (mContent[18]&1) == 1;
            }

            else
            {
                Logger.error(TAG, "wsp秤广播异常，无法获取是否支持语音播报功能");
            }
        }

        return false;
    }


    public static boolean supportsWifiScan(ScanResult scanResult)
    {
        if (getScaleType(scanResult) == 131)
        {
            byte[] mContent = scanResult.getScanRecord().getManufacturerSpecificData().valueAt(0);
            if (mContent.length > 8)
            {
                // Bit 7 of byte 8: a negative byte shifted right fills with its sign bit, but
                // masking with 1 still gives exactly that bit.
                boolean result = (((mContent[8])>>7)&1) == 1;

                Logger.error(TAG, "wsp广播为：" + ByteHex.bytesToHex(mContent) + ",是否支持wifi扫描协议："+result);

                return result;
            }

            else
            {
                Logger.error(TAG, "wsp秤广播异常，无法获取是否支持wifi扫描协议");
            }
        }
        return false;
    }

    public static boolean supportsEightElectrode(ScanResult scanResult)
    {
        if (getScaleType(scanResult) == 131)
        {
            byte[] mContent = scanResult.getScanRecord().getManufacturerSpecificData().valueAt(0);
            Logger.error(TAG, "wsp广播为：" + ByteHex.bytesToHex(mContent));
            if (mContent.length > 8)
            {
                // Bit 4 of payload byte 8.
                return ((mContent[8]>>4)&1) == 1;
            }

            else
            {
                Logger.error(TAG, "wsp秤广播异常，无法获取是否支持八电极");
            }
        }

        return false;
    }


    /**
     * Gives bit 4 of raw byte 22 as 0 or 1 for type 124, and -1 for every other type or a record
     * of 22 bytes or fewer.
     */
    public static int getBroadcastFlag(ScanResult scanResult)
    {
        if(getScaleType(scanResult)== 124) {
            byte[] data = scanResult.getScanRecord().getBytes();
            if (data.length > 22)
            {
                return (data[22]>>4)&1;
            }
        }
        return -1;
    }

    /**
     * Does not sort the record: false only when payload byte 3 equals 1, and true when there is no
     * manufacturer data or the payload is too short.
     */
    public static boolean isAvailable(ScanRecord scanRecord) {
        SparseArray<byte[]> temp = scanRecord.getManufacturerSpecificData();
        if (temp != null && temp.size() > 0)
        {
            byte[] temp_array = temp.valueAt(0);
            if (temp_array != null && temp_array.length > 3)
            {
                return temp_array[3] != 1;
            }
        }

        return true;
    }
}
