/*
 * Builds the rows of the sleep history list from SleepItemBean records. Each holder shows the
 * record's sleep and wake times. When its sleepDay differs from the previous record's, it also
 * shows a date header with a top line. The holder reads the previous record through a weak
 * reference to the adapter and skips binding once that reference is cleared.
 */
package com.health.sleep.history;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.SleepHistoryBean;
import com.cylevo.util.DensityUtil2;

import java.lang.ref.WeakReference;

public class SleepHistoryAdapter extends BaseRecyclerAdapter<SleepHistoryBean.SleepItemBean> {

    public SleepHistoryAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View viewItem = LayoutInflater.from(activity).inflate(R.layout.health_item_sleep_history, parent, false);
        SleepHistoryViewHolder viewHolder = new SleepHistoryViewHolder(viewItem, this);
        return viewHolder;
    }

    static class SleepHistoryViewHolder extends BaseViewHolder<SleepHistoryBean.SleepItemBean> {
        WeakReference<SleepHistoryAdapter> adapterRef;

        TextView dateText;

        View topLine;

        ConstraintLayout rootLayout;

        ImageView rightArrow;

        public SleepHistoryViewHolder(View view, SleepHistoryAdapter adapter) {
            super(view);
            adapterRef = new WeakReference<>(adapter);
            dateText = (TextView) findView(R.id.tvTitleDate);
            topLine = findView(R.id.topLine);
            rootLayout = (ConstraintLayout) findView(R.id.rootView);
            rightArrow = (ImageView) findView(R.id.rightArrow);
        }

        private void bindDate(SleepHistoryBean.SleepItemBean sleepItemBean, int position) {
            String curDate = sleepItemBean.sleepDay;
            // Row 0 has no previous record, so it is compared with an empty string. Days A, A, B
            // give headers at rows 0 and 2 only.
            String preDate = position > 0 ? adapterRef.get().getData().get(position - 1).sleepDay : "";
            boolean isNewDate = !TextUtils.equals(curDate, preDate);
            // Visibility is set in both branches because recycled holders may still carry a header
            // from an earlier row.
            dateText.setVisibility(isNewDate ? View.VISIBLE : View.GONE);
            topLine.setVisibility(isNewDate ? View.VISIBLE : View.GONE);
            if (isNewDate) {
                dateText.setText(curDate);
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(rootLayout);
                // The margin is reapplied on every header bind for the same reason: 14 dp for the
                // first row, 28 dp to separate later date groups.
                constraintSet.setMargin(dateText.getId(), ConstraintSet.TOP, DensityUtil2.dip2px(rootLayout.getContext(), position == 0 ? 14 : 28));
                constraintSet.applyTo(rootLayout);
            }
        }

        @Override
        protected void bindData(BaseViewHolder baseViewHolder, SleepHistoryBean.SleepItemBean sleepItemBean, int position) {
            super.bindData(baseViewHolder, sleepItemBean, position);
            // Binding stops if the adapter has been collected, since bindDate needs its data list.
            if (adapterRef.get() == null) {
                return;
            }

            bindDate(sleepItemBean, position);
            setText2(R.id.tvSleepStartTime, sleepItemBean.sleepTime);
            setText2(R.id.tvSleepEnd, sleepItemBean.weekupTime);
        }
    }
}
