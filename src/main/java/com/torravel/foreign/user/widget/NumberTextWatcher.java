package com.torravel.foreign.user.widget;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a number field to at most integerDigits digits before the point and decimalDigits after
 * it; a character typed beyond that is taken out again.
 */
public class NumberTextWatcher implements TextWatcher {

    private final EditText editText;
    private final int integerDigits;
    private final int decimalDigits;

    public NumberTextWatcher(EditText editText, int integerDigits, int decimalDigits) {
        this.editText = editText;
        this.integerDigits = integerDigits;
        this.decimalDigits = decimalDigits;
    }

    /**
     * The text cut to the allowed digits: extra whole digits and extra decimals are dropped, a
     * leading point gets a 0 before it.
     */
    public static String limit(String text, int integerDigits, int decimalDigits) {
        if (text.startsWith(".")) {
            text = "0" + text;
        }
        int point = text.indexOf('.');
        String whole = point < 0 ? text : text.substring(0, point);
        if (whole.length() > integerDigits) {
            whole = whole.substring(0, integerDigits);
        }
        if (point < 0) {
            return whole;
        }
        String decimals = text.substring(point + 1).replace(".", "");
        if (decimals.length() > decimalDigits) {
            decimals = decimals.substring(0, decimalDigits);
        }
        return decimalDigits > 0 ? whole + "." + decimals : whole;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        String limited = limit(text, integerDigits, decimalDigits);
        if (!limited.equals(text)) {
            editText.removeTextChangedListener(this);
            editText.setText(limited);
            editText.setSelection(limited.length());
            editText.addTextChangedListener(this);
        }
    }
}
