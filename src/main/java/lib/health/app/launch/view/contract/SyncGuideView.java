/*
 * Implemented by the start screen. The presenter also calls startActivityAndFinish and getContext,
 * which come from ActivityView.
 */
package lib.health.app.launch.view.contract;

import com.torravel.foreign.base.callback.ActivityView;

/**
 * The start screen: shows the splash or ad image, opens the ad's link when it is tapped, and
 * opens the screen that comes next.
 */
public interface SyncGuideView extends ActivityView {

    void showImage(String imageUrl);

    void setJumpUrl(String url);

    void showSplashImage(String imageUrl);
}
