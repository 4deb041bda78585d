/*
 * Lets a view start activities, finish its host, reach a Context and report a tab index.
 */
package com.torravel.foreign.base.callback;

import android.content.Context;
import android.content.Intent;

/**
 * 一个带有activity能力的View的接口
 */

public interface ActivityView {
    void navigate(Intent intent);

    void startActivityAndFinish(Intent intent);

    void finish();

    Context getContext();

    int getTabIndex();
}
