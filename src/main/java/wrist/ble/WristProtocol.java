/*
 * Converts between command numbers and frame codes, turns a command broadcast's extras into a
 * frame, and gives WristBleService the validity test and big-endian readers for incoming frames.
 * encode chooses the code with codeOf, writes the payload with int2, int4 and text, then frame
 * adds code, length and checksum. cmdOf inverts codeOf so write results and acks can be reported
 * by command number.
 */
package wrist.ble;

import android.content.Intent;

import com.dravanex.wrist.model.WristAlarm;
import com.dravanex.wrist.model.WristBleUser;
import com.dravanex.wrist.model.WristCallPhone;
import com.dravanex.wrist.model.WristClearData;
import com.dravanex.wrist.model.WristGoal;
import com.dravanex.wrist.model.WristHeartModel;
import com.dravanex.wrist.model.WristHeartRemind;
import com.dravanex.wrist.model.WristMsg;
import com.dravanex.wrist.model.WristNoDisturb;
import com.dravanex.wrist.model.WristSectionState;
import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.WristSport;
import com.dravanex.wrist.model.WristUnit;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Calendar;

import static wrist.constants.CommandKeys.*;
import static wrist.constants.ProtocolCodes.*;

/**
 * 手环的帧：[命令码, 负载长度, 负载..., 校验]，校验为前面各字节之和的低 8 位；多字节数值高位在前。
 * 手机发给手环的命令码为 0x11-0x48，手环发上来的为 0x51-0x58。
 */
public class WristProtocol {

    // 手环 -> 手机
    public static final int UP_STEP = CODE_81;
    /**
     * Payload: day (4), sleep start (4), sleep end (4), then deep, light and awake (2 each).
     */
    public static final int UP_SLEEP = CODE_82;
    /**
     * Payload: day (4), minute of day (2), rate (1).
     */
    public static final int UP_HEART = CODE_83;
    /**
     * Payload: version (2), model length (1), model text in UTF-8.
     */
    public static final int UP_INFO = CODE_84;
    /** 命令应答：负载为 [命令码, 状态]，状态 0 为成功 */
    public static final int UP_ACK = CODE_85;
    /** 同步结束 */
    public static final int UP_SYNC_END = CODE_86;
    /** 手环上的运动状态：负载为 [状态] */
    public static final int UP_SPORT = CODE_88;

    /**
     * 命令号对应的帧命令码，没有对应的返回 -1
     */
    public static int codeOf(int cmdType) {
        // CMD_2016 to CMD_2021 reuse the codes of CMD_2009 to CMD_2013 with 0x80 added, so they
        // stay apart from those codes; frames carry such codes as negative bytes, which callers
        // undo with & 0xFF before cmdOf.
        switch (cmdType) {
            case CMD_1001: return CODE_17;   // 读取手环信息
            case CMD_1004: return CODE_18;   // 同步当天数据
            case CMD_1005: return CODE_19;   // 同步历史数据
            case CMD_1006: return CODE_20;   // 同步时间并刷新
            case CMD_1007: return CODE_21;   // 重启
            case CMD_1008: return CODE_22;   // 绑定
            case CMD_1009: return CODE_24;   // 解绑
            case CMD_1010: return CODE_33;   // 查找手环
            case CMD_1011: return CODE_34;   // 拍照
            case CMD_1012: return CODE_35;   // 进入升级
            case CMD_1015: return CODE_36;   // 读取电量
            case CMD_1016: return CODE_37;   // 上报运动状态
            case CMD_1033: return CODE_38;   // 读取状态
            case CMD_2001: return CODE_40;   // 用户
            case CMD_2002: return CODE_49;   // 单位
            case CMD_2003: return CODE_50;   // 来电
            case CMD_2004: return CODE_51;   // 久坐
            case CMD_2005: return CODE_52;   // 闹钟
            case CMD_2006: return CODE_53;   // 消息
            case CMD_2007: return CODE_54;   // 目标
            case CMD_2008: return CODE_56;   // 开关 2008-2012
            case CMD_2009: return CODE_65;
            case CMD_2010: return CODE_66;
            case CMD_2011: return CODE_67;
            case CMD_2012: return CODE_68;
            case CMD_2013: return CODE_69;   // 心率上限
            case CMD_2014: return CODE_70;   // 清除数据
            case CMD_2015: return CODE_72;   // 勿扰
            case CMD_2016: return CODE_65 | 0x80;   // 功能项
            case CMD_2018: return CODE_66 | 0x80;   // 心率检测
            case CMD_2019: return CODE_67 | 0x80;   // 心率提醒
            case CMD_2020: return CODE_68 | 0x80;   // 运动数据
            case CMD_2021: return CODE_69 | 0x80;   // 升级数据
            default: return -1;
        }
    }

    /**
     * 帧命令码对应的命令号，没有对应的返回 0
     */
    public static int cmdOf(int code) {
        // A linear search through every mapped command, first match wins; a command left out of
        // this list would be reported as 0 even though codeOf maps it. Example:
        // cmdOf(codeOf(CMD_2016)) returns CMD_2016.
        int[] cmds = {CMD_1001, CMD_1004, CMD_1005, CMD_1006, CMD_1007, CMD_1008, CMD_1009, CMD_1010, CMD_1011,
                CMD_1012, CMD_1015, CMD_1016, CMD_1033, CMD_2001, CMD_2002, CMD_2003, CMD_2004, CMD_2005, CMD_2006,
                CMD_2007, CMD_2008, CMD_2009, CMD_2010, CMD_2011, CMD_2012, CMD_2013, CMD_2014, CMD_2015, CMD_2016,
                CMD_2018, CMD_2019, CMD_2020, CMD_2021};
        for (int cmd : cmds) {
            if (codeOf(cmd) == code) {
                return cmd;
            }
        }
        return 0;
    }

    /**
     * 把一条命令广播变成一帧，认不出的命令返回 null
     */
    public static byte[] encode(Intent intent, long nowMillis) {
        int cmdType = intent.getIntExtra(EXTRA_WRIST_CMD_TYPE, 0);
        int code = codeOf(cmdType);
        // Unmapped commands yield null, which WristBleService reports as a failed write.
        if (code < 0) {
            return null;
        }
        // Commands with no case below, such as CMD_1001, get an empty payload and a three-byte
        // frame.
        ByteArrayOutputStream p = new ByteArrayOutputStream();
        switch (cmdType) {
            case CMD_1004:
                // write(int) keeps only the low 8 bits, as in every single-byte field below; a
                // missing extra defaults to 1.
                p.write(intent.getBooleanExtra(EXTRA_SYNC_TODAY_DATA_ALL, true) ? 1 : 0);
                break;
            case CMD_1005:
                p.write(intent.getBooleanExtra(EXTRA_SYNC_HISTORY_DATA_ALL, true) ? 1 : 0);
                break;
            case CMD_1006:
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(nowMillis);
                int2(p, c.get(Calendar.YEAR));
                // MONTH is zero-based, hence + 1; the time is read from nowMillis in the default
                // time zone, giving seven bytes with a two-byte year.
                p.write(c.get(Calendar.MONTH) + 1);
                p.write(c.get(Calendar.DAY_OF_MONTH));
                p.write(c.get(Calendar.HOUR_OF_DAY));
                p.write(c.get(Calendar.MINUTE));
                p.write(c.get(Calendar.SECOND));
                break;
            case CMD_1008:
                text(p, intent.getStringExtra(EXTRA_BIND_DEVICE_USER));
                break;
            case CMD_1009:
                text(p, intent.getStringExtra(EXTRA_UNBIND_DEVICE_USER));
                break;
            case CMD_1016:
                p.write(intent.getIntExtra(EXTRA_SPORT_STATUS, 0));
                p.write(intent.getIntExtra(EXTRA_SPORT_RESULT, 0));
                break;
            case CMD_2001: {
                WristBleUser u = intent.getParcelableExtra(EXTRA_CUR_BLE_USER);
                p.write(u.getGender());
                p.write(u.getAge());
                p.write(u.getHeight());
                // Weight is sent in tenths, rounded: 65.37 becomes 654, written 02 8E.
                int2(p, Math.round(u.getWeight() * 10));
                break;
            }
            case CMD_2002: {
                WristUnit u = intent.getParcelableExtra(EXTRA_CUR_WRIST_UNIT);
                p.write(u.getUnit());
                break;
            }
            case CMD_2003: {
                WristCallPhone phone = intent.getParcelableExtra(EXTRA_CUR_CALL_PHONE);
                text(p, phone.getPhoneNumber());
                break;
            }
            case CMD_2004: {
                WristSedentary s = intent.getParcelableExtra(EXTRA_CUR_SET_SEDENTARY);
                p.write(s.isOpen() ? 1 : 0);
                p.write(s.getDuration());
                p.write(s.getStartHour());
                p.write(s.getStartMinute());
                p.write(s.getEndHour());
                p.write(s.getEndMinute());
                p.write(s.getWeekFlag());
                break;
            }
            case CMD_2005: {
                WristAlarm a = intent.getParcelableExtra(EXTRA_CUR_SET_ALARM);
                p.write(a.getIndex());
                p.write(a.isOpen() ? 1 : 0);
                p.write(a.getHour());
                p.write(a.getMinute());
                p.write(a.getWeekFlag());
                break;
            }
            case CMD_2006: {
                WristMsg m = intent.getParcelableExtra(EXTRA_CUR_SET_MSG);
                p.write(m.getType());
                text(p, m.getTitle());
                text(p, m.getContent());
                break;
            }
            case CMD_2007: {
                WristGoal g = intent.getParcelableExtra(EXTRA_CUR_SET_GOAL);
                // Four bytes, high first: 10000 steps are 00 00 27 10.
                int4(p, g.getStep());
                break;
            }
            case CMD_2008:
            case CMD_2009:
            case CMD_2010:
            case CMD_2011:
            case CMD_2012:
                // CMD_2008 to CMD_2012 share this payload, a single switch byte that defaults to
                // off.
                p.write(intent.getBooleanExtra(EXTRA_CUR_SET_ENABLE, false) ? 1 : 0);
                break;
            case CMD_2013:
                p.write(intent.getIntExtra(EXTRA_CUR_HEART_MAX, 0));
                break;
            case CMD_2014: {
                WristClearData d = intent.getParcelableExtra(EXTRA_CLEAR_SET_DATA);
                // A missing extra sends type 0.
                p.write(d == null ? 0 : d.getType());
                break;
            }
            case CMD_2015: {
                WristNoDisturb d = intent.getParcelableExtra(EXTRA_CONFIG_DISTURB_DATA);
                p.write(d.isOpen() ? 1 : 0);
                p.write(d.getStartHour());
                p.write(d.getStartMinute());
                p.write(d.getEndHour());
                p.write(d.getEndMinute());
                break;
            }
            case CMD_2016: {
                WristSectionState s = intent.getParcelableExtra(EXTRA_SECTION_SET_DATA);
                p.write(s.getSection());
                p.write(s.isOpen() ? 1 : 0);
                break;
            }
            case CMD_2018: {
                WristHeartModel m = intent.getParcelableExtra(EXTRA_HEART_MODEL_WITH_INTERVAL);
                p.write(m.isOpen() ? 1 : 0);
                p.write(m.getInterval());
                break;
            }
            case CMD_2019: {
                WristHeartRemind r = intent.getParcelableExtra(EXTRA_HEART_RATE_REMIND);
                p.write(r.isOpen() ? 1 : 0);
                p.write(r.getMaxHeart());
                break;
            }
            case CMD_2020: {
                WristSport s = intent.getParcelableExtra(EXTRA_SEND_SPORT_DATA);
                p.write(s.getSportType());
                int4(p, s.getDuration());
                int4(p, s.getDistance());
                int4(p, s.getCalories());
                break;
            }
            case CMD_2021: {
                byte[] data = intent.getByteArrayExtra(EXTRA_OTA_DATA);
                // The update data is sent as is, with no length field of its own.
                p.write(data, 0, data.length);
                break;
            }
            default:
                break;
        }
        return frame(code, p.toByteArray());
    }

    /**
     * Size is payload + 3; the checksum covers every byte before it, header included, so it is
     * computed last.
     */
    public static byte[] frame(int code, byte[] payload) {
        byte[] f = new byte[payload.length + 3];
        f[0] = (byte) code;
        f[1] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 2, payload.length);
        f[f.length - 1] = checksum(f, f.length - 1);
        return f;
    }

    /**
     * Adds bytes as unsigned values and keeps the low 8 bits: 0xF0 + 0x20 = 0x110, giving 0x10.
     */
    public static byte checksum(byte[] data, int length) {
        int sum = 0;
        for (int i = 0; i < length; i++) {
            sum += data[i] & 0xFF;
        }
        return (byte) sum;
    }

    /**
     * 一帧是否完整且校验正确
     */
    public static boolean isValid(byte[] f) {
        // Rejects null, anything shorter than header plus checksum, a length byte that differs
        // from the actual payload size, and a wrong checksum; both sides of the checksum test are
        // signed bytes, so they compare directly.
        return f != null && f.length >= 3 && (f[1] & 0xFF) == f.length - 3
                && f[f.length - 1] == checksum(f, f.length - 1);
    }

    public static int u8(byte[] data, int offset) {
        return data[offset] & 0xFF;
    }

    public static int u16(byte[] data, int offset) {
        return ((data[offset] & 0xFF) << 8) | (data[offset + 1] & 0xFF);
    }

    public static long u32(byte[] data, int offset) {
        // The first byte is widened to long before the shift so values from 2^31 up stay positive:
        // FF FF FF FF reads as 4294967295.
        return ((long) (data[offset] & 0xFF) << 24) | ((data[offset + 1] & 0xFF) << 16)
                | ((data[offset + 2] & 0xFF) << 8) | (data[offset + 3] & 0xFF);
    }

    private static void int2(ByteArrayOutputStream p, int v) {
        // Writes the high then low byte of the low 16 bits: 654 gives 02 8E.
        p.write(v >> 8);
        p.write(v);
    }

    private static void int4(ByteArrayOutputStream p, int v) {
        p.write(v >> 24);
        p.write(v >> 16);
        p.write(v >> 8);
        p.write(v);
    }

    /**
     * 文本：一个长度字节加 UTF-8 内容
     */
    private static void text(ByteArrayOutputStream p, String s) {
        // Null text is sent as an empty one, a single 0 length byte.
        byte[] b = (s == null ? "" : s).getBytes(StandardCharsets.UTF_8);
        // The text is cut at a character boundary to fit its length byte and the frame's.
        int n = Math.min(b.length, Math.max(0, 0xFF - p.size() - 1));
        // Steps back over continuation bytes (10xxxxxx) so a multi-byte character is never split:
        // with a three-byte character at 252..254 and n = 253, n falls to 252 and the character is
        // dropped whole.
        while (n > 0 && n < b.length && (b[n] & 0xC0) == 0x80) {
            n--;
        }
        p.write(n);
        p.write(b, 0, n);
    }
}
