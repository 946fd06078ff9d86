/*
 * Builds a task section from one floor module: an optional title at index 0, a left join card, and
 * a horizontal list of the task rows that follow. The constructor creates the title holder (floor
 * type 2001) and the left holder (floor type 1018) once and places them in their containers. Each
 * bind shows or hides the title, binds the left holder with a null module while the stored join
 * status is "no", overwrites task states with values stored in AppPrefs as JSON, and hands the
 * tasks to a new FloorAdapter. A CreditJoinEvent hides the left card.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.health.bean.HelloRunTaskStatusItemBean;
import com.health.sp.AppPrefs;
import com.pa.health.R;
import com.pa.health.lib.common.event.CreditJoinEvent;
import com.pa.health.template.TemplateViewHolderFactory;
import com.pa.health.template.base.BaseTemplate;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorAdapter;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.bean.DataBean;

import java.util.List;

@Deprecated
public class TaskWithTitleTemplate extends BaseTemplate {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup viewGroup) {
        return new InflatedViewHolder(context, viewGroup) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_health_task_with_title;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new TaskWithTitleViewHolder(itemView);
    }

    private static final class TaskWithTitleViewHolder extends BaseTemplateViewHolder<DataBean> {

        private final ViewGroup floorTitleContainer;
        private final BaseTemplateViewHolder titleHolder;

        private final ViewGroup leftContainer;
        private final BaseTemplateViewHolder leftHolder;

        private RecyclerView recyclerView;

        @SuppressWarnings("unchecked")
        public TaskWithTitleViewHolder(View itemView) {
            super(itemView);
            this.floorTitleContainer = (ViewGroup) findView(R.id.fl_floor_title);
            floorTitleContainer.removeAllViews();
            titleHolder = TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) this.itemView, 2001);
            // The factory result is checked before it is added, so a missing holder leaves the
            // container empty.
            if (null != titleHolder) {
                floorTitleContainer.addView(titleHolder.itemView);
            }

            this.leftContainer = (ViewGroup) findView(R.id.fl_floor_left);
            leftContainer.removeAllViews();
            leftHolder = TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) this.itemView, 1018);
            if (null != leftHolder) {
                leftContainer.addView(leftHolder.itemView);
            }

            // The initial visibility follows the stored join status; bindContent applies the same
            // rule again on each bind.
            if (TextUtils.equals(AppPrefs.getHellorunClubJoinStatus(), "no")) {
                leftContainer.setVisibility(View.VISIBLE);
            } else {
                leftContainer.setVisibility(View.GONE);
            }

            recyclerView = (RecyclerView) findView(R.id.recyclerView);
            recyclerView.setFocusableInTouchMode(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerView.setLayoutManager(layoutManager);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> floorModuleData) {

            DataBean beanData = floorModuleData.getData();
            if (null == beanData || null == beanData.getFloorList() || beanData.getFloorList().size() == 0) {
                return;
            }

            // Index 0 is treated as the title only when its floor type is 2001; otherwise the
            // title container is hidden, yet index 0 is still left out of the task list below.
            if (beanData.getFloorList().get(0).getFloorType() == 2001) {
                if (floorTitleContainer.getVisibility() != View.VISIBLE) {
                    floorTitleContainer.setVisibility(View.VISIBLE);
                }
                FloorModule<DataBean> titleFloorModule = beanData.getFloorList().get(0);
                titleHolder.bind(titleFloorModule);
            } else if (View.GONE != floorTitleContainer.getVisibility()) {
                floorTitleContainer.setVisibility(View.GONE);
            }

            if (TextUtils.equals(AppPrefs.getHellorunClubJoinStatus(), "no")) {
                // Passing null makes the left holder take its null-module path instead of binding
                // any data from this floor.
                leftHolder.bind(null);
                leftContainer.setVisibility(View.VISIBLE);
            } else {
                leftContainer.setVisibility(View.GONE);
            }

            // Stored statuses are merged into the floor data before the adapter is built, so rows
            // show the stored state. Example: a stored item with task id "A", button status "2"
            // and task status "1", against a floor list [title, A, B], rewrites A's button status,
            // task status and button text and leaves B as sent.
            if (!TextUtils.isEmpty(AppPrefs.getHellorunClubJoinTaskStatusList())) {
                List<HelloRunTaskStatusItemBean> taskStatusList = JSON.parseArray(
                        AppPrefs.getHellorunClubJoinTaskStatusList(),
                        HelloRunTaskStatusItemBean.class);
                for (int i = 0; i < taskStatusList.size(); i++) {
                    HelloRunTaskStatusItemBean taskStatusItemBean = taskStatusList.get(i);
                    if (null == taskStatusList.get(i)) {
                        continue;
                    }
                    // Starts at 1 to match the adapter range, so index 0 is never updated.
                    for (int j = 1; j < beanData.getFloorList().size(); j++) {
                        if (null == beanData.getFloorList().get(j)) {
                            continue;
                        }
                        DataBean dataBean = (DataBean) beanData.getFloorList().get(j).getData();
                        if (dataBean == null) {
                            continue;
                        }
                        if (TextUtils.equals(dataBean.getTaskId(), taskStatusItemBean.getTaskId())) {
                            dataBean.setTaskButtonStatus(taskStatusItemBean.getTaskButtonStatus());
                            dataBean.setTaskStatus(taskStatusItemBean.getTaskStatus());
                            dataBean.setButtonText(taskStatusItemBean.getButtonDes());
                            // dataBean is the object the entry already holds, so the change
                            // happens in place and setData writes back the same reference.
                            beanData.getFloorList().get(j).setData(dataBean);
                        }
                    }
                }
            }

            // subList is a view over the floor list, so the adapter sees the same module objects;
            // with only one entry the list is empty and no rows are shown.
            recyclerView.setAdapter(new FloorAdapter(context, beanData.getFloorList()
                    .subList(1, beanData.getFloorList().size())));
        }

        @Override
        public void onEventMainThread(Object object) {
            // This only hides the card; the next bind applies the stored join status again and may
            // show it.
            if (object instanceof CreditJoinEvent) {
                leftContainer.setVisibility(View.GONE);
            }
        }
    }
}
