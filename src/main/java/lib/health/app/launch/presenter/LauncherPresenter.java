/*
 * Schedules one delayed opening on the main looper and cancels or re-posts it as the view
 * attaches, the ad is tapped, or the screen resumes. When the delay ends, nextIntent picks the
 * next activity from the language flag and the sign-in state, and the view starts it and finishes
 * itself.
 */
package lib.health.app.launch.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.torravel.foreign.base.settings.AppSettings;
import com.torravel.foreign.main.view.activity.FirstLanguageChooseActivity;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.view.activity.WelcomeActivity;

import app.system.config.SystemConfigStore;
import lib.health.app.launch.view.contract.SyncGuideView;

/**
 * Keeps the start screen up for a moment, then opens the next screen: the first-start language
 * choice until a language was chosen, the main screen for a signed-in user or a guest, otherwise
 * the welcome screen. While the ad's link is open nothing is opened; start() again carries on.
 */
public class LauncherPresenter {

    /**
     * This is the delay in milliseconds between start() and the opening of the next screen.
     */
    static final long SHOW_TIME = 2000L;

    private SyncGuideView view;
    private boolean adClicked;
    /**
     * The handler is bound to the main looper, so openNextScreen always runs on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single Runnable instance lets removeCallbacks(next) cancel exactly the one pending
     * opening.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            openNextScreen();
        }
    };

    public void attachView(SyncGuideView view) {
        this.view = view;
    }

    /**
     * Setting this to true cancels a pending opening. Setting it to false does not post a new one,
     * so start() has to run again.
     */
    public void setAdClicked(boolean adClicked) {
        this.adClicked = adClicked;
        if (adClicked) {
            handler.removeCallbacks(next);
        }
    }

    /**
     * Called on create and on every resume: only one opening is ever pending.
     */
    public void start() {
        // Removing first keeps repeated calls from stacking. For example, after create and then
        // resume, the screen opens once, 2 s after the resume.
        handler.removeCallbacks(next);
        if (view == null || adClicked) {
            return;
        }
        handler.postDelayed(next, SHOW_TIME);
    }

    void openNextScreen() {
        // Both conditions are checked again when the delay ends, so a state that changed in the
        // meantime still prevents the opening.
        if (view == null || adClicked) {
            return;
        }
        view.startActivityAndFinish(nextIntent(view.getContext()));
    }

    public static Intent nextIntent(Context context) {
        // A missing flag reads as false, so a fresh install always gets the language choice first.
        if (!SystemConfigStore.INSTANCE.getBooleanValue("is_setting_language", false, 0L)) {
            return FirstLanguageChooseActivity.newIntent(context);
        }
        // Guest mode is routed like a signed-in user, to the main screen.
        if (AppSettings.isLoggedIn() || AppSettings.isGuestMode()) {
            return MainActivity.createIntent(context, 0);
        }
        return WelcomeActivity.createIntent(context);
    }
}
