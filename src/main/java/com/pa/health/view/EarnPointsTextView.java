/*
 * Lays out an icon and a bold text label side by side and loops a bouncing vertical animation on
 * the icon while the window is visible. The constructor inflates the icon layout, reads text color
 * and size from styled attributes, then adds both views. Each time the window becomes visible a
 * new chain of four translate animations is built; one shared listener starts the next step when
 * each ends, and the last step restarts the first, so the loop runs until it is cleared when the
 * window turns GONE.
 */
package com.pa.health.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pa.health.R;
import com.pa.image.pahglidemodule.util.DisplayUtils;

import javax.annotation.Nullable;

public class EarnPointsTextView extends LinearLayout {

    private View iconView = null;
    private TextView textView = null;
    private ImageView iconImage = null;
    private int textSize = 13;
    private int textColor ;
    private Animation dropAnimation, firstBounceAnimation, secondBounceAnimation, settleAnimation;
    AnimationCycleListener animationListener;

    public EarnPointsTextView(Context context) {
        this(context, null);
    }

    public EarnPointsTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EarnPointsTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);
        if (iconView == null) {
            iconView = View.inflate(context, R.layout.layout_earnpoints_animation, null);
            // iconImage is found inside the inflated icon layout and is the view that gets
            // animated, not iconView itself.
            iconImage = iconView.findViewById(R.id.iv_ntegral_icon);
        }
        if (textView == null) {
            textView = new TextView(context);
        }

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EarnPointsTextView, 0, 0);
        // Size is overridden only when the attribute at index 1 is set; it is read as a pixel
        // dimension and converted with pxToSp because setTextSize(float) treats its argument as
        // sp.
        if(typedArray.hasValue(1)) {
            textSize = (int) typedArray.getDimension(1, textSize);
            textSize = DisplayUtils.pxToSp(context,textSize);
        }
        // Color falls back to the primary color resource when the attribute at index 0 is absent;
        // recycle must come after both reads.
        textColor =  typedArray.getColor(0,getResources().getColor(R.color.primary));
        typedArray.recycle();

        layoutViews();

    }



    private void layoutViews() {
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(textSize);
        textView.setTextColor(textColor);
        textView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

        LinearLayout.LayoutParams params = new  LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes pixels, so the icon gets a 10px gap to its right.
        params.setMargins(0,0, 10,0);
        iconView.setLayoutParams(params);
        addView(iconView);
        addView(textView);
    }

    private void startIconAnimation() {

        // Y offsets are pixels with positive meaning downward: the icon rises from 50 to 0, sinks
        // to 15, rises to 5, then sinks to 13.
        dropAnimation = new TranslateAnimation(0, 0, 50, 0);
        firstBounceAnimation = new TranslateAnimation(0, 0, 0, 15);
        secondBounceAnimation = new TranslateAnimation(0, 0, 15, 5);
        settleAnimation = new TranslateAnimation(0, 0, 5, 13);

        firstBounceAnimation.setInterpolator(new AccelerateInterpolator());
        settleAnimation.setInterpolator(new AccelerateInterpolator());
        dropAnimation.setInterpolator(new DecelerateInterpolator());
        secondBounceAnimation.setInterpolator(new DecelerateInterpolator());

        // One full cycle lasts 300 + 200 + 200 + 200 = 900 ms.
        dropAnimation.setDuration(300);
        firstBounceAnimation.setDuration(200);
        secondBounceAnimation.setDuration(200);
        settleAnimation.setDuration(200);

        //Linking the Animations

        animationListener = new AnimationCycleListener();
        firstBounceAnimation.setAnimationListener(animationListener);
        settleAnimation.setAnimationListener(animationListener);
        dropAnimation.setAnimationListener(animationListener);
        secondBounceAnimation.setAnimationListener(animationListener);

        // Only the first step is started here; the others follow from onAnimationEnd.
        iconImage.startAnimation(dropAnimation);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // INVISIBLE neither starts nor clears the loop, and each VISIBLE event builds fresh
        // animation objects and starts them on the icon.
        if (visibility == View.VISIBLE) {
            startIconAnimation();
        } else if (visibility == View.GONE) {
            if (iconImage != null) {
                iconImage.clearAnimation();
            }
        }
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setTextSize(float value) {
        textView.setTextSize(value);
    }


    private class AnimationCycleListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {

        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Identity comparison against the current fields picks the next step, so an animation
            // from an earlier set that has since been replaced matches none and its chain stops.
            if (animation == dropAnimation) {
                iconImage.startAnimation(firstBounceAnimation);
            }else if (animation == firstBounceAnimation) {
                iconImage.startAnimation(secondBounceAnimation);
            }else  if (animation == secondBounceAnimation) {
                iconImage.startAnimation(settleAnimation);
            } else if(animation == settleAnimation) {
                // Restarting the drop after the settle step is what keeps the bounce looping.
                iconImage.startAnimation(dropAnimation);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    }

}
