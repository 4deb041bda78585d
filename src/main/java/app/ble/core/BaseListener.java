/*
 * Adds onConnected to the parent listener's events, giving managers one ready callback of their
 * own.
 */
package app.ble.core;

/**
 * Link events a BaseBleDevice reports to its manager, with the set-up link heard as onConnected
 * (BaseBleManager maps onDeviceReady to it).
 */
public interface BaseListener extends sdk.core.ble.connect.base.BaseListener {
    void onConnected();
}
