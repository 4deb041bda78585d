/*
 * Draws every row of a RecyclerView's adapter into one tall PNG. The PNG is then either saved to
 * the public pictures directory, with a toast telling the outcome, or saved to the app's cache
 * directory and handed to ShareUtils as an image. Both entry points go through writeImage. It
 * returns null when the list has no size yet or the write throws, and the callers turn that null
 * into the failure message.
 */
package com.torravel.foreign.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Environment
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dravanex.weight_health.R
import com.torravel.foreign.ui.toast.ToastUtil
import java.io.File
import java.io.FileOutputStream

/**
 * A list drawn as one picture: saved to the pictures folder or offered to other apps.
 */
object ViewImageUtils {

    /** The height of all the list's rows together. */
    @JvmStatic
    fun getRecyclerViewHeight(recyclerView: RecyclerView): Int = recyclerView.computeVerticalScrollRange()

    /**
     * Returns the written file, or null after the failure toast; a toast is shown in both cases.
     */
    @JvmStatic
    fun saveViewImage(context: Context, recyclerView: RecyclerView): File? {
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        val file = writeImage(recyclerView, dir)
        ToastUtil.show(context, if (file != null) context.getString(R.string.save_success) else context.getString(R.string.file_generate_fail))
        return file
    }

    @JvmStatic
    fun shareViewImage(context: Context, recyclerView: RecyclerView) {
        // The cache directory is used because the picture only needs to live long enough for the
        // share.
        val file = writeImage(recyclerView, context.cacheDir)
        if (file == null) {
            ToastUtil.show(context, R.string.file_generate_fail)
            return
        }
        ShareUtils.share(context, file.absolutePath, ShareUtils.TYPE_IMAGE)
    }

    /**
     * The list must already be laid out: with no width or height, nothing is drawn and null is
     * returned before the adapter is touched.
     */
    private fun writeImage(view: RecyclerView, dir: File): File? {
        if (view.width <= 0 || view.height <= 0) {
            return null
        }
        // Each row is bound and laid out on its own, so rows out of sight are in the picture too.
        @Suppress("UNCHECKED_CAST")
        val adapter = view.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        // Each row is created fresh, never taken from the list's own holders. It is measured at
        // the list's exact width with an unbounded height, so every row takes its natural height.
        val rows = (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(view, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            holder.itemView.apply {
                measure(View.MeasureSpec.makeMeasureSpec(view.width, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
                layout(0, 0, measuredWidth, measuredHeight)
            }
        }
        // The bitmap is never shorter than the list on screen. For example, three 200 px rows in a
        // 1000 px list give a 1000 px picture with white below the rows.
        val bitmap = Bitmap.createBitmap(view.width, maxOf(view.height, rows.sumOf { it.height }), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Without this fill, uncovered and transparent areas would stay transparent in the PNG.
        canvas.drawColor(Color.WHITE)
        rows.forEach {
            it.draw(canvas)
            // Each translate moves the canvas origin down by the row just drawn, so the rows stack
            // in adapter order.
            canvas.translate(0f, it.height.toFloat())
        }
        dir.mkdirs()
        // The current time in milliseconds keeps repeated saves in the same folder from
        // overwriting each other.
        val file = File(dir, "compare_" + System.currentTimeMillis() + ".png")
        return try {
            // PNG is lossless, so the quality value has no effect; use closes the stream even when
            // compress throws.
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            file
        } catch (e: Exception) {
            null
        }
    }
}
