/*
 * Renders one floor of a credit-details list: a horizontal strip of insured names above a vertical
 * list of that person's policy orders. bindData reads the selected index stored on the floor's
 * CreditDetailsInsuredNameBean, scrolls the strip to it and loads that name's orders. Tapping a
 * name writes the new index back onto the same bean, moves the selection flag to that name, swaps
 * the order list and then notifies the listener. Because the index lives on the bean, the
 * selection survives when the holder is rebound or recycled. Tapping an order opens its policy URL
 * and records tracking events.
 */
package com.health.creditdetails;

import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.CreditDetailsInsuredNameBean;
import com.health.bean.CreditDetailsSelfBean;
import com.health.bean.SafeguarOrderBean;
import com.health.bean.SafeguardBean;
import com.health.dialog.HealthTrackingEvents;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ReportUtils;

public class CreditDetailsInsuredHolder extends BaseViewHolder<CreditDetailsSelfBean> {
    TextView leftTitle;
    RecyclerView horizontalRecyclerView;
    RecyclerView verticalRecyclerView;
    /**
     * Kept as a field so both bindData and the name click handler can scroll the strip to the
     * selected name.
     */
    final LinearLayoutManager horizontalLayoutManager;

    SafeguardNameAdapter insuredNameAdapter;

    private Activity activity;
    private String pageName;
    private PolicyUsedAdapter orderAdapter;
    /**
     * May be null; it is only called after a name tap, once the order list has been replaced.
     */
    private CreditDetailsAdapter.CreditDetailsAdapterListener insuredSelectListener;

    public CreditDetailsInsuredHolder(Activity activity, View itemView, String pageName, CreditDetailsAdapter.CreditDetailsAdapterListener insuredSelectListener) {
        super(itemView);
        this.insuredSelectListener = insuredSelectListener;
        this.activity = activity;
        this.pageName = pageName;

        leftTitle = (TextView) findView(R.id.tvLeftTitle);

        horizontalLayoutManager = new CenterLayoutManager(activity);
        horizontalLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        horizontalRecyclerView = (RecyclerView) findView(R.id.horizontalRecyclerView);
        horizontalRecyclerView.setLayoutManager(horizontalLayoutManager);
        insuredNameAdapter = new SafeguardNameAdapter(activity);
        horizontalRecyclerView.setAdapter(insuredNameAdapter);
        // Gives the name strip 15dp outer padding at both ends and 5dp on each side of every chip,
        // so neighbours sit 10dp apart.
        horizontalRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                int itemPosition = parent.getChildAdapterPosition(view);
                int itemCount = 0;
                final RecyclerView.Adapter adapter = parent.getAdapter();
                if (null != adapter) {
                    // Stays 0 when no adapter is attached, so the last-item check below compares
                    // against -1 and never matches.
                    itemCount = parent.getAdapter().getItemCount();
                }
                if (itemPosition == 0) {
                    outRect.set(DensityUtil.dpToPx(activity, 15), 0, DensityUtil.dpToPx(activity, 5), 0);
                } else if (itemPosition == --itemCount) {
                    outRect.set(DensityUtil.dpToPx(activity, 5), 0, DensityUtil.dpToPx(activity, 15), 0);
                }else {
                    outRect.set(DensityUtil.dpToPx(activity, 5), 0, DensityUtil.dpToPx(activity, 5), 0);
                }
            }
        });


        verticalRecyclerView = (RecyclerView) findView(R.id.verticalRecyclerView);
        LinearLayoutManager verticalLayoutManager = new LinearLayoutManager(activity);
        verticalRecyclerView.setLayoutManager(verticalLayoutManager);
        orderAdapter = new PolicyUsedAdapter(activity);
        verticalRecyclerView.setAdapter(orderAdapter);
        // Horizontal inset shared by every order card.
        final int dpToPx = DensityUtil.dpToPx(activity, 12);
        this.verticalRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                int itemCount = 0;
                RecyclerView.Adapter itemCountFix = null;
                if (null == itemCountFix) {
                    // The item count is read from whatever adapter is attached at each call, so it
                    // follows setData changes.
                    itemCountFix = parent.getAdapter();
                    if (null != itemCountFix) {
                        itemCount = itemCountFix.getItemCount();
                    }
                }
                // The first card of several gets no top gap and 5dp below. A lone card fails this
                // test but matches the next one, because 0 == --1, so it gets 5dp on top and none
                // below.
                if (itemPosition == 0 && itemPosition != itemCount - 1) {
                    outRect.set(dpToPx, 0, dpToPx, DensityUtil.dpToPx(activity, 5));
                } else if (itemPosition == --itemCount) {
                    outRect.set(dpToPx, DensityUtil.dpToPx(activity, 5), dpToPx, 0);
                } else {
                    outRect.set(dpToPx, DensityUtil.dpToPx(activity, 5), dpToPx, DensityUtil.dpToPx(activity, 5));
                }

            }
        });
        orderAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SafeguarOrderBean>() {
            @Override
            public void onItemClick(View view, SafeguarOrderBean bean, int position) {

                // The click is acted on only when ClickGuard.isFastClick returns false.
                if (!ClickGuard.isFastClick()) {
                    HealthTrackingEvents.trackSportsRewards(pageName, bean.getInsId(), bean.getPolicyName(), activity.getString(R.string.sensors_health_click_ins_my_health_credit));
                    // Opens the order's policy URL through the AppProvider service looked up via
                    // ARouter.
                    ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(bean.getPolicyUrl()));

                    //积分抵扣，积分运动卡
                    if (bean.getVersionType() == 1) {
                        // Only version types 1 and 2 send an extra report. Type 2 appends the
                        // policy id in full-width brackets, e.g. "Name（123）". Any other type sends
                        // nothing beyond the tracking call above.
                        ReportUtils.reportEventWithContent("HRC_credit_discount", bean.getPolicyName());
                    } else if (bean.getVersionType() == 2) {
                        ReportUtils.reportEventWithContent("HRC_credit_sports_reward", bean.getPolicyName() + "（" + bean.getPolicyId() + "）");
                    }
                }
            }
        });
    }

    /**
     * Returns without binding anything unless the floor data is a CreditDetailsInsuredNameBean.
     */
    @Override
    protected void bindData(BaseViewHolder holder, CreditDetailsSelfBean selfRespVO, int position) {
        super.bindData(holder, selfRespVO, position);
        if (!(selfRespVO.getFloorData() instanceof CreditDetailsInsuredNameBean)) {
            return;
        }
        final CreditDetailsInsuredNameBean insuredData = (CreditDetailsInsuredNameBean) selfRespVO.getFloorData();
        leftTitle.setText(activity.getResources().getString(R.string.health_my_credit_credit_guarantee));
        insuredNameAdapter.setData(insuredData.insurantNameRespVOList);
        // Scrolling to the stored index restores the visible selection after a rebind.
        horizontalLayoutManager.smoothScrollToPosition(horizontalRecyclerView, null, insuredData.nameSelectedPosition);
        if (!ListUtil.isEmpty(insuredData.insurantNameRespVOList)) {
            // nameSelectedPosition must be a valid index into the name list; an out-of-range value
            // throws here.
            orderAdapter.setData(insuredData.insurantNameRespVOList.get(insuredData.nameSelectedPosition).orderList);
        }
        // The listener is replaced on every bind, so it always captures the insuredData of the
        // current binding.
        insuredNameAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<SafeguardBean>() {
            @Override
            public void onItemClick(View view, final SafeguardBean bean, int nameSelectedPosition) {
                HealthTrackingEvents.trackSportsRewards(pageName, "", "", activity.getString(R.string.sensors_health_change_insured_my_health_credit));
                ReportUtils.reportClickEvent("hrc_credit_recognizee", new String[]{bean.insurantName, String.valueOf(nameSelectedPosition)});
                // Written back to the bean so the next bindData restores this selection.
                insuredData.nameSelectedPosition = nameSelectedPosition;

                horizontalLayoutManager.smoothScrollToPosition(horizontalRecyclerView, null, nameSelectedPosition);

                // Clears every flag before setting the tapped one, so exactly one name is marked
                // as selected.
                for(SafeguardBean safeguardBean : insuredNameAdapter.getData()){
                    safeguardBean.selfSeleted = false;
                }
                bean.selfSeleted = true;
                insuredNameAdapter.notifyDataSetChanged();

                orderAdapter.setData(bean.orderList);
                if (insuredSelectListener != null) {
                    // Posted to the vertical list's message queue so the callback runs on a later
                    // main-thread pass, after the new orders have been handed to the adapter.
                    verticalRecyclerView.post(new Runnable() {
                        @Override
                        public void run() {
                            insuredSelectListener.onSafeguardSelected(bean);
                        }
                    });
                }
            }
        });

    }
}
