/*
 * Builds the home tab in onActivityCreated. Two presenters are created with this fragment as their
 * view, and the floor adapter is built on the floor presenter's own list with the content tab view
 * as its footer. Three loads then start: the floors, the floating layer of menu "1" and the tag
 * list. Answers come back through the view callbacks: showFloors and showError end the
 * pull-to-refresh, showSuspendLayer shows or hides the floating image, and showTagList passes the
 * tags to the content tabs. A pull down reloads the floors and the floating layer but not the
 * tags.
 */
package com.pa.health.tabsummary;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.image.ImageLoader;
import com.cylevo.app.BaseFragment;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.PullToRefreshTemplateNestedRecyclerView;
import com.cylevo.view.StatusBarHelper;
import com.cylevo.view.TemplateNestedRecyclerView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pa.health.R;
import com.pa.health.bean.SuspendLayerBean;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.tabsummary.flowInformation.bean.TabIndexListBean;
import com.pa.health.tabsummary.flowInformation.model.TagListContract;
import com.pa.health.tabsummary.flowInformation.model.TagListPresentImpl;
import com.pa.health.tabsummary.flowInformation.view.HomeContentTabView;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.TabFooterAdapter;
import com.pa.health.template.floor.FloorContract;
import com.pa.health.template.floor.FloorPresenterImpl;

import java.util.List;

import butterknife.BindView;

/**
 * The earlier home tab: the home floors (homePage) in a pull-to-refresh list whose last row is the
 * content feed (HomeContentTabView: one tab per tag of the tag list), and the home's floating
 * layer (suspend layer of menu "1"). Its views are bound by SummaryOldFragment_ViewBinding.
 */
public class SummaryOldFragment extends BaseFragment implements FloorContract.FloorView, TagListContract.TagListView {

    @BindView(R.id.pullRecyclerView)
    PullToRefreshTemplateNestedRecyclerView mPullToRefreshRecyclerView;
    @BindView(R.id.tv_title_left)
    TextView mLeftTitleTextView;
    @BindView(R.id.ll_top_search)
    LinearLayout mLlTopSearch;
    @BindView(R.id.vs_search_text)
    ViewSwitcher mSearchTextViewSwitcher;
    @BindView(R.id.iv_title_right)
    ImageView mRightTitleImageView;
    @BindView(R.id.right_dot_body)
    ViewGroup mDotRightLayout;
    @BindView(R.id.rl_xuanfu)
    RelativeLayout mRlXuanfu;
    @BindView(R.id.imv_xuanfu)
    ImageView mImvXuanfu;
    @BindView(R.id.imv_xuanfu_close)
    ImageView mImvXuanfuClose;
    @BindView(R.id.entrance_iv)
    ImageView entrance_iv;
    @BindView(R.id.go_robot_iv)
    ImageView go_robot_iv;
    @BindView(R.id.cl_bind_info)
    BindInfoView mBindInfoView;
    @BindView(R.id.Activity_Jump)
    ActivityJumpView mActivityJumpView;
    @BindView(R.id.status_bar_stub)
    View mStatusBarView;

    private FloorContract.FloorPresenter floorPresenter;
    private TagListContract.TagListPresenter tagListPresenter;
    private HomeContentTabView contentTabView;
    private TabFooterAdapter<?> floorAdapter;

    public static SummaryOldFragment newInstance() {
        return new SummaryOldFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_summary_old, container, false);
        return contentView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        StatusBarHelper.setStatusBarHeight(mStatusBarView);
        // The pull-to-refresh wrapper holds the real list; if its refreshable view is not a
        // TemplateNestedRecyclerView, this cast throws ClassCastException.
        final TemplateNestedRecyclerView recyclerView = (TemplateNestedRecyclerView) mPullToRefreshRecyclerView.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        floorPresenter = new FloorPresenterImpl(context, this);
        tagListPresenter = new TagListPresentImpl(this);
        contentTabView = new HomeContentTabView(context, getChildFragmentManager(), recyclerView);
        // The adapter is given floorPresenter.getFloors() itself, so after the presenter changes
        // that list, notifyDataSetChanged is all a redraw takes; contentTabView goes in as the
        // footer row.
        floorAdapter = new TabFooterAdapter(context, floorPresenter.getFloors(), contentTabView);
        recyclerView.setAdapter(floorAdapter);
        // The content tabs fill the list's height, so at the end of the floors they take the screen.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                contentTabView.setViewHeight(recyclerView.getHeight());
            }
        });
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Only the floors and the floating layer are fetched again; the tag list loaded
                // once below stays as it is. The spinner stops in showFloors or showError.
                floorPresenter.loadFloorsSilently();
                floorPresenter.loadSuspendLayer("1");
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
            }
        });
        floorPresenter.refresh();
        floorPresenter.loadSuspendLayer("1");
        tagListPresenter.loadTagList(context);
    }

    @Override
    public void showFloors(int responseCode, List<FloorModule> floors) {
        // A late answer is dropped while isUnbound() holds, before any bound view is touched.
        if (isUnbound()) {
            return;
        }
        mPullToRefreshRecyclerView.onRefreshComplete();
        // Redraws from the presenter's list that the adapter was built on, in place of the floors
        // argument.
        floorAdapter.notifyDataSetChanged();
    }

    @Override
    public void showProgress() {
        showLoadingView();
    }

    @Override
    public void hideProgress() {
        hideLoadingView();
    }

    @Override
    public void showError(int errorCode, String errorMessage) {
        if (isUnbound()) {
            return;
        }
        mPullToRefreshRecyclerView.onRefreshComplete();
        ToastUtil2.getInstance().show(errorMessage);
    }

    @Override
    public void showSuspendLayer(final SuspendLayerBean layer) {
        if (isUnbound()) {
            return;
        }
        // No layer or no thumbnail hides the floating image, so a refresh that returns nothing
        // removes an image shown before.
        if (layer == null || TextUtils.isEmpty(layer.getThumbnailImage())) {
            mRlXuanfu.setVisibility(View.GONE);
            return;
        }
        mRlXuanfu.setVisibility(View.VISIBLE);
        ImageLoader.getInstance().loadImage(getActivity(), layer.getThumbnailImage(), mImvXuanfu);
        // Both listeners are set again on each call and capture this call's layer, so a tap after
        // a refresh routes to the newest event. Closing only hides the layer until the next
        // showSuspendLayer call that brings an image.
        mImvXuanfuClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlXuanfu.setVisibility(View.GONE);
            }
        });
        mImvXuanfu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an empty event the tap does nothing; otherwise the event string is parsed
                // as a URI and opened through the AppProvider service that ARouter finds.
                if (!TextUtils.isEmpty(layer.getEvent())) {
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(layer.getEvent()));
                }
            }
        });
    }

    @Override
    public void showTagList(TabIndexListBean bean) {
        // A null bean, a null tag list or an empty one leaves the tabs already shown unchanged.
        if (isUnbound() || bean == null || bean.getTagList() == null || bean.getTagList().isEmpty()) {
            return;
        }
        contentTabView.setTagListData(bean.getTagList());
    }

    @Override
    public void showTagError(String message) {
        // Only a non-empty message is shown as a toast; an error with no message is silent.
        if (!TextUtils.isEmpty(message)) {
            ToastUtil2.getInstance().show(message);
        }
    }
}
