/*
 * Turns insurance-service, surrender and supplementary-disclosure screen events into analytics
 * events. Each static method copies its arguments into a fresh SensorsPropertiesBuilder under
 * fixed snake_case keys. It then hands that builder, with a fixed event name, to the
 * SensorsTracker singleton. No state is kept between calls, so the methods may be called in any
 * order. A few methods derive values first: trackApplySurrenderFromResp maps a refund response
 * onto trackApplySurrender, trackSmartAuditResult maps an audit code to a label, and the
 * supplement methods reduce free text to a filled-in flag.
 */
package com.pa.health.insurance.util;

import android.text.TextUtils;

import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.insurance.refund.bean.ApplyRefundResp;

import java.util.ArrayList;
import java.util.List;

/**
 * Has only static methods and no fields, and each call builds its own property set, so nothing
 * carries over from one event into the next.
 */
public class InsuranceEventTracker {

    /**
     * 保险服务页面浏览
     *
     * @param orderNo            订单号
     * @param insId              保险id
     * @param insuranceCode      保险code
     * @param insuranceName      保险名称
     * @param insPlanId          保险计划id
     * @param insPlanName        保险计划名称
     * @param isGroupInsurance   是否团险
     */
    public static void trackPolicyServicePageView(String orderNo, String insId,
                                                 String insuranceCode, String insuranceName,
                                                 String insPlanId, String insPlanName,
                                                 boolean isGroupInsurance) {
        // The key strings and the event name are exactly what the analytics side receives, so
        // renaming any of them changes the reported data. is_group_insurance is the only value
        // here sent as a boolean rather than a string.
        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        properties.putString("order_no", orderNo);
        properties.putString("ins_id", insId);
        properties.putString("insurance_code", insuranceCode);
        properties.putString("insurance_name", insuranceName);
        properties.putString("ins_plan_id", insPlanId);
        properties.putString("ins_plan_name", insPlanName);
        properties.putBoolean("is_group_insurance", isGroupInsurance);
        SensorsTracker.getInstance().track("policy_service_page_view", properties);
    }

    /**
     * 退保页面浏览
     *
     * @param pageTitle  页面标题
     * @param pageName   页面名称
     * @param pageUrl    页面地址
     */
    public static void trackSurrenderPageView(String pageTitle, String pageName, String pageUrl) {
        // Only the three page fields come from the caller. page_business and page_function_module
        // are fixed strings, and that is how this surrender page view is told apart from the
        // supplement page view, which uses the same app_page_view event.
        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        properties.putString("page_title", pageTitle);
        properties.putString("page_name", pageName);
        properties.putString("page_url", pageUrl);
        properties.putString("page_business", "\u4fdd\u5168");
        properties.putString("page_function_module", "\u9000\u4fdd");
        SensorsTracker.getInstance().track("app_page_view", properties);
    }

    /**
     * 退保详情页面浏览
     *
     * @param policyNo           保单号
     * @param preservationNo     保全号
     * @param refundSchedule     退款进度
     * @param applyTime          申请时间
     * @param removeReason       退保原因
     * @param shouldBackAmount   应退金额
     * @param refundWay          退款方式
     * @param pageUrl            页面地址
     * @param insuranceName      保险名称
     */
    public static void trackSurrenderDetailsView(String policyNo, String preservationNo,
                                                 String refundSchedule, String applyTime,
                                                 String removeReason, String shouldBackAmount,
                                                 String refundWay, String pageUrl, String insuranceName) {
        // Every value is put as a string, including the amount and the apply time, so the caller
        // decides their format. For example, an amount passed as "12.50" is handed over exactly as
        // "12.50", with no parsing or rounding in this method.
        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        properties.putString("policy_no", policyNo);
        properties.putString("preservation_no", preservationNo);
        properties.putString("refund_schedule", refundSchedule);
        properties.putString("apply_time", applyTime);
        properties.putString("remove_reason", removeReason);
        properties.putString("should_back_amount", shouldBackAmount);
        properties.putString("refund_way", refundWay);
        properties.putString("page_url", pageUrl);
        properties.putString("insurance_name", insuranceName);
        SensorsTracker.getInstance().track("surrender_details_page_view", properties);
    }

    /**
     * 弹窗显示
     *
     * @param popupName              弹窗名称
     * @param pageName               页面名称
     * @param pageTitle              页面标题
     * @param popupBusiness          弹窗业务
     * @param popupFunctionModule    弹窗功能模块
     * @param popupType              弹窗类型
     */
    public static void trackPopupShow(String popupName, String pageName, String pageTitle,
                                      String popupBusiness, String popupFunctionModule, String popupType) {
        // Popup keys carry the popupwindow_ prefix, while page_name and page_title stay
        // unprefixed, matching the keys used by the page view and click events in this class.
        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        properties.putString("popupwindow_name", popupName);
        properties.putString("page_name", pageName);
        properties.putString("page_title", pageTitle);
        properties.putString("popupwindow_business", popupBusiness);
        properties.putString("popupwindow_function_module", popupFunctionModule);
        properties.putString("popupwindow_type", popupType);
        SensorsTracker.getInstance().track("popupwindow_show", properties);
    }

    /**
     * APP元素点击
     *
     * @param elementName            元素名称
     * @param elementPosition        元素位置
     * @param elementModule          元素模块
     * @param pageTitle              页面标题
     * @param pageName               页面名称
     * @param pageUrl                页面地址
     * @param pageBusiness           页面业务
     * @param pageFunctionModule     页面功能模块
     */
    public static void trackElementClick(String elementName, String elementPosition, String elementModule,
                                         String pageTitle, String pageName, String pageUrl,
                                         String pageBusiness, String pageFunctionModule) {
        // All eight values, business and module included, come from the caller. Unlike the page
        // view methods, this one adds no fixed labels. It shares the app_element_click event name
        // with RenewalEventTracker.trackAppElementClick.
        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        properties.putString("element_name", elementName);
        properties.putString("element_position", elementPosition);
        properties.putString("element_module", elementModule);
        properties.putString("page_title", pageTitle);
        properties.putString("page_name", pageName);
        properties.putString("page_url", pageUrl);
        properties.putString("page_business", pageBusiness);
        properties.putString("page_function_module", pageFunctionModule);
        SensorsTracker.getInstance().track("app_element_click", properties);
    }

    /**
     * 发起退保
     *
     * @param orderNo        订单号
     * @param insId          保险id
     * @param insuranceCode  保险code
     * @param insuranceName  保险名称
     * @param insPlanId      保险计划id
     * @param insPlanName    保险计划名称
     */
    public static void trackLaunchSurrender(String orderNo, String insId, String insuranceCode,
                                            String insuranceName, String insPlanId, String insPlanName) {
        // Sends the same six order and plan keys as trackApplySupplement and as the first six of
        // trackPolicyServicePageView, differing only in the event name launch_surrender.
        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        properties.putString("order_no", orderNo);
        properties.putString("ins_id", insId);
        properties.putString("insurance_code", insuranceCode);
        properties.putString("insurance_name", insuranceName);
        properties.putString("ins_plan_id", insPlanId);
        properties.putString("ins_plan_name", insPlanName);
        SensorsTracker.getInstance().track("launch_surrender", properties);
    }

    /**
     * 申请退保
     *
     * @param policyNo           保单号
     * @param guaranteePeriod    保障期限
     * @param removeReason       退保原因
     * @param isFillInManual     是否手动填写
     * @param realPayAmount      实际支付金额
     * @param shouldBackAmount   应退金额
     * @param refundWay          退款方式
     * @param isRiskControl      是否风控
     * @param isReturn           是否退回
     * @param isUploadImage      是否上传图片
     * @param uploadDocument     上传文件类型
     */
    public static void trackApplySurrender(String policyNo, String guaranteePeriod, String removeReason,
                                           boolean isFillInManual, String realPayAmount, String shouldBackAmount,
                                           String refundWay, boolean isRiskControl, boolean isReturn,
                                           boolean isUploadImage, String uploadDocument) {
        // Four values go out as booleans (is_fill_in_manual, is_risk_control, is_return,
        // is_upload_image) and the rest as strings.
        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        properties.putString("policy_no", policyNo);
        properties.putString("guarantee_period", guaranteePeriod);
        properties.putString("remove_reason", removeReason);
        properties.putBoolean("is_fill_in_manual", isFillInManual);
        properties.putString("real_pay_amount", realPayAmount);
        properties.putString("should_back_amount", shouldBackAmount);
        properties.putString("refund_way", refundWay);
        properties.putBoolean("is_risk_control", isRiskControl);
        properties.putBoolean("is_return", isReturn);
        properties.putBoolean("is_upload_image", isUploadImage);
        // Despite its is_ prefix, this key carries the document-type label string rather than a
        // flag. trackApplySurrenderFromResp passes an empty string here when no known type
        // applies.
        properties.putString("is_upload_document", uploadDocument);
        SensorsTracker.getInstance().track("apply_surrender", properties);
    }

    /**
     * Derives the apply_surrender arguments from a refund response, while the risk-control and
     * return flags come from the caller.
     */
    public static void trackApplySurrenderFromResp(ApplyRefundResp response, boolean isRiskControl,
                                                   boolean isReturn) {
        // When the response or its material type is null, no apply_surrender event is sent.
        // getMaterialType is read again below, so this check also keeps the switch and the equals
        // call from throwing NullPointerException.
        if (response != null && response.getMaterialType() != null) {
            // Stays empty for any material type other than "2" or "3"; for example, "1" gives an
            // empty document label.
            String uploadDocument = "";
            switch (response.getMaterialType()) {
                case "2":
                    uploadDocument = "\u8eab\u4efd\u8bc1";
                    break;
                case "3":
                    uploadDocument = "\u975e\u8eab\u4efd\u8bc1";
                    break;
            }
            // is_fill_in_manual is true when the typed refund reason is non-empty, and
            // is_upload_image is true for every material type except "1". Tracing values: "3"
            // gives is_upload_image true with the second label, "1" gives false with an empty
            // label, and an unlisted value such as "4" gives true with an empty label.
            InsuranceEventTracker.trackApplySurrender(
                    response.getPolicyNo(),
                    response.getPeriodDesc(),
                    response.getSelectRefundReason(),
                    !TextUtils.isEmpty(response.getInputRefundReason()),
                    response.getPayMoney(),
                    response.getSurrenderMoney(),
                    response.getUserRefundType(),
                    isRiskControl,
                    isReturn,
                    !response.getMaterialType().equals("1"),
                    uploadDocument
            );
        }
    }

    /**
     * 申请补充告知
     *
     * @param orderNo          订单号
     * @param insId            保险id
     * @param insuranceCode    保险code
     * @param insuranceName    保险名称
     * @param insPlanId        保险计划id
     * @param insPlanName      保险计划名称
     */
    public static void trackApplySupplement(String orderNo, String insId, String insuranceCode,
                                            String insuranceName, String insPlanId, String insPlanName) {
        // Sends the same six keys as trackLaunchSurrender, reported under apply_supplement
        // instead.
        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        properties.putString("order_no", orderNo);
        properties.putString("ins_id", insId);
        properties.putString("insurance_code", insuranceCode);
        properties.putString("insurance_name", insuranceName);
        properties.putString("ins_plan_id", insPlanId);
        properties.putString("ins_plan_name", insPlanName);
        SensorsTracker.getInstance().track("apply_supplement", properties);
    }

    /**
     * 补充告知页面浏览
     *
     * @param pageTitle   页面标题
     * @param pageName    页面名称
     * @param pageUrl     页面地址
     */
    public static void trackSupplementPageView(String pageTitle, String pageName, String pageUrl) {
        // Mirrors trackSurrenderPageView with the same fixed page_business string but a different
        // page_function_module string, so both pages report app_page_view and differ only in
        // module.
        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        properties.putString("page_title", pageTitle);
        properties.putString("page_name", pageName);
        properties.putString("page_url", pageUrl);
        properties.putString("page_business", "\u4fdd\u5168");
        properties.putString("page_function_module", "\u8865\u5145\u544a\u77e5");
        SensorsTracker.getInstance().track("app_page_view", properties);
    }

    /**
     * 补充告知页面点击
     *
     * @param orderNo             订单号
     * @param insId               保险id
     * @param insuranceCode       保险code
     * @param insuranceName       保险名称
     * @param pageName            页面名称
     * @param pageTitle           页面标题
     * @param insPlanId           保险计划id
     * @param insPlanName         保险计划名称
     * @param preservationNo      保全号
     * @param preservationTime    保全时间
     * @param insuredName         被保险人姓名
     * @param buttonType          按钮类型
     */
    public static void trackSupplementClick(String orderNo, String insId, String insuranceCode,
                                            String insuranceName, String pageName, String pageTitle,
                                            String insPlanId, String insPlanName, String preservationNo,
                                            String preservationTime, String insuredName, String buttonType) {
        // Twelve string properties are sent under click_supplement_page. Each parameter maps to
        // the key of the matching name; for example, preservationTime goes under preservation_time
        // and insuredName under insured_name.
        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        properties.putString("order_no", orderNo);
        properties.putString("ins_id", insId);
        properties.putString("insurance_code", insuranceCode);
        properties.putString("insurance_name", insuranceName);
        properties.putString("page_name", pageName);
        properties.putString("page_title", pageTitle);
        properties.putString("ins_plan_id", insPlanId);
        properties.putString("ins_plan_name", insPlanName);
        properties.putString("preservation_no", preservationNo);
        properties.putString("insured_name", insuredName);
        properties.putString("preservation_time", preservationTime);
        properties.putString("button_type", buttonType);
        SensorsTracker.getInstance().track("click_supplement_page", properties);
    }

    /**
     * 确认信息
     *
     * @param relationship  被保险人与投保人关系
     * @param findTime      发现时间
     */
    public static void trackConfirmInfor(String relationship, String findTime) {
        // relationship_of_insurance is sent as a list holding the one relationship when it is
        // non-empty. Otherwise it is an empty list, and null and "" both give that empty list
        // because TextUtils.isEmpty treats them alike.
        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        List<String> relationshipOfInsurance = new ArrayList<>();
        if (!TextUtils.isEmpty(relationship)) {
            relationshipOfInsurance.add(relationship);
        }
        properties.putList("relationship_of_insurance", relationshipOfInsurance);
        properties.putString("find_time", findTime);
        SensorsTracker.getInstance().track("confirm_infor", properties);
    }

    /**
     * 智能判定结果
     *
     * @param auditCode      审核结果code
     * @param insId          保险id
     * @param insuranceCode  保险code
     */
    public static void trackSmartAuditResult(String auditCode, String insId, String insuranceCode) {
        // auditCode must not be null, since a switch on a null String throws NullPointerException
        // before any event is sent.
        String auditResult;
        // Only the codes "A", "C" and "H" get their own labels, compared case-sensitively. Any
        // other code, including "a" or "", falls to the default label, so the raw code itself is
        // never reported.
        switch (auditCode) {
            case "A":
                auditResult = "\u901a\u8fc7";
                break;
            case "C":
                auditResult = "\u9664\u5916";
                break;
            case "H":
                auditResult = "\u62d2\u4fdd";
                break;
            default:
                auditResult = "\u5176\u4ed6";
                break;
        }

        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        properties.putString("audit_result", auditResult);
        properties.putString("ins_id", insId);
        properties.putString("insurance_code", insuranceCode);
        SensorsTracker.getInstance().track("smart_audit_result", properties);
    }

    /**
     * 结果内容确认页面
     *
     * @param auditResult        审核结果
     * @param preservationNo     保全号
     * @param preservationTime   保全时间
     */
    public static void trackResultConfirmation(String auditResult, String preservationNo, String preservationTime) {
        // Unlike trackSmartAuditResult, audit_result here is passed through as given, with no
        // code-to-label mapping.
        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        properties.putString("audit_result", auditResult);
        properties.putString("preservation_no", preservationNo);
        properties.putString("preservation_time", preservationTime);
        SensorsTracker.getInstance().track("result_confirmmation", properties);
    }

    /**
     * 人工补充
     *
     * @param typeOfData    上传的数据类型
     * @param explanation   填写说明
     */
    public static void trackManualSupplement(String typeOfData, String explanation) {
        // explanation must not be null, because trim is called on it. explannation is sent as a
        // boolean that is true only when the text has content left after trimming, so "  " gives
        // false and " ok " gives true; the text itself is not reported.
        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        properties.putString("type_of_data_uploaded", typeOfData);
        properties.putBoolean("explannation", !TextUtils.isEmpty(explanation.trim()));
        SensorsTracker.getInstance().track("manual_supplement", properties);
    }

    /**
     * 补充材料页面点击
     *
     * @param materialDescription    材料描述
     * @param materialType           材料类型
     * @param explanation            说明
     */
    public static void trackSupplementMaterialPage(String materialDescription, String materialType, String explanation) {
        // Uses the same explannation rule as trackManualSupplement: whitespace-only text counts as
        // not filled in, and a null explanation throws before the event is sent.
        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        properties.putString("supple_material_description", materialDescription);
        properties.putString("supple_material_type", materialType);
        properties.putBoolean("explannation", !TextUtils.isEmpty(explanation.trim()));
        SensorsTracker.getInstance().track("supple_material_page", properties);
    }

    /**
     * 补充信息页面浏览
     *
     * @param orderNo             订单号
     * @param insId               保险id
     * @param insuranceCode       保险code
     * @param insuranceName       保险名称
     * @param insPlanId           保险计划id
     * @param insPlanName         保险计划名称
     * @param pageName            页面名称
     * @param auditResult         审核结果
     * @param isOtherTerm         是否有其他条款
     * @param otherTermStatus     其他条款状态
     */
    public static void trackSupplementInfoView(String orderNo, String insId, String insuranceCode,
                                               String insuranceName, String insPlanId, String insPlanName,
                                               String pageName, String auditResult, boolean isOtherTerm,
                                               String otherTermStatus) {
        // is_other_term is the only boolean. audit_result is reported exactly as the caller passes
        // it, without the label mapping done in trackSmartAuditResult.
        SensorsPropertiesBuilder properties = new SensorsPropertiesBuilder();
        properties.putString("order_no", orderNo);
        properties.putString("ins_id", insId);
        properties.putString("insurance_code", insuranceCode);
        properties.putString("insurance_name", insuranceName);
        properties.putString("ins_plan_id", insPlanId);
        properties.putString("ins_plan_name", insPlanName);
        properties.putString("page_name", pageName);
        properties.putString("audit_result", auditResult);
        properties.putBoolean("is_other_term", isOtherTerm);
        properties.putString("other_term_status", otherTermStatus);
        SensorsTracker.getInstance().track("supplement_infor_page_view", properties);
    }
}
