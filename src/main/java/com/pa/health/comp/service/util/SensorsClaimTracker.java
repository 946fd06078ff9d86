/*
 * Records insurance-claim analytics events: most public methods fill a fresh
 * SensorsPropertiesBuilder and hand it, with an event name, to the SensorsTracker singleton's
 * track. Most string and list properties are added only when non-null. Primitive flags and the
 * guide rank are written whenever their source bean is present, so a null bean still yields an
 * event, just with fewer properties. Amount strings pass through parseAmount, which returns
 * two-decimal values and maps anything it cannot read to zero. The class keeps no state of its
 * own, so calls need no particular order.
 */
package com.pa.health.comp.service.util;

import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.component.bean.SensorsClaimHomeBean;
import com.cylevo.bean.SensorsClaimApplyBean;
import com.cylevo.bean.SensorsClaimArrearsBean;

import java.math.BigDecimal;
import java.util.List;

/**
 * 神策数据工具类
 *
 */
public class SensorsClaimTracker {

    // ==================== 理赔申请相关 ====================

    /**
     * 申请理赔按钮点击
     */
    public static void trackEnterClaimsApplyButton(String resource, SensorsClaimHomeBean claimHomeBean) {
        // Each call starts from a new local builder, so properties from one event cannot carry
        // over into another.
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        if (resource != null) {
            builder.putString("resource", resource);
        }
        if (claimHomeBean != null) {
            if (claimHomeBean.orderNo != null) {
                builder.putString("order_no", claimHomeBean.orderNo);
            }
            if (claimHomeBean.insId != null) {
                builder.putString("ins_id", claimHomeBean.insId);
            }
            if (claimHomeBean.insuranceName != null) {
                builder.putString("insurance_name", claimHomeBean.insuranceName);
            }
            // is_group_insurance is a primitive, so it is sent even when false, but only once
            // claimHomeBean itself is non-null; a null bean leaves at most resource.
            builder.putBoolean("is_group_insurance", claimHomeBean.isGroupInsurance);
        }
        SensorsTracker.getInstance().track("enter_claims_apply_button", builder);
    }

    /**
     * 提交理赔信息
     *
     * @param applyBean 包含提交理赔所有所需字段
     */
    public static void trackSubmitClaimsInformation(SensorsClaimApplyBean applyBean) {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        if (applyBean != null) {
            if (applyBean.applyType != null) {
                builder.putString("apply_type", applyBean.applyType);
            }
            // The five flags are primitives and always go out once applyBean exists, while each
            // string field is dropped when null, so failReason appears only on the calls that set
            // it.
            builder.putBoolean("is_quick_claims", applyBean.isQuickClaims);
            if (applyBean.clinicHospital != null) {
                builder.putString("clinic_hospital", applyBean.clinicHospital);
            }
            if (applyBean.clinicDate != null) {
                builder.putString("clinic_date", applyBean.clinicDate);
            }
            builder.putBoolean("is_preclaims", applyBean.isPreClaims);
            builder.putBoolean("patient_is_adult", applyBean.patientIsAdult);
            builder.putBoolean("is_trigger_delegation", applyBean.isTriggerDelegation);
            builder.putBoolean("is_first_step_success", applyBean.isFirstStepSuccess);
            builder.putBoolean("is_preclaims_success", applyBean.isPreClaimsSuccess);
            if (applyBean.failReason != null) {
                builder.putString("fail_reason", applyBean.failReason);
            }
        }
        SensorsTracker.getInstance().track("submit_claims_information", builder);
    }

    /**
     * 带 is_success/fail_reason 的事件
     */
    public static void trackEventWithResult(String eventName, boolean isSuccess, String failReason) {
        // Shares buildResultProperties with trackEventWithKeyAndResult and
        // trackSubmitAppealMaterial, so is_success and fail_reason keep the same keys and null
        // handling in every result event.
        SensorsTracker.getInstance().track(eventName, buildResultProperties(isSuccess, failReason));
    }

    /**
     * 带单个属性的事件
     */
    public static void trackEvent(String eventName, String key, String value) {
        // Unlike the other helpers, this builds no properties and calls no track; it passes the
        // event name, key and value straight to setSuperProperty on the tracker.
        SensorsTracker.getInstance().setSuperProperty(eventName, key, value);
    }

    /**
     * 带 is_success/fail_reason 及一个自定义属性的事件
     */
    public static void trackEventWithKeyAndResult(String eventName, String key, String value,
                                                   boolean isSuccess, String failReason) {
        // Starts from the shared result properties and adds the custom pair after them; the pair
        // is skipped when value is null, whatever key is.
        SensorsPropertiesBuilder builder = buildResultProperties(isSuccess, failReason);
        if (value != null) {
            builder.putString(key, value);
        }
        SensorsTracker.getInstance().track(eventName, builder);
    }

    /**
     * is_success is always set and fail_reason only when non-null, so trackEventWithResult("x",
     * true, null) sends a single property, is_success=true.
     */
    private static SensorsPropertiesBuilder buildResultProperties(boolean isSuccess, String failReason) {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putBoolean("is_success", isSuccess);
        if (failReason != null) {
            builder.putString("fail_reason", failReason);
        }
        return builder;
    }

    // ==================== 理赔欠款相关 ====================

    /**
     * 开始还款
     */
    public static void trackStartRepay(String caseId, String repayAmount) {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        if (caseId != null) {
            builder.putString("case_id", caseId);
        }
        // repay_amount is always sent: "12.345" becomes 12.35 after half-up rounding, "500"
        // becomes 500.0, and a null or unreadable repayAmount becomes 0.0 instead of being left
        // out.
        builder.putDouble("repay_amount", parseAmount(repayAmount).doubleValue());
        SensorsTracker.getInstance().track("start_repay", builder);
    }

    /**
     * 选择还款方式
     */
    public static void trackChoosePayType(String caseId, String orderNo, String orderType, String payType) {
        // Each of the four identifiers is optional and simply omitted when null; nothing here is
        // parsed or converted.
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        if (caseId != null) {
            builder.putString("case_id", caseId);
        }
        if (orderNo != null) {
            builder.putString("order_no", orderNo);
        }
        if (orderType != null) {
            builder.putString("order_type", orderType);
        }
        if (payType != null) {
            builder.putString("pay_type", payType);
        }
        SensorsTracker.getInstance().track("choose_pay_type", builder);
    }

    /**
     * 还款结果
     */
    public static void trackRepayResult(SensorsClaimArrearsBean arrearsBean) {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        if (arrearsBean != null) {
            if (arrearsBean.orderNo != null) {
                builder.putString("order_no", arrearsBean.orderNo);
            }
            if (arrearsBean.orderType != null) {
                builder.putString("order_type", arrearsBean.orderType);
            }
            // repay_amount and is_success go out whenever arrearsBean exists; a null repayAmount
            // is reported as 0.0 here rather than omitted, unlike the compensation and rejection
            // amounts.
            builder.putDouble("repay_amount", parseAmount(arrearsBean.repayAmount).doubleValue());
            builder.putBoolean("is_success", arrearsBean.isSuccess);
            if (arrearsBean.failReason != null) {
                builder.putString("fail_reason", arrearsBean.failReason);
            }
        }
        SensorsTracker.getInstance().track("repay_result", builder);
    }

    // ==================== 理赔赔付相关 ====================

    /**
     * 赔付相关事件
     */
    public static void trackCompensationResult(String eventName, String resource,
                                                String caseId, String compensationAmount) {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        if (resource != null) {
            builder.putString("resource", resource);
        }
        if (caseId != null) {
            builder.putString("case_id", caseId);
        }
        // A null amount leaves actual_compensation_amount out, but non-null text that parseAmount
        // cannot read, such as "abc" or "1,200", is still sent as 0.0.
        if (compensationAmount != null) {
            builder.putDouble("actual_compensation_amount", parseAmount(compensationAmount).doubleValue());
        }
        SensorsTracker.getInstance().track(eventName, builder);
    }

    // ==================== 理赔拒付相关 ====================

    /**
     * 拒付相关事件
     */
    public static void trackRejectionResult(String eventName, String caseId, String rejectedAmount, String expenseConclusion) {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        if (caseId != null) {
            builder.putString("case_id", caseId);
        }
        // Same rule as the compensation amount: null omits rejected_amount, while unreadable text
        // is sent as 0.0 and "30.5" as 30.5.
        if (rejectedAmount != null) {
            builder.putDouble("rejected_amount", parseAmount(rejectedAmount).doubleValue());
        }
        if (expenseConclusion != null) {
            builder.putString("expense_conclusion", expenseConclusion);
        }
        SensorsTracker.getInstance().track(eventName, builder);
    }

    // ==================== 理赔申诉相关 ====================

    /**
     * 提出申诉按钮
     */
    public static void trackEnterClaimsAppealFirst(String resource, String caseId) {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        builder.putString("resource", resource);
        if (caseId != null) {
            builder.putString("case_id", caseId);
        }
        SensorsTracker.getInstance().track("enter_claims_appeal_first", builder);
    }

    /**
     * 补充/提交申诉材料
     */
    public static void trackSubmitAppealMaterial(String caseId, List<String> picCategory,
                                                  boolean isSuccess, String failReason) {
        // The result keys come first from buildResultProperties; picCategory is added as a list
        // whenever it is non-null, so an empty list is still passed to putList.
        SensorsPropertiesBuilder builder = buildResultProperties(isSuccess, failReason);
        if (caseId != null) {
            builder.putString("case_id", caseId);
        }
        if (picCategory != null) {
            builder.putList("uploaded_pictures_category", picCategory);
        }
        SensorsTracker.getInstance().track("submit_appeal_material", builder);
    }

    // ==================== 理赔查询相关 ====================

    /**
     * 查询理赔进度
     */
    public static void trackClaimProgressQuery(String resource, String caseId, String currentAuditSituation) {
        // All three properties are optional; when all are null the event is tracked with an empty
        // builder.
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        if (resource != null) {
            builder.putString("resource", resource);
        }
        if (caseId != null) {
            builder.putString("case_id", caseId);
        }
        if (currentAuditSituation != null) {
            builder.putString("current_audit_situation", currentAuditSituation);
        }
        SensorsTracker.getInstance().track("claim_progress_query", builder);
    }

    /**
     * 带两个自定义属性的事件
     */
    public static void trackEventWithTwoProperties(String eventName, String key1, String value1,
                                                    String key2, String value2) {
        // Each pair is kept only when its value is non-null, and the keys are used exactly as
        // given, so the caller chooses the property names.
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        if (value1 != null) {
            builder.putString(key1, value1);
        }
        if (value2 != null) {
            builder.putString(key2, value2);
        }
        SensorsTracker.getInstance().track(eventName, builder);
    }

    // ==================== 理赔首页相关 ====================

    /**
     * 点击理赔首页资源位
     *
     * @param bean 包含 current_floor/resource_type/page_url/article_name/insurance_name
     */
    public static void trackClickClaimHomeResource(SensorsClaimHomeBean bean) {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        // Reads only the five home-page fields of the bean; orderNo, insId and isGroupInsurance,
        // which the apply-button event uses, are ignored here.
        if (bean != null) {
            if (bean.currentFloor != null) {
                builder.putString("current_floor", bean.currentFloor);
            }
            if (bean.resourceType != null) {
                builder.putString("resource_type", bean.resourceType);
            }
            if (bean.pageUrl != null) {
                builder.putString("page_url", bean.pageUrl);
            }
            if (bean.articleName != null) {
                builder.putString("article_name", bean.articleName);
            }
            if (bean.insuranceName != null) {
                builder.putString("insurance_name", bean.insuranceName);
            }
        }
        SensorsTracker.getInstance().track("click_claim_home_page_resource", builder);
    }

    /**
     * 点击理赔首页"更多"按钮
     */
    public static void trackClickClaimHomeMore(String currentFloor, String resourceType, String pageUrl) {
        // Sends the same floor, type and URL keys as the resource click, taken from plain
        // arguments instead of a bean.
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        if (currentFloor != null) {
            builder.putString("current_floor", currentFloor);
        }
        if (resourceType != null) {
            builder.putString("resource_type", resourceType);
        }
        if (pageUrl != null) {
            builder.putString("page_url", pageUrl);
        }
        SensorsTracker.getInstance().track("click_claim_home_more_button", builder);
    }

    /**
     * 理赔指引资源位点击
     */
    public static void trackClaimsGuideResourceClick(SensorsClaimHomeBean bean) {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        if (bean != null) {
            if (bean.currentPageName != null) {
                builder.putString("current_page_name", bean.currentPageName);
            }
            // rank is a primitive int and is sent whatever its value once the bean exists; the
            // string fields beside it are skipped when null.
            builder.putInt("rank", bean.rank);
            if (bean.floorName != null) {
                builder.putString("floor_name", bean.floorName);
            }
            if (bean.resourceIndex != null) {
                builder.putString("resource_index", bean.resourceIndex);
            }
            if (bean.routerUrl != null) {
                builder.putString("router_url", bean.routerUrl);
            }
            if (bean.buttonText != null) {
                builder.putString("button_text", bean.buttonText);
            }
        }
        SensorsTracker.getInstance().track("claims_guide_resource_click", builder);
    }

    /**
     * 提交费用信息
     */
    public static void trackSubmitExpenseInformation(SensorsClaimApplyBean applyBean) {
        SensorsPropertiesBuilder builder = new SensorsPropertiesBuilder();
        if (applyBean != null) {
            if (applyBean.applyType != null) {
                builder.putString("apply_type", applyBean.applyType);
            }
            if (applyBean.clinicDate != null) {
                builder.putString("clinic_date", applyBean.clinicDate);
            }
            // is_success here comes from isFirstStepSuccess, the same flag that
            // submit_claims_information reports as is_first_step_success, so both events agree on
            // the first step's outcome.
            builder.putBoolean("is_success", applyBean.isFirstStepSuccess);
            if (applyBean.failReason != null) {
                builder.putString("fail_reason", applyBean.failReason);
            }
        }
        SensorsTracker.getInstance().track("submit_expense_information", builder);
    }

    // ==================== 工具方法 ====================

    private static BigDecimal parseAmount(String amountStr) {
        // Returns a two-decimal BigDecimal: "12" gives 12.00, "12.345" rounds half-up to 12.35,
        // and null, "abc" or "1,200" fail isNumeric and give 0.00.
        if (!isNumeric(amountStr)) {
            amountStr = "0.00";
        }
        // isNumeric relies on Double.parseDouble, which accepts forms the BigDecimal constructor
        // rejects, such as " 1.5" with surrounding spaces or "1.5f"; those throw here and fall
        // back to 0.00.
        try {
            return new BigDecimal(amountStr).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (NumberFormatException e) {
            return new BigDecimal("0.00");
        }
    }

    private static boolean isNumeric(String str) {
        // Numeric means a plain int or a double containing a dot: "1.5e3" passes and becomes
        // 1500.00, while "1e3" and "3000000000", which overflows int, both become 0.00.
        return isInteger(str) || isDecimal(str);
    }

    private static boolean isInteger(String str) {
        try {
            // Also covers null, since Integer.parseInt throws NumberFormatException rather than
            // NullPointerException for it.
            Integer.parseInt(str);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private static boolean isDecimal(String str) {
        // Checked first because Double.parseDouble throws NullPointerException for null, which the
        // catch below would not handle.
        if (str == null) {
            return false;
        }
        try {
            Double.parseDouble(str);
            // Parsing only validates the text; the dot test then rejects "NaN", "Infinity" and
            // "1e3", which Double accepts without a dot.
            return str.contains(".");
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
