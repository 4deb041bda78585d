package app.product.view;

import static app.user.onboarding.AccountJobsTest.await;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.dravanex.weight_health.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.h5.util.H5Config;

/**
 * The product tab's page: the mall's H5 page, from the H5 address, with the bridge in place.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductFragmentTest {

    @Test
    public void theProductPageLoadsTheMallPage() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ProductFragment page = new ProductFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        shadowOf(Looper.getMainLooper()).idle();

        WebView webView = host.findViewById(R.id.tab_webView);
        String expected = H5Config.getBaseUrl() + "MallHome.html";
        await(() -> expected.equals(shadowOf(webView).getLastLoadedUrl()));
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getUserAgentString().contains("lang/"));
    }
}
