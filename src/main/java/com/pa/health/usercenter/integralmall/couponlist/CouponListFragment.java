/*
 * Shows one paged, pull-to-refresh list of coupons whose type and vitality come from the fragment
 * arguments. Loads go through the presenter, which calls back showCoupons or showErrorMessage; the
 * page field is reset to 1 before a refresh and advanced by one after each delivered batch, so a
 * pull-up simply requests the stored page. Taps route by the coupon's state and column to dialogs
 * or detail screens through PageNavigator. A returned detail screen, or a RefreshCouponEvent for
 * type 1, reloads from page 1. A single message dialog is created on first use, reused afterwards
 * and dismissed in onDestroy.
 */
package com.pa.health.usercenter.integralmall.couponlist;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.base.mvp.BaseFragment;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.Presenter;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.R2;
import com.pa.health.usercenter.bean.ExchangedCouponList;
import com.pa.health.usercenter.cache.PageNavigator;
import com.pa.health.usercenter.view.ErrorOrEmptyView;
import com.cylevo.event.RefreshCouponEvent;
import com.cylevo.util.ToastUtil2;
import com.cylevo.view.ListDividerDecoration;
import com.cylevo.widget.DialogFactory;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class CouponListFragment extends BaseFragment<CouponListContract.CouponListPresenter>
        implements CouponListContract.CouponListView {

    @BindView(R2.id.coupon_list_recyclerView)
    protected PullToRefreshRecyclerView mPullToRefreshRecyclerView;
    @BindView(R2.id.coupon_list_emptyView)
    protected ErrorOrEmptyView mErrorOrEmptyView;

    private CouponListAdapter adapter;
    /**
     * Defaults to 1 and is replaced by the "couponType" argument; it is also handed to the adapter
     * as its mode.
     */
    private int couponType = 1;
    /**
     * Defaults to "1", is replaced by the "vitality" argument and is sent unchanged with every
     * request.
     */
    private String vitality = "1";
    private RecyclerView recyclerView;
    /**
     * Accumulates every loaded page; the adapter is always given this list.
     */
    private List<ExchangedCouponList.ExchangedCoupon> coupons;
    /**
     * Next page to request, starting at 1; only dispatchVisibility changes it.
     */
    private int page = 1;
    private Context context;
    private TextView btnLeft;
    private TextView tvMsg;
    private Dialog dialog;

    public CouponListFragment() {
        btnLeft = null;
        tvMsg = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.usercenter_couponlist_fragment;
    }

    @Override
    protected Presenter createPresenter() {
        return new CouponListPresenterImpl(getContext(), this);
    }

    @Override
    public void initView() {
        super.initView();
        coupons = new ArrayList<>();
        // Needs a non-null arguments bundle; missing keys keep the defaults above.
        couponType = getArguments().getInt("couponType", couponType);
        vitality = getArguments().getString("vitality", vitality);
    }

    @Override
    public void initTitle() {
        super.initTitle();
        context = getContext();
        mPullToRefreshRecyclerView.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView = mPullToRefreshRecyclerView.getRefreshableView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(linearLayoutManager);
        ListDividerDecoration drawableDecoration = new ListDividerDecoration(context,
                linearLayoutManager.getOrientation(), true);
        drawableDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.usercenter_shap_decoration_f9));
        recyclerView.addItemDecoration(drawableDecoration);
        // The coupon type doubles as the adapter mode, so type 1 shows active-coupon states and
        // type 3 used-coupon states.
        adapter = new CouponListAdapter(getActivity(), couponType);
        recyclerView.setAdapter(adapter);
        // Registers the refresh and item-click listeners; it must run after the adapter exists
        // because it sets a listener on it.
        resumeVisibleChild();
        // Page is reset to 1 before the first load, and passing true makes the presenter show the
        // loading view.
        dispatchVisibility(true);
        loadCoupons(true);
    }

    private void resumeVisibleChild() {
        mPullToRefreshRecyclerView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<RecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                dispatchVisibility(true);
                // Pull-down resets to page 1 and loads with false, so no loading overlay appears;
                // the page-1 response clears the old rows.
                loadCoupons(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<RecyclerView> refreshView) {
                // No page increment here: showCoupons already advanced page after the previous
                // batch.
                loadCoupons(false);
            }
        });

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<ExchangedCouponList.ExchangedCoupon>() {
            @Override
            public void onItemClick(View view, ExchangedCouponList.ExchangedCoupon coupon, int position) {
                // Drawed "3" marks an expired coupon: show its alert text if there is any, and
                // never navigate.
                if ("3".equals(coupon.getDrawed())) {
                    if (!TextUtils.isEmpty(coupon.getAlterDesc())) {
                        //优惠券过期提示
                        showCommonDialog(coupon.getAlterDesc(), getString(R.string.dialog_know));
                    }
                    return;
                }
                // Java groups this as (drawed "1" and activation status "8") or activation status
                // "9", so status "9" stops navigation whatever the drawed value.
                if ("1".equals(coupon.getDrawed()) && "8".equals(coupon.getActivationStatus()) || "9".equals(coupon.getActivationStatus())) {
                    if (!TextUtils.isEmpty(coupon.getActivationDesc())) {
                        showCommonDialog(coupon.getActivationDesc(), getString(R.string.dialog_sure));
                    }
                    return;
                }
                // Hesitation value 1 or 2 only shows an explanatory dialog naming the insurance;
                // other values fall through to navigation.
                int inHesitation = coupon.getInHesitation();
                if (inHesitation == 1) {
                    //处于犹豫期，弹对话框提示该优惠券受犹豫期限制，无法立即使用
                    DialogFactory.getInstance().showConfirmDialog(context,
                            getString(R.string.usercenter_in_hesitation_hint, coupon.getInsuranceName()),
                            getString(R.string.dialog_know), null,
                            null, null).show();
                } else if (inHesitation == 2) {
                    //是犹豫退保的保单，该优惠券 不可用
                    DialogFactory.getInstance().showConfirmDialog(context,
                            getString(R.string.usercenter_in_hesitation_invalid_hint, coupon.getInsuranceName()),
                            getString(R.string.dialog_know), null,
                            null, null).show();
                } else {
                    int couponColumn = coupon.getCouponColumn();
                    final String detailId = String.valueOf(coupon.getCouponDetailId());
                    if (TextUtils.isEmpty(detailId)) {
                        ToastUtil2.getInstance().show(R.string.usercenter_exchange_default_toast);
                        return;
                    }
                    // Tells the target screen whether the coupon is awaiting activation.
                    final boolean drawed = "1".equals(coupon.getDrawed());
                    // Columns 1 and 6 share the detail screen, which also receives the coupon
                    // type; unknown columns show a default toast.
                    switch (couponColumn) {
                        case 1:
                        case 6:
                            PageNavigator.openExchangedCouponDetail(CouponListFragment.this, detailId, drawed, couponType);
                            break;
                        case 2:
                            PageNavigator.openExchangedCouponGoodsDetail(CouponListFragment.this, detailId, drawed);
                            break;
                        case 3:
                            PageNavigator.openExchangedCouponQRCode(CouponListFragment.this, detailId, drawed);
                            break;
                        case 4:
                            // Column 4 asks for confirmation first unless expireStatus is 1; the
                            // confirm button then opens the same renewal screen.
                            if (coupon.getExpireStatus() != 1) {
                                DialogFactory.getInstance().showConfirmDialog(context,
                                        getString(R.string.usercenter_esb_plus_sport_award_deduction_dialog_msg),
                                        getString(R.string.usercenter_dialog_sure),
                                        null,
                                        new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                CrashTrail.getInstance().onClickEventEnter(v, CouponListFragment.class);
                                                PageNavigator.openRenewalCoupon(CouponListFragment.this, detailId, drawed);
                                            }
                                        }, null).show();
                            } else {
                                PageNavigator.openRenewalCoupon(CouponListFragment.this, detailId, drawed);
                            }
                            break;
                        default:
                            ToastUtil2.getInstance().show(R.string.usercenter_exchange_default_toast);
                            break;
                    }
                }
            }
        });
    }

    /**
     * The dialog and its message and button views are built once and kept; later calls only update
     * the text and show it again.
     */
    private void showCommonDialog(String msg, String btText) {
        if (dialog == null) {
            View rootV = LayoutInflater.from(activity).inflate(R.layout.dialog_common_ui, null);
            tvMsg = rootV.findViewById(com.cylevo.lib.R.id.tv_msg);
            // On first build an empty message leaves the layout's own text, whereas the reuse
            // branch below sets it even when empty.
            if (!TextUtils.isEmpty(msg)) {
                tvMsg.setText(msg);
            }
            btnLeft = rootV.findViewById(com.cylevo.lib.R.id.btn_left);
            btnLeft.setText(btText);
            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, CouponListFragment.class);
                    dialog.dismiss();
                }
            });
            rootV.findViewById(com.cylevo.lib.R.id.btn_right).setVisibility(View.GONE);
            rootV.findViewById(com.cylevo.lib.R.id.tv_title).setVisibility(View.GONE);
            rootV.findViewById(com.cylevo.lib.R.id.tv_brief).setVisibility(View.GONE);
            dialog = DialogFactory.getInstance().showViewDialogCancelable(activity, rootV, false);
        } else {
            if (tvMsg != null) {
                tvMsg.setText(msg);
            }
            if (btnLeft != null) {
                btnLeft.setText(btText);
            }

            // Showing is skipped while the activity is finishing or the dialog is already visible.
            if (!activity.isFinishing() && !dialog.isShowing()) {
                dialog.show();
            }
        }

        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        // 270 density-independent pixels converted to pixels, e.g. density 3.0 gives 810 px;
        // applied on every call.
        params.width = (int) (270 * getResources().getDisplayMetrics().density);
        dialog.getWindow().setAttributes(params);
    }

    /**
     * True restarts paging at 1; false advances to the next page.
     */
    private void dispatchVisibility(boolean isRefresh) {
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }
    }

    /**
     * The refresh flag is passed as the presenter's button-click flag, which controls the loading
     * view.
     */
    private void loadCoupons(final boolean isRefresh) {
        presenter.requestCoupons(isRefresh, couponType, vitality, page);
    }

    @Override
    public void showCoupons(int page, List<ExchangedCouponList.ExchangedCoupon> couponList) {
        if (couponList == null) {
            return;
        } else {
            ((CouponListActivity) getActivity()).mLayoutEmpty.setVisibility(View.VISIBLE);
        }

        // A first-page result replaces the list instead of appending to it.
        if (page == 1) {
            coupons.clear();
        }

        if (mPullToRefreshRecyclerView != null) {
            mPullToRefreshRecyclerView.onRefreshComplete();//requestCoupons的结果，无论成功失败都需要执行
            // A full page of 10, matching the model's page size, keeps pull-up enabled; e.g. 10
            // rows allow loading page 2, while 4 rows allow only pull-down.
            mPullToRefreshRecyclerView.setMode(couponList.size() == 10 ? PullToRefreshBase.Mode.BOTH :
                    PullToRefreshBase.Mode.PULL_FROM_START);
        }

        coupons.addAll(couponList);
        // Moves page forward so the next pull-up requests the following page.
        dispatchVisibility(false);

        adapter.setData(coupons);
        // With no rows after merging, the empty prompt replaces the list.
        if (coupons.isEmpty()) {
            mErrorOrEmptyView.setTvPrompt(R.string.usercenter_tv_empty_status);
            mErrorOrEmptyView.showError(mPullToRefreshRecyclerView);
        }
    }

    @Override
    public void showErrorMessage(String errorMsg) {
        if (mPullToRefreshRecyclerView != null) {
            mPullToRefreshRecyclerView.onRefreshComplete();
        }
        ToastUtil2.getInstance().show(errorMsg);
        // The full error page with a retry button appears only when nothing has been loaded on the
        // first page; otherwise only the toast is shown.
        if (page == 1 && coupons.isEmpty()) {
            mErrorOrEmptyView.setTvPrompt(errorMsg);
            mErrorOrEmptyView.setTvButton(R.string.usercenter_error_page_refresh_hint);
            mErrorOrEmptyView.showError(mPullToRefreshRecyclerView);
            mErrorOrEmptyView.setButtonClick(new Runnable() {
                @Override
                public void run() {
                    loadCoupons(true);
                }
            });
        }
    }

    @Override
    public void showEmptyView() {
        // Hides the list and shows the loading state; hideEmptyView shows the list again.
        mPullToRefreshRecyclerView.setVisibility(View.GONE);
        mErrorOrEmptyView.showLoading();
    }

    @Override
    public void onEventMainThread(Object event) {
        if (event instanceof RefreshCouponEvent) {
            // Only type 1 reloads, from page 1 after a 1000 ms delay; the event is consumed for
            // other types too and is never passed to the superclass.
            if (1 == couponType) {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dispatchVisibility(true);
                        loadCoupons(true);
                    }
                }, 1000);
            }
            return;
        }
        super.onEventMainThread(event);
    }

    @Override
    public void hideEmptyView() {
        mErrorOrEmptyView.showView(mPullToRefreshRecyclerView);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only for request code 7 with RESULT_OK and a true
        // "coupon_detail_request_is_refresh" extra.
        if (requestCode == 7 && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("coupon_detail_request_is_refresh") &&
                    data.getBooleanExtra("coupon_detail_request_is_refresh", false)) {
                dispatchVisibility(true);
                loadCoupons(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dismisses the reused dialog and drops it so it is not kept past the fragment.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            dialog = null;
        }
    }
}
