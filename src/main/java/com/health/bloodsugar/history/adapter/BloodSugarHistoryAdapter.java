/*
 * Draws each blood sugar record as a timeline row grouped by day. The holder reads the rows just
 * before and after it from the adapter's data to decide two things: whether the row starts a new
 * day, with a date header and top spacer, and whether it ends a day, with a long separator instead
 * of a short one. Only adjacent rows are compared, so the list must keep records of the same
 * bloodSugarDay together. Otherwise a day header shows up more than once.
 */
package com.health.bloodsugar.history.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.HealthBloodSugarHistoryBean;

import java.lang.ref.WeakReference;

/**
 * 血糖历史
 *
 */
public class BloodSugarHistoryAdapter extends BaseRecyclerAdapter<HealthBloodSugarHistoryBean.BloodSugarInfoBean> {

    public BloodSugarHistoryAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_health_blood_sugar_info, parent, false);
        return new BloodSugarViewHolder(itemView, this);
    }

    /**
     * 血糖
     */
    static class BloodSugarViewHolder extends BaseViewHolder<HealthBloodSugarHistoryBean.BloodSugarInfoBean> {
        /**
         * Weak reference to the owning adapter. Its getData and getItemCount supply the
         * neighbouring rows for bindDay and bindLine.
         */
        WeakReference<BloodSugarHistoryAdapter> activityRef;
        View topView;
        TextView dayText;
        View dayLine;
        View longLine;
        View shortLine;

        BloodSugarViewHolder(View view, BloodSugarHistoryAdapter adapter) {
            super(view);
            activityRef = new WeakReference<>(adapter);
            topView = view.findViewById(R.id.view_top);
            dayText = view.findViewById(R.id.tv_blood_sugar_day);
            dayLine = view.findViewById(R.id.view_day_line);
            longLine = view.findViewById(R.id.view_blood_sugar_long_line);
            shortLine = view.findViewById(R.id.view_blood_sugar_short_line);
        }

        @Override
        protected void bindData(BaseViewHolder holder, HealthBloodSugarHistoryBean.BloodSugarInfoBean item, final int position) {
            super.bindData(holder, item, position);
            // Once the adapter is gone, only the base binding runs, because bindDay and bindLine
            // both dereference it.
            if (activityRef.get() == null) {
                return;
            }
            //日期
            bindDay(item, position);
            //时分
            setText2(R.id.tv_blood_sugar_time, item.bloodSugarTime);
            //测量方式
            setText2(R.id.tv_input_value, item.taskDeviceDesc);
            //时段
            String timeTypeDesc = item.timeTypeDesc;
            // TextUtils.isEmpty is true for null, so a missing time type is shown as an empty
            // string.
            setText2(R.id.tv_blood_sugar_tag, TextUtils.isEmpty(timeTypeDesc) ? "" : timeTypeDesc);
            //血糖结果
            String originalBloodSugar = item.bloodSugarStr;
            // A missing reading shows "--", and the unit is added straight after it with no space.
            String bloodSugarValue = (TextUtils.isEmpty(originalBloodSugar) ? "--" : originalBloodSugar) + item.bloodSugarUnit;
            setText2(R.id.tv_blood_sugar_value, bloodSugarValue);

            //下划线
            bindLine(item, position);
        }

        /**
         * 日期
         */
        private void bindDay(HealthBloodSugarHistoryBean.BloodSugarInfoBean item, int position) {
            // The first row is compared against "", so it always gets a header unless its own day
            // is empty.
            String preDay = "";
            if (position > 0) {
                HealthBloodSugarHistoryBean.BloodSugarInfoBean preItem = activityRef.get().getData().get(position - 1);
                preDay = preItem.bloodSugarDay;
            }
            // A header appears when the day differs from the previous row's day. For days A, A, B,
            // headers appear on rows 0 and 2.
            boolean isShowDayLine = !TextUtils.equals(item.bloodSugarDay, preDay);
            dayLine.setVisibility(isShowDayLine ? View.VISIBLE : View.GONE);
            // The top spacer separates day groups, so it appears only on new-day rows after the
            // first. Row 0 never gets one.
            if (isShowDayLine && position > 0) {
                topView.setVisibility(View.VISIBLE);
            } else {
                topView.setVisibility(View.GONE);
            }
            dayText.setVisibility(isShowDayLine ? View.VISIBLE : View.GONE);
            //日期
            dayText.setText(item.bloodSugarDay);
        }

        /**
         * 下划线
         */
        private void bindLine(HealthBloodSugarHistoryBean.BloodSugarInfoBean item, int position) {
            boolean isLongLine = false;
            // A long line marks the last row overall and the last row of each day; other rows get
            // the short line. For days A, A, B this gives short, long, long.
            if (position == activityRef.get().getItemCount() - 1) {
                isLongLine = true;
            } else {
                HealthBloodSugarHistoryBean.BloodSugarInfoBean nextItem = activityRef.get().getData().get(position + 1);
                if (!TextUtils.equals(nextItem.bloodSugarDay, item.bloodSugarDay)) {
                    isLongLine = true;
                }
            }
            shortLine.setVisibility(isLongLine ? View.GONE : View.VISIBLE);
            longLine.setVisibility(isLongLine ? View.VISIBLE : View.GONE);
        }
    }
}
