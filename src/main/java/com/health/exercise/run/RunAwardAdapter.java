/*
 * Shows the run reward tasks as list rows: the adapter inflates one row layout per item, and its
 * holder fills each row's title and value from a task and marks tasks with status 3 as achieved.
 */
package com.health.exercise.run;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.SportTaskVoListBean;

/**
 * 运动达人的奖励分类
 */
public class RunAwardAdapter extends BaseRecyclerAdapter<SportTaskVoListBean> {
    public RunAwardAdapter(Activity context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching gives the row the parent's layout params
        // and leaves adding the row to RecyclerView.
        View view = LayoutInflater.from(activity).inflate(R.layout.run_award_item, parent, false);
        return new RunAwardViewHolder(view);
    }

    class RunAwardViewHolder extends BaseViewHolder<SportTaskVoListBean> {
        private TextView valueView;

        public RunAwardViewHolder(View itemView) {
            super(itemView);
            // The value view is kept in a field because bindData changes its color as well as its
            // text, while the title is only set by id.
            valueView = (TextView) findView(R.id.tvValue);
        }

        @Override
        protected void bindData(BaseViewHolder holder, SportTaskVoListBean data, int position) {
            super.bindData(holder, data, position);
            setText2(R.id.tvTitle, data.getTaskName());
            setText2(R.id.tvValue, data.getTaskGroup());
            // A task status of 3 counts as achieved: it shows the success icon and takes the first
            // color literal below for the value text, while any other status hides the icon and
            // uses the second.
            boolean isSuccess = data.getTaskStatus() == 3;
            findView(R.id.ivSuccess).setVisibility(isSuccess ? View.VISIBLE : View.GONE);
            valueView.setTextColor(Color.parseColor(isSuccess ? "#387312" : "#999999"));
        }
    }
}
