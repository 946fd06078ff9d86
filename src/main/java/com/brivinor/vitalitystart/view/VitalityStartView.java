/*
 * Builds a vertical block in code: a heading above an inner layout of reward rows. Each setter
 * sets the heading, clears the rows and adds one row per non-null reward through addItem, which
 * creates the image, the title line and an optional description. Calling a setter again replaces
 * the previous rows.
 */
package com.brivinor.vitalitystart.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.brivinor.R;
import com.brivinor.bean.Vitality;
import com.cylevo.util.DensityUtil;

import java.util.List;

/**
 * A reward block of the vitality start screen: a heading and one row per reward (its image, its
 * title with value and unit, and its description). It builds its children in code.
 */
public class VitalityStartView extends LinearLayout {

    private final TextView titleView;
    /**
     * Holds only the reward rows, so removeAllViews clears them without removing the heading.
     */
    private final LinearLayout itemsLayout;

    public VitalityStartView(Context context) {
        this(context, null);
    }

    public VitalityStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // 15 dp converted to pixels for this screen, applied on all four sides.
        int padding = DensityUtil.dip2px(context, 15);
        setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleView.setTextColor(Color.parseColor("#333333"));
        addView(titleView);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(VERTICAL);
        addView(itemsLayout);
    }

    /** Weekly step rewards. */
    public void setWeekRewardData(List<Vitality.VitalityStartupInfoBean.WeekRewardListBean> rewards) {
        titleView.setText(R.string.vitality_sport_reward);
        // Cleared before the null check, so a null list leaves the heading with no rows.
        itemsLayout.removeAllViews();
        if (rewards == null) {
            return;
        }
        for (Vitality.VitalityStartupInfoBean.WeekRewardListBean reward : rewards) {
            // Null entries are skipped, not drawn as empty rows.
            if (reward != null) {
                addItem(reward.getImage(), reward.getTitle(), reward.getValue(), reward.getUnit(), reward.getDesc());
            }
        }
    }

    /** Rewards for consecutive weeks reached. */
    public void setContinuousWeeksRewardData(List<Vitality.VitalityStartupInfoBean.ContinuousWeeksRewardListBean> rewards) {
        titleView.setText(R.string.vitality_continuous_reward);
        itemsLayout.removeAllViews();
        if (rewards == null) {
            return;
        }
        for (Vitality.VitalityStartupInfoBean.ContinuousWeeksRewardListBean reward : rewards) {
            if (reward != null) {
                addItem(reward.getImage(), reward.getTitle(), reward.getValue(), reward.getUnit(), reward.getDesc());
            }
        }
    }

    private void addItem(String image, String title, String value, String unit, String desc) {
        Context context = getContext();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        // The 10 dp top padding spaces each row from the one above, and the first row from the
        // heading.
        row.setPadding(0, DensityUtil.dip2px(context, 10), 0, 0);

        // A 44 dp square is reserved even without an image url, so the text columns line up.
        int size = DensityUtil.dip2px(context, 44);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        row.addView(imageView, new LayoutParams(size, size));
        // Loading starts only for a non-empty url; otherwise the ImageView stays blank.
        if (!TextUtils.isEmpty(image)) {
            ImageLoader.getInstance().loadImage(imageView, image, 0);
        }

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        texts.setPadding(DensityUtil.dip2px(context, 10), 0, 0, 0);
        TextView titleText = new TextView(context);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleText.setTextColor(Color.parseColor("#333333"));
        // Missing parts become empty text; the only space sits between title and value, so Gift,
        // 20 and yuan give Gift 20yuan.
        titleText.setText(nonNull(title) + " " + nonNull(value) + nonNull(unit));
        texts.addView(titleText);
        // Added only when it has text, so rows without a description are one line shorter.
        if (!TextUtils.isEmpty(desc)) {
            TextView descText = new TextView(context);
            descText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            descText.setTextColor(Color.parseColor("#999999"));
            descText.setText(desc);
            texts.addView(descText);
        }
        // Width 0 with weight 1 gives the text column all the row width left after the image.
        row.addView(texts, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        itemsLayout.addView(row);
    }

    /**
     * Lets null fields concatenate as empty text instead of the word null.
     */
    private static String nonNull(String text) {
        return text == null ? "" : text;
    }
}
