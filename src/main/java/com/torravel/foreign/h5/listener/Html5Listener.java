package com.torravel.foreign.h5.listener;

/**
 * What SystemModule asks of the screen that shows the page.
 */
public interface Html5Listener {
    /**
     * Shows (1) or hides (0) the main tab bar under the page.
     */
    void setTabStatus(int status);
}
