// Stand-in for JsBridge's com.apkfuns.jsbridge.JsBridge: loads modules into a WebView so page JavaScript calls their @JSBridgeMethod methods and gets their callbacks.
package com.apkfuns.jsbridge;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.apkfuns.jsbridge.module.JBArray;
import com.apkfuns.jsbridge.module.JBCallback;
import com.apkfuns.jsbridge.module.JBMap;
import com.apkfuns.jsbridge.module.JSBridgeMethod;
import com.apkfuns.jsbridge.module.JsModule;
import com.apkfuns.jsbridge.module.JsStaticModule;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The page gets a global object named after the protocol ("JsBridge" by default). A static module's methods sit on
 * it directly, another module's under its name. Arguments go to Java as JSON: objects become JBMap, arrays JBArray,
 * functions JBCallback. Once the object is set up, window[readyFunction]() is called if the page defines it.
 */
public class JsBridge {
    private static final String TAG = "JsBridge";
    public static final String DEFAULT_PROTOCOL = "JsBridge";
    public static final String DEFAULT_READY_FUNCTION = "onJsBridgeReady";

    private final String protocol;
    private final String readyFunction;
    private final List<JsModule> moduleList = new ArrayList<>();
    private final Map<String, JsModule> modules = new LinkedHashMap<>();
    private final Map<String, Map<String, Method>> methods = new LinkedHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebView webView;
    private boolean interfaceAdded = false;

    protected JsBridge(String protocol, String readyFunction, JsModule... jsModules) {
        this.protocol = TextUtils.isEmpty(protocol) ? DEFAULT_PROTOCOL : protocol;
        this.readyFunction = TextUtils.isEmpty(readyFunction) ? DEFAULT_READY_FUNCTION : readyFunction;
        if (jsModules != null) {
            for (JsModule module : jsModules) {
                if (module != null) addModule(module);
            }
        }
    }

    public static JsBridge loadModule(JsModule... modules) {
        return new JsBridge(DEFAULT_PROTOCOL, DEFAULT_READY_FUNCTION, modules);
    }

    public static JsBridge loadModule(String protocol, String readyFunction, JsModule... modules) {
        return new JsBridge(protocol, readyFunction, modules);
    }

    private void addModule(JsModule module) {
        String name = module.getModuleName();
        Map<String, Method> found = methods.get(name);
        if (found == null) {
            found = new LinkedHashMap<>();
            methods.put(name, found);
        }
        for (Method m : module.getClass().getMethods()) {
            JSBridgeMethod annotation = m.getAnnotation(JSBridgeMethod.class);
            if (annotation == null) continue;
            String jsName = TextUtils.isEmpty(annotation.methodName()) ? m.getName() : annotation.methodName();
            found.put(jsName, m);
        }
        moduleList.add(module);
        if (!JsStaticModule.STATIC_METHOD_NAME.equals(name)) {
            modules.put(name, module);
        }
    }

    private JsModule findModule(String moduleName, String method) {
        if (JsStaticModule.STATIC_METHOD_NAME.equals(moduleName)) {
            // several static modules share the bridge object: take the one that has the method
            for (JsModule m : moduleList) {
                if (m instanceof JsStaticModule) {
                    Map<String, Method> ms = methodsOf(m);
                    if (ms != null && ms.containsKey(method)) return m;
                }
            }
            return null;
        }
        return modules.get(moduleName);
    }

    private Map<String, Method> methodsOf(JsModule module) {
        Map<String, Method> result = new LinkedHashMap<>();
        for (Method m : module.getClass().getMethods()) {
            JSBridgeMethod annotation = m.getAnnotation(JSBridgeMethod.class);
            if (annotation == null) continue;
            result.put(TextUtils.isEmpty(annotation.methodName()) ? m.getName() : annotation.methodName(), m);
        }
        return result;
    }

    public String getProtocol() {
        return protocol;
    }

    /** Sets the bridge up in the page shown by the WebView; call it again after each page load. */
    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public void injectJs(WebView webView) {
        this.webView = webView;
        for (JsModule module : moduleList) {
            module.setWebView(webView);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        if (!interfaceAdded) {
            webView.addJavascriptInterface(new NativeReceiver(), nativeName());
            interfaceAdded = true;
        }
        webView.evaluateJavascript(buildInjectScript(), null);
    }

    private String nativeName() {
        return "__" + protocol + "_native";
    }

    String buildInjectScript() {
        StringBuilder js = new StringBuilder();
        js.append("(function(){")
                .append("var nat=window.").append(nativeName()).append(";")
                .append("var root=window.").append(protocol).append("=window.").append(protocol).append("||{};")
                .append("var cbs=root.__cbs=root.__cbs||{};var seq=0;")
                .append("function enc(a){")
                .append("if(typeof a==='function'){var id='cb'+(++seq)+'_'+new Date().getTime();cbs[id]=a;return {__jbcb:id};}")
                .append("if(a===undefined)return null;")
                .append("if(Array.isArray(a)){var r=[];for(var i=0;i<a.length;i++)r.push(enc(a[i]));return r;}")
                .append("if(a!==null&&typeof a==='object'){var o={};for(var k in a){if(a.hasOwnProperty(k))o[k]=enc(a[k]);}return o;}")
                .append("return a;}")
                .append("function call(m,n,args){nat.call(m,n,JSON.stringify(enc(Array.prototype.slice.call(args))));}")
                .append("root.__callback=function(id,args){var f=cbs[id];if(f)f.apply(null,args);};");
        for (Map.Entry<String, Map<String, Method>> entry : methods.entrySet()) {
            String module = entry.getKey();
            boolean isStatic = JsStaticModule.STATIC_METHOD_NAME.equals(module);
            String target = isStatic ? "root" : "root['" + module + "']";
            if (!isStatic) {
                js.append(target).append("=").append(target).append("||{};");
            }
            for (String method : entry.getValue().keySet()) {
                js.append(target).append("['").append(method).append("']=function(){call('")
                        .append(module).append("','").append(method).append("',arguments);};");
            }
        }
        js.append("if(typeof window['").append(readyFunction).append("']==='function'){window['")
                .append(readyFunction).append("']();}")
                .append("})();");
        return js.toString();
    }

    /** Runs JavaScript in the page on the main thread. */
    public void evaluateJavascript(final String script) {
        final WebView view = webView;
        if (view == null) return;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                view.evaluateJavascript(script, null);
            }
        });
    }

    public void release() {
        if (webView != null && interfaceAdded) {
            webView.removeJavascriptInterface(nativeName());
        }
        interfaceAdded = false;
        webView = null;
        for (JsModule module : moduleList) {
            module.setWebView(null);
        }
    }

    /** Calls module.method with the arguments the page passed (a JSON array); on the main thread. */
    void dispatch(String moduleName, String method, String argsJson) {
        JsModule module = findModule(moduleName, method);
        if (module == null) {
            Log.w(TAG, "no module for " + moduleName + "." + method);
            return;
        }
        Method m = methodsOf(module).get(method);
        if (m == null) {
            Log.w(TAG, "no method " + moduleName + "." + method);
            return;
        }
        JSONArray args;
        try {
            args = TextUtils.isEmpty(argsJson) ? new JSONArray() : new JSONArray(argsJson);
        } catch (JSONException e) {
            args = new JSONArray();
        }
        Class<?>[] types = m.getParameterTypes();
        Object[] values = new Object[types.length];
        for (int i = 0; i < types.length; i++) {
            Object raw = i < args.length() ? args.opt(i) : null;
            values[i] = convert(raw, types[i]);
        }
        try {
            m.invoke(module, values);
        } catch (IllegalAccessException e) {
            Log.e(TAG, "call " + moduleName + "." + method, e);
        } catch (InvocationTargetException e) {
            Log.e(TAG, "call " + moduleName + "." + method, e.getCause());
        }
    }

    Object convert(Object raw, Class<?> type) {
        if (raw == JSONObject.NULL) raw = null;
        if (type == JBCallback.class) {
            String id = callbackId(raw);
            return id == null ? null : new Callback(id);
        }
        if (type == JBMap.class) {
            return raw instanceof JSONObject ? new JBMapImpl(this, (JSONObject) raw) : null;
        }
        if (type == JBArray.class) {
            return raw instanceof JSONArray ? new JBArrayImpl(this, (JSONArray) raw) : null;
        }
        if (type == String.class) {
            return raw == null ? null : String.valueOf(raw);
        }
        if (type == int.class || type == Integer.class) {
            return raw instanceof Number ? ((Number) raw).intValue() : (type == int.class ? 0 : parseNumber(raw, Integer.class));
        }
        if (type == long.class || type == Long.class) {
            return raw instanceof Number ? ((Number) raw).longValue() : (type == long.class ? 0L : parseNumber(raw, Long.class));
        }
        if (type == double.class || type == Double.class) {
            return raw instanceof Number ? ((Number) raw).doubleValue() : (type == double.class ? 0d : parseNumber(raw, Double.class));
        }
        if (type == float.class || type == Float.class) {
            return raw instanceof Number ? ((Number) raw).floatValue() : (type == float.class ? 0f : parseNumber(raw, Float.class));
        }
        if (type == boolean.class || type == Boolean.class) {
            return raw instanceof Boolean ? raw : (type == boolean.class ? Boolean.FALSE : null);
        }
        return raw;
    }

    private static Object parseNumber(Object raw, Class<?> type) {
        if (raw == null) return null;
        try {
            String s = String.valueOf(raw);
            if (type == Integer.class) return Integer.valueOf(s);
            if (type == Long.class) return Long.valueOf(s);
            if (type == Double.class) return Double.valueOf(s);
            return Float.valueOf(s);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static String callbackId(Object raw) {
        if (raw instanceof JSONObject) {
            JSONObject o = (JSONObject) raw;
            if (o.length() == 1 && o.has("__jbcb")) return o.optString("__jbcb", null);
        }
        return null;
    }

    /** A JavaScript value for one argument of a callback. */
    static String toJs(Object arg) {
        if (arg == null) return "null";
        if (arg instanceof JSONObject || arg instanceof JSONArray) return arg.toString();
        if (arg instanceof JBMap) return ((JBMap) arg).toJsonString();
        if (arg instanceof JBArray) return ((JBArray) arg).toJsonString();
        if (arg instanceof String) return JSONObject.quote((String) arg);
        if (arg instanceof Number || arg instanceof Boolean) return String.valueOf(arg);
        if (arg instanceof Character) return JSONObject.quote(String.valueOf(arg));
        return new com.google.gson.Gson().toJson(arg);
    }

    private class Callback implements JBCallback {
        private final String id;

        Callback(String id) {
            this.id = id;
        }

        @Override
        public void apply(Object... args) {
            StringBuilder list = new StringBuilder("[");
            if (args != null) {
                for (int i = 0; i < args.length; i++) {
                    if (i > 0) list.append(',');
                    list.append(toJs(args[i]));
                }
            }
            list.append(']');
            evaluateJavascript("window." + protocol + "&&window." + protocol + ".__callback&&window." + protocol
                    + ".__callback(" + JSONObject.quote(id) + "," + list + ");");
        }
    }

    JBCallback callbackFor(Object raw) {
        String id = callbackId(raw);
        return id == null ? null : new Callback(id);
    }

    /** What page JavaScript reaches: calls come on a binder thread and run on the main thread. */
    private class NativeReceiver {
        @JavascriptInterface
        public void call(final String module, final String method, final String argsJson) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    dispatch(module, method, argsJson);
                }
            });
        }
    }
}
