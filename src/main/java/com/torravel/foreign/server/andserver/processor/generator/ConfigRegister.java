/*
 * Runs the WebConfig of a group against a fresh Delegate and copies what it set into the server's
 * register: each website becomes an adapter, and the multipart settings are applied. Only
 * "default" is mapped, to a FileServerConfigurer.
 */
package com.torravel.foreign.server.andserver.processor.generator;

import android.content.Context;

import com.torravel.foreign.server.file.FileServerConfigurer;
import com.yanzhenjie.andserver.framework.config.Delegate;
import com.yanzhenjie.andserver.framework.config.WebConfig;
import com.yanzhenjie.andserver.framework.website.Website;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's configuration by group: the served H5 folder and the upload limits.
 */
public final class ConfigRegister implements OnRegister {
    private Map<String, WebConfig> mMap;

    public ConfigRegister() {
        this.mMap = new HashMap<>();
        this.mMap.put("default", new FileServerConfigurer());
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        WebConfig config = mMap.get(group);
        // An unknown group falls back to "default", so every group gets the same configuration.
        if (config == null) {
            config = mMap.get("default");
        }
        if (config != null) {
            // A fresh delegate for each call keeps websites from one group out of another.
            Delegate delegate = Delegate.newInstance();
            config.onConfig(context, delegate);
            List<Website> list = delegate.getWebsites();
            if (list != null && !list.isEmpty()) {
                for (Website website : list) {
                    register.addAdapter(website);
                }
            }
            // The multipart setting is passed on as the config left it, even if the config set
            // none.
            register.setMultipart(delegate.getMultipart());
        }
    }
}
