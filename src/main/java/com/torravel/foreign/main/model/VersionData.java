/*
 * Describes an available app update (title, download URL, force and show flags) and runs the
 * update flow. showUpdateDialog uses the flags and a saved NEW_VERSION_KEY flag to decide whether
 * to prompt. Choosing to update calls showDownloadDialog, which shows a progress dialog, downloads
 * the APK and opens the package installer when the download is done. Declining calls
 * markNewVersion, which saves the flag and broadcasts NEW_VERSION_ACTION. needsUpdate applies
 * similar rules without any UI, and only the four public data fields travel through the Parcel.
 */
package com.torravel.foreign.main.model;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.Gravity;

import com.torravel.foreign.main.widget.UpgradeDialog;
import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.torravel.foreign.other.widget.dialog.TextDialog;
import com.dravanex.weight_health.R;

import ext.support.broadcast.LocalBroadcaster;
import app.config3.FitbitApiClient;
import app.config3.download.callback.DownloadCallback;
import com.torravel.foreign.domain.other.file.FileUtils;
import app.system.config.SystemConfigStore;
import com.torravel.foreign.ui.toast.ToastUtil;

import java.io.File;

public class VersionData implements Parcelable {

    public String title;
    public String downloadUrl;
    public boolean forceUpdate;
    public boolean showUpdate;

    public final static String NEW_VERSION_ACTION = "action_new_version";
    public final static String NEW_VERSION_KEY = "key_new_version";
    public final static String VERSION_CODE_KEY = "key_version_code";

    /**
     * Set inside showDownloadDialog and used by its callbacks; neither field is written to the
     * Parcel.
     */
    private FitbitApiClient downloader;
    private UpgradeDialog upgradeDialog;

    public VersionData() {
    }

    void showDownloadDialog(final Context context) {
        UpgradeDialog.Builder textDialogBuilder = new UpgradeDialog.Builder();
        textDialogBuilder.setContent(title).setTitle(downloadUrl).setContext(context)
                .setTextIds(R.string.cancel)
                .setListener(new BaseDialog.DefaultOnClickListener() {
                    @Override
                    public void onFirstButton() {
                        // The cancel button passes this URL to downloader.ignore; the downloader
                        // field is assigned further down in this same method, after show().
                        downloader.ignore(downloadUrl);
                    }
                });
        upgradeDialog = textDialogBuilder.create();
        upgradeDialog.show();
        downloader = FitbitApiClient.init(context, null);
        // The same apkPath string is handed to the installer intent below, so the download target
        // and the installed file always match.
        final String apkPath = ((FileUtils) null).getDownloadDir(context) + "/HealthApp.apk";
        downloader.downloadFile(downloadUrl, apkPath, new DownloadCallback() {
            @Override
            public void onError(Throwable throwable) {
                ((ToastUtil) null).showToast(context, context.getResources().getString(R.string.android_download_file_failed));
                // On failure the user sees a toast and the progress dialog closes; nothing here
                // retries the download.
                upgradeDialog.dismiss();
            }

            @Override
            public void onProgress(long progress, long max, boolean done) {
                // The multiply happens in long before narrowing to int, so large sizes don't
                // overflow: progress 2,500,000 of max 10,000,000 gives 250,000,000 / 10,000,000 =
                // 25.
                int percent = (int) (progress * 100l / max);
                upgradeDialog.setProgress(percent);
                if (done) {
                    // ACTION_VIEW with the package-archive MIME type hands the file to the system
                    // installer; FLAG_ACTIVITY_NEW_TASK is needed because the given context need
                    // not be an Activity.
                    Intent install = new Intent(Intent.ACTION_VIEW);
                    install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    install.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
                    context.startActivity(install);
                }
            }
        });
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.downloadUrl);
        // Each boolean is stored as one byte, 1 for true, and read back as true for any nonzero
        // byte.
        dest.writeByte(this.forceUpdate ? (byte) 1 : (byte) 0);
        dest.writeByte(this.showUpdate ? (byte) 1 : (byte) 0);
    }

    protected VersionData(Parcel in) {
        this.title = in.readString();
        this.downloadUrl = in.readString();
        this.forceUpdate = in.readByte() != 0;
        this.showUpdate = in.readByte() != 0;
    }

    public static final Creator<VersionData> CREATOR = new Creator<VersionData>() {
        @Override
        public VersionData createFromParcel(Parcel source) {
            return new VersionData(source);
        }

        @Override
        public VersionData[] newArray(int size) {
            return new VersionData[size];
        }
    };

    public void markNewVersion(Context context) {
        // Saving NEW_VERSION_KEY as true makes later non-forced checks skip the prompt unless
        // showUpdate is set; the local broadcast then tells in-app listeners.
        SystemConfigStore.saveValue(NEW_VERSION_KEY, true, 0L, 1);
        LocalBroadcaster.getInstance(context).send(new Intent(NEW_VERSION_ACTION));
    }

    public void showUpdateDialog(final Context context) {
        // The dialog appears when showUpdate is set, when no earlier prompt was declined, or when
        // the update is forced. With showUpdate false, the flag already true and forceUpdate
        // false, nothing is shown.
        if (showUpdate || !SystemConfigStore.getBooleanValue(NEW_VERSION_KEY, false, 0L) || forceUpdate) {
            TextDialog.TextDialogBuilder textDialogBuilder = new TextDialog.TextDialogBuilder()
                    .setText(title);
            String[] texts;
            // A forced update offers only the update button, at position 0. Otherwise cancel sits
            // at position 0 and update at position 1.
            if (forceUpdate) {
                texts = new String[]{context.getResources().getString(R.string.android_download_update_immediate)};
            } else {
                texts = new String[]{context.getResources().getString(R.string.cancel)
                        , context.getResources().getString(R.string.android_download_update_immediate)};
            }
            textDialogBuilder
                    .setTextSize(15)
                    .setGravity(Gravity.START)
                    .setTexts(texts)
                    .setListener(new BaseDialog.OnButtonClickListener() {
                        @Override
                        public void onClick(int position) {
                            // A forced dialog has one button, so forceUpdate alone leads to the
                            // download. In the normal dialog, position 1 downloads and position 0
                            // marks the version as seen.
                            if (forceUpdate || position == 1) {
                                showDownloadDialog(context);
                            } else {
                                markNewVersion(context);
                            }
                        }
                    })
                    .setContext(context);
            TextDialog textDialog = textDialogBuilder.create();
            textDialog.show();
        }
    }

    public boolean needsUpdate() {
        // A forced update is always needed. Otherwise the answer is false once the flag is saved
        // or showUpdate is off. Unlike showUpdateDialog, showUpdate true with the flag already
        // saved gives false here.
        if (forceUpdate) {
            return true;
        }
        if (SystemConfigStore.getBooleanValue(NEW_VERSION_KEY, false, 0L) || !showUpdate) {
            return false;
        }
        return true;
    }
}
