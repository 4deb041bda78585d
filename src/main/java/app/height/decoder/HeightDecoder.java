/*
 * Turns raw bytes, tagged with a characteristic UUID, into measurement callbacks, using a user
 * that can be swapped.
 */
package app.height.decoder;

import com.dravanex.qnheightdecoder.model.HeightUser;

import java.util.UUID;

/**
 * 数据解析器
 */
public interface HeightDecoder {

    void onDataReceived(UUID characteristicUuid, byte[] value);

    void setUser(HeightUser user);
}
