/*
 * Shows an array of drawable resources as full-width image rows and marks the selected one by
 * drawing a tinted copy. onBindViewHolder stores each position in the view's tag, and the holder's
 * click listener reads that tag back into selectedIndex before notifying the listener. The adapter
 * never calls a notify method itself, so a row's tint changes only when the caller or a scroll
 * rebinds it.
 */
package app.ui.thumbnail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.other.image.ImageUtils;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ImageHolder> {
    int[] imageResIds;
    ItemSelectListener itemSelectListener;
    /**
     * Starts at 0, so the first image is tinted until a click changes it.
     */
    int selectedIndex = 0;
    /**
     * Passed to ImageUtils when tinting; stays 0 until setTintColor is called.
     */
    int tintColor;

    public ThumbnailAdapter(int[] imageResIds) {
        this.imageResIds = imageResIds;
    }

    class ImageHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ImageHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set during binding gives the adapter position. setItemSelectListener
                    // must have been called before any click, because the listener is invoked
                    // without a null check.
                    selectedIndex = (int) v.getTag();
                    itemSelectListener.onItemSelected(selectedIndex);
                }
            });
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public ThumbnailAdapter setTintColor(int tintColor) {
        this.tintColor = tintColor;
        return this;
    }

    @Override
    public ThumbnailAdapter.ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(
                new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageHolder imageHolder = new ImageHolder(imageView);
        return imageHolder;
    }

    @Override
    public void onBindViewHolder(ImageHolder holder, int position) {
        Bitmap bitmap = BitmapFactory.decodeResource(holder.imageView.getResources(), imageResIds[position]);
        Bitmap tintedBitmap = ImageUtils.replaceColorPixExceptWhite(bitmap, tintColor);
        holder.imageView.setImageBitmap(selectedIndex == position ? tintedBitmap : bitmap);
        holder.imageView.setTag(position);

    }

    @Override
    public int getItemCount() {
        return imageResIds.length;
    }

    public ThumbnailAdapter setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
        return this;
    }

    public interface ItemSelectListener {
        public void onItemSelected(int index);
    }
}
