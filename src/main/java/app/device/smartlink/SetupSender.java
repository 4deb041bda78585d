/*
 * Contract for a setup send that carries a password and SSIDs, with stop, running state, retry
 * count and SetupListener callbacks; TIMEOUT_MS is sixty seconds.
 */
package app.device.smartlink;

import android.content.Context;

import java.net.SocketException;

public interface SetupSender {

    //    启动发送
    void startSetup(Context context, String passwd, String... ssid) throws SocketException;

    //    停止发送
    void stop();

    boolean isRunning();

    void setRetryCount(int count);

    //    增加监听
    void addListener(SetupListener listener);

    public static final int TIMEOUT_MS = 60 * 1000;
}
