/*
 * Connects an Activity to the health data service, checks that the requested permissions are
 * granted, and reports the outcome through a ConnectionCallback. The constructor creates the store
 * and initializes the service, but the store only connects once setResultCallback is called with a
 * non-empty permission set. So setPermissions must come first, and the callback must be set before
 * any connection event arrives. On connect, granted permissions push the local device into the
 * data listener and report true; otherwise false is reported and the permission UI is shown. A
 * cancelled flag, set by disconnect and cleared by setResultCallback, stops automatic reconnects
 * and further permission requests.
 */
package app.health;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;

import app.debug.DebugLog;
import app.measure.util.ThirdUploadDataUtils;
import app.system.config.SystemConfigStore;
import com.torravel.foreign.ui.toast.ToastUtil;

import com.dravanex.weight_health.R;
import com.samsung.android.sdk.healthdata.HealthConnectionErrorResult;
import com.samsung.android.sdk.healthdata.HealthDataService;
import com.samsung.android.sdk.healthdata.HealthDataStore;
import com.samsung.android.sdk.healthdata.HealthDevice;
import com.samsung.android.sdk.healthdata.HealthDeviceManager;
import com.samsung.android.sdk.healthdata.HealthPermissionManager;
import com.samsung.android.sdk.healthdata.HealthResultHolder;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;

public class SHealthConnector {
    public static final String ACTION_RECONNECT = "ACTION_ERROR_RECONNECT";

    public static final String TAG = "SHealth";

    public final static String LOG_TAG = ThirdUploadDataUtils.INSTANCE.getTag();

    public interface ConnectionCallback {
        void onConnectionResult(boolean result);
    }

    protected HealthDataSyncBase dataListener;

    public HealthDataStore healthStore;
    private ConnectionCallback resultCallback;

    private Activity activity;
    private WeakReference<Activity> activityRef;
    private boolean cancelled;

    private Set<HealthPermissionManager.PermissionKey> permissions;

    /**
     * Runs after the user closes the permission UI. If any key in the result map is denied, the
     * explanation dialog is shown instead of a report, so resultCallback hears true only when
     * every key was granted.
     */
    private final HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult> permissionCallback = new HealthResultHolder.ResultListener<HealthPermissionManager.PermissionResult>() {
        @Override
        public void onResult(HealthPermissionManager.PermissionResult result) {
            Map<HealthPermissionManager.PermissionKey, Boolean> resultMap = result.getResultMap();
            if (resultMap.values().contains(Boolean.FALSE)) {
                showPermissionDialog();
            } else {
                resultCallback.onConnectionResult(true);
            }
        }
    };


    public SHealthConnector(Activity activity) {

        // If the activity is null, connect is skipped, no store is created, and healthStore stays
        // null.
        activityRef = new WeakReference<>(activity);
        this.activity = activityRef.get();
        if (this.activity == null) {
            return;
        }
        connect(this.activity);
    }

    private void initHealthStore() {
        healthStore = new HealthDataStore(activity, new HealthDataStore.ConnectionListener() {

            @Override
            public void onConnected() {
                // hasPermissions queries the permission manager on each call, so this log line and
                // the check below make two separate queries.
                DebugLog.logBle(LOG_TAG, TAG, "onConnected" + hasPermissions());
                if (hasPermissions()) {
                    // The local device reaches the data listener only on this path, so a sync
                    // class set afterwards keeps a null device until it looks one up itself.
                    HealthDevice device = (new HealthDeviceManager(healthStore)).getLocalDevice();
                    if (dataListener != null) {
                        dataListener.setDevice(device);
                    }
                    resultCallback.onConnectionResult(true);
                } else {
                    // Reports false first, then opens the permission UI unless disconnect was
                    // called; a later grant reaches resultCallback through permissionCallback.
                    resultCallback.onConnectionResult(false);
                    if (!cancelled) {
                        requestPermissions();
                    }
                }
            }

            @Override
            public void onDisconnected() {
                DebugLog.logBle(LOG_TAG, TAG, "onDisconnected()");
                resultCallback.onConnectionResult(false);
                // Reconnects after every disconnect while the activity is alive. disconnect sets
                // cancelled before stopping the service, so a deliberate disconnect does not loop
                // back here into a reconnect.
                if (!activity.isFinishing()) {
                    if (!cancelled) {
                        Log.d(TAG, "onDisconnected:重连");
                        healthStore.connectService();
                    }
                }
            }

            @Override
            public void onConnectionFailed(HealthConnectionErrorResult error) {
                DebugLog.logBle(LOG_TAG, "SHealth" + "error:" + error.getErrorCode());
                // The dialog is built before false is reported; showConnectionError returns early
                // when the activity is finishing.
                showConnectionError(error);
                resultCallback.onConnectionResult(false);
            }
        });
    }

    private boolean hasPermissions() {
        HealthPermissionManager pmsManager = new HealthPermissionManager(healthStore);
        boolean hasPermission = false;
        try {
            // Any exception is logged and leaves hasPermission false, so a failed check counts as
            // denied.
            Map<HealthPermissionManager.PermissionKey, Boolean> result = pmsManager.isPermissionAcquired(permissions);
            hasPermission = !result.values().contains(Boolean.FALSE);
            //Permission check result is true only when all permissions are allowed.
        } catch (Exception e) {
            DebugLog.logBle(LOG_TAG, TAG, "Permission request fails.", e);
        }

        return hasPermission;
    }

    private void showPermissionDialog() {
        // Returns without reporting anything when the activity is finishing, so resultCallback
        // gets no result for that denial.
        if (activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(R.string.notice)
                .setMessage(R.string.msg_perm_acquired)
                .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Asks again, which can cycle through permissionCallback and this dialog
                        // until the user grants every key or cancels.
                        requestPermissions();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // disconnect sets cancelled, so the onDisconnected that follows does not
                        // reconnect.
                        disconnect();
                    }
                }).show();
    }


    public void requestPermissions() {
        HealthPermissionManager pmsManager = new HealthPermissionManager(healthStore);
        // The result arrives later in permissionCallback. If starting the request fails, a toast
        // is shown and the stored sHealth_switch setting is turned off.
        try {
            //Show user permission UI for allowing user to change options
            pmsManager.requestPermissions(permissions, activity).setResultListener(permissionCallback);
        } catch (Exception e) {
            ToastUtil.showToast(activity, activity.getString(R.string.connect_shealth_error));
            SystemConfigStore.instance.saveValue("sHealth_switch", false, 0L, 0);
            DebugLog.logBle(LOG_TAG, TAG, "Permission setting fails.", e);
        }
    }

    private void connect(Activity activity) {
        HealthDataService healthDataService = new HealthDataService();
        // The store is created before the service is initialized; an initialize failure is only
        // printed, and the store object still exists.
        initHealthStore();
        try {
            healthDataService.initialize(activity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void setResultCallback(ConnectionCallback callback) {
        this.resultCallback = callback;
        // Clearing cancelled lets a connector that was disconnected connect and reconnect again.
        cancelled = false;
        // Without a non-empty permission set, no connection is started and the callback is never
        // called.
        if (permissions != null && permissions.size() > 0) {
            healthStore.connectService();
        }
    }

    public void disconnect() {
        cancelled = true;
        if (healthStore != null)
            healthStore.disconnectService();
    }

    public void setDataListener(HealthDataSyncBase listener) {
        dataListener = listener;
    }

    public void setPermissions(Set<HealthPermissionManager.PermissionKey> permissions) {
        this.permissions = permissions;
    }

    private void showConnectionError(final HealthConnectionErrorResult error) {
        if (activity.isFinishing()) {
            return;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(activity);

        // With a resolution, each listed error code picks its own message and any other code gets
        // a generic request message; without one, a single not-available message is used.
        if (error.hasResolution()) {
            switch (error.getErrorCode()) {
                case 6:
                    alert.setMessage(R.string.msg_req_enable);
                    break;

                case 4:
                    alert.setMessage(R.string.msg_req_upgrade);
                    break;

                case 2:
                    alert.setMessage(R.string.msg_req_install);
                    break;

                case 9:
                    alert.setMessage(R.string.msg_req_agree);
                    break;

                default:
                    alert.setMessage(R.string.msg_req_available);
                    break;
            }
        } else {
            alert.setMessage(R.string.msg_conn_not_available);
        }

        alert.setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                // Only resolvable errors call resolve; if it fails, the exception is logged and
                // printed and nothing is reported.
                if (error.hasResolution()) {
                    try {
                        error.resolve(activity);
                    } catch (Exception e) {
                        DebugLog.logBle("SHealth", e.getLocalizedMessage());
                        e.printStackTrace();
                    }
                } else {
                    ToastUtil.showToast(activity, activity.getString(R.string.connect_shealth_error));
                }
            }
        });

        // Only a resolvable error turns off sHealth_switch and offers Cancel; a non-resolvable one
        // keeps the setting and shows only OK.
        if (error.hasResolution()) {
            SystemConfigStore.instance.saveValue("sHealth_switch", false, 0L, 0);
            alert.setNegativeButton(R.string.cancel, null);
        }
        alert.show();
    }


}
