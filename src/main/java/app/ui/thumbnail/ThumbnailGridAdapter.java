/*
 * Follows the same flow as ThumbnailAdapter, but for a grid: each drawable resource becomes an
 * ImageView, and the selected position is drawn as a tinted copy of its bitmap. Binding writes the
 * position into the view tag, and a click copies that tag into selectedIndex and passes it to
 * ItemSelectListener. No notify call is made here, so only a later rebind updates which image
 * appears tinted.
 */
package app.ui.thumbnail;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torravel.foreign.other.image.ImageUtils;

public class ThumbnailGridAdapter extends RecyclerView.Adapter<ThumbnailGridAdapter.ImageHolder>{
    int[] imageResIds;
    ItemSelectListener itemSelectListener;
    /**
     * Defaults to 0, tinting the first image before any click.
     */
    int selectedIndex = 0;
    int tintColor;

    public ThumbnailGridAdapter(int[] imageResIds) {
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
                    // Reads the position stored by onBindViewHolder; the listener must be set
                    // first, since it is called directly.
                    selectedIndex = (int) v.getTag();
                    itemSelectListener.onItemSelected(selectedIndex);
                }
            });
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public ThumbnailGridAdapter setTintColor(int tintColor) {
        this.tintColor = tintColor;
        return this;
    }

    @Override
    public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
        // Both the plain and the tinted bitmap are built on every bind, even though only one is
        // shown.
        Bitmap bitmap = BitmapFactory.decodeResource(holder.imageView.getResources(), imageResIds[position]);
        Bitmap tintedBitmap = ImageUtils.replaceColorPixExceptWhite(bitmap, tintColor);
        holder.imageView.setImageBitmap(selectedIndex == position ? tintedBitmap : bitmap);
        holder.imageView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return imageResIds.length;
    }

    public ThumbnailGridAdapter setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
        return this;
    }

    public interface ItemSelectListener{
        public void onItemSelected(int index);
    }
}
