/*
 * Recycler adapter that shows one row per HealthSleepTimeBean. Its holder takes the text colour,
 * background and tag image from the bean's own methods. It moves the tag icon by a top margin that
 * depends on isBonusFlag, and shows the score only when there is one.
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
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.health.R;
import com.health.bean.HealthSleepTimeBean;
import com.cylevo.util.DensityUtil2;

public class SleepTimeAdapter extends BaseRecyclerAdapter<HealthSleepTimeBean> {

    public SleepTimeAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(activity).inflate(R.layout.item_health_sleep_time, parent, false);
        return new SleepTimeViewHolder(itemView);
    }

    class SleepTimeViewHolder extends BaseViewHolder<HealthSleepTimeBean> {

        TextView timeText;
        ImageView tagIcon;
        TextView valueText;
        ConstraintLayout bottomBody;

        public SleepTimeViewHolder(View itemView) {
            super(itemView);
            timeText = (TextView) findView(R.id.tvTime);
            tagIcon = (ImageView) findView(R.id.ivTag);
            valueText = (TextView) findView(R.id.tvValue);
            bottomBody = (ConstraintLayout) findView(R.id.bottomBody);
        }

        @Override
        protected void bindData(BaseViewHolder viewHoder, HealthSleepTimeBean entity, int position) {
            super.bindData(viewHoder, entity, position);
            timeText.setText(entity.sleepDate);

            timeText.setTextColor(ContextCompat.getColor(activity, entity.getTimeColor()));

            // The constraints are copied from bottomBody on every bind and written back after the
            // change, and the margin is set in both cases, so a recycled row never keeps the other
            // case's offset; bonus rows get 0, others 10dp converted to pixels for this screen.
            ConstraintSet constraintLayoutSet = new ConstraintSet();
            constraintLayoutSet.clone(bottomBody);
            constraintLayoutSet.setMargin(tagIcon.getId(), ConstraintSet.TOP, entity.isBonusFlag()?0: DensityUtil2.dp2px(activity, 10));

            constraintLayoutSet.applyTo(bottomBody);
            bottomBody.setBackgroundResource(entity.getBgResoureId());
            tagIcon.setImageResource(entity.getImageResoureId());

            String showScore = entity.getShowScore();
            // VISIBLE is set explicitly because a recycled holder may still be GONE; GONE also
            // removes the text's space for a null or empty score.
            if (!TextUtils.isEmpty(showScore)) {
                valueText.setVisibility(View.VISIBLE);
                valueText.setText(showScore);
            } else {
                valueText.setVisibility(View.GONE);
            }
        }
    }
}
