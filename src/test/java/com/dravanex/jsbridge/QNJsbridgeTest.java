/*
 * Exercises QNJsbridge on a Robolectric WebView. setUp attaches the bridge with a UI, a storage
 * and a baby module, then plays a page start and finish through the WebView client. Each test acts
 * as the page's script: it calls the native interface object the bridge registered, idles the main
 * looper so the module and its callback run, and reads the last JavaScript evaluated on the
 * WebView, which carries the callback to the page. Calls from the progress and screen listeners
 * are recorded as strings in events.
 */
package com.dravanex.jsbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.apkfuns.jsbridge.module.JBArray;
import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JsModule;
import com.dravanex.jsbridge.listener.UIModuleListener;
import com.dravanex.jsbridge.model.MenuBean;
import com.dravanex.jsbridge.module.UIModule;
import com.torravel.foreign.h5.module.BabyModule;
import com.torravel.foreign.h5.module.StorageModule;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * A page's JavaScript calls the app through the bridge: the call reaches its module, and the
 * module's answer reaches the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class QNJsbridgeTest {

    private WebView webView;
    /**
     * Listener calls in the order they happen; the tests compare the list either as one string or
     * by membership.
     */
    private final List<String> events = new ArrayList<>();

    private final ProgressCallback progress = new ProgressCallback() {
        public void onStartLoad() { events.add("start"); }
        public void onProgress(int p) { }
        public void onPageFinished() { events.add("finished"); }
        public void onReceivedError(WebView view) { events.add("error"); }
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) { }
        public void onTitle(String title) { events.add("title " + title); }
    };

    private final UIModuleListener screen = new UIModuleListener() {
        public void onShowLoading() { events.add("loading"); }
        public void onHideLoading() { }
        public void setNavigationTitle(String title, String color) { events.add("title bar " + title + color); }
        public void setLeftMenu(MenuBean menuObj) { }
        // Invoking index 1 stands in for the user picking a menu item, which must reach the page's
        // callback with the value 1.
        public void setRightMenu(MenuBean menuObj) { menuObj.invokeIndex(1); }
        public void setStatusBarDarkFont(boolean isDark) { }
        public void setNavigationBarImmersion(int transparent) { }
        public void onPickImage(UIModule uiModule, String bucket, JBCallback resolve, JBCallback reject) { }
        public void onPreviewImage(JBArray imageList, int index) { }
        public int resolveIcon(String icon) { return 0; }
    };

    @Before
    public void loadPage() {
        Context context = RuntimeEnvironment.getApplication();
        webView = new WebView(context);
        // The bridge is not kept in a field. The tests reach it only through the JavaScript
        // interface it registered on the WebView.
        new QNJsbridge(webView, progress, new JsModule[]{new UIModule(screen), new StorageModule(context), new BabyModule()});
        // Page start and finish are driven by hand through the WebView client the bridge
        // installed, which produces the start and finished events.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://127.0.0.1/page.html", null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://127.0.0.1/page.html");
    }

    /** What the page's script does: JsBridge.<module>.<method>(args), functions passed as callbacks. */
    public static String pageCalls(WebView webView, String module, String method, String args) throws Exception {
        // Looks up the native object by its interface name and invokes its call(module, method,
        // args) method through reflection, with setAccessible. args is a JSON array in which an
        // object of the form {"__jbcb": id} stands for a page function. Idling the main looper
        // lets the module answer before the last evaluated script is read.
        Object nativeSide = shadowOf(webView).getJavascriptInterface("__JsBridge_native");
        Method call = nativeSide.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(nativeSide, module, method, args);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void aStoredValueComesBackToThePageCallback() throws Exception {
        assertEquals("[start, finished]", events.toString());
        assertTrue(webView.getSettings().getJavaScriptEnabled());

        // setItem is given no callback. The stored value must come back to getItem's callback cb7
        // as a one-element array.
        pageCalls(webView, "storage", "setItem", "[\"unit\",\"kg\"]");
        String answer = pageCalls(webView, "storage", "getItem", "[\"unit\",{\"__jbcb\":\"cb7\"}]");
        assertTrue(answer, answer.contains("__callback(\"cb7\",[\"kg\"])"));
    }

    @Test
    public void theScreenAnswersUiCallsAndMenusCallThePageBack() throws Exception {
        pageCalls(webView, "ui", "setNavigationTitle", "[{\"title\":\"Report\",\"color\":\"#000000\"}]");
        assertTrue(events.contains("title bar Report#000000"));

        String answer = pageCalls(webView, "ui", "setRightMenu", "[{\"title\":\"More\",\"menus\":[{\"title\":\"a\",\"icon\":\"share\"}],\"callback\":{\"__jbcb\":\"cb9\"}}]");
        assertTrue(answer, answer.contains("__callback(\"cb9\",[1])"));
    }

    @Test
    public void aModuleWithNothingToAnswerRejectsWithItsCode() throws Exception {
        // With nothing to answer, the reject callback no1 is expected to receive an object with
        // code 1003, not the resolve callback ok1.
        String answer = pageCalls(webView, "__static__", "getBabyInfo", "[{\"__jbcb\":\"ok1\"},{\"__jbcb\":\"no1\"}]");
        assertTrue(answer, answer.contains("__callback(\"no1\",[{\"code\":1003}])"));
    }
}
