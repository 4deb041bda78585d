/*
 * Checks and requests Android runtime permissions and builds the dialogs shown around them. Every
 * check overload ends in the single-permission hasPermission, which compares ContextCompat's
 * answer with PERMISSION_GRANTED. Every request overload ends in request, which skips the prompt
 * when nothing is missing and otherwise asks RxPermissions. requestPermission adds a
 * per-permission state on top of request, and the with builders defer a request until
 * PermissionRequest.request is called. The many names with the same behaviour only forward.
 */
package com.torravel.foreign.system.permission

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.permission.PermissionState
import com.dravanex.weight_health.R
import com.tbruyelle.rxpermissions.RxPermissions
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.other.widget.dialog.TextDialog
import rx.Observable

/**
 * Runtime permissions: checks through the system, requests through RxPermissions.
 */
object PermissionUtil {

    @JvmField
    val instance: PermissionUtil = this

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** True when every one of the permissions is granted. */
    @JvmStatic
    fun hasPermission(context: Context, permissions: Array<String>): Boolean =
        permissions.all { hasPermission(context, it) }

    /**
     * requireContext throws when the fragment is not attached to a context.
     */
    @JvmStatic
    fun hasPermission(fragment: Fragment, permission: String): Boolean =
        hasPermission(fragment.requireContext(), permission)

    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean = hasPermission(context, permission)

    @JvmStatic
    fun isPermissionGranted(context: Context, permission: String): Boolean = hasPermission(context, permission)

    @JvmStatic
    fun check(context: Context, permission: String): Boolean = hasPermission(context, permission)

    @JvmStatic
    fun checkPermission(context: Context, permission: String): Boolean = hasPermission(context, permission)

    /** Asks for all the permissions at once; true when all are granted. */
    @JvmStatic
    fun request(context: Context, vararg permissions: String): Observable<Boolean> {
        // An empty or fully granted list emits a single true with no prompt; otherwise one Boolean
        // for the whole set comes from RxPermissions.
        if (permissions.isEmpty() || permissions.all { hasPermission(context, it) }) {
            return Observable.just(true)
        }
        return RxPermissions.getInstance(context).request(*permissions)
    }

    @JvmStatic
    fun requestPermissions(context: Context, vararg permissions: String): Observable<Boolean> =
        request(context, *permissions)

    /**
     * Asks for each permission in turn and reports its state; needRationale tells whether the
     * activity should explain a refused permission.
     */
    @JvmStatic
    fun requestPermission(context: Context, activity: Activity, vararg permissions: String): Observable<PermissionState> =
        Observable.from(permissions).concatMap { permission ->
            request(context, permission).map { granted ->
                PermissionState(permission, "", granted,
                    !granted && activity.shouldShowRequestPermissionRationale(permission))
            }
        }

    /**
     * The JVM name keeps this overload apart from the vararg one, whose JVM signature also takes a
     * String array. Like that form, it asks one permission after another through concatMap, so
     * each prompt waits for the previous answer. An already granted permission gives needRationale
     * false.
     */
    @JvmStatic
    @JvmName("requestPermissionArray")
    fun requestPermission(context: Context, activity: Activity, permissions: Array<String>): Observable<PermissionState> =
        requestPermission(context, activity, *permissions)

    @JvmStatic
    fun rxPermission(context: Context, activity: Activity, vararg permissions: String): Observable<PermissionState> =
        requestPermission(context, activity, *permissions)

    @JvmStatic
    fun requestEach(context: Context, activity: Activity, vararg permissions: String): Observable<PermissionState> =
        requestPermission(context, activity, *permissions)

    /** A request for the permissions, made when request() is called. */
    @JvmStatic
    fun with(fragment: Fragment, vararg permissions: String): PermissionRequest =
        PermissionRequest(fragment.requireContext(), arrayOf(*permissions))

    /**
     * Takes the context as given; the fragment form reads requireContext, which throws when the
     * fragment is detached.
     */
    @JvmStatic
    fun with(context: Context, vararg permissions: String): PermissionRequest =
        PermissionRequest(context, arrayOf(*permissions))

    class PermissionRequest(private val context: Context, private val permissions: Array<String>) {
        // Resolves to PermissionUtil.request with the stored array, so grants are checked when
        // request is called, not when the object was built.
        fun request(): Observable<Boolean> = request(context, *permissions)
    }

    /**
     * Tells that location is needed for Bluetooth; the listener gets the index of the button
     * (0 cancel, 1 authorize).
     */
    @JvmStatic
    fun createLocationDialog(context: Context, listener: BaseDialog.OnButtonClickListener): Dialog =
        TextDialog.TextDialogBuilder()
            .setTextResId(R.string.android_permission_request_location_before)
            .setTexts(context.getString(R.string.position_permission_cancel),
                context.getString(R.string.position_permission_authorize))
            .setListener(listener)
            .setContext(context)
            .create()

    /**
     * This and createPermissionDialog both return the same location dialog built by
     * createLocationDialog.
     */
    @JvmStatic
    fun createFailDialog(context: Context, listener: BaseDialog.OnButtonClickListener): Dialog =
        createLocationDialog(context, listener)

    @JvmStatic
    fun createPermissionDialog(context: Context, listener: BaseDialog.OnButtonClickListener): Dialog =
        createLocationDialog(context, listener)

    /** Shows a message about a permission with one button. */
    @JvmStatic
    fun showMessage(context: Context, message: String?) {
        // The dialog is built and shown at once; a null message shows an empty text, and no
        // listener is set for its single button.
        TextDialog.TextDialogBuilder()
            .setText(message ?: "")
            .setTexts(context.getString(R.string.sure))
            .setContext(context)
            .create()
            .show()
    }
}
