/*
 * Wires PairNetActivity's fields to views of its layout and routes clicks on the retry and
 * change-password buttons to resetPairClick and modifyClick. The constructor looks up each view by
 * id and fails with the quoted description if one is missing or of the wrong type. unbind reverses
 * this by nulling every bound field and detaching both click listeners, which is why the two
 * button views are kept.
 */
package com.torravel.foreign.wifidevice.view;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.torravel.foreign.wifidevice.widget.LVCircularRing;
import com.dravanex.weight_health.R;

public class PairNetActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind throws.
   */
  private PairNetActivity target;

  private View resetConnectBtnView;
  private View modifyPwdBtnView;

  @UiThread
  public PairNetActivity_ViewBinding(PairNetActivity target) {
    // Binds against the activity's decor view, so the layout must already be set when this runs.
    this(target, target.getWindow()
        .getDecorView());
  }

  @UiThread
  public PairNetActivity_ViewBinding(final PairNetActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method and appears in the error if the
    // view is absent.
    view = Utils.findRequiredView(source, R.id.resetConnectBtn, "field 'resetConnectBtn' and method 'resetPairClick'");
    target.resetConnectBtn = Utils.castView(view, R.id.resetConnectBtn, "field 'resetConnectBtn'", Button.class);
    resetConnectBtnView = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so one burst of taps starts a single
    // retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPairClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyPwdBtn, "field 'modifyPwdBtn' and method 'modifyClick'");
    target.modifyPwdBtn = Utils.castView(view, R.id.modifyPwdBtn, "field 'modifyPwdBtn'", Button.class);
    modifyPwdBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.modifyClick();
      }
    });
    target.resetConnectLy = Utils.findRequiredViewAsType(source, R.id.resetConnectLy, "field 'resetConnectLy'", LinearLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.wifiName, "field 'name'", TextView.class);
    target.judgeHasMac = Utils.findRequiredViewAsType(source, R.id.judgeHasMac, "field 'judgeHasMac'", TextView.class);
    target.wifiStatusTv = Utils.findRequiredViewAsType(source, R.id.wifiStatusTv, "field 'wifiStatusTv'", TextView.class);
    target.lvCircularRing = Utils.findRequiredViewAsType(source, R.id.lvCircularRing, "field 'lvCircularRing'", LVCircularRing.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PairNetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Clearing target first is what makes a second unbind fail with the exception above.
    this.target = null;

    target.resetConnectBtn = null;
    target.modifyPwdBtn = null;
    target.resetConnectLy = null;
    target.name = null;
    target.judgeHasMac = null;
    target.wifiStatusTv = null;
    target.lvCircularRing = null;

    // Listeners are removed so the buttons no longer call back into the released activity.
    resetConnectBtnView.setOnClickListener(null);
    resetConnectBtnView = null;
    modifyPwdBtnView.setOnClickListener(null);
    modifyPwdBtnView = null;
  }
}
