/*
 * Fills this LinearLayout with one card per task node. setData stores the click listener, clears
 * old children and calls addTaskNodeView for each non-null node. Each card's colours and text are
 * chosen from the node's taskStatus, with three branches: 1, 2, and anything else. Only status 2
 * cards start the ring and gold animations and respond to taps, forwarding the node's fields to
 * the OnTaskClickListener.
 */
package com.pa.health.usercenter.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.pa.health.lib.common.bean.MarketUserTaskCenterBean;
import com.pa.health.usercenter.R;
import com.cylevo.util.ClickGuard;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.resources.ResourceUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class BonusView extends LinearLayout {

    /**
     * Holds the ring image of the most recently built card; each addTaskNodeView call overwrites
     * it.
     */
    ImageView roundImage;
    /**
     * Read when a card is tapped, not when it is built; while it is null, taps do nothing.
     */
    private OnTaskClickListener clickListener;

    public BonusView(Context context) {
        super(context);
    }

    public BonusView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    private void addTaskNodeView(MarketUserTaskCenterBean.TaskCenterNode.TaskNodesBean taskNodesBean) {
        // Inflated without a parent, so the layout root's own params are dropped and replaced by
        // the params built below.
        View inflate = LayoutInflater.from(getContext()).inflate(R.layout.usercenter_item_daily_bonus_layout, null);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Weight 1 on every card makes the layout share leftover space equally among them. The 5dp
        // margin on each side puts adjacent cards 10dp apart.
        layoutParams.weight = 1;
        layoutParams.setMargins(DensityUtil2.dip2px(getContext(), 5), 0, DensityUtil2.dip2px(getContext(), 5), 0);
        inflate.setLayoutParams(layoutParams);
        TextView tvGetStatus = inflate.findViewById(R.id.tvGetStatus);
        TextView tvIntegral = inflate.findViewById(R.id.tvIntegral);
        roundImage = inflate.findViewById(R.id.ivRound);
        ImageView ivGold = inflate.findViewById(R.id.ivGold);
        tvIntegral.setText(taskNodesBean.desc);
        int taskStatus = taskNodesBean.taskStatus;
        // Status 1 shows the node's own title rather than fixed text, on a light rounded
        // background, and the card gets no click listener.
        if (taskStatus == 1) {
            tvGetStatus.setText(taskNodesBean.title);
            inflate.setBackgroundDrawable(ShapeUtils.createRoundDrawable(Color.parseColor("#0FFF6600"), DensityUtil2.dip2px(getContext(), 4)));
            tvGetStatus.setTextColor(ResourceUtil.getColor(getContext(), R.color.usercenter_search_ff6600));
            tvIntegral.setTextColor(Color.parseColor("#FF9F5F"));
        } else if (taskStatus == 2) {//未领取
            // Gradient background with 4dp corners. Only this status makes the ring visible and
            // starts the animations.
            inflate.setBackgroundDrawable(ShapeUtils.createGradientDrawable(Color.parseColor("#FF3118"), Color.parseColor("#FF8200"), GradientDrawable.Orientation.BOTTOM_TOP, DensityUtil2.dip2px(getContext(), 4), 0));
            roundImage.setVisibility(VISIBLE);
            startAnimations(roundImage, ivGold);
            tvGetStatus.setText("可领取");
            tvGetStatus.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tvGetStatus.setTextColor(ResourceUtil.getColor(getContext(), R.color.white));
            tvIntegral.setTextColor(ResourceUtil.getColor(getContext(), R.color.white));

            inflate.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    CrashTrail.getInstance().onClickEventEnter(v, BonusView.class);
                    // Taps are ignored when no listener is set or ClickGuard reports a rapid
                    // repeat.
                    if (clickListener != null && !ClickGuard.isFastClick()) {
                        // Status is sent as text (2 becomes "2"), and typeDesc is always the
                        // literal "1".
                        clickListener.onClick(taskNodesBean.taskStatus + "", taskNodesBean.routingUrl, taskNodesBean.title, "1", taskNodesBean.taskCode, taskNodesBean.jumpFlag);
                    }
                }
            });
        } else {//已经领取
            // Any status other than 1 or 2, including 0 or unknown values, is drawn in this grey
            // style with no click listener.
            tvGetStatus.setText("已领取");
            inflate.setBackgroundDrawable(ShapeUtils.createRoundDrawable(Color.parseColor("#F6F8FA"), DensityUtil2.dip2px(getContext(), 4)));
            tvGetStatus.setTextColor(ResourceUtil.getColor(getContext(), R.color.usercenter_search_999999));
            tvIntegral.setTextColor(ResourceUtil.getColor(getContext(), R.color.usercenter_search_999999));
        }
        // Cards are appended in the order setData iterates the list.
        addView(inflate);

    }

    /**
     * Starts two animations: res spins continuously and iv pulses in scale.
     */
    private void startAnimations(ImageView res, ImageView iv) {
        // One full turn around the view's centre every 8 seconds at constant speed, repeating
        // forever; fillAfter keeps the final transform applied.
        RotateAnimation rotateAnimation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setFillAfter(true);
        rotateAnimation.setDuration(8000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        res.startAnimation(rotateAnimation);

        // First grows iv from 1× to 1.2× over 2 s around its centre. When that ends, the listener
        // below takes over with an endless pulse.
        ScaleAnimation scaleAnimation = new ScaleAnimation(1, 1.2f, 1, 1.2f, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(2000);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Starts at 1.2× and shrinks to 1× in 2 s, then REVERSE repeat grows it back. iv
                // therefore oscillates 1.2 → 1 → 1.2 forever, continuing smoothly from where the
                // first scale-up stopped.
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.2f, 1f, 1.2f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(2000);
                scaleAnimation.setRepeatMode(Animation.REVERSE);
                scaleAnimation.setRepeatCount(Animation.INFINITE);
                iv.startAnimation(scaleAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        iv.startAnimation(scaleAnimation);

    }


    /**
     * Replaces all existing cards. Null entries are skipped, so the card count can be smaller than
     * data.size().
     */
    public void setData(List<MarketUserTaskCenterBean.TaskCenterNode.TaskNodesBean> data, OnTaskClickListener clickListener) {
        this.clickListener = clickListener;
        removeAllViews();
        for (int i = 0; i < data.size(); i++) {
            MarketUserTaskCenterBean.TaskCenterNode.TaskNodesBean bean = data.get(i);
            if (bean != null) {
                addTaskNodeView(bean);
            }
        }
    }

    /**
     * Receives the tapped node's status, routing URL, title, the fixed type description, task code
     * and jump flag.
     */
    public interface OnTaskClickListener {
        void onClick(String status, String url, String title, String typeDesc, String taskCode, int jumpFlag);
    }
}
