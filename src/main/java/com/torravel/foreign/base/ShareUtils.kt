/*
 * Two helpers for sharing: share hands a file or a text to the system chooser, and createBitmap
 * renders a scroll view's content to a PNG file whose path can then be passed to share with
 * TYPE_IMAGE.
 */
package com.torravel.foreign.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.widget.ScrollView
import androidx.core.content.FileProvider
import com.dravanex.weight_health.R
import com.torravel.foreign.ui.toast.ToastUtil
import java.io.File
import java.io.FileOutputStream

/**
 * Sharing a report: the system share sheet for a file, and saving a long screen as one picture.
 */
object ShareUtils {

    const val TYPE_TEXT = 1
    const val TYPE_IMAGE = 2

    /**
     * Offers the file (TYPE_IMAGE) or the text (TYPE_TEXT) to the apps that can take it.
     */
    @JvmStatic
    fun share(context: Context, content: String, type: Int) {
        val intent = Intent(Intent.ACTION_SEND)
        if (type == TYPE_IMAGE) {
            // The authority must match a FileProvider declared for this package, and the file must
            // lie in a path that provider exposes, or getUriForFile throws; any type other than
            // TYPE_IMAGE takes the text branch.
            val uri = FileProvider.getUriForFile(context, context.packageName + ".fileprovider", File(content))
            intent.type = "image/*"
            intent.putExtra(Intent.EXTRA_STREAM, uri)
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        } else {
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, content)
        }
        val chooser = Intent.createChooser(intent, context.getString(R.string.share))
        // Starting a screen from a context that is not an Activity requires NEW_TASK.
        if (context !is Activity) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(chooser)
    }

    /**
     * Draws the whole content of the scroll view, also the part out of sight, and saves it as a PNG
     * in the pictures folder. Returns the file, or null when it could not be written.
     */
    @JvmStatic
    fun createBitmap(activity: Activity, scrollView: ScrollView): File? {
        var height = 0
        // Summing the children's heights gives the content height: a 3000 px child in a 1200 px
        // view gives a 3000 px picture, and at 4 bytes per pixel a 1080 by 3000 bitmap needs about
        // 13 MB.
        for (i in 0 until scrollView.childCount) {
            height += scrollView.getChildAt(i).height
        }
        // Bitmap.createBitmap throws for a zero size, which a view has before layout.
        if (scrollView.width <= 0 || height <= 0) {
            ToastUtil.show(activity, R.string.file_generate_fail)
            return null
        }
        val bitmap = Bitmap.createBitmap(scrollView.width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // White goes down first, so transparent areas of the views come out white in the PNG.
        canvas.drawColor(Color.WHITE)
        scrollView.draw(canvas)
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        val file = File(dir, "share_" + System.currentTimeMillis() + ".png")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            ToastUtil.show(activity, activity.getString(R.string.save_success))
            file
        } catch (e: Exception) {
            ToastUtil.show(activity, R.string.file_generate_fail)
            null
        }
    }
}
