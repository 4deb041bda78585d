/*
 * Dialog that shows upgrade progress with a bar, a percent label and a content text. Builder
 * collects strings; create() runs the base builder's prepare, constructs the dialog, applies the
 * base settings and then sets contentTv. setProgress can be called repeatedly afterwards to move
 * the bar and update the label together.
 */
package com.torravel.foreign.main.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.torravel.foreign.other.widget.dialog.BaseCustomDialog;
import com.torravel.foreign.other.widget.dialog.BaseDialog;
import com.dravanex.weight_health.R;

public class UpgradeDialog extends BaseCustomDialog {

    /**
     * Bound by UpgradeDialog_ViewBinding and used by setProgress and Builder.create.
     */
    @BindView(R.id.captionProgressBar) ProgressBar progressBar;
    @BindView(R.id.progressTv) TextView progressTv;
    @BindView(R.id.contentTv) TextView contentTv;


    public UpgradeDialog(Context context) {
        super(context);
    }


    @Override
    protected void setupContent(FrameLayout root) {
        // The layout is inflated into the container supplied by the base dialog.
        LayoutInflater.from(getContext()).inflate(R.layout.upgrade_dialog,root,true);

    }


    /**
     * Example: 42 sets the bar to 42 and the label to "42%". The value is not range-checked here.
     */
    public void setProgress(int progress){
        progressBar.setProgress(progress);
        progressTv.setText(progress+"%");
    }


    public  static class Builder extends BaseDialog.BaseDialogBuilder<UpgradeDialog>{
        String title;
        String content;

        public UpgradeDialog.Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public UpgradeDialog.Builder setContent(String content) {
            this.content = content;
            return this;
        }

        @Override
        public UpgradeDialog create() {
            super.prepare();
            UpgradeDialog dialog = new UpgradeDialog(context);
            super.apply(dialog);
            // Runs after apply, on the dialog's contentTv view.
            dialog.contentTv.setText(content);
            return dialog;
        }
    }

}
