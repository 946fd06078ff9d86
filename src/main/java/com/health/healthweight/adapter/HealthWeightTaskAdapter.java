package com.health.healthweight.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.health.R;
import com.health.bean.SportTaskVoListBean;

import java.util.List;

/**
 * The weight tasks of the weight page, in the same rows as the blood sugar and blood pressure
 * tasks: name, reward, and a done mark for status 3.
 */
public class HealthWeightTaskAdapter extends BaseAdapter2<SportTaskVoListBean, BaseViewHolder> {

    public HealthWeightTaskAdapter() {
        super(R.layout.adapter_blood_sugar_award_item);
    }

    public void setTaskList(List<SportTaskVoListBean> taskList) {
        setNewData(taskList);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, SportTaskVoListBean item) {
        holder.setText(R.id.tvTitle, item.getTaskName());
        holder.setText(R.id.tvValue, item.getTaskGroup());
        holder.setImageResource(R.id.ivFlag, R.mipmap.ic_health_data);
        holder.getView(R.id.btn_arrow).setVisibility(View.GONE);
        boolean completed = item.getTaskStatus() == 3;
        holder.getView(R.id.ivSuccess).setVisibility(completed ? View.VISIBLE : View.GONE);
        ((TextView) holder.getView(R.id.tvValue)).setTextColor(Color.parseColor(completed ? "#387312" : "#999999"));
    }
}
