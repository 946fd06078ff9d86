/*
 * Renders the health-task floor of the credit page as a two-column grid of CreditTaskBean items,
 * with a more/close toggle once there are more than four tasks. The constructor sets up the grid,
 * its spacing and the adapter. bindData hides the whole item view when the task list is empty;
 * otherwise it fills the title and adapter and wires the clicks. A task click opens its routing
 * URL through AppProvider, except for one task code, which opens the credit page through
 * HealthCallbackProvider.
 */
package com.health.newcreditdetails.holder;

import android.app.Activity;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.base.adapter.BaseAdapter2;
import com.base.mvp.BaseViewHolder;
import com.base.widget.ResUtils;
import com.health.R;
import com.health.bean.CreditTaskBean;
import com.health.newcreditdetails.adapter.TaskListAdapter;
import com.health.newcreditdetails.bean.CreditPageTaskFloorBean;
import com.health.task.walk.bean.AbstractWalkPageFloorBean;
import com.health.view.CommonTitleView;
import com.pa.health.lib.component.app.AppProvider;
import com.cylevo.healthmoudle.HealthCallbackProvider;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ListUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class CreditTaskViewHolder extends BaseViewHolder<AbstractWalkPageFloorBean> {
    private Activity activity;
    private String pageTag;
    private AppProvider appProvider;
    private RecyclerView taskList;

    /**
     * Cleared by the first bind with more than four tasks, so the collapsed default is applied
     * once per holder.
     */
    private boolean firstToggle = true;//首次绑定
    /**
     * True means only the first four tasks are shown and the button offers
     * health_credit_task_more; each click flips it.
     */
    private boolean expanded;//更多

    private CommonTitleView titleView;
    private TextView moreButton;
    private TaskListAdapter taskAdapter;
    public CreditTaskViewHolder(View view, Activity activity, String pageTag) {
        super(view);
        this.pageTag = pageTag;
        this.activity = activity;

        appProvider = ARouter.getInstance().navigation(AppProvider.class);
        taskList = findView(R.id.rv);
        titleView = findView(R.id.common_title);
        moreButton = findView(R.id.tv_button);

        taskList.setLayoutManager(new GridLayoutManager(this.activity, 2));
        // The 6dp gap is converted to pixels once and captured by the decoration.
        int gap = DensityUtil2.dip2px(this.activity, 6);
        taskList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                parent.getLayoutManager();
                int position = parent.getChildAdapterPosition(view);
                // left column gets a right gap, both columns a bottom gap
                if (position % 2 == 0) {
                    outRect.set(0, 0, gap, gap);
                } else {
                    outRect.set(0, 0, 0, gap);
                }
            }
        });

        taskAdapter = new TaskListAdapter();
        taskList.setAdapter(taskAdapter);
    }

    @Override
    protected void bindData(BaseViewHolder holder, AbstractWalkPageFloorBean data, int position) {
        super.bindData(holder, data, position);
        if (!(data instanceof CreditPageTaskFloorBean)) {
            return;
        }
        final CreditPageTaskFloorBean taskFloorBean = (CreditPageTaskFloorBean) data;//健康任务
        final List<CreditTaskBean> tasks = taskFloorBean.getUserTaskList();

        if (ListUtil.isEmpty(tasks)) {
            // A null or empty task list hides the holder's whole item view instead of just the
            // grid.
            holder.getView2().setVisibility(View.GONE);
        } else {
            holder.getView2().setVisibility(View.VISIBLE);
            titleView.setTitleInfo(taskFloorBean.getFloorSecondTittle(),taskFloorBean.getFloorSecondSubTittle(), null);
            // Example with six tasks: the first bind shows tasks 0 to 3 with the more text. A
            // click shows all six with the close text, and the next click returns to four.
            if (tasks.size() > 4) {
                if (firstToggle) {
                    expanded = true;
                    moreButton.setText(ResUtils.getString2(R.string.health_credit_task_more));
                    firstToggle = false;
                }
                taskAdapter.setData(expanded ? tasks.subList(0, 4) : tasks);
                moreButton.setVisibility(View.VISIBLE);
                // Replaced on each bind so it toggles this bind's tasks list.
                moreButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CrashTrail.getInstance().onClickEventEnter(v, CreditTaskViewHolder.class);
                        taskAdapter.setData(expanded ? tasks : tasks.subList(0, 4));
                        moreButton.setText(ResUtils.getString2(expanded ? R.string.health_credit_task_close : R.string.health_credit_task_more));
                        expanded = !expanded;
                    }
                });
            } else {
                taskAdapter.setData(tasks);
                moreButton.setVisibility(View.GONE);
            }
            taskAdapter.setOnItemClickListener(new BaseAdapter2.OnItemClickListener() {
                @Override
                public void onItemClick(BaseAdapter2 adapter, View view, int position) {
                    if(!ClickGuard.isFastClick()) {
                        if (ListUtil.isNotEmpty(tasks)) {
                            // The collapsed view shows the first four tasks, so the adapter
                            // position also indexes the full captured list.
                            CreditTaskBean creditTask = tasks.get(position);
                            // Tasks without a routing URL do nothing on click, even the special
                            // task code.
                            if (!TextUtils.isEmpty(creditTask.getRoutingUrl())) {
                                if (TextUtils.equals("730000-0001",creditTask.getTaskCode())){
                                    // The host activity must be a FragmentActivity for this cast;
                                    // the route string is left empty and the two remaining
                                    // arguments are null.
                                    ARouter.getInstance()
                                            .navigation(HealthCallbackProvider.class)
                                            .openCreditPage((FragmentActivity) activity,
                                                    "",
                                                    null,null);
                                }else{
                                    appProvider.openUri(Uri.parse(creditTask.getRoutingUrl()));
                                }
                            }
                        }
                    }
                }
            });
        }
    }
}
