/*
 * Lists visiting cards with pull-to-refresh paging and a loading view that also shows the empty
 * state. Every load goes through dispatchVisibility, which resets pageNo to 1 for a refresh and
 * passes the page to the presenter as a string. The presenter answers with showVisitingCards or
 * showVisitingCardError and passes back the same refresh flag. A refresh replaces the adapter data
 * and a pull-up appends to it, and pageNo advances after every successful response.
 */
package com.pa.health.comp.service.membercard;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.mvp.BaseFragment;
import com.base.mvp.Presenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.R;
import com.pa.health.comp.service.bean.VisitingCardWrapper;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.LoadingView;

import java.util.Collection;

/**
 * 就诊卡列表fragment
 */
public class VisitingCardFragment extends BaseFragment<VisitingCardContract.VisitingCardPresenter> implements VisitingCardContract.VisitingCardView {
    /**
     * The next page to request. It starts at 1 and is incremented by each successful response,
     * even one that returns no cards.
     */
    private int pageNo = 1;
    @BindView(com.pa.health.comp.service.R.layout.service_span_line_f8f8f8)
    PullToRefreshRecyclerView pullRefresh;
    RecyclerView recyclerView;
    @BindView(R.layout.robot_item_fqa_grid)
    LoadingView loadingView;

    private VisitingCardAdapter adapter;

    @Override
    protected int getLayoutId() {
        return com.pa.health.comp.service.R.layout.service_fragment_visiting_card_list;
    }

    @Override
    protected Presenter createPresenter() {
        return new VisitingCardPresenterImpl(this);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        recyclerView = pullRefresh.getRefreshableView();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new VisitingCardAdapter(getActivity());
        recyclerView.setAdapter(adapter);
        // A blank 13dp header view adds space above the first card.
        View headView = new View(getActivity());
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dp2px(getActivity(), 13)));
        adapter.addHeaderView(headView);
        // The initial load shows the loading view and refreshes from page 1.
        loadingView.showLoading();
        dispatchVisibility(true);
        // The loading view's retry restarts from page 1, the same way as the initial load.
        loadingView.setOnRefreshListener(new LoadingView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadingView.showLoading();
                dispatchVisibility(true);
            }
        });

        resumeVisibleChild();
    }

    private void resumeVisibleChild() {
        // Pull-down reloads from page 1. Pull-up requests the current pageNo and appends the
        // result.
        pullRefresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                dispatchVisibility(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                dispatchVisibility(false);
            }
        });
    }

    /**
     * Example: after two successful loads pageNo is 3, so a pull-up requests "3". A pull-down
     * first resets pageNo to 1 and requests "1".
     */
    private void dispatchVisibility(boolean isRefresh) {
        if (isRefresh) {
            pageNo = 1;
        }
        presenter.loadVisitingCards(isRefresh, "" + pageNo);
    }

    @Override
    public void showVisitingCards(boolean isRefresh, VisitingCardWrapper response) {
        // Incremented first, so after a refresh pageNo is 2, ready for the next pull-up.
        pageNo++;
        pullRefresh.onRefreshComplete();
        if (isRefresh) {
            loadingView.hide();
            // A null response or null list keeps the old data, and the empty check below then
            // looks at that kept data.
            if (response != null && response.patientCardList != null)
                adapter.replaceData(response.patientCardList);
            if (adapter.getData() == null || adapter.getData().size() == 0) {
                loadingView.showEmptyDetailed(com.pa.health.comp.service.R.mipmap.service_huiyuanka_icon_morentu,
                        "没有相关的就诊卡信息", DensityUtil.dp2px(getActivity(), 20), 13);
            }
        } else {
            // Appends only when the page has cards. An empty page still advances pageNo.
            if (response != null && response.patientCardList != null && response.patientCardList.size() > 0)
                adapter.addData((Collection) response.patientCardList);
        }
    }

    @Override
    public void showVisitingCardError(boolean isRefresh, String error) {
        pullRefresh.onRefreshComplete();
        if (isRefresh) {
            // The full-screen loading view is hidden only for refresh loads; a failed pull-up just
            // ends the pull gesture.
            loadingView.hide();
        }
        // This one network message is replaced with other wording before the toast. Any other
        // error is shown as received.
        if (TextUtils.equals(error, "网络不好，请确认网络重新连接")) {
            error = "目前网络不能正常使用，请检查您的网络!";
        }
        ToastUtil2.getInstance().show(error);
    }
}
