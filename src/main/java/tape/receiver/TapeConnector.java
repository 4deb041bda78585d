package tape.receiver;

import android.content.Context;

import com.dravanex.tape.model.TapeUser;

/**
 * Opens and closes the link to a tape for one TapeUser.
 */
public interface TapeConnector {

    /**
     * 连接卷尺
     *
     * @param context         上下文
     * @param tapeUser        卷尺测量对象
     */
    void connect(Context context, TapeUser tapeUser);
    /**
     * 断开连接
     */
    void disconnect();

}
