package com.torravel.foreign.wrist.service;

import android.content.Context;
import android.content.Intent;
import android.service.notification.NotificationListenerService;

/**
 * Listens to the phone's notifications for the wristband's reminders. The system binds it once
 * the user allowed notification access; start() asks for it to run.
 */
public class InterceptService extends NotificationListenerService {

    public static void start(Context context) {
        context.startService(new Intent(context, InterceptService.class));
    }
}
