/*
 * Serializable result of an all-types authorization query: an installed flag plus per-type
 * HwOneTypeAuthStatusBean entries keyed by HwHealthType.
 */
package com.cylevo.util.hwHealth.bean;

import com.cylevo.util.hwHealth.HwHealthUtil;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class HwAllTypeAuthStatusBean implements Serializable {
    private boolean installed;

    private Map<HwHealthUtil.HwHealthType,HwOneTypeAuthStatusBean> authStatusBeanMap;

    public boolean isInstalled() {
        return installed;
    }

    public void setInstalled(boolean installed) {
        this.installed = installed;
    }

    public Map<HwHealthUtil.HwHealthType,HwOneTypeAuthStatusBean> getAuthStatusBeanMap() {
        // Never returns null: an unset map yields a new empty HashMap each call, so entries put
        // into that returned map are not stored in the bean.
        return authStatusBeanMap == null ? new HashMap<>() : authStatusBeanMap;
    }

    public void setAuthStatusBeanMap(Map<HwHealthUtil.HwHealthType,HwOneTypeAuthStatusBean> authStatusBeanMap) {
        this.authStatusBeanMap = authStatusBeanMap;
    }
}
