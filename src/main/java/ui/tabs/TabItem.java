/*
 * Reads text, icon and layout once from the view's XML attributes in the constructor and exposes
 * them as final fields that are never reread.
 */
package ui.tabs;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.TintTypedArray;

import ui.res.Styleable;

/**
 * A view that holds a tab's text, icon and custom layout, read from its XML attributes.
 */
public class TabItem extends View {

    public final CharSequence text;
    public final Drawable icon;
    public final int layout;

    public TabItem(Context context) {
        this(context, null);
    }

    public TabItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TintTypedArray attributes =
                TintTypedArray.obtainStyledAttributes(context, attrs, Styleable.TabItem);
        text = attributes.getText(Styleable.TabItem_android_text);
        icon = attributes.getDrawable(Styleable.TabItem_android_icon);
        // Defaults to 0 when no layout attribute is set; text and icon above are null in the same
        // case.
        layout = attributes.getResourceId(Styleable.TabItem_android_layout, 0);
        // Styled attributes must be recycled after use, so every read comes before this call.
        attributes.recycle();
    }
}
