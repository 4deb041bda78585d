/*
 * Opens each H5 screen against the shared CloudServer, whose pages are added with addPage. It
 * checks what reaches the page or the app: the title, lifecycle and right-menu callbacks, page
 * pushes, and the cache mode chosen by whether a page changed. It also checks the baby and system
 * info answers, both web sign-in outcomes, and that a plain web screen registers no bridge. A
 * signed-in user, when needed, comes from currentUser and goes in removeUsers.
 */
package com.torravel.foreign.h5.view.activity;

import static com.dravanex.jsbridge.QNJsbridgeTest.pageCalls;
import static app.user.onboarding.AccountJobsTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.FragmentActivity;

import com.dravanex.weight_health.R;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.h5.bean.H5TabItem;
import com.torravel.foreign.titlebar.TitleBar;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;
import com.torravel.foreign.user.view.activity.CustomWebViewActivity;
import com.torravel.foreign.user.view.activity.LoginActivity;
import com.torravel.foreign.user.view.activity.ThirdAccountMergeActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import app.config3.FitbitApiClient;
import app.h5.tab.fragment.Html5TabFragment;
import app.h5.urls.H5PageUrls;
import app.h5.util.H5Config;
import app.main.core.domain.user.repository.UserRepository;
import standin.cloud.CloudServer;

/**
 * The H5 screens: each loads its page from the stand-in server, the page's JavaScript calls the
 * screen's bridge modules and the answer reaches the page's callback. The calls are played into the
 * bridge object the WebView was given, as the page's JsBridge object sends them.
 */
@RunWith(RobolectricTestRunner.class)
public class H5PagesTest {

    private static final long USER = 4711L;
    private CloudServer server;

    @Before
    public void startServer() {
        // CloudServer.shared() gives the server that the H5 base URL is expected to point to, as
        // the first test asserts.
        server = CloudServer.shared();
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
    }

    @After
    public void removeUsers() {
        // CurUser and its baby user are app-wide, so they are cleared after each test along with
        // the inserted user.
        new UserRepository().deleteUser(USER);
        CurUser.INSTANCE.clear();
        CurUser.INSTANCE.setBabyUser(null);
    }

    /** The screens that need a signed-in user find this one. */
    private static void currentUser() {
        User user = new User();
        user.setServerId(USER);
        user.setUserType(0);
        user.setAccountType(0);
        new UserRepository().insertUser(user);
        // CurUser is cleared after the insert so that screens find this user and not an earlier
        // current user.
        CurUser.INSTANCE.clear();
    }

    /**
     * Wraps the script in onJsBridgeReady on a minimal page. The script records what the page
     * does, while each test replays the same calls.
     */
    private static String page(String script) {
        return "<html><head><title>Page</title></head><body><script>function onJsBridgeReady(){" + script
                + "}</script></body></html>";
    }

    /** Waits for the WebView to load the url, then tells its client that the page started and finished. */
    private static void loads(WebView webView, String url) throws Exception {
        // The screen may load its url only after asynchronous work, so await waits for the
        // WebView's last loaded url before the client callbacks are fired and the looper idled.
        await(() -> url.equals(shadowOf(webView).getLastLoadedUrl()));
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theReportPageSetsItsTitleFollowsTheScreenAndOpensAnotherPage() throws Exception {
        currentUser();
        server.addPage("scale_deep_report.html", page("JsBridge.ui.setNavigationTitle({title:'Deep report',color:'#000000'});"
                + "JsBridge.navigate.registerLifeCycleEvent(function(){},function(){paused()},function(){});"
                + "JsBridge.navigate.push('health_report_list.html');"));
        String url = "scale_deep_report.html?user_id=" + USER + "&timestamp=1";
        ActivityController<Html5Activity> controller = Robolectric.buildActivity(Html5Activity.class,
                Html5Activity.Companion.newIntent(RuntimeEnvironment.getApplication(), url, false, "")).setup();
        Html5Activity screen = controller.get();
        WebView webView = screen.findViewById(R.id.webViewRl);
        // The relative url given to the screen is loaded below the server's /h5/weight_health/
        // path, which is what getBaseUrl returns here.
        assertTrue(H5Config.getBaseUrl(), H5Config.getBaseUrl().startsWith(server.url() + "/h5/weight_health/"));
        loads(webView, H5Config.getBaseUrl() + url);

        pageCalls(webView, "ui", "setNavigationTitle", "[{\"title\":\"Deep report\",\"color\":\"#000000\"}]");
        assertEquals("Deep report", ((TitleBar) screen.findViewById(R.id.titleBar)).getTitleTv().getText().toString());

        // Of the three registered callbacks, the second, p1, is the one evaluated when the screen
        // pauses, with empty arguments.
        pageCalls(webView, "navigate", "registerLifeCycleEvent", "[{\"__jbcb\":\"r1\"},{\"__jbcb\":\"p1\"},{\"__jbcb\":\"d1\"}]");
        controller.pause();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("__callback(\"p1\",[])"));

        // push with a relative page starts another Html5Activity, carrying that relative url
        // unchanged in extra_h5_url.
        pageCalls(webView, "navigate", "push", "[\"health_report_list.html\"]");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Html5Activity.class.getName(), next.getComponent().getClassName());
        assertEquals("health_report_list.html", next.getStringExtra("extra_h5_url"));
    }

    @Test
    public void aPageUnchangedSinceItsLastLoadComesFromTheCache() throws Exception {
        currentUser();
        server.addPage("weight_precision_entry.html", page("JsBridge.ui.hideLoading();"));
        String url = H5Config.getBaseUrl() + "weight_precision_entry.html";

        // The first open of the page uses LOAD_NO_CACHE. A second open of the same unchanged page
        // uses LOAD_DEFAULT, and an open after addPage replaced the content uses LOAD_NO_CACHE
        // again.
        WebView first = open("weight_precision_entry.html");
        // Each await waits for the url to be loaded before the cache mode is read.
        await(() -> url.equals(shadowOf(first).getLastLoadedUrl()));
        assertEquals(WebSettings.LOAD_NO_CACHE, first.getSettings().getCacheMode());

        WebView again = open("weight_precision_entry.html");
        await(() -> url.equals(shadowOf(again).getLastLoadedUrl()));
        assertEquals(WebSettings.LOAD_DEFAULT, again.getSettings().getCacheMode());

        server.addPage("weight_precision_entry.html", page("JsBridge.ui.showLoading();"));
        WebView changed = open("weight_precision_entry.html");
        await(() -> url.equals(shadowOf(changed).getLastLoadedUrl()));
        assertEquals(WebSettings.LOAD_NO_CACHE, changed.getSettings().getCacheMode());
    }

    @Test
    public void tappingTheRightMenuTextOfAPageThatGaveNoColourCallsThePageBack() throws Exception {
        currentUser();
        server.addPage("body_share_menu.html", page("JsBridge.ui.setRightMenu({title:'Share',callback:function(){share()}});"));
        WebView webView = open("body_share_menu.html");
        loads(webView, H5Config.getBaseUrl() + "body_share_menu.html");

        // The menu object carries only a title and a callback id, with no colour. The title bar's
        // right text must show the title, and a tap must evaluate m1 with empty arguments.
        pageCalls(webView, "ui", "setRightMenu", "[{\"title\":\"Share\",\"callback\":{\"__jbcb\":\"m1\"}}]");
        // The title bar is reached through the WebView's root view, since open returns only the
        // WebView.
        TitleBar titleBar = webView.getRootView().findViewById(R.id.titleBar);
        assertEquals("Share", titleBar.getRightTv().getText().toString());
        titleBar.getRightTv().performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shadowOf(webView).getLastEvaluatedJavascript(), shadowOf(webView).getLastEvaluatedJavascript().contains("__callback(\"m1\",[])"));
    }

    private static WebView open(String url) {
        Html5Activity screen = Robolectric.buildActivity(Html5Activity.class,
                Html5Activity.Companion.newIntent(RuntimeEnvironment.getApplication(), url, false, "")).setup().get();
        return screen.findViewById(R.id.webViewRl);
    }

    @Test
    public void theGrowthPageGetsTheBaby() throws Exception {
        currentUser();
        UserModel baby = new UserModel();
        baby.serverId = 88L;
        baby.nickName = "Mia";
        baby.gender = 0;
        baby.categoryType = 1;
        // as the baby's detail screen does before it opens the page
        CurUser.INSTANCE.setBabyUser(baby);
        server.addPage("growth_trend_diagram.html", page("JsBridge.getBabyInfo(function(baby){document.title=baby.name;},function(e){});"));
        String url = "growth_trend_diagram.html?user_id=88";
        BabyHtml5Activity screen = Robolectric.buildActivity(BabyHtml5Activity.class,
                BabyHtml5Activity.Companion.createIntent(RuntimeEnvironment.getApplication(), url, true)).setup().get();
        WebView webView = screen.findViewById(R.id.webViewRl);
        loads(webView, H5Config.getBaseUrl() + url);

        String answer = pageCalls(webView, "__static__", "getBabyInfo", "[{\"__jbcb\":\"ok1\"},{\"__jbcb\":\"no1\"}]");
        assertTrue(answer, answer.contains("__callback(\"ok1\",[{"));
        // The baby set on CurUser answers the call: serverId 88 as user_id, the nickname as name,
        // and gender 0 as female.
        assertTrue(answer, answer.contains("\"user_id\":88") && answer.contains("\"name\":\"Mia\"") && answer.contains("female"));
    }

    private ThirdAccountHtml5Activity signInPage() throws Exception {
        // The sign-in page name comes from the thirdPartyLogin pattern with the provider filled
        // in, and the page is loaded by its full server URL.
        String page = String.format(H5PageUrls.thirdPartyLogin, "google");
        server.addPage(page, page("JsBridge.webThirdLogin(account,function(){},function(){});"));
        ThirdAccountHtml5Activity screen = Robolectric.buildActivity(ThirdAccountHtml5Activity.class,
                ThirdAccountHtml5Activity.Companion.createIntent(RuntimeEnvironment.getApplication(), page, false)).setup().get();
        loads(screen.findViewById(R.id.webViewRl), server.url() + "/h5/weight_health/" + page);
        return screen;
    }

    @Test
    public void aGoogleAccountFromTheSignInPageGoesOnToTheMerge() throws Exception {
        // The login screen is opened first, because the outcome of the page sign-in shows up as a
        // start made by this screen and not by the page screen.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ThirdAccountHtml5Activity screen = signInPage();

        // System.nanoTime makes the third-party id differ on every run.
        String answer = pageCalls(screen.findViewById(R.id.webViewRl), "__static__", "webThirdLogin",
                "[{\"third_party\":\"google\",\"third_openid\":\"g" + System.nanoTime() + "\",\"email\":\"gus@example.org\"},"
                        + "{\"__jbcb\":\"ok1\"},{\"__jbcb\":\"no1\"}]");

        assertTrue(answer, answer.contains("__callback(\"ok1\",[])"));
        assertTrue(screen.isFinishing());
        // The merge screen starts only after the sign-in is handled, so the test waits until the
        // login screen has a started activity before reading it.
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
        assertEquals(ThirdAccountMergeActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedSignInOnThePageIsShownAndThePageCloses() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ThirdAccountHtml5Activity screen = signInPage();

        // A call with only err is answered by a toast of that text and by the page closing, and
        // the login screen starts nothing.
        pageCalls(screen.findViewById(R.id.webViewRl), "__static__", "webThirdLogin",
                "[{\"err\":\"access_denied\"},{\"__jbcb\":\"ok1\"},{\"__jbcb\":\"no1\"}]");

        assertEquals("access_denied", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void theTabPageGetsTheSystemInfo() throws Exception {
        server.addPage("health_report_list.html", page("JsBridge.system.getSystemInfo(function(info){});"));
        // The tab fragment is hosted in a plain FragmentActivity. commitNow adds it at once, so
        // its WebView can be found on the next line.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        H5TabItem item = new H5TabItem();
        item.setUrl("health_report_list.html");
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, Html5TabFragment.newInstance(item)).commitNow();
        WebView webView = host.findViewById(R.id.tab_webView);
        loads(webView, H5Config.getBaseUrl() + "health_report_list.html");

        // The system module answers with an object whose platform is android.
        String answer = pageCalls(webView, "system", "getSystemInfo", "[{\"__jbcb\":\"ok1\"}]");
        assertTrue(answer, answer.contains("__callback(\"ok1\",[{") && answer.contains("\"platform\":\"android\""));
    }

    @Test
    public void aPlainWebPageGetsNoBridge() throws Exception {
        server.addPage("warranty.html", "<html><body>Two years</body></html>");
        String url = server.url() + "/h5/weight_health/warranty.html";
        // CustomWebViewActivity gets an absolute url and loads it as given, with the title taken
        // from the intent.
        Activity screen = Robolectric.buildActivity(CustomWebViewActivity.class,
                CustomWebViewActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), url, "Warranty")).setup().get();
        WebView webView = screen.findViewById(R.id.webview);

        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals("Warranty", ((TitleBar) screen.findViewById(R.id.titleBar)).getTitleTv().getText().toString());
        // No __JsBridge_native interface is registered, so the page has no bridge to call.
        assertNull(shadowOf(webView).getJavascriptInterface("__JsBridge_native"));
    }
}
