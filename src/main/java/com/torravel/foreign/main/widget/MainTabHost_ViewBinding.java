/*
 * Looks up and assigns MainTabHost's seventeen bound views, and nulls them all again on unbind.
 * The one-argument constructor uses the host itself as the source, because MainTabHost inflates
 * its layout straight into itself and passes that root to ButterKnife.bind. Every lookup is
 * required, so the layout must contain each id with the declared type, including the bracelet,
 * product and red-dot views. unbind may run only once per binding; target is cleared first, so a
 * second call throws IllegalStateException.
 */
package com.torravel.foreign.main.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.weight_health.R;

public class MainTabHost_ViewBinding implements Unbinder {
  private MainTabHost target;

  @UiThread
  public MainTabHost_ViewBinding(MainTabHost target) {
    // The host is its own source view because its tab layout was inflated into it with
    // attachToRoot true.
    this(target, target);
  }

  @UiThread
  public MainTabHost_ViewBinding(MainTabHost target, View source) {
    this.target = target;

    // findRequiredViewAsType throws at bind time when an id is missing or its view has another
    // type, so a layout change surfaces here rather than later.
    target.measureIv = Utils.findRequiredViewAsType(source, R.id.measureIv, "field 'measureIv'", ImageView.class);
    target.measureTv = Utils.findRequiredViewAsType(source, R.id.measureTv, "field 'measureTv'", TextView.class);
    target.measureRly = Utils.findRequiredViewAsType(source, R.id.measureRly, "field 'measureRly'", RelativeLayout.class);
    target.serviceIv = Utils.findRequiredViewAsType(source, R.id.serviceIv, "field 'serviceIv'", ImageView.class);
    target.serviceTv = Utils.findRequiredViewAsType(source, R.id.serviceTv, "field 'serviceTv'", TextView.class);
    target.serviceRly = Utils.findRequiredViewAsType(source, R.id.serviceRly, "field 'serviceRly'", RelativeLayout.class);
    target.productIv = Utils.findRequiredViewAsType(source, R.id.productIv, "field 'productIv'", ImageView.class);
    target.productTv = Utils.findRequiredViewAsType(source, R.id.productTv, "field 'productTv'", TextView.class);
    target.productRly = Utils.findRequiredViewAsType(source, R.id.productRly, "field 'productRly'", RelativeLayout.class);
    target.userIv = Utils.findRequiredViewAsType(source, R.id.userIv, "field 'userIv'", ImageView.class);
    target.userTv = Utils.findRequiredViewAsType(source, R.id.userTv, "field 'userTv'", TextView.class);
    target.userRly = Utils.findRequiredViewAsType(source, R.id.userRly, "field 'userRly'", RelativeLayout.class);
    // The bracelet views are bound even when that tab ends up hidden, because MainTabHost binds
    // before it checks AppSettings and sets GONE.
    target.braceletRly = Utils.findRequiredViewAsType(source, R.id.braceletRly, "field 'braceletRly'", RelativeLayout.class);
    target.braceletIv = Utils.findRequiredViewAsType(source, R.id.braceletIv, "field 'braceletIv'", ImageView.class);
    target.braceletTv = Utils.findRequiredViewAsType(source, R.id.braceletTv, "field 'braceletTv'", TextView.class);
    target.mineRedDot = Utils.findRequiredViewAsType(source, R.id.mineRedDot, "field 'mineRedDot'", ImageView.class);
    target.productRedDot = Utils.findRequiredViewAsType(source, R.id.productRedDot, "field 'productRedDot'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabHost target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind fails at the check above.
    this.target = null;

    // After this, MainTabHost methods that touch these fields, such as refreshLabels or
    // setMineRedDot, would hit null references.
    target.measureIv = null;
    target.measureTv = null;
    target.measureRly = null;
    target.serviceIv = null;
    target.serviceTv = null;
    target.serviceRly = null;
    target.productIv = null;
    target.productTv = null;
    target.productRly = null;
    target.userIv = null;
    target.userTv = null;
    target.userRly = null;
    target.braceletRly = null;
    target.braceletIv = null;
    target.braceletTv = null;
    target.mineRedDot = null;
    target.productRedDot = null;
  }
}
