/*
 * Stamps a paired device with its MAC and the master user's server id, then passes it with the
 * syncWithServer flag to BleCase.saveDevice.
 */
package app.repository.device;

import com.google.gson.JsonObject;
import com.torravel.foreign.measure.bizcase.BleCase;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.user.model.CurUser;

import rx.Observable;

/**
 * Binds a paired Wi-Fi device to the master user.
 */
public class BindDeviceRepository {

    /**
     * Stores the device here at once and, when syncWithServer, binds it on the server; the device
     * id (its MAC) is the MAC it is bound under.
     */
    public Observable<JsonObject> bindDevice(TorraVelDeviceModel device, boolean syncWithServer) {
        // These assignments change the caller's own device object, and they run before saveDevice
        // so the saved device carries both values.
        device.mac = device.deviceId;
        device.userId = CurUser.INSTANCE.getMasterUser().serverId;
        return new BleCase().saveDevice(device, syncWithServer);
    }
}
