/*
 * Tests the first start on an emptied system config. The launcher is built, the main looper runs
 * three seconds of posted and delayed work, and then each started activity is built in turn
 * through StartRun.next. Each screen is moved on by clicking its next control: the language screen
 * by id and the unit screens through findButton. The second test sets the default locale to Taiwan
 * and checks which language code the first start stores. The locale is restored afterwards.
 */
package com.torravel.foreign.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.dravanex.weight_health.R;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.main.view.activity.FirstHeightUnitChooseActivity;
import com.torravel.foreign.main.view.activity.FirstLanguageChooseActivity;
import com.torravel.foreign.main.view.activity.FirstUnitChooseActivity;
import com.torravel.foreign.main.view.activity.LauncherActivity;
import com.torravel.foreign.user.view.activity.WelcomeActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import app.persistence.AppDatabase;
import app.system.config.SystemConfigStore;
import app.system.language.LanguageType;

import standin.cloud.CloudServer;

/**
 * A new user's first start: language, weight unit, height unit, then the welcome screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class FirstRunTest {

    @BeforeClass
    public static void startServer() {
        // CloudServer.shared() is called once before any test of the class.
        CloudServer.shared();
    }

    @Before
    public void aNewInstall() {
        // The system config table is emptied before each test, so no earlier language or unit
        // choice is present when the launcher starts.
        AppDatabase.DaoManager.getSession().getSystemConfigDao().deleteAll();
    }

    @Test
    public void newUserGoesThroughTheFirstStartToWelcome() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        // Advancing the main looper's clock by three seconds runs tasks delayed up to that time
        // before the next started activity is read.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Activity language = StartRun.next(launcher);
        assertTrue(language instanceof FirstLanguageChooseActivity);

        language.findViewById(R.id.nextBtn).performClick();
        Activity unit = StartRun.next(language);
        assertTrue(unit instanceof FirstUnitChooseActivity);

        findButton(unit.getWindow().getDecorView()).performClick();
        Activity height = StartRun.next(unit);
        assertTrue(height instanceof FirstHeightUnitChooseActivity);

        findButton(height.getWindow().getDecorView()).performClick();
        assertTrue(StartRun.next(height) instanceof WelcomeActivity);
    }

    @Test
    public void onATaiwaneseDeviceTheFirstStartChoosesTraditionalChinese() {
        Locale device = Locale.getDefault();
        // The locale is set before the launcher is built, and the finally block restores it even
        // when an assertion fails, so later tests see the device locale.
        Locale.setDefault(Locale.TAIWAN);
        try {
            Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
            Activity language = StartRun.next(launcher);
            assertTrue(language instanceof FirstLanguageChooseActivity);

            assertEquals(LanguageType.CHINESE_TRAD_TYPE.code, SystemConfigStore.INSTANCE.getStringValue("sp_key_language", "", 0L));
        } finally {
            Locale.setDefault(device);
        }
    }

    /**
     * The unit screens have one button, "next".
     */
    static Button findButton(View view) {
        // A depth-first search in child order that returns the first Button found, or null when
        // there is none. A null result makes the caller's performClick throw.
        if (view instanceof Button) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = findButton(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }
}
