/*
 * Listens for phone state broadcasts and, when a call starts ringing and the incoming-call
 * reminder preference is on, posts the caller's number to the app's shared Handler after a stored
 * delay.
 */
package com.torravel.foreign.wrist.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dravanex.wrist.model.WristCallPhone;

import app.debug.DebugLog;
import app.system.sp.SpHelper;
import app.util.state.RuntimeState;

/**
 * 来电广播
 */

public class PhoneStateReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        DebugLog.logDebug("PhoneStateReceiver", "PhoneStateReceiver");
        if (intent == null) {
            return;
        }
        String intentAction = intent.getAction();
        DebugLog.logDebug("PhoneStateReceiver", "intentAction:" + intentAction);
        if (intentAction.equals("android.intent.action.PHONE_STATE")) {
            String phoneNum = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
            // A missing or empty number becomes an empty string, so WristCallPhone never receives
            // null from here.
            if(TextUtils.isEmpty(phoneNum)){
                phoneNum="";
            }
            String state = intent.getStringExtra(TelephonyManager.EXTRA_STATE);
            // Only the ringing state is handled; offhook and idle broadcasts pass through with no
            // effect.
            if (TelephonyManager.EXTRA_STATE_RINGING.equals(state)) {   //响铃
                // Defaults to false, so nothing is posted until the preference has been stored as
                // true.
                boolean callInStatus = SpHelper.getInstance().getBoolean("key_call_phone_status", false);
                if (callInStatus) {
                    //智能来电提醒
                    int spaceTime = SpHelper.getInstance().getInt("key_call_phone_space_item", 3);
                    WristCallPhone wristCallPhone = new WristCallPhone();
                    wristCallPhone.setPhoneNumber(phoneNum);
                    Message message = new Message();
                    message.what = 2003;
                    message.obj = wristCallPhone;
                    Handler handler = RuntimeState.instance.getHandler();
                    if (handler != null) {
                        // sendMessageDelayed reads spaceTime as milliseconds, so the default 3
                        // delays delivery by 3 ms; when RuntimeState has no handler the message is
                        // dropped.
                        handler.sendMessageDelayed(message, spaceTime);
                    }
                }
            }
        }
    }
}
