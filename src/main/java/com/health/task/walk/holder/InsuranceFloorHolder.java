/*
 * Shows the premium-discount floor as a vertical list of privileges. The constructor builds the
 * list, its spacing and a rounded white card once. bindData sets the title, gives the bean's
 * privilege list to InsuranceRightsAdapter and installs an item-click handler that opens the
 * chosen privilege's insurance URL through AppProvider.
 */
package com.health.task.walk.holder;

import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.adapter.BaseAdapter2;
import com.base.mvp.BaseViewHolder;
import com.base.widget.ResUtils;
import com.health.R;
import com.health.bean.PrivilegeBean;
import com.health.task.walk.adapter.InsuranceRightsAdapter;
import com.health.task.walk.bean.AbstractWalkPageFloorBean;
import com.health.task.walk.bean.WalkInsuranceFloorBean;
import com.health.view.CommonTitleView;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ShapeUtils;

import java.util.List;

public class InsuranceFloorHolder extends BaseViewHolder<AbstractWalkPageFloorBean> {
    private Activity activity;
    CommonTitleView titleView;
    private RecyclerView recyclerView;
    private final LinearLayout insuranceLayout;

    private final InsuranceRightsAdapter rightsAdapter;
    private LinearLayoutManager layoutManager;

    public InsuranceFloorHolder(View view, Activity mContext) {
        super(view);
        activity = mContext;
        // Gap placed below every item except the last, 8dp converted to pixels.
        final int margin = DensityUtil.dp2px(mContext, 8);
        titleView = findView(R.id.common_title);
        recyclerView = findView(R.id.rvList);
        insuranceLayout = findView(R.id.layout_health_insurance);
        layoutManager = new LinearLayoutManager(mContext);
        recyclerView.setLayoutManager(layoutManager);
        rightsAdapter = new InsuranceRightsAdapter();
        recyclerView.setAdapter(rightsAdapter);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // With no adapter the count is 0. For three items, positions 0 and 1 get the
                // bottom gap and position 2, the last, gets none.
                int count = parent.getAdapter() != null ? parent.getAdapter().getItemCount() : 0;
                if (position == count - 1) {
                    outRect.set(0, 0, 0, 0);
                } else {
                    outRect.set(0, 0, 0, margin);
                }
            }
        });
        ShapeUtils.newShapeBuilder().
                solidColor(ResUtils.getColor2(R.color.white))
                .cornerRadius(ResUtils.getDimension2(R.dimen.dimen_8))
                .applyTo(insuranceLayout);
    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, AbstractWalkPageFloorBean bean, int position) {
        super.bindData(baseViewHolder, bean, position);
        if (bean == null)
            return;
        // Any non-null bean is cast directly, so floor type 1 must carry a WalkInsuranceFloorBean.
        final WalkInsuranceFloorBean insuranceBean = (WalkInsuranceFloorBean) bean;
        titleView.setTitleInfo(activity.getResources().getString(R.string.health_walk_health_premium_discount), null, null);
        // Unlike the health-task floor, the list is neither capped nor used to hide the floor.
        rightsAdapter.setData(insuranceBean.getPrivilegeList());
        rightsAdapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
            @Override
            public void onItemClick(BaseAdapter2 adapter, View item, int position) {
                // Fast repeat taps end the click early, and so does a privilege list that ListUtil
                // does not report as non-empty.
                if (ClickGuard.isFastClick() || !ListUtil.isNotEmpty(insuranceBean.getPrivilegeList())) return;
               // Read from the bean at tap time, so the position indexes the same list the adapter
               // was given.
               List<PrivilegeBean> privilegeList = insuranceBean.getPrivilegeList();
                // A privilege with an empty insUrl is not opened.
                if (!TextUtils.isEmpty(privilegeList.get(position).getInsUrl()))
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(privilegeList.get(position).getInsUrl()));
            }
        });
    }
}
