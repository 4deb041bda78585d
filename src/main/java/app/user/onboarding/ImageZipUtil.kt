/*
 * Compresses one image with the Luban library into the external cache directory, then passes a
 * path to the caller's function: the compressed file's path on success, or the original path on
 * error.
 */
package app.user.onboarding

import android.content.Context
import android.util.Log
import java.io.File

object ImageZipUtil {
    private val TAG = "ImageZipUtil"

    /**
     * 只接受非空路径
     */
    private object NonEmptyPathFilter : top.zibin.luban.CompressionPredicate {

        override fun apply(path: String): Boolean {
            return path.isNotEmpty()
        }

    }

    /**
     * 压缩图片
     *
     * @param ctx    上下文
     * @param path   图片路径
     * @param method 压缩之后调用，失败时传入原路径
     */
    fun zipImage(ctx: Context, path: String, method: (path: String) -> Unit) {
        var file = ""
        // Files at or below 40 KB are left uncompressed; if there is no external cache directory,
        // null is passed as the target.
        top.zibin.luban.Luban.with(ctx).load(File(path))
            .ignoreBy(40)
            //保存的路径
            .setTargetDir(ctx.externalCacheDir?.absolutePath)
            .filter(NonEmptyPathFilter).setCompressListener(object : top.zibin.luban.OnCompressListener {
                override fun onStart() {}
                override fun onSuccess(ff: File) {
                    file = ff.absolutePath
                    Log.e(TAG, "压缩图片成功 file---------$file")
                    method(file)
                }

                override fun onError(e: Throwable?) {
                    Log.e(TAG, "压缩图片出错$e")
                    // Falling back to the input path means method is called in both outcomes.
                    method(path)
                }
            }).launch()
    }
}
