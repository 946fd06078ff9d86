/*
 * Shows the user's daily step records in a horizontal list, fills the totals panel from whichever
 * entry is centred, and loads older records page by page as the user scrolls. On start it either
 * uploads the current step count first (when the step service runs) or loads history directly;
 * both paths ask the presenter for 60 entries. The fields loading, hasMore, lastDate and destroyed
 * are shared between the scroll listeners, loadHistory and the presenter callbacks. lastDate is
 * the paging cursor, and loading stays set from loadHistory until onIntegralFinish. A
 * RankLabelEvent with rank 82 starts the share-integral request, and its result is shown as a
 * toast.
 */
package com.health.rank;

import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.google.gson.JsonObject;
import com.health.R;
import com.health.R2;
import com.health.bean.RankingHistoryBean;
import com.health.bean.ShareInfoBean;
import com.health.rank.adapter.RankingHistoryAdapter;
import com.health.rank.present.HealthRankingHistoryPresenterImpl;
import com.health.rank.present.HistoryContract;
import com.health.rank.view.LocateCenterHorizontalView;
import com.health.share.ShareActionListener;
import com.health.share.ShareData;
import com.health.share.ShareRewardPopupWindow;
import com.health.sp.AppPrefs;
import com.bradavik.api.ApiClientFactory;
import com.bradavik.api.InsuranceApi;
import com.pa.health.lib.common.bean.IntegralEvent;
import com.pa.health.jlogger.JLogger;
import com.pa.image.pahglidemodule.util.DisplayUtils;
import com.cylevo.callback.ObjectCallback;
import com.cylevo.event.RankLabelEvent;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.FontUtils;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.StatusBarHelper;
import com.cylevo.widget.SystemTitle;
import com.pingan.spartasdk.SpartaHandler;
import com.belrofen.step.lib.StepCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 排行历史记录
 */
@Route(path = "/health/sportsHistory", name = "记步记录原生页面")
public class HealthRankingHistoryActivity extends BaseActivity<HistoryContract.RankingPresenter> implements HistoryContract.RankingView {

    @BindView(R2.id.system_title)
    SystemTitle mSystemTitle;
    @BindView(R2.id.step_history_recyclerView)
    LocateCenterHorizontalView mStepHistoryRecyclerView;
    @BindView(R2.id.tv_step_total)
    TextView mTvStepTotal;
    @BindView(R2.id.tv_kilometre_total)
    TextView mTvKilometreTotal;
    @BindView(R2.id.tv_cost_calorie)
    TextView mTvCostCalorie;
    @BindView(R2.id.tv_history_max_step)
    TextView mTvHistoryMaxStep;
    @BindView(R2.id.tv_step_total_title)
    TextView mTvStepTotalTitle;
    @BindView(R2.id.tv_kilometre_total_title)
    TextView mTvKilometreTotalTitle;
    @BindView(R2.id.tv_cost_calorie_title)
    TextView mTvCostCalorieTitle;
    @BindView(R2.id.tv_history_max_step_title)
    TextView mTvHistoryMaxStepTitle;

    private RankingHistoryAdapter historyAdapter;
    /**
     * Page size for scroll-triggered loads; the first load asks for twice this, 60 entries.
     */
    private final int pageSize = 30;
    /**
     * Set by loadHistory and cleared only by onIntegralFinish; while it is true the scroll
     * listeners issue no further requests.
     */
    private boolean loading = false;
    /**
     * Paging cursor: the sportFullDate of the last entry in the most recent non-empty page. It is
     * empty for the first request.
     */
    private String lastDate = "";
    /**
     * Becomes false once a response has no entries while the adapter already holds some; from then
     * on loadHistory returns at once.
     */
    private boolean hasMore = true;
    /**
     * Set in onDestroy so that late callbacks, such as the upload callbacks, cannot start a new
     * request.
     */
    private boolean destroyed = false;
    /**
     * Holds the first non-null response; only that response fills the titles, the maximum step and
     * the step goal.
     */
    private RankingHistoryBean rankingHistory;
    /**
     * Token read from spartaHandler and sent with the step upload and with the share-integral
     * request; it keeps its previous value if the read throws.
     */
    private String responseData;
    /**
     * Token sent with every history request; it keeps its last value if a read fails.
     */
    private String spartaToken = "";
    private SpartaHandler spartaHandler;

    @Override
    protected int getlayoutId() {
        return R.layout.activity_health_ranking_history;
    }


    @Override
    protected Presenter createPresenter() {
        return new HealthRankingHistoryPresenterImpl(this);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        decodeSystemTitle(getString(R.string.health_rank_history_title), backClickListener);
        mSystemTitle.setLeftBtnDrawable(R.mipmap.back_black_white_arrow);
        mSystemTitle.setBottomSpanLineColor(R.color.black_dark_2d2d2d);
        mSystemTitle.findViewById(R.id.fl_title_right).setBackgroundColor(ContextCompat.getColor(this, R.color.black_dark_2d2d2d));
        mSystemTitle.findViewById(R.id.tv_title).setBackgroundColor(ContextCompat.getColor(this, R.color.black_dark_2d2d2d));
        mSystemTitle.findViewById(R.id.title_parent_inner_rl).setBackgroundColor(ContextCompat.getColor(this, R.color.black_dark_2d2d2d));
        mSystemTitle.setTitleTextColor(ContextCompat.getColor(this, R.color.white));
    }


    @Override
    public void initView() {
        super.initView();
        // Created here, so uploadStepNum, which does not null-check it, must only run after this
        // line.
        spartaHandler = new SpartaHandler(this.getApplicationContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarHelper.setLightStatusBar(this);
            StatusBarHelper.setStatusBarColor(this, R.color.black_dark_2d2d2d);
        }
        mStepHistoryRecyclerView.setHasFixedSize(true);
        mStepHistoryRecyclerView.setEqualDivision(false);
        // Item width and list height are both 260/360 of the screen width; for example, a 1080 px
        // screen gives 780 px.
        int itemWidth = DisplayUtils.getScreenWidth(this) * 260 / 360;
        ViewGroup.LayoutParams layoutParams = mStepHistoryRecyclerView.getLayoutParams();
        layoutParams.height = itemWidth;
        mStepHistoryRecyclerView.setLayoutParams(layoutParams);
        // With reverseLayout set to true, position 0 sits at the right edge, so a scroll with dx <
        // 0 moves toward higher positions, which are the entries loaded later.
        mStepHistoryRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, true));
        historyAdapter = new RankingHistoryAdapter(this, new ArrayList<RankingHistoryBean.RankingHistoryEntity>()).setItemWidth(itemWidth);
        mStepHistoryRecyclerView.setAdapter(historyAdapter);
        // Whenever the centred item changes, the totals panel shows that entry; a null step count
        // or empty text is shown as "0".
        mStepHistoryRecyclerView.setOnSelectedPositionChangedListener(new LocateCenterHorizontalView.OnPositionSelectedListener() {
            @Override
            public void onPositionSelected(int position) {
                // Rejects positions that no longer fit the adapter, such as one reported while the
                // list is empty.
                if (historyAdapter.getEntities() == null || historyAdapter.getEntities().size() == 0 || position < 0 || position >= historyAdapter.getItemCount())
                    return;
                RankingHistoryBean.RankingHistoryEntity rankingHistoryEntity = historyAdapter.getEntities().get(position);
                if (rankingHistoryEntity == null || !ActivityUtils.isActivityValid(HealthRankingHistoryActivity.this)) {
                    return;
                }
                LogUtil.debug("第几天:", rankingHistoryEntity.sportDate + "");
                Integer stepNum = rankingHistoryEntity.stepNum;
                mTvStepTotal.setText(stepNum == null ? "0" : stepNum + "");
                mTvKilometreTotal.setText(TextUtils.isEmpty(rankingHistoryEntity.km) ? "0" : rankingHistoryEntity.km);
                mTvCostCalorie.setText(TextUtils.isEmpty(rankingHistoryEntity.kaluli) ? "0" : rankingHistoryEntity.kaluli);
            }
        });
        historyAdapter.setOnItemClickListener(new RankingHistoryAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RankingHistoryBean.RankingHistoryEntity entity, int position) {
                mStepHistoryRecyclerView.smoothSelect(position);
            }
        });
        mStepHistoryRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Records whether the latest onScrolled call had dx < 0; onScrollStateChanged only
            // loads when the list comes to rest if this is true.
            boolean scrolledBack = false;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int position = layoutManager.findFirstVisibleItemPosition();
                int itemCount = layoutManager.getItemCount();
                // Items after the index from findFirstVisibleItemPosition(): 60 items with it at 29 gives 30, which is
                // within pageSize and triggers a load.
                int totalCount = itemCount - (position + 1);
                if (loading)
                    return;
                // dx < 0 means the list is moving toward the end of the loaded data under the
                // reverse layout.
                if (dx < 0) {
                    scrolledBack = true;
                    if (totalCount <= pageSize) {
                        loadHistory(lastDate, pageSize + "");
                    } else {
                        // With more than a page left, load only when findLastVisibleItemPosition() + 1 reaches itemCount or
                        // the list holds no more than one page.
                        if (layoutManager.findLastVisibleItemPosition() + 1 == itemCount) {
                            loadHistory(lastDate, pageSize + "");
                        } else if (itemCount <= pageSize) {
                            loadHistory(lastDate, pageSize + "");
                        }
                    }
                } else {
                    // Any scroll with dx >= 0 clears the flag, so coming to rest at the last item
                    // after that scroll starts no load.
                    scrolledBack = false;
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int itemCount = layoutManager.getItemCount();
                int lastItem = layoutManager.findLastCompletelyVisibleItemPosition();
                // When scrolling stops with findLastCompletelyVisibleItemPosition() on the last index, load again, but only if the
                // last scroll had dx < 0.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastItem == itemCount - 1) {
                    if (scrolledBack) {
                        // Repeats the in-flight check so that the idle event cannot send a request
                        // that duplicates one from onScrolled.
                        if (loading)
                            return;
                        loadHistory(lastDate, pageSize + "");
                    }
                }
            }
        });
        // When StepCompat.isServiceRunning() is true, steps are uploaded first. The upload callbacks request the first 60
        // entries on both success and error, so history is loaded either way.
        if (StepCompat.isServiceRunning()) {
            uploadStepNum();
        } else {
            loadHistory(lastDate, 2 * pageSize + "");
        }
        // The four numeric values use the bundled font; the title views keep the default font.
        FontUtils.setFont(this, mTvStepTotal, "dincond-bold-webfont.ttf");
        FontUtils.setFont(this, mTvKilometreTotal, "dincond-bold-webfont.ttf");
        FontUtils.setFont(this, mTvCostCalorie, "dincond-bold-webfont.ttf");
        FontUtils.setFont(this, mTvHistoryMaxStep, "dincond-bold-webfont.ttf");
    }

    /**
     * 先上报记步
     */
    private void uploadStepNum() {
        // Kilometres and calories sent with the upload are both derived from this single step
        // count by DensityUtil2.
        final int stepNum = AppConfig2.getStepCount();
        JLogger.log(this, "jlogger_up_step_14", "stepNum=" + stepNum);
        InsuranceApi api = ApiClientFactory.create(this);
        try {
            responseData = spartaHandler.getResponsed();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The upload carries the stored key and extra value from AppPrefs together with the token
        // read above.
        api.uploadStepData(String.valueOf(stepNum), DensityUtil2.convertToKilometre(stepNum), DensityUtil2.convertToCalorie(stepNum), AppPrefs.getStepUploadKey(), responseData, AppPrefs.getStepUploadExtra(), new ObjectCallback<JsonObject>(JsonObject.class) {
            @Override
            public void onData(JsonObject response) throws Exception {
                JLogger.log(HealthRankingHistoryActivity.this, "jlogger_up_step_success", "stepNum=" + stepNum);
                loadHistory(lastDate, 2 * pageSize + "");
            }

            @Override
            public boolean handleError(int serverCode, String message) {
                // The failure is logged with the step count and the message, and then history
                // loads exactly as on success, so the page fills even when the upload fails.
                Map<String, String> map = new HashMap<>();
                map.put("stepNum", String.valueOf(stepNum));
                map.put("error", message);
                JLogger.log(HealthRankingHistoryActivity.this, "jlogger_up_step_failure", map);
                loadHistory(lastDate, 2 * pageSize + "");
                return true;
            }
        });
    }


    /**
     * Does nothing once hasMore is false or the activity is destroyed. Otherwise it sets loading,
     * refreshes spartaToken and asks the presenter for pagesize entries after date, with pagesize
     * given as a decimal string such as "30".
     */
    private void loadHistory(String date, String pagesize) {
        if (!hasMore)
            return;
        if (destroyed)
            return;
        loading = true;
        if (spartaHandler != null) {
            try {
                spartaToken = spartaHandler.getResponsed();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mPresenter.loadHistory(date, pagesize, spartaToken);
    }


    /**
     * Applies one page from the presenter. The first non-null bean sets up the header; an empty
     * page ends paging only when entries already exist; a non-empty page is appended and advances
     * lastDate.
     */
    @Override
    public void getInfo(RankingHistoryBean historyBean) {
        if (historyBean != null) {
            //排行榜信息
            if (null == rankingHistory) {
                rankingHistory = historyBean;
                mTvHistoryMaxStep.setText(rankingHistory.getHistoryMaxStep() == null ? "0" : rankingHistory.getHistoryMaxStep() + "");
                if (!TextUtils.isEmpty(rankingHistory.getStepNumTitle())) {
                    mTvStepTotalTitle.setText(rankingHistory.getStepNumTitle());
                }
                if (!TextUtils.isEmpty(rankingHistory.getKmTitle())) {
                    mTvKilometreTotalTitle.setText(rankingHistory.getKmTitle());
                }
                if (!TextUtils.isEmpty(rankingHistory.getKaluliTitle())) {
                    mTvCostCalorieTitle.setText(rankingHistory.getKaluliTitle());
                }
                if (!TextUtils.isEmpty(rankingHistory.getHistoryMaxStepTitle())) {
                    mTvHistoryMaxStepTitle.setText(rankingHistory.getHistoryMaxStepTitle());
                }
                if (!TextUtils.isEmpty(rankingHistory.getMarkStep())) {//目标步数
                    // A goal that cannot be parsed, or is not positive, leaves the adapter's goal
                    // as it was: "8000" sets 8000, but "abc" or "0" changes nothing.
                    int markStep = 0;
                    try {
                        markStep = Integer.parseInt(rankingHistory.getMarkStep());
                    } catch (Exception e) {

                    }
                    if (markStep > 0) {
                        historyAdapter.setStepGoal(markStep);
                    }
                }
            }
            // An empty first page does not clear hasMore, because the adapter is still empty, so a
            // later scroll may request again.
            if (historyAdapter.getEntities() != null && !historyAdapter.getEntities().isEmpty() && (historyBean.getStepListVo() == null || historyBean.getStepListVo().isEmpty())) {
                LogUtil.info("已经没有更多数据了");
                hasMore = false;
                return;
            }
            if (historyBean.getStepListVo() != null && !historyBean.getStepListVo().isEmpty()) {
                historyAdapter.addEntities(historyBean.getStepListVo());
                // The next request continues from the last entry of this page.
                lastDate = historyBean.getStepListVo().get(historyBean.getStepListVo().size() - 1).sportFullDate;
            }
        }
    }

    @Override
    public void onIntegralFailed(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            ToastUtil2.getInstance().show(msg);
        } else {
            ToastUtil2.getInstance().show(R.string.tip_network_error);
        }
    }

    @Override
    public void onIntegralFinish() {
        // The only place that clears loading; until it runs, no scroll can request another page.
        loading = false;
    }

    /**
     * Opens the share popup anchored at the title bar's right image; a null bean does nothing.
     */
    public void getShareInfoResult(ShareInfoBean shareInfoBean) {
        if (shareInfoBean != null) {
            showShareDialog(mSystemTitle.getRightImage(), shareInfoBean);
        }
    }

    //分享弹窗
    private void showShareDialog(View view, ShareInfoBean shareInfoBean) {
        ShareData shareData = new ShareData();
        shareData.setEventId(shareInfoBean.getEventId());
        shareData.setDialogTitle(getString(R.string.share_to_text));
        // Start type 82 is the same value onEventMainThread checks on RankLabelEvent.rank before
        // it requests the share integral.
        shareData.setStartTypeID(82);
        shareData.setDescription(shareInfoBean.getContent());
        shareData.setTitle(shareInfoBean.getTitle());
        shareData.setURL(shareInfoBean.getUrl());
        shareData.setImageUrl(shareInfoBean.getPhoto());
        shareData.setAppImage("");
        ShareRewardPopupWindow shareDialog;
        shareDialog = new ShareRewardPopupWindow(this, shareData);
        shareDialog.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Confirming shows the loading view and cancelling hides it; the integral callbacks also
        // hide it.
        shareDialog.setActionListener(new ShareActionListener() {
            @Override
            public void onConfirm() {
                showLoadingView();
            }

            @Override
            public void onCancel() {
                hideLoadingView();
            }
        });
    }

    @Override
    public void onEventMainThread(Object o) {
        if (o instanceof RankLabelEvent) {
            RankLabelEvent event = (RankLabelEvent) o;
            if (82 == event.rank) {
                String requestId = event.caption;
                showLoadingView();
                if (spartaHandler != null) {
                    try {
                        responseData = spartaHandler.getResponsed();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Dividing by 1000L truncates the time to whole seconds; for example, 1234567 ms
                // becomes 1234.
                mPresenter.shareIntegral(requestId, String.valueOf(System.currentTimeMillis() / 1000L), responseData);
            }
        }
    }

    @Override
    public void getShareIntegralSuccess(IntegralEvent integralEvent) {
        hideLoadingView();
        if (integralEvent != null) {
            if ("00".equals(integralEvent.getResultCode())) {
                ToastUtil2.getInstance().show(getString(R.string.share_add_integral_success, "" + integralEvent.getIntegral()));
            } else {
                ToastUtil2.getInstance().show(getString(R.string.share_success_receive_an_integral));
            }
        }
    }

    @Override
    public void getShareIntegralFailed(String error) {
        // Hides the loading view and shows the share_success string; the error text is not
        // displayed.
        hideLoadingView();
        ToastUtil2.getInstance().show(getString(R.string.share_success));
    }


    @Override
    protected void onDestroy() {
        // The null check is needed because unbinding sets the bound views to null; the listener is
        // cleared before the base class is torn down.
        if (mStepHistoryRecyclerView != null) {
            mStepHistoryRecyclerView.clearListener();
        }
        destroyed = true;
        super.onDestroy();
    }
}
