/*
 * Message dialog with side-by-side buttons that shows a top text, an optional image, a bottom
 * text, an optional never-remind toggle and an optional measurement row. setupContent installs a
 * button listener that sends the first button to onNegative and any other to onPositive, passing
 * the current toggle state. The builder fills the bound views directly and sets the labels without
 * calling apply(), so that listener stays in place. A non-zero measurement color switches the
 * layout from image and bottom text to the measurement row.
 */
package com.torravel.foreign.other.widget.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.torravel.foreign.base.settings.AppSettings;
import com.dravanex.weight_health.R;

public class ImageMessageDialog extends BaseCustomDialog {
    @BindView(R.id.topTv)
    TextView topTv;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.bottomTv)
    TextView bottomTv;
    @BindView(R.id.lookMeasureLly)
    ViewGroup lookMeasureLly;
    @BindView(R.id.rightMeasureTv)
    TextView rightMeasureTv;
    @BindView(R.id.neverRemindTv)
    TextView neverRemindTv;

    /**
     * Receives the button choice; when null, the buttons only dismiss.
     */
    ImageMessageListener listener;
    /**
     * Starts false and flips on each tap of neverRemindTv.
     */
    boolean neverRemindChecked;

    public ImageMessageDialog(Context context) {
        super(context);
    }

    @Override
    protected void setupContent(FrameLayout contentView) {
        // 将空的layout填充进去
        LayoutInflater.from(contentView.getContext()).inflate(R.layout.image_message_dialog, contentView, true);
        // Assigning here works because BaseDialog's own field initializers have already run, and
        // neither this class nor its builder replaces it later.
        clickListener = new DefaultOnClickListener() {
            @Override
            public void onFirstButton() {
                if (listener != null) {
                    listener.onNegative(neverRemindChecked);
                }
                dismiss();

            }

            @Override
            public void onOtherButton() {
                if (listener != null) {
                    listener.onPositive(neverRemindChecked);
                }
                dismiss();

            }
        };
    }

    public TextView getRightMeasureTv() {
        return rightMeasureTv;
    }


    @OnClick(R.id.neverRemindTv)
    public void onNeverRemindClick() {
        neverRemindChecked = !neverRemindChecked;
        // Picks the checked or unchecked icon to match the new state.
        int drawableRes = neverRemindChecked ? R.drawable.icon_checked : R.drawable.icon_nochecked;
        BitmapDrawable drawable = (BitmapDrawable) getContext().getResources()
                .getDrawable(drawableRes);
        // setCompoundDrawablesRelative draws with the bounds already on the drawable, so they are
        // set to its natural size first.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        neverRemindTv.setCompoundDrawablesRelative(drawable, null, null, null);
    }

    public void setRightMeasureColor(int color) {
        if (rightMeasureTv != null) {
            rightMeasureTv.setTextColor(color);
        }
    }

    public static class ImageMessageBuilder extends BaseDialogBuilder<ImageMessageDialog> {
        /**
         * Hides the base builder's listener field, so prepare() treats the button listener as
         * unset unless the base setListener is called.
         */
        boolean neverRemindFlag;
        private String bottomText;
        private String topText;
        private int imageRes;
        ImageMessageListener listener;
        /**
         * Zero means no measurement row; any other value is used as a color value.
         */
        int rightMeasureColor = 0;


        public ImageMessageBuilder setRightMeasureColor(int color) {
            this.rightMeasureColor = color;
            return this;
        }


        public ImageMessageBuilder setNeverRemind(boolean neverRemind) {
            this.neverRemindFlag = neverRemind;
            return this;
        }

        public ImageMessageBuilder setBottomText(String bottomText) {
            this.bottomText = bottomText;
            return this;
        }

        public ImageMessageBuilder setTopText(String topText) {
            this.topText = topText;
            return this;
        }

        public ImageMessageBuilder setImageRes(int imageRes) {
            this.imageRes = imageRes;
            return this;
        }

        public ImageMessageBuilder setListener(ImageMessageListener listener) {
            this.listener = listener;
            return this;
        }

        @Override
        public ImageMessageDialog create() {
            // 准备点击事件和按钮文字
            prepare();
            // The base constructor has already bound the views through this class's binding, so
            // they can be filled right away.
            ImageMessageDialog dialog = new ImageMessageDialog(context);
            dialog.bottomTv.setText(bottomText);
            dialog.topTv.setText(topText);
            dialog.imageView.setImageResource(imageRes);
            dialog.listener = this.listener;
            // texts was filled by prepare(); with no labels given this is a single cancel button.
            dialog.setButtonTexts(this.texts);
            // The toggle row is shown only when requested.
            if (!neverRemindFlag) {
                dialog.neverRemindTv.setVisibility(View.GONE);
            }
            if (rightMeasureColor != 0) {
                dialog.lookMeasureLly.setVisibility(View.VISIBLE);
                dialog.rightMeasureTv.setTextColor(rightMeasureColor);
                dialog.imageView.setVisibility(View.GONE);
                dialog.bottomTv.setVisibility(View.GONE);
            } else {
                dialog.lookMeasureLly.setVisibility(View.GONE);
            }

            // Checked after the measurement branch, so a disabled image setting hides the image in
            // either case.
            if (!AppSettings.isImageEnabled())
            {

                dialog.imageView.setVisibility(View.GONE);
            }
            return dialog;
        }
    }

    /**
     * Both callbacks receive whether the never-remind toggle was on at the moment of the click.
     */
    public interface ImageMessageListener {
        public void onPositive(boolean dialogNoReminder);

        public void onNegative(boolean dialogNoReminder);
    }

}
