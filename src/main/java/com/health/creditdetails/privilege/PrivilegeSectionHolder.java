/*
 * Binds one privilege section of the credit-details list: a header with title, subtitle and a
 * right-hand fee label, followed by a nested vertical list of privilege cards rendered by
 * PrivilegeAdapter. Each header label is hidden when its text is empty. When all three labels are
 * hidden, the list's top margin drops from 17dp to 0 so the cards start at the top of the section.
 * Floor data of any other type leaves the holder as it was.
 */
package com.health.creditdetails.privilege;

import android.app.Activity;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.CreditDetailsPrivilegeBean;
import com.health.bean.CreditDetailsSelfBean;
import com.cylevo.util.DensityUtil;

public class PrivilegeSectionHolder extends BaseViewHolder<CreditDetailsSelfBean> {
    private TextView titleView;
    private TextView subtitleView;
    private TextView rightTitleView;
    private RecyclerView recyclerView;

    private PrivilegeAdapter privilegeAdapter;

    private Activity activity;

    public PrivilegeSectionHolder(Activity activity, View itemView) {
        super(itemView);
        this.activity = activity;
        titleView = (TextView) findView(R.id.tvLeftTitle);
        rightTitleView = (TextView) findView(R.id.tvRightTitle);
        subtitleView = (TextView) findView(R.id.tvSubtitle);
        recyclerView = (RecyclerView) findView(R.id.recyclerView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        final int dpToPx = DensityUtil.dpToPx(activity, 12);
        // Cards get 12dp side insets, and there is 5dp of space on each side of every gap between
        // cards, giving 10dp between neighbours. With 3 cards, card 0 gets only bottom space, card
        // 1 both, and card 2, matched by --3 == 2, only top space.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                int itemCount = 0;
                RecyclerView.Adapter itemCountFix = null;
                if (null == itemCountFix) {
                    itemCountFix = parent.getAdapter();
                    if (null != itemCountFix) {
                        itemCount = itemCountFix.getItemCount();
                    }
                }
                if (itemPosition == 0 && itemPosition != itemCount - 1) {
                    outRect.set(dpToPx, 0, dpToPx, DensityUtil.dpToPx(PrivilegeSectionHolder.this.activity, 5));
                } else if (itemPosition == 0) {
                    outRect.set(dpToPx, 0, dpToPx, 0);
                } else if (itemPosition == --itemCount) {
                    outRect.set(dpToPx, DensityUtil.dpToPx(PrivilegeSectionHolder.this.activity, 5), dpToPx, 0);
                } else {
                    outRect.set(dpToPx, DensityUtil.dpToPx(PrivilegeSectionHolder.this.activity, 5), dpToPx, DensityUtil.dpToPx(PrivilegeSectionHolder.this.activity, 5));
                }
            }
        });
        privilegeAdapter = new PrivilegeAdapter(activity);
        recyclerView.setAdapter(privilegeAdapter);
    }

    @Override
    protected void bindData(BaseViewHolder holder, CreditDetailsSelfBean bean, int position) {
        super.bindData(holder, bean, position);
        // Any floor data other than a PrivilegeWrapBean leaves the previous texts and list in
        // place.
        if (!(bean.getFloorData() instanceof CreditDetailsPrivilegeBean.PrivilegeWrapBean)) {
            return;
        }
        CreditDetailsPrivilegeBean.PrivilegeWrapBean floorData = (CreditDetailsPrivilegeBean.PrivilegeWrapBean) bean.getFloorData();
        titleView.setText(floorData.taskName);
        subtitleView.setText(floorData.title);
        rightTitleView.setText(floorData.feeDesc);

        titleView.setVisibility(TextUtils.isEmpty(floorData.taskName) ? View.GONE : View.VISIBLE);
        subtitleView.setVisibility(TextUtils.isEmpty(floorData.title) ? View.GONE : View.VISIBLE);
        // The fee label is shown only when both its text and its URL are non-empty; no click
        // handling is attached to it here.
        rightTitleView.setVisibility(TextUtils.isEmpty(floorData.feeDesc) || TextUtils.isEmpty(floorData.feeDescUrl) ? View.GONE : View.VISIBLE);

        // The margin is set on both branches because a recycled holder may carry the value from a
        // previous section.
        if (titleView.getVisibility() == View.GONE && subtitleView.getVisibility() == View.GONE && rightTitleView.getVisibility() == View.GONE) {
            ViewGroup.MarginLayoutParams recyclerViewLayoutParam = (ViewGroup.MarginLayoutParams) (recyclerView.getLayoutParams());
            if (null != recyclerViewLayoutParam) {
                recyclerViewLayoutParam.topMargin = 0;
                recyclerView.setLayoutParams(recyclerViewLayoutParam);
            }
        } else {
            ViewGroup.MarginLayoutParams recyclerViewLayoutParam = (ViewGroup.MarginLayoutParams) (recyclerView.getLayoutParams());
            if (null != recyclerViewLayoutParam) {
                recyclerViewLayoutParam.topMargin = DensityUtil.dpToPx(activity, 17);
                recyclerView.setLayoutParams(recyclerViewLayoutParam);
            }
        }
        // Card data is handed to the nested adapter after the header layout has been settled.
        privilegeAdapter.setData(floorData.creditRightsDetailTaskVoList);
    }
}
