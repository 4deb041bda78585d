/*
 * Re-exports the generated TabItem attribute array and its index constants, so views in the ui
 * package read the text, icon and layout attributes without importing R.
 */
package ui.res;

import com.dravanex.weight_health.R;

/**
 * The styleable attribute sets that views of the ui package read.
 */
public final class Styleable {
    public static final int[] TabItem = R.styleable.TabItem;
    public static final int TabItem_android_text = R.styleable.TabItem_android_text;
    public static final int TabItem_android_icon = R.styleable.TabItem_android_icon;
    public static final int TabItem_android_layout = R.styleable.TabItem_android_layout;

    private Styleable() {
    }
}
