/*
 * Contract for opening the user center, a given tab, a typed page or a URL. The last three can
 * optionally require a login check and open as a single task. It also covers logging out and
 * refreshing the page.
 */
package com.pa.health.lib.component.usercenter;

import com.pa.health.lib.component.BaseProvider;

public interface UserCenterProvider extends BaseProvider {

    /**
     * 打开个人中心
     */
    void openUserCenter();

    /**
     * 打开指定tab
     */
    void openUserCenterTab(int indexTab, boolean needCheckLogin,boolean isSingleTask);

    /**
     * 跳转个人中心
     *
     * @param pageType 个人中心页面类型以供识别
     */
    void openUserCenterPage(String pageType, int orderType,String html,boolean needCheckLogin,boolean isSingleTask);

    void openUserCenterUrl(String url,boolean needCheckLogin,boolean isSingleTask);

    void logoutUser();

    // 刷新我的页面
    void refreshUserCenter();
}
