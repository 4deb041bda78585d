/*
 * ButterKnife binding that fills BaseDataPickerDialog's two container fields from a view tree and
 * clears them in unbind.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.weight_health.R;

/**
 * Binds dialogContainer and pickerContainer for BaseDataPickerDialog; subclass bindings call this
 * constructor before binding their own views.
 */
public class BaseDataPickerDialog_ViewBinding implements Unbinder {
  private BaseDataPickerDialog target;

  @UiThread
  public BaseDataPickerDialog_ViewBinding(BaseDataPickerDialog target) {
    // Without a source view, the lookup runs over the dialog window's decor view, so the content
    // view must already be set, as the dialog constructor does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseDataPickerDialog_ViewBinding(BaseDataPickerDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // without these ids fails at bind time.
    target.dialogContainer = Utils.findRequiredViewAsType(source, R.id.dialogContainer, "field 'dialogContainer'", LinearLayout.class);
    target.pickerContainer = Utils.findRequiredViewAsType(source, R.id.pickerContainer, "field 'pickerContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseDataPickerDialog target = this.target;
    // Nulling target makes a second unbind throw here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogContainer = null;
    target.pickerContainer = null;
  }
}
