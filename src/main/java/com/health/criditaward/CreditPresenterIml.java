/*
 * Loads a policy's credit-award detail through CreditAwardModelImpl and turns it into the ordered
 * item list the screen's adapter renders. The list holds an insured selector when names exist,
 * then either the opened-credit score card and promote section, or the not-opened card.
 * trackAction starts the request; handleCreditDetail marks the selected insured, picks yearly or
 * monthly figures, finds the current discount tier, attaches share data and hands the bean to
 * onCreditAwardSuccess. The loading view is toggled only when showLoading is true. The two track
 * methods send statistics events.
 */
package com.health.criditaward;

import android.text.TextUtils;

import com.base.mvp.BasePresenter;
import com.base.nethelper.BaseObserver;
import com.health.bean.CreditAwardDetailBean;
import com.health.bean.CreditAwardItemCreditBean;
import com.health.bean.CreditAwardItemInsuredListBean;
import com.health.bean.CreditAwardItemNotOpenBean;
import com.health.bean.CreditAwardOpenHealthCreditBean;
import com.health.bean.CreditAwardPromoteCreditItemBean;
import com.health.bean.CreditAwardShareBean;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.ListUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CreditPresenterIml extends BasePresenter<CreditAwardContract.CreditAwardModel, CreditAwardContract.CreditAwardView>
        implements CreditAwardContract.CreditAwardPresenter {

    public CreditPresenterIml(CreditAwardContract.CreditAwardView view) {
        super(new CreditAwardModelImpl(), view);
    }

    @Override
    public void trackAction(String policyNo,String signRegionCode,String insuranceCode,String currentRegionCode,boolean showLoading) {
        // A null policy number means no request, no loading toggle and no callback, so the screen
        // keeps whatever state it had.
        if (policyNo == null) {
            return;
        }
        if(showLoading) {
            view.showLoadingView(true);
        }
        subscribe(model.loadCreditAwardDetail(policyNo,signRegionCode,insuranceCode,currentRegionCode),
            new BaseObserver<CreditAwardDetailBean>() {
                @Override
                public void onSuccess(CreditAwardDetailBean creditAwardDetailBean) {
                    handleCreditDetail(creditAwardDetailBean, showLoading);
                }

                @Override
                public void onFailure(Throwable e) {
                    // The view may already be detached. When present, the throwable's message
                    // becomes the error text shown by the screen.
                    if(view != null){
                        if(showLoading) {
                            view.showLoadingView(false);
                        }
                        view.onCreditAwardFailed(e.getMessage());
                    }
                }
            });
    }

    private void handleCreditDetail(CreditAwardDetailBean creditAwardDetailBean, boolean showLoading) {
        // With no view attached, the result is dropped without touching the loading view.
        if(view == null){
            return;
        }
        // A null response hides the overlay but calls neither success nor failure, so on a first
        // load the content stays hidden.
        if(creditAwardDetailBean == null){
            if(showLoading) {
                view.showLoadingView(false);
            }
            return;
        }
        List<ICreditAward> creditList = new ArrayList<>();
        //被保人相关
        CreditAwardItemInsuredListBean creditAwardInsuredListBean = new CreditAwardItemInsuredListBean();
        // The selector item is added only for a non-empty name list. Each insured is flagged in
        // place, true only when its regionCode equals selectedRegionCode.
        if(!ListUtil.isEmpty(creditAwardDetailBean.getInsuredNameList())){
            for (int i = 0;i < creditAwardDetailBean.getInsuredNameList().size();i++) {
                if (TextUtils.equals(creditAwardDetailBean.getSelectedRegionCode(), creditAwardDetailBean.getInsuredNameList().get(i).getRegionCode())) {
                    creditAwardDetailBean.getInsuredNameList().get(i).setSelect(true);
                } else {
                    creditAwardDetailBean.getInsuredNameList().get(i).setSelect(false);
                }
            }
            creditAwardInsuredListBean.setCreditAwardInsuredNameBeanList(creditAwardDetailBean.getInsuredNameList());
            creditList.add(creditAwardInsuredListBean);
        }
        int selectedJoinHeathCreditFlag = creditAwardDetailBean.getSelectedJoinHeathCreditFlag();
        // Any flag value other than 1 takes the not-opened branch.
        if(selectedJoinHeathCreditFlag == 1) {
            //已开通
            CreditAwardOpenHealthCreditBean openHealthCreditBean = creditAwardDetailBean.getOpenHealthCreditRespVo();
            CreditAwardItemCreditBean creditAwardCreditItemBean = new CreditAwardItemCreditBean();
            // With no opened-credit data, this branch adds nothing after the selector.
            if (openHealthCreditBean != null) {
                creditAwardCreditItemBean.setNextIncentiveDesc(openHealthCreditBean.getNextIncentiveDesc());
                // Pay mode 1 selects the yearly description and score; any other value selects the
                // monthly ones.
                creditAwardCreditItemBean.setHealthCreditDesc(creditAwardDetailBean.getSelectedPayMode() == 1 ? openHealthCreditBean.getYearTotalScoreDesc() : openHealthCreditBean.getMonthTotalScoreDesc());
                creditAwardCreditItemBean.setHealthCreditScore(creditAwardDetailBean.getSelectedPayMode() == 1 ? openHealthCreditBean.getYearTotalScore() : openHealthCreditBean.getMonthTotalScore());
                creditAwardCreditItemBean.setCurrentRateDiscountDesc(openHealthCreditBean.getPreferentialRateDesc());
                String currentRateDiscount = "";
                int creditScore = creditAwardCreditItemBean.getHealthCreditScore();
                // Written back onto the bean so the screen's first-load tracking reports the same
                // score.
                creditAwardDetailBean.setHealthCreditScore(creditScore);
                if (!ListUtil.isEmpty(openHealthCreditBean.getCreditAwardDetailCreditCoreLevelList())) {
                    List<String> rateDiscountList = new ArrayList<>();
                    List<Integer> creditScoreList = new ArrayList<>();
                    // Builds two parallel lists in response order: discount text and minimum score
                    // per tier.
                    for (CoefficientBean coefficientBean : openHealthCreditBean.getCreditAwardDetailCreditCoreLevelList()) {
                        rateDiscountList.add(coefficientBean.getCoefficient());
                        creditScoreList.add(coefficientBean.getMinCredit());
                    }
                    creditAwardCreditItemBean.setRateDiscountList(rateDiscountList);
                    creditAwardCreditItemBean.setCreditScoreList(creditScoreList);
                    // Tiers must be ascending. With minCredits [0,600,700] and discounts [a,b,c],
                    // score 650 gives b, score 750 gives c at the top check, and a score below 0
                    // gives an empty string. With a single tier the loop never runs and the result
                    // stays empty.
                    for (int j = 1; j < creditScoreList.size(); j++) {
                        if (creditScore >= creditScoreList.get(creditScoreList.size() - 1)) {
                            currentRateDiscount = rateDiscountList.get(creditScoreList.size() - 1);
                            break;
                        }
                        int min = creditScoreList.get(j - 1);
                        int max = creditScoreList.get(j);
                        if (creditScore >= min && creditScore < max) {
                            currentRateDiscount = rateDiscountList.get(j - 1);
                            break;
                        }
                    }
                }
                creditAwardCreditItemBean.setPreferentialRateZero(openHealthCreditBean.getPreferentialRateZero());
                creditAwardCreditItemBean.setCurrentRateDiscount(currentRateDiscount);
                //被保人是否本人，2 表示非本人
                creditAwardCreditItemBean.setSelectedInsurantIsSelf(creditAwardDetailBean.getSelectedInsurantIsSelf());
                //邀请好友提升/去提升
                creditAwardCreditItemBean.setButtonName(creditAwardDetailBean.getSelectedInsurantIsSelf() == 2 ?
                        openHealthCreditBean.getInvitePromoteCreditButtonDesc() : openHealthCreditBean.getPromoteCreditButtonDesc());
                creditAwardCreditItemBean.setPromoteCreditButtonRouting(openHealthCreditBean.getPromoteCreditButtonRouting());
                creditAwardCreditItemBean.setRenewalInsTip(openHealthCreditBean.getCancerPreventionDesc());
                // Share data comes from the invite fields; the screen ignores it when the bean
                // reports itself unusable.
                CreditAwardShareBean creditAwardShareBean = new CreditAwardShareBean();
                creditAwardShareBean.setShareTitleHealthCredit(openHealthCreditBean.getInvitePromoteCreditTitle());
                creditAwardShareBean.setShareSubTitleHealthCredit(openHealthCreditBean.getInvitePromoteCreditSubTitle());
                creditAwardShareBean.setShareUrlHealthCredit(openHealthCreditBean.getInvitePromoteCreditRouting());
                creditAwardShareBean.setSharePictureHealthCredit(openHealthCreditBean.getInvitePromoteCreditPictureUrl());
                creditAwardCreditItemBean.setCreditAwardShareBean(creditAwardShareBean);
                creditList.add(creditAwardCreditItemBean);
                //提升信用分
                CreditAwardPromoteCreditItemBean creditAwardPromoteCreditItemBean = new CreditAwardPromoteCreditItemBean();
                creditAwardPromoteCreditItemBean.setLeftTitle(openHealthCreditBean.getPromoteCreditTitle());
                creditAwardPromoteCreditItemBean.setRightTitle(openHealthCreditBean.getPromoteCreditStrategyTitle());
                creditAwardPromoteCreditItemBean.setRightUrl(openHealthCreditBean.getPromoteCreditStrategyRouting());
                creditAwardPromoteCreditItemBean.setSelectedInsurantIsSelf(creditAwardDetailBean.getSelectedInsurantIsSelf());
                // The promote item is always added, but its list and picture (taken from the first
                // entry) are set only when the list is non-empty.
                if (!ListUtil.isEmpty(openHealthCreditBean.getCreditAwardDetailRemoteRightList())) {
                    creditAwardPromoteCreditItemBean.setPromoteCreditItemBeanList(openHealthCreditBean.getCreditAwardDetailRemoteRightList());
                    creditAwardPromoteCreditItemBean.setPictureUrl(
                            openHealthCreditBean.getCreditAwardDetailRemoteRightList().get(0).getPictureUrl());
                }
                creditList.add(creditAwardPromoteCreditItemBean);
            }
        }else {
            //没开通
            CreditAwardItemNotOpenBean healthCreditVo = creditAwardDetailBean.getNoOpenHealthCreditRespVo();
            if(healthCreditVo != null){
                // Keeps only the first three not-opened entries, as a subList view of the original
                // list.
                if(!ListUtil.isEmpty(healthCreditVo.getNoOpenHealthCreditVoList()) && healthCreditVo.getNoOpenHealthCreditVoList().size() > 3){
                    healthCreditVo.setNoOpenHealthCreditVoList(healthCreditVo.getNoOpenHealthCreditVoList().subList(0,3));
                }
                healthCreditVo.setSelectedInsurantIsSelf(creditAwardDetailBean.getSelectedInsurantIsSelf());
                // Value 2 (not self) picks the invite button text; any other value picks the
                // free-open text.
                healthCreditVo.setButtonName(creditAwardDetailBean.getSelectedInsurantIsSelf() == 2 ?
                        healthCreditVo.getInviteOpenCreditButtonDesc() : healthCreditVo.getFreeOpenCreditButtonDesc());
                CreditAwardShareBean creditAwardShareBean = new CreditAwardShareBean();
                creditAwardShareBean.setShareTitleHealthCredit(healthCreditVo.getShareOpenCreditTitle());
                creditAwardShareBean.setShareSubTitleHealthCredit(healthCreditVo.getShareOpenCreditSubTitle());
                creditAwardShareBean.setShareUrlHealthCredit(healthCreditVo.getShareOpenCreditRouting());
                creditAwardShareBean.setSharePictureHealthCredit(healthCreditVo.getShareOpenCreditPictureUrl());
                healthCreditVo.setCreditAwardShareBean(creditAwardShareBean);
                creditList.add(healthCreditVo);
            }
        }
        // The screen copies this list into its adapter in showContent.
        creditAwardDetailBean.setCreditList(creditList);
        view.onCreditAwardSuccess(creditAwardDetailBean);
        if(showLoading) {
            // The overlay is hidden only after the success callback has rendered the content.
            view.showLoadingView(false);
        }
    }

    @Override
    public void trackClick(String eventId, String content) {
        Map<String, String> params = new HashMap<>();
        // Click events always carry eventType "show", and the event id is also passed as its name.
        params.put("eventType", "show");
        params.put("content", content);
        StatisticsInitializer.trackClickWithParams(eventId, eventId, params);
    }

    @Override
    public void trackExposure(String eventId, String content,String extra) {
        Map<String, String> params = new HashMap<>();
        // Content and extra are joined by an underscore: "a" and "b" give "a_b".
        params.put("content", content + "_" + extra);
        StatisticsInitializer.trackClickWithParams(eventId, eventId, params);
    }
}
