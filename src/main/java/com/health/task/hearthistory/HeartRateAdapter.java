/*
 * Renders the heart-rate history list, one row per record, grouped visually by sport date. The
 * adapter only inflates rows. Each holder reads its neighbours through the adapter's data list to
 * decide two things: whether a date header goes above the row, and which bottom line goes below
 * it. Grouping only compares adjacent items, so records of one date form one group only when they
 * sit next to each other. Time, duration, average heart rate and energy are bound as plain text.
 */
package com.health.task.hearthistory;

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
import com.health.bean.HeartRankBean;
import com.cylevo.util.DensityUtil2;

import java.lang.ref.WeakReference;

public class HeartRateAdapter extends BaseRecyclerAdapter<HeartRankBean.HeartRankDataInfo> {

    public HeartRateAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.health_item_heart_rank_history, parent, false);
        return new HeartRateItemHolder(view, this);
    }

    static class HeartRateItemHolder extends BaseViewHolder<HeartRankBean.HeartRankDataInfo> {
        /**
         * Weak, so a holder does not keep the adapter alive; every bind checks it before reading
         * neighbouring items.
         */
        WeakReference<HeartRateAdapter> adapterRef;

        ConstraintLayout rootLayout;
        TextView titleDateView;
        View topLineView;
        View bottomWrapView;
        View bottomLineView;

        public HeartRateItemHolder(View itemView, HeartRateAdapter adapter) {
            super(itemView);
            this.adapterRef = new WeakReference<>(adapter);
            rootLayout = (ConstraintLayout) findView(R.id.rootView);
            titleDateView = (TextView) findView(R.id.tvTitleDate);
            topLineView = findView(R.id.topLine);
            bottomWrapView = findView(R.id.bottomLineWrap);
            bottomLineView = findView(R.id.bottomLineMath);
        }

        @Override
        protected void bindData(BaseViewHolder holder, HeartRankBean.HeartRankDataInfo info, int position) {
            super.bindData(holder, info, position);
            // Both helpers below read the adapter's list, so nothing further is bound once the
            // adapter has been collected.
            if (adapterRef.get() == null) {
                return;
            }
            bindTitleDate(info, position);
            setText2(R.id.tvTime, info.getSportTime());
            setText2(R.id.tvHeartRankTime, info.getMovementTime());
            setText2(R.id.tvHeartRank, info.getHeartRateAvg());
            setText2(R.id.tvHeartRankHeat, info.getEnergyExpended());
            bindBottomLine(info, position);
        }

        // A date header is shown only for the first item of each sport date
        private void bindTitleDate(HeartRankBean.HeartRankDataInfo dataInfo, int position) {
            // Position 0 has no predecessor, so it is compared with an empty string and gets a
            // header unless its own date is empty.
            String beforeDate = "";
            if (position > 0) {
                beforeDate = adapterRef.get().getData().get(position - 1).getSportDate();
            }
            boolean isShowTitleDate = !TextUtils.equals(dataInfo.getSportDate(), beforeDate);
            // Visibility is set both ways on every bind because a recycled holder keeps the state
            // of the row it showed before.
            titleDateView.setVisibility(isShowTitleDate ? View.VISIBLE : View.GONE);
            topLineView.setVisibility(isShowTitleDate ? View.VISIBLE : View.GONE);
            if (isShowTitleDate) {
                titleDateView.setText(dataInfo.getSportDate());
                // The margin is changed by cloning the row's current constraints, editing one, and
                // applying them back. Example with dates D1, D1, D2: row 0 gets a header with a
                // 14dp margin on side 3, row 1 gets none, and row 2 gets a header with 28dp.
                ConstraintSet set = new ConstraintSet();
                set.clone(rootLayout);
                int margin = position == 0 ? 14 : 28;
                set.setMargin(titleDateView.getId(), 3, DensityUtil2.dip2px(rootLayout.getContext(), margin));
                set.applyTo(rootLayout);
            }
        }

        // The last item of a sport date gets the closing bottom line
        private void bindBottomLine(HeartRankBean.HeartRankDataInfo dataInfo, int position) {
            boolean isBottom;
            HeartRateAdapter adapter = adapterRef.get();
            int count = adapter.getItemCount();
            // The last row always closes its group. Example with dates D1, D1, D2: row 0's next
            // item is D1, so the wrap view shows. Row 1's next item is D2 and row 2 is last, so
            // both of them show the bottom line.
            if (position == count - 1) {
                isBottom = true;
            } else {
                HeartRankBean.HeartRankDataInfo nextDataInfo = adapter.getData().get(position + 1);
                isBottom = !TextUtils.equals(nextDataInfo.getSportDate(), dataInfo.getSportDate());
            }
            // Exactly one of the two views is visible per row.
            bottomWrapView.setVisibility(isBottom ? View.GONE : View.VISIBLE);
            bottomLineView.setVisibility(isBottom ? View.VISIBLE : View.GONE);
        }
    }
}
