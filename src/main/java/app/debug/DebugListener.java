package app.debug;

/**
 * Receives debug log output and state notifications
 */
public interface DebugListener {

    /**
     * Called by DebugLog when a channel is switched on while it is already on.
     */
    void onStateChanged();

    void onMessage(String message);
}
