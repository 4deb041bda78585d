/*
 * Runs WristBleService against a WristbandStandIn with no screen and records the service's local
 * broadcasts. One test walks the whole path in order. It connects, sends a sedentary setting
 * through WristCommandClient, and checks the bytes the band got and the command-state answer. It
 * then stores step and heart data on the band, requests today's sync, and reads the decoded days
 * from the broadcast.
 */
package wrist.ble;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import com.dravanex.wrist.model.WristSedentary;
import com.dravanex.wrist.model.response.WristHealthData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.devices.Airwaves;
import standin.devices.LocalBroadcasts;
import standin.devices.WristbandStandIn;
import wrist.command.WristCommandClient;
import wrist.constants.BroadcastConstants;

/**
 * The band's service carries a setting sent through the command client to the band, and the
 * band's synced day comes back as decoded data.
 */
@RunWith(RobolectricTestRunner.class)
public class WristBleServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final WristbandStandIn band = new WristbandStandIn("D1:22:33:44:55:66");

    @Test
    public void aSedentarySettingReachesTheBandAndASyncComesBack() {
        // The recorder is registered before the service starts, so the connection broadcasts are
        // caught too.
        LocalBroadcasts broadcasts = LocalBroadcasts.listen(app, BroadcastConstants.ACTION_CMD_STATE,
                BroadcastConstants.ACTION_DECODE_DATA, BroadcastConstants.ACTION_BLE_STATE, "broadcast_refresh");
        Airwaves.bluetoothOn();
        Robolectric.buildService(WristBleService.class).create().get();
        WristBleService.connect(app, band.mac());
        LocalBroadcasts.deliver();
        band.acceptConnection();
        LocalBroadcasts.deliver();
        // Exactly one BLE state broadcast comes from connecting and accepting.
        assertEquals(1, broadcasts.of(BroadcastConstants.ACTION_BLE_STATE).size());
        // The first refresh broadcast must already say connected.
        assertTrue(broadcasts.of("broadcast_refresh").get(0).getBooleanExtra("key_is_connect", false));

        WristSedentary sedentary = new WristSedentary();
        sedentary.setOpen(true);
        sedentary.setDuration(60);
        sedentary.setStartHour(9);
        sedentary.setStartMinute(30);
        sedentary.setEndHour(18);
        sedentary.setEndMinute(0);
        sedentary.setWeekFlag(31);
        // The true result alone proves no delivery; the band's payload is checked only after
        // deliver().
        assertTrue(WristCommandClient.getInstance(app).setSedentary(sedentary));
        LocalBroadcasts.deliver();

        // 0x33 is the sedentary command: open, minutes, start, end, weekdays
        assertArrayEquals(new byte[]{1, 60, 9, 30, 18, 0, 31}, band.lastPayload(0x33));
        List<Intent> states = broadcasts.of(BroadcastConstants.ACTION_CMD_STATE);
        // Only the last command-state broadcast is checked; earlier ones are ignored.
        Intent answer = states.get(states.size() - 1);
        assertEquals(2004, answer.getIntExtra("extra_wrist_cmd_type", 0));
        assertEquals(BroadcastConstants.CMD_STATE_2, answer.getIntExtra(BroadcastConstants.EXTRA_CMD_STATE_TYPE, 0));
        assertTrue(answer.getBooleanExtra(BroadcastConstants.EXTRA_CMD_STATE_ISSUC, false));

        // day is in seconds; the decoded timestamp is in milliseconds, hence day * 1000 below.
        long day = 1765670400L;
        band.storeSteps(day, 8421, 6100, 312);
        // The heart sample is stored as 600 with rate 72 and must come back as the string
        // "600:72".
        band.storeHeart(day, 600, 72);
        assertTrue(WristCommandClient.getInstance(app).syncTodayData(true));
        LocalBroadcasts.deliver();

        Intent decoded = broadcasts.of(BroadcastConstants.ACTION_DECODE_DATA).get(0);
        ArrayList<WristHealthData> days = decoded.getParcelableArrayListExtra(BroadcastConstants.EXTRA_DECODE_DATA);
        // Steps and heart data stored for the same day come back merged into one WristHealthData.
        assertEquals(1, days.size());
        assertEquals(day * 1000, days.get(0).getDayTimeStamp());
        assertEquals(8421, days.get(0).getStep());
        assertEquals(6100, days.get(0).getDistance());
        assertEquals("600:72", days.get(0).getHeartRates());
    }
}
