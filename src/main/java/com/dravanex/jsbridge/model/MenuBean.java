/*
 * Reads its fields once, in the constructor, from the page's map and never changes them. A click
 * goes back through the page's callback: with no argument for the menu itself and with the index
 * for a sub menu.
 */
package com.dravanex.jsbridge.model;

import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JBMap;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

/**
 * A title bar menu the page sets: a title or an icon with a colour, an optional list of sub menus,
 * and the page function a click calls.
 */
public class MenuBean {
    private final String title;
    private final String icon;
    private final String color;
    private final JsonArray menus;
    private final JBCallback callback;

    public MenuBean(JBMap params) {
        // Missing keys give an empty title but a null icon and colour, so a screen can test icon
        // and colour for null.
        title = params.hasKey("title") ? params.getString("title") : "";
        icon = params.hasKey("icon") ? params.getString("icon") : null;
        color = params.hasKey("color") ? params.getString("color") : null;
        // The menus array goes through its JSON text into a Gson JsonArray. An absent or null
        // menus key leaves it null.
        menus = params.hasKey("menus") && !params.isNull("menus")
                ? JsonParser.parseString(params.getJBArray("menus").toJsonString()).getAsJsonArray() : null;
        callback = params.hasKey("callback") ? params.getCallback("callback") : null;
    }

    public String getTitle() {
        return title;
    }

    public String getIcon() {
        return icon;
    }

    public String getColor() {
        return color;
    }

    public JsonArray getMenus() {
        return menus;
    }

    /**
     * The menu itself was clicked.
     */
    public void invoke() {
        // With no callback, a click does nothing; the same holds for invokeIndex.
        if (callback != null) callback.apply();
    }

    /**
     * The sub menu at index was clicked.
     */
    public void invokeIndex(int index) {
        if (callback != null) callback.apply(index);
    }
}
