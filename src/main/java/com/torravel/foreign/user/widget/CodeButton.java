package com.torravel.foreign.user.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.dravanex.weight_health.R;

/**
 * The "get code" button: after a code was sent it counts down a minute before it can send again.
 */
public class CodeButton extends AppCompatButton {

    private static final long COUNT_MILLIS = 60_000L;

    private CountDownTimer timer;

    public CodeButton(Context context) {
        this(context, null);
    }

    public CodeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(new GradientDrawable());
        setText(R.string.get_code);
    }

    public void startCount() {
        stopCount();
        timer = new CountDownTimer(COUNT_MILLIS, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText(getContext().getString(R.string.code_count_down, (int) (millisUntilFinished / 1000L)));
            }

            @Override
            public void onFinish() {
                setText(R.string.get_code);
                setEnabled(true);
            }
        };
        timer.start();
    }

    public void stopCount() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        setText(R.string.get_code);
    }
}
