/*
 * Keeps one daily weigh reminder per int id as a one-shot RTC_WAKEUP alarm and re-arms it each
 * time it fires. schedule builds a PendingIntent keyed by the id that carries the id and the
 * trigger time as extras, and hands it to AlarmManager. When it fires, AlarmReceiver posts the
 * notification and reads both extras back to schedule the same id one day later. The shared
 * singleton holds only the application context, so any caller can schedule or cancel without
 * keeping an Activity alive.
 */
package com.torravel.foreign.other.widget.alarmreceiver;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.dravanex.weight_health.R;

import app.shared.core.widget.notification.channel.NotificationHelper;

/**
 * The weigh reminders: one daily alarm per reminder id. When an alarm fires, AlarmReceiver shows
 * the reminder notification and sets the same alarm for the next day.
 */
public class AlarmScheduler {

    private static final String ACTION_WEIGH_REMIND = "action_weigh_remind";
    private static final String KEY_ALARM_ID = "alarm_id";
    private static final String KEY_TRIGGER_AT = "trigger_at";
    /**
     * 86,400,000 ms, added to the stored trigger time each time a reminder fires.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Created lazily under the class lock in getInstance, so every caller and the receiver share
     * the same instance.
     */
    private static AlarmScheduler instance;

    private final Context context;

    private AlarmScheduler(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AlarmScheduler getInstance(Context context) {
        if (instance == null) {
            instance = new AlarmScheduler(context);
        }
        return instance;
    }

    /**
     * The id is the request code, so each id has its own PendingIntent. FLAG_UPDATE_CURRENT
     * overwrites the extras of an existing one, so calling schedule again for an id replaces its
     * alarm instead of adding a second.
     */
    private PendingIntent pendingIntent(int id, long triggerAtMillis) {
        Intent intent = new Intent(context, AlarmReceiver.class).setAction(ACTION_WEIGH_REMIND)
                .putExtra(KEY_ALARM_ID, id).putExtra(KEY_TRIGGER_AT, triggerAtMillis);
        return PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /**
     * Sets reminder id to go off at triggerAtMillis, replacing its earlier time.
     */
    public void schedule(int id, long triggerAtMillis) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // set() is the inexact alarm type, so the system may deliver it somewhat later than
        // triggerAtMillis.
        alarmManager.set(AlarmManager.RTC_WAKEUP, triggerAtMillis, pendingIntent(id, triggerAtMillis));
    }

    public void cancel(int id) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // PendingIntent matching ignores extras and compares request code, action and component,
        // so a trigger time of 0 still finds and cancels the alarm set for this id.
        alarmManager.cancel(pendingIntent(id, 0));
    }

    /**
     * Shows the weigh reminder and sets the alarm again for the same time tomorrow.
     */
    public static class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String appName = context.getString(R.string.app_name);
            new NotificationHelper(context).show(appName, appName, context.getString(R.string.SystemViewController_remind));
            int id = intent.getIntExtra(KEY_ALARM_ID, 0);
            // The next alarm is based on the planned time, not the delivery time. An alarm planned
            // for 08:00 but delivered at 08:03 is next set for 08:00 the following day. If the
            // extra is missing, the current time is used instead.
            long triggerAt = intent.getLongExtra(KEY_TRIGGER_AT, System.currentTimeMillis());
            AlarmScheduler.getInstance(context).schedule(id, triggerAt + DAY_MILLIS);
        }
    }
}
