package com.torravel.foreign.system.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dravanex.weight_health.R;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.system.model.VoiceDataModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ble.detection.view.ThemeView;
import app.main.core.domain.user.repository.UserRepository;
import app.system.config.SystemConfigStore;

/**
 * The settings screens opened from the settings hub, as a signed-in user sees them.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreensTest {

    @Before
    public void signedIn() {
        if (new UserRepository().findByServerId(1L) != null) {
            return;
        }
        User user = new User();
        user.setServerId(1L);
        user.setUserType(0);
        user.setAccountType(0);
        new UserRepository().insertUser(user);
    }

    @Test
    public void aChosenThemeColourIsStoredAndColoursTheApp() {
        ThemeColorActivity screen = Robolectric.buildActivity(ThemeColorActivity.class).setup().get();
        RecyclerView themes = screen.findViewById(R.id.themeColorRecyclerView);
        themes.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        themes.layout(0, 0, 1080, 1920);

        themes.findViewHolderForAdapterPosition(1).itemView.performClick();

        assertEquals(ThemeView.THEME_CYAN, SystemConfigStore.INSTANCE.getIntValue("theme_color", 0, 0L));
        assertEquals(ThemeView.THEME_CYAN, ((BaseApplication) RuntimeEnvironment.getApplication()).getThemeColor());
    }

    @Test
    public void theVoiceSwitchIsSavedForTheNextMeasurement() {
        VoiceActivity screen = Robolectric.buildActivity(VoiceActivity.class).setup().get();
        SwitchButton measureVoice = screen.findViewById(R.id.measureSwitchButton);
        assertTrue(measureVoice.isChecked());

        measureVoice.performClick();

        assertFalse(SystemConfigStore.INSTANCE.getBooleanValue("voice_switch", true, 0L));
        assertFalse(VoiceDataModel.voiceSwitchOn);
    }
}
