/*
 * An edit text that shows a clear icon at its end while it has focus and holds text, and empties
 * itself when a touch is released over that icon. Both focus changes and text changes call
 * setClearIconVisible, which swaps only the end compound drawable. The focused flag recorded in
 * onFocusChange lets onTextChanged decide visibility. setTintColor recolours the start drawable
 * and replaces the background with a rounded outline in the tint colour.
 */
package com.torravel.foreign.other.widget.edittext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.yolanda.health.qnbaselibrary.utils.DensityUtils;
import com.torravel.foreign.other.image.ImageUtils;
import com.dravanex.weight_health.R;

public class EditTextWithClear extends AppCompatEditText implements View.OnFocusChangeListener, TextWatcher {

    private Drawable clearIcon;
    /**
     * Holds the last value passed to onFocusChange; onTextChanged reads it.
     */
    private boolean focused;

    public EditTextWithClear(Context context) {
        super(context, null);
        initClearIcon();
    }

    private void initClearIcon() {
        // Index 2 of the relative drawables is the end slot, so an end icon set in XML becomes the
        // clear icon; otherwise the bundled resource is used.
        clearIcon = getCompoundDrawablesRelative()[2];
        if (null == clearIcon) {
            clearIcon = getResources().getDrawable(R.drawable.edittext_clear_logo);
        }
        // Bounds are set by hand because setCompoundDrawablesRelative draws with a drawable's
        // existing bounds, and empty bounds would draw nothing.
        clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(),
                clearIcon.getIntrinsicHeight());

        // Hidden at the start; the icon appears only once the field is focused and not empty.
        setClearIconVisible(false);
        setOnFocusChangeListener(this);
        addTextChangedListener(this);
    }

    private void setClearIconVisible(boolean visible) {
        // The start, top and bottom drawables are read back and passed on, so only the end slot
        // changes.
        Drawable right = visible ? clearIcon : null;
        setCompoundDrawablesRelative(getCompoundDrawablesRelative()[0],
                getCompoundDrawablesRelative()[1], right, getCompoundDrawablesRelative()[3]);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        this.focused = hasFocus;
        if (hasFocus) {
            // On gaining focus, the icon shows only if text is already present.
            setClearIconVisible(getText().length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Text that changes while the field is unfocused, such as a setText call from code, never
        // shows the icon.
        if (focused) {
            setClearIconVisible(s.length() > 0);
        } else {
            setClearIconVisible(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (this.clearIcon != null) {
            int x, y;
            switch (event.getAction()) {
                case MotionEvent.ACTION_UP:
                    x = (int) event.getX();
                    y = (int) event.getY();
                    // A release over the end padding area (the clear icon) clears the text
                    boolean isInnerWidth = (x > (getWidth() - getTotalPaddingRight()))
                            && (x < (getWidth() - getPaddingRight()));
                    Rect rect = new Rect();
                    int height = rect.height();
                    boolean isInnerHeight = (y > ((getHeight() - height) / 2))
                            && (y < (((getHeight() - height) / 2) + height));

                    // The horizontal test decides whether to clear. For a 300 px wide view with 10
                    // px of right padding and a 24 px icon (34 px of total right padding), a
                    // release at an x between 266 and 290 clears the text.
                    if (isInnerWidth) {
                        // Clearing triggers onTextChanged, which hides the icon because the text
                        // is now empty.
                        setText("");
                    }

                    break;

            }
        }
        // The event is still passed on, so normal cursor and focus handling also run.
        return super.onTouchEvent(event);
    }

    public EditTextWithClear(Context context, AttributeSet attrs) {
        super(context, attrs);
        initClearIcon();
    }

    public EditTextWithClear(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initClearIcon();
    }

    public void setTintColor(int tintColor) {
        Drawable start = getCompoundDrawablesRelative()[0];
        // The start drawable must be a BitmapDrawable; any other type makes this cast throw.
        BitmapDrawable drawable = start != null ? (BitmapDrawable) start.mutate() : null;

        if (drawable != null) {
            // ImageUtils.replaceColorPix receives the tint and the original bitmap, and the bitmap
            // it returns becomes the new start drawable.
            Bitmap coloredBitmap = ImageUtils.replaceColorPix(tintColor, drawable.getBitmap());

            BitmapDrawable leftDrawable = new BitmapDrawable(getResources(), coloredBitmap);
            // Bounds are taken from the bitmap size, for the same reason as in initClearIcon.
            leftDrawable.setBounds(0, 0, coloredBitmap.getWidth(), coloredBitmap.getHeight());

            // Passes null for the top, end and bottom slots, so a visible clear icon disappears
            // until the next focus or text change shows it again.
            setCompoundDrawablesRelative(leftDrawable, null, null, null);
        }

        // A 1 dp stroke with 5 dp corners in the tint colour replaces the background.
        GradientDrawable gd = new GradientDrawable();
        gd.setStroke(DensityUtils.dpToPx(1), tintColor);
        gd.setCornerRadius(DensityUtils.dpToPx(5));
        setBackground(gd);
    }
}
