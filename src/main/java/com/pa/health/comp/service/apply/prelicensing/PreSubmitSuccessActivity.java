/*
 * Shows the result screen after a pre-authorization request is submitted. The submitted data
 * arrives as a serialized PreAutApplySubmit extra; initData reads it and initView closes the
 * screen if it is missing. Otherwise initView asks the presenter for product recommendations under
 * code "P03". Both presenter callbacks, the list and the error, call showSubmitInfo, so the
 * summary stays hidden until the request ends either way. The buttons either return to the home
 * tab or open the detail screen built from the same submitted data, and each action is reported
 * through trackEvent.
 */
package com.pa.health.comp.service.apply.prelicensing;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseActivity;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.PreAutApplySubmit;
import com.pa.health.comp.service.bean.PreAuthorization;
import com.pa.health.comp.service.preclaim.ClaimsProductsRecommendPresenterImpl;
import com.pa.health.comp.service.preclaim.PreClaimsContract;
import com.pa.health.comp.service.preclaim.PreClaimsModelImpl;
import com.pa.health.comp.service.preclaim.ProductsRecommendAdapter;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.lib.common.bean.ProductsRecommendDetail;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DateUtil;
import com.cylevo.util.FontUtils;
import com.cylevo.widget.SystemTitle;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.Map;

public class PreSubmitSuccessActivity extends BaseActivity<PreClaimsContract.PreClaimsPresenter> implements PreClaimsContract.PreClaimsView {
    @BindView(R.layout.mtrl_calendar_day_of_week)
    NestedScrollView mLayoutView;

    @BindView(2131494564)
    protected TextView mRecordTipsTextView;
    @BindView(R.id.ll_record_tips)
    protected ViewGroup mRecordTipsLayout;

    @BindView(2131494588)
    protected TextView mSeeDoctorTypeTextView;
    @BindView(2131494428)
    protected TextView mHospitalNameTextView;
    @BindView(2131494543)
    protected TextView mPreItemTextView;
    @BindView(2131494364)
    protected TextView mDateTextView;

    @BindView(R.id.btn_return_home)
    protected TextView mReturnTextView;


    @BindView(2131494518)
    protected TextView mPayStatusTextView;
    @BindView(2131494519)
    protected TextView mPayStatusDescTextView;

    @BindView(2131494456)
    protected TextView mLine1TextView;
    @BindView(2131494457)
    protected TextView mLine2TextView;
    @BindView(2131494458)
    protected TextView mLine3TextView;
    @BindView(2131494459)
    protected TextView mLine4TextView;
    @BindView(com.pa.health.R.layout.shortvideo_fragment_home_live_layout)
    RecyclerView mRecyclerViewInfo;
    @BindView(2131494553)
    TextView mTvProductTitle;
    /**
     * Whole submission passed in by the previous step; every display and navigation method reads
     * from it, and it is never changed here.
     */
    private PreAutApplySubmit submitInfo;

    @Override
    protected int getlayoutId() {
        return R.layout.service_activity_pre_licensing_success;
    }

    @Override
    protected Presenter createPresenter() {
        return new ClaimsProductsRecommendPresenterImpl(new PreClaimsModelImpl(), this);
    }

    @Override
    public void initData() {
        super.initData();
        // With no intent there is nothing to show, so the screen closes before trying to read the
        // extra.
        if (getIntent() == null) {
            finish();
            return;
        }
        submitInfo = (PreAutApplySubmit) getIntent().getSerializableExtra("param_submit");
    }

    @Override
    public void initView() {
        super.initView();
        // submitInfo stays null when the extra is absent or is not a PreAutApplySubmit, so the
        // screen closes rather than loading recommendations for nothing.
        if (submitInfo == null) {
            finish();
            return;
        }
        // The result arrives in setProductsRecommendList or setHttpException, and both go on to
        // render the summary.
        mPresenter.loadProductsRecommend("P03");
    }

    @Override
    public void initTitle() {
        super.initTitle();
        SystemTitle systemTitle = findViewById(com.cylevo.lib.R.id.system_title);
        systemTitle.setTitle(getResources().getString(R.string.service_submit_success));
        // The right title button does the same as the system back key, so both leave the screen
        // the same way.
        overrideTitleActionBtn(getResources().getString(R.string.service_title_right_done), getResources().getColor(R.color.primary), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, PreSubmitSuccessActivity.class);
                onBackPressed();
            }
        });
    }

    /**
     * Called from both presenter callbacks, so the summary appears whether recommendations load or
     * fail. The four labels are set here, next to their values, rather than in the layout.
     */
    private void showSubmitInfo() {
        mLayoutView.setVisibility(View.VISIBLE);
        if (submitInfo != null) {
            mPayStatusDescTextView.setText(submitInfo.getSubmit().getPreAuthorizationApply().getTips());
            mPayStatusTextView.setText(submitInfo.getSubmit().getPreAuthorizationApply().getStatusName());
            mLine1TextView.setText(R.string.service_pre_submit_hospital_name);
            mLine2TextView.setText(R.string.service_pre_submit_see_doctor_type);
            mLine3TextView.setText(R.string.service_pre_submit_pre_authorization_item);
            mLine4TextView.setText(R.string.service_pre_submit_date);
            mHospitalNameTextView.setText(submitInfo.getSubmit().getPreAuthorizationApply().getHospitalName());
            mSeeDoctorTypeTextView.setText(submitInfo.getSubmit().getPreAuthorizationApply().getPreAuthorizationTypeName());
            mPreItemTextView.setText(FontUtils.format(submitInfo.getSubmit().getPreAuthorizationApply().getPreAuthorizationTypeItmeName()));
            mDateTextView.setText(submitInfo.getSubmit().getPreAuthorizationApply().getDateInPatient());
            showRecordTips();
        }
    }

    /**
     * Shows the record reminder only when the policy has a numeric end date and step 3 flagged the
     * chosen date (showTips); otherwise the reminder block is hidden.
     */
    private void showRecordTips() {
        if (submitInfo.getPreStep1() != null && submitInfo.getPreStep1().getPolicy() != null
                && !TextUtils.isEmpty(submitInfo.getPreStep1().getPolicy().getEndDate())) {
            try {
                // The end date is stored in seconds, so it is scaled to milliseconds: "1700000000"
                // becomes 1700000000000.
                Long endDate = Long.parseLong(submitInfo.getPreStep1().getPolicy().getEndDate()) * 1000;
                // Formatting to a date-only pattern and parsing it back drops the time of day, so
                // the reminder names only the day the policy ends.
                String endongDate = DateUtil.formatTime(endDate, "yyyy-MM-dd");
                Long end = DateUtil.parseTime(endongDate, "yyyy-MM-dd");
                if (submitInfo.getPreStep3() != null && submitInfo.getPreStep3().isShowTips()) {
                    mRecordTipsLayout.setVisibility(View.VISIBLE);
                    mRecordTipsTextView.setVisibility(View.VISIBLE);
                    mRecordTipsTextView.setText(getString(R.string.service_pre_submit_success_record_tips, DateUtil.formatTime(end, "yyyy年MM月dd日")));
                } else {
                    mRecordTipsLayout.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mRecordTipsLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void backEvent() {
        super.backEvent();
    }


    @OnClick({2131493039, 2131493041})
    public void onClick(View v) {
        // The return button opens the first app tab (selectedIndex=0) through the router; the
        // detail button opens the detail screen for this request.
        int i = v.getId();
        if (i == R.id.btn_return_home) {
            ARouter.getInstance().build(Uri.parse("/app/tabBarWithBackRootSceneCMD?selectedIndex=0")).navigation();
            trackEvent("Preauth_success_back_home", "", "");
        } else if (i == R.id.btn_see_detail) {
            // Without the submit part there is no request number to open, so the click does
            // nothing and no event is reported.
            if (submitInfo == null || submitInfo.getSubmit() == null) {
                return;
            }
            trackEvent("Preauth_success_goto_detail", "", "");
            // The detail screen gets a PreAuthorization filled from the submitted apply data, with
            // the progress fixed at 2.
            PreAuthorization preAuthorization = new PreAuthorization();
            preAuthorization.setPreAuthorizationNo(submitInfo.getSubmit().getPreAuthorizationApply().getPreAuthorizationNo());
            preAuthorization.setPreAuthorizationItemName(submitInfo.getSubmit().getPreAuthorizationApply().getPreAuthorizationTypeItmeName());
            preAuthorization.setPreAuthorizationTypeName(submitInfo.getSubmit().getPreAuthorizationApply().getPreAuthorizationTypeName());
            preAuthorization.setHospitalName(submitInfo.getSubmit().getPreAuthorizationApply().getHospitalName());
            preAuthorization.setDateInPatient(submitInfo.getSubmit().getPreAuthorizationApply().getDateInPatient());
            preAuthorization.setPreAuthorizationProgress(2);
            ServiceNavigator.startPrelicensingDetail(this, preAuthorization);
        }
    }

    @Override
    public void setProductsRecommendList(ProductsRecommendVos pruductsRecommends) {
        // Renders the summary first, so a null or empty recommendation result still leaves the
        // submit details on screen.
        showSubmitInfo();
        if (pruductsRecommends == null) {
            return;
        }

        // A non-empty list sets up the recycler and adapter; an empty list hides both the section
        // title and the list.
        if (pruductsRecommends.getProductsRecommendVos().size() > 0) {
            mRecyclerViewInfo.setVisibility(View.VISIBLE);
            mRecyclerViewInfo.setHasFixedSize(true);
            mRecyclerViewInfo.setFocusable(false);
            LinearLayoutManager linearLayoutManagerInfo = new LinearLayoutManager(this);
            mRecyclerViewInfo.setLayoutManager(linearLayoutManagerInfo);
            // Nested scrolling is turned off so the outer NestedScrollView scrolls the
            // recommendations with the rest of the page.
            mRecyclerViewInfo.setNestedScrollingEnabled(false);
            ProductsRecommendAdapter productsInfoAdapter = new ProductsRecommendAdapter(this);
            mRecyclerViewInfo.setAdapter(productsInfoAdapter);
            productsInfoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ProductsRecommendDetail>() {
                @Override
                public void onItemClick(View view, ProductsRecommendDetail item, int position) {
                    if (item == null) {
                        return;
                    }
                    // Fast repeat taps are dropped, so one tap opens at most one page and reports
                    // one event.
                    if (!ClickGuard.isFastClick()) {
                        // Items with no router address still report the click but open nothing.
                        if (!TextUtils.isEmpty(item.getRouter())) {
                            ARouter.getInstance().navigation(AppProvider.class).navigate(Uri.parse(item.getRouter()));
                        }
                        // The content value joins the scene code and the item title, for example
                        // "P03_" followed by the title.
                        trackEvent("Claim_product_recommend",
                                "P03" + "_" + item.getTitle(), "");
                    }
                }
            });
            // The title row is shown only when the response carries a non-empty title.
            mTvProductTitle.setVisibility(TextUtils.isEmpty(pruductsRecommends.getTitle()) ? View.GONE : View.VISIBLE);
            mTvProductTitle.setText(pruductsRecommends.getTitle());
            productsInfoAdapter.setData(pruductsRecommends.getProductsRecommendVos());
        } else {
            mTvProductTitle.setVisibility(View.GONE);
            mRecyclerViewInfo.setVisibility(View.GONE);
        }

    }

    @Override
    public void setHttpException(String err) {
        // If the activity is no longer alive the failure is ignored, so views of a closing screen
        // are not touched.
        if (!ActivityUtils.isAlive(PreSubmitSuccessActivity.this)) return;
        showSubmitInfo();//即使失败了 也展示提交成功状态
    }

    /**
     * Sends a click event using trackingName for both name arguments; contentName and eventType
     * are added to the parameters only when non-empty, so passing "" leaves them out.
     */
    private void trackEvent(String trackingName, String contentName, String eventType) {
        Map<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(contentName)) {
            params.put("content", contentName);
        }
        if (!TextUtils.isEmpty(eventType)) {
            params.put("eventType", eventType);
        }
        StatisticsInitializer.trackClickWithParams(trackingName, trackingName, params);
    }
}
