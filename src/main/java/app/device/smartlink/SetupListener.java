package app.device.smartlink;

/**
 * Callbacks for a setup run. onResult carries a SetupResult.
 */
public interface SetupListener {
    void onStart();

    void onResult(SetupResult bleConnResultModel);


    void onCompleted();
}
