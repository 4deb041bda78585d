/*
 * Gives other tests a scale connection without waiting for the job scheduler. Both connect and
 * runEnqueued feed intents straight into a freshly created ScaleBleService's onHandleWork. The
 * EnqueuedWork shadow records every intent enqueued for that service in a static list, which
 * runEnqueued drains and forgetEnqueued clears. stop ends the ScaleBleConnection instance.
 */
package com.dravanex.scale.measure.ble;

import android.app.job.JobInfo;
import android.app.job.JobWorkItem;
import android.content.Context;
import android.content.Intent;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleUser;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowJobScheduler;

import java.util.ArrayList;
import java.util.List;

/**
 * For tests outside this package: runs the scale service's connect work at once and stops the
 * connection afterwards.
 */
public final class ScaleConnections {
    private ScaleConnections() {
    }

    public static void connect(BleScale scale, BleUser user) {
        Intent intent = new Intent("ACTION_QN_SCALE_BLE_START_CONNECT");
        intent.putExtra("com.dravanex.scale.constant.EXTRA_SCALE", scale);
        intent.putExtra("com.dravanex.scale.constant.EXTRA_USER", user);
        run(intent);
    }

    /**
     * Runs the work the app enqueued for the scale service, as the job scheduler would (the test
     * config needs the {@link EnqueuedWork} shadow); the requests run.
     */
    public static List<Intent> runEnqueued() {
        // Copying the list and clearing it before running means that anything enqueued while this
        // work runs waits for the next call, instead of changing the list during the iteration.
        List<Intent> work = new ArrayList<>(EnqueuedWork.WORK);
        EnqueuedWork.WORK.clear();
        work.forEach(ScaleConnections::run);
        return work;
    }

    /** Forgets the work enqueued before (the screens of an earlier test). */
    public static void forgetEnqueued() {
        EnqueuedWork.WORK.clear();
    }

    /**
     * Every intent gets a newly created service instance.
     */
    private static void run(Intent intent) {
        Robolectric.buildService(ScaleBleService.class).create().get().onHandleWork(intent);
    }

    public static void stop(Context context) {
        ScaleBleConnection.getInstance(context).stop();
    }

    /** The job scheduler, keeping the work enqueued for the scale service. */
    @Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
    public static class EnqueuedWork extends ShadowJobScheduler.ShadowJobSchedulerImpl {
        /**
         * Static, so the recorded work outlives each shadow instance and carries over between
         * tests until it is cleared.
         */
        static final List<Intent> WORK = new ArrayList<>();

        @Implementation(minSdk = 26)
        @Override
        public int enqueue(JobInfo job, JobWorkItem work) {
            // Only work for the scale service is recorded. The job is still passed on to the
            // superclass, and its result is returned unchanged.
            if (ScaleBleService.class.getName().equals(job.getService().getClassName())) {
                WORK.add(work.getIntent());
            }
            return super.enqueue(job, work);
        }
    }
}
