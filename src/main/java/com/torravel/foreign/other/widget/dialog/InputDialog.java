/*
 * Asks the user for one line of text in a dialog with a cancel button and a confirm button, and
 * lets a listener decide whether each press may close it. setupContent creates a bordered, centred
 * EditText limited to 15 characters. The builder sets the button labels, the initial text, the
 * title, the gravity and the text size, turns off dismissOnClick and hands over the InputListener.
 * The click listener set in the constructor sends confirm to validate and any other button to
 * onCancel. dismiss() hides the keyboard before it closes the dialog.
 */
package com.torravel.foreign.other.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.InputFilter;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.yolanda.health.qnbaselibrary.utils.DensityUtils;
import com.dravanex.weight_health.R;

public class InputDialog extends BaseCustomDialog {

    /**
     * Set by InputDialogBuilder.create and called on every button click.
     */
    InputListener listener;
    private EditText editText;


    public InputDialog(Context context) {
        super(context);
        // Replaces the base click listener so the InputListener's return values decide whether a
        // click closes the dialog.
        clickListener = new BaseDialog.OnButtonClickListener() {
            @Override
            public void onClick(int which) {

                // Button 1 confirms the input, any other button cancels
                if (which == 1) {
                    // validate receives the current text; returning false keeps the dialog open,
                    // for example so the user can correct an entry that was refused.
                    if (listener.validate(editText.getText().toString())) {
                        dismiss();
                    }
                } else {
                    // Any button index other than 1 lands here; if onCancel returns false, the
                    // dialog stays showing.
                    if (listener.onCancel()) {
                        dismiss();
                    }
                }

            }
        };
        // Asks for the keyboard at once, aimed at the edit text that setupContent creates.
        showKeyboard(editText);
    }

    @Override
    public void dismiss() {
        // The keyboard is hidden first so it does not stay on screen after the dialog is gone.
        hideKeyboard();
        super.dismiss();
    }

    @Override
    protected void setupContent(FrameLayout contentContainer) {
        editText = new EditText(getContext());
        int margin = DensityUtils.dpToPx(15);

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);

         layoutParams.leftMargin = margin;
         layoutParams.rightMargin = margin;
         layoutParams.topMargin = margin;
         // The bottom margin is twice the others: 15 dp on the left, right and top, and 30 dp
         // below.
         layoutParams.bottomMargin = margin * 2;

        editText.setLayoutParams(layoutParams);
        editText.setGravity(Gravity.CENTER);

        // The LengthFilter caps typed, pasted and setText content at 15 characters.
        InputFilter[] filterArray = {new InputFilter.LengthFilter(15)};
        editText.setFilters(filterArray);

        editText.setMinimumWidth(contentContainer.getMinimumWidth());
        contentContainer.addView(editText);

        // A rounded grey outline with a 1 dp stroke and 5 dp corners, used as the field's
        // background.
        GradientDrawable gd = new GradientDrawable();
        gd.setCornerRadius(DensityUtils.dpToPx(5));
        gd.setStroke(DensityUtils.dpToPx(1), Color.GRAY);

        editText.setBackground(gd);
    }

    /**
     * Needs setupContent to have run, because editText is created there.
     */
    public void setText(String text) {
        this.editText.setText(text);
    }

    /**
     * Each method returns true to let the dialog close after its button is pressed.
     */
    public interface InputListener {

        boolean validate(String s);

        boolean onCancel();
    }

    public static class InputDialogBuilder extends BaseDialog.BaseDialogBuilder<InputDialog> {

        private String title;
        private String message;
        /**
         * Defaults are 13 sp text aligned to the start edge, unless the setters change them.
         */
        private int textSize = 13;
        private int gravity = Gravity.START;
        InputListener listener6;

        public InputDialogBuilder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public InputDialogBuilder setGravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public InputDialogBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public InputDialogBuilder setMessage(String message) {
            this.message = message;
            return this;
        }

        public InputDialogBuilder setListener(InputListener listener) {
            this.listener6 = listener;
            return this;
        }

        @Override
        public InputDialog create() {
            InputDialog dialog = new InputDialog(context);
            // The order of the labels matters: index 0 is cancel and index 1 is confirm, which
            // matches the which == 1 test in the click listener.
            dialog.setButtonTexts(new String[]{context.getResources().getString(R.string.cancel), context.getResources().getString(R.string.sure)});
            // The message becomes the field's initial, editable text rather than a separate label.
            dialog.setText(message);
            dialog.setTitle(title);
            dialog.editText.setGravity(gravity);
            dialog.editText.setTextSize(textSize);
            // Turned off so that closing is left to the listener's return values in the click
            // handler.
            dialog.dismissOnClick = false;
            dialog.listener = listener6;
            return dialog;
        }
    }
}
