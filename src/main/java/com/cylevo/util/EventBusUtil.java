/*
 * Thin wrappers over the default greenrobot EventBus. Key/value pairs travel in two bundle
 * classes, and both are posted as sticky events, so the postParam and postStickyParam families
 * differ only in which class they use. Because sticky events are kept one per class, a new post
 * replaces the previous bundle of that class. getParam and getStickyParam read the stored bundle
 * and leave it in place, while getParams and getStickyParams remove it as they return it.
 */
package com.cylevo.util;

import com.pa.health.lib.common.event.ParamBundle;
import com.pa.health.lib.common.event.ParamBundleAlt;

/**
 * EventBus相关的工具类，方便使用
 */

public class EventBusUtil {

    /**
     * 通过名称发送通知
     *
     * @param object 传递对象数据
     */
    public static void post(Object object) {
        // A plain post reaches only the subscribers registered now and is not kept for later
        // readers.
        de.greenrobot.event.EventBus.getDefault().post(object);
    }


    /**
     * 发送key-value组道质
     *
     * @param paramsKeys      keyName
     * @param paramsContents  paramsValue
     */
    public static final void postParams(String[] paramsKeys, Object[] paramsContents) {
        // Posted as sticky, just like postStickyParams, so getParam can read it after the post.
        postSticky(new ParamBundle(paramsKeys, paramsContents));
    }

    public static final void postParam(String paramsKey, Object paramsContent) {
        // A single pair is wrapped in one-element arrays.
        postParams(new String[]{paramsKey}, new Object[]{paramsContent});
    }

    public static final void postStickyParams(String[] paramsKeys, Object[] paramsContents) {
        postSticky(new ParamBundleAlt(paramsKeys, paramsContents));
    }

    public static final void postStickyParam(String paramsKey, Object paramsContent) {
        postStickyParams(new String[]{paramsKey}, new Object[]{paramsContent});
    }

    public static final Object getParam(String paramsKey) {
        // Reads without removing; returns null when no bundle of this class has been posted.
        ParamBundle params = findStickyEvent(ParamBundle.class);
        if (params != null) {
            return params.getParam(paramsKey);
        } else {
            return null;
        }
    }

    public static final Object getStickyParam(String paramsKey) {
        ParamBundleAlt params = findStickyEvent(ParamBundleAlt.class);
        if (params != null) {
            return params.getParam(paramsKey);
        } else {
            return null;
        }
    }

    public static final ParamBundle getParams() {
        // Removes the sticky bundle, so a second call returns null until the next post.
        return findEvent(ParamBundle.class);
    }

    public static final ParamBundleAlt getStickyParams() {
        return findEvent(ParamBundleAlt.class);
    }

    private static final void postSticky(Object object) {
        de.greenrobot.event.EventBus.getDefault().postSticky(object);
    }

    private static final <T> T findStickyEvent(Class<T> eventType) {
        return de.greenrobot.event.EventBus.getDefault().getStickyEvent(eventType);
    }

    private static final <T> T findEvent(Class<T> eventType) {
        // removeStickyEvent returns the removed event, or null if none was stored.
        return de.greenrobot.event.EventBus.getDefault().removeStickyEvent(eventType);
    }

}
