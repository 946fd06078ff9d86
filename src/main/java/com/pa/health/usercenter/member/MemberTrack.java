/*
 * Reports analytics events for the member level screen. Each static method builds one event: most
 * send a named event through SensorsTracker with properties from SensorsPropertiesBuilder, while
 * the two popup methods go through SensorsStatistics.trackPopupShow. The methods keep no state and
 * can be called in any order. The card and banner views in this package call them from click
 * handlers and when a dialog is shown.
 */
package com.pa.health.usercenter.member;

import android.text.TextUtils;

import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.cylevo.statistics.SensorsStatistics;
import com.cylevo.util.ActivityUtils;

/**
 * 会员 track
 */

public class MemberTrack {

    /**
     * 会员 page
     */
    public static void trackMembersPageView() {
        // Asks ActivityUtils which activity led to MemberLevelActivity; the name is compared with
        // "MainActivity" to pick the resource property value.
        String refer = ActivityUtils.getSourceActivityName(MemberLevelActivity.class);
        SensorsTracker.getInstance().track("ug_members_page_view", new SensorsPropertiesBuilder()
                .putString("resource",
                        TextUtils.equals(refer, "MainActivity") ? "" : ""));
    }

    /**
     * 其他 page
     *
     * @param memberName 会员名称
     */
    public static void trackOtherPageView(String memberName) {
        // The page title, name and URL properties tie the event to MemberLevelActivity at route
        // /usercenter/memberlevel, and memberName is passed through as given.
        SensorsTracker.getInstance().track("ug_members_other_page_view", new SensorsPropertiesBuilder()
                .putString(SensorsStatistics.pageTitle, "")
                .putString(SensorsStatistics.pageName, "MemberLevelActivity")
                .putString(SensorsStatistics.pageUrl, "/usercenter/memberlevel")
                .putString("members_name", memberName));
    }

    /**
     * 会员 element click
     *
     * @param memberName 会员名称
     */
    public static void trackElementClick(String memberName) {
        // Carries the same page properties as the other-page event, plus an element name; no
        // module property is set here, unlike the two variants below.
        SensorsTracker.getInstance().track("ug_members_element_click", new SensorsPropertiesBuilder()
                .putString(SensorsStatistics.pageTitle, "")
                .putString(SensorsStatistics.pageName, "MemberLevelActivity")
                .putString(SensorsStatistics.pageUrl, "/usercenter/memberlevel")
                .putString(SensorsStatistics.elementName, "")
                .putString("members_name", memberName));
    }

    /**
     * 会员 element click
     *
     * @param memberName 会员名称
     * @param gradeName  等级名称
     */
    public static void trackElementClickWithTarget(String memberName, String gradeName) {
        // Called when a card's upgrade-strategy text is tapped; gradeName goes into the element
        // module property so the clicked grade can be told apart.
        SensorsTracker.getInstance().track("ug_members_element_click", new SensorsPropertiesBuilder()
                .putString(SensorsStatistics.pageTitle, "")
                .putString(SensorsStatistics.pageName, "MemberLevelActivity")
                .putString(SensorsStatistics.pageUrl, "/usercenter/memberlevel")
                .putString(SensorsStatistics.elementName, "")
                .putString(SensorsStatistics.elementModule, gradeName)
                .putString("members_name", memberName));
    }

    /**
     * 会员 element click
     *
     * @param memberName 会员名称
     * @param gradeName  等级名称
     */
    public static void trackElementClickWithLink(String memberName, String gradeName) {
        // Called from the tip area of the current-grade card; it sends the same event name and
        // property keys as trackElementClickWithTarget.
        SensorsTracker.getInstance().track("ug_members_element_click", new SensorsPropertiesBuilder()
                .putString(SensorsStatistics.pageTitle, "")
                .putString(SensorsStatistics.pageName, "MemberLevelActivity")
                .putString(SensorsStatistics.pageUrl, "/usercenter/memberlevel")
                .putString(SensorsStatistics.elementName, "")
                .putString(SensorsStatistics.elementModule, gradeName)
                .putString("members_name", memberName));
    }

    /**
     * 点击权益
     *
     * @param memberName    会员名称
     * @param privilegeName 权益名称
     */
    public static void trackPrivilegeClick(String memberName,String privilegeName){
        // Privilege taps use their own event name and carry only the member and privilege names,
        // without the page properties used above.
        SensorsTracker.getInstance().track("ug_click_privilege", new SensorsPropertiesBuilder()
                .putString("members_name",memberName)
                .putString("privilege_name",privilegeName));
    }

    /**
     * 点击福利\礼物
     *
     * @param name  名称
     * @param url  跳转地址
     */
    public static void trackGiftClick(String name,String url){
        // Gift taps record the gift name and the target route, while the gift type is a fixed
        // value.
        SensorsTracker.getInstance().track("ug_click_gift", new SensorsPropertiesBuilder()
                .putString("gift_name",name)
                .putString("gift_type","")
                .putString("router_url",url));
    }

    /**
     * 福利跳转
     *
     * @param name  名称
     * @param url  跳转地址
     */
    public static void trackGiftRouteClick(String name,String url){
        // Called by the member banner click handler with the banner title and the app link it
        // opened; it sends the same event and keys as trackGiftClick.
        SensorsTracker.getInstance().track("ug_click_gift", new SensorsPropertiesBuilder()
                .putString("gift_name", name)
                .putString("gift_type", "")
                .putString("router_url", url));
    }

    /**
     * 会员服务升级弹窗
     *
     */
    public static void trackUpgradeDialogView(){
        // Popup display goes through SensorsStatistics rather than SensorsTracker; the last
        // argument names MemberLevelActivity as the page.
        SensorsStatistics.trackPopupShow("会员服务升级弹窗","","","","","MemberLevelActivity");
    }

    /**
     * 待生效成长值弹窗
     *
     */
    public static void trackPendingGrowthDialogView(){
        // MemberLevelCardView fires this each time its pending growth dialog is shown.
        SensorsStatistics.trackPopupShow("待生效成长值弹窗","","","","","MemberLevelActivity");
    }

}
