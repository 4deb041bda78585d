/*
 * Keeps one ImageUploader per picked photo, in pick order, and that list drives every cell. The
 * last cell picks a new photo through the PhotoHandler. When the picked image is ready, a new
 * uploader starts sending it, joins the list, and the grid redraws. The hosting activity must pass
 * its onActivityResult calls to this adapter so that picks reach the handler. Before submitting,
 * callers check isAllUploadSuccess and read getPhotoUrls.
 */
package com.torravel.foreign.system.view.widget;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dravanex.weight_health.R;
import com.torravel.foreign.other.image.PhotoHandler;
import com.torravel.foreign.other.image.SelectPhotoTaskAdapter;
import com.torravel.health.other.image.ImageUploader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The feedback form's photos: one cell per picked photo, then a cell that picks one more (up to
 * four). Each picked photo is uploaded to the feedback bucket at once.
 */
public class PhotoGridAdapter extends BaseAdapter {
    private static final int MAX_PHOTOS = 4;

    private final Activity activity;
    private final PhotoHandler photoHandler;
    private final List<ImageUploader> uploaders = new ArrayList<>();

    public PhotoGridAdapter(Activity activity, PhotoHandler photoHandler) {
        this.activity = activity;
        this.photoHandler = photoHandler;
    }

    @Override
    public int getCount() {
        // With 0 to 3 photos there is one extra cell for adding more. With 4 photos the count
        // stays 4, so the add cell disappears. For example, 3 uploaders give 3 photo cells plus
        // the add cell.
        return Math.min(uploaders.size() + 1, MAX_PHOTOS);
    }

    @Override
    public Object getItem(int position) {
        return position < uploaders.size() ? uploaders.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so a new view is built for every cell on each call.
        ImageView imageView = new ImageView(activity);
        // Cells are 72dp squares; at density 3 that is 216px.
        int size = (int) (72 * activity.getResources().getDisplayMetrics().density);
        imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (position < uploaders.size()) {
            // The photo is decoded from the file held by that cell's uploader each time the cell
            // is drawn.
            imageView.setImageBitmap(BitmapFactory.decodeFile(uploaders.get(position).lastFile.getAbsolutePath()));
        } else {
            imageView.setImageResource(R.drawable.photograph_image);
            imageView.setOnClickListener(v -> photoHandler.beginSelectPhoto(new SelectPhotoTaskAdapter(activity, imageView) {
                @Override
                protected int getMaxSize() {
                    return 1024;
                }

                @Override
                protected void onShown() {
                    ImageUploader uploader = new ImageUploader(ImageUploader.overseaFeedbackBucket);
                    uploader.uploadImage(new File(getTargetFilename()));
                    // The uploader joins the list as soon as its upload starts, so the photo's
                    // cell appears before the upload has finished.
                    uploaders.add(uploader);
                    notifyDataSetChanged();
                }
            }));
        }
        return imageView;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The handler needs the result of the pick to finish selecting the photo, so this must be
        // called from the activity's onActivityResult.
        photoHandler.onActivityResult(requestCode, resultCode, data);
    }

    public boolean isAllUploadSuccess() {
        for (ImageUploader uploader : uploaders) {
            // An uploader counts as done once its result is not empty. With no photos, the loop
            // does not run and the method returns true.
            if (uploader.getUploadResult().isEmpty()) {
                return false;
            }
        }
        return true;
    }

    /**
     * One URL per uploader, in pick order. These are meaningful only after isAllUploadSuccess
     * returns true.
     */
    public List<String> getPhotoUrls() {
        List<String> urls = new ArrayList<>();
        for (ImageUploader uploader : uploaders) {
            urls.add(uploader.getFullUrl());
        }
        return urls;
    }
}
