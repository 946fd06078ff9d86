/*
 * Maps a floor's view type to a layout and a holder: each case inflates its layout into parent
 * without attaching it, then wraps the root view in the matching TemplateViewHolder subclass. Many
 * cases check the root view's class first. When that check fails, nothing is returned and control
 * falls into the next case, which inflates a different layout. Several ids share one branch, so
 * the 12xxx and 19xxx families map to the same holders. Any id without a case, and the one
 * fall-through chain that reaches default, yields an EmptyViewHolder.
 */
package com.pa.health.templatenew.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.pa.health.R;
import com.pa.health.templatenew.floor.BannerHolder;
import com.pa.health.templatenew.floor.BannerFloor;
import com.pa.health.templatenew.floor.FloorBigVideoHolder;
import com.pa.health.templatenew.floor.FloorImgHolder;
import com.pa.health.templatenew.floor.FloorItemTitleHolder;
import com.pa.health.templatenew.floor.ComplianceHolder;
import com.pa.health.templatenew.floor.FloorExpertConsultHolder;
import com.pa.health.templatenew.floor.FloorFastMenuHolder;
import com.pa.health.templatenew.floor.FloorFirstRecommendInsuranceHolder;
import com.pa.health.templatenew.floor.FloorHelloRunHolder;
import com.pa.health.templatenew.floor.FloorHighEndServicesHolder;
import com.pa.health.templatenew.floor.FloorHorizontalOperationHolder;
import com.pa.health.templatenew.floor.FloorHotSecurityHolder;
import com.pa.health.templatenew.floor.FloorHotTopicPresenter;
import com.pa.health.templatenew.floor.FloorHowBuyPresenter;
import com.pa.health.templatenew.floor.FloorIdInfoPresenter;
import com.pa.health.templatenew.floor.FloorIdInfoWithBgPresenter;
import com.pa.health.templatenew.floor.FloorImprovePersonInfoV2WithBgPresenter;
import com.pa.health.templatenew.floor.FloorImprovePersonInfoPresenter;
import com.pa.health.templatenew.floor.FloorImproveSecurityPresenter;
import com.pa.health.templatenew.floor.FloorProductEvaluationPresenter;
import com.pa.health.templatenew.floor.InsuranceProfessorFloor;
import com.pa.health.templatenew.floor.InsuranceQuestionAnswerFloor;
import com.pa.health.templatenew.floor.InsuranceRankingFloor;
import com.pa.health.templatenew.floor.LiveFloor;
import com.pa.health.templatenew.floor.MineFloorBanner;
import com.pa.health.templatenew.floor.MineCardAndGiftFloor;
import com.pa.health.templatenew.floor.MineCommonToolFloor;
import com.pa.health.templatenew.floor.LoginInfoHolder;
import com.pa.health.templatenew.floor.MineExpertHolder;
import com.pa.health.templatenew.floor.MineMyWelfareFloor;
import com.pa.health.templatenew.floor.GridHolder;
import com.pa.health.templatenew.floor.SettingScanFloor;
import com.pa.health.templatenew.floor.ThreeImageFloor;
import com.pa.health.templatenew.floor.RecommendVideoFloor;
import com.pa.health.templatenew.floor.ImageRightFloor;
import com.pa.health.templatenew.view.FloorCommonTitle;
import com.pa.health.templatenew.view.FloorFastMenuWithBgView;
import com.pa.health.templatenew.view.FloorFirstRecommendInsuranceWithBgView;
import com.pa.health.templatenew.view.FloorHelloRunView;
import com.pa.health.templatenew.view.FloorHightEndServicesView;
import com.pa.health.templatenew.view.FloorHotSecurityView;
import com.pa.health.templatenew.view.FloorHowBuyView;
import com.pa.health.templatenew.view.FloorIdInfoView2;
import com.pa.health.templatenew.view.FloorIdInfoWithBgView;
import com.pa.health.templatenew.view.FloorImprovePersonInfoV2WithBgView;
import com.pa.health.templatenew.view.FloorImprovePersonInfoView;
import com.pa.health.templatenew.view.FloorImproveSecurityView;
import com.pa.health.templatenew.view.FloorInsuranceQuestionAnswerView;
import com.pa.health.templatenew.view.FloorLiveView;
import com.pa.health.templatenew.view.MineCommonToolView;
import com.pa.health.templatenew.view.MineMyExpertView;
import com.pa.health.templatenew.view.MineMyWelfareView;

public class FloorViewFactory extends ViewHolderFactory {

    /**
     * Receives the template id that TemplateAdapter.getItemViewType reports as viewType. Each call
     * inflates a new view and builds a new holder, so holders never share a view.
     */
    @Override
    protected TemplateViewHolder<? extends View, ?> createViewHolder(Context context, LayoutInflater inflater,
                                                                     ViewGroup parent, int viewType) {
        View view;
        // 布局的根view类型不符时，继续落入后面的case
        switch (viewType) {
            // The compliance holder takes the root as a plain View, so no type check is done and
            // this case always returns.
            case -9999:
                view = inflater.inflate(R.layout.talvoro_template_item_compliance, parent, false);
                return new ComplianceHolder(context, view);
            // Returns only if the layout root is a FloorFastMenuWithBgView. Otherwise control
            // continues into case 3, so a 2 whose root does not match ends up as a BannerFloor.
            case 2:
                view = inflater.inflate(R.layout.talvoro_floor_fast_menu, parent, false);
                if (view instanceof FloorFastMenuWithBgView) {
                    return new FloorFastMenuHolder(context, (FloorFastMenuWithBgView) view);
                }
            // Reached directly by 3 or by fall-through from 2. It returns unconditionally, which
            // ends the chain started at 2.
            case 3:
                view = inflater.inflate(R.layout.talvoro_template_item_ad_banner, parent, false);
                return new BannerFloor(context, view);
            // Start of the longest chain: 4, 5, 6, 7, 8, 9, 17, 10 and 9999999 each return only
            // when their root has the expected class, and every miss moves down until case 11
            // returns. Example: if the id-info root is not a FloorIdInfoWithBgView but the
            // improve-security root is a FloorImproveSecurityView, a 4 yields a
            // FloorImproveSecurityPresenter.
            case 4:
                view = inflater.inflate(R.layout.talvoro_floor_id_info, parent, false);
                if (view instanceof FloorIdInfoWithBgView) {
                    return new FloorIdInfoWithBgPresenter(context, (FloorIdInfoWithBgView) view);
                }
            case 5:
                view = inflater.inflate(R.layout.talvoro_floor_improve_security, parent, false);
                if (view instanceof FloorImproveSecurityView) {
                    return new FloorImproveSecurityPresenter(context, (FloorImproveSecurityView) view);
                }
            case 6:
                view = inflater.inflate(R.layout.talvoro_floor_hot_security, parent, false);
                if (view instanceof FloorHotSecurityView) {
                    return new FloorHotSecurityHolder(context, (FloorHotSecurityView) view);
                }
            case 7:
                view = inflater.inflate(R.layout.talvoro_floor_live, parent, false);
                if (view instanceof FloorLiveView) {
                    return new LiveFloor(context, (FloorLiveView) view);
                }
            case 8:
                view = inflater.inflate(R.layout.talvoro_floor_hello_run, parent, false);
                if (view instanceof FloorHelloRunView) {
                    return new FloorHelloRunHolder(context, (FloorHelloRunView) view);
                }
            case 9:
                view = inflater.inflate(R.layout.talvoro_floor_improve_person_info, parent, false);
                if (view instanceof FloorImprovePersonInfoView) {
                    return new FloorImprovePersonInfoPresenter(context, (FloorImprovePersonInfoView) view);
                }
            // Case 17 sits between 9 and 10, so a miss at 9 tries the v2 person-info layout before
            // the how-to-buy layout.
            case 17:
                view = inflater.inflate(R.layout.talvoro_floor_improve_person_info_v2, parent, false);
                if (view instanceof FloorImprovePersonInfoV2WithBgView) {
                    return new FloorImprovePersonInfoV2WithBgPresenter(context, (FloorImprovePersonInfoV2WithBgView) view);
                }
            case 10:
                view = inflater.inflate(R.layout.talvoro_floor_how_buy, parent, false);
                if (view instanceof FloorHowBuyView) {
                    return new FloorHowBuyPresenter(context, (FloorHowBuyView) view);
                }
            case 9999999:
                view = inflater.inflate(R.layout.talvoro_floor_item_insurance_question_answer, parent, false);
                if (view instanceof FloorInsuranceQuestionAnswerView) {
                    return new InsuranceQuestionAnswerFloor(context, (FloorInsuranceQuestionAnswerView) view);
                }
            // The hot-topic holder takes a plain View and always returns, so every chain from 4
            // through 9999999 stops here at the latest.
            case 11:
                view = inflater.inflate(R.layout.pehealth_floor_item_hot_topic_layout, parent, false);
                return new FloorHotTopicPresenter(context, view);
            // 13 and 16 each fall through when the class does not match and end at case 21, which
            // always returns an InsuranceProfessorFloor.
            case 13:
                view = inflater.inflate(R.layout.talvoro_floor_hight_end_services, parent, false);
                if (view instanceof FloorHightEndServicesView) {
                    return new FloorHighEndServicesHolder(context, (FloorHightEndServicesView) view);
                }
            case 16:
                view = inflater.inflate(R.layout.talvoro_floor_first_insurance, parent, false);
                if (view instanceof FloorFirstRecommendInsuranceWithBgView) {
                    return new FloorFirstRecommendInsuranceHolder(context, (FloorFirstRecommendInsuranceWithBgView) view);
                }
            case 21:
                view = inflater.inflate(R.layout.talvoro_floor_insurance_professor, parent, false);
                return new InsuranceProfessorFloor(context, view);
            // 12 and 19 share the common-title layout. If its root is not a FloorCommonTitle, both
            // continue into case 20 and get a FloorExpertConsultHolder.
            case 12:
            case 19:
                view = inflater.inflate(R.layout.talvoro_floor_item_common_title, parent, false);
                if (view instanceof FloorCommonTitle) {
                    return new FloorItemTitleHolder(context, (FloorCommonTitle) view);
                }
            case 20:
                view = inflater.inflate(R.layout.talvoro_floor_item_expert_consult, parent, false);
                return new FloorExpertConsultHolder(context, view);
            // On a mismatch, 15 continues into 899995 and returns a SettingScanFloor.
            case 15:
                view = inflater.inflate(R.layout.talvoro_floor_id_info_2, parent, false);
                if (view instanceof FloorIdInfoView2) {
                    return new FloorIdInfoPresenter(context, (FloorIdInfoView2) view);
                }
            case 899995:
                view = inflater.inflate(R.layout.talvoro_floor_mine_settinginfo, parent, false);
                return new SettingScanFloor(context, view);
            case 18:
                view = inflater.inflate(R.layout.talvoro_template_item_ad_banner_v2, parent, false);
                return new BannerHolder(context, view);
            case 22:
                view = inflater.inflate(R.layout.talvoro_floor_insurance_product_evaluation, parent, false);
                return new FloorProductEvaluationPresenter(context, view);
            case 23:
                view = inflater.inflate(R.layout.talvoro_floor_insurance_ranking, parent, false);
                return new InsuranceRankingFloor(context, view);
            // Image floors come in parallel 12xxx and 19xxx ids, and both ids of each pair get the
            // same layout and holder. Every case from here through 19008 returns unconditionally,
            // so none of them falls through.
            case 12001:
            case 12005:
            case 19001:
            case 19005:
                view = inflater.inflate(R.layout.talvoro_floor_single_img, parent, false);
                return new ImageRightFloor(context, view);
            // 12006 and 19006 share this branch as well, so they render exactly like 12002.
            case 12002:
            case 12006:
            case 19002:
            case 19006:
                view = inflater.inflate(R.layout.talvoro_floor_bigimg, parent, false);
                return new FloorImgHolder(context, view);
            case 12003:
            case 19003:
                view = inflater.inflate(R.layout.talvoro_floor_multi_img, parent, false);
                return new ThreeImageFloor(context, view);
            // Reuses talvoro_floor_bigimg, so only BigImgVariantViewHolder tells these floors
            // apart from 12002.
            case 12004:
            case 19004:
                view = inflater.inflate(R.layout.talvoro_floor_bigimg, parent, false);
                // FloorBigVideoHolder, in place of FloorImgHolder, is the only thing that sets
                // 12004 and 19004 apart from the 12002 family.
                return new FloorBigVideoHolder(context, view);
            case 12007:
            case 19007:
                view = inflater.inflate(R.layout.talvoro_floor_recommend_video, parent, false);
                return new RecommendVideoFloor(context, view);
            case 12008:
            case 19008:
                view = inflater.inflate(R.layout.talvoro_floor_horizontal_operation, parent, false);
                return new FloorHorizontalOperationHolder(context, view);
            // 899996, 899997 and 899998 always return. Only the mine-page cases that check a view
            // class can fall through.
            case 899996:
                view = inflater.inflate(R.layout.talvoro_floor_item_mine_info, parent, false);
                return new LoginInfoHolder(context, view);
            case 899997:
                view = inflater.inflate(R.layout.talvoro_floor_mine_card_bag_and_my_present, parent, false);
                return new MineCardAndGiftFloor(context, view);
            case 899998:
                view = inflater.inflate(R.layout.talvoro_floor_mine_all_order_list_insurance_category, parent, false);
                return new GridHolder(context, view);
            // Uses the FloorImproveSecurityPresenter from the view package, not the floor-package
            // class used by case 5, although both take a FloorImproveSecurityView. On a mismatch,
            // control continues into 900000.
            case 899999:
                view = inflater.inflate(R.layout.talvoro_mine_floor_improve_security, parent, false);
                if (view instanceof FloorImproveSecurityView) {
                    return new com.pa.health.templatenew.view.FloorImproveSecurityPresenter(context, (FloorImproveSecurityView) view);
                }
            // A mismatch here continues into 900001, which always returns a MineFloorBanner, so
            // both 899999 and 900000 can end up as a banner.
            case 900000:
                view = inflater.inflate(R.layout.talvoro_mine_my_expert, parent, false);
                if (view instanceof MineMyExpertView) {
                    return new MineExpertHolder(context, (MineMyExpertView) view);
                }
            case 900001:
                view = inflater.inflate(R.layout.talvoro_template_mine_item_ad_banner, parent, false);
                return new MineFloorBanner(context, view);
            // 900002 falls into 900003 on a mismatch, and a mismatch there reaches default. This
            // is the only chain through which a known id can end up as an EmptyViewHolder.
            case 900002:
                view = inflater.inflate(R.layout.talvoro_mine_floor_wlefware, parent, false);
                if (view instanceof MineMyWelfareView) {
                    return new MineMyWelfareFloor(context, (MineMyWelfareView) view);
                }
            case 900003:
                view = inflater.inflate(R.layout.talvoro_mine_floor_common_tools, parent, false);
                if (view instanceof MineCommonToolView) {
                    return new MineCommonToolFloor(context, (MineCommonToolView) view);
                }
            // Any id with no case, such as 1 or 14, gets an EmptyViewHolder around a bare view, so
            // the floor takes a list position but shows no content.
            default://未定义的楼层类型
                return new EmptyViewHolder(context);
        }
    }
}
