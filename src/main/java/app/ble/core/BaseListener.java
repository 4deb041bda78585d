package app.ble.core;

/**
 * Link events a BaseBleDevice reports to its manager: the link is up and set up (onConnected),
 * or it went down (onLinkLost).
 */
public interface BaseListener {
    void onConnected();

    void onLinkLost();
}
