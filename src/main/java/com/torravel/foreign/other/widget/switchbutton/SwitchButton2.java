/*
 * Adds a second listener that also receives the switch itself. It is called from the onChanged
 * hook after the inherited listener's calls, both listeners can be set at once, and a repeated
 * setChecked reaches neither.
 */
package com.torravel.foreign.other.widget.switchbutton;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A SwitchButton whose listener also gets the switch itself.
 */
public class SwitchButton2 extends SwitchButton {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton2 view, boolean isChecked);
    }

    private OnCheckedChangeListener onCheckedChangeListener;

    public SwitchButton2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.onCheckedChangeListener = listener;
    }

    @Override
    protected void onChanged(boolean checked) {
        super.onChanged(checked);
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }
}
