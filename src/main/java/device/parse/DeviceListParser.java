/*
 * Turns bind-list JSON into TorraVelDevice entities with Gson, using the app's date format for
 * date fields, and marks each one with bind state 2, the same value saveBinding sets after a
 * server bind.
 */
package device.parse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import com.torravel.foreign.calendar.DateUtils;
import com.torravel.foreign.domain.measure.TorraVelDevice;

import java.util.ArrayList;
import java.util.List;

public class DeviceListParser {
    private Gson gson = new GsonBuilder().setDateFormat(DateUtils.DATE_FORMAT).create();

    public TorraVelDevice parseDevice(JsonElement jsonElement) {
        TorraVelDevice device = gson.fromJson(jsonElement, TorraVelDevice.class);
        device.setBindState(2);
        return device;
    }

    public List<TorraVelDevice> parseDevices(JsonArray jsonElements) {
        // Sized to the array; output order matches input order.
        List<TorraVelDevice> list = new ArrayList<>(jsonElements.size());
        for (JsonElement jsonElement : jsonElements) {
            list.add(parseDevice(jsonElement));
        }
        return list;
    }
}
