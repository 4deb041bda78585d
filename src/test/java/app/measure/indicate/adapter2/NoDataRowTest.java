/*
 * Builds the no-data row's view straight from its converter and feeds it two texts through
 * initData. Ordinary text shows in the medical text view with the add-device area hidden, while
 * the "noData" text swaps the two. Clicking the add-device area starts the add-bind screen while
 * the device table is empty, and the device list once a device row exists. The same view serves
 * both calls, so each initData call sets both visibilities.
 */
package app.measure.indicate.adapter2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dravanex.weight_health.R;
import com.torravel.foreign.domain.measure.TorraVelDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.persistence.AppDatabase;

/**
 * The report's no-data row: it offers to add a device, which opens the device list once a device
 * is bound and the add-device screen before; any other text is shown as it is.
 */
@RunWith(RobolectricTestRunner.class)
public class NoDataRowTest {

    @Test
    public void theAddDeviceRowOpensTheDeviceListOnlyOnceADeviceIsBound() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TenIndicateAdapter.NoDataHolderConverter row = new TenIndicateAdapter.NoDataHolderConverter();
        // One view is created and reused by both initData calls below.
        View view = row.createViewForAdapter(activity);

        row.initData("Seek medical advice", 0);
        TextView medical = view.findViewById(R.id.medicalTv);
        assertEquals(View.VISIBLE, medical.getVisibility());
        assertEquals("Seek medical advice", medical.getText().toString());
        assertEquals(View.GONE, view.findViewById(R.id.ll_add_device).getVisibility());

        row.initData("noData", 0);
        View addDevice = view.findViewById(R.id.ll_add_device);
        assertEquals(View.VISIBLE, addDevice.getVisibility());
        assertEquals(View.GONE, medical.getVisibility());
        addDevice.performClick();
        // getNextStartedActivity takes the intent off the queue, so the later check sees only the
        // start from the second click.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.torravel.foreign.measure.view.view.AddBindDeviceActivity", next.getComponent().getClassName());

        TorraVelDevice scale = new TorraVelDevice();
        scale.setMac("AA:BB:CC:DD:EE:FF");
        scale.setInternalModel("0001");
        // The device goes straight into the DAO session with only a MAC and internal model, which
        // is enough for the click to take the bound branch.
        AppDatabase.DaoManager.getSession().getTorraVelDeviceDao().insert(scale);
        addDevice.performClick();
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.torravel.foreign.measure.view.view.MyDeviceActivity", next.getComponent().getClassName());
    }
}
