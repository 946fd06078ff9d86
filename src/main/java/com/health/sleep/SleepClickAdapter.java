/*
 * Recycler adapter that shows one row per HealthSleepClickBean, each with a date and an evening
 * and morning icon. The holder finds its four views once in its constructor. bindData then sets
 * the text colour from isToday, and the background and icons from the two status strings, where
 * only "3" selects the light icons and plain background.
 */
package com.health.sleep;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.HealthSleepClickBean;

public class SleepClickAdapter extends BaseRecyclerAdapter<HealthSleepClickBean> {


    public SleepClickAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflated with parent but not attached, as RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_health_sleep_click, parent, false);
        return new SleepClickViewHolder(itemView);
    }


    class SleepClickViewHolder extends BaseViewHolder<HealthSleepClickBean> {

        TextView timeText;
        ConstraintLayout bottomContent;
        ImageView eveningIcon;
        ImageView morningIcon;

        public SleepClickViewHolder(View itemView) {
            super(itemView);

            timeText = (TextView) findView(R.id.tv_time);
            bottomContent = (ConstraintLayout) findView(R.id.cl_bottom_content);
            eveningIcon = (ImageView) findView(R.id.iv_evening);
            morningIcon = (ImageView) findView(R.id.iv_morning);
        }

        @Override
        protected void bindData(BaseViewHolder viewHoder, HealthSleepClickBean entity, int position) {
            super.bindData(viewHoder, entity, position);
            // A null entity returns after the base binding and leaves this holder's views
            // unchanged.
            if (entity == null) {
                return;
            }

            timeText.setText(entity.sleepDate);

            // isToday "1" keeps black_dark, "2" gives primary, and anything else, including null,
            // gives gray_dark; TextUtils.equals accepts null.
            int timeRes = R.color.black_dark;
            if (TextUtils.equals(entity.isToday, "1")) {
                timeRes = R.color.black_dark;
            } else if (TextUtils.equals(entity.isToday, "2")) {
                timeRes = R.color.primary;
            } else {
                timeRes = R.color.gray_dark;
            }
            timeText.setTextColor(ContextCompat.getColor(activity, timeRes));

            int bgRes = R.drawable.bg_sleep_time;
            // The plain background needs both statuses "3"; for example eveingStatus "3" with
            // moningStatus "1" gets bg_sleep_time_no_ok.
            if (TextUtils.equals(entity.eveingStatus, "3") &&
                    TextUtils.equals(entity.moningStatus, "3")) {

                bgRes = R.drawable.bg_sleep_time;
            } else {
                bgRes = R.drawable.bg_sleep_time_no_ok;
            }

            bottomContent.setBackgroundResource(bgRes);

            int eveningRes = R.mipmap.ic_sleep_evening_light;
            int morningRes = R.mipmap.ic_sleep_morning_light;
            // Each icon depends only on its own status, so that example shows a light evening icon
            // and a gray morning one.
            if (TextUtils.equals(entity.eveingStatus, "3")) {
                eveningRes = R.mipmap.ic_sleep_evening_light;
            } else {
                eveningRes = R.mipmap.ic_sleep_evening_gray;
            }

            if (TextUtils.equals(entity.moningStatus, "3")) {
                morningRes = R.mipmap.ic_sleep_morning_light;
            } else {
                morningRes = R.mipmap.ic_sleep_morning_gray;
            }

            eveningIcon.setImageResource(eveningRes);
            morningIcon.setImageResource(morningRes);
        }
    }
}
