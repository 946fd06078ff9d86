/*
 * Binds weight records into history rows. Each holder, when bound, looks back at the previous item
 * in the adapter's list to decide whether its row opens a new day. It shows the date header and
 * top line only then. Weight and BMI fall back to "--" when they are empty.
 */
package com.health.healthweight.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.WeightInfoBean;

import java.lang.ref.WeakReference;

/**
 * Rows of the weight history: a date header when the day changes, then the time, weight and BMI
 * of each record.
 */
public class HealthWeightHistoryAdapter extends BaseRecyclerAdapter<WeightInfoBean> {

    public HealthWeightHistoryAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // parent is passed with attach set to false, so the row gets the parent's layout params
        // while the RecyclerView does the attaching.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.health_item_weight_history, parent, false);
        return new WeightHistoryViewHolder(itemView, this);
    }

    static class WeightHistoryViewHolder extends BaseViewHolder<WeightInfoBean> {
        /**
         * The holder reaches the adapter through a weak reference, so it can read neighbouring
         * items without holding the adapter strongly.
         */
        private final WeakReference<HealthWeightHistoryAdapter> adapterRef;
        private final TextView dateText;
        private final View topLine;

        WeightHistoryViewHolder(View view, HealthWeightHistoryAdapter adapter) {
            super(view);
            adapterRef = new WeakReference<>(adapter);
            dateText = (TextView) findView(R.id.tvTitleDate);
            topLine = findView(R.id.topLine);
        }

        @Override
        protected void bindData(BaseViewHolder holder, WeightInfoBean item, int position) {
            super.bindData(holder, item, position);
            HealthWeightHistoryAdapter adapter = adapterRef.get();
            // When the adapter is gone, only the base class's binding has run for this row.
            if (adapter == null) {
                return;
            }
            // A date header is shown only when the day differs from the row before it.
            String preDay = position > 0 ? adapter.getData().get(position - 1).getWeightDay() : null;
            // TextUtils.equals treats two null days as equal. Days A, A, B give headers at
            // positions 0 and 2 only.
            boolean newDay = position == 0 || !TextUtils.equals(item.getWeightDay(), preDay);
            dateText.setVisibility(newDay ? View.VISIBLE : View.GONE);
            topLine.setVisibility(newDay ? View.VISIBLE : View.GONE);
            dateText.setText(item.getWeightDay());
            setText2(R.id.tvWeightTime, item.getWeightTime());
            // A null or empty weight shows "--", and "62.5" shows "62.5kg". Likewise a BMI of
            // "21.3" shows "BMI 21.3".
            setText2(R.id.tvWeightValue, TextUtils.isEmpty(item.getWeight()) ? "--" : item.getWeight() + "kg");
            setText2(R.id.tvWeightBmi, TextUtils.isEmpty(item.getBmi()) ? "--" : "BMI " + item.getBmi());
        }
    }
}
