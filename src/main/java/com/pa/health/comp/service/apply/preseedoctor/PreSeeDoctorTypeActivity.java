/*
 * Second step of the pre-visit appointment flow: it shows which appointment or direct-payment
 * types the chosen policy offers and lets the user pick one. The PreSeeDoctorTypeSubmit from the
 * intent carries step one, and onCreate asks the inherited presenter for the type list.
 * queryAppointAndDirectPayList then fills the list or shows the empty layout. Clicking a row
 * stores a PreStep2 on that same submit and asks for the order status. cancelStatus then either
 * opens the hospital step with the submit or explains why booking is refused. A RecommendViewImpl
 * loads the recommendation panel and is released in onDestroy.
 */
package com.pa.health.comp.service.apply.preseedoctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.apply.basepre.BasePreTypeActivity;
import com.pa.health.comp.service.apply.basepre.DoctorTypeAdapter;
import com.pa.health.comp.service.apply.preapplysettl.adapter.PreSettlementTypeAdapter;
import com.pa.health.comp.service.bean.AppointAndDirectPayList;
import com.pa.health.comp.service.bean.OrderStatus;
import com.pa.health.comp.service.bean.PreSeeDoctorTypeSubmit;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.util.router.OnlineServiceHelper;
import com.pa.health.comp.service.view.ProductRecommendView;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.TextHighlighter;
import com.cylevo.widget.MessageDialog;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class PreSeeDoctorTypeActivity extends BasePreTypeActivity{

    @BindView(R2.id.tv_policy)
    protected TextView mPolicyTipsTextView;

    @BindView(R2.id.recyclerView)
    protected RecyclerView mRecyclerView;

    @BindView(R2.id.tv_1)
    protected TextView mTipsTopTextView;

    @BindView(R2.id.tv_empty_status)
    protected TextView mEmptyStatusTextView;

    @BindView(R2.id.ll_empty)
    protected ViewGroup mEmptyLayout;
    @BindView(R2.id.ll_default)
    protected ViewGroup mDefaultLayout;



    @BindView(R2.id.recommendView)
    protected ProductRecommendView recommendView;

    @BindView(R2.id.tv_bottom_tips)
    protected TextView tvBottomTips;

    @BindView(R2.id.tvTipsIcon)
    protected TextView tvTipsIcon;

    @BindView(R2.id.tvTips1)
    protected TextView tvTips1;

    /**
     * Carries the user's answers across steps. It is read from the intent in onCreate and must be
     * present, because its step-one policy is read right away. The click handler adds step two to
     * it before it is passed on.
     */
    private PreSeeDoctorTypeSubmit submit;

    private DoctorTypeAdapter adapter;

    /**
     * The list given to the adapter at creation. It is cleared and refilled in place rather than
     * replaced, and row clicks index into it by the position kept in each row's tag.
     */
    private List<AppointAndDirectPayList.ContentBean> contentBeans = new ArrayList<>();

    private RecommendViewImpl recommendHelper;

    /**
     * Start of the interval that trackPage reports. It begins when the activity object is created
     * and is reset after each report.
     */
    private long pageStartTime = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.service_activity_pre_see_doctor_type);
        submit = (PreSeeDoctorTypeSubmit) getIntent().getSerializableExtra("param_submit");
        initTitle(R.string.service_title_see_doctor_type, mBackListener);
        overrideRightImageBtn(R.mipmap.icon_online_service, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PreSeeDoctorTypeActivity.class);
                OnlineServiceHelper.openOnlineService(getString(R.string.service_online_service_entrance_appointment, getString(R.string.service_title_see_doctor_type)));

            }
        });

        // While the list request runs, the empty layout is hidden and the default layout shown;
        // the response or an error hides the default layout again.
        mEmptyLayout.setVisibility(View.GONE);
        mEmptyStatusTextView.setText(getString(R.string.service_pre_see_doctor_step_2_empty));
        mDefaultLayout.setVisibility(View.VISIBLE);
        mPolicyTipsTextView.setText(submit.getPreStep1().getPolicy().getInsuranceName());
        TextHighlighter.setHighlightText(mContext,mTipsTopTextView,getString(R.string.service_pre_see_doctor_step_2_top_tips));

        initRecyclerView();

        presenter.queryAppointAndDirectPayList2(""+submit.getPreStep1().getDoctorType(),submit.getPreStep1().getPolicy().getPolicyNo(),
                submit.getPreStep1().getPolicy().getSubPolicyNo(),submit.getPreStep1().getPolicy().getInsurantClientId());

        trackPage("MedTreat_step2_page");

        tvBottomTips.setVisibility(View.GONE);
        tvTipsIcon.setVisibility(View.VISIBLE);
        tvTips1.setVisibility(View.VISIBLE);
        recommendHelper = new RecommendViewImpl(recommendView);
        recommendHelper.loadRecommend("2");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        recommendHelper.release();
    }

    private void initRecyclerView(){
        //初始化 RecyclerView
        adapter = new PreSettlementTypeAdapter(mContext,contentBeans);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PreSeeDoctorTypeActivity.class);
                // The tag must hold the row's position as an Integer; the cast unboxes it, so a
                // row without a tag throws NullPointerException here.
                int position = (int) v.getTag();
                AppointAndDirectPayList.ContentBean contentBean = contentBeans.get(position);
                PreSeeDoctorTypeSubmit.PreStep2 preStep2 = new PreSeeDoctorTypeSubmit.PreStep2();
                preStep2.setDoctorType(submit.getPreStep1().getDoctorType());
                preStep2.setAppointAndDirectPayType(contentBean.getAppointAndDirectPayType());
                preStep2.setAppointAndDirectPayTypeCode(contentBean.getAppointAndDirectPayTypeCode());
                // A later click replaces any earlier PreStep2, so only the last choice travels to
                // the next step.
                submit.setPreStep2(preStep2);

                presenter.queryOrderStatus("010102",submit.getPreStep1().getPolicy().getPolicyNo(),
                        submit.getPreStep1().getPolicy().getSubPolicyNo(),submit.getPreStep1().getPolicy().getInsurantClientId());

            }
        });
    }


    @Override
    public void queryAppointAndDirectPayList(AppointAndDirectPayList contentList) {
        // Old entries are dropped first, so a response with no content leaves the list empty and
        // only the empty layout shows. notifyDataSetChanged at the end redraws the list in both
        // cases.
        contentBeans.clear();
        mDefaultLayout.setVisibility(View.GONE);
        if(contentList.getContent() != null && contentList.getContent().size() > 0 ){
            //列表布局
            mEmptyLayout.setVisibility(View.GONE);
            contentBeans.addAll(contentList.getContent());
            // A blank cancelTips from the server falls back to the built-in tip text.
            if(TextUtils.isEmpty(contentList.getCancelTips())){
                tvTips1.setText(getString(R.string.service_pre_see_doctor_step_2_tip1));
            }else{
                tvTips1.setText(contentList.getCancelTips());
            }
        }else {
            //空视图
            mEmptyLayout.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setHttpException(String exceptionMessage) {
        super.setHttpException(exceptionMessage);
        // The error can arrive after the activity has gone away, so the layout is only touched
        // while ActivityUtils reports the activity alive.
        if(ActivityUtils.isActivityAlive(this)){
            mDefaultLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void cancelStatus(OrderStatus status) {
        // When canOrder is true, the hospital step opens with 0 and the filled submit. Otherwise
        // the server's canAppiontTips text is shown in a dialog with a single acknowledge button.
        if(status.canOrder()){
            //可预约
            ServiceNavigator.startPreSeeDoctorHospital(mContext, 0 ,submit);
        }else {
            //提醒
            MessageDialog.create(this).setMessage(status.canAppiontTips).showKnowButton().show();
        }
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        dismissLoadingView();
    }

    @Override
    public void onBackPressed() {
        // Both back paths report the same page id before leaving.
        trackPage("MedTreat_step2_back");
        super.onBackPressed();
    }

    @Override
    protected void backEvent() {
        trackPage("MedTreat_step2_back");
        super.backEvent();
    }

    /**
     * Reports a page view covering the time since pageStartTime, then restarts the timer so the
     * next report measures from now.
     */
    private void trackPage(String pageId){
        StatisticsReporter.reportPageView(this,pageId,pageStartTime,true);
        pageStartTime = System.currentTimeMillis();
    }
}
