/*
 * Static lookup table from a simple class name to the event tag that BaseUmengActivity sends on
 * resume. The map is filled once in the static initializer. Because the field is private and only
 * read through getPageName, it is never changed after that. Lookup is an exact, case-sensitive
 * match on the key, so renaming a page class without updating its key here stops its event without
 * any error. Tags are sent verbatim, so changing a value changes the reported event ID.
 */
package com.cylevo.statistics;

import java.util.HashMap;
import java.util.Map;

public class PageNameMap {
    /**
     * A plain HashMap is enough here because every write happens in the class initializer, before
     * any read.
     */
    private static final Map<String, String> pageNames = new HashMap<>();

    static {
        // Keys must equal what getClass().getSimpleName() returns for the page, with no package.
        pageNames.put("IntegralMallActivity", "public_jifenshangchengyeye");
        pageNames.put("PresentActivity", "public_showwodezengxianyemian");
        pageNames.put("MySecondActivity", "public_showyushouquanyemian");
        pageNames.put("PrelicensingListActivity", "public_showyushouquanjiluyemian");
        pageNames.put("LoadingActivity", "shouye_showkaipingAD");
        // Fragment names are stored as keys too; BaseUmengActivity passes the activity's own
        // simple name, so these only match when a caller passes a fragment's name.
        pageNames.put("SummaryFragment", "shouye_showshouye");
        pageNames.put("MessageListActivity", "shouye_showxiaoxiliebiaoyemian");
        pageNames.put("SearchActivity", "shouye_showsousuoye");
        pageNames.put("HealthFragment", "health_show");
        pageNames.put("CreditDetailsActivity", "health_showwodejiankangxinyongye");
        pageNames.put("CreditStrategyActivity", "health_showyundongdaren");
        pageNames.put("HealthSleepActivity", "health_showjiankangshuimian");
        pageNames.put("MedicalServiceFragment", "doctor_show");
        pageNames.put("NewHospitalListActivity", "doctor_showyiyuanliebiaoyemian");
        pageNames.put("NewHospitalDetailActivity", "doctor_showyiyuanxiangqingyemian");
        pageNames.put("MineFragment", "my_showmy");
        pageNames.put("IntegralTaskActivity", "my_showrenwuzhongxinye");
        pageNames.put("MemberLevelActivity", "my_showpinganjiankanghuiyuantequan");
        pageNames.put("DirectCardActivity", "my_showwodezhijiekayemian");
        pageNames.put("RepaymentListActivity", "my_showhuankuanmingxiyemian");
        pageNames.put("RepaymentRecordActivity", "my_showhuankuanjiluyemian");
        pageNames.put("VitalityStartActivity", "my_showjianxingtianxiayemian");
        pageNames.put("PreSeeDoctorPolicyActivity", "my_showxuanzejiuyiyuyuebaodanyemian");
        pageNames.put("PreSettlementPolicyActivity", "my_showxuanzezhijiejiesuanbaodanyemian");
        pageNames.put("DirectPayListActivity", "my_showzhijiejiesuanshenqingjiluyemian");
        pageNames.put("CaptureActivity", "my_clicksaomatoubao_showsaoyisao");
        pageNames.put("ProductListFragment", "baoxian_showbaoxianzhuye");
        // This key and the next one share a single tag, so both detail pages report as the same
        // event.
        pageNames.put("ProductDetailActivity", "public_insdetail_showinsdetailmian");
        pageNames.put("ProductDetailNewActivity", "public_insdetail_showinsdetailmian");
        pageNames.put("HealthNoticeWebViewActivity", "public_showjiankanggaozhi");
        pageNames.put("InsurantActivity", "public_showchangyongbeibaoren");
        pageNames.put("ClaimHomeActivity", "public_showwodelipeiyemian");
        pageNames.put("ApplyClaimActivity", "public_showzaixianlipeiyemian");
        pageNames.put("MyOrdersActivity", "policy_showpolicymian");
        pageNames.put("GoodDoctorAuthActivity", "policy_showjiuyiliuchengyemian");
        pageNames.put("SportAwardActivity", "policy_showyundongjiangliyemian");
        pageNames.put("OrderDetailActivity", "policy_showbaodanxiangqingye");
        pageNames.put("PolicyHolderActivity", "policy_showtoubaorenxinxiyemian");
        pageNames.put("PolicyInsurantActivity", "policy_showbeibaorenxinxiyemian");
        pageNames.put("EpolicyServiceListActivity", "policy_showbaodanfuwuyemian");

        //补充材料
        pageNames.put("InformListActivity", "Ins_supply_notice_list_page");//补充材料列表
        // These tags use a different spelling and case from the ones above; keys and tags are
        // matched and sent exactly as written.
        pageNames.put("InformDetailActivity", "Ins_supply_notice_detail");//补充材料详情

        pageNames.put("InfoConfirmActivity", "Ins_supply_notice_sure");//补充材料核对
        pageNames.put("DiseaseActivity", "Ins_supply_notice_disease");//补充材料问卷
        pageNames.put("ResultConfirmActivity", "Ins_supply_notice_result");//补充材料确定提交问题结果

        pageNames.put("FillInformActivity", "Ins_supply_notice_image");//补充材料填写图片
        pageNames.put("AuthenticationActivity", "Ins_supply_notice_verify");//补充材料身份验证
    }

    /**
     * Returns null for any name that is not a key, and callers must handle that; BaseUmengActivity
     * skips it with TextUtils.isEmpty.
     */
    public static String getPageName(String key) {
        return pageNames.get(key);
    }
}
