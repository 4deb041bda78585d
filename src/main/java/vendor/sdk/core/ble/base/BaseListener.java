package vendor.sdk.core.ble.base;

/**
 * Link events a BaseBleDevice reports to its manager: the link is up and set up (onStart), or it
 * went down (onLinkLost).
 */
public interface BaseListener {
    void onStart();

    void onLinkLost();
}
