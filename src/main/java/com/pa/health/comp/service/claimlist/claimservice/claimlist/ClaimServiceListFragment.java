/*
 * Lists the claim appeals for one document number and opens an appeal's detail on tap. newInstance
 * stores the number in the arguments and onCreateView reads it back. onViewCreated builds the
 * presenter, wires pull-down refresh and starts the first load with the loading view shown, and
 * onActivityCreated then configures the RecyclerView and its adapter. The presenter answers
 * through showClaimList or showError, and both of these end the loading and refresh states.
 * docuno, the presenter and the adapter are the state these callbacks share.
 */
package com.pa.health.comp.service.claimlist.claimservice.claimlist;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.adapter.BaseAdapter2;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.R;
import com.pa.health.comp.service.bean.ClaimServiceAppealResponse;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.cylevo.app.BaseFragment;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.LoadingView;

public class ClaimServiceListFragment extends BaseFragment implements ClaimListContract.ClaimListView {

    @BindView(R.id.layout_refresh)
    protected PullToRefreshRecyclerView mPullToRefreshMaterialListView;

    @BindView(R.id.layout_appeal_status)
    protected View mLayoutStatus;

    @BindView(R.id.iv_sole)
    protected ImageView mIvSole;

    @BindView(R.id.tv_top)
    protected TextView mTvTop;

    @BindView(R.id.tv_bottom)
    protected TextView mTvBottom;

    @BindView(R.id.layout_loading)
    protected LoadingView mLoadingView;

    private RecyclerView recyclerView;

    private ClaimListAdapter adapter;

    private String docuno;

    private ClaimListContract.ClaimListPresenter presenter;

    /**
     * The number travels under the "docuno" key, which onCreateView reads back.
     */
    public static ClaimServiceListFragment newInstance(String docuno) {
        ClaimServiceListFragment fragment = new ClaimServiceListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("docuno", docuno);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.service_fragment_claim_service_list, container, false);
        Bundle bundle = getArguments();
        // Without arguments docuno stays null, and that null is what the presenter sends.
        if (bundle != null) {
            docuno = bundle.getString("docuno");
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        presenter = new ClaimListPresenterImpl(this,activity);
        // recyclerView is taken here so that onActivityCreated, which runs after onViewCreated,
        // can configure it.
        recyclerView = mPullToRefreshMaterialListView.getRefreshableView();
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                presenter.loadClaimList(docuno);
            }

            // Pulling up does nothing; only pull-down reloads the list.
            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {

            }
        });
        // The loading view is shown before the first request, and hideLoading2 hides it when
        // either result arrives.
        mLoadingView.showLoading();
        presenter.loadClaimList(docuno);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        adapter = new ClaimListAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener(){
            @Override
            public void onItemClick(BaseAdapter2 baseAdapter, View view, int position) {
                // The bean is read from the adapter's current data at the tapped position. A tap
                // only navigates when that bean has a non-empty appealId.
                ClaimServiceAppealResponse.AppealInfoBean appealInfoBean = adapter.getData().get(position);
                if (appealInfoBean != null && !TextUtils.isEmpty(appealInfoBean.appealId)) {
                    ServiceNavigator.startClaimAppealDetail(mContext, appealInfoBean.appealId);
                }
            }
        });
    }

    @Override
    public void showClaimList(ClaimServiceAppealResponse response) {
        // A result that arrives after the activity is no longer alive is dropped without touching
        // any view; showError does the same.
        if (!ActivityUtils.isAlive(activity)) {
            return;
        }
        hideLoading2();
        // A null response or a null list only ends loading, and the rows and status layout stay as
        // they were.
        if (response != null && response.appealInfos != null) {
            if(response.appealInfos.size()==0){
               //列表为空
                mLayoutStatus.setVisibility(View.VISIBLE);
                mIvSole.setImageResource(R.mipmap.service_icon_claim_service_list);
                mTvTop.setText(activity.getResources().getString(R.string.service_claim_service_empty_list));
                mTvBottom.setVisibility(View.GONE);
                // Passing the empty list also clears any rows from an earlier load, for example
                // when a pull-down refresh returns zero items.
                adapter.setData(response.appealInfos);
            }else{
                // A non-empty list hides the status layout that an earlier empty result may have
                // shown.
                mLayoutStatus.setVisibility(View.GONE);
                adapter.setData(response.appealInfos);
            }
        }
    }

    @Override
    public void showError(String msg) {
        if (!ActivityUtils.isAlive(activity)) {
            return;
        }
        hideLoading2();
        // The error message is shown as a toast, and the list keeps its current rows.
        ToastUtil2.getInstance().show(msg);
    }

    /**
     * Ends both the initial loading view and a pull-down refresh in progress, whichever one
     * started the request.
     */
    private void hideLoading2(){
        mLoadingView.hide();
        if (mPullToRefreshMaterialListView != null) {
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }
}
