/*
 * Shows a block of centred, padded text in a custom dialog. setupContent creates the TextView and
 * sizes it to the container's minimum width and height. TextDialogBuilder.create applies the base
 * settings and takes the text from a string or a resource id. It then sets the gravity, the text
 * size and whether a touch outside the dialog cancels it.
 */
package com.torravel.foreign.other.widget.dialog;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yolanda.health.qnbaselibrary.utils.DensityUtils;

public class TextDialog extends BaseCustomDialog {

    private TextView textView;

    public TextDialog(Context context) {
        super(context);
    }

    @Override
    protected void setupContent(FrameLayout contentContainer) {
        textView = new TextView(getContext());

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

        textView.setLayoutParams(layoutParams);
        textView.setGravity(Gravity.CENTER);
        textView.setMinimumWidth(contentContainer.getMinimumWidth());
        // Also takes the container's minimum height, so a short message still fills the frame.
        textView.setMinHeight(contentContainer.getMinimumHeight());

        // Adds 3 dp of extra space between lines, with a multiplier of 1.
        textView.setLineSpacing(DensityUtils.dpToPx(3), 1);

        int paddingSize = DensityUtils.dpToPx(10);
        // 10 dp of padding on all four sides.
        textView.setPadding(paddingSize, paddingSize, paddingSize, paddingSize);

        contentContainer.addView(textView);
    }

    public void setText(String text) {
        this.textView.setText(text);
    }

    public static class TextDialogBuilder extends BaseDialog.BaseDialogBuilder<TextDialog> {

        /**
         * 0 means no resource; the id is used only when text is null.
         */
        private int textResId;
        private String text;

        /**
         * Defaults are 16 sp and centred, unless the setters change them.
         */
        private int textSize = 16;

        private int gravity = Gravity.CENTER;

        public TextDialogBuilder setTextResId(int textResId) {
            this.textResId = textResId;
            return this;
        }

        public TextDialogBuilder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public TextDialogBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public TextDialogBuilder setText(String text) {
            this.text = text;
            return this;
        }

        @Override
        public TextDialog create() {
            prepare();
            TextDialog dialog = new TextDialog(context);
            super.apply(dialog);
            // An explicit string wins over a resource id. If neither is set, text stays null and
            // the view shows nothing.
            if (text == null && textResId != 0) {
                text = context.getResources().getString(textResId);
            }
            // The base builder's cancelable flag decides whether a touch outside the dialog closes
            // it.
            dialog.setCanceledOnTouchOutside(cancelable);
            dialog.setText(text);
            // Gravity and size are applied last, so they override the centred gravity set in
            // setupContent.
            dialog.textView.setGravity(gravity);
            dialog.textView.setTextSize(textSize);
            return dialog;
        }
    }
}
