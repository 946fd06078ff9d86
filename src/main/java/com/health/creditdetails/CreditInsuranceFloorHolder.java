/*
 * Renders the credit-insurance floor of the credit details list: a header row with a title, an
 * optional subtitle and an optional fee link, then a vertical list of purchasable privileges and a
 * two-column grid of insurance rights. The constructor wires both RecyclerViews once, with their
 * layout managers, spacing decorations, adapters and click handlers. bindData then only fills
 * text, toggles visibility and hands each list its data. A click on either list is dropped when
 * ClickGuard flags a fast repeat; otherwise it opens the item's URI through the AppProvider
 * obtained from ARouter and reports tracking events with the page id passed to the constructor.
 */
package com.health.creditdetails;

import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.widget.DebounceClickListener;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.CreditDetailsPrivilegeBean;
import com.health.bean.CreditDetailsPrivilegeWrapAbstractBean;
import com.health.bean.CreditDetailsSelfBean;
import com.health.bean.PrivilegeBean;
import com.health.dialog.HealthTrackingEvents;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ReportUtils;

public class CreditInsuranceFloorHolder extends BaseViewHolder<CreditDetailsSelfBean> {
    private Activity activity;
    private RecyclerView recyclerView;
    private RecyclerView introduceRecyclerView;
    private PrivilegeNoUsedAdapter privilegeAdapter;
    private PrivilegeAdapter insuranceAdapter;

    /**
     * Resolved once per holder through ARouter and shared by all three click handlers, which route
     * every link through its openUri.
     */
    private AppProvider appProvider = ARouter.getInstance().navigation(AppProvider.class);

    public CreditInsuranceFloorHolder(View v, Activity act, String pageId) {
        super(v);
        this.activity =act;
        recyclerView = (RecyclerView) findView(R.id.recyclerView);
        introduceRecyclerView = (RecyclerView) findView(R.id.rv_health_credit_insurance_privilege_introduce);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        // The 12dp side margin is converted to pixels once and reused by both decorations.
        final int margin = DensityUtil.dp2px(activity, 12);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Rows are separated by 5dp, with no gap above the first row or below the last.
                // With three items, position 0 gets a bottom gap of 5dp, position 1 gets 5dp on
                // both sides and position 2 gets a top gap of 5dp. A single item is both first and
                // last, so it falls to the second branch and gets a top gap of 5dp and no bottom
                // gap.
                int pos = parent.getChildAdapterPosition(view);
                int childCount = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
                if (pos == 0 && pos != childCount - 1) {
                    outRect.set(margin, 0, margin, DensityUtil.dp2px(activity, 5));
                } else if (pos == childCount - 1) {
                    outRect.set(margin, DensityUtil.dp2px(activity, 5), margin, 0);
                } else {
                    outRect.set(margin, DensityUtil.dp2px(activity, 5), margin, DensityUtil.dp2px(activity, 5));
                }
            }
        });

        privilegeAdapter = new PrivilegeNoUsedAdapter(activity);
        recyclerView.setAdapter(privilegeAdapter);
        privilegeAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<PrivilegeBean>() {
            @Override
            public void onItemClick(View view, PrivilegeBean o, int pos) {
                if (!ClickGuard.isFastClick()) {
                    // Opens insUrl as given. The analytics report uses the item's name, and the
                    // resource-click event uses its URL, its id and the zero-based position
                    // formatted into the position string.
                    appProvider.openUri(Uri.parse(o.getInsUrl()));

                    ReportUtils.reportEventWithContent("HRC_credit_purchase", o.getInsName());

                    HealthTrackingEvents.trackResourceClick(pageId, "", o.getInsUrl(), o.getInsId(),
                            String.format(activity.getString(R.string.sensors_health_resource_click_position), pos));
                }
            }
        });

        introduceRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        // two columns: the left one gets the full side margin, the right one a narrow gap
        introduceRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each cell also gets 9dp below it. A view with no adapter position has a negative
                // position, and in Java that yields mod -1, so neither branch runs and the rect
                // keeps its incoming offsets.
                int mod = parent.getChildAdapterPosition(view) % 2;
                if (mod == 0) {
                    outRect.set(margin, 0, margin, DensityUtil.dp2px(activity, 9));
                } else if (mod == 1) {
                    outRect.set(DensityUtil.dp2px(activity, 5), 0, margin, DensityUtil.dp2px(activity, 9));
                }
            }
        });

        insuranceAdapter = new PrivilegeAdapter(activity);
        introduceRecyclerView.setAdapter(insuranceAdapter);
        insuranceAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CreditDetailsPrivilegeWrapAbstractBean>() {
            @Override
            public void onItemClick(View view, CreditDetailsPrivilegeWrapAbstractBean o, int pos) {
                if (!ClickGuard.isFastClick()) {
                    // An empty routingUrl only skips the navigation; the rights-view tracking
                    // event below is still sent.
                    if (!TextUtils.isEmpty(o.routingUrl)) {
                        appProvider.openUri(Uri.parse(o.routingUrl));
                    }

                    HealthTrackingEvents.trackHrcRightView(pageId, o, activity.getResources().getString(R.string.sensors_health_health_credit_insurance_right));
                }
            }
        });
    }

    @Override
    protected void bindData(BaseViewHolder holder, CreditDetailsSelfBean data, int position) {
        super.bindData(holder, data, position);
        // Only PrivilegeWrapBean floor data is bound. For any other type the method returns before
        // touching a view, so the views keep what they showed before.
        if (!(data.getFloorData() instanceof CreditDetailsPrivilegeBean.PrivilegeWrapBean)) {
            return;
        }
        final CreditDetailsPrivilegeBean.PrivilegeWrapBean privilegeWrap = (CreditDetailsPrivilegeBean.PrivilegeWrapBean)data.getFloorData();

        setText2(R.id.tvLeftTitle, privilegeWrap.taskName);

        if (!TextUtils.isEmpty(privilegeWrap.title)) {
            findView(R.id.tvSubtitle).setVisibility(View.VISIBLE);
            setText2(R.id.tvSubtitle, privilegeWrap.title);
        } else {
            findView(R.id.tvSubtitle).setVisibility(View.GONE);
        }

        // The fee link appears only when it has both a label and a target.
        if (TextUtils.isEmpty(privilegeWrap.feeDesc) || TextUtils.isEmpty(privilegeWrap.feeDescUrl)) {
            findView(R.id.tvRightTitle).setVisibility(View.GONE);
        } else {
            findView(R.id.tvRightTitle).setVisibility(View.VISIBLE);
            setText2(R.id.tvRightTitle, privilegeWrap.feeDesc);
        }
        // The listener is reassigned on each bind so that it captures this bind's privilegeWrap
        // rather than one from a recycled bind. It checks feeDescUrl again before opening it.
        findView(R.id.tvRightTitle).setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (!TextUtils.isEmpty(privilegeWrap.feeDescUrl)) {
                    appProvider.openUri(Uri.parse(privilegeWrap.feeDescUrl));
                }
            }
        });


        // An empty list hides its RecyclerView instead of calling setData, so the adapter keeps
        // its earlier items while hidden.
        if (ListUtil.isNotEmpty(privilegeWrap.privilegeList)) {
            recyclerView.setVisibility(View.VISIBLE);
            privilegeAdapter.setData(privilegeWrap.privilegeList);
        } else {
            recyclerView.setVisibility(View.GONE);
        }

        if (ListUtil.isNotEmpty(privilegeWrap.creditRightsDetailTaskVoList)) {
            introduceRecyclerView.setVisibility(View.VISIBLE);
            insuranceAdapter.setData(privilegeWrap.creditRightsDetailTaskVoList);
        } else {
            introduceRecyclerView.setVisibility(View.GONE);
        }
    }
}
