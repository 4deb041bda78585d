/*
 * Subclasses fill in getMaxSize and may override shape to crop and onShown to react.
 * onPhotoSelected is called by PhotoHandler from the same package. It runs shape, then scale, then
 * saves and shows the result, in that order. Cropping comes before scaling, so the size limit
 * applies to the cropped picture.
 */
package com.torravel.foreign.other.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * What becomes of a photo the user picked through PhotoHandler: it is cut to the task's size,
 * saved as a JPEG file of its own and shown in the task's image view. getTargetFilename is the
 * saved file's path, null until a photo has been picked.
 */
public abstract class SelectPhotoTaskAdapter {

    public interface OnSelectFinishListener {
        void onFinish();
    }

    protected final Context context;
    protected final ImageView imageView;
    private String targetFilename;

    protected SelectPhotoTaskAdapter(Context context, ImageView imageView) {
        this.context = context;
        this.imageView = imageView;
    }

    public String getTargetFilename() {
        return targetFilename;
    }

    /** The longest side of the saved photo, in pixels. */
    protected abstract int getMaxSize();

    /** The photo cut to this task's shape. */
    protected Bitmap shape(Bitmap photo) {
        return photo;
    }

    protected void onShown() {
    }

    void onPhotoSelected(Bitmap photo) {
        Bitmap bitmap = scale(shape(photo), getMaxSize());
        File dir = new File(context.getFilesDir(), "photo");
        // If the folder cannot be made, or if writing fails below, the method returns quietly.
        // targetFilename then keeps its earlier value and the view is not changed.
        if (!dir.exists() && !dir.mkdirs()) {
            return;
        }
        // Each save gets a new file, named by the task's class and the current time, so earlier
        // pictures are not overwritten.
        File file = new File(dir, getClass().getSimpleName() + "_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Saved as JPEG at quality 90; this format keeps no transparency.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return;
        }
        targetFilename = file.getAbsolutePath();
        imageView.setImageBitmap(bitmap);
        onShown();
    }

    private static Bitmap scale(Bitmap bitmap, int maxSize) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        // A picture already within the limit is used as it is and never enlarged.
        if (longest <= maxSize) {
            return bitmap;
        }
        // Example: 2000 by 1500 with maxSize 1080 gives a ratio of 0.54 and a result of 1080 by
        // 810.
        float ratio = (float) maxSize / longest;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * ratio), Math.round(bitmap.getHeight() * ratio), true);
    }

    /** A head picture: the middle square of the photo, 300 px. */
    public static class AvatarSelectTaskAdapter extends SelectPhotoTaskAdapter {

        public AvatarSelectTaskAdapter(Context context, ImageView imageView) {
            super(context, imageView);
        }

        @Override
        protected int getMaxSize() {
            return 300;
        }

        @Override
        protected Bitmap shape(Bitmap photo) {
            int side = Math.min(photo.getWidth(), photo.getHeight());
            // Example: 640 by 480 gives side 480, taken from x 80, y 0; scale then brings it to
            // 300 by 300.
            return Bitmap.createBitmap(photo, (photo.getWidth() - side) / 2, (photo.getHeight() - side) / 2, side, side);
        }
    }

    /** A page background: the whole photo, up to 1080 px; the listener hears when it is shown. */
    public static class BackgroundSelectTaskAdapter extends SelectPhotoTaskAdapter {

        private OnSelectFinishListener onSelectFinishListener;

        public BackgroundSelectTaskAdapter(Context context, ImageView imageView) {
            super(context, imageView);
        }

        public void setOnSelectFinishListener(OnSelectFinishListener listener) {
            this.onSelectFinishListener = listener;
        }

        @Override
        protected int getMaxSize() {
            return 1080;
        }

        @Override
        protected void onShown() {
            if (onSelectFinishListener != null) {
                onSelectFinishListener.onFinish();
            }
        }
    }
}
