/*
 * Implemented by the screen that hosts the page. UIModule calls each method when the page calls
 * the matching bridge method, with menus already wrapped as MenuBean. Image picks also receive the
 * UIModule, so the result can be answered through resolveImage.
 */
package com.dravanex.jsbridge.listener;

import com.apkfuns.jsbridge.module.JBArray;
import com.apkfuns.jsbridge.module.JBCallback;
import com.dravanex.jsbridge.model.MenuBean;
import com.dravanex.jsbridge.module.UIModule;

/**
 * What the page asks of the screen around it through UIModule.
 */
public interface UIModuleListener {
    void onShowLoading();

    void onHideLoading();

    void setNavigationTitle(String title, String color);

    void setLeftMenu(MenuBean menuObj);

    void setRightMenu(MenuBean menuObj);

    void setStatusBarDarkFont(boolean isDark);

    void setNavigationBarImmersion(int transparent);

    void onPickImage(UIModule uiModule, String bucket, JBCallback resolve, JBCallback reject);

    void onPreviewImage(JBArray imageList, int index);

    /**
     * The drawable of a named icon, 0 when the screen has none.
     */
    int resolveIcon(String icon);
}
