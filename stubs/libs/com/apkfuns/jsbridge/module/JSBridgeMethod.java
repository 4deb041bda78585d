// Stand-in for JsBridge's com.apkfuns.jsbridge.module.JSBridgeMethod: marks a module method that page JavaScript may call.
package com.apkfuns.jsbridge.module;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSBridgeMethod {
    /** The name JavaScript calls; the Java method's name when empty. */
    String methodName() default "";
}
