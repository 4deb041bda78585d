/*
 * BaseBleManager implements it, setting its connected flag true on the first call and false on the
 * second.
 */
package sdk.core.ble.connect.base;

/**
 * Link events a BaseBleDevice reports to its manager: the link is up and set up
 * (onDeviceReady), or it went down (onLinkLost).
 */
public interface BaseListener {
    void onDeviceReady();

    void onLinkLost();
}
