/*
 * Hosts the credit tasks row: a horizontal RecyclerView backed by CreditTaskAdapter and filled
 * from the head bean's task list each time the row binds. Tapping a task records two tracking
 * events. It then opens either the credit page, for one specific task name, or the task's routing
 * URL through the AppProvider service located with ARouter. The page source given to the
 * constructor is sent with each task click event.
 */
package com.health.creditdetails;

import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.CreditDetailsHeadBean;
import com.health.bean.CreditDetailsSelfBean;
import com.health.bean.CreditTaskBean;
import com.health.dialog.HealthTrackingEvents;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.cylevo.healthmoudle.HealthCallbackProvider;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil2;

import java.util.HashMap;
import java.util.Map;

public class CreditTasksHolder extends BaseViewHolder<CreditDetailsSelfBean> {

    private AppProvider appProvider;
    private RecyclerView recyclerView;
    private CreditTaskAdapter taskAdapter;
    private Activity activity;

    private String pageSource;

    public CreditTasksHolder(View itemView, Activity activity, String pageSource) {
        super(itemView);
        this.pageSource = pageSource;
        this.activity = activity;
        appProvider = ARouter.getInstance().navigation(AppProvider.class);

        //首先得到recyclerView的引用
        recyclerView = findView(R.id.recyclerView);

        //生成一个LinearLayoutManager对象
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.activity);
        //设置横向
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        //将LayoutManager对象设置给RecyclerView，任务横向展示
        recyclerView.setLayoutManager(layoutManager);

        // Adds 7dp before the first task and after the last one, and no gap between items. With a
        // single task, position 0 also equals lastPosition, but the first branch wins so it gets
        // only the left spacing. While no adapter is set, lastPosition stays -1 and only position
        // 0 is offset.
        int spacing = DensityUtil2.dpToPx(this.activity, 7);// 自定义间距单位(像素)
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
                int position = parent.getChildAdapterPosition(view);// item position
                int lastPosition = -1;
                RecyclerView.Adapter adapter = parent.getAdapter();
                if (adapter != null) {
                    lastPosition = adapter.getItemCount() - 1;
                }
                if (position == 0) {
                    outRect.set(spacing, 0, 0, 0);
                } else if (position == lastPosition) {
                    outRect.set(0, 0, spacing, 0);
                } else {
                    outRect.set(0, 0, 0, 0);
                }
            }
        });

        taskAdapter = new CreditTaskAdapter(this.activity);
        recyclerView.setAdapter(taskAdapter);
    }

    @Override
    protected void bindData(BaseViewHolder holder, CreditDetailsSelfBean data, int dataPosition) {
        super.bindData(holder, data, dataPosition);

        if (!(data.getFloorData() instanceof CreditDetailsHeadBean)) {
            return;
        }

        final CreditDetailsHeadBean headBean = (CreditDetailsHeadBean) data.getFloorData();

        setText2(R.id.tvLeftTitle, activity.getResources().getString(R.string.health_my_credit_promote_credit));
        findView(R.id.tvSubtitle).setVisibility(View.GONE);

        // The adapter's data and click listener are replaced on every bind, so taps always act on
        // the latest task list.
        taskAdapter.setData(headBean.userTaskList);
        taskAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener<CreditTaskBean>() {
            @Override
            public void onItemClick(View v, CreditTaskBean data, int dataPosition) {
                // Fast taps and tasks without a routing URL are dropped before any tracking, so
                // the named-task branch below also needs a non-empty URL.
                if (ClickGuard.isFastClick()) {
                    return;
                }

                if (TextUtils.isEmpty(data.getRoutingUrl())) {
                    return;
                }

                Map<String, String> params = new HashMap<>();
                // The content parameter joins name and status; for example, a task named "walk"
                // with status 2 is tracked as "walk_2".
                params.put("content", data.getTaskName() + "_" + data.getTaskStatus());
                StatisticsInitializer.trackClickWithParams("HRC_credit_mission", "HRC_credit_mission", params);
                //补充信用分的任务埋点
                HealthTrackingEvents.trackTaskClick(pageSource, data.getTaskName());

                // This one task name opens the credit page through HealthCallbackProvider instead
                // of the routing URL. The cast requires the activity to be a FragmentActivity.
                if (TextUtils.equals("健康小测试", data.getTaskName())) {
                    ARouter.getInstance()
                            .navigation(HealthCallbackProvider.class)
                            .openCreditPage((FragmentActivity) activity, "", null, null);
                    return;
                }
                appProvider.openUri(Uri.parse(data.getRoutingUrl()));
            }
        });
    }
}
