/*
 * Base for search views whose targets may require login or account binding; the setters normalize
 * incoming flags so the stored value is only ever 1 or 2.
 */
package com.pa.health.usercenter.bean;

/**
 * 需要登录或绑定的 base
 */

public abstract class SearchLoginOrBindBaseViewBean extends SearchBaseViewBean {

    /**
     * 是否登录：1-需要；2-不需要
     */
    private int isNeedLogin;

    /**
     * 是否需要绑定：1-需要；2-不需要
     */
    private int isNeedBind;

    public int getIsNeedLogin() {
        return isNeedLogin;
    }

    public void setIsNeedLogin(int isNeedLogin) {
        // Only SearchResult.NEED_LOGIN (1) is kept; any other input, such as the 0 that
        // SearchResult items use, is stored as 2, and setIsNeedBind below does the same with
        // NEED_BIND.
        this.isNeedLogin = (isNeedLogin == SearchResult.NEED_LOGIN ?
                SearchResult.NEED_LOGIN
                : 2);
    }

    public int getIsNeedBind() {
        return isNeedBind;
    }

    public void setIsNeedBind(int isNeedBind) {
        this.isNeedBind = (isNeedBind == SearchResult.NEED_BIND ?
                SearchResult.NEED_BIND
                : 2);
    }
}
