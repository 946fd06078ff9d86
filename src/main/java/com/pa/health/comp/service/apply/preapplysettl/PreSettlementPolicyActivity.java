/*
 * First step of the direct-settlement application: the user picks a policy from the inherited
 * list, and the choice is validated before the flow continues. A click on a list item records an
 * analytics event and hands the policy to the validate presenter, which answers through
 * onValidateSuccess or onValidateFailed. On success, the policy is stored in a new
 * PreSettlementTypeSubmit as step 1 and passed to the next screen, after an optional tip dialog.
 * The presenter is released when the activity is destroyed.
 */
package com.pa.health.comp.service.apply.preapplysettl;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.apply.ValidateDirectPayContract;
import com.pa.health.comp.service.apply.ValidateDirectPayPresenterImpl;
import com.pa.health.comp.service.apply.basepre.BasePrePolicyActivity;
import com.pa.health.comp.service.bean.DirectPayValidateInfo;
import com.pa.health.comp.service.bean.PreSettlementTypeSubmit;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.util.router.OnlineServiceHelper;
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.common.bean.PreAuthorizePolicyList;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.util.TextHighlighter;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.TitledMessageDialog;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * Registers the screen with ARouter under this path so other modules can open it by route.
 */
@Route(path = "/services/directSettlement", name = "申请直接结算第一步，选择可以直接结算的保单")
public class PreSettlementPolicyActivity extends BasePrePolicyActivity implements ValidateDirectPayContract.ValidateDirectPayView {

    private PreSettlementTypeSubmit submitData;
    private ValidateDirectPayPresenterImpl validateDirectPayPresenter;
    private long pageStartTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitle(R.string.service_title_pre_apply_settlement, mBackListener);
        overrideRightImageBtn(R.mipmap.icon_online_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v,PreSettlementPolicyActivity.class);
                StatisticsInitializer.trackClick("my_clickzhijiejiesuanshenqing_clickjiankangkefu", "my_clickzhijiejiesuanshenqing_clickjiankangkefu");
                OnlineServiceHelper.startOnlineService(getString(R.string.service_online_service_entrance_directpay, getString(R.string.service_title_pre_apply_settlement)));
            }
        });
        mEmptyStatusTextView.setText(R.string.service_pre_apply_settlement_empty);
        // A fresh submit object per visit; every later step adds to this same instance through
        // intent extras.
        submitData = new PreSettlementTypeSubmit();
        validateDirectPayPresenter = new ValidateDirectPayPresenterImpl(this);
        TextHighlighter.setHighlightText(mContext, mTipsTopTextView, getString(R.string.service_pre_apply_settlement_step_1_top_tips));
        adapter.setClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CrashTrail.getInstance().onClickEventEnter(view,PreSettlementPolicyActivity.class);
                // The adapter puts the item position in the view's tag, and that position indexes
                // policyList; a tag that is not an Integer would fail the cast.
                int position = (int) view.getTag();
                PreAuthorizePolicyList.ContentBean contentBean = policyList.get(position);
                SensorsPropertiesBuilder sensorsPropertiesBuilder = new SensorsPropertiesBuilder();
                sensorsPropertiesBuilder.putString("insurance_name", contentBean.getInsuranceName());
                SensorsTracker.getInstance().track("med_directpay", sensorsPropertiesBuilder);
                validateDirectPayPresenter.validate(contentBean);
            }
        });
        trackPage("Drectpay_step1_page");
    }

    @Override
    public void onBackPressed() {
        trackPage("Drectpay_step1_back");
        super.onBackPressed();
    }

    @Override
    protected void backEvent() {
        trackPage("Drectpay_step1_back");
        super.backEvent();
    }

    private void trackPage(String pageName) {
        StatisticsReporter.reportPageView(this, pageName, pageStartTime, true);
        pageStartTime = System.currentTimeMillis();
    }

    @Override
    public void onValidateSuccess(final PreAuthorizePolicyList.ContentBean contentBean, final DirectPayValidateInfo info) {
        if (info != null) {
            if (!TextUtils.isEmpty(info.authTip)) {
                // The dialog has a single acknowledge button, and its listener is the only path
                // onward when a tip exists.
                TitledMessageDialog.create(PreSettlementPolicyActivity.this).setTitle("温馨提示").setMessage(info.authTip)
                        .setKnowText("我知道了").showKnowButtonOnly()
                        .setOkListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CrashTrail.getInstance().onClickEventEnter(v,PreSettlementPolicyActivity.class);
                                if (info.canGoNext()) {
                                    submitPolicy(contentBean);
                                }
                            }
                        })
                        .show();
            } else {
                if (info.canGoNext()) {
                    submitPolicy(contentBean);
                }
            }
        } else {
            submitPolicy(contentBean);
        }
    }

    /**
     * Builds step 1 from the chosen policy and the inherited doctorType, then opens the
     * type-selection step with the shared object.
     */
    private void submitPolicy(PreAuthorizePolicyList.ContentBean contentBean) {
        PreSettlementTypeSubmit.PreStep1 preStep1 = new PreSettlementTypeSubmit.PreStep1();
        preStep1.setPolicy(contentBean);
        preStep1.setDoctorType(doctorType);
        submitData.setPreStep1(preStep1);
        ServiceNavigator.startPreSettlementType(mContext, submitData);
    }

    @Override
    public void onValidateFailed(String errMsg) {
        ToastUtil2.getInstance().show(errMsg);
    }

    @Override
    public void hideLoadingView() {
        hideProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter so it no longer holds this view after destruction.
        if (validateDirectPayPresenter != null) {
            validateDirectPayPresenter.onDestroy();
        }
    }

    @Override
    public int getDoctorType() {
        return 3;
    }
}
