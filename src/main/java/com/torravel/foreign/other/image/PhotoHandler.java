/*
 * Runs one photo pick from start to finish. select stores the task and shows a two-item dialog.
 * Item 0 opens the camera, asking for permission first through the listener if needed, and item 1
 * opens the gallery. Both go out through startActivityForResult on the activity, so a result
 * arrives only when the screen forwards its onActivityResult here. There, the request code decides
 * how the bitmap is read, and a photo that is found goes to the stored task.
 */
package com.torravel.foreign.other.image;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.dravanex.weight_health.R;

import java.io.IOException;
import java.io.InputStream;

import rx.Observable;
import rx.functions.Action1;

/**
 * Lets the user take a photo with the camera or pick one from the gallery, and hands it to a
 * SelectPhotoTaskAdapter. The camera is used only once its permission is granted, asked through
 * the listener. The screen passes its onActivityResult on to this handler.
 */
public class PhotoHandler {

    public interface OnPhotoPermissionListener {
        boolean isPermissionGranted(String permission);

        Observable<Boolean> onGetPermission(String permission);
    }

    /**
     * Request codes sent with startActivityForResult and matched in onActivityResult; they only
     * need to differ from each other and from the screen's own codes.
     */
    static final int REQUEST_CAMERA = 0x3A01;
    static final int REQUEST_GALLERY = 0x3A02;

    private final Activity activity;
    private final OnPhotoPermissionListener permissionListener;
    private final String[] functions;
    /**
     * The task of the last select, kept for the result that comes back later; each new select
     * replaces it.
     */
    private SelectPhotoTaskAdapter task;

    public PhotoHandler(Activity activity, OnPhotoPermissionListener permissionListener) {
        this(activity, permissionListener, new String[]{
                activity.getString(R.string.RegisterViewController_camera),
                activity.getString(R.string.RegisterViewController_fromPhoto)});
    }

    /**
     * @param functions the two choices shown, camera first, then gallery
     */
    public PhotoHandler(Activity activity, OnPhotoPermissionListener permissionListener, String[] functions) {
        this.activity = activity;
        this.permissionListener = permissionListener;
        this.functions = functions;
    }

    public void beginSelectPhoto(SelectPhotoTaskAdapter task) {
        select(task);
    }

    public void beginSelectBackground(SelectPhotoTaskAdapter task) {
        // Background picks run the same flow as photo picks; the task passed in decides the size
        // and handling.
        select(task);
    }

    private void select(SelectPhotoTaskAdapter task) {
        if (task == null) {
            return;
        }
        this.task = task;
        new AlertDialog.Builder(activity)
                .setItems(functions, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Any item other than the first opens the gallery, so functions is
                        // expected to hold camera first, then gallery.
                        if (which == 0) {
                            openCamera();
                        } else {
                            openGallery();
                        }
                    }
                })
                .show();
    }

    private void openCamera() {
        String permission = Manifest.permission.CAMERA;
        if (permissionListener.isPermissionGranted(permission)) {
            startCamera();
            return;
        }
        permissionListener.onGetPermission(permission).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean granted) {
                if (granted) {
                    startCamera();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
            }
        });
    }

    private void startCamera() {
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CAMERA);
    }

    private void openGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_GALLERY);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, a missing intent or no stored task ends here without calling the task.
        if (resultCode != Activity.RESULT_OK || data == null || task == null) {
            return;
        }
        Bitmap photo = null;
        if (requestCode == REQUEST_CAMERA) {
            // The camera is started without an output uri, so its picture comes back as a small
            // Bitmap in the "data" extra.
            Bundle extras = data.getExtras();
            Object thumbnail = extras == null ? null : extras.get("data");
            if (thumbnail instanceof Bitmap) {
                photo = (Bitmap) thumbnail;
            }
        } else if (requestCode == REQUEST_GALLERY && data.getData() != null) {
            photo = decode(data.getData(), task.getMaxSize());
        }
        if (photo != null) {
            task.onPhotoSelected(photo);
        }
    }

    /** The picture at uri, sampled down to about maxSize on its longest side. */
    private Bitmap decode(Uri uri, int maxSize) {
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            // This first pass reads only the width and height, without pixels.
            bounds.inJustDecodeBounds = true;
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            int sample = 1;
            // The sample doubles while halving once more still leaves the longest side at or above
            // maxSize. Example: 4000 by 3000 with maxSize 1080 gives 4000/2 = 2000, which passes,
            // then 4000/4 = 1000, which fails. Sample is 2, so the picture decodes at 2000 by 1500
            // and the task scales it further.
            while (Math.max(bounds.outWidth, bounds.outHeight) / (sample * 2) >= maxSize) {
                sample *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            // The stream is opened again, because the first pass has read through it.
            try (InputStream in = activity.getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
