/*
 * Wires the dialog's confirm button to onConfirmClick through a debouncing click listener, and
 * removes that wiring on unbind. The base binding class does its own work first when binding and
 * last when unbinding.
 */
package com.torravel.foreign.other.widget.datapicker;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dravanex.weight_health.R;

public class IntValuePickerDialog_ViewBinding extends BaseDataPickerDialog_ViewBinding {
    private IntValuePickerDialog target;
    private View confirmBtnView;

    @UiThread
    public IntValuePickerDialog_ViewBinding(IntValuePickerDialog target) {
        // Without an explicit root view, the button is looked up in the dialog window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntValuePickerDialog_ViewBinding(final IntValuePickerDialog target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // findRequiredView throws if the button is absent, and names the bound method in its
        // message.
        view = Utils.findRequiredView(source, R.id.confirmBtn, "method 'onConfirmClick'");
        confirmBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onConfirmClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, because target is cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target = null;


        // Removing the listener drops the anonymous class's reference to the dialog.
        confirmBtnView.setOnClickListener(null);
        confirmBtnView = null;

        super.unbind();
    }
}
