/*
 * Binds each blood pressure reading to a row and draws a timeline grouped by day. A row shows a
 * date header when its measureDate differs from the previous row's. Its bottom line style depends
 * on whether the next row has the same date. Both checks read neighbouring items through the
 * adapter's getData(), so readings from the same day must be next to each other in the list. Each
 * holder keeps the adapter through a WeakReference and skips binding once it is gone.
 */
package com.health.bloodpressure.history;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.BloodPressureHistoryBean;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.LogUtil;

import java.lang.ref.WeakReference;

public class BloodPressureHistoryAdapter extends BaseRecyclerAdapter<BloodPressureHistoryBean.BloodPressureItemBean> {


    public BloodPressureHistoryAdapter(Activity activity) {

        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(activity)
                .inflate(R.layout.health_item_blood_pressure_history, parent, false);
        return new HistoryViewHolder(convertView, this);
    }


    /**
     * Holder views are reused for other positions, so every bind sets each header, line and pulse
     * view to visible or gone.
     */
    static class HistoryViewHolder extends BaseViewHolder<BloodPressureHistoryBean.BloodPressureItemBean> {

        /**
         * Weak, so a holder does not keep the adapter alive; bindData returns early when it has
         * been cleared.
         */
        WeakReference<BloodPressureHistoryAdapter> adapterRef;
        ConstraintLayout rootView;
        View viewTemp;
        TextView tvTitleDate;
        View topLine;
        View bottomLineWrap;
        View bottomLineMath;

        public HistoryViewHolder(View itemView, BloodPressureHistoryAdapter adapter) {
            super(itemView);
            this.adapterRef = new WeakReference<>(adapter);
            rootView = (ConstraintLayout) findView(R.id.rootView);
            viewTemp = findView(R.id.viewTemp);
            tvTitleDate = (TextView) findView(R.id.tvTitleDate);
            topLine = findView(R.id.topLine);
            bottomLineWrap = findView(R.id.bottomLineWrap);
            bottomLineMath = findView(R.id.bottomLineMath);

        }

        @Override
        protected void bindData(BaseViewHolder holder, BloodPressureHistoryBean.BloodPressureItemBean data, int position) {
            super.bindData(holder, data, position);
            if (adapterRef.get() == null) {
                return;
            }

            updateDateTitle(data, position);

            setText2(R.id.tvTime, data.measureTime);
            setText2(R.id.tvDevice, data.getTaskDeviceString(rootView.getContext()));

            // tvHeartRankTime gets the diastolic value and tvHeartRank the systolic value, each
            // followed by the unit; for example, "80" and "mmHg" give "80mmHg".
            setText2(R.id.tvHeartRankTime, String.format("%s%s", data.diastolic, data.unit));
            LogUtil.d("BloodPressureHistoryAdapter", "position=" + position + ",diastolic" + String.format("%s%s", data.diastolic, data.unit));
            setText2(R.id.tvHeartRank, String.format("%s%s", data.systolic, data.unit));

            // The pulse icon, tag and value show only for task device "2" with a non-empty pulse.
            boolean isPulseDevice = TextUtils.equals("2", data.taskDevice) && !TextUtils.isEmpty(data.pulse);
            findView(R.id.ivPulse).setVisibility(isPulseDevice ? View.VISIBLE : View.GONE);
            findView(R.id.tvPulseTag).setVisibility(isPulseDevice ? View.VISIBLE : View.GONE);
            findView(R.id.tvPulseUnit).setVisibility(isPulseDevice ? View.VISIBLE : View.GONE);

            setText2(R.id.tvPulseUnit, String.format("%s%s", data.pulse, data.pulseUnit));

            updateBottomLine(data, position);
        }

        private void updateBottomLine(BloodPressureHistoryBean.BloodPressureItemBean data, int position) {
            // A row ends its day when it is the last row or the next row has another date; for the
            // dates A, A, B, rows 1 and 2 show bottomLineMath and row 0 shows bottomLineWrap.
            final int itemCount = adapterRef.get().getItemCount();
            final boolean isLastInDay = position == itemCount - 1
                    || !TextUtils.equals(adapterRef.get().getData().get(position + 1).measureDate, data.measureDate);
            bottomLineWrap.setVisibility(isLastInDay ? View.GONE : View.VISIBLE);
            bottomLineMath.setVisibility(isLastInDay ? View.VISIBLE : View.GONE);


        }

        private boolean updateDateTitle(BloodPressureHistoryBean.BloodPressureItemBean data, int position) {
            // The first row has no previous item, so its date is compared with a fixed empty
            // string instead.
            final boolean isDataDiff = !TextUtils.equals(data.measureDate,
                    (position > 0 ? adapterRef.get().getData().get(position - 1).measureDate : ""));
            viewTemp.setVisibility(isDataDiff ? View.VISIBLE : View.GONE);
            tvTitleDate.setVisibility(isDataDiff ? View.VISIBLE : View.GONE);
            topLine.setVisibility(isDataDiff ? View.VISIBLE : View.GONE);

            if (isDataDiff) {
                tvTitleDate.setText(data.measureDate);

                //动态修改约束
                ConstraintSet mConstraintSet = new ConstraintSet();
                mConstraintSet.clone(rootView);
                // The header's margin is 14dp on the first row and 28dp on later headers,
                // converted to pixels, by cloning the row's current constraints, changing one
                // margin and applying them again.
                mConstraintSet.setMargin(tvTitleDate.getId(), 3, DensityUtil2.dp2px(rootView.getContext(), position == 0 ? 14 : 28));
                mConstraintSet.applyTo(rootView);
            }
            // Returns whether this row shows a date header.
            return isDataDiff;
        }
    }
}
