/*
 * Draws a circular avatar with a live-stream indicator. At construction a fixed ring ImageView and
 * an avatar ImageView are stacked, both built from XML attributes. On first use, setLiveState adds
 * a pulsing live ring plus either a bottom text label or a flag image. The ring, avatar and live
 * ring share one LayoutParams instance, so margins set on it move all three. toggleAnimation
 * builds its AnimatorSet once, then starts or cancels it, and window attach and detach resume or
 * stop it according to the last isLiving value. setLiveState must run before any pulse can play,
 * because toggleAnimation requires the live ring that it creates.
 */
package com.cylevo.shortvideo.livelist.livelisthome.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cylevo.lib.R;
import com.cylevo.util.DensityUtil;

public class HeadView extends RelativeLayout {

    private ImageView imageView;
    private ImageView liveCircleView;
    private TextView statusTextView;
    private Context context;
    private Drawable fixedCircleDrawable;
    private Drawable liveCircleDrawable;
    /**
     * Inner padding of the avatar, read from the imgPadding attribute; it is also added to the
     * flag image's margins when that image is first created.
     */
    private int imgPadding = 0;
    private boolean showDownLiveTextDrawableLeft;
    private float bottomTextSize;
    /**
     * Margin on every side of the shared layoutParams, read once from the fixedMargin attribute;
     * toggleAnimation also uses it to size the live ring's pulse.
     */
    private int topBottomMargin = 0;
    /**
     * One LayoutParams object handed to fixedCircleView, imageView and liveCircleView, so a margin
     * change on it applies to all three at once.
     */
    private RelativeLayout.LayoutParams layoutParams;
    /**
     * Final scale of the live ring's pulse, worked out on the first toggleAnimation call and kept
     * for as long as the animator set exists.
     */
    private float goliveScale;
    private ImageView fixedCircleView;
    /**
     * Last state passed to setLiveState; onAttachedToWindow reads it to decide whether to resume
     * the pulse.
     */
    private boolean isLiving = false;
    private AnimatorSet animatorSet;
    private ObjectAnimator imageScaleXAnimator;
    private ObjectAnimator imageScaleYAnimator;
    private ImageView icLivingImg;

    public HeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttrs(attrs);
        initView();
    }

    public HeadView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttrs(attrs);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public HeadView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        readAttrs(attrs);
        initView();
    }

    /**
     * Dimension attributes come back in pixels and are truncated to int for padding and margin.
     * The live text size falls back to DensityUtil.sp2px of 11 when unset. recycle releases the
     * TypedArray, so it has to follow the last read.
     */
    private void readAttrs(AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HeadView);
        imgPadding = (int) typedArray.getDimension(R.styleable.HeadView_imgPadding,0);
        topBottomMargin = (int)typedArray.getDimension(R.styleable.HeadView_fixedMargin,0);
        fixedCircleDrawable = typedArray.getDrawable(R.styleable.HeadView_fixedCircleDrawable);
        liveCircleDrawable = typedArray.getDrawable(R.styleable.HeadView_liveCircleDrawable);
        showDownLiveTextDrawableLeft = typedArray.getBoolean(R.styleable.HeadView_showDownLiveingTextDrawableLeft,true);
        bottomTextSize = typedArray.getDimension(R.styleable.HeadView_downLiveTextSize, DensityUtil.sp2px(context,11));
        typedArray.recycle();
    }

    /**
     * Child order sets drawing order: the fixed ring is added first and the avatar second, so the
     * avatar is drawn over the ring, and views added later by the live methods draw above both.
     */
    private void initView() {
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(topBottomMargin, topBottomMargin, topBottomMargin, topBottomMargin);
        fixedCircleView = new ImageView(context);
        fixedCircleView.setLayoutParams(layoutParams);
        fixedCircleView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        if(null != fixedCircleDrawable){
            fixedCircleView.setImageDrawable(fixedCircleDrawable);
        }
        this.addView(fixedCircleView);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(layoutParams);
        // Padding insets the cropped avatar inside the bounds it shares with the ring.
        imageView.setPadding(imgPadding,imgPadding,imgPadding,imgPadding);
        this.addView(imageView);
    }

    /**
     * Changes only the avatar's padding; a flag image that already exists keeps the margins
     * computed from the old value.
     */
    public void setImagePadding(int imgPadding){
        this.imgPadding = imgPadding;
        imageView.setPadding(imgPadding,imgPadding,imgPadding,imgPadding);
    }

    /**
     * Re-applies the configured margins to the shared layoutParams and creates or updates the live
     * ring. It then shows either the text label (setTextStyle true) or the flag image (false) and
     * toggles the pulse. The flag is created before toggleAnimation, which matters because the
     * animator set includes it only if it exists when the set is first built. The indicator not
     * chosen is left as it was, and the fixed ring is always made visible at the end.
     */
    public void setLiveState(boolean isLiving,boolean setTextStyle) {
        this.isLiving = isLiving;
        if(liveCircleView != null){
            liveCircleView.setVisibility(isLiving ? View.VISIBLE : View.GONE);
        }
        layoutParams.setMargins(topBottomMargin, topBottomMargin, topBottomMargin, topBottomMargin);
        updateLiveCircle(isLiving);
        if(setTextStyle){
            setLiveTextVisible(isLiving);
        }else {
            updateLiveFlag(isLiving);
        }
        toggleAnimation(isLiving);
        setFixedCircleVisibility(true);
    }


    public void setFixedCircleVisibility(boolean isVisibility) {
        if (fixedCircleView != null) {
            fixedCircleView.setVisibility(isVisibility ? View.VISIBLE : View.GONE);
        }
    }

    public ImageView getImageView(){
        return imageView;
    }

    /**
     * Swaps the fixed ring's image for a drawable resource, forces it visible and re-applies the
     * shared layoutParams; does nothing when the ring view is null.
     */
    public void setFixedCicleView(int res) {
        if(fixedCircleView==null) return;
        fixedCircleView.setVisibility(View.VISIBLE);
        fixedCircleView.setImageResource(res);
        fixedCircleView.setLayoutParams(layoutParams);
    }

    /**
     * Builds the pulse on first use, then starts or stops it. Both the avatar and the live ring
     * are needed, so the call has no effect until setLiveState has created the ring.
     */
    private void toggleAnimation(boolean isLiving) {
        if (imageView == null || liveCircleView == null) {
            return;
        }
        if (animatorSet == null) {

            // The ring scales to cover the margin band. For a width of 100 px and a margin of 10
            // px, goliveScale = 100 / (100 - 20) = 1.25. getWidth is read only this once, when the
            // set is built.
            if(topBottomMargin>0){
                float w = getWidth();
                goliveScale = w/ (w-topBottomMargin*2);
            }

            // Fallback for an unusable scale. A zero margin leaves the field at 0. An unmeasured
            // width of 0 gives 0 / -20 = -0.0. A 40 px view with 10 px margins gives 2, and a
            // width equal to twice the margin divides by zero to Infinity. Each of these becomes
            // 1.15.
            if(goliveScale<=0||goliveScale>1.5){
                goliveScale = 1.15f;
            }

            animatorSet = new AnimatorSet();
            // In each 800 ms cycle the avatar shrinks to 0.9 and returns to 1; REVERSE mode plays
            // alternate cycles backwards, so the size never jumps.
            imageScaleXAnimator = ObjectAnimator.ofFloat(imageView, "scaleX", new float[]{1,0.9f, 1}).setDuration(800);
            imageScaleYAnimator = ObjectAnimator.ofFloat(imageView, "scaleY", new float[]{1, 0.9f,1}).setDuration(800);
            // The live ring grows from 1 to goliveScale while fading from opaque to transparent.
            // RESTART mode snaps it back to full size and opacity at the start of each 800 ms
            // cycle.
            ObjectAnimator objectAnimator11 = ObjectAnimator.ofFloat(liveCircleView, "scaleX", new float[]{1, goliveScale}).setDuration(800);
            ObjectAnimator objectAnimator12 = ObjectAnimator.ofFloat(liveCircleView, "scaleY", new float[]{1, goliveScale}).setDuration(800);
            ObjectAnimator objectAnimator13 = ObjectAnimator.ofFloat(liveCircleView, "alpha", new float[]{1, 0.0f}).setDuration(800);
            // A repeat count of -1 is ValueAnimator.INFINITE, so none of these animators ends on
            // its own; only cancel stops them.
            objectAnimator11.setRepeatCount(-1);
            objectAnimator11.setRepeatMode(ObjectAnimator.RESTART);
            objectAnimator12.setRepeatCount(-1);
            objectAnimator12.setRepeatMode(ObjectAnimator.RESTART);
            objectAnimator13.setRepeatCount(-1);
            objectAnimator13.setRepeatMode(ObjectAnimator.RESTART);
            imageScaleXAnimator.setRepeatCount(-1);
            imageScaleXAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            imageScaleYAnimator.setRepeatCount(-1);
            imageScaleYAnimator.setRepeatMode(ObjectAnimator.REVERSE);
            // The flag image pulses with the avatar only if it already exists when the set is
            // first built, since the set is never rebuilt.
            if(icLivingImg != null){

                ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(icLivingImg, "scaleX", new float[]{1, 0.9f, 1}).setDuration(800);
                ObjectAnimator objectAnimator4 = ObjectAnimator.ofFloat(icLivingImg, "scaleY", new float[]{1, 0.9f, 1}).setDuration(800);

                objectAnimator3.setRepeatCount(-1);
                objectAnimator3.setRepeatMode(ObjectAnimator.REVERSE);
                objectAnimator4.setRepeatCount(-1);
                objectAnimator4.setRepeatMode(ObjectAnimator.REVERSE);


                animatorSet.playTogether(imageScaleXAnimator,imageScaleYAnimator, objectAnimator11, objectAnimator12, objectAnimator13,objectAnimator3, objectAnimator4);

            }else {
                animatorSet.playTogether(imageScaleXAnimator,imageScaleYAnimator, objectAnimator11, objectAnimator12, objectAnimator13);

            }
        }
        // isStarted stays true while the set waits on its delay or runs, so repeated live calls
        // neither restart the pulse nor add another 300 ms wait.
        if(isLiving) {
            if(!animatorSet.isStarted()) {
                animatorSet.setStartDelay(300); // 延迟300ms再播放动效
                animatorSet.start();
            }
        } else {
            // Stopping cancels the whole set, then reverses and cancels the two avatar scale
            // animators. The set object is kept, so a later live call starts the same animators
            // again.
            animatorSet.cancel();
            imageScaleXAnimator.reverse();
            imageScaleYAnimator.reverse();
            imageScaleXAnimator.cancel();
            imageScaleYAnimator.cancel();

        }
    }



    /**
     * Re-applies the shared layoutParams to the avatar and creates the live ring once, adding it
     * as the topmost child at that moment. The ring gets liveCircleDrawable as its background when
     * that attribute was set. Its final visibility follows isLiving, which overrides the VISIBLE
     * set in the drawable branch.
     */
    private void updateLiveCircle(boolean isLiving) {
        imageView.setLayoutParams(layoutParams);
        if(liveCircleView == null){
            liveCircleView = new ImageView(context);
            liveCircleView.setLayoutParams(layoutParams);
            this.addView(liveCircleView);
        }
        if(null != liveCircleDrawable){
            liveCircleView.setVisibility(View.VISIBLE);
            // setBackground exists only from API 16; older releases use setBackgroundDrawable
            // instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                liveCircleView.setBackground(liveCircleDrawable);
            } else {
                liveCircleView.setBackgroundDrawable(liveCircleDrawable);
            }
        }
        liveCircleView.setVisibility(isLiving ? View.VISIBLE : View.GONE);
    }

    /**
     * Creates the flag image once, full width and wrap height, inset by margin plus avatar padding
     * so it lines up with the avatar's inner edge. FIT_START puts the drawable at the top-left of
     * that box, and later calls only show or hide it.
     */
    private void updateLiveFlag(boolean isLiving) {
        if(icLivingImg == null){
            icLivingImg = new ImageView(context);
            LayoutParams ivLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            ivLayoutParams.setMargins(topBottomMargin+imgPadding, topBottomMargin+imgPadding,topBottomMargin+imgPadding, topBottomMargin+imgPadding);
            icLivingImg.setLayoutParams(ivLayoutParams);
            icLivingImg.setScaleType(ImageView.ScaleType.FIT_START);
            icLivingImg.bringToFront();
            icLivingImg.setImageResource(R.drawable.shortvideo_icon_living_flag);
            this.addView(icLivingImg);
        }
        icLivingImg.setVisibility(isLiving ? View.VISIBLE : View.GONE);

    }
    /**
     * Creates the text label on first use; later calls only toggle its visibility.
     */
    private void setLiveTextVisible(boolean isLive) {
        if(statusTextView==null){
            createLiveText();
        }
        statusTextView.setVisibility(isLive ? View.VISIBLE : View.GONE);
    }


    /**
     * Builds the live label, bottom-centred, with a fixed id, white text sized at bottomTextSize
     * pixels and 8 dp by 1 dp padding. When showDownLiveTextDrawableLeft is true (the default), a
     * left drawable with a 4 dp gap is shown; otherwise all compound drawables are cleared.
     */
    private void createLiveText(){
        statusTextView = new TextView(context);
        statusTextView.setId(R.id.tv_status);
        statusTextView.setText(R.string.shortvideo_living);
        statusTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomTextSize);
        statusTextView.setTextColor(context.getResources().getColor(R.color.shortvideo_color_FFFFFFFF));
        statusTextView.setPadding(DensityUtil.dp2px(context,8), DensityUtil.dp2px(context,1), DensityUtil.dp2px(context,8), DensityUtil.dp2px(context,1));
        statusTextView.setBackgroundResource(R.drawable.shortvideo_bg_round_primary);
        if(!showDownLiveTextDrawableLeft){
            statusTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }else {
            statusTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shortvideo_seek_thumb_4, 0, 0, 0);
            statusTextView.setCompoundDrawablePadding(DensityUtil.dp2px(context,4));
        }
        LayoutParams textLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        statusTextView.setLayoutParams(textLayoutParams);
        this.addView(statusTextView);
    }


    /**
     * Stops the pulse when the view leaves the window; isLiving is left untouched so that
     * reattaching can resume it.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        System.out.println("=========onDetachedFromWindow");
        toggleAnimation(false);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if(isLiving) {
            toggleAnimation(true);
        }
    }
}
