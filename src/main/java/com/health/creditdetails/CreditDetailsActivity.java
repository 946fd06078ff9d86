/*
 * Shows the user's credit details as a RecyclerView of typed floors and runs the lottery wheel
 * inside them. Every loadCreditData call asks the presenter for data using the current tab index,
 * safeguard bean and privilege bean; the adapter callbacks update these values, and they survive
 * recreation as saved instance state. A draw starts the wheel animation and calls putLottery, and
 * the result spins the wheel to the won item before a reward dialog opens. isFirstLoad decides
 * whether a failure shows the full error page or only a toast.
 */
package com.health.creditdetails;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.base.widget.DebounceClickListener;
import com.health.R;
import com.health.R2;
import com.health.bean.CreditDetailsHeadBean;
import com.health.bean.CreditDetailsPrivilegeWrapAbstractBean;
import com.health.bean.CreditDetailsSelfBean;
import com.health.bean.HealthLivingRightsBean;
import com.health.bean.LotteryResultBean;
import com.health.bean.SafeguardBean;
import com.health.dialog.HealthDialogs;
import com.health.dialog.HealthTrackingEvents;
import com.health.view.LotteryFrameLayout;
import com.pa.health.lib.common.event.CreditJoinEvent;
import com.pa.health.lib.common.event.CreditReplenishEvent;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.KeyEventUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ReportUtils;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.NewPageNullOrErrorView;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class CreditDetailsActivity extends BaseActivity<CreditDetailsContract.CreditDetailsPresenterContract> implements CreditDetailsContract.CreditDetailsViewContract {

    /**
     * Same as this, set in setupRecyclerView; used as the Context for item spacing and the reward
     * dialog, and for the liveness check after the wheel stops.
     */
    private CreditDetailsActivity activity;

    @BindView(R2.id.tvTitle)
    TextView mTvTitle;

    @BindView(R2.id.tv_title_right)
    TextView mTvRightTitle;


    @BindView(R2.id.credit_recyclerView)
    protected RecyclerView mRecyclerView;
    @BindView(R2.id.errorView)
    protected NewPageNullOrErrorView mErrorView;
    private CreditDetailsAdapter adapter;
    /**
     * The list last given to the adapter. The item decoration reads each row's type from it by
     * adapter position, and the safeguard callback scrolls to its last index, so it must stay the
     * list the adapter shows.
     */
    private List<CreditDetailsSelfBean> creditList;
    /**
     * Wheel captured in onLotteryDraw; if it is still null when the result arrives, the reward
     * dialog opens without a spin.
     */
    private LotteryFrameLayout lotteryLayout;//运势转盘

    /**
     * Header built on the recycler in initView; it is asked for head data on every reload and is
     * handed the floor-0 values for reporting.
     */
    private CreditDetailsContract2 headerView;

    /**
     * Latest bean from a draw or an item click; it is sent with each reload, saved as JSON, and
     * marked with the won code and task status 3 in showRewardDialog.
     */
    private CreditDetailsPrivilegeWrapAbstractBean privilegeBean;//权益bean
    private SafeguardBean safeguard;//保障权益bean

    /**
     * Tab position from onTabSelected; it takes effect only on the next reload and is saved under
     * headIndex.
     */
    private int headIndex = 0;//首页头部切换
    /**
     * True until the first successful load. The presenter callbacks also receive their own
     * isFirstLoad argument, and that argument is what they branch on.
     */
    private boolean isFirstLoad = true;
    /**
     * True from the start of a draw until showRewardDialog or onPutLotteryFailed runs; while it is
     * set, dispatchTouchEvent and dispatchKeyEvent consume input.
     */
    private boolean lotteryAnimating = false;

    @Override
    protected void onResume() {
        // Reloading here means that coming back from the history page, or from any other screen,
        // refreshes the list.
        super.onResume();
        loadCreditData();
    }

    private void loadCreditData() {
        // Runs on every resume, also when onResume is called directly from reload clicks, and on
        // credit events.
        if(headerView!=null)headerView.loadHeadData();
        showLoadingView();
        mPresenter.loadCreditDetails(headIndex, safeguard, privilegeBean, isFirstLoad);
    }

    @Override
    protected int getlayoutId() {
        return R.layout.activity_credit_details;
    }

    @Override
    protected Presenter createPresenter() {
        return new CreditDetailsPresenterImpl(this);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        mTvTitle.setText(R.string.health_my_credit_title);
        mTvRightTitle.setText(R.string.health_my_credit_history);
    }

    /**
     * Bound to five ids, but only the back button and the history label act here.
     * ClickGuard.isFastClick skips a history tap that comes too soon after the previous one, so
     * the event is reported and the route opened only once.
     */
    @OnClick({R2.id.iv_back, R2.id.tv_title_right, R2.id.line_bar, R2.id.titleLayout, R2.id.subTitleBody})
    protected void onClickView(View view) {
        int id = view.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_title_right && !ClickGuard.isFastClick()) {//积分历史
            ReportUtils.reportClickEvent("HRC_credit_history");
            ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse("/health/healthCreditHistory"));
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The header is created before the adapter, on the already bound recycler; loadCreditData
        // checks it for null anyway.
        headerView = new CreditDetailsTitleBar(mRecyclerView);
        headerView.attachActivity(this);
        ReportUtils.reportShowEvent("HRC_credit_view");
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        activity = this;
        // BottomLayoutManager makes the safeguard scroll end with the last row's bottom aligned to
        // the list bottom.
        final BottomLayoutManager layoutManager = new BottomLayoutManager(this);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter = new CreditDetailsAdapter(this, getTitle().toString(), new CreditDetailsAdapter.CreditDetailsAdapterListener() {
            // The bean and wheel are recorded on every call, but the animation and putLottery run
            // only when sport is true and a presenter exists. The running flag is set both on the
            // activity and in the bean's selfLotteryCache.
            @Override
            public void onLotteryDraw(boolean sport, CreditDetailsPrivilegeWrapAbstractBean bean, @NonNull LotteryFrameLayout lottery) {
                privilegeBean = bean;
                lotteryLayout = lottery;
                if (mPresenter != null && sport) {
                    lotteryAnimating = true;
                    privilegeBean.selfLotteryCache.isAnimationRunning = true;
                    lotteryLayout.startHighlightAnimation();
                    mPresenter.putLottery(bean);
                }
            }

            @Override
            public void onLotteryItemClick(int position, CreditDetailsPrivilegeWrapAbstractBean bean) {
                privilegeBean = bean;
            }

            @Override
            public void onSafeguardSelected(SafeguardBean bean) {
                safeguard = bean;
                // With 6 rows this targets position 5, which slides up until its bottom meets the
                // list bottom.
                layoutManager.smoothScrollToPosition(mRecyclerView, null, creditList.size() - 1);
            }

            @Override
            public void onTabSelected(int position) {
                headIndex = position;
            }
        }));
        // Spacing by row type: types 0 and 1 get no gaps, type 2 gets 17dp above and 15dp below,
        // and any other type gets 15dp on both sides. In a 4-row list whose last row is type 2,
        // that row gets 17dp above and 30dp below.
        mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int p = parent.getChildAdapterPosition(view);
                // Views that are being removed report NO_POSITION and get no offsets.
                if (p == RecyclerView.NO_POSITION) return;
                int c = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
                int top = 0;
                int bottom = 0;
                switch (creditList.get(p).type) {
                    case 0:
                    case 1:
                        top = 0;
                        bottom = 0;
                        break;
                    case 2:
                        top = DensityUtil.dp2px(activity,17);
                        bottom = DensityUtil.dp2px(activity,15);
                        break;
                    default:
                        top = DensityUtil.dp2px(activity,15);
                        bottom = DensityUtil.dp2px(activity,15);
                        break;
                }
                // the last item gets a larger bottom gap
                outRect.set(0, top, 0, p == c - 1 ? DensityUtil.dp2px(activity,30) : bottom);
            }
        });
    }

    @Override
    public void onCreditSuccess(List<CreditDetailsSelfBean> list, boolean isFirstLoad) {
        // Results are dropped once ActivityUtils.isActivityAlive reports false.
        if (!ActivityUtils.isActivityAlive(this)) return;
        if (isFirstLoad) {
            this.isFirstLoad = false;
            setContentVisible(true);
        }
        hideLoadingView();
        creditList = list;
        adapter.setData(creditList);
        // When floor 0 holds a CreditDetailsHeadBean, the header reports its month and year texts
        // and totals, with the scores turned into strings; otherwise it gets four empty strings.
        if (!ListUtil.isEmpty(list) && list.get(0)!=null && list.get(0).getFloorData() instanceof CreditDetailsHeadBean) {
            CreditDetailsHeadBean bean = (CreditDetailsHeadBean) list.get(0).getFloorData();
            headerView.reportEvent(bean.descStr,String.valueOf(bean.monthTotalScore),bean.yearDescStr,String.valueOf(bean.yearTotalScore));
        }else{//标题数据不完整 处理
            headerView.reportEvent("","","","");
        }
    }

    @Override
    public void onCreditFailed(String msg, boolean isFirstLoad) {
        hideLoadingView();
        // Only a first-load failure replaces the content with the error page and arms its reload
        // button; later failures keep the shown list and only toast the message.
        if (isFirstLoad) {
            showErrorView(msg);
            mErrorView.setReloadClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is passed to CrashTrail before onResume runs the whole resume
                    // path, which reloads.
                    CrashTrail.getInstance().onClickEventEnter(v, CreditDetailsActivity.class);
                    onResume();
                }
            });
        } else {
            ToastUtil2.getInstance().showToast(msg);
        }
    }

    @Override
    public void onPutLotterySuccess(LotteryResultBean.AwardBean result, CreditDetailsPrivilegeWrapAbstractBean privilege) {
        // Finds the won item by rightsCode in rightsInfoVoList, stopping at the first match. With
        // codes [A, B, C] and result B, position becomes 1; an unknown code leaves -1.
        int position = -1;
        String rightsCode = result.rightsCode;
        for (int i = 0; i < privilege.rightsInfoVoList.size(); i++) {
            HealthLivingRightsBean item = privilege.rightsInfoVoList.get(i);
            if (privilege!=null &&  TextUtils.equals(rightsCode, item.rightsCode)) {
                position = i;
                break;
            }
        }

        if (lotteryLayout != null) {
            // The wheel spins to the position, and when it reports a result the dialog opens only
            // if the activity is still alive.
            lotteryLayout.selectItem(position, new LotteryFrameLayout.ResultListener2() {
                @Override
                public void onResult(int position) {
                    if (ActivityUtils.isActivityAlive(CreditDetailsActivity.this.activity))
                        showRewardDialog(rightsCode, result, privilege);
                }
            });
        } else {
            showRewardDialog(rightsCode, result, privilege);
        }
    }

    private void showRewardDialog(String rightsCode, final LotteryResultBean.AwardBean result, CreditDetailsPrivilegeWrapAbstractBean privilege) {
        lotteryAnimating = false;
        // These updates go to the privilegeBean field; the privilege argument is read only for its
        // task name in the tracking call.
        if (privilegeBean != null) {
            privilegeBean.selfLotteryCache.isAnimationRunning = false;
            privilegeBean.selfLotteryCache.setHadWinRightsCode(rightsCode);
            privilegeBean.taskStatus = 3;
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        // The dialog button opens result.routingUrl through AppProvider when it is not empty; the
        // final Runnable asks the presenter to loadExtraConfig.
        HealthDialogs.showReceiveRewardsDialog(activity, result.rightsName, result.rightsDes, result.buttonDes, result.headPicUrl, null, new DebounceClickListener() {

            @Override
            protected void onNoDoubleClick(View v) {
                if (!TextUtils.isEmpty(result.routingUrl)) {
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(result.routingUrl));
                }
            }
        }, new Runnable() {
            @Override
            public void run() {
                if(mPresenter!=null) mPresenter.loadExtraConfig();
            }
        });

        HealthTrackingEvents.trackHrcRightReceive(getTitle().toString(), result.rightsName, privilege.taskName, getString(R.string.sensors_health_health_credit_health_right));
    }

    @Override
    public void onPutLotteryFailed(String msg, CreditDetailsPrivilegeWrapAbstractBean privilege) {
        // Unlike the success path, this reset goes to the privilege argument: the running flag is
        // cleared, the won code is set to null, the wheel is stopped and the list is refreshed
        // before the toast.
        lotteryAnimating = false;
        privilege.selfLotteryCache.isAnimationRunning = false;
        privilege.selfLotteryCache.setHadWinRightsCode(null);
        if (lotteryLayout != null) lotteryLayout.stopAnimation();
        adapter.notifyDataSetChanged();
        ToastUtil2.getInstance().showToast(msg);
    }

    protected void setContentVisible(boolean visible) {
        if (headerView != null) headerView.loadInsuredNames();
        if (mRecyclerView != null) mRecyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (mErrorView != null) mErrorView.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    protected void showErrorView(String msg) {
        // Chooses the no-network style or the general error style of the error page from
        // DensityUtil2.isNetworkAvailable, passing msg to both.
        if (DensityUtil2.isNetworkAvailable((Context) this)) {
            NewPageNullOrErrorView.showError(mErrorView, msg);
        } else {
            NewPageNullOrErrorView.showNoNet(mErrorView,msg);
        }
        setContentVisible(false);
        // After the content is hidden, the header's reportLotteryClick is called when a header
        // exists.
        if (headerView != null) headerView.reportLotteryClick();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // headIndex is always written; the two beans are stored as fastjson strings only when set,
        // under the keys that onRestoreInstanceState reads back.
        if (outState != null) {
            outState.putInt("headIndex", headIndex);
            if (safeguard != null) {
                outState.putString("SafeguardBean", JSONObject.toJSONString(safeguard));
            }
            if (privilegeBean != null) {
                outState.putString("CreditDetailsPrivilegeWrapAbstractBean", JSONObject.toJSONString(privilegeBean));
            }
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Android calls this after onStart and before onResume, so the restored index and beans
        // reach the first loadCreditData. A parse failure is printed and stops the remaining
        // reads, leaving the values already read in place.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            try {
                if (savedInstanceState.containsKey("headIndex")) {
                    headIndex = savedInstanceState.getInt("headIndex");
                }
                if (savedInstanceState.containsKey("SafeguardBean")) {
                    safeguard = JSONObject.parseObject(savedInstanceState.getString("SafeguardBean"), SafeguardBean.class);
                }
                if (savedInstanceState.containsKey("CreditDetailsPrivilegeWrapAbstractBean")) {
                    privilegeBean = JSONObject.parseObject(savedInstanceState.getString("CreditDetailsPrivilegeWrapAbstractBean"), CreditDetailsPrivilegeWrapAbstractBean.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (headerView != null) headerView.loadPrivilegeList();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return lotteryAnimating || super.dispatchTouchEvent(ev);
    }

    @Override
    @SuppressLint("RestrictedApi")
    public boolean dispatchKeyEvent(KeyEvent event) {
        // During the animation only the events that KeyEventUtil.shouldIntercept selects are
        // swallowed; all other key events dispatch normally.
        if (KeyEventUtil.shouldIntercept(event) && lotteryAnimating)
            return true;
        return super.dispatchKeyEvent(event);
    }

    @Override
    public void onEventMainThread(Object eventSource) {
        super.onEventMainThread(eventSource);
        // A CreditJoinEvent or CreditReplenishEvent triggers the same reload as a resume; other
        // events only reach the base handler.
        if (eventSource instanceof CreditJoinEvent || eventSource instanceof CreditReplenishEvent) {
            loadCreditData();
        }
    }
}
