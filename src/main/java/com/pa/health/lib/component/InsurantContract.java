package com.pa.health.lib.component;

import android.content.Context;

import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's routes by their last path segment: "orderdetail" -> "/insur/orderdetail". Links from
 * the server and pushes name a page by that segment alone (e.g. "pajkb://native/orderdetail?..."),
 * so AppProviderImpl looks up the full route here. Read once from ARouter's route tables.
 */
public class InsurantContract {

    private static final String ROUTE_ROOT = "com.alibaba.android.arouter.routes.ARouter$$Root$$app";
    private static final Map<String, String> routePaths = new HashMap<>();

    public static synchronized void init(Context context) {
        if (!routePaths.isEmpty()) {
            return;
        }
        try {
            Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
            ((IRouteRoot) Class.forName(ROUTE_ROOT).getConstructor().newInstance()).loadInto(groups);
            for (Class<? extends IRouteGroup> group : groups.values()) {
                Map<String, RouteMeta> routes = new HashMap<>();
                group.getConstructor().newInstance().loadInto(routes);
                for (String path : routes.keySet()) {
                    routePaths.put(path.substring(path.lastIndexOf('/') + 1), path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The full route of a last path segment, or null when no route ends with it. */
    public static synchronized String getRoutePath(String lastPathSegment) {
        return lastPathSegment == null ? null : routePaths.get(lastPathSegment);
    }
}
