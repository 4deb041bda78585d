/*
 * Wraps RxPermissions to check and request Android runtime permissions, optionally showing an
 * explanation dialog before the system prompt and a warning dialog after a denial.
 * showPermissionDialog, which doBlePermission uses for location, either answers at once, shows an
 * explanation whose button leads to doRequestPermission, or calls doRequestPermission directly.
 * grantedMap is shared state holding per-permission timestamps that suppress repeat requests
 * within ten seconds. ACCESS_COARSE_LOCATION counts as granted only when ACCESS_FINE_LOCATION is
 * granted too, and the two are requested together.
 */
package app.permission

import android.Manifest.permission.ACCESS_COARSE_LOCATION
import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import app.util.StringUtils
import app.debug.DebugLog
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.base.DefaultSubscriber
import com.torravel.foreign.other.widget.dialog.BaseDialog.OnButtonClickListener
import com.torravel.foreign.other.widget.dialog.TextDialog
import com.dravanex.weight_health.R
import com.tbruyelle.rxpermissions.RxPermissions
import rx.android.schedulers.AndroidSchedulers

object AndroidPermissionCenter {
    // 权限 -> 最近一次申请或提示的时间
    private val grantedMap = HashMap<String, Long>()

    /**
     * Built on first use from the application instance, so every call here shares one
     * RxPermissions object.
     */
    private val rxPermissionsLazy by lazy {
        RxPermissions.getInstance(
            BaseApplication.getInstance()
        )
    }

    /**
     * 重置授权标志
     */
    @JvmStatic
    fun resetGranted() {
        grantedMap.clear()
    }

    /**
     * Returns the field itself, so changes made by a caller affect the throttle.
     */
    fun getGrantedMap(): HashMap<String, Long> {
        return grantedMap
    }

    @JvmStatic
    fun isGranted(permission: String): Boolean {
        // Checks only the given permission; unlike showPermissionDialog, it does not pair coarse
        // with fine location.
        return getRxPermissions().isGranted(permission)
    }

    /**
     * 申请权限
     *
     * @param permission 权限名称
     * @param explain    权限说明，同意之前的说明
     * @param warn       权限说明，拒绝后的说明
     * @param callback   回调
     */
    @JvmStatic
    fun showPermissionDialog(
        permission: String,
        context: Context? = null,
        explain: String? = null,
        warn: String? = null,
        callback: (Boolean) -> Unit
    ): Boolean {
        // Returns true with callback(true) at once if already granted, false with no callback if
        // throttled, and true otherwise, where the callback fires only after a request finishes.
        var isCallBack = getRxPermissions().isGranted(permission)
        if (permission == ACCESS_COARSE_LOCATION) {
            isCallBack = (getRxPermissions().isGranted(ACCESS_COARSE_LOCATION)
                    && getRxPermissions().isGranted(ACCESS_FINE_LOCATION))
        }

        if (isCallBack) {
            callback.invoke(true)
            return true
        }

        if (isRequestJustNow(permission)) {
            return false
        }

        // The explanation's button makes the request.
        val requestAfterExplaining = object : OnButtonClickListener {
            override fun onClick(i: Int) {
                // Zero instead of the current time makes isRequestJustNow see a gap of roughly the
                // whole epoch in milliseconds, far above 10000, so the stamp written when the
                // dialog opened does not block doRequestPermission.
                grantedMap[permission] = 0L
                doRequestPermission(permission, context, warn, callback)
            }
        }

        // 先提示一次 然后再请求
        if (context is Activity && context.shouldShowRequestPermissionRationale(permission)) {
            if (explain != null) {
                // Stamping now means a second call within ten seconds, while this dialog is up,
                // returns false instead of showing another dialog.
                grantedMap[permission] = System.currentTimeMillis()
                TextDialog.TextDialogBuilder()
                    .setText(explain)
                    .setTexts(context.resources.getString(R.string.sure))
                    .setCancelable(false)
                    .setContext(context)
                    .setListener(requestAfterExplaining)
                    .create()
                    .show()
                return true
            } else {
                doRequestPermission(permission, context, warn, callback)
                return true
            }
        } else {
            if (explain != null && context != null) {
                // No rationale is due on a first request either, so here too the explanation is
                // followed by the request.
                grantedMap[permission] = System.currentTimeMillis()
                TextDialog.TextDialogBuilder()
                    .setText(explain)
                    .setTexts(context.resources.getString(R.string.sure))
                    .setContext(context)
                    .setCancelable(false)
                    .setListener(requestAfterExplaining)
                    .create()
                    .show()
            } else {
                doRequestPermission(permission, context, warn, callback)
            }
        }
        return true
    }

    // 10 秒内已申请过则视为刚刚申请
    @JvmStatic
    private fun isRequestJustNow(permission: String): Boolean {
        val time = grantedMap[permission]

        if (time == null) {
            return false
        } else {
            val time2 = System.currentTimeMillis()

            DebugLog.logBle("上一次时间:" + time + " 现在:" + time2 + " 差值:" + (time2 - time))

            // Example: stored 1000, now 9500 gives 8500, under 10000, so the request counts as
            // recent; abs also treats a stamp slightly in the future as recent.
            return Math.abs(System.currentTimeMillis() - time) < 10000
        }
    }

    /**
     * 权限申请
     *
     * @param context 上下文
     * @param forceCall 强制回调
     * @param callback 回调
     */
    @JvmStatic
    fun doBlePermission(
        context: Context,
        forceCall: Boolean = false,
        callback: (Boolean) -> Unit
    ) {
        DebugLog.logBle("尝试申请定位权限")
        // The first text is shown before the request, the second after a denial; the callback is
        // passed straight through.
        val result = showPermissionDialog(
            ACCESS_COARSE_LOCATION,
            context,
            context.resources.getString(R.string.android_permission_request_location_before),
            StringUtils.getString(
                context, R.string.android_permission_request_location_after,
                com.dravanex.jsbridge.R.string.app_name
            )
        ) { isGranted: Boolean -> callback(isGranted) }

        // With forceCall, a throttled call still reports false instead of leaving the caller
        // without a callback.
        if (forceCall) {
            // result is false only when the call was throttled.
            if (!result) {
                callback(false)
            }
        }
    }

    @JvmStatic
    fun needEnableLocation(context: Context): Boolean {
        // Below Android 6.0 it reports that location need not be enabled.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false
        }
        val str = Settings.Secure.getString(
            context.contentResolver,
            Settings.Secure.LOCATION_PROVIDERS_ALLOWED
        )
        // An empty or missing provider list means no location provider is allowed, so the user
        // must turn location on.
        if (str == null || str.isEmpty()) {
            return true
        }
        return false
    }

    @JvmStatic
    fun showLocationSetting(context: Context): Dialog {
        val dialog: Dialog = TextDialog.TextDialogBuilder()
            .setTextResId(R.string.android_ask_open_location_setting)
            .setTexts(context.resources.getString(R.string.sure))
            .setListener(object : OnButtonClickListener {
                override fun onClick(i: Int) {
                    // Only button index 1 opens the system location settings; other indices do
                    // nothing here.
                    if (i == 1) {
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        context.startActivity(intent)
                    }
                }
            })
            .setContext(context)
            .create()
        // The context must be an Activity or the cast throws; the dialog is returned even when it
        // is not shown because the Activity is finishing.
        if (!(context as Activity).isFinishing) {
            dialog.show()
        }
        return dialog
    }

    @JvmStatic
    fun doRequestPermission(
        permission: String,
        context: Context? = null,
        warn: String? = null,
        callback: (Boolean) -> Unit
    ) {
        // Repeats the granted and throttle checks so that direct callers get the same behaviour as
        // callers of showPermissionDialog.
        var isGranted = getRxPermissions().isGranted(permission)
        if (permission == ACCESS_COARSE_LOCATION) {
            isGranted = (getRxPermissions().isGranted(ACCESS_COARSE_LOCATION)
                    && getRxPermissions().isGranted(ACCESS_FINE_LOCATION))
        }

        if (isGranted) {
            callback.invoke(true)
            return
        }

        // A throttled call returns without invoking the callback.
        if (isRequestJustNow(permission)) {
            DebugLog.logBle("刚才 已经申请过权限了")
            return
        }

        // Stamped before subscribing so a second call during the system prompt is throttled.
        grantedMap[permission] = System.currentTimeMillis()

        var sub = getRxPermissions().request(permission)

        // For coarse location the subscribed observable asks for coarse and fine together, and
        // onNext receives their combined result.
        if (permission == ACCESS_COARSE_LOCATION) {
            sub = getRxPermissions().request(permission, ACCESS_FINE_LOCATION)
        }

        sub.observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultSubscriber<Boolean?>() {
                override fun onNext(t: Boolean?) {
                    if (t!!) {
                        callback.invoke(true)
                    } else {
                        if (permission == ACCESS_COARSE_LOCATION || permission == ACCESS_FINE_LOCATION) {
                            DebugLog.logBle("申请蓝牙定位权限失败")
                        }
                        // The callback runs before the warning dialog, which appears only when
                        // both warn and context were given.
                        callback.invoke(false)

                        if (warn != null) {
                            if (context != null) {
                                showPermissionWarnDialog(context, warn)
                            }
                        }
                    }
                }
            })
    }

    @JvmStatic
    fun showPermissionWarnDialog(context: Context, warn: String) {
        TextDialog.TextDialogBuilder()
            .setText(warn)
            .setTexts(context.resources.getString(R.string.sure))
            .setCancelable(false)
            .setContext(context)
            .setListener(object : OnButtonClickListener {
                override fun onClick(i: Int) {
                    // Any button opens this app's details page in system settings, addressed by a
                    // package: URI, where the user can grant the permission by hand.
                    val packageURI = Uri.parse("package:" + context.packageName)
                    val intent = Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        packageURI
                    )
                    context.startActivity(intent)
                }
            })
            .create()
            .show()
    }

    /**
     * 直接申请粗略和精确定位权限
     */
    @JvmStatic
    fun requestLocationPermission(callback: (Boolean) -> Unit) {
        // Skips the granted check, the ten-second throttle, grantedMap and every dialog, and asks
        // for both location permissions at once.
        getRxPermissions().request(
            ACCESS_COARSE_LOCATION,
            ACCESS_FINE_LOCATION
        )
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : DefaultSubscriber<Boolean?>() {
                override fun onNext(t: Boolean?) {
                    if (t!!) {
                        callback.invoke(true)
                    } else {
                        callback.invoke(false)
                    }
                }
            })
    }

    fun getRxPermissions(): RxPermissions {
        return rxPermissionsLazy
    }

    // 无操作监听器
    private object NoOpClickListener : OnButtonClickListener {
        override fun onClick(i: Int) {
        }
    }
}
