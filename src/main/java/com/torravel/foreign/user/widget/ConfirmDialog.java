package com.torravel.foreign.user.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravanex.weight_health.R;

/**
 * Asks to confirm the baby's gender before the baby is saved: the gender's picture, a question,
 * and cancel / confirm buttons in the theme colour.
 */
public class ConfirmDialog {

    public interface Callback {
        void onConfirm();

        void onCancel();
    }

    private final Context context;
    private AlertDialog dialog;

    public ConfirmDialog(Context context) {
        this.context = context;
    }

    /** gender: 1 boy, otherwise girl. */
    public void setup(final int themeColor, int gender, final Callback callback) {
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, 0);
        ImageView image = new ImageView(context);
        image.setImageResource(gender == 1 ? R.drawable.register_baby_check_man : R.drawable.register_baby_check_woman);
        content.addView(image);
        TextView text = new TextView(context);
        text.setText(R.string.corewidgets_baby_gender_confirm);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, padding / 2, 0, 0);
        content.addView(text);
        dialog = new AlertDialog.Builder(context)
                .setView(content)
                .setCancelable(false)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onCancel();
                    }
                })
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        callback.onConfirm();
                    }
                })
                .create();
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(themeColor);
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(themeColor);
            }
        });
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }
}
