/*
 * Renders the medical-and-health floor of the credit details list: a header row with a title, an
 * optional subtitle and an optional fee link, above a vertical list of task cards drawn by
 * CreditMedicalAdapter. The constructor sets up the list once, with its layout manager, row
 * spacing, adapter and item click handler. bindData only fills the header and passes the task list
 * to the adapter. Item clicks pass through ClickGuard, open the item's routingUrl through the
 * AppProvider from ARouter when one is set, and report a rights-view tracking event for the page
 * id given to the constructor.
 */
package com.health.creditdetails;

import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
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
import com.health.dialog.HealthTrackingEvents;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ListUtil;

public class CreditMedicalFloorHolder extends BaseViewHolder<CreditDetailsSelfBean> {
    private Activity activity;
    private RecyclerView recyclerView;
    private CreditMedicalAdapter adapter3;

    /**
     * One AppProvider per holder, shared by the item click handler and the fee link.
     */
    private AppProvider appProvider = ARouter.getInstance().navigation(AppProvider.class);

    public CreditMedicalFloorHolder(View v, Activity act, String pageId) {
        super(v);
        this.activity = act;
        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(linearLayoutManager);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);

        final int margin = DensityUtil.dp2px(activity, 12);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Side margins are 12dp, and rows are separated by 5dp. The first row has no top
                // gap and the last row no bottom gap. A lone item takes the last-row branch, so it
                // gets only a top gap.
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

        adapter3 = new CreditMedicalAdapter(activity);
        recyclerView.setAdapter(adapter3);
        adapter3.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CreditDetailsPrivilegeWrapAbstractBean>() {
            @Override
            public void onItemClick(View view, CreditDetailsPrivilegeWrapAbstractBean o, int pos) {
                if (!ClickGuard.isFastClick()) {
                    // The tracking event below fires even when routingUrl is empty and nothing
                    // opens.
                    if (!TextUtils.isEmpty(o.routingUrl)) {
                        appProvider.openUri(Uri.parse(o.routingUrl));
                    }

                    HealthTrackingEvents.trackHrcRightView(pageId, o, activity.getResources().getString(R.string.sensors_health_health_credit_medical_right));
                }
            }
        });
    }

    @Override
    protected void bindData(BaseViewHolder holder, CreditDetailsSelfBean data, int position) {
        super.bindData(holder, data, position);
        // Data of any other floor type is ignored, and the views stay as last bound.
        if (!(data.getFloorData() instanceof CreditDetailsPrivilegeBean.PrivilegeWrapBean)) {
            return;
        }
        final CreditDetailsPrivilegeBean.PrivilegeWrapBean privilegeWrap = (CreditDetailsPrivilegeBean.PrivilegeWrapBean) data.getFloorData();

        setText2(R.id.tvLeftTitle, privilegeWrap.taskName);

        if (!TextUtils.isEmpty(privilegeWrap.title)) {
            findView(R.id.tvSubtitle).setVisibility(View.VISIBLE);
            setText2(R.id.tvSubtitle, privilegeWrap.title);
        } else {
            findView(R.id.tvSubtitle).setVisibility(View.GONE);
        }

        // The link shows only when both the label and the URL are non-empty.
        if (TextUtils.isEmpty(privilegeWrap.feeDesc) || TextUtils.isEmpty(privilegeWrap.feeDescUrl)) {
            findView(R.id.tvRightTitle).setVisibility(View.GONE);
        } else {
            findView(R.id.tvRightTitle).setVisibility(View.VISIBLE);
            setText2(R.id.tvRightTitle, privilegeWrap.feeDesc);
        }
        // Reattached on every bind so that a tap opens this floor's feeDescUrl.
        findView(R.id.tvRightTitle).setOnClickListener(new DebounceClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                appProvider.openUri(Uri.parse(privilegeWrap.feeDescUrl));
            }
        });

        // With no tasks the list is hidden and the adapter is not updated.
        if (ListUtil.isNotEmpty(privilegeWrap.creditRightsDetailTaskVoList)) {
            recyclerView.setVisibility(View.VISIBLE);
            adapter3.setData(privilegeWrap.creditRightsDetailTaskVoList);
        } else {
            recyclerView.setVisibility(View.GONE);
        }
    }
}
