/*
 * Shows a list of past runs as RecyclerView rows. setData swaps in a new list and redraws it. Each
 * bind fills the row's text fields, putting a placeholder string wherever a field is empty. It
 * also loads the photo, shows the warning block when the run is flagged, and sends taps on the row
 * body to the RunningHistoryDetailListener. That listener is read when the tap happens, so
 * setListener may be called before or after data arrives.
 */
package com.dorlevo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.image.ImageLoader;
import com.dorlevo.bean.RunningHistoryBean;
import com.dorlevo.storage.FontUtils;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

public class RunningHistoryAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The adapter owns this list. setData copies the caller's elements into it, so later changes
     * to the caller's list are not shown until the next setData.
     */
    private List<RunningHistoryBean> historyList = new ArrayList<RunningHistoryBean>();
    private Context context;
    /**
     * May stay null; a tap is then only logged and goes nowhere.
     */
    private RunningHistoryDetailListener detailListener;

    public void setListener(RunningHistoryDetailListener listener) {
        this.detailListener = listener;
    }

    public interface RunningHistoryDetailListener {
        void gotoDetail(RunningHistoryBean runningHistoryBean);
    }

    public RunningHistoryAdapter(Context context) {
        this.context = context;
    }

    /**
     * Passing null throws, because ArrayList.addAll rejects a null collection. An empty list
     * clears the screen.
     */
    public void setData(List<RunningHistoryBean> results) {
        historyList.clear();
        historyList.addAll(results);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the root's layout params from XML, so the next step
        // sets full width and wrapped height by hand.
        View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.activity_running_history_list_item,
                null);
        layout.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RunningHistoryViewHolder(layout);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final RunningHistoryViewHolder dataViewholder = (RunningHistoryViewHolder) holder;
        // Records the adapter position this holder was last bound to.
        dataViewholder.position = position;
        final RunningHistoryBean bean = historyList.get(position);
        // Set on every bind because holders are recycled between rows.
        FontUtils.setFont(context, dataViewholder.distanceView, "dincond-bold-webfont2.ttf");
        if (!TextUtils.isEmpty(bean.getParkrunDay())) {
            // With a day of, say, "Mon", the text is "Mon" plus a space plus the running_out
            // string. With no day it is the running_out string alone.
            dataViewholder.dateView.setText(String.valueOf(bean.getParkrunDay() + " " + context.getText(R.string.running_out)));
        } else {
            dataViewholder.dateView.setText(context.getText(R.string.running_out));
        }
        if (!TextUtils.isEmpty(bean.getRunningLength())) {
            dataViewholder.distanceView.setText(bean.getRunningLength());
        } else {
            dataViewholder.distanceView.setText(context.getText(R.string.running_distance_default));
        }
        if (!TextUtils.isEmpty(bean.getRunningUseTime())) {
            dataViewholder.timeView.setText(bean.getRunningUseTime());
        } else {
            dataViewholder.timeView.setText(context.getText(R.string.running_usetime_default));
        }
        if (!TextUtils.isEmpty(bean.getRunningSpeed())) {
            dataViewholder.speedView.setText(bean.getRunningSpeed());
        } else {
            dataViewholder.speedView.setText(context.getText(R.string.running_peisu_default));
        }
        if (!TextUtils.isEmpty(bean.getRunningConsume())) {
            dataViewholder.kcalView.setText(bean.getRunningConsume());
        } else{
            dataViewholder.kcalView.setText(context.getText(R.string.running_peisu_default));
        }
        // The default drawable is used as the loader's placeholder. With no URL it is set
        // directly, so a recycled row never keeps an old photo.
        if (!TextUtils.isEmpty(bean.getRunningSmallPhotoUrl())) {
            ImageLoader.getInstance().loadImage(bean.getRunningSmallPhotoUrl(), dataViewholder.photoView,
                    R.drawable.ic_running_history_default, true);
        } else {
            dataViewholder.photoView.setImageResource(R.drawable.ic_running_history_default);
        }

        // TextUtils.equals allows null. Only the exact value "Y" shows the warning; null or any
        // other value hides it. The GONE branch matters because a recycled row may still be
        // VISIBLE from a flagged run.
        if (TextUtils.equals(bean.getIsAbnormal(), "Y")) {
            dataViewholder.warnLayout.setVisibility(View.VISIBLE);
        } else {
            dataViewholder.warnLayout.setVisibility(View.GONE);
        }
        // A fresh listener is set on each bind, so a recycled row opens the run it now shows, not
        // the one it showed before.
        bindDetailClick(dataViewholder, bean);
    }

    private void bindDetailClick(final RunningHistoryViewHolder dataViewholder,
                                 final RunningHistoryBean bean) {
        dataViewholder.bodyLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click is reported to CrashTrail before it is dispatched, even when no
                // listener is set.
                CrashTrail.getInstance().onClickEventEnter(v,
                        RunningHistoryAdapter.class);
                if (detailListener != null) {
                    detailListener.gotoDetail(bean);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return historyList.size();
    }

    /**
     * Views are looked up once here, so binding does no findViewById calls.
     */
    class RunningHistoryViewHolder extends RecyclerView.ViewHolder {
        // 日期
        public TextView dateView;
        // 路程
        public TextView distanceView;
        // 用时
        public TextView timeView;
        // 配速
        public TextView speedView;
        // 千卡
        public TextView kcalView;
        public ImageView photoView;
        // 警告布局
        public LinearLayout warnLayout;
        public LinearLayout bodyLayout;
        // 索引
        public int position;

        public RunningHistoryViewHolder(View view) {
            super(view);
            photoView = (ImageView) view
                    .findViewById(R.id.imv_running_history);
            dateView = (TextView) view
                    .findViewById(R.id.tv_running_history_date);
            distanceView = (TextView) view
                    .findViewById(R.id.tv_running_history_distance);
            timeView = (TextView) view
                    .findViewById(R.id.tv_running_history_time);
            speedView = (TextView) view
                    .findViewById(R.id.tv_running_history_speed);
            kcalView = (TextView) view
                    .findViewById(R.id.tv_running_history_kcal);
            bodyLayout = (LinearLayout) view
                    .findViewById(R.id.lnl_running_history_body);
            warnLayout = (LinearLayout) view
                    .findViewById(R.id.lnl_running_history_warn);
        }
    }
}
