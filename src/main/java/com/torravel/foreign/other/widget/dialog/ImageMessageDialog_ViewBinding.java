/*
 * Binds the message dialog's views by id within the dialog window's decor view, on top of the
 * button bar bound by the parent binding, and wires taps on the never-remind text to
 * onNeverRemindClick. unbind() clears these fields and the click listener first, then hands over
 * to the parent to release the bar.
 */
package com.torravel.foreign.other.widget.dialog;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.weight_health.R;

public class ImageMessageDialog_ViewBinding extends BaseDialog_ViewBinding {
  /**
   * Kept here because the parent's target field is private.
   */
  private ImageMessageDialog target;

  /**
   * Held so unbind() can remove the click listener set on it.
   */
  private View neverRemindView;

  @UiThread
  public ImageMessageDialog_ViewBinding(ImageMessageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @Override
  public void unbind() {
    ImageMessageDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topTv = null;
    target.imageView = null;
    target.bottomTv = null;
    target.lookMeasureLly = null;
    target.rightMeasureTv = null;
    target.neverRemindTv = null;

    neverRemindView.setOnClickListener(null);
    neverRemindView = null;

    super.unbind();
  }

  @UiThread
  public ImageMessageDialog_ViewBinding(final ImageMessageDialog target, View source) {
    super(target, source);

    this.target = target;

    target.topTv = Utils.findRequiredViewAsType(source, R.id.topTv, "field 'topTv'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.bottomTv = Utils.findRequiredViewAsType(source, R.id.bottomTv, "field 'bottomTv'", TextView.class);
    target.lookMeasureLly = Utils.findRequiredViewAsType(source, R.id.lookMeasureLly, "field 'lookMeasureLly'", ViewGroup.class);
    target.rightMeasureTv = Utils.findRequiredViewAsType(source, R.id.rightMeasureTv, "field 'rightMeasureTv'", TextView.class);
    View view;
    // One lookup serves both the field and the click method; a missing view makes it throw with
    // this description.
    view = Utils.findRequiredView(source, R.id.neverRemindTv, "field 'neverRemindTv' and method 'onNeverRemindClick'");
    target.neverRemindTv = Utils.castView(view, R.id.neverRemindTv, "field 'neverRemindTv'", TextView.class);
    neverRemindView = view;
    // Debouncing ignores further taps until the main thread has handled the current one, so one
    // quick double tap toggles only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNeverRemindClick();
      }
    });
  }
}
