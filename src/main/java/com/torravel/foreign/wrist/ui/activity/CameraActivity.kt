/*
 * Camera screen opened from the wristband settings. The camera opens only when three conditions
 * hold: permission is granted, the preview surface exists and no camera is already open. Both the
 * permission result and surfaceCreated try to open it, so whichever arrives last succeeds.
 * Releasing the camera resets the torch flag, and switching lenses means release, flip the id,
 * then open again. Each picture is written to MediaStore, shown as a small thumbnail and
 * remembered for viewing.
 */
package com.torravel.foreign.wrist.ui.activity

import android.Manifest
import android.content.ContentValues
import android.content.Intent
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.net.Uri
import android.provider.MediaStore
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import com.dravanex.weight_health.R
import com.torravel.foreign.base.activity.BaseActivity
import com.torravel.foreign.system.permission.PermissionUtil

/**
 * 手环拍照时的相机：预览、闪光灯、前后摄像头切换，拍下的照片存入相册，点缩略图查看最近一张。
 * 视图由 CameraActivity_ViewBinding 绑定。
 */
class CameraActivity : BaseActivity(), SurfaceHolder.Callback {

    /**
     * lateinit: reading one of these views before it has been bound throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mSurfaceView: SurfaceView
    lateinit var openLight: ImageButton
    lateinit var focusIndex: View
    lateinit var bootomRly: View
    lateinit var imageView: ImageView

    override val resId: Int
        get() = R.layout.activity_camera

    private var camera: Camera? = null
    /**
     * The back camera is tried first; changeCamera toggles between back and front.
     */
    private var cameraId = Camera.CameraInfo.CAMERA_FACING_BACK
    /**
     * granted and surfaceReady are the two flags openCamera waits for; camera being null is the
     * third condition.
     */
    private var granted = false
    private var surfaceReady = false
    private var lightOn = false
    private var lastPicture: Uri? = null

    override fun initData() {
        mSurfaceView.holder.addCallback(this)
        // If permission is denied, the screen closes.
        PermissionUtil.request(this, Manifest.permission.CAMERA).subscribe { ok ->
            granted = ok
            if (ok) openCamera() else finish()
        }
    }

    private fun openCamera() {
        // Example: when permission is granted before the surface exists, the call returns here;
        // surfaceCreated later sets surfaceReady and calls again, and the camera opens then. The
        // camera != null check stops a second open when both callers get through.
        if (!granted || !surfaceReady || camera != null) return
        camera = Camera.open(cameraId)?.apply {
            // The rotation is fixed at 90° for both lenses.
            setDisplayOrientation(90)
            setPreviewDisplay(mSurfaceView.holder)
            startPreview()
        }
    }

    private fun releaseCamera() {
        camera?.stopPreview()
        camera?.release()
        camera = null
        // A newly opened camera starts with the flash off, so the flag is cleared to match.
        lightOn = false
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceReady = true
        openCamera()
    }

    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        // The preview needs the surface, so the camera is released as soon as the surface goes
        // away and is reopened in surfaceCreated.
        surfaceReady = false
        releaseCamera()
    }

    fun onClickLight() {
        val cam = camera ?: return
        lightOn = !lightOn
        // Camera parameters are a copy; changing flashMode takes effect only once the modified
        // copy is assigned back.
        cam.parameters = cam.parameters.apply {
            flashMode = if (lightOn) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
        }
    }

    fun onClickPhoto() {
        // The third callback receives the JPEG data. The preview stops after a picture is taken,
        // so it is restarted once the file has been saved.
        camera?.takePicture(null, null) { data, cam ->
            savePicture(data)
            cam.startPreview()
        }
    }

    private fun savePicture(data: ByteArray) {
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "IMG_${System.currentTimeMillis()}.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        }
        // If MediaStore refuses the row, nothing is written, and the previous thumbnail and
        // lastPicture stay as they were.
        val uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return
        contentResolver.openOutputStream(uri)?.use { it.write(data) }
        lastPicture = uri
        // Decodes at 1/8 of the width and height, so a 4000×3000 photo becomes a 500×375 bitmap
        // for the thumbnail.
        val options = BitmapFactory.Options().apply { inSampleSize = 8 }
        imageView.setImageBitmap(BitmapFactory.decodeByteArray(data, 0, data.size, options))
    }

    fun onClickPicture() {
        val uri = lastPicture ?: return
        // The read grant lets the app that handles ACTION_VIEW open the content URI; before the
        // first picture this method does nothing.
        startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, "image/jpeg").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION))
    }

    fun changeCamera() {
        // Must release first, because openCamera returns early while camera is non-null.
        releaseCamera()
        cameraId = if (cameraId == Camera.CameraInfo.CAMERA_FACING_BACK) Camera.CameraInfo.CAMERA_FACING_FRONT else Camera.CameraInfo.CAMERA_FACING_BACK
        openCamera()
    }

    fun onClickback() {
        finish()
    }

    override fun onDestroy() {
        // Also covers the case where the surface was not destroyed first; a second releaseCamera
        // call does nothing more, because camera is null by then.
        releaseCamera()
        super.onDestroy()
    }
}
