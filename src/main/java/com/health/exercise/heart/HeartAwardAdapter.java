/*
 * Shows heart-rate exercise tasks as a list in which tapping a row reports a click event and opens
 * that row's hint panel while closing all others. Binding reads each task's open flag and status
 * to set the row's look, and the click handler rewrites the open flags across the adapter's data
 * before rebinding the whole list.
 */
package com.health.exercise.heart;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.SportTaskVoListBean;
import com.cylevo.util.ReportUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

public class HeartAwardAdapter extends BaseRecyclerAdapter<SportTaskVoListBean>{

    public HeartAwardAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.heart_award_item, parent, false);
        return new HeartAwardViewHolder(view);
    }

    // 上报详情点击事件
    private void trackDetailClick(String detailCode) {
        // Only the three known detail codes map to an event id; any other code leaves eventId
        // null, and the isEmpty check then skips reporting.
        String eventId = null;
        switch (detailCode) {
            case "LOW_HEARTRATE_EXERCISE":
                eventId = "Health_sportsman_heartrate_lowdetail";
                break;
            case "MIDDLE_HEARTRATE_EXERCISE":
                eventId = "Health_sportsman_heartrate_middetail";
                break;
            case "HIGH_HEARTRATE_EXERCISE":
                eventId = "Health_sportsman_heartrate_highdetail";
                break;
        }
        if (!TextUtils.isEmpty(eventId)) {
            ReportUtils.reportClickEvent(eventId);
        }
    }

    class HeartAwardViewHolder extends BaseViewHolder<SportTaskVoListBean> {

        /**
         * These initializers run after super(itemView) returns, so each view is looked up once per
         * holder, not on every bind.
         */
        TextView valueText = (TextView) findView(R.id.tvValue);
        View hintBody = findView(R.id.hintBody);
        View successIcon = findView(R.id.ivSuccess);

        public HeartAwardViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void bindData(BaseViewHolder holder, final SportTaskVoListBean task, int position) {
            super.bindData(holder, task, position);
            setText2(R.id.tvTitle, task.getTaskName());
            setText2(R.id.tvValue, task.getTaskGroup());
            setText2(R.id.tvHint, task.getShowConditionDesc());
            // A task counts as complete only when its status equals 3; any other value gets the
            // second text color and hides the success icon.
            boolean isComplete =  task.getTaskStatus() == 3;
            valueText.setTextColor(Color.parseColor(isComplete ? "#387312" : "#999999"));
            successIcon.setVisibility(isComplete ? View.VISIBLE : View.GONE);
            // The open flag drives both the trailing arrow drawable and the hint body's
            // visibility, so the two always agree.
            if (task.isOpen()) {
                valueText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        activity.getResources().getDrawable(R.mipmap.health_heart_award_open), null);
                hintBody.setVisibility(View.VISIBLE);
            } else {
                valueText.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        activity.getResources().getDrawable(R.mipmap.health_heart_award_close), null);
                hintBody.setVisibility(View.GONE);
            }
            // The listener is replaced on every bind, so a click acts on the task currently bound
            // to this holder.
            findView(R.id.itemBody).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, HeartAwardAdapter.class);
                    trackDetailClick(task.getDetailCode());
                    // The old state is read before the loop clears every flag, or the clicked row
                    // could never close. With A open and B closed, tapping B opens B and closes A;
                    // tapping B again leaves every row closed.
                    boolean state = task.isOpen();
                    for (SportTaskVoListBean bean : HeartAwardAdapter.this.getData()) {
                        bean.setOpen(false);
                    }
                    task.setOpen(!state);
                    // Other rows may have changed as well as the clicked one, so the whole list is
                    // rebound.
                    notifyDataSetChanged();
                }
            });
        }
    }
}
