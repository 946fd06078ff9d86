/*
 * Dispatches a bridge call by reflection. The namespace name is the name of a method on the
 * concrete subclass that takes (String body, String callbackId, JsCallback); it is looked up once
 * and cached for each instance. A missing method, an access failure or an exception thrown by the
 * method is printed and swallowed, so the JS side gets no response in those cases.
 */
package com.pa.health.jsbridge;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

public abstract class AbstractHandleJsCall implements JsCallHandler {
    private Map<String,Method> cacheMap=new HashMap<>();
    @Override
    public void onHandleJsCall(String namespaceName, String body, String callbackId, JsCallback resultCallback) {
        try {

            Method method = cacheMap.get(namespaceName);

            if (method == null) {
                // getDeclaredMethod searches only the runtime class itself. Handler methods,
                // private ones included, must therefore be declared directly in the concrete
                // subclass; inherited ones are not found.
                method = this.getClass().getDeclaredMethod(namespaceName, String.class, String.class,
                        JsCallback.class);
                cacheMap.put(namespaceName, method);
            }

            method.setAccessible(true);
            method.invoke(this, body,
                     callbackId, resultCallback);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onWebViewDetachFromWindow() {
        // Detach ends this handler's use: the cache is dropped, and onHandleJsCall must not be
        // called on this instance afterwards.
        if(cacheMap!=null){
            cacheMap.clear();
            cacheMap=null;
        }
    }
}
