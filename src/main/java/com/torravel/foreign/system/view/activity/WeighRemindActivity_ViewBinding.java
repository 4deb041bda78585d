/*
 * Connects WeighRemindActivity's view fields and click handlers to its layout. The constructor
 * looks up each required view by id, assigns it to the activity's fields, and wires the three row
 * containers to onClickTimeOne, onClickTimeTwo and onClickTimeThree through debouncing listeners.
 * unbind reverses this once, nulling the fields and removing the listeners.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.dravanex.weight_health.R;

public class WeighRemindActivity_ViewBinding implements Unbinder {
  private WeighRemindActivity target;

  private View onClickOneView;

  private View onClickTwoView;

  private View onClickThreeView;

  @UiThread
  public WeighRemindActivity_ViewBinding(WeighRemindActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeighRemindActivity_ViewBinding(final WeighRemindActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field description goes into the message.
    target.timeOne = Utils.findRequiredViewAsType(source, R.id.showTimeTv1, "field 'timeOne'", TextView.class);
    target.timeTwo = Utils.findRequiredViewAsType(source, R.id.showTimeTv2, "field 'timeTwo'", TextView.class);
    target.timeThree = Utils.findRequiredViewAsType(source, R.id.showTimeTv3, "field 'timeThree'", TextView.class);
    target.switchOne = Utils.findRequiredViewAsType(source, R.id.switchButton1, "field 'switchOne'", SwitchButton.class);
    target.switchTwo = Utils.findRequiredViewAsType(source, R.id.switchButton2, "field 'switchTwo'", SwitchButton.class);
    target.switchThree = Utils.findRequiredViewAsType(source, R.id.switchButton3, "field 'switchThree'", SwitchButton.class);
    target.tv_weigh_remind = Utils.findRequiredViewAsType(source, R.id.tv_weigh_remind, "field 'tv_weigh_remind'", TextView.class);
    view = Utils.findRequiredView(source, R.id.onClickOne, "method 'onClickTimeOne'");
    onClickOneView = view;
    // DebouncingOnClickListener ignores a click that arrives too soon after another one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.onClickTwo, "method 'onClickTimeTwo'");
    onClickTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.onClickThree, "method 'onClickTimeThree'");
    onClickThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTimeThree();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeighRemindActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeOne = null;
    target.timeTwo = null;
    target.timeThree = null;
    target.switchOne = null;
    target.switchTwo = null;
    target.switchThree = null;
    target.tv_weigh_remind = null;

    // The click views are kept in fields only so their listeners can be removed here.
    onClickOneView.setOnClickListener(null);
    onClickOneView = null;
    onClickTwoView.setOnClickListener(null);
    onClickTwoView = null;
    onClickThreeView.setOnClickListener(null);
    onClickThreeView = null;
  }
}
