/*
 * Forwards notifications posted on the phone to the wristband. For each notification it first
 * checks the global reminder switch in SpHelper and then finds the first row of APPS that matches
 * the posting package. If that row's own switch is on, it sends a WristMsg with the notification's
 * title and text through BraceletUtil. Row 0 stands for whichever app is currently the default SMS
 * app, which is looked up on every notification.
 */
package com.torravel.foreign.wrist.service;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Telephony;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.dravanex.wrist.model.WristMsg;

import app.system.sp.SpHelper;
import app.wrist.constants.WristBandConstants;
import wrist.util.BraceletUtil;

/**
 * Listens to the phone's notifications for the wristband's reminders. The system binds it once
 * the user allowed notification access; start() asks for it to run.
 * 智能提醒总开关和该应用的开关都打开时，把通知的标题和内容作为消息（2006）发给手环；消息类型为应用在下表中的序号。
 */
public class InterceptService extends NotificationListenerService {

    /**
     * Each row is {package, SpHelper key of its switch}. The row index is the type sent to the
     * wristband, so reordering or inserting rows changes the type of every later app. Row 0's
     * package column is never compared; the default SMS package is used instead.
     */
    static final String[][] APPS = {
            {"", WristBandConstants.REMINDER_SMS},
            {"com.facebook.katana", WristBandConstants.REMINDER_FACEBOOK},
            {"com.tencent.mm", WristBandConstants.REMINDER_WECHAT},
            {"com.tencent.mobileqq", WristBandConstants.REMINDER_QQ},
            {"com.twitter.android", WristBandConstants.REMINDER_TWITTER},
            {"com.whatsapp", WristBandConstants.REMINDER_WHATS_APP},
            {"com.linkedin.android", WristBandConstants.REMINDER_LINKED_IN},
            {"com.instagram.android", WristBandConstants.REMINDER_INSTAGRAM},
            {"com.facebook.orca", WristBandConstants.REMINDER_FACEBOOK_MESSENGER},
            {"jp.naver.line.android", WristBandConstants.REMINDER_LINE},
            {"com.skype.raider", WristBandConstants.REMINDER_SKYPE},
            {"com.Slack", WristBandConstants.REMINDER_SLACK},
            {"com.google.android.gm", WristBandConstants.REMINDER_GMAIL},
            {"com.yahoo.mobile.client.android.mail", WristBandConstants.REMINDER_YAHOO},
    };

    public static void start(Context context) {
        context.startService(new Intent(context, InterceptService.class));
    }

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        SpHelper sp = SpHelper.getInstance();
        if (!sp.getBoolean("key_intelligent_reminder", false)) {
            return;
        }
        String pkg = sbn.getPackageName();
        // Can be null when no default SMS app is set; pkg.equals(null) is then false, so row 0
        // matches nothing.
        String smsPkg = Telephony.Sms.getDefaultSmsPackage(this);
        // Rows are tried in order and the first match ends the search, so if the default SMS app
        // is also listed further down, it is reported as type 0.
        for (int type = 0; type < APPS.length; type++) {
            boolean match = type == 0 ? pkg.equals(smsPkg) : pkg.equals(APPS[type][0]);
            if (match) {
                if (sp.getBoolean(APPS[type][1], false)) {
                    Bundle extras = sbn.getNotification().extras;
                    WristMsg msg = new WristMsg();
                    msg.setType(type);
                    // getCharSequence returns the "" fallback both for a missing key and for a
                    // null value, and String.valueOf turns any CharSequence, styled or not, into
                    // plain text.
                    msg.setTitle(String.valueOf(extras.getCharSequence(Notification.EXTRA_TITLE, "")));
                    msg.setContent(String.valueOf(extras.getCharSequence(Notification.EXTRA_TEXT, "")));
                    BraceletUtil.sendCommand(this, 2006, msg);
                }
                // Returns after the first matching row even when its switch is off, so a disabled
                // app is never tried against later rows.
                return;
            }
        }
    }
}
