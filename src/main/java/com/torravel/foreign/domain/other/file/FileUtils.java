/*
 * Resolves folders under the app's own storage, using app-specific external storage when it is
 * available and internal storage when it is not. Each folder is created before its path is
 * returned. writeFile appends UTF-8 text and creates missing parent folders first.
 */
package com.torravel.foreign.domain.other.file;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

/**
 * The app's own folders (paths end with "/", so a file name can follow) and appending text to
 * a file.
 */
public class FileUtils {

    /** The app's files folder. */
    public static String getAppDir(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is unavailable, and the internal
        // files folder is used in that case.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Returns the same path as getAppDir, as do the two methods below.
     */
    public static String getDirectory(Context context) {
        return getAppDir(context);
    }

    public static String getFilesDirectory(Context context) {
        return getAppDir(context);
    }

    public static String getFileDirPath(Context context) {
        return getAppDir(context);
    }

    /** The app's downloads folder, without a trailing "/". */
    public static String getDownloadDir(Context context) {
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            // Falls back to a download folder inside internal storage.
            dir = new File(context.getFilesDir(), "download");
        }
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    /** Appends text to the file, making it if it is not there. */
    public static boolean writeFile(String path, String text) {
        File file = new File(path);
        File parent = file.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        // Opens in append mode, so earlier content is kept. An IOException while opening, writing
        // or closing returns false, but a null path or null text throws instead.
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(text);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Also appends, despite the name.
     */
    public static boolean writeText(String path, String text) {
        return writeFile(path, text);
    }
}
