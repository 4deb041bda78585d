/*
 * Maps group names to request handlers. The constructor puts a FileRouter under "default", and
 * onRegister adds the asked group's handlers to the server's register. There is no fallback to
 * "default" here, so an unknown group gets no handlers.
 */
package com.torravel.foreign.server.andserver.processor.generator;

import android.content.Context;

import com.torravel.foreign.server.file.FileRouter;
import com.yanzhenjie.andserver.framework.handler.HandlerAdapter;
import com.yanzhenjie.andserver.register.OnRegister;
import com.yanzhenjie.andserver.register.Register;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The server's routes by group, found by AndServer through the assets marker of this package.
 */
public final class AdapterRegister implements OnRegister {
    private Map<String, List<HandlerAdapter>> mMap;

    public AdapterRegister() {
        this.mMap = new HashMap<>();
        List<HandlerAdapter> defaultList = new ArrayList<>();
        defaultList.add(new FileRouter());
        this.mMap.put("default", defaultList);
    }

    @Override
    public void onRegister(Context context, String group, Register register) {
        List<HandlerAdapter> list = mMap.get(group);
        // A missing or empty group adds nothing. The same adapter instances are added again on
        // every call.
        if (list != null && !list.isEmpty()) {
            for (HandlerAdapter item : list) {
                register.addAdapter(item);
            }
        }
    }
}
