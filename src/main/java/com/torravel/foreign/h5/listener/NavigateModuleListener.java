package com.torravel.foreign.h5.listener;

import com.apkfuns.jsbridge.module.JBCallback;

/**
 * What NavigateModule asks of the screen that shows the page.
 */
public interface NavigateModuleListener {
    /**
     * The page functions to call when the screen resumes, pauses and is destroyed.
     */
    void onRegisterLifeCycleEvent(JBCallback onResume, JBCallback onPause, JBCallback onDestroy);
}
