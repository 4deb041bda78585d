/*
 * Builds in code a vertical password pad: a prompt text, PASSWORD_LENGTH dots, a red message text,
 * a 3×4 key grid and a "forgot" link. Key clicks go to type or delete, which edit the input buffer
 * and repaint through applyColors. The dots show how many digits are held. When the buffer reaches
 * PASSWORD_LENGTH, it is emptied and its content goes to OnPasswordListener. The theme colour is
 * shared by the dot outlines and fills, the key labels and the link, and setThemeColor repaints
 * them all at once.
 */
package com.torravel.foreign.other.widget.lookpwdview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravanex.weight_health.R;

/**
 * A number pad for the four-digit device password: a text above, four dots that fill as digits
 * are typed, a text below, the keys 0-9 with a delete key, and a "forgot password" link. When the
 * fourth digit is typed the password goes to the listener and the dots are cleared.
 */
public class LockPwdView extends LinearLayout {

    public static final int PASSWORD_LENGTH = 4;

    public interface OnPasswordListener {
        void onPasswordInput(String pwd);

        void onForgotPassword();
    }

    private final TextView topText;
    private final TextView bottomText;
    private final View[] dots = new View[PASSWORD_LENGTH];
    private final StringBuilder input = new StringBuilder();
    /**
     * Eleven slots, one for each non-blank label: ten digits and the erase key.
     */
    private final TextView[] keys = new TextView[11];
    private final TextView forgotText;
    private int themeColor = 0xFF52CC62;
    private OnPasswordListener listener;

    public LockPwdView(Context context) {
        this(context, null);
    }

    public LockPwdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        // Density cut to a whole number, so on a 2.75 screen each "dp" below is 2 px.
        int dp = (int) getResources().getDisplayMetrics().density;

        topText = new TextView(context);
        topText.setGravity(Gravity.CENTER);
        topText.setTextSize(16);
        addView(topText);

        LinearLayout dotRow = new LinearLayout(context);
        dotRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            dots[i] = new View(context);
            LayoutParams lp = new LayoutParams(14 * dp, 14 * dp);
            lp.setMargins(8 * dp, 16 * dp, 8 * dp, 16 * dp);
            dotRow.addView(dots[i], lp);
        }
        addView(dotRow);

        bottomText = new TextView(context);
        bottomText.setGravity(Gravity.CENTER);
        bottomText.setTextColor(Color.RED);
        addView(bottomText);

        GridLayout pad = new GridLayout(context);
        pad.setColumnCount(3);
        // Twelve cells fill four rows of three. The blank cell keeps its place in the grid so that
        // 0 sits under 8, and the last cell is the erase key.
        String[] labels = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "\u232B"};
        int keyIndex = 0;
        for (final String label : labels) {
            TextView key = new TextView(context);
            key.setGravity(Gravity.CENTER);
            key.setTextSize(24);
            key.setText(label);
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = 72 * dp;
            lp.height = 72 * dp;
            lp.setMargins(8 * dp, 8 * dp, 8 * dp, 8 * dp);
            pad.addView(key, lp);
            // The blank cell is laid out but takes no keys slot and gets no click handler.
            if (label.isEmpty()) {
                continue;
            }
            keys[keyIndex++] = key;
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The erase key deletes. Every other label is a digit and is appended as its
                    // text.
                    if ("\u232B".equals(label)) {
                        delete();
                    } else {
                        type(label);
                    }
                }
            });
        }
        addView(pad);

        forgotText = new TextView(context);
        forgotText.setText(R.string.ChoiceViewController_forgetPassword);
        forgotText.setPadding(0, 16 * dp, 0, 16 * dp);
        forgotText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onForgotPassword();
                }
            }
        });
        addView(forgotText);
        // Runs last, because applyColors touches the dots, the keys and forgotText, which must all
        // exist first.
        applyColors();
    }

    public void setLockPwdListener(OnPasswordListener listener) {
        this.listener = listener;
    }

    public void setTopText(String text) {
        topText.setText(text);
    }

    public void setBottomText(String text) {
        bottomText.setText(text);
    }

    public void setThemeColor(int themeColor) {
        this.themeColor = themeColor;
        applyColors();
    }

    /** The digits typed so far. */
    public String getInput() {
        return input.toString();
    }

    void type(String digit) {
        // Input past the full length is ignored, though in practice the buffer is emptied as soon
        // as it fills.
        if (input.length() >= PASSWORD_LENGTH) {
            return;
        }
        input.append(digit);
        applyColors();
        if (input.length() == PASSWORD_LENGTH) {
            String pwd = input.toString();
            // The buffer is emptied and the dots repainted before the callback, so the listener
            // sees an empty pad and can set the texts for the next try. Typing 1,2,3,4 sends
            // "1234" with all four dots already clear.
            input.setLength(0);
            applyColors();
            if (listener != null) {
                listener.onPasswordInput(pwd);
            }
        }
    }

    void delete() {
        // Deleting from an empty buffer does nothing.
        if (input.length() > 0) {
            input.setLength(input.length() - 1);
            applyColors();
        }
    }

    private void applyColors() {
        for (int i = 0; i < PASSWORD_LENGTH; i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            // The outline is one dp wide, and never under 1 px. A new drawable is built for each
            // dot on every repaint.
            dot.setStroke(Math.max(1, (int) getResources().getDisplayMetrics().density), themeColor);
            // The first input.length() dots are filled and the rest are outlines only: with two
            // digits typed, dots 0 and 1 are filled.
            dot.setColor(i < input.length() ? themeColor : Color.TRANSPARENT);
            dots[i].setBackground(dot);
        }
        for (TextView key : keys) {
            if (key != null) {
                key.setTextColor(themeColor);
            }
        }
        forgotText.setTextColor(themeColor);
    }
}
