/*
 * Connects AddRemoteFamilyActivity's annotated fields to the views in its layout and routes
 * confirm-button clicks to onClickConfirmBtn. unbind then clears the fields and the listener.
 */
package com.torravel.foreign.user.view.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.dravanex.weight_health.R;

public class AddRemoteFamilyActivity_ViewBinding implements Unbinder {
    private AddRemoteFamilyActivity target;

    private View confirmBtnView;

    @UiThread
    public AddRemoteFamilyActivity_ViewBinding(AddRemoteFamilyActivity target) {
        // Views are looked up under the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddRemoteFamilyActivity_ViewBinding(final AddRemoteFamilyActivity target, View source) {
        this.target = target;

        View view;
        // The required lookups throw when an id is missing from the layout or its view has another
        // type, so a layout mismatch fails at bind time rather than at first use.
        target.addUserRemoteEt = Utils.findRequiredViewAsType(source, R.id.add_user_remoteEt, "field 'addUserRemoteEt'", EditTextWithClear.class);
        target.remoteInfoTv = Utils.findRequiredViewAsType(source, R.id.add_user_remote_infoTv, "field 'remoteInfoTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.confirmBtn, "field 'confirmBtn' and method 'onClickConfirmBtn'");
        target.confirmBtn = Utils.castView(view, R.id.confirmBtn, "field 'confirmBtn'", Button.class);
        confirmBtnView = view;
        // DebouncingOnClickListener ignores further clicks until the current one has been handled,
        // so a quick double tap calls onClickConfirmBtn only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickConfirmBtn();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AddRemoteFamilyActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addUserRemoteEt = null;
        target.remoteInfoTv = null;
        target.confirmBtn = null;

        // Removing the listener from the stored view keeps that view from still referring to the
        // activity.
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;
    }
}
