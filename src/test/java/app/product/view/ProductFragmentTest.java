/*
 * Keeps a signed-in owner, starts MainActivity and clicks the product tab. It then waits until the
 * tab's WebView has loaded the mall page under the H5 base URL, and checks that the view is shown,
 * has JavaScript on and sends a user agent containing "lang/". The screen is run through pause,
 * stop and destroy afterwards, and the local users and current user are cleared.
 */
package app.product.view;

import static app.user.onboarding.AccountJobsTest.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.dravanex.weight_health.R;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.user.model.CurUser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.h5.util.H5Config;
import app.main.core.domain.user.repository.UserRepository;
import app.user.onboarding.TestAccounts;

/**
 * The main screen's product tab: the mall's H5 page, from the H5 address, with the bridge in place.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductFragmentTest {
    /**
     * Kept in a field so tearDown can end the activity's lifecycle.
     */
    private ActivityController<MainActivity> screen;

    @After
    public void tearDown() {
        screen.pause().stop().destroy();
        new UserRepository().deleteAllUsers();
        CurUser.INSTANCE.clear();
    }

    @Test
    public void theMainScreensProductTabLoadsTheMallPage() throws Exception {
        // Keeps an owner with id 1 as the signed-in user before the main screen starts.
        TestAccounts.keep(TestAccounts.owner(1L));
        screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        main.findViewById(R.id.productRly).performClick();
        // Idling runs the work the tab click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = main.findViewById(R.id.tab_webView);
        String expected = H5Config.getBaseUrl() + "MallHome.html";
        // The shadow's last-loaded URL is polled, since the page load can come after the idle.
        await(() -> expected.equals(shadowOf(webView).getLastLoadedUrl()));
        assertTrue(webView.isShown());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getUserAgentString().contains("lang/"));
    }
}
