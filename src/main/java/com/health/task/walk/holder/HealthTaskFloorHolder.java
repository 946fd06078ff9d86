/*
 * Shows the health-management floor as a two-column grid of at most six tasks. The constructor
 * builds the grid, its spacing and the rounded white card once. bindData sets the title and shows
 * or hides the floor by whether the task list has items. It then hands the capped list to
 * HealthTaskAdapter and installs a child-click handler that opens a task's router URL.
 */
package com.health.task.walk.holder;

import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.adapter.BaseAdapter2;
import com.base.mvp.BaseViewHolder;
import com.base.widget.ResUtils;
import com.health.R;
import com.health.task.walk.adapter.HealthTaskAdapter;
import com.health.task.walk.bean.AbstractWalkPageFloorBean;
import com.health.task.walk.bean.HealthTaskBean;
import com.health.task.walk.bean.WalkHealthTaskFloorBean;
import com.health.view.CommonTitleView;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ShapeUtils;

import java.util.List;

public class HealthTaskFloorHolder extends BaseViewHolder<AbstractWalkPageFloorBean> {
    private Activity activity;
    CommonTitleView titleView;
    private RecyclerView recyclerView;
    private final LinearLayout taskLayout;

    private final HealthTaskAdapter taskAdapter;

    public HealthTaskFloorHolder(View view, Activity mContext) {
        super(view);
        activity = mContext;
        // Bottom gap below every cell, 8dp converted to pixels.
        final int margin = DensityUtil.dp2px(mContext, 8);
        titleView = findView(R.id.common_title);
        recyclerView = findView(R.id.rvList);
        taskLayout = findView(R.id.layout_health_task);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        taskAdapter = new HealthTaskAdapter();
        recyclerView.setAdapter(taskAdapter);
        // Keeps the inner grid out of the outer list's nested scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                // Even adapter positions form the left column and get an extra 8dp right gap that
                // separates the two columns; odd positions get only the bottom gap. Position 0 is
                // left, 1 is right, 2 is left again.
                if ((position) % 2 == 0) {
                    outRect.set(0, 0, DensityUtil.dp2px(mContext, 8), margin);
                } else {
                    outRect.set(0, 0, 0, margin);
                }
            }
        });
        ShapeUtils.newShapeBuilder().
                solidColor(ResUtils.getColor2(R.color.white))
                .cornerRadius(ResUtils.getDimension2(R.dimen.dimen_8))
                .applyTo(taskLayout);

    }

    @Override
    protected void bindData(BaseViewHolder baseViewHolder, AbstractWalkPageFloorBean bean, int position) {
        super.bindData(baseViewHolder, bean, position);
        if (bean == null)
            return;
        // Any non-null bean is cast directly, so floor type 2 must carry a
        // WalkHealthTaskFloorBean.
        final WalkHealthTaskFloorBean taskBean = (WalkHealthTaskFloorBean) bean;
        titleView.setTitleInfo(activity.getResources().getString(R.string.health_walk_health_health_manage), null, null);

        if (ListUtil.isNotEmpty(taskBean.getTaskList())) {
            baseViewHolder.getView2().setVisibility(View.VISIBLE);
            List<HealthTaskBean> taskList;
            // at most six tasks are shown
            if (taskBean.getTaskList().size() > 6)
                taskList = taskBean.getTaskList().subList(0, 6);
            else
                taskList = taskBean.getTaskList();
            taskAdapter.setData(taskList);

        } else {
            // When ListUtil does not report the list as non-empty, only the floor's view is
            // hidden; the adapter is not given new data.
            baseViewHolder.getView2().setVisibility(View.GONE);
        }
        taskAdapter.setOnItemChildClickListener(new BaseAdapter2.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseAdapter2 adapter, View item, int position) {
                // Indexing the full list matches the shown cells because the capped list is its
                // first six items.
                HealthTaskBean taskInfoBean = taskBean.getTaskList().get(position);
                // Fast repeat taps and tasks with an empty router URL are ignored.
                if (ClickGuard.isFastClick() || TextUtils.isEmpty(taskInfoBean.getRouterUrl()))
                    return;
                ARouter.getInstance().navigation(AppProvider.class).openUri(Uri.parse(taskInfoBean.getRouterUrl()));
            }
        });
    }
}
