/*
 * Recognises a Bluetooth LE height-measuring device from scan results and supplies the unit,
 * rounding and byte helpers around it. decodeInternalModel calls decodeDeviceType, which calls
 * isHeightScale. That gate needs non-empty manufacturer data, then accepts the name "QN-HT", or a
 * company ID from decodeCompanyId that matches COMPANY_ID plus either matching raw advertisement
 * bytes or the height service UUID. Length conversions multiply by INCH_TO_CM and round half-up
 * through BigDecimal, while buildFrame, hexToBytes and the byte and int helpers shape command and
 * payload data. All members are static and share only constants, so calls need no order.
 */
package app.height.util;

import android.os.ParcelUuid;
import android.util.SparseArray;

import com.dravanex.qnble.scanner.ScanRecord;
import com.dravanex.qnble.scanner.ScanResult;

import app.log.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.UUID;

public class HeightUtils {
    private static final String logTag = "HeightUtils";
    //1英寸等于2.54厘米
    private static final double INCH_TO_CM = 2.54;
    //单模身高
    public static final int TYPE_NORMAL = 1;
    //双模身高
    public static final int TYPE_DUAL_MODE = 2;
    //广播厂商标识
    private static final String COMPANY_ID = "ffff";
    //蓝牙身高测量仪的服务UUID
    private static final String HEIGHT_SERVICE_UUID = "00008ba0-0000-1000-8000-00805f9b34fb";

    /**
     * 解析字符串的double值; 并保留小数位数
     *
     * @param str 需要解析的字符串
     * @param n   保留小数位数
     * @return double值
     */
    public static double roundStringToDouble(String str, int n) {
        // Parsing the decimal text keeps the digits as written, so "2.675" with n = 2 gives 2.68;
        // null or non-numeric text throws.
        BigDecimal bd = new BigDecimal(str);
        return bd.setScale(n, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 舍去小数点后多少位，会四舍五入
     *
     * @param value
     * @param n     后多少位
     * @return
     */
    public static double roundDouble(double value, int n) {
        // new BigDecimal(double) keeps the exact binary value, so 2.675, stored just below that,
        // gives 2.67 at n = 2, unlike roundStringToDouble.
        BigDecimal b = new BigDecimal(value);
        return b.setScale(n, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 英寸转厘米，并保留小数位数
     *
     * @param point
     * @return
     */
    public static double inchToCmRounded(double inch, int point) {
        double cm = inchToCm(inch);
        // Rounds the decimal string of the product: 1 inch at point 0 is 2.54, which rounds
        // half-up to 3.0.
        double cm_ = roundStringToDouble(String.valueOf(cm), point);
        return cm_;
    }

    /**
     * 英尺英寸转cm
     *
     * @param feet
     * @param inch
     * @param point
     * @return
     */
    public static double feetInchesToInches(int feet, double inch, int point) {
        // 一英尺等于12英寸
        double totalInches = feet * 12 + inch;
        // 将总数转换为厘米
        double cm = inchToCm(totalInches);
        // The result is centimetres: 5 feet 10 inches is 70 inches, which is 177.8 cm and stays
        // 177.8 at point 1.
        double cm_ = roundStringToDouble(String.valueOf(cm), point);
        return cm_;
    }

    /**
     * 蓝牙4.0广播数据获取身高测量类型
     *
     * @param result
     * @return 获取设备类型
     */
    public static int decodeDeviceType(ScanResult result) {
        // -1 means isHeightScale rejected the result; 0 marks a non-"QN-HT" record that lists the
        // height service UUID; the other outcomes are TYPE_NORMAL and TYPE_DUAL_MODE.
        int type = -1;
        boolean isHeightScaleDeviceByMac = isHeightScale(result);
        if (isHeightScaleDeviceByMac) {
            // Dual mode depends only on getDeviceName() equalling "QN-HT", after isHeightScale has passed.
            if ("QN-HT".equals(result.getDeviceName())) {
                type = TYPE_DUAL_MODE;
                Logger.error(logTag, "双模身高测量仪");
            } else {
                // A null UUID list falls through to TYPE_NORMAL.
                List<ParcelUuid> iuuid = result.getScanRecord().getServiceUuids();
                if (null != iuuid && iuuid.contains(new ParcelUuid(
                        UUID.fromString("00008ba0-0000-1000-8000-00805f9b34fb")))) {
                    type = 0;
                } else {
                    type = TYPE_NORMAL;
                }
            }
        }
        return type;
    }

    /**
     * 蓝牙4.0广播数据获取内部型号(用于创建协议解析器)
     *
     * @param result
     * @return 0001表示双模身高, 0002表示单模身高
     */
    public static String decodeInternalModel(ScanResult result) {
        // This starting value is what gets returned for type 0, or for a dual-mode device whose
        // manufacturer data has fewer than two bytes.
        String internalModel = "0001";
        //检测广播数据
        int type = decodeDeviceType(result);
        // An empty string, not null, is returned for a device that failed isHeightScale.
        if (type == -1) {
            Logger.error(logTag, "解析内部型号时，校验设备为非公司设备");
            return "";
        } else if (type == TYPE_DUAL_MODE) {
            //如果是双模身高，则取厂商数据的前两个字节为内部型号
            internalModel = "0001";
            SparseArray<byte[]> data = result.getScanRecord().getManufacturerSpecificData();
            if (data != null && data.size() > 0) {
                byte[] value = data.valueAt(0);
                if (value != null && value.length > 1) {
                    // Upper-case, unsigned hex of the first two bytes of the first manufacturer
                    // entry, so {0x12, (byte) 0xAB} gives "12AB".
                    internalModel = String.format("%02X%02X", value[0], value[1]);
                }
            }
        } else if (type == TYPE_NORMAL) {
            //如果是单模身高，则默认内部型号是0002
            internalModel = "0002";
        }
        Logger.error(logTag, "decodeInternalModel:" + internalModel);
        return internalModel;
    }

    /**
     * 英尺转厘米
     *
     * @param feet
     * @param point
     * @return
     */
    public static double feetToCm(double feet, int point) {
        double cm = inchToCm(feet * 12);
        double cm_ = roundStringToDouble(String.valueOf(cm), point);
        return cm_;
    }

    /**
     * 华氏度转摄氏度
     *
     * @param f
     * @return
     */
    public static double fahrenheitToCelsius(double f) {
        // Rounding to 11 places trims binary noise left by the division; 212 gives 180 / 1.8,
        // which is reported as 100.0.
        BigDecimal bigF = new BigDecimal((f - 32.0) / 1.8);
        double c = bigF.setScale(11, BigDecimal.ROUND_HALF_UP).doubleValue();
        return c;
    }

    /**
     * 是否为身高设备,过滤非公司品牌的设备
     * 根据公司自定义广播数据:data-type 1BFF- AA01 TLVx TLVx;
     *
     * @param result
     * @return
     */
    public static boolean isHeightScale(ScanResult result) {
        boolean isSuccess = false;
        ScanRecord record = result.getScanRecord();
        SparseArray<byte[]> data = record.getManufacturerSpecificData();
        String prefixStr = "0201061BFF";//默认前缀
        String companyModelPrefix = "AA01";//标识前缀
        // Manufacturer data must be non-empty before any other check; a "QN-HT" name then passes
        // without the company ID or byte checks.
        if (data != null && data.size() > 0) {
            //双模设备进行判断
            if ("QN-HT".equals(result.getDeviceName())) {
                isSuccess = true;
                Logger.error(logTag, "双模身高测量仪");
            } else {
                int companyId = decodeCompanyId(record);
                // The company ID is the first manufacturer key; a mismatch leaves the result
                // false, with nothing logged.
                if (companyId == Integer.parseInt(COMPANY_ID, 16)) {
                    //蓝牙返回的广播数据
                    byte[] scanRecord = result.getScanRecord().getBytes();
                    // Reads raw bytes 0 to 4 and 7 to 8, so the record needs at least nine bytes.
                    // Both strings must match the prefixes above, or else the service UUID list
                    // decides.
                    String scanRecordPrefix = String.format("%02X%02X%02X%02X%02X", scanRecord[0], scanRecord[1], scanRecord[2], scanRecord[3], scanRecord[4]);
                    String companyModel = String.format("%02X%02X", scanRecord[7], scanRecord[8]);
                    if (scanRecordPrefix.equals(prefixStr) && companyModel.equals(companyModelPrefix)) {
                        //广播身高测量仪
                        isSuccess = true;
                        Logger.error(logTag, "广播身高测量仪");
                    } else {
                        List<ParcelUuid> iuuid = result.getScanRecord().getServiceUuids();
                        if (null != iuuid && iuuid.contains(new ParcelUuid(
                                UUID.fromString(HEIGHT_SERVICE_UUID)))) {
                            isSuccess = true;
                            Logger.error(logTag, "蓝牙身高测量仪");
                        } else {
                            isSuccess = false;
                            Logger.error(logTag, "设备非身高测量仪");
                        }
                    }
                }
            }
        }
        return isSuccess;
    }

    /**
     * 字节数组转int数组
     *
     * @param bytes
     * @return
     */
    public static int[] bytesToInts(byte[] bytes) {
        if (bytes == null) return null;
        int[] ints = new int[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            // The widening keeps the sign, so 0xFF becomes -1, not 255.
            ints[i] = bytes[i];
        }
        return ints;
    }

    /**
     * 字符串转字节
     *
     * @param s
     * @return
     */
    public static byte[] stringToBytes(String s) {
        // Only the low 8 bits of each char are kept; bytesToString restores the text exactly only
        // for chars up to 0x7F.
        char[] ch = s.toCharArray();
        byte[] b = new byte[ch.length];
        for (int i = 0; i < ch.length; i++) {
            b[i] = (byte) ch[i];
        }
        return b;
    }

    /**
     * 解析公司ID
     *
     * @param record
     * @return
     */
    private static int decodeCompanyId(ScanRecord record) {
        // Zero is returned when there is no manufacturer data.
        int brandID = 0;

        SparseArray<byte[]> data = record.getManufacturerSpecificData();
        if (data != null && data.size() > 0) {
            // The SparseArray keys are company IDs; only the first entry is read.
            brandID = data.keyAt(0);
        }
        Logger.error(logTag, "decodeCompanyID:" + Integer.toHexString(brandID));

        return brandID;
    }

    /**
     * 数组拆分成几个字数组 || 又称分包
     *
     * @param src           原数组
     * @param firstCount    第一个数组数据个数（因协议而异）
     * @param splitCount    后面每个数组数据个数（因协议而异）
     * @return 新的字数组集合
     */
    public static ArrayList<byte[]> splitBytes(byte[] src, int firstCount, int splitCount) {
        int nLen = 1;//默认至少有一个字数组
        if (src.length > firstCount) {
            // Example: 11 bytes, firstCount 4 and splitCount 3 give 7 / 3 + 1 = 3, and the
            // remainder of 1 adds one more, so the chunks hold 4, 3, 3 and 1 bytes. splitCount
            // must be non-zero once src is longer than firstCount.
            nLen = (src.length - firstCount) / splitCount + 1;
            if ((src.length - firstCount) % splitCount != 0)
                nLen++;//余len字节还要加一个字数组
        }

        ArrayList<byte[]> arrays = new ArrayList<>(nLen);

        if (nLen == 1) {//说明不用拆
            // The input array itself goes into the list, not a copy.
            arrays.add(src);
            return arrays;
        }

        byte[] dst;
        int size;
        int index = 0;
        for (int i = 0; i < nLen; i++) {
            if (i == 0) {
                size = firstCount;
            } else if (i == nLen - 1) {
                // The last chunk takes what remains after the first chunk and i - 1 full chunks;
                // for 11, 4, 3 at i = 3 that is 11 - 4 - 6 = 1.
                size = src.length - firstCount - Math.abs(i - 1) * splitCount;
            } else {
                size = splitCount;
            }
            dst = new byte[size];
            Logger.debug("ConvertUtils", "splitArray--size:" + size);
            System.arraycopy(src, index, dst, 0, size);
            arrays.add(dst);
            index += size;
        }
        return arrays;
    }

    /**
     * 16进制转字节数组
     *
     * @param hex 16进制字符串
     * @return
     */
    public static byte[] hexToBytes(String hex) {
        byte[] bytes;
        // Empty input returns null, an odd length drops the final character, and non-hex
        // characters throw NumberFormatException.
        if (hex.length() < 1) {
            return null;
        } else {
            bytes = new byte[hex.length() / 2];
            int i;
            for (i = 0; i < hex.length() / 2; i++) {
                int high = Integer.parseInt(hex.substring(i * 2, i * 2 + 1), 16);
                int low = Integer.parseInt(hex.substring(i * 2 + 1, i * 2 + 2), 16);
                // Each pair of characters forms one byte: "1A" gives 1 * 16 + 10 = 26.
                bytes[i] = (byte) (high * 16 + low);
            }
        }
        return bytes;
    }

    /**
     * 字节转字符串
     *
     * @param b
     * @return
     */
    public static String bytesToString(byte[] b) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < b.length; i++) {
            buffer.append((char) b[i]);
        }
        return buffer.toString();
    }

    /**
     * 为发送设备指令组帧
     *
     * @param func1  功能命令字1
     * @param func2  功能命令字2
     * @param params 组帧参数
     * @return 指令组帧成功的字节数组
     */
    public static byte[] buildFrame(int func1, int func2, int... params) {
        // The frame is func1, the total length, func2, the params and then a checksum; each value
        // keeps only its low 8 bits.
        byte[] infos = new byte[params.length + 4];
        infos[0] = (byte) func1;
        infos[1] = (byte) (params.length + 4);
        infos[2] = (byte) func2;
        for (int i = 0; i < params.length; i++) {
            infos[i + 3] = (byte) params[i];
        }
        //最后一个字节为前面所有字节的累加校验和
        for (int i = 0; i < infos.length - 1; i++) {
            // Byte addition wraps modulo 256: buildFrame(0x10, 0x20, 5) gives 10 05 20 05 3A.
            infos[infos.length - 1] += infos[i];
        }
        return infos;
    }

    /**
     * 返回当前时间戳
     *
     * @return 时间戳
     */
    public static int[] currentTimeBytes() {
        int[] timeBytes = new int[4];
        long time = Calendar.getInstance().getTimeInMillis();
        // Milliseconds become whole Unix seconds.
        time /= 1000;
        for (int i = 0; i < 4; i++) {
            // Low byte first: 0x12345678 seconds gives {0x78, 0x56, 0x34, 0x12}, and only the low
            // 32 bits of the seconds count survive.
            timeBytes[i] = (int) (time >> i * 8) & 0xff;
        }
        return timeBytes;
    }

    /**
     * 2个字节数组合成整型
     *
     * @param b1
     * @param b2
     * @return
     */
    public static int twoBytesToInt(byte b1, byte b2) {
        // Big-endian and unsigned: 0x01 and 0x2C give 300.
        return ((b1 & 0xFF) << 8) + (b2 & 0xFF);
    }

    /**
     * 英寸转厘米
     *
     * @param inch
     * @return
     */
    private static double inchToCm(double inch) {
        return inch * INCH_TO_CM;
    }

}
