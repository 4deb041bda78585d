package app.device.smartlink;

/**
 * Callbacks for a setup run. onResult carries the module that answered.
 */
public interface SetupListener {
    void onResult(SmartLinkModule bleConnResultModel);

    /** No module answered within SetupSender.TIMEOUT_MS. */
    void onTimeout();


    void onCompleted();
}
