/*
 * Maps each bridge plugin namespace to the fully qualified name of the handler class that serves
 * it. The map is filled once in the static block and read only through getHandlerClassName.
 * Because class names are kept as strings, each value must exactly match an existing class name,
 * or the lookup gives a name with no class behind it.
 */
package com.pa.health.jsbridge;

import java.util.HashMap;
import java.util.Map;

public class HandleJsCallRegistry {

    private static final Map<String, String>
            handlerClassNames =
            new HashMap<>();

    static {
        handlerClassNames.put(
                "PHJavaScriptBridgeCommonPlugin",
                "com.pa.health.jsbridge.common.CommonOperationHandleJsCall"
        );
        handlerClassNames.put(
                "PHJavaScriptBridgeRedEnvelopePlugin",
                "com.pa.health.jsbridge.common.RedEnvelopeHandleJsCall"
        );
        handlerClassNames.put(
                "PHJavaScriptBridgeSharePlugin",
                "com.pa.health.jsbridge.common.ShareHandleJsCall"
        );
        handlerClassNames.put(
                "PHAsynAccountInfoPlugin",
                "com.pa.health.jsbridge.common.UserOperationHandleJsCall"
        );
        handlerClassNames.put(
                "PHJavaScriptBridgeUserInfoPlugin",
                "com.pa.health.jsbridge.common.UserInfoHandleJsCall"
        );
        handlerClassNames.put(
                "PHJavaScriptBridgeHealthPlugin",
                "com.pa.health.jsbridge.common.HealthHandleJsCall"
        );
        // In this entry the key and the handler's simple class name are the same, unlike the
        // entries above.
        handlerClassNames.put(
                "PHJavaScriptBridgeInsurance",
                "com.pa.health.jsbridge.common.PHJavaScriptBridgeInsurance"
        );
    }


    /**
     * Returns null for any namespace that is not registered above; a null argument also returns
     * null, because HashMap allows a null key in lookups.
     */
    public static String getHandlerClassName(String namespaceName) {
        return handlerClassNames.get(namespaceName);
    }
}
