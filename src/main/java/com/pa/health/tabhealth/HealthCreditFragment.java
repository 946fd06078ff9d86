/*
 * A health credit tab that loads credit floors for a logged-in user. From it the user can open
 * credit history, see rights, draw a lottery or open the credit product. refreshFloors shows a
 * loading view and asks the presenter for floors. It runs on every resume, on retry clicks, after
 * the open-credit flow reports back, and on credit join or replenish events. The presenter answers
 * through showFloors, which fills the list and sets the history entry's visibility from the head
 * floor. It may instead answer through showError, which hides that entry and shows an error page
 * for network errors or a toast otherwise.
 */
package com.pa.health.tabhealth;

import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseFragment;
import com.base.mvp.Presenter;
import com.base.widget.ResUtils;
import com.base.widget.loading.LoadingController;
import com.health.bean.LotteryResultBean;
import com.health.creditdetails.BottomLayoutManager;
import com.health.dialog.HealthDialogFragments;
import com.health.newcreditdetails.adapter.CreditDetailsAdapter;
import com.health.newcreditdetails.bean.CreditPageHeadFloorBean;
import com.health.newcreditdetails.bean.CreditPageHeadRightsFloorBean;
import com.health.newcreditdetails.bean.netdata.UserCreditRightsDetailTaskVosBean;
import com.health.newcreditdetails.presenter.HealthCreditContract;
import com.health.newcreditdetails.presenter.NHealthCreditPresenterImpl;
import com.health.task.walk.bean.AbstractWalkPageFloorBean;
import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.lib.common.event.CreditJoinEvent;
import com.pa.health.lib.common.event.CreditReplenishEvent;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.templatenew.view.FloorStateViewConfig;
import com.cylevo.healthmoudle.HealthCallbackProvider;
import com.cylevo.healthmoudle.opencredit.OpenCreditAdapter;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.NetworkUtils;
import com.cylevo.util.StatusBarUtils2;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.cylevo.view.StatusBarHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

@SensorsDataFragmentTitle(title = "健康页")
public class HealthCreditFragment extends BaseFragment<HealthCreditContract.HealthCreditPresenter> implements HealthCreditContract.HealthCreditView {
    @BindView(R.id.status_bar_stub)
    View mStatusBarView;

    @BindView(R.id.rv_health_credit)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_title_right)
    TextView mTvRightTitle;
    @BindView(R.id.errorView)
    protected NewPageNullOrErrorView mErrorView;

    private CreditDetailsAdapter adapter;
    private LoadingController loadingView;

    /**
     * Set in initTitle and used by the adapter, dialogs, dimension conversion and the network
     * check.
     */
    private FragmentActivity hostActivity;

    /**
     * Optional; when empty, the open-credit flow falls back to a fixed default code.
     */
    private String productCode;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    protected Presenter createPresenter() {
        return new NHealthCreditPresenterImpl(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_health_tab_container;
    }

    @Override
    public void initTitle() {
        super.initTitle();

        // Must be assigned before initRecyclerView, because the adapter and the item decoration
        // both use it.
        hostActivity = getActivity();
        initRecyclerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar is restyled only if visible, but floors reload on every resume whether or
        // not the tab is visible.
        dispatchVisibility(getUserVisibleHint());
        refreshFloors();
    }

    @OnClick({R.id.tv_title_right})
    protected void gotoCreditHistory(View view) {
        // Rapid repeated taps are dropped by the fast-click check.
        if (!ClickGuard.isFastClick()) {//信用历史点击
            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/health/healthCreditHistory"));
        }
    }

    private void initRecyclerView() {
        BottomLayoutManager layoutManager = new BottomLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);
        adapter = new CreditDetailsAdapter(hostActivity, mRecyclerView, "健康页", new CreditDetailsAdapter.CreditDetailsAdapterListener() {
            @Override
            public void onHeadRightsClick(CreditPageHeadRightsFloorBean headData) {//头部权益点击
                // When all health tasks are finished, the app navigates to the rights URL if one
                // is given; otherwise the task dialog opens.
                if (headData.getAllHealthTaskFinish()) {//全部完成，跳转到权益页面
                    if (!TextUtils.isEmpty(headData.getGotoAllRightsUrl())) {
                        ARouter.getInstance().build(Uri.parse(headData.getGotoAllRightsUrl())).navigation();
                    }
                } else {//健康任务没有全部完成，显示健康任务弹窗
                    HealthDialogFragments.showCreditHeadDialog(hostActivity, headData, null, null)
                            .show(getChildFragmentManager(), "health_task_list_dialog");
                }
            }

            @Override
            public void onRightsClick(UserCreditRightsDetailTaskVosBean bean) {//点击单个权益的抽奖
                // The loading view stays until the presenter answers the draw.
                showLoadingView();
                presenter.drawLottery(bean.taskDetailRightsCode);
            }

            @Override
            public void onOpenClick() {//开通点击
                ARouter.getInstance().navigation(HealthCallbackProvider.class)
                        .openCreditPage(hostActivity, TextUtils.isEmpty(productCode) ? "bd_kt_wdjkxy" : productCode, "HealthCreditFragment", new OpenCreditAdapter() {
                            @Override
                            public void onJoinResult(String productCode, String orderId) {
                                // A join result and a message both reload the floors, so the page
                                // reflects the new credit state either way.
                                refreshFloors();
                            }

                            @Override
                            public void onMessage(String msg, String productCode) {
                                refreshFloors();
                            }
                        });

            }
        });

        mRecyclerView.setAdapter(adapter);

        //RecyclerView 增加间距
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Example: with 5 items, positions 0 to 3 get 10 dp below them and position 4 gets
                // 30 dp; with no adapter, itemCount stays 0.
                int pos = parent.getChildAdapterPosition(view);
                int itemCount = 0;
                if (parent.getAdapter() != null) {
                    itemCount = parent.getAdapter().getItemCount();
                }
                //最后一个item的间距更大
                if (pos == (itemCount - 1)) {
                    outRect.set(0, 0, 0, DensityUtil.dp2px(hostActivity,30));
                }else {
                    outRect.set(0, 0, 0, DensityUtil.dp2px(hostActivity,10));
                }
            }
        });
    }

    public void refreshFloors() {
        // Without a login, nothing loads and no loading view appears.
        if (PAHApplication.getInstance().isLogin()){
            showLoadingView();
            presenter.loadFloors();
        }
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    private void dispatchVisibility(boolean isAutoDark) {
        if (isAutoDark) {
            // Resizes the status bar placeholder and sets the status bar color, but only while the
            // tab is visible.
            StatusBarHelper.adjustHeight(mStatusBarView);
            StatusBarUtils2.setStatusBarColor(hostActivity, true, R.color.insurance_default_status_bar_bg);
        }
    }

    private void showErrorMessage(String msg) {
        String errorMessage = getErrorMessage(msg);
        if (!TextUtils.isEmpty(errorMessage)) {
            getLoadingView().showError(errorMessage);
        }
    }

    private String getErrorMessage(String msg) {
        // When offline, the local network tip replaces any message passed in; with the network up
        // and an empty message, no error state is shown.
        if (!NetworkUtils.isNetworkConnected(hostActivity)) {
            return ResUtils.getString2(R.string.insurance_product_list_net_error);
        }
        if (!TextUtils.isEmpty(msg)) {
            return msg;
        }
        return "";
    }

    private LoadingController getLoadingView() {
        if (loadingView == null) {
            // Created on first use around the RecyclerView; both the empty and error retries
            // reload the floors.
            loadingView = LoadingController.create(mRecyclerView, new FloorStateViewConfig())
                    .setEmptyClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, HealthCreditFragment.class);
                            refreshFloors();
                        }
                    }).setErrorClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            CrashTrail.getInstance().onClickEventEnter(v, HealthCreditFragment.class);
                            refreshFloors();
                        }
                    });
        }
        return loadingView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs after super, so the status bar follows the new visibility.
        dispatchVisibility(isVisibleToUser);
    }

    @Override
    public void showAward(LotteryResultBean.AwardBean awardBean) {

    }

    @Override
    public void showFloors(List<AbstractWalkPageFloorBean> list, boolean showLoading) {
        if (!getLoadingView().isShowingTarget()) {
            getLoadingView().showTarget();
        }
        hideLoadingView();
        // Expects at least one element. When the first is a head floor, a join flag of "no" hides
        // the history entry and any other value, including null, shows it.
        AbstractWalkPageFloorBean headData = list.get(0);
        if (headData instanceof CreditPageHeadFloorBean) {
            if (TextUtils.equals("no", ((CreditPageHeadFloorBean) headData).getJoinHRCFlag())) {
                mTvRightTitle.setVisibility(View.GONE);
            } else {
                mTvRightTitle.setVisibility(View.VISIBLE);
            }
        }

        // Set after the visibility update, so the list and the entry change together.
        adapter.setData(list);
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showError(String msg, boolean networkError) {
        hideLoadingView();
        //返回错误后，右上角入口不展示
        mTvRightTitle.setVisibility(View.GONE);
        // Only network errors replace the page with an error state; other errors show a toast over
        // the current content.
        if (networkError) {
            showErrorMessage(msg);
        } else {
            ToastUtil2.getInstance().show(msg);
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        // super handles the event first; only credit join and replenish events reload the floors.
        super.onEventMainThread(event);
        //收到事件后刷新数据
        if (event instanceof CreditJoinEvent || event instanceof CreditReplenishEvent) {
            refreshFloors();
        }
    }
}
