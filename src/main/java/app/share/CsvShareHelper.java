/*
 * Opens the system share chooser for a CSV file, which other apps receive as a content URI from
 * the app's FileProvider. shareFile and shareFileWithParams both end in shareFileWithText with a
 * null text, so EXTRA_TEXT is added only for an explicit non-empty text.
 */
package app.share;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.content.FileProvider;

import com.dravanex.weight_health.R;

import java.io.File;

/**
 * 简介：包含CSV文件分享的帮助类
 */
public class CsvShareHelper {

    public static void shareFileWithParams(Context context, String filePath,
                                           int weight, long time_stamp) {
        shareFileWithText(context, filePath, weight, time_stamp, null);
    }

    public static void shareFileWithText(Context context, String filePath,
                                         int weight, long time_stamp, String text) {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        File file = new File(filePath);
        shareIntent.setType("text/csv");
        // The authority is the package name plus .fileprovider, so the file must lie under a path
        // that provider is configured to serve, or getUriForFile throws.
        shareIntent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, context.getResources().getString(R.string.measure_data));
        shareIntent.putExtra(Intent.EXTRA_TITLE, context.getResources().getString(com.dravanex.jsbridge.R.string.app_name));
        if (!TextUtils.isEmpty(text)) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, text);
        }
        // NEW_TASK lets the chooser start from a context that is not an Activity; the receiving app
        // may read the file.
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // The chooser title is the app name, the same string used for EXTRA_TITLE.
        context.startActivity(Intent.createChooser(shareIntent, context.getResources().getString(com.dravanex.jsbridge.R.string.app_name)));
    }

    public static void shareFile(Context context, String filePath) {
        shareFileWithParams(context, filePath, 0, 0);
    }
}
