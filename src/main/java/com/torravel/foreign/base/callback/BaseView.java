/*
 * Contract for a screen that shows messages, loading and error states and supplies a Context.
 */
package com.torravel.foreign.base.callback;

import android.content.Context;

/**
 * 一个View的接口
 */

public interface BaseView {
    void showMessage(String message);

    void showLoading();

    void hideLoading();

    void showError();

    void hideError();

    Context getContext();
}
