/*
 * Binds task rows in the page's task list: the task name, a corner mark, an icon loaded from
 * headPicUrl, and a rounded card background. Unlike the dialog adapter, it draws no status button.
 */
package com.health.newcreditdetails.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.base.adapter.AdapterViewHolder;
import com.base.adapter.BaseAdapter2;
import com.base.imagehelpernew.ImageLoader;
import com.base.widget.ResUtils;
import com.health.R;
import com.health.bean.CreditTaskBean;
import com.cylevo.util.ShapeUtils;

public class TaskListAdapter extends BaseAdapter2<CreditTaskBean, AdapterViewHolder> {
    public TaskListAdapter() {
        super(R.layout.item_health_credit_task);
    }

    @Override
    protected void convert(@NonNull AdapterViewHolder helper, CreditTaskBean item) {
        helper.setText2(R.id.tv_task_title, item.getTaskName());
        helper.setText2(R.id.tv_task_credit_score, item.getCornerMark());
        ImageLoader.newBuilder().load(item.getHeadPicUrl()).into(helper.findView(R.id.iv_health_task_icon));
        // The corner mark is hidden when it is null or empty; it is set on each bind so that
        // recycled rows don't keep an old visibility.
        helper.findView(R.id.tv_task_credit_score).setVisibility(TextUtils.isEmpty(item.getCornerMark()) ? View.GONE
                : View.VISIBLE);
        // The card background is applied on every bind, regardless of task data.
        ShapeUtils.newShapeBuilder().setSolidColor(Color.parseColor("#F9F9F9"))
                .setRadius(ResUtils.getDimension2(R.dimen.dimen_8)).into(helper.findView(R.id.layout_health_task));
    }
}
