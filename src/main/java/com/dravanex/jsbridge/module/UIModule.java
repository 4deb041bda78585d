/*
 * Exposed to the page as the module "ui". Each bridge method hands its arguments to the listener,
 * turning menu maps into MenuBean and filling a missing title colour with an empty string. Image
 * picking is answered later: the listener receives this module with the page's resolve and reject
 * callbacks and replies through resolveImage.
 */
package com.dravanex.jsbridge.module;

import com.apkfuns.jsbridge.module.JBArray;
import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JBMap;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsModule;
import com.dravanex.jsbridge.listener.UIModuleListener;
import com.dravanex.jsbridge.model.MenuBean;

/**
 * The page's hold on the screen around it: loading, title, menus, status bar and images.
 */
public class UIModule extends JsModule {
    private final UIModuleListener listener;

    public UIModule(UIModuleListener listener) {
        this.listener = listener;
    }

    @Override
    public String getModuleName() {
        return "ui";
    }

    @JSBridgeMethod
    public void showLoading() {
        listener.onShowLoading();
    }

    @JSBridgeMethod
    public void hideLoading() {
        listener.onHideLoading();
    }

    @JSBridgeMethod
    public void setNavigationTitle(JBMap params) {
        // A missing color key and a null color both become "", so the listener never receives null
        // for color.
        String color = params.hasKey("color") ? params.getString("color") : "";
        listener.setNavigationTitle(params.getString("title"), color == null ? "" : color);
    }

    @JSBridgeMethod
    public void setLeftMenu(JBMap params) {
        listener.setLeftMenu(new MenuBean(params));
    }

    @JSBridgeMethod
    public void setRightMenu(JBMap params) {
        listener.setRightMenu(new MenuBean(params));
    }

    @JSBridgeMethod
    public void setStatusBarDarkFont(boolean isDark) {
        listener.setStatusBarDarkFont(isDark);
    }

    @JSBridgeMethod
    public void setNavigationBarImmersion(int transparent) {
        listener.setNavigationBarImmersion(transparent);
    }

    @JSBridgeMethod
    public void pickImage(String bucket, JBCallback resolve, JBCallback reject) {
        listener.onPickImage(this, bucket, resolve, reject);
    }

    @JSBridgeMethod
    public void previewImage(JBArray imageList, int index) {
        listener.onPreviewImage(imageList, index);
    }

    /**
     * Answers a picked image to the page.
     */
    public void resolveImage(JBCallback resolve, Object image) {
        // Sends image to the page as a success answer on resolve, through JsModule's responseOK.
        responseOK(resolve, image);
    }
}
