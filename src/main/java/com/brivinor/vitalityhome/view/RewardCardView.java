/*
 * Builds a reward card from an inflated layout that holds a claim button and an image, and passes
 * settings on to those two children. Each constructor calls initView, so the child references
 * exist before any setter runs. Tags and click listeners given to the card are also placed on the
 * button. setGainRewardButtonEnabled keeps the card's and the button's enabled flags in step, and
 * setOnClickListener checks both flags.
 */
package com.brivinor.vitalityhome.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.image.ImageLoader;
import com.brivinor.R;

public class RewardCardView extends LinearLayout {

    private Context context;
    private TextView gainRewardButton;
    private ImageView rewardImage;

    public RewardCardView(Context context) {
        super(context);
        initView(context);
    }

    public RewardCardView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public RewardCardView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public void initView(Context context) {
        this.context = context;
        // Attaching the inflated layout to this view makes the button and image its children, so
        // the lookups below find them.
        LayoutInflater.from(this.context).inflate(R.layout.view_reward_card, this, true);

        gainRewardButton = findViewById(R.id.btn_receive_reward);
        rewardImage = findViewById(R.id.iv_reward);
    }

    @Override
    public void setTag(int key, Object tag) {
        // Each keyed tag is stored on both the card and the button, so either view handed to a
        // click handler carries it.
        super.setTag(key, tag);
        gainRewardButton.setTag(key, tag);
    }

    public void setRewardButtonText(String text) {
        gainRewardButton.setText(text);

        // A hidden or gone button becomes visible as soon as it gets a label.
        if (gainRewardButton.getVisibility() != View.VISIBLE) {
            gainRewardButton.setVisibility(View.VISIBLE);
        }
    }

    public void setGainRewardButtonEnabled(boolean enabled){
        gainRewardButton.setEnabled(enabled);
        setEnabled(enabled);
        if (enabled) {
            gainRewardButton.setTextColor(context.getResources().getColor(R.color.primary));
            gainRewardButton.setBackgroundResource(R.drawable.round_rec_primary_empty_bg);
        } else {
            gainRewardButton.setTextColor(context.getResources().getColor(R.color.product_limit_text_color));
            gainRewardButton.setBackgroundResource(R.drawable.round_rec_999999_empty_bg);
        }
        
    }

    public void setRewardImageView(String imageUrl) {
        ImageLoader.getInstance().loadImage(imageUrl, rewardImage, R.drawable.iv_product_detail_top);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // The listener is attached only if the card and the button are both enabled at the moment
        // of the call. Otherwise the call is ignored and any earlier listener stays, so enable the
        // card first and set the listener after.
        if (gainRewardButton.isEnabled() && isEnabled()) {
            gainRewardButton.setOnClickListener(onClickListener);
            super.setOnClickListener(onClickListener);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
