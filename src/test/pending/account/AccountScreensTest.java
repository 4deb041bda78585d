package com.torravel.foreign.user.view.activity;

import static app.user.onboarding.AccountJobsTest.await;
import static app.user.onboarding.AccountJobsTest.register;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.dravanex.weight_health.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.config3.FitbitApiClient;
import app.system.config.SystemConfigStore;
import com.torravel.foreign.main.view.activity.SyncMeasureGuideActivity;
import standin.cloud.CloudServer;

/**
 * The account jobs from the screens the app opens: log in, and reset a forgotten password by code.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

    @Before
    public void setUp() {
        CloudServer.shared();
        FitbitApiClient.init(RuntimeEnvironment.getApplication(), null);
        SystemConfigStore.INSTANCE.getStringValue("session_key", "", 0L);
    }

    @Test
    public void loggingInOpensTheSyncGuide() throws Exception {
        String email = register("secret1");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.loginEmailAddressEt)).setText(email);
        ((EditText) login.findViewById(R.id.loginPasswordEt)).setText("secret1");
        login.findViewById(R.id.loginBtn).performClick();

        await(login::isFinishing);
        Intent next = shadowOf(login).getNextStartedActivity();
        assertEquals(SyncMeasureGuideActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(SystemConfigStore.INSTANCE.getStringValue("session_key", "", 0L).isEmpty());
    }

    @Test
    public void aForgottenPasswordIsResetFromTheScreens() throws Exception {
        String email = register("oldpass1");
        ForgetPwdActivity forget = Robolectric.buildActivity(ForgetPwdActivity.class,
                ForgetPwdActivity.newIntent(RuntimeEnvironment.getApplication(), email)).setup().get();
        forget.findViewById(R.id.getCodeBtn).performClick();
        await(() -> CloudServer.shared().lastCode(email) != null);
        ((EditText) forget.findViewById(R.id.authCodeEt)).setText(CloudServer.shared().lastCode(email));
        await(() -> forget.findViewById(R.id.forgetPwdConfirmBtn).isEnabled());
        forget.findViewById(R.id.forgetPwdConfirmBtn).performClick();

        Intent change = shadowOf(forget).getNextStartedActivity();
        ChangePwdActivity changePwd = Robolectric.buildActivity(ChangePwdActivity.class, change).setup().get();
        ((EditText) changePwd.findViewById(R.id.newPwdEt)).setText("newpass1");
        ((EditText) changePwd.findViewById(R.id.sureNewPwdEt)).setText("newpass1");
        changePwd.findViewById(R.id.forgetPwdConfirmBtn).performClick();

        await(() -> {
            Intent next = shadowOf(changePwd).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }
}
