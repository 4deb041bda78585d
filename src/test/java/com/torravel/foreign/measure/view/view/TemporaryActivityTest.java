/*
 * Drives the guest weighing screen under Robolectric by posting local broadcasts and moving the
 * main looper's clock forward, then checks the tips text and whether the activity is finishing.
 * Before each test a current user is stored if none exists yet. Every broadcast sent through
 * send() is followed by LocalBroadcasts.deliver before anything is asserted.
 */
package com.torravel.foreign.measure.view.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.main.core.domain.user.repository.UserRepository;

import com.dravanex.weight_health.R;
import com.torravel.foreign.domain.user.User;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.devices.LocalBroadcasts;

/**
 * The guest weighing screen: it asks to step on, shows the scale connecting, closes when the
 * weighing is done, and gives up after 30 s without the scale.
 */
@RunWith(RobolectricTestRunner.class)
public class TemporaryActivityTest {

    @Before
    public void signIn() {
        // Only the server id and the two type fields are set. The user is inserted only when
        // findCurrentUser returns null, so a user stored by an earlier test is kept rather than
        // inserted again.
        User user = new User();
        user.setServerId(1L);
        user.setUserType(0);
        user.setAccountType(0);
        UserRepository users = new UserRepository();
        if (users.findCurrentUser() == null) {
            users.insertUser(user);
        }
    }

    @Test
    public void theGuestScreenFollowsTheScaleUntilTheWeighingEnds() {
        // setup() takes the activity through create, start and resume, so the first tips text is
        // already on screen when it is read.
        TemporaryActivity screen = Robolectric.buildActivity(TemporaryActivity.class).setup().get();
        TextView tips = screen.findViewById(R.id.tipsTv);
        assertEquals(screen.getString(R.string.device_weightup_title), tips.getText().toString());

        send(screen, "broadcast_temporary_use_connecting");
        assertEquals(screen.getString(R.string.measurefragment_connecting), tips.getText().toString());
        // The clock is moved 31 s after the connecting broadcast, one second past the 30 s limit.
        // The screen must still be open, so once the scale is connecting the give-up does not
        // fire.
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        assertFalse(screen.isFinishing());

        send(screen, "broadcast_measure_finish");
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutTheScaleTheGuestScreenGivesUpAfterThirtySeconds() {
        TemporaryActivity screen = Robolectric.buildActivity(TemporaryActivity.class).setup().get();
        // The over-time listener is registered before the clock moves, so the broadcast the screen
        // sends at the limit lands in received.
        LocalBroadcasts overTime = LocalBroadcasts.listen(screen, "broadcast_temporary_use_over_time");

        // Idling 29 s and then 1 s pins the limit to exactly 30 s: the screen is still open at 29
        // s and finishing at 30 s.
        ShadowLooper.idleMainLooper(29, TimeUnit.SECONDS);
        assertFalse(screen.isFinishing());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // deliver runs before the count is read, as in send(), and exactly one over-time broadcast
        // must have arrived.
        LocalBroadcasts.deliver();
        assertTrue(screen.isFinishing());
        assertEquals(1, overTime.received.size());
    }

    /**
     * Sends through the screen's own LocalBroadcastManager and delivers straight away, so the
     * caller can assert on the screen on the next line.
     */
    private static void send(TemporaryActivity screen, String action) {
        LocalBroadcastManager.getInstance(screen).sendBroadcast(new Intent(action));
        LocalBroadcasts.deliver();
    }
}
