/*
 * Shows one claim-list page: a pull-to-refresh RecyclerView fed by ClaimListPresenterImpl,
 * querying the status type a subclass returns from resumeVisibleChild together with the user's
 * city name. At start it tries the presenter's local cache and then syncs. Pull-down, reload and
 * refresh events sync again, and pull-up loads more. showClaimList chooses between the unbound
 * prompt, the empty view and the list. It also drives the host ClaimListActivity's apply button,
 * adverts and warning strip through casts, so the fragment must be hosted by that activity.
 * Adapter callbacks record statistics and open row URLs through AppProvider.
 */
package com.pa.health.comp.service.claimlist;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseFragment;
import com.base.mvp.Presenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.city.CityDataCache;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.R2;
import com.pa.health.comp.service.bean.ClaimInfo;
import com.pa.health.comp.service.bean.ClaimListModel;
import com.pa.health.comp.service.util.SensorsClaimTracker;
import com.pa.health.comp.service.util.ServiceNavigator;
import com.pa.health.comp.service.view.EmptyRecorderView;
import com.pa.health.lib.common.bean.User;
import com.pa.health.lib.common.event.CommonRefreshEvent;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.photo.utils.PhotoAppFacade;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.event.ClaimListRefreshEvent;
import com.cylevo.event.ClaimListReloadEvent;
import com.cylevo.event.ResultEvent;
import com.cylevo.event.ResultEvent2;
import com.cylevo.util.LogUtil;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.LoadingView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class ClaimListBaseFragment extends BaseFragment<ClaimListContract.Presenter> implements ClaimListAdapter.AdapterListener, ClaimListContract.View2 {
    /**
     * Created in onActivityCreated with this fragment as its listener.
     */
    protected ClaimListAdapter mAdapter;
    /**
     * Holds the last non-empty content handed to the adapter.
     */
    protected List<ClaimInfo> mClaimInfos;
    @BindView(R2.id.swipe_target)
    PullToRefreshRecyclerView mPullToRefreshMaterialListView;

    private RecyclerView mRecyclerView;
    @BindView(R2.id.empty_claimlevel_view)
    EmptyRecorderView mEmptyView;
    @BindView(com.pa.health.R.layout.robot_item_fqa_grid)
    LoadingView mLoadingView;

    /**
     * True only when the user's hasBound equals 1; a missing user leaves it false. It is read once
     * in onActivityCreated and decides every showClaimList.
     */
    boolean mIsBound = false;
    @BindView(R2.id.tv_not_bind_status)
    TextView mUnbindStatusView;
    @BindView(R2.id.tv_not_bind_explain)
    TextView mUnbindExplainView;
    @BindView(R2.id.rl_not_bind_view)
    View mUnbindView;

    protected String mExtraKey = "";
    /**
     * Sent with every sync and every loadMore; it stays empty when the city cache has no entry.
     */
    private String mCityName = "";

    @Override
    protected int getLayoutId() {
        return R.layout.service_fragment_claim_list;
    }

    @Override
    protected Presenter createPresenter() {
        return new ClaimListPresenterImpl(new ClaimListModelImpl(), this, activity);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The inner RecyclerView is configured later, in onActivityCreated.
        mRecyclerView = mPullToRefreshMaterialListView.getRefreshableView();
        mCityName = CityDataCache.getInstance().getCounProvCity(activity) == null ? "" : CityDataCache.getInstance().getCounProvCity(activity).getCityName();
        mPullToRefreshMaterialListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // Pull-down resets paging to the first page before syncing with the flag false.
                presenter.setPageNo(1);
                dispatchVisibility(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                LogUtil.debug("onPullUpToRefresh");
                // Paging state lives in the presenter; this only passes the same status type and
                // city as a normal sync.
                presenter.loadMore(resumeVisibleChild(), mCityName);
            }
        });

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        // Runs after onViewCreated, which has already fetched mRecyclerView.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(llm);
        mAdapter = new ClaimListAdapter(getActivity());
        mAdapter.setListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // Binding is read from the locally held user, not from the list response.
        User user = PhotoAppFacade.getUser();
        if (user != null) {
            mIsBound = user.getHasBound().equals(1);
        }

        // Unbound users see the bind prompt at once, before any data arrives.
        if (!mIsBound) {
            mUnbindStatusView.setText(getText(R.string.service_claim_label_unbind_status));
            mUnbindExplainView.setText(getText(R.string.service_claim_label_unbind_explain));
            mUnbindView.setVisibility(View.VISIBLE);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
        }

        // The first sync's flag is the inverse of loadLocalCache's result: true when no cache was
        // loaded, false when one was.
        boolean isRequestNetwork = !presenter.loadLocalCache(resumeVisibleChild());
        dispatchVisibility(isRequestNetwork);
    }

    /**
     * Every sync goes through here with this page's status type and city; only the final flag
     * varies by caller.
     */
    private void dispatchVisibility(boolean useCache) {
        presenter.syncClaimList(resumeVisibleChild(), mCityName, useCache);
    }

    // 列表查询的理赔状态类型
    protected int resumeVisibleChild() {
        // ClaimGoingFragment returns this same value, and ClaimClosedFragment returns 5.
        return 6;
    }

    private void openUrl(String url){
        // A null or empty URL is ignored and nothing opens.
        if(!TextUtils.isEmpty(url)){
            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(url));
        }
    }

    @OnClick({R2.id.btn_bind_card_immediately})
    public void gotoBindUI(View view) {
        // Uses the same request code 1208 that onEventMainThread waits for, so finishing
        // verification reloads the list.
        ServiceNavigator.openIdentity("", 1208);
    }

    @Override
    public void onClaimClick(ClaimInfo claimInfo) {
        trackClaimEvent("My_Service_claim_hot", "My_Service_claim_hot", claimInfo.getDocuno());
        SensorsClaimTracker.trackCompensationResult("enter_claims_detail","理赔列表页",claimInfo.getDocuno(),String.valueOf(claimInfo.getExamAmt()));
        // Rows of type 2 only record the click; every other type opens the claim detail.
        if (claimInfo.getType() != 2) {
            ServiceNavigator.startClaimDetail(activity, claimInfo.getDocuno(), claimInfo.getClaimsApplyId());
        }
    }

    @Override
    public void onInfoButtonClick(ClaimInfo claimInfo,String url) {
        SensorsClaimTracker.trackEventWithTwoProperties("supplement_material",
                "resource","理赔列表页",
                "case_id",claimInfo.getDocuno());
        openUrl(url);
    }

    @Override
    public void onClaimButtonClick(String from, String caseId,String url) {
        // The empty param means no content variable is sent with this event.
        trackClaimEvent("My_Service_claim_progress", "My_Service_claim_progress", "");
        SensorsClaimTracker.trackClaimProgressQuery("理赔列表页",caseId,from);
        openUrl(url);
    }

    @Override
    public void onDocButtonClick(String caseId,String url) {
        trackClaimEvent("My_Claim_preclaim_Repayment", "My_Claim_preclaim_Repayment", caseId);
        SensorsClaimTracker.trackEvent("enter_repay_detail","case_id",caseId);
        openUrl(url);
    }

    @Override
    public void onRevokeClick(String docUno,String url) {
        SensorsClaimTracker.trackEvent("start_estimate_gift_giving","case_id",docUno);
        openUrl(url);
    }

    @Override
    public void onRouterClick(String url) {
        openUrl(url);
    }

    @Override
    public void onTagClick(String url) {
        openUrl(url);
    }

    @Override
    public void onEventMainThread(Object ev) {
        if (ev instanceof ResultEvent) {
            // Only results carrying request code 1208 trigger a reload; other ResultEvents are
            // dropped here and do not reach the base class.
            if (((ResultEvent) ev).requestCode != 1208) {
                return;
            }
            // Waits 2000 ms, then syncs with the flag true.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    dispatchVisibility(true);
                }
            }, 2000);
        }else if (ev instanceof ClaimListReloadEvent) {
            // A reload event syncs at once with the flag false, the same as a pull-down but
            // without resetting the page number.
            dispatchVisibility(false);
        }else if(ev instanceof CommonRefreshEvent){
            // The remaining refresh events behave like the verification result: a 2000 ms delay,
            // then a sync with the flag true.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    dispatchVisibility(true);
                }
            }, 2000);
        }else if(ev instanceof ClaimListRefreshEvent){
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    dispatchVisibility(true);
                }
            }, 2000);
        }else if(ev instanceof ResultEvent2){
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    dispatchVisibility(true);
                }
            }, 2000);
        }else{
            // Events not handled above go to the base fragment.
            super.onEventMainThread(ev);
        }
    }

    @Override
    public void showLoading() {
        mLoadingView.showLoading();
    }

    @Override
    public void hideLoading() {
        mLoadingView.hide();
        // If the fragment is detached, only the loading view is hidden; the refresh header is left
        // as it is.
        if (isDetached()) {
            return;
        }
        if (mPullToRefreshMaterialListView != null) {
            mPullToRefreshMaterialListView.onRefreshComplete();
        }
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil2.getInstance().show(errorMsg);
    }

    @Override
    public void showClaimList(ClaimListModel claimListModel) {
        // A null model leaves every view in its current state.
        if( claimListModel== null){
            return;
        }
        // Without a host activity, the apply-button, banner and warning-strip updates are skipped,
        // while the fragment's own views are still updated.
        if (getActivity() != null) {
            ((ClaimListActivity)getActivity()).mBtnApplyClaim.setVisibility(mIsBound? View.VISIBLE: View.GONE);

            // A non-empty advert list shows the banner and adds another BannerFragment; a null or
            // empty list hides it.
            if(claimListModel.getClaimsRecordAdvertList()!= null && claimListModel.getClaimsRecordAdvertList().size() > 0){
                ((ClaimListActivity)getActivity()).mLayoutClaimsBanner.setVisibility(View.VISIBLE);
                ((ClaimListActivity)getActivity()).setClaimsAdvertList(claimListModel.getClaimsRecordAdvertList());
            }else{
                ((ClaimListActivity)getActivity()).mLayoutClaimsBanner.setVisibility(View.GONE);
            }
        }

        // mIsBound comes from the local user, so a response for an unbound user still ends in the
        // bind prompt.
        if (mIsBound) {
            mUnbindView.setVisibility(View.GONE);
            // Null or empty content shows the empty view with the response's case URL instead of
            // the list.
            if (claimListModel.getContent() == null || claimListModel.getContent().size() < 1) {//没有记录
                mEmptyView.setVisibility(View.VISIBLE);
                mPullToRefreshMaterialListView.setVisibility(View.GONE);
                EmptyRecorderView.showEmptyWithButton(mEmptyView, getString(com.pa.health.comp.service.R.string.service_claim_label_empty_status),claimListModel.getCaseUrlVo());
            } else {
                mEmptyView.setVisibility(View.GONE);
                mPullToRefreshMaterialListView.setVisibility(View.VISIBLE);

                // The adapter is given exactly this response's content.
                mAdapter.setData(claimListModel.getContent());
                mClaimInfos = claimListModel.getContent();

            }
            // The strip shows only when the user has not closed it, isShowBanner is exactly "Y"
            // and the banner words are non-empty. For example, "y" or a blank text hides it.
            if (getActivity() != null) {
                if(!((ClaimListActivity)getActivity()).isClose()) {
                    if("Y".equals(claimListModel.getIsShowBanner())) {
                        if (!TextUtils.isEmpty(claimListModel.getBannerWords())) {
                            ((ClaimListActivity) getActivity()).mWarningLayout.setVisibility(View.VISIBLE);
                            ((ClaimListActivity) getActivity()).mWarningTextView.setText(claimListModel.getBannerWords());
                        } else {
                            ((ClaimListActivity) getActivity()).mWarningLayout.setVisibility(View.GONE);
                        }
                    }else{
                        ((ClaimListActivity) getActivity()).mWarningLayout.setVisibility(View.GONE);
                    }
                }else{
                    ((ClaimListActivity)getActivity()).mWarningLayout.setVisibility(View.GONE);
                }
            }
        } else {
            // Repeats the bind prompt and hides both the empty view and the list.
            mUnbindStatusView.setText(getText(R.string.service_claim_label_unbind_status));
            mUnbindExplainView.setText(getText(R.string.service_claim_label_unbind_explain));
            mUnbindView.setVisibility(View.VISIBLE);
            mEmptyView.setVisibility(View.GONE);
            mPullToRefreshMaterialListView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLoadMode(PullToRefreshBase.Mode mode) {
        // The mode comes from the presenter and sets which pull directions reach the refresh
        // listener registered in onViewCreated.
        mPullToRefreshMaterialListView.setMode(mode);
    }

    /**
     * Unlike the activity's helper, the event name and action can differ here; content is sent
     * only when param is non-empty.
     */
    private void trackClaimEvent(String name,String action,String param){
        Map<String, String> vars = new HashMap<>();
        if(!TextUtils.isEmpty(param)){
            vars.put("content", param);
        }
        StatisticsInitializer.trackClickWithParams(name, action, vars);

    }
}
