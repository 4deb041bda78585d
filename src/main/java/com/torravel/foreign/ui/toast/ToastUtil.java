/*
 * Shows short toasts through one static Toast. Each call cancels the toast kept from the previous
 * call and builds a new one, so rapid messages replace each other instead of queueing. Every
 * overload ends in show(Context, CharSequence).
 */
package com.torravel.foreign.ui.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts for the whole app; a new message replaces the one still showing.
 */
public class ToastUtil {

    private static Toast toast;

    public static void show(Context context, CharSequence msg) {
        // A null context, or a null or empty message, shows nothing and leaves the current toast
        // as it is.
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // Uses the application context, so the toast does not keep the calling activity's context.
        toast = Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        // A resource that resolves to empty text is dropped by the emptiness check in the other
        // overload.
        show(context, context.getString(resId));
    }

    public static void showToast(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showToast(Context context, int resId) {
        show(context, resId);
    }

    public static void showToastText(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showToastMessage(Context context, CharSequence msg) {
        show(context, msg);
    }

    public static void showWarning(Context context, CharSequence msg) {
        show(context, msg);
    }
}
