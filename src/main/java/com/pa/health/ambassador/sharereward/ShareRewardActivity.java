/*
 * Screen that lists hot shareable products with a banner, a rule link and shortcuts to rewards,
 * ranking and common questions. onCreate sets the layout, creates ShareRewardPresenter with this
 * activity as its view and calls loadData. loadData synchronously calls setRecyclerView to build
 * the adapter, and only after that can bindItemClicks attach the item listener. The presenter
 * later calls refreshBannerView, refreshRecyclerView, noMore or hasMore, and the progress methods
 * as its requests finish. Every statistics call shares pageStartTime and resets it, so each event
 * measures the time since the previous one.
 */
package com.pa.health.ambassador.sharereward;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.ambassador.R;
import com.pa.health.ambassador.banner.BannerFragment;
import com.pa.health.ambassador.bean.ProductInfo;
import com.pa.health.ambassador.navigation.AmbassadorNavigator;
import com.pa.health.lib.common.bean.BannerListModel;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.util.StringUtils2;
import com.cylevo.util.TitleUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.widget.SystemTitle;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 分享有奖
 */
@Route(name = "分享有奖", path = "/ambassador/sharereward")
public class ShareRewardActivity extends AppCompatActivity implements ShareRewardContract.View {
    private ShareRewardAdapter adapter;
    private ShareRewardContract.Presenter presenter;
    private RecyclerView recyclerView;
    private Unbinder unbinder;
    /**
     * Start of the interval sent with the next statistics event; it is reset after every report.
     */
    private long pageStartTime = System.currentTimeMillis();

    @BindView(R.id.recyclerPullView)
    protected PullToRefreshRecyclerView mRecyclerPulltView;

    /**
     * Loading overlay views, found lazily on the first showLoadingText call and kept after that.
     */
    protected ImageView loadingAnim;
    protected View loadingView;
    protected TextView loadingText;
    /**
     * Loaded once and reused each time the spinner starts.
     */
    private Animation loadingAnimation;

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because a window feature cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.ambassador_activity_share_reward);
        // ButterKnife has already set this field during setContentView, and this lookup assigns
        // the view with the same id again.
        mRecyclerPulltView = (PullToRefreshRecyclerView) findViewById(R.id.recyclerPullView);
        presenter = new ShareRewardPresenter(this);
        presenter.loadData();
        initTitleBar();
        // Depends on the adapter that setRecyclerView creates inside loadData above, so calling it
        // any earlier would find the adapter still null.
        bindItemClicks();
    }

    @Override
    public void refreshBannerView(BannerListModel bannerListModel) {
        // Each call adds a new BannerFragment to share_reward_banner_ll, passing flag 3 and the
        // banner list as its arguments.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager()
                .beginTransaction();
        BannerFragment bannerFragment = new BannerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("param_flag", 3);
        bundle.putSerializable("param_content", bannerListModel);
        bannerFragment.setArguments(bundle);
        fragmentTransaction.add(R.id.share_reward_banner_ll, bannerFragment);
        // The presenter calls this from a network callback, so the commit is allowed even after
        // the activity state has been saved. The cost is that the transaction may not survive a
        // state restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void bindItemClicks() {
        adapter.setItemClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ShareRewardActivity.class);
                // The adapter sets the bound position as the view's tag just before calling this
                // listener.
                int position = (int) v.getTag();
                onProductClick(position);
            }
        });
    }

    /**
     * Opens the detail page for the tapped product. It then records a timed DSPolicy event whose
     * content joins the insurance id and name with an underscore, for example "12_Plan" for id 12
     * and name Plan.
     */
    private void onProductClick(int position) {
        ProductInfo product = adapter.getProduct(position);
        // getProduct returns null for a position past the end of the list, and such a tap is
        // ignored.
        if (product == null) {
            return;
        }
        AmbassadorNavigator.toInsuranceDetail(product.getInsuranceId(), 2, "");

        Map ext = new HashMap<>();
        ext.put("content", product.getInsuranceId() + "_" + product.getInsuranceName());
        StatisticsReporter.reportTimedEvent(this, "DSPolicy", ext, pageStartTime);
        pageStartTime = System.currentTimeMillis();
    }

    private void initTitleBar() {
        // The back button finishes the activity, and the right button opens the rule page and
        // records DSRule.
        setupTitle(getString(R.string.ambassador_title_share_reward), backClickListener);
        setRightButton(getResources().getString(R.string.ambassador_title_right_manager_rule), getResources().getColor(R.color.primary), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, ShareRewardActivity.class);
                presenter.showRule();
                trackClick("DSRule");
            }
        });
    }

    /**
     * Hands the launching intent, the back label and the title to TitleUtil.decodeTitle to set up
     * the title bar.
     */
    protected void setupTitle(String title, View.OnClickListener listener) {
        SystemTitle titleBar = (SystemTitle) findViewById(R.id.system_title);
        TitleUtil.decodeTitle(titleBar, getIntent(), getString(R.string.title_back), title, listener);
    }

    protected void setRightButton(String text, int color, View.OnClickListener listener) {
        SystemTitle titleBar = (SystemTitle) findViewById(R.id.system_title);
        // Does nothing when the layout has no system_title view.
        if (titleBar != null) {
            titleBar.setRightBtn(text, listener);
            titleBar.setRightTextColor(color);
        }
    }

    protected View.OnClickListener backClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            CrashTrail.getInstance().onClickEventEnter(v, ShareRewardActivity.class);
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void setRecyclerView(List<ProductInfo> products) {
        recyclerView = mRecyclerPulltView.getRefreshableView();
        mRecyclerPulltView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        adapter = new ShareRewardAdapter(this, products);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mRecyclerPulltView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.refresh();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadMore();
            }
        });
    }

    @Override
    public void refreshRecyclerView() {
        // Redraws every row from the shared product list after the presenter has replaced or
        // extended it.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void noMore() {
        // Turns pulling off in both directions once the presenter has received a short page.
        mRecyclerPulltView.setMode(PullToRefreshBase.Mode.DISABLED);
    }

    @Override
    public void hasMore() {
        // Restores pull-up loading after the presenter has received a full page.
        mRecyclerPulltView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    }

    @Override
    public void onRefreshComplete() {
        // Ends the pull indicator, and the presenter calls it on success and on failure alike.
        mRecyclerPulltView.onRefreshComplete();
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void hideProgress() {
        hideLoading();
    }

    /**
     * With the empty tip, only the overlay and the spinner appear.
     */
    protected void showLoading() {
        showLoadingText("");
    }

    /**
     * A non-empty tip also sets the toast background and shows the tip text above the spinner.
     */
    protected void showLoadingText(String tip) {

        // The views are found once, on the first call, and kept for later calls.
        if (loadingView == null) {
            loadingView = findViewById(R.id.loading_rl);
            loadingAnim = (ImageView) findViewById(R.id.loading_ani_iv);
            loadingText = (TextView) findViewById(R.id.loading_tv);
        }

        loadingView.setVisibility(View.VISIBLE);
        if (!StringUtils2.isEmpty(tip)) {
            findViewById(R.id.toast_ll).setBackgroundResource(R.drawable.custom_toast_bg);
            loadingText.setVisibility(View.VISIBLE);
            loadingText.setText(tip);
        }

        startLoadingAnimation();
    }

    protected void hideLoading() {
        // Does nothing if the overlay was never shown, because the views have not been looked up
        // yet.
        if (null != loadingView) {
            stopLoadingAnimation();
            loadingView.setVisibility(View.GONE);
        }
    }

    private void stopLoadingAnimation() {
        if (loadingAnimation != null) {
            loadingAnimation.cancel();
        }
    }

    private void startLoadingAnimation() {

        if (loadingAnimation == null) {
            loadingAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate_loading);
        }

        // The animation is attached and started again on every show, after hideLoading cancelled
        // it.
        loadingAnim.setAnimation(loadingAnimation);
        loadingAnim.startAnimation(loadingAnimation);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Only the server message is shown; the error code is not displayed.
        ToastUtil2.with(this).show(msg);
    }

    /**
     * ShareRewardActivity_ViewBinding wires this handler through a debouncing listener.
     */
    @OnClick(R.id.my_reward_ll)
    public void gotoMyRewardUI(View v) {
        AmbassadorNavigator.toMyReward();
        trackClick("DSReceipts");

    }

    @OnClick(R.id.rank_ll)
    public void gotoRankUI(View v) {
        AmbassadorNavigator.toRewardRank(this);
        trackClick("DSRank");

    }

    @OnClick(R.id.questions_ll)
    public void gotoCommonProblemUI(View v) {
        // Does nothing until the prize-home response has supplied a common-problem URL.
        presenter.showCommonProblem();
        trackClick("DSQuestion");

    }

    /**
     * Reports a page-view event for the time since pageStartTime, then restarts that timer.
     */
    private void trackClick(String eventName) {
        StatisticsReporter.reportPageView(this, eventName, pageStartTime, true);
        pageStartTime = System.currentTimeMillis();
    }
}
