/*
 * Shows the progress of one claim, found by claimsApplyId, with adverts or product recommendations
 * beneath it. loadProgress asks the presenter for the progress, and setClaimsStatusMapSpeed stores
 * the result. When the result carries a document number, it requests recommendations, and updateUI
 * draws the page only once setProductsRecommendList or a type-5 error arrives. progressList,
 * recommendVos and docuNo persist between replies so that error paths and renewals can redraw from
 * them. Pressing urge on a step sends an urge request; its reply starts a quiet reload, and when
 * that reload arrives the stored urge message appears as a toast.
 */
package com.pa.health.comp.service.claimlist.claimprogress;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.ClaimStatusMapBean;
import com.pa.health.comp.service.bean.ClaimsCommonAdvertList;
import com.pa.health.comp.service.bean.ClaimsProgressList;
import com.pa.health.comp.service.bean.CommonMessageBean;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.util.claimsprogress.ClaimsProgressItemView;
import com.pa.health.comp.service.view.CommonRenewalView;
import com.pa.health.lib.common.bean.ProductsRecommendVos;
import com.cylevo.event.ResultEvent2;
import com.cylevo.event.AttachmentEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

/**
 * 我的理赔进度展示界面
 */
@Route(path = "/services/claimsProgress", name = "理赔进度")
public class ClaimProgressActivity extends BaseActivity<ClaimProgressContract.ClaimProgressPresenter> implements ClaimProgressContract.ClaimProgressView {
    @BindView(R2.id.iv_header)
    ImageView mIvHeader;//图标
    @BindView(R2.id.iv_header_bg)
    ImageView mIvHeaderBg;//阴影
    @BindView(R2.id.tv_claim_docuno)
    TextView mTvClaimDocuno;
    @BindView(R2.id.tv_header_title)
    TextView mTvHeaderTitle;
    @BindView(R2.id.tv_header_content)
    TextView mTvHeaderContent;//信息
    @BindView(R2.id.iv_header_status)
    ImageView mIvHeaderStatus;//图标(结案、处理中)
    @BindView(R2.id.layout_progress)
    LinearLayout mLayoutProgress;//理赔进度
    @BindView(R2.id.layout_all_progress)
    NestedScrollView mLayoutAllProgress;
    @BindView(R2.id.page_status_view)
    NewPageNullOrErrorView mNullOrErrorView;
    @BindView(R2.id.layout_common)
    CommonRenewalView mLayoutCommon;// 广告位 推荐产品 续费提醒
    /**
     * Filled both by ARouter injection and again in initData from the intent extras; loadProgress
     * does nothing while it is empty.
     */
    @Autowired(name = "claimsApplyId", desc = "理赔申请ID")
    protected String claimsApplyId;

    /**
     * Last progress reply. updateUI draws nothing while it is null, and setHttpException uses it
     * to tell a first-load failure from a refresh failure.
     */
    private ClaimsProgressList progressList;
    /**
     * Last non-null recommendation reply, reused whenever the page is redrawn after an error or a
     * null reply.
     */
    private ProductsRecommendVos recommendVos;
    /**
     * Step row to scroll to after a redraw; it is reset and chosen again on every updateUI.
     */
    private ClaimsProgressItemView currentProgressView;
    /**
     * Document number of the last drawn progress. It stays empty until updateUI runs, which keeps
     * onResume from requesting recommendations.
     */
    private String docuNo = "";
    /**
     * Text from the last urge reply, shown as a toast when the following quiet reload arrives.
     */
    private String urgeMessage = "";

    //滚动偏移量
    private int scrollOffset = 0;

    @Override
    protected int getlayoutId() {
        return R.layout.service_activity_claim_progress;
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(getString(R.string.service_claims_progress), v -> {
            CrashTrail.getInstance().onClickEventEnter(v, ClaimProgressActivity.class);
            onBackPressed();
        });
    }

    @Override
    public void initView() {
        super.initView();
        loadProgress(true);
    }

    @Override
    public void initData() {
        super.initData();
        // Without an intent the activity closes before any id is read.
        if (null == getIntent()) {
            finish();
            return;
        }
        Bundle extras = getIntent().getExtras();
        assert extras != null;
        this.claimsApplyId = extras.getString("claimsApplyId");
    }

    @Override
    protected Presenter createPresenter() {
        // The presenter gets its own model, and this activity is the view that receives every
        // callback.
        return new ClaimProgressPresenterImpl(new ClaimProgressModelImpl(), this);
    }

    /**
     * Colors only the amount. With text "Paid: " (6 chars) and amount "120.00", the span covers 6
     * to 12 in the primary color; an empty amount shows the text alone.
     */
    private void setHeaderContent(String text, String amount) {
        if (TextUtils.isEmpty(amount)) {
            mTvHeaderContent.setText(text);
        } else {
            SpannableString spannableString = new SpannableString(text + amount);
            spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.primary)),
                    text.length(), spannableString.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            mTvHeaderContent.setText(spannableString);
        }
    }

    @Override
    public void setClaimsStatusMapSpeed(ClaimsProgressList progress, boolean isPullToRefresh) {
        // A null progress only ends loading, and the page keeps what it showed.
        if (progress == null) {
            hideLoadingView();
            return;
        }
        // A non-refresh load, such as the quiet load after an urge, ends loading now. A refresh
        // keeps the loading view until the recommendation reply or the else branch below.
        if (!isPullToRefresh)
            hideLoadingView();
        this.progressList = progress;

        // Drawing waits for the recommendation reply or its type-5 error, both of which call
        // updateUI. Without a document number nothing can be requested, so the page is drawn at
        // once with no extra content.
        if (!TextUtils.isEmpty(progress.getDocuNo())) {
            mPresenter.requestRecommend("P02", progress.getDocuNo());
        } else {
            hideLoadingView();
            updateUI(null, null);
        }

        // urgeMessage is set right after the quiet reload is started, so it is already present
        // when this reply comes back; refreshes do not show it.
        if (!isPullToRefresh && !TextUtils.isEmpty(urgeMessage)) {
            ToastUtil2.getInstance().showToast(urgeMessage);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // When the common view flags a renewal and a document is known, recommendations are
        // fetched again on return. The flag is then cleared so this happens once per renewal.
        if (mLayoutCommon != null && mLayoutCommon.isRenewal() && !TextUtils.isEmpty(docuNo)) {
            mPresenter.requestRecommend("P02", docuNo);
            mLayoutCommon.setRenewal(false);
        }
    }

    public void updateUI(ClaimsCommonAdvertList advertList, ProductsRecommendVos productsRecommendVos) {
        // Nothing is drawn until a progress reply has been stored.
        if (this.progressList != null) {
            mNullOrErrorView.setVisibility(View.GONE);
            // Old rows and the scroll target are cleared first so that repeated redraws don't
            // stack rows.
            mLayoutProgress.removeAllViews();
            currentProgressView = null;
            mIvHeader.setBackgroundResource(R.mipmap.bg_claim_progress);
            mIvHeaderBg.setBackgroundResource(R.mipmap.shadow_claim_progress);
            docuNo = progressList.getDocuNo();
            mTvClaimDocuno.setText(getString(R.string.service_claim_detail_label_claim_title, progressList.getDocuNo()));
            mTvHeaderTitle.setText(progressList.getTitle());
            // Status "1" shows the end icon and highlights the exam amount after the message. Any
            // other status shows the in-progress icon and the message alone.
            if ("1".equals(progressList.getSelStatus())) {
                if (!TextUtils.isEmpty(progressList.getMessage())) {
                    setHeaderContent(progressList.getMessage(), progressList.getExamAmt());
                }
                mIvHeaderStatus.setImageResource(R.mipmap.icon_claim_progress_end);
            } else {
                if (!TextUtils.isEmpty(progressList.getMessage())) {
                    setHeaderContent(progressList.getMessage(), "");
                }
                mIvHeaderStatus.setImageResource(R.mipmap.icon_claim_progress_going);
            }

            //理赔进度
            if (progressList.getStatusMapVos() != null && progressList.getStatusMapVos().size() > 0) {

                // With three steps, row 0 shows its empty view, rows 0 and 1 show a split line and
                // row 2 hides it.
                for (int i = 0; i < progressList.getStatusMapVos().size(); i++) {
                    ClaimStatusMapBean statusBean = progressList.getStatusMapVos().get(i);
                    ClaimsProgressItemView progressItemView = new ClaimsProgressItemView(this);
                    progressItemView.setClaimProgressList(statusBean);
                    progressItemView.setEmptyVisibility(i == 0 ? View.VISIBLE : View.GONE);
                    progressItemView.setSplitVisibility(i == progressList.getStatusMapVos().size() - 1 ? View.GONE : View.VISIBLE);

                    // The listeners read the progressList field when clicked, so they use the
                    // latest stored progress and skip the request when it has no document number.
                    progressItemView.setUrgeOnClickListener(message -> {
                        if (!TextUtils.isEmpty(progressList.getDocuNo())) {
                            mPresenter.requestUrge(progressList.getDocuNo(), message);
                        }
                    });
                    progressItemView.setNoticeOnClickListener(v -> {
                        CrashTrail.getInstance().onClickEventEnter(v, ClaimProgressActivity.class);
                        if (!TextUtils.isEmpty(progressList.getDocuNo())) {
                            mPresenter.requestNotice(progressList.getDocuNo());
                        }
                    });
                    mLayoutProgress.addView(progressItemView);

                    // Rows with status "2" or "4" become the scroll target; if several match, the
                    // last one wins.
                    if ("2".equals(statusBean.getSelStatus()) || "4".equals(statusBean.getSelStatus())) {
                        currentProgressView = progressItemView;
                    }
                }
            }

            // 广告位
            boolean hasAdvert = false;
            if (advertList != null && advertList.getAdvertList() != null && advertList.getAdvertList().size() > 0) {
                mLayoutCommon.setClaimsAdvertList(advertList.getAdvertList(), this, "A02");
                hasAdvert = true;
            }

            boolean hasRecommend = false;
            if (productsRecommendVos != null) {
                // A renewal recommendation takes precedence over the product list, and an empty
                // product list counts as no recommendation.
                if (productsRecommendVos.renewalRecommendVos != null) {
                    mLayoutCommon.setRenewalRecommend(productsRecommendVos.renewalRecommendVos, productsRecommendVos.getTitle());
                    hasRecommend = true;
                } else if (productsRecommendVos.getProductsRecommendVos() != null && productsRecommendVos.getProductsRecommendVos().size() > 0) {
                    mLayoutCommon.setRecommendList(productsRecommendVos.getProductsRecommendVos(), productsRecommendVos.getTitle(), "P02");
                    hasRecommend = true;
                }
            }

            // The common view is shown only if it received an advert list or a recommendation.
            if (!hasRecommend && !hasAdvert) {
                mLayoutCommon.setVisibility(View.GONE);
            } else {
                mLayoutCommon.setVisibility(View.VISIBLE);
            }
            if (currentProgressView != null) {
                // Posted so the scroll runs after layout, when the row's top and the list height
                // have been measured.
                mLayoutAllProgress.post(() -> {
                    // 滚动到当前进度项
                    if (null != currentProgressView.findViewById(R.id.recyclerView) &&
                            currentProgressView.findViewById(R.id.recyclerView).getMeasuredHeight() > 0) {
                        // If dp2px gives 300 for 100dp, a row at top 800 with a 200-pixel list
                        // scrolls to 800 - 300 + 200 = 700. Without a measured list, it scrolls to
                        // the row's top minus 10dp.
                        scrollOffset = currentProgressView.getTop() - DensityUtil.dp2px(ClaimProgressActivity.this, 100) + currentProgressView.findViewById(R.id.recyclerView).getMeasuredHeight();
                    } else {
                        scrollOffset = currentProgressView.getTop() - DensityUtil.dp2px(ClaimProgressActivity.this, 10);
                    }
                    // Negative offsets, for rows near the top, are clamped to 0.
                    int scrollY = scrollOffset < 0 ? 0 : scrollOffset;
                    mLayoutAllProgress.smoothScrollTo(0, scrollY);
                });
            }
        }
    }

    @Override
    public void onEventMainThread(Object o) {
        super.onEventMainThread(o);
        // Both event types reload the progress with the loading view.
        if (o instanceof ResultEvent2 || o instanceof AttachmentEvent) {
            loadProgress(true);
        }
    }

    /**
     * 加载数据
     */
    private void loadProgress(boolean isPullToRefresh) {
        if (!TextUtils.isEmpty(claimsApplyId)) {
            mPresenter.requestProgress(claimsApplyId, isPullToRefresh);
        }
    }

    @Override
    public void setClaimsStatusUrge(CommonMessageBean messageBean) {
        // A null urge reply ends the loading view started by requestUrge and skips the reload.
        if (messageBean == null) {
            hideLoadingView();
            return;
        }
        // The reload passes false, so its reply hides the loading view and shows urgeMessage,
        // which is set just below.
        loadProgress(false);
        if (!TextUtils.isEmpty(messageBean.getMessage())) {
            urgeMessage = messageBean.getMessage();
        } else {
            urgeMessage = "";
        }
    }

    @Override
    public void setClaimsNoticeUrl(CommonMessageBean messageBean) {
        if (messageBean == null) {
            return;
        }
        // With a URL, the notice opens as a PDF titled with the notice button text and tagged with
        // docuNo, and any exception from opening it is only printed. Without a URL, the reply's
        // message is shown as a toast.
        if (!TextUtils.isEmpty(messageBean.getNoticeUrl())) {
            try {
                ServiceNavigator.openPdfWithDocuno(getString(R.string.service_claim_btn_notice), messageBean.getNoticeUrl(), docuNo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ToastUtil2.getInstance().showToast(messageBean.getMessage());
        }
    }

    /**
     * A null response redraws the page with the kept value. The kept value is reused when error
     * paths redraw the page.
     */
    @Override
    public void setProductsRecommendList(ProductsRecommendVos productsRecommendVos) {
        if (productsRecommendVos != null) {
            recommendVos = productsRecommendVos;
        }
        updateUI(null, recommendVos);
    }

    public void setClaimsCommonAdvertList(ClaimsCommonAdvertList advertList) {
    }

    @Override
    public void setHttpException(int requestType, String message) {
        // Replies arriving after the activity is gone are ignored.
        if (!ActivityUtils.isActivityAlive(this)) {
            return;
        }
        // A progress failure redraws from the stored progress if there is one. On a first load it
        // shows the error page instead, whose reload button retries with the loading view.
        if (1 == requestType) {
            if (progressList != null) {
                updateUI(null, recommendVos);
            } else {
                NewPageNullOrErrorView.showError(mNullOrErrorView, "");
                mNullOrErrorView.setReloadClickListener(v -> {
                    CrashTrail.getInstance().onClickEventEnter(v, ClaimProgressActivity.class);
                    loadProgress(true);
                });
            }
        }
        // A recommendation failure redraws silently with the kept recommendation; every other
        // type, including 1, also shows the message as a toast.
        if (5 == requestType) {
            updateUI(null, recommendVos);
        } else {
            ToastUtil2.getInstance().showToast(message);
        }
    }
}
