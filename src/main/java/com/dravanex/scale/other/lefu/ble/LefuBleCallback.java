package com.dravanex.scale.other.lefu.ble;

import scale.protocol.MeasureListener;

import java.util.UUID;

/**
 * 蓝牙体脂秤通知状态和测量结果抽象回调
 */
public interface LefuBleCallback extends MeasureListener {

    /**
     * 发送数据
     */
    void sendData(UUID uuid, byte[] srcBytes);

    /**
     * 获取稳定体重
     */
    void onWeightMeasured(double weight);
}
