/*
 * Connects FirstLanguageChooseActivity's annotated fields and its click handler to the layout
 * views, and undoes this on unbind. The constructor finds the recycler view and the next button,
 * throwing an error that names the field if either id is missing. It wires the button to
 * onClickNextBtn through a debouncing listener. unbind clears the fields and the listener, and it
 * may run only once.
 */
package com.torravel.foreign.main.view.activity;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.weight_health.R;

public class FirstLanguageChooseActivity_ViewBinding implements Unbinder {
  private FirstLanguageChooseActivity target;

  /**
   * Kept apart from target.nextBtn so that unbind can still remove the click listener after it
   * nulls the activity's field.
   */
  private View nextBtnView;

  @UiThread
  public FirstLanguageChooseActivity_ViewBinding(FirstLanguageChooseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstLanguageChooseActivity_ViewBinding(final FirstLanguageChooseActivity target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.nextBtn, "field 'nextBtn' and method 'onClickNextBtn'");
    target.nextBtn = Utils.castView(view, R.id.nextBtn, "field 'nextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickNextBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstLanguageChooseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.nextBtn = null;

    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
  }
}
