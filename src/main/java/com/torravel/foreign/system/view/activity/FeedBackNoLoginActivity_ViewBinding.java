/*
 * Binds the six feedback form views into FeedBackNoLoginActivity and routes clicks on the send
 * button to onClickSendTv. Each lookup is required, so a view that is missing or of the wrong type
 * fails at bind time. The send button is also kept in its own field so that unbind can remove its
 * click listener after clearing the activity's fields.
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

import com.torravel.foreign.other.widget.edittext.EditTextWithClear;
import com.dravanex.weight_health.R;

public class FeedBackNoLoginActivity_ViewBinding implements Unbinder {
  private FeedBackNoLoginActivity target;

  private View viewSendTv;

  @UiThread
  public FeedBackNoLoginActivity_ViewBinding(FeedBackNoLoginActivity target) {
    // Without a source view, the lookups run against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBackNoLoginActivity_ViewBinding(final FeedBackNoLoginActivity target, View source) {
    this.target = target;

    View view;
    target.editText = Utils.findRequiredViewAsType(source, R.id.editText, "field 'editText'", EditText.class);
    target.textNumTv = Utils.findRequiredViewAsType(source, R.id.textNumTv, "field 'textNumTv'", TextView.class);
    // The send button is looked up once and then used both for the sendTv field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.sendTv, "field 'sendTv' and method 'onClickSendTv'");
    target.sendTv = Utils.castView(view, R.id.sendTv, "field 'sendTv'", Button.class);
    viewSendTv = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap calls
    // onClickSendTv once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickSendTv();
      }
    });
    target.editRly = Utils.findRequiredViewAsType(source, R.id.editRly, "field 'editRly'", RelativeLayout.class);
    target.publishImageGv = Utils.findRequiredViewAsType(source, R.id.publishImageGv, "field 'publishImageGv'", GridView.class);
    target.sendEmailAddressEt = Utils.findRequiredViewAsType(source, R.id.sendEmailAddressEt, "field 'sendEmailAddressEt'", EditTextWithClear.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBackNoLoginActivity target = this.target;
    // Throws on a second unbind, because the first one set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.editText = null;
    target.textNumTv = null;
    target.sendTv = null;
    target.editRly = null;
    target.publishImageGv = null;
    target.sendEmailAddressEt = null;

    // Removes the listener so the button no longer calls back into the activity.
    viewSendTv.setOnClickListener(null);
    viewSendTv = null;
  }
}
