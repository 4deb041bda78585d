/*
 * Binds FeedBackActivity's text field, counter, send button, edit container and photo grid from
 * the layout, and wires the send button to onClickSendTv. Each lookup throws if its id is missing
 * or the view has the wrong type. The send button is looked up once and cast to Button, so the
 * same view serves as both the field and the click source.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.weight_health.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
    private FeedBackActivity target;

    private View sendTvView;

    @UiThread
    public FeedBackActivity_ViewBinding(FeedBackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedBackActivity_ViewBinding(final FeedBackActivity target, View source) {
        this.target = target;

        View view;
        target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
        target.textNumTv = Utils.findRequiredViewAsType(source, R.id.textNumTv, "field 'textNumTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.sendTv, "field 'sendTv' and method 'onClickSendTv'");
        target.sendTv = Utils.castView(view, R.id.sendTv, "field 'sendTv'", Button.class);
        // Kept apart from target.sendTv so that unbind can still remove the listener after the
        // activity's fields are nulled.
        sendTvView = view;
        // The debouncing listener ignores repeat taps that arrive before it re-enables itself, so
        // a quick double tap reaches onClickSendTv once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickSendTv();
            }
        });
        target.editRly = Utils.findRequiredViewAsType(source, R.id.editRly, "field 'editRly'", RelativeLayout.class);
        target.publishImageGv = Utils.findRequiredViewAsType(source, R.id.publishImageGv, "field 'publishImageGv'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedBackActivity target = this.target;
        // A second unbind throws here, since the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.editText = null;
        target.textNumTv = null;
        target.sendTv = null;
        target.editRly = null;
        target.publishImageGv = null;

        sendTvView.setOnClickListener(null);
        sendTvView = null;
    }
}
