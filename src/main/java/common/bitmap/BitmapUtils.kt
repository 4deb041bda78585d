package common.bitmap

import android.content.Context
import android.graphics.Bitmap
import com.torravel.foreign.other.image.ImageUtils

/**
 * Bitmaps of the app's art in a chosen colour.
 */
object BitmapUtils {

    /** The drawable resId with every pixel that shows in color. */
    @JvmStatic
    fun createBitmap(context: Context, color: Int, resId: Int): Bitmap =
        ImageUtils.replaceColorPix(context, resId, color)
}
