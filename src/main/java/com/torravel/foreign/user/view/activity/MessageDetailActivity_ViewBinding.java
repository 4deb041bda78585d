/*
 * Connects MessageDetailActivity's annotated fields and click methods to views found under a root
 * view, and undoes this in unbind. The one-argument constructor uses the activity window's decor
 * view as the root, so the layout must already be set. Each required lookup throws if the id is
 * missing or the view has the wrong type, naming the field in its message. Both buttons use
 * DebouncingOnClickListener, which ignores taps that come too soon after another, and forward to
 * onClickRefuse or onClickAgree.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torravel.foreign.other.widget.imageview.CircleImageView;
import com.dravanex.weight_health.R;

public class MessageDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared in unbind; null means this binding is already undone.
     */
    private MessageDetailActivity target;

    /**
     * Kept here because unbind nulls the activity's fields first and still needs these views to
     * remove their listeners.
     */
    private View refuseBtnView;
    private View agreeBtnView;

    @UiThread
    public MessageDetailActivity_ViewBinding(MessageDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MessageDetailActivity_ViewBinding(final MessageDetailActivity target, View source) {
        this.target = target;

        target.userHeadIv = Utils.findRequiredViewAsType(source, R.id.userHeadIv, "field 'userHeadIv'", CircleImageView.class);
        target.userSexIv = Utils.findRequiredViewAsType(source, R.id.userSexIv, "field 'userSexIv'", ImageView.class);
        target.userNameTv = Utils.findRequiredViewAsType(source, R.id.userNameTv, "field 'userNameTv'", TextView.class);
        target.userEmailTv = Utils.findRequiredViewAsType(source, R.id.userEmailTv, "field 'userEmailTv'", TextView.class);

        // The same view fills the field and receives the click listener; the message names both
        // for the error text if the id is missing.
        View view = Utils.findRequiredView(source, R.id.refuseBtn, "field 'refuseBtn' and method 'onClickRefuse'");
        target.refuseBtn = Utils.castView(view, R.id.refuseBtn, "field 'refuseBtn'", android.widget.Button.class);
        refuseBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRefuse();
            }
        });

        view = Utils.findRequiredView(source, R.id.agreeBtn, "field 'agreeBtn' and method 'onClickAgree'");
        target.agreeBtn = Utils.castView(view, R.id.agreeBtn, "field 'agreeBtn'", Button.class);
        agreeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickAgree();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MessageDetailActivity target = this.target;
        // A second unbind throws rather than clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so this binding counts as undone from here on.
        this.target = null;

        target.userHeadIv = null;
        target.userSexIv = null;
        target.userNameTv = null;
        target.userEmailTv = null;
        target.refuseBtn = null;
        target.agreeBtn = null;

        // Removes the listeners, which hold the activity, from the views.
        refuseBtnView.setOnClickListener(null);
        refuseBtnView = null;
        agreeBtnView.setOnClickListener(null);
        agreeBtnView = null;
    }
}
