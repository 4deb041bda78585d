/*
 * Callbacks for when a scale connection opens or closes.
 */
package scale.protocol;

public interface ConnectionListener {
    void onConnected();

    void onDisconnected();

}
