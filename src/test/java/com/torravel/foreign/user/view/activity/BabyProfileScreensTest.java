package com.torravel.foreign.user.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import com.dravanex.weight_health.R;
import com.torravel.foreign.domain.user.User;
import com.torravel.foreign.user.model.CurUser;
import com.torravel.foreign.user.model.UserModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.main.core.domain.user.repository.UserRepository;

/**
 * A baby's profile screens: the notice before a baby's first weighing.
 */
@RunWith(RobolectricTestRunner.class)
public class BabyProfileScreensTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        new UserRepository().deleteAllUsers();
        CurUser.INSTANCE.clear();
    }

    @Test
    public void theNoticeLeadsToTheWeighingOnceAgreed() {
        guest();
        UserModel baby = new UserModel();
        baby.serverId = 6501L;
        baby.weighingMode = 0;
        BabyAddExplainActivity notice = Robolectric.buildActivity(BabyAddExplainActivity.class,
                BabyAddExplainActivity.Companion.createIntent(app, baby)).setup().get();
        View confirm = notice.findViewById(R.id.confirmBtn);
        assertFalse(confirm.isClickable());

        notice.findViewById(R.id.agreedLLy).performClick();
        assertTrue(confirm.isClickable());
        confirm.performClick();

        // weighing in the parent's arms: the two-reading weighing
        Intent next = shadowOf(notice).getNextStartedActivity();
        assertEquals(BabyMeasureActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(6501L, next.getLongExtra(BabyMeasureActivity.EXTRA_BABY_ID, 0));
        assertTrue(notice.isFinishing());

        // a baby weighed on its own
        baby.weighingMode = 1;
        notice = Robolectric.buildActivity(BabyAddExplainActivity.class,
                BabyAddExplainActivity.Companion.createIntent(app, baby)).setup().get();
        notice.findViewById(R.id.agreedLLy).performClick();
        notice.findViewById(R.id.confirmBtn).performClick();
        assertEquals(BabyOneselfMeasureActivity.class.getName(),
                shadowOf(notice).getNextStartedActivity().getComponent().getClassName());
    }

    /** A parent on this phone only. */
    private static void guest() {
        User parent = new User();
        parent.setServerId(6500L);
        parent.setNickName("Ann");
        parent.setAvatar("");
        parent.setUserType(0);
        parent.setAccountType(1);
        new UserRepository().insertUser(parent);
    }
}
