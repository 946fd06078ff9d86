/*
 * Binds task rows in a dialog list: the task name, an optional corner mark, and a status button
 * whose text and fill color both follow taskStatus.
 */
package com.health.newcreditdetails.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.base.adapter.AdapterViewHolder;
import com.base.adapter.BaseAdapter2;
import com.base.widget.ResUtils;
import com.health.R;
import com.health.bean.CreditTaskBean;
import com.cylevo.util.ShapeUtils;

public class TaskDialogAdapter extends BaseAdapter2<CreditTaskBean, AdapterViewHolder> {

    public TaskDialogAdapter() {
        super(R.layout.item_health_credit_task_dialog);
    }

    @Override
    protected void convert(@NonNull AdapterViewHolder helper, CreditTaskBean item) {
        helper.setText2(R.id.tv_task_title, item.getTaskName());
        helper.setText2(R.id.tv_task_credit_score, item.getCornerMark() );
        // The corner-mark view is hidden when the mark is null or empty, and shown otherwise; it
        // is set on every bind, so recycled rows never keep a stale visibility.
        helper.findView(R.id.tv_task_credit_score).setVisibility(TextUtils.isEmpty(item.getCornerMark()) ? View.GONE
                : View.VISIBLE);
        //1未完成，其余已完成
        helper.setText2(R.id.tv_button, item.getTaskStatus() == 1 ? "去完成": "已完成");
        // The rounded card background is rebuilt on every bind.
        ShapeUtils.newShapeBuilder().setSolidColor(Color.parseColor("#F9F9F9"))
                .setRadius(ResUtils.getDimension2(R.dimen.dimen_8)).into(helper.findView(R.id.layout_health_task));
        // Uses the same test as the button text: status 1 gets the first color, and any other
        // status gets the second. For example, status 3 shows 已完成 with the second color.
        ShapeUtils.newShapeBuilder().setSolidColor(Color.parseColor(item.getTaskStatus() == 1 ? "#31B75F" : "#D4D4D4"))
                .setRadius(ResUtils.getDimension2(R.dimen.dimen_14)).into(helper.findView(R.id.tv_button));
    }
}
