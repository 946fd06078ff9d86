/*
 * Shows the confirmation screen after a claim or expense reimbursement is submitted, built from a
 * CommitSuccess object and a claimsType string taken from the launching intent's extras. initData
 * reads those extras and closes the screen when they are absent. initView starts a recommendation
 * load through a RecommendController, and only when that controller calls onCallBackStatus does
 * updateUI fill in the applicant, date, number, notice, delivery address and bottom buttons. A
 * claimsType of "R" selects the expense layout; any other value, including null, selects the
 * claims layout. Buttons open their URLs through the AppProvider service found via ARouter, and
 * trackEvent sends click statistics.
 */
package com.pa.health.insurance.claims.ui.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.insurance.R;
import com.pa.health.insurance.claims.click.DebouncedClickListener;
import com.pa.health.insurance.claims.ui.activity.recommend.RecommendController;
import com.pa.health.insurance.claims.view.CommonRecommendView;
import com.pa.health.lib.common.bean.CommitSuccess;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ListUtil;
import com.cylevo.view.LoadingView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements RecommendStatusCallback so the recommendation controller can tell the screen when its
 * load has finished; that callback is what triggers updateUI.
 */
public class CommitSuccessActivity extends BaseActivity implements RecommendController.RecommendStatusCallback {

    /**
     * The bound views are assigned by CommitSuccessActivity_ViewBinding from the inflated layout
     * and set to null again by its unbind, so they can be used only between those two calls.
     */
    @BindView(2131495647)
    TextView mTvTitleCommitTip;
    @BindView(2131495436)
    TextView mTvPeopleName;
    @BindView(2131495144)
    TextView mTvDate;
    @BindView(2131495177)
    TextView mTvDocuno;

    @BindView(2131495437)
    TextView mTvPeopleNameTitle;
    @BindView(2131495146)
    TextView mTvDateTitle;
    @BindView(2131495178)
    TextView mTvDocunoTitle;

    @BindView(2131495278)
    TextView mTvImportant;
    @BindView(2131494689)
    View mSplitRight;

    @BindView(2131495343)
    TextView mTvMaterialTitle;
    @BindView(2131494957)
    TextView mTvAddressTitle;
    @BindView(2131494958)
    TextView mTvAddresseeTitle;
    @BindView(2131495448)
    TextView mTvPhoneTitle;
    @BindView(2131495525)
    TextView mTvRemarkTitle;

    @BindView(R.layout.service_activity_direct_card_list)
    LinearLayout mLayoutAllInfo;

    /**
     * Left, right and centre buttons: updateUI shows either the centre one alone, with both split
     * lines, or the left and right pair without them.
     */
    @BindView(R.layout.design_menu_item_action_area)
    TextView mBtnLeft;
    @BindView(R.layout.dialog_auto_pay_wechat_select)
    TextView mBtnRight;
    @BindView(com.pa.health.R.layout.content_recommend_item_noraml_video)
    TextView mBtnCenter;

    @BindView(2131494685)
    View mSplitLeft;

    @BindView(R.layout.service_activity_claims_upload_sample)
    LinearLayout mLayoutAllButton;
    @BindView(R.layout.service_claim_home_service_item)
    ConstraintLayout mLayoutInfo;

    @BindView(R.layout.service_fragment_prelicensing_list_item)
    CommonRecommendView mLayoutRecommend;
    @BindView(2131494677)
    View mSplit2;
    /**
     * Shown while the recommendation load runs and hidden in onCallBackStatus.
     */
    @BindView(com.pa.health.R.layout.usercenter_activity_specific_message)
    LoadingView mLoadingView;

    /**
     * Submission result read from the "commit_success" extra; updateUI returns early while it is
     * null.
     */
    private CommitSuccess commitSuccess;
    /**
     * Overwritten from the "claimsType" extra, where it can become null; isExpenseType compares
     * with TextUtils.equals, which treats null as not equal.
     */
    private String claimsType = "";
    /**
     * Created in loadRecommend and released in onDestroy; it stays null until loadRecommend has
     * run.
     */
    private RecommendController presenter;

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_commit_success;
    }

    @Override
    public void initData() {
        super.initData();
        // Without extras there is nothing to show, so the screen closes before any extra is read.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        }
        Bundle bundle = getIntent().getExtras();
        commitSuccess = (CommitSuccess) bundle.getSerializable("commit_success");
        claimsType = bundle.getString("claimsType");
        // A missing result also closes the screen; updateUI still guards against null in case it
        // is reached anyway.
        if (commitSuccess == null) {
            finish();
        }
    }

    @Override
    public void initView() {
        super.initView();
        // Entry is tracked only for claims, with eventType "view" and empty content, so the map
        // sent holds just eventType=view.
        if (!isExpenseType()) {
            trackEvent("Claim_upload_enter", "", "view");
        }
        // 加载推荐列表
        loadRecommend();
    }

    @Override
    public void initTitle() {
        super.initTitle();
        // The title text follows the expense or claims choice; the back arrow hands the click to
        // CrashTrail and then runs onBackPressed.
        decodeSystemTitle(isExpenseType() ? getString(R.string.insurance_commit_expense_title) : getString(R.string.insurance_commit_claims_title), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CrashTrail.getInstance().onClickEventEnter(v, CommitSuccessActivity.class);
                onBackPressed();
            }
        });
    }

    /**
     * 加载推荐
     */
    private void loadRecommend() {
        // The activity is passed as the status callback, so onCallBackStatus runs when this load
        // reports back; the loading view stays up until then.
        presenter = new RecommendController(this, mLayoutRecommend, this);
        presenter.initPresenter();
        mLoadingView.showLoading();
        presenter.loadRecommend("P01", "");
    }

    @Override
    public void onCallBackStatus() {
        // The callback can arrive after the screen has gone; returning here keeps the views of a
        // dead activity from being touched.
        if (!ActivityUtils.isAlive(this)) {
            return;
        }
        mLoadingView.hide();
        // The submission details are drawn only here, after the recommendation load has reported,
        // not in initView.
        updateUI();
    }

    @Override
    protected Presenter createPresenter() {
        return null;
    }

    public void updateUI() {
        if (commitSuccess == null) {
            return;
        }
        mLayoutInfo.setVisibility(View.VISIBLE);

        // Display logic is split into expense and claims
        if (isExpenseType()) {
            // Expense mode hides the whole material and address block and relabels the name and
            // number titles.
            mLayoutAllInfo.setVisibility(View.GONE);
            mTvPeopleNameTitle.setText(getString(R.string.insurance_common_apply_person_name));
            mTvDocunoTitle.setText(getString(R.string.insurance_common_expense_number));
        } else {
            mLayoutAllInfo.setVisibility(View.VISIBLE);
            mTvPeopleNameTitle.setText(getString(R.string.insurance_common_claims_person));
            mTvDocunoTitle.setText(getString(R.string.insurance_common_claims_docuno));
        }
        mTvDateTitle.setText(getString(R.string.insurance_common_apply_date));
        mTvTitleCommitTip.setText(commitSuccess.getAdditionalTip());
        mTvPeopleName.setText(commitSuccess.getInsurantPersonName());
        mTvDate.setText(commitSuccess.getApplyTime());

        mTvDocuno.setText(commitSuccess.getDocuno());

        // Expense reimbursement doesn't show the following
        if (!isExpenseType()) {
            // The notice and its divider are hidden together when the notice is empty; the text
            // below is still set either way.
            mTvImportant.setVisibility(TextUtils.isEmpty(commitSuccess.getNotice()) ? View.GONE : View.VISIBLE);
            mSplit2.setVisibility(TextUtils.isEmpty(commitSuccess.getNotice()) ? View.GONE : View.VISIBLE);
            // Each "|" in the notice becomes a line break, so a notice of "A|B" shows as two lines
            // inside the important-tips string.
            mTvImportant.setText(getString(R.string.insurance_commit_important_tips,
                    TextUtils.isEmpty(commitSuccess.getNotice()) ? "" : commitSuccess.getNotice().replace("|", "\n")));
            // Each address row is hidden when its own field is empty while its formatted text is
            // still set; with no address object the rows keep whatever state the layout gives
            // them.
            if (commitSuccess.getClaimsDeliveryAddress() != null) {
                CommitSuccess.ClaimsDeliveryAddressBean addressBean = commitSuccess.getClaimsDeliveryAddress();
                mTvMaterialTitle.setVisibility(TextUtils.isEmpty(addressBean.getMaterial()) ? View.GONE : View.VISIBLE);
                mTvMaterialTitle.setText(getString(R.string.insurance_commit_material_info, addressBean.getMaterial()));
                mTvAddressTitle.setVisibility(TextUtils.isEmpty(addressBean.getDeliveryAddress()) ? View.GONE : View.VISIBLE);
                mTvAddressTitle.setText(getString(R.string.insurance_commit_email_address, addressBean.getDeliveryAddress()));
                mTvAddresseeTitle.setVisibility(TextUtils.isEmpty(addressBean.getReceiver()) ? View.GONE : View.VISIBLE);
                mTvAddresseeTitle.setText(getString(R.string.insurance_commit_receiver_info, addressBean.getReceiver()));
                mTvPhoneTitle.setVisibility(TextUtils.isEmpty(addressBean.getReceiverPhone()) ? View.GONE : View.VISIBLE);
                mTvPhoneTitle.setText(getString(R.string.insurance_commit_photo_info, addressBean.getReceiverPhone()));
                mTvRemarkTitle.setVisibility(TextUtils.isEmpty(addressBean.getRemarks()) ? View.GONE : View.VISIBLE);
                mTvRemarkTitle.setText(getString(R.string.insurance_commit_remarks_info, addressBean.getRemarks()));
            }
        }

        //Bottom button region is updated
        if (ListUtil.isNotEmpty(commitSuccess.getCommitButton())) {
            // Only the first two entries are ever used; a list of three or more is laid out the
            // same as two.
            mLayoutAllButton.setVisibility(View.VISIBLE);
            // The first entry is the centre button when it is alone and the left button when there
            // are two; the listeners below capture it.
            CommitSuccess.CommitButton centerOrLeftBtn = commitSuccess.getCommitButton().get(0);
            String claimsApplyId = commitSuccess.getClaimsApplyId();
            // A single entry shows the centre button between both split lines; its click only
            // opens the URL and sends no event.
            if (commitSuccess.getCommitButton().size() == 1) {
                // One button: centered display
                mBtnLeft.setVisibility(View.GONE);
                mBtnRight.setVisibility(View.GONE);
                mSplitLeft.setVisibility(View.VISIBLE);
                mBtnCenter.setVisibility(View.VISIBLE);
                mSplitRight.setVisibility(View.VISIBLE);
                mBtnCenter.setText(centerOrLeftBtn.getButtonName());
                mBtnCenter.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        openUrl(centerOrLeftBtn.getButtonUrl());
                    }
                });
            } else {
                // With two or more entries the second becomes the right button.
                final CommitSuccess.CommitButton rightBtn = commitSuccess.getCommitButton().get(1);
                // Two buttons: left and right
                mBtnLeft.setVisibility(View.VISIBLE);
                mBtnRight.setVisibility(View.VISIBLE);
                mSplitLeft.setVisibility(View.GONE);
                mBtnCenter.setVisibility(View.GONE);
                mSplitRight.setVisibility(View.GONE);

                mBtnLeft.setText(commitSuccess.getCommitButton().get(0).getButtonName());
                mBtnRight.setText(commitSuccess.getCommitButton().get(1).getButtonName());

                mBtnLeft.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        // Each side button sends its eventId with claimsApplyId as content before
                        // opening its URL, and skips the event when eventId is empty.
                        if (!TextUtils.isEmpty(centerOrLeftBtn.getEventId())) {
                            trackEvent(centerOrLeftBtn.getEventId(), claimsApplyId, "");
                        }
                        openUrl(centerOrLeftBtn.getButtonUrl());
                    }
                });

                mBtnRight.setOnClickListener(new DebouncedClickListener() {
                    @Override
                    protected void onDebouncedClick(View v) {
                        if (!TextUtils.isEmpty(rightBtn.getEventId())) {
                            trackEvent(rightBtn.getEventId(), claimsApplyId, "");
                        }
                        openUrl(rightBtn.getButtonUrl());
                    }
                });
            }
        } else {
            // With no buttons the whole bottom bar is hidden.
            mLayoutAllButton.setVisibility(View.GONE);
        }
    }

    /**
     * 事件统计
     *
     * @param eventId   事件id
     * @param content   内容（可以传入claimsApplyId)
     * @param eventType 事件类型
     */
    private void trackEvent(String eventId, String content, String eventType) {
        // Empty content or eventType is left out of the map rather than sent as an empty value;
        // eventId is passed as both of the first two arguments.
        Map<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(content)) {
            map.put("content", content);
        }
        if (!TextUtils.isEmpty(eventType)) {
            map.put("eventType", eventType);
        }
        StatisticsInitializer.trackClickWithParams(eventId, eventId, map);
    }

    private boolean isExpenseType() {
        // Exact, case-sensitive match on "R"; null or "" gives false and so the claims layout.
        return TextUtils.equals(claimsType, "R");
    }

    private void openUrl(String linkUrl) {
        // Null or empty URLs are ignored; otherwise the AppProvider service is looked up through
        // ARouter and asked to open the parsed Uri.
        if (!TextUtils.isEmpty(linkUrl)) {
            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(linkUrl));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter is null when loadRecommend never ran, hence the check before releasing it.
        if (presenter != null) {
            presenter.releasePresenter();
        }
    }
}
