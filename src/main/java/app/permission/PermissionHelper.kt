/*
 * Every method forwards unchanged to PermissionUtil, imported here as Permissions, and adds no
 * logic of its own. @JvmStatic lets Java call these on the class without INSTANCE. Several pairs
 * are aliases for the same call, so changing one underlying method changes all of its names.
 */
package app.permission

import android.app.Activity
import android.app.Dialog
import android.content.Context
import com.torravel.foreign.other.widget.dialog.BaseDialog
import com.torravel.foreign.system.permission.PermissionUtil as Permissions
import rx.Observable

/**
 * Permission checks, requests and the dialogs around them.
 */
object PermissionHelper {

    /** The same checks and requests under the name PermissionUtil. */
    @JvmField
    val PermissionUtil: Permissions = Permissions

    /**
     * Same result as hasPermission with one permission.
     */
    @JvmStatic
    fun isGranted(context: Context, permission: String): Boolean = Permissions.hasPermission(context, permission)

    @JvmStatic
    fun hasPermission(context: Context, permission: String): Boolean = Permissions.hasPermission(context, permission)

    @JvmStatic
    fun hasPermission(context: Context, permissions: Array<String>): Boolean = Permissions.hasPermission(context, permissions)

    /**
     * Emits a single Boolean, while requestPermission and requestEach emit PermissionState values.
     */
    @JvmStatic
    fun request(context: Context, vararg permissions: String): Observable<Boolean> = Permissions.request(context, *permissions)

    @JvmStatic
    fun requestPermission(context: Context, activity: Activity, vararg permissions: String): Observable<PermissionState> =
        Permissions.requestPermission(context, activity, *permissions)

    @JvmStatic
    @JvmName("requestPermissionArray")
    fun requestPermission(context: Context, activity: Activity, permissions: Array<String>): Observable<PermissionState> =
        Permissions.requestPermission(context, activity, *permissions)

    /**
     * Identical to requestPermission.
     */
    @JvmStatic
    fun requestEach(context: Context, activity: Activity, vararg permissions: String): Observable<PermissionState> =
        Permissions.requestPermission(context, activity, *permissions)

    @JvmStatic
    fun showMessage(context: Context, message: String?) = Permissions.showMessage(context, message)

    /**
     * Identical to showMessage.
     */
    @JvmStatic
    fun showPermissionTip(context: Context, message: String?) = Permissions.showMessage(context, message)

    @JvmStatic
    fun createLocationDialog(context: Context, listener: BaseDialog.OnButtonClickListener): Dialog =
        Permissions.createLocationDialog(context, listener)

    /**
     * Builds the same location dialog as createLocationDialog.
     */
    @JvmStatic
    fun createDialog(context: Context, listener: BaseDialog.OnButtonClickListener): Dialog =
        Permissions.createLocationDialog(context, listener)

    /** Shows the dialog that asks for location for Bluetooth, and returns it. */
    @JvmStatic
    fun showNeedBleLocationDialog(context: Context, listener: BaseDialog.OnButtonClickListener): Dialog =
        Permissions.createLocationDialog(context, listener).also { it.show() }
}
