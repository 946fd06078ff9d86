/*
 * Shows the user's feedback history in a pull-to-refresh list, reached by the route
 * "/app/feedbackHistory". onCreate sets the layout, title and list with its adapter, then creates
 * FeedbackListPresenterImpl and starts the first load. The presenter answers through
 * FeedbackListView: it toggles progress, switches between the list and the empty state, and sets
 * which pull directions are active. Pulling down resets to page 1 and reloads; pulling up requests
 * the next page. The lifecycle overrides surround the base calls with ActivityInfo trace calls.
 */
package com.pa.health.tabmine.feedback.list;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.R;
import com.pa.health.bean.FeedbackList;
import com.cylevo.app.BaseActivity;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.ActivityInfo;
import com.ixreza.agent.android.harvest.appstartinfo.AppStaticUtils;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.util.List;

@Route(path = "/app/feedbackHistory", name = "反馈历史页面")
@Instrumented
public class FeedbackListActivity extends BaseActivity implements FeedbackListContract.FeedbackListView {
    private final String tag = getClass().getSimpleName();

    private FeedbackListAdapter adapter;
    private RecyclerView recyclerView;
    private FeedbackListContract.FeedbackListPresenter presenter;

    /**
     * The bound fields are package-visible so FeedbackListActivity_ViewBinding can assign them.
     */
    @BindView(R.id.pull_to_refresh_material_list_view)
    PullToRefreshRecyclerView mPullToRefreshMaterialListView;
    // 初始化空背景布局
    @BindView(R.id.ll_empty)
    View mEmptyView;// 空背景布局
    @BindView(R.id.iv_empty_icon)
    ImageView mEmptyIcon;// 空背景图标按钮
    @BindView(R.id.tv_empty_status)
    TextView mEmptyStatusView;// 空背景状态文字
    @BindView(R.id.tv_empty_explain)
    TextView mEmptyExplainView;// 空背景说明文字
    @BindView(R.id.btn_empty_button)
    TextView mEmptyButton;// 空背景可交互按钮

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The trace starts before super.onCreate and ends after initData, so it covers layout,
        // list setup and the start of the first load.
        ActivityInfo.startTraceActivity(getClass().getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback_list);
        // initListView must run before initData so the adapter exists when the presenter first
        // calls refreshFeedbackList; the refresh listener reads presenter only when the user
        // pulls.
        initTitle();
        initListView();
        initData();
        ActivityInfo.endTraceActivity(getClass().getName());


    }

    private void initListView() {
        recyclerView = mPullToRefreshMaterialListView.getRefreshableView();
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        //设置列表显示格式
        recyclerView.setLayoutManager(layoutManager);
        //设置adapter
        adapter = new FeedbackListAdapter(this);
        recyclerView.setAdapter(adapter);

        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // The page is reset to 1 before reloading with isFirstEnter false.
                presenter.loadPage(1);
                presenter.loadFeedbacks(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                LogUtil.debug("onPullUpToRefresh");
                presenter.loadNextPage();
            }
        });
    }

    // 标题设置相关
    private void initTitle() {
        // title
        this.initTitle(R.string.feedback_list_title, mBackListener);
    }

    /**
     * 初始化一些基本数据
     */
    private void initData() {
        presenter = new FeedbackListPresenterImpl(this, this);
        // The first load passes isFirstEnter true.
        presenter.loadFeedbacks(true);
    }

    /**
     * 显示视图加载动画
     */
    @Override
    public void showProgress() {
        this.showLoadingView();
    }

    /**
     * 取消视图加载动画
     */
    @Override
    public void hideProgress() {
        this.dismissLoadingView();
        if (mPullToRefreshMaterialListView != null) {
            // Ends the pull indicator whether the load came from a pull or from opening the
            // screen.
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    /**
     * 刷新反馈列表状态
     *
     * @param feedbacks 反馈列表数据
     */
    @Override
    public void refreshFeedbackList(List<FeedbackList.Feedback> feedbacks) {
        // A null or empty list shows the empty state; otherwise the given list becomes the whole
        // content, because setFeedbacks clears before adding.
        if (feedbacks != null && feedbacks.size() >= 1) {// 显示反馈列表
            mEmptyView.setVisibility(View.GONE);
            mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);
            adapter.setFeedbacks(feedbacks);
        } else {// 显示空状态
            showEmptyStatus(R.string.label_empty_feedback);
        }
    }

    /**
     * 请求网络出现异常时，更改视图为网络异常状态
     *
     * @param exceptionMessage 异常的具体提示信息
     */
    @Override
    public void setHttpException(String exceptionMessage) {
        ToastUtil2.with(this).showMessage(exceptionMessage);
        // The list is hidden even if it already held earlier pages; a later non-empty
        // refreshFeedbackList shows it again.
        showEmptyStatus(R.string.tip_network_error);
    }

    /**
     * 请求状态的視圖UI更改
     *
     * @param statusTip 状态提示
     */
    private void showEmptyStatus(int statusTip) {
        // The empty state shows only the status text; the icon, explanation and button are hidden
        // along with the list.
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyIcon.setVisibility(View.GONE);
        mEmptyStatusView.setText(statusTip);
        mEmptyExplainView.setVisibility(View.GONE);
        mEmptyButton.setVisibility(View.GONE);
        mPullToRefreshMaterialListView.setVisibility(View.GONE);
    }

    /**
     * 更新下拉刷新模式
     */
    @Override
    public void updatePullToRefreshViewMode(PullToRefreshBase.Mode mode) {
        // The presenter decides which pull directions are active.
        mPullToRefreshMaterialListView.setMode(mode);
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityInfo.finishActivity(getClass().getName());
    }

    @Override
    public void onPause() {
        // Pause tracing runs before super.onPause, while resume tracing surrounds super.onResume.
        ActivityInfo.pauseActivity(getClass().getName());
        super.onPause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        AppStaticUtils.onAppRestart(getClass().getName());
    }

    @Override
    public void onResume() {
        ActivityInfo.resumeActivity(getClass().getName(),getClass().getName());
        super.onResume();
        ActivityInfo.endResumeTrace(getClass().getName());
    }

    @Override
    public void onStart() {
        ActivityInfo.onStartTrace(getClass().getSimpleName());
        super.onStart();


        ActivityInfo.endStartTrace(getClass().getSimpleName());
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityInfo.stopActivity();
    }

}
