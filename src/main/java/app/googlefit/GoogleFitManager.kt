/*
 * Writes body-weight readings into the signed-in user's Google Fit history and runs the sign-in
 * and permission steps needed before that. The host activity calls signIn, forwards its
 * onActivityResult to handleSignInResult, and that method then calls checkFitPermissions, which
 * either asks for weight write access or reports success. Sign-in outcomes reach the app only as
 * local broadcasts carrying ACTION_FIT_SUCCESS or ACTION_FIT_FAILURE. uploadData builds a
 * one-point weight data set and inserts it, and the shared listener objects only log the result.
 */
package app.googlefit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.AsyncTask

import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataSet
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.data.Field
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import app.debug.DebugLog
import app.measure.util.ThirdUploadDataUtils

import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

object GoogleFitManager {
    private val TAG = ThirdUploadDataUtils.tag
    /**
     * Asks only for write access to weight. Both the permission check and the permission request
     * use this object, so adding a data type here changes what the user is asked to grant.
     */
    private val fitnessOptions = FitnessOptions.builder()
        .addDataType(DataType.TYPE_WEIGHT, FitnessOptions.ACCESS_WRITE)
        .build()

    /**
     * handleSignInResult accepts both codes, so the sign-in screen and the consent screen share
     * one result path.
     */
    private const val REQUEST_CODE_SIGN_IN = 101
    private const val REQUEST_CODE_PERMISSIONS = 102

    /**
     * Sent through LocalBroadcastManager, so receivers must register with it in the same process
     * to hear them.
     */
    const val ACTION_FIT_SUCCESS = "google_fit_success"
    const val ACTION_FIT_FAILURE = "google_fit_failure"

    fun isGoogleServiceAvailable(context: Context): Boolean {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) ==  ConnectionResult.SUCCESS
    }

    fun checkFitPermissions(activity: Activity) {
        val account = GoogleSignIn.getAccountForExtension(activity, fitnessOptions)
        if (!GoogleSignIn.hasPermissions(account, fitnessOptions)) {
            // The consent screen returns to the activity's onActivityResult with
            // REQUEST_CODE_PERMISSIONS. Success is broadcast at once only when access was already
            // granted.
            GoogleSignIn.requestPermissions(
                activity,
                REQUEST_CODE_PERMISSIONS,
                account,
                fitnessOptions
            )
        } else {
            sendLocalBroadcast(activity, ACTION_FIT_SUCCESS)
        }
    }

    fun getTag() : String{
        return TAG
    }

    /**
     * Returns false for any result other than SUCCESS. The dialog appears only when the error is
     * user-resolvable and showDialog is true.
     */
    fun checkGooglePlayServices(activity: Activity, showDialog: Boolean): Boolean{
        val availability = GoogleApiAvailability.getInstance()
        val errorCode = availability.isGooglePlayServicesAvailable(activity)
        if(errorCode != ConnectionResult.SUCCESS){
            if(availability.isUserResolvableError(errorCode) && showDialog){
                val errorDialog = availability.getErrorDialog(activity, errorCode, 2404)
                errorDialog.show()
            }
            return false
        }else{
            return true
        }
    }

    /**
     * 登陆
     */
    fun signIn(activity: Activity) {
        // Default sign-in with email requested; handleSignInResult logs the email after success.
        val gso_signin = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .requestEmail()
            .build()

        val mGoogleSignin = GoogleSignIn.getClient(activity, gso_signin)
        val intent = mGoogleSignin.signInIntent
        activity.startActivityForResult(intent, REQUEST_CODE_SIGN_IN)
    }

    fun getLastSignedInAccount(context: Context) : GoogleSignInAccount?{
        return GoogleSignIn.getLastSignedInAccount(context)
    }

    /**
     * Any other request code is ignored, and nothing is broadcast.
     */
    fun handleSignInResult(activity: Activity, requestCode: Int, data: Intent?) {
        DebugLog.logBle(TAG, "GoogleFit handleSignInResult: $requestCode")
        if (requestCode == REQUEST_CODE_SIGN_IN || requestCode == REQUEST_CODE_PERMISSIONS) {
            try {
                // A null result takes the failure branch and sends ACTION_FIT_FAILURE.
                val result = com.google.android.gms.auth.api.Auth.GoogleSignInApi.getSignInResultFromIntent(data)
                if(result != null){
                    if (result.isSuccess) {
                        val signInTask = GoogleSignIn.getSignedInAccountFromIntent(data)
                        // getResult throws ApiException when the sign-in task failed.
                        val account = signInTask.getResult(ApiException::class.java)
                        DebugLog.logBle(TAG, "GoogleFit 登录成功结果：" + account?.email + "----" + account?.id)
                        // Request authorization to write data
                        checkFitPermissions(activity)
                    } else {
                        sendLocalBroadcast(activity, ACTION_FIT_FAILURE)
                        DebugLog.logBle(TAG, "GoogleFit 登录返回的result显示不成功：${result.isSuccess},${result.status},${result.signInAccount}")
                    }
                }else{
                    sendLocalBroadcast(activity, ACTION_FIT_FAILURE)
                    DebugLog.logBle(TAG, "GoogleFit onActivityResult回调的result为null")
                }
            } catch (apiException: ApiException) {
                // This path only logs, so no success or failure broadcast is sent.
                DebugLog.logBle(TAG, "GoogleFit signInResult:failed code=" + apiException.statusCode)
            }
        }
    }

    /**
     * Runs the insert on a background thread and blocks until the task finishes. It polls once a
     * second; an interrupt is printed and polling goes on.
     */
    private class FitnessSyncTask(val activity: Activity,
                                  val account: GoogleSignInAccount,
                                  val weight: Float,
                                  val timeStamp: Long,
    ) : AsyncTask<Void, Void, Void>(){
        override fun doInBackground(vararg params: Void?): Void? {
            val task: Task<Void> = Fitness.getHistoryClient(activity, account).insertData(buildWeightDataSet(activity, weight, timeStamp))
            // Poll once a second until the insert has finished
            while (true){
                if (task.isComplete){
                    break
                }else{
                    try {
                        Thread.sleep(1000)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                    }
                }
            }
            return null
        }

        override fun onPostExecute(aVoid: Void?) {
        }
    }

    /**
     * The point spans the hour ending at timeStamp. For example, a timeStamp of 10:00 gives
     * startTime 10:00 and endTime 09:00, and setTimeInterval(endTime, startTime) makes the
     * interval 09:00 to 10:00.
     */
    private fun buildWeightDataSet(activity: Activity, weight: Float, timeStamp: Long): DataSet {
        val cal = Calendar.getInstance()
        val now = Date(timeStamp)
        cal.time = now
        val startTime = cal.timeInMillis
        cal.add(Calendar.HOUR_OF_DAY, -1)
        val endTime = cal.timeInMillis

        // A raw source owned by this app's package, on the "weight" stream.
        val source = DataSource.Builder()
            .setAppPackageName(activity)
            .setDataType(DataType.TYPE_WEIGHT)
            .setStreamName("weight").setType(DataSource.TYPE_RAW).build()

        val set = DataSet.create(source)

        val point = set.createDataPoint().setTimeInterval(endTime, startTime, TimeUnit.MILLISECONDS)
        // Google Fit stores FIELD_WEIGHT in kilograms, so callers must pass weight in that unit.
        point.getValue(Field.FIELD_WEIGHT).setFloat(weight)

        set.add(point)
        return set
    }

    private fun sendLocalBroadcast(context: Context, action: String) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(Intent(action))
    }

    /**
     * Without a signed-in account, the method starts sign-in and drops this reading. Nothing here
     * retries the upload after sign-in.
     */
    fun uploadData(activity: Activity, weight: Float, timeStamp: Long){
        val account = GoogleSignIn.getLastSignedInAccount(activity)
        if(account == null){
            signIn(activity)
        }else{
            // The insert runs asynchronously, and its outcome is only logged by the listener
            // objects below; no broadcast is sent.
            Fitness.getHistoryClient(activity, account).insertData(buildWeightDataSet(activity, weight, timeStamp))
                .addOnSuccessListener(UploadSuccessListener)
                .addOnFailureListener(UploadFailureListener)
        }
    }

    /**
     * Turns off Fit for this app on the last signed-in account. No listener is attached, so the
     * outcome is not observed, and without an account nothing happens.
     */
    fun disconnect(activity: Activity){
        val account = GoogleSignIn.getLastSignedInAccount(activity)
        if (account != null){
            Fitness.getConfigClient(activity, account).disableFit()
        }
    }

    /**
     * Stateless singletons, so one instance serves every upload.
     */
    private object UploadSuccessListener : OnSuccessListener<Void> {
        override fun onSuccess(aVoid: Void?) {
            DebugLog.logBle(TAG, "数据上传成功")
        }
    }

    private object UploadFailureListener : OnFailureListener {
        override fun onFailure(e: Exception) {
            DebugLog.logBle(TAG, "数据上传失败: $e")
        }
    }
}
