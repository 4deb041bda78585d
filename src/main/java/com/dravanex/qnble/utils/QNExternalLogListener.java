/*
 * Adapts LogSink to a single callback: every write call is forwarded unchanged to onExternalLog,
 * so an implementer supplies only that one method.
 */
package com.dravanex.qnble.utils;

import app.log.LogSink;

/**
 * A log sink the app registers (LogSinkProvider.setSink) to keep the BLE log lines itself.
 */
public interface QNExternalLogListener extends LogSink {

    void onExternalLog(String log);

    @Override
    default void write(String logs) {
        onExternalLog(logs);
    }
}
