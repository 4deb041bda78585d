/*
 * Calls the JsBridge modules as an H5 page would. A WebView gets a QNJsbridge with MeasureModule
 * and UserModule, each call is played into the JavaScript interface the bridge registered, and the
 * answer is read from the last script the WebView evaluated. One user with server id 7 is inserted
 * before each test and removed after it, with CurUser cleared.
 */
package com.torravel.foreign.h5.module;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.http.SslError;
import android.os.Looper;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.apkfuns.jsbridge.module.JsModule;
import com.dravanex.jsbridge.ProgressCallback;
import com.dravanex.jsbridge.QNJsbridge;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import com.torravel.foreign.user.model.CurUser;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Date;

import app.main.core.domain.user.repository.UserRepository;
import app.measure.store.MeasureDataRepository;

/**
 * The H5 pages' measurement and user calls: the page's call reaches its module and the answer
 * reaches the page's callback.
 */
@RunWith(RobolectricTestRunner.class)
public class H5ModulesTest {

    private WebView webView;

    /**
     * Every load event is ignored, because the bridge needs a ProgressCallback but these tests
     * read only the evaluated script.
     */
    private final ProgressCallback progress = new ProgressCallback() {
        public void onStartLoad() { }
        public void onProgress(int p) { }
        public void onPageFinished() { }
        public void onReceivedError(WebView view) { }
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) { }
        public void onTitle(String title) { }
    };

    @Before
    public void loadPage() {
        Context context = RuntimeEnvironment.getApplication();
        User user = new User();
        user.setServerId(7L);
        user.setGender(1);
        user.setAvatar("avatar.png");
        new UserRepository().insertUser(user);

        webView = new WebView(context);
        new QNJsbridge(webView, progress, new JsModule[]{new MeasureModule(context), new UserModule()});
        // Robolectric's WebView loads nothing, so the client the bridge installed is told directly
        // that the page started and finished.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://127.0.0.1/report.html", null);
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "http://127.0.0.1/report.html");
    }

    @After
    public void removeUser() {
        new UserRepository().deleteUser(7L);
        CurUser.INSTANCE.clear();
    }

    private String pageCalls(String method, String args) throws Exception {
        // The native side is the object registered under __JsBridge_native. Its call takes the
        // module name (__static__ for top-level calls), the method and a JSON array of arguments.
        Object nativeSide = shadowOf(webView).getJavascriptInterface("__JsBridge_native");
        Method call = nativeSide.getClass().getMethod("call", String.class, String.class, String.class);
        call.setAccessible(true);
        call.invoke(nativeSide, "__static__", method, args);
        // The main looper is idled so that any answer posted back has been evaluated before the
        // last script is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    @Test
    public void theReportPageGetsASavedMeasurementAndItsUser() throws Exception {
        MeasuredDataModel measured = new MeasuredDataModel();
        measured.setUserId(7L);
        measured.setScaleName("Scale");
        measured.setInternalModel("0001");
        measured.setGender(1);
        measured.setHeight(175);
        measured.setBirthday(new Date(0L));
        long time = System.currentTimeMillis();
        measured.setTimeStamp(time);
        measured.setWeight(70.5f);
        measured.setBmi(23f);
        measured.setBodyfat(24f);
        MeasureDataRepository.INSTANCE.saveMeasuredData(RuntimeEnvironment.getApplication(), measured);

        // The arguments are the request object followed by the success and failure callback ids,
        // each written as {__jbcb: id}. A success answer appears as __callback with the first id.
        String detail = pageCalls("getMeasureDetail",
                "[{\"user_id\":\"7\",\"timestamp\":" + time + ",\"only_valid\":0,\"order\":0},{\"__jbcb\":\"ok1\"},{\"__jbcb\":\"no1\"}]");
        assertTrue(detail, detail.contains("__callback(\"ok1\""));
        assertTrue(detail, detail.contains("70.5"));
        assertTrue(detail, detail.contains(String.valueOf(time)));

        String user = pageCalls("getUserInfo", "[{\"user_id\":\"7\"},{\"__jbcb\":\"ok2\"},{\"__jbcb\":\"no2\"}]");
        assertTrue(user, user.contains("__callback(\"ok2\""));
        // Gender 1 is reported as male, together with the stored avatar.
        assertTrue(user, user.contains("male") && user.contains("avatar.png"));
    }

    @Test
    public void aCallWithoutItsIdsIsRejectedWithItsCode() throws Exception {
        // An empty user_id, and feedback ids of 0, are answered with code 1003 instead of data.
        String user = pageCalls("getUserInfo", "[{\"user_id\":\"\"},{\"__jbcb\":\"ok3\"},{\"__jbcb\":\"no3\"}]");
        assertTrue(user, user.contains("{\"code\":1003}"));

        String feedback = pageCalls("getFeedBackContent",
                "[{\"feedback_id\":\"0\",\"id\":\"0\"},{\"__jbcb\":\"ok4\"},{\"__jbcb\":\"no4\"}]");
        assertTrue(feedback, feedback.contains("{\"code\":1003}"));
    }
}
