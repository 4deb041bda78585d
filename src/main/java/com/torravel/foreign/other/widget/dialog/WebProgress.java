/*
 * Centered loading dialog with a rotating logo, a message line and a red cancel button; it cannot
 * be cancelled with the back key. Showing it starts the logo animation, and the cancel button runs
 * an optional cancel task before closing the dialog.
 */
package com.torravel.foreign.other.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.torravel.foreign.other.widget.custombtntextview.HasBgButton;
import com.dravanex.weight_health.R;

import com.yolanda.health.qnbaselibrary.utils.DensityUtils;

public class WebProgress extends Dialog {
    @BindView(R.id.ProgressLogoIv)
    ImageView mProgressLogoIv;
    @BindView(R.id.LoadingTv)
    TextView mLoadingTv;
    @BindView(R.id.cancelBtn)
    HasBgButton mCancelBtn;
    private Runnable cancelTask;
    private Runnable pendingTask;

    public WebProgress(Context context) {
        super(context,R.style.customProgressDialog);

        setContentView(R.layout.web_progress_dialog);
        Window window=getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity= Gravity.CENTER;
        // Binding follows setContentView so the views it looks up already exist when mCancelBtn is
        // styled below.
        ButterKnife.bind(this);
        this.setCancelable(false);
        mCancelBtn.setStyle(context.getResources().getColor(R.color.btn_red),Color.WHITE ,DensityUtils.dp2px(8));
    }

    public static WebProgress create(Context context) {
        return new WebProgress(context);
    }

    @OnClick(R.id.cancelBtn)
    public void onCancelBtnClick() {
        // A null task just closes the dialog; a set task runs before dismiss().
        if (cancelTask != null) {
            cancelTask.run();
        }
        dismiss();
    }

    @Override
    public void show() {
        // The animation is started after the window is shown, and again on every later show.
        super.show();
        // 显示dialog的时候启动动画
        mProgressLogoIv.startAnimation(AnimationUtils.loadAnimation(getContext(),
                R.anim.loading_animation));
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    /**
     * Returns this so it can be chained after create().
     */
    public WebProgress setCancelTask(Runnable cancelTask) {
        this.cancelTask = cancelTask;
        return this;
    }

    public void setLoadingText(String loadingText) {
        mLoadingTv.setText(loadingText);
    }
}
