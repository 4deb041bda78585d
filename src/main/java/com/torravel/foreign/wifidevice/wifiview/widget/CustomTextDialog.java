/*
 * Builds a dialog in code: a line of text above a horizontal row of buttons. The Builder gathers
 * title, button labels, text colour, listener and whether clicks dismiss. build() creates every
 * view in one pass and returns the dialog without showing it. Only the last button confirms; every
 * button before it cancels, so with three labels the first two both call onCancel. Each click
 * dismisses first, when so configured, and then calls the listener.
 */
package com.torravel.foreign.wifidevice.wifiview.widget;

import android.app.Dialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text and one or two buttons: with two, the first cancels and the second confirms; with one,
 * it confirms.
 */
public class CustomTextDialog extends Dialog {

    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    /**
     * Private, so dialogs are made only through Builder.build().
     */
    private CustomTextDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private String title = "";
        /**
         * Zero means no colour was set and the buttons keep their default text colour.
         */
        private int style;
        private Listener listener;
        /**
         * Empty by default, so a dialog built without buttons shows only its text and has no
         * button to close it.
         */
        private String[] buttons = new String[0];
        private boolean dismissOnClick = true;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /** The theme colour of the buttons' text. */
        public Builder setStyle(int style) {
            this.style = style;
            return this;
        }

        public Builder setListener(Listener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setButtons(String[] buttons) {
            this.buttons = buttons;
            return this;
        }

        /** Whether a button closes the dialog; read when the button is clicked. */
        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        /**
         * build() uses this context for the dialog and every view, so it must be set before
         * build() is called.
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public CustomTextDialog build() {
            final CustomTextDialog dialog = new CustomTextDialog(context);
            LinearLayout content = new LinearLayout(context);
            content.setOrientation(LinearLayout.VERTICAL);
            TextView text = new TextView(context);
            text.setText(title);
            content.addView(text);
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < buttons.length; i++) {
                // With buttons {"No", "Yes"}, "No" has i = 0 and cancels, and "Yes" has i = 1 =
                // length - 1 and confirms. A single button is both first and last, so it confirms.
                final boolean confirm = i == buttons.length - 1;
                Button button = new Button(context);
                button.setText(buttons[i]);
                if (style != 0) {
                    button.setTextColor(style);
                }
                // Like dismissOnClick, listener is read from the Builder at click time, so setting
                // it on the same Builder after build() still reaches this dialog.
                button.setOnClickListener(v -> {
                    if (dismissOnClick) {
                        // Dismissal comes before the callback, so the callback runs with the
                        // dialog already closing.
                        dialog.dismiss();
                    }
                    if (listener != null) {
                        if (confirm) {
                            listener.onConfirm();
                        } else {
                            listener.onCancel();
                        }
                    }
                });
                row.addView(button);
            }
            content.addView(row);
            dialog.setContentView(content);
            return dialog;
        }
    }
}
