/*
 * Adds onStart, which BaseBleManager calls from onDeviceReady and by default passes back to the
 * base handler.
 */
package vendor.sdk.core.ble.base;

/**
 * Link events a BaseBleDevice reports to its manager, with the set-up link heard as onStart
 * (BaseBleManager maps onDeviceReady to it).
 */
public interface BaseListener extends sdk.core.ble.connect.base.BaseListener {
    void onStart();
}
