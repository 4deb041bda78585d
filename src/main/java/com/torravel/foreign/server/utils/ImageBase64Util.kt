/*
 * Converts between Bitmaps and base64 strings and rotates, resizes and saves images as JPEG. It
 * also manages scratch files in an "AndServer" folder under the app cache directory.
 * base64ToBitmap lazily builds one shared LruCache of decoded bitmaps, keyed by the exact input
 * string, so repeated decodes of the same payload return the same Bitmap.
 */
package com.torravel.foreign.server.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Environment
import android.util.Base64
import android.util.LruCache
import com.torravel.foreign.base.BaseApplication
import java.io.BufferedOutputStream
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.SoftReference

object ImageBase64Util {
    fun bitmapToBase64(bitmap: Bitmap): String {
        var result = ""
        var baos: ByteArrayOutputStream? = null
        try {
            baos = ByteArrayOutputStream()
            // JPEG at quality 100 drops any alpha channel. Base64.DEFAULT wraps the output with
            // line breaks, and an IOException leaves the result as the empty string.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos)
            baos.flush()
            baos.close()
            val bitmapBytes = baos.toByteArray()
            result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT)
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                if (baos != null) {
                    baos.flush()
                    baos.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return result
    }

    //判断外部存储是否可写
    fun storageAvailable(): Boolean {
        val state = Environment.getExternalStorageState()
        return if (Environment.MEDIA_MOUNTED == state) {
            val path = Environment.getExternalStorageDirectory().absolutePath
            val file = File(path)
            val isCouldWrite = file.canWrite() //判读文件夹写的权限
            isCouldWrite
        } else {
            false
        }
    }

    /**
     * Creates the folder and an empty file when they are missing, and leaves an existing file
     * untouched. An IOException from createNewFile propagates to the caller.
     */
    fun getImageFilePath(typeFileName: String): String {
        val fileDir = getLocalH5FileDir()
        if (!fileDir.exists()) fileDir.mkdirs()
        val filePic = File(fileDir, typeFileName)
        if (!filePic.exists()) {
            filePic.createNewFile()
        }
        return filePic.absolutePath
    }

    /**
     * A missing file is silently ignored, and the result of delete is not checked.
     */
    fun deleteFile(path: String) {
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
    }

    private var cacheSize = 0
    private var memoryCache: LruCache<String?, Bitmap?>? = null

    /**
     * 将base64转换成Bitmap对象
     */
    fun base64ToBitmap(base64Data: String): Bitmap? {
        if (cacheSize == 0) {
            // Budget in KB equal to an eighth of the max heap. For example, a 256 MB heap gives
            // 262144 / 8 = 32768 KB.
            cacheSize = (Runtime.getRuntime().maxMemory() / 1024 / 8).toInt()
        }
        if (memoryCache == null) {
            memoryCache = object : LruCache<String?, Bitmap?>(cacheSize) {
                override fun sizeOf(key: String?, value: Bitmap?): Int {
                    // Reports size in KB so it matches the unit of cacheSize.
                    return value!!.byteCount / 1024
                }
            }
        }
        var ins: InputStream? = null
        var bitmap: Bitmap? = null
        try {
            // Because finally also runs on this early return, a cache hit still reaches System.gc.
            bitmap = memoryCache?.get(base64Data)
            if (bitmap != null) {
                return bitmap
            }
            val base64 = base64Data.split(",").toTypedArray()
            // A data URI such as "data:image/png;base64,AAAA" splits into two parts and keeps the
            // payload. Input with no comma, or with more than one, keeps the first part.
            val imgData = if (base64.size == 2) base64[1] else base64[0]
            val decode = Base64.decode(imgData, Base64.DEFAULT)
            ins = ByteArrayInputStream(decode)
            val softReference = SoftReference(BitmapFactory.decodeStream(ins))
            bitmap = softReference.get()
            softReference.clear()
            // An undecodable payload gives a null bitmap, which LruCache.put rejects with an
            // exception. The catch swallows it, so null is returned and nothing is cached.
            memoryCache?.put(base64Data, bitmap)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            try {
                ins?.close()
                System.gc()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return bitmap
    }

    fun adjustPhotoRotation(bm: Bitmap, orientationDegree: Int): Bitmap? {
        val m = Matrix()
        // Rotates about the image centre. createBitmap sizes the output to the rotated bounds, so
        // 90 degrees turns 400x300 into 300x400.
        m.setRotate(
            orientationDegree.toFloat(), bm.width
                    .toFloat() / 2, bm.height.toFloat() / 2
        )
        return try {
            val bm_1 = Bitmap.createBitmap(bm, 0, 0, bm.width, bm.height, m, true)
            bm_1
        } catch (ex: OutOfMemoryError) {
            // Running out of memory yields null instead of crashing.
            null
        }
    }

    fun resizeImage(bitmap: Bitmap, width: Int, height: Int): Bitmap {
        val bmpWidth = bitmap.width
        val bmpHeight = bitmap.height
        // 计算缩放比例
        val scaleWidth = width.toFloat() / bmpWidth
        val scaleHeight = height.toFloat() / bmpHeight
        // 取得想要缩放的matrix参数
        val matrix = Matrix()
        // The axes scale independently, so the aspect ratio is not kept. For example, 800x600 to
        // 400x400 uses factors 0.5 and about 0.667.
        matrix.postScale(scaleWidth, scaleHeight)
        // 得到新的图片
        return Bitmap.createBitmap(bitmap, 0, 0, bmpWidth, bmpHeight, matrix, true)
    }

    fun saveImage(path: String, bitmap: Bitmap) {
        try {
            // Overwrites any file at path. Failures are only printed, never reported to the
            // caller.
            val bos = BufferedOutputStream(FileOutputStream(path))
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            bos.flush()
            bos.close()
        } catch (e: FileNotFoundException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    /**
     * Only builds the path. getImageFilePath is what creates the folder.
     */
    fun getLocalH5FileDir(): File {
        val cacheDir = BaseApplication.getInstance().cacheDir
        return File(cacheDir, "AndServer")
    }
}
