/*
 * Binds the RecyclerView with id languageRly into LanguageChooseActivity and sets that field back
 * to null on unbind.
 */
package com.torravel.foreign.system.view.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dravanex.weight_health.R;

public class LanguageChooseActivity_ViewBinding implements Unbinder {
  private LanguageChooseActivity target;

  @UiThread
  public LanguageChooseActivity_ViewBinding(LanguageChooseActivity target) {
    // With no source view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LanguageChooseActivity_ViewBinding(LanguageChooseActivity target, View source) {
    this.target = target;

    target.languageRly = Utils.findRequiredViewAsType(source, R.id.languageRly, "field 'languageRly'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LanguageChooseActivity target = this.target;
    // Throws if unbind runs twice, because the first call set target to null.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.languageRly = null;
  }
}
