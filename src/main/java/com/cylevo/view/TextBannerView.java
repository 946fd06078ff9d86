/*
 * Shows a list of text lines in a ViewFlipper and advances to the next one on a timer, with in and
 * out animations. applyAttributes reads styling and timing from XML attributes once, then creates
 * the flipper and starts the timer. AutoScrollTask reposts itself through the view while the
 * running flag is set, and startScroll and stopScroll guard that flag so only one task is queued.
 * The detached flag blocks restarts while the view is off the window. Visibility changes start and
 * stop the cycle, and a click on the flipper reports the displayed line and its index.
 */
package com.cylevo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.AnimRes;
import androidx.annotation.NonNull;

import com.pa.image.pahglidemodule.util.DisplayUtils;
import com.cylevo.lib.R;
import com.cylevo.util.ListUtil;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.List;

public class TextBannerView extends RelativeLayout {

    private ViewFlipper flipper;

    /**
     * Click handling uses the flipper's displayed child index directly as an index into this list.
     */
    private List<CharSequence> datas;

    private AutoScrollTask autoScrollTask;

    private OnItemClickListener itemClickListener;

    //styleable 属性以下及默认值
    private int interval = 3000;//循环监听时间间隔

    private boolean singleLine = false;

    private int textColor = 0xff000000;

    private int textSize = 16;      //单位SP

    private int gravity = 0x0013;    //Gravity.Left|CENTER_VERTICAL

    private boolean hasDirection = false; //动画排列顺序

    private int direction = 0;      //动画排列顺序  0:BOTTOM 1:TOP 2:RIGHT 3:LEFT

    private int inAnimRes = R.anim.anim_right_in;

    private int outAnimRes = R.anim.anim_left_out;

    private boolean hasAnimDuration = false;//是否单独设置了动画时间

    private int animDuration = 1500;//动画时间

    /**
     * Holds the raw attribute value only until applyAttributes maps it to real Paint flags.
     */
    private int paintFlags = -1;

    private int textStyle = Typeface.NORMAL;      //字体风格

    private int typefaceStyle = 0;

    private Typeface typeface = Typeface.DEFAULT;

    /**
     * True while an AutoScrollTask is queued; stopScroll clears it so a pending run does not
     * repost itself.
     */
    private boolean running;

    /**
     * Set while off the window so startScroll cannot queue work for a detached view.
     */
    private boolean detached;


    public TextBannerView(final Context context) {
        this(context, null);
    }

    public TextBannerView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        autoScrollTask = new AutoScrollTask();
        applyAttributes(context, attrs, 0);
    }

    /**
     * 加载自定义属性
     */
    private void applyAttributes(final Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TextBannerViewStyle, defStyleAttr, 0);
        interval = typedArray.getInteger(R.styleable.TextBannerViewStyle_setInterval, interval);
        singleLine = typedArray.getBoolean(R.styleable.TextBannerViewStyle_setSingleLine, false);
        textColor = typedArray.getColor(R.styleable.TextBannerViewStyle_setTextColor, textColor);
        // Read only when set: getDimension returns pixels, so the value is turned back into sp for
        // TextView.setTextSize(float), which takes sp.
        if (typedArray.hasValue(R.styleable.TextBannerViewStyle_setTextSize)) {
            textSize = (int) typedArray.getDimension(R.styleable.TextBannerViewStyle_setTextSize, textSize); //单位SP
            textSize = DisplayUtils.pxToSp(context, textSize);
        }
        int gravityId = typedArray.getInt(R.styleable.TextBannerViewStyle_setGravity, 0); //0:Left 1:CENTER 2:RIGHT
        // Values other than 0, 1 and 2 keep the default left, center-vertical gravity.
        switch (gravityId) {
            case 0:
                gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
                break;
            case 1:
                gravity = Gravity.CENTER;
                break;
            case 2:
                gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
                break;
        }
        // Presence is recorded separately because getInt falls back to the 1500 ms default either
        // way.
        hasAnimDuration = typedArray.hasValue(R.styleable.TextBannerViewStyle_setAnimDuration);
        animDuration = typedArray.getInt(R.styleable.TextBannerViewStyle_setAnimDuration, animDuration);
        hasDirection = typedArray.hasValue(R.styleable.TextBannerViewStyle_setDirection);
        direction = typedArray.getInt(R.styleable.TextBannerViewStyle_setDirection, direction);
        // With no direction attribute, or one outside 0..3, items enter from the right and leave
        // to the left.
        if (hasDirection) {
            switch (direction) {
                case 0:
                    inAnimRes = R.anim.anim_bottom_in;
                    outAnimRes = R.anim.anim_top_out;
                    break;
                case 1:
                    inAnimRes = R.anim.anim_top_in;
                    outAnimRes = R.anim.anim_bottom_out;
                    break;
                case 2:
                    inAnimRes = R.anim.anim_right_in;
                    outAnimRes = R.anim.anim_left_out;
                    break;
                case 3:
                    inAnimRes = R.anim.anim_left_in;
                    outAnimRes = R.anim.anim_right_out;
                    break;
            }
        } else {
            inAnimRes = R.anim.anim_right_in;
            outAnimRes = R.anim.anim_left_out;
        }

        paintFlags = typedArray.getInt(R.styleable.TextBannerViewStyle_setFlags, paintFlags);

        // Attribute 0 gives strike-through text, 1 underlined text, and anything else, including
        // the -1 default, plain anti-aliased text.
        switch (paintFlags) {
            case 0:
                paintFlags = Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG;
                break;
            case 1:
                paintFlags = Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG;
                break;
            default:
                paintFlags = Paint.ANTI_ALIAS_FLAG;
                break;
        }

        textStyle = typedArray.getInt(R.styleable.TextBannerViewStyle_setTypeface, textStyle);

        // Values outside 1..3 are kept as read, so the default stays Typeface.NORMAL.
        switch (textStyle) {
            case 1:
                textStyle = Typeface.BOLD;
                break;
            case 2:
                textStyle = Typeface.ITALIC;
                break;
            case 3:
                textStyle = Typeface.BOLD_ITALIC;
                break;
            default:
                break;

        }

        typefaceStyle = typedArray.getInt(R.styleable.TextBannerViewStyle_typefaceStyle, typefaceStyle);

        // -1 loads a font bundled in assets; values other than -1 and 0 keep the current typeface.
        switch (typefaceStyle) {
            case -1:
                typeface = Typeface.createFromAsset(context.getAssets(), "dincond-bold-webfont.ttf");
                break;
            case 0:
                typeface = Typeface.DEFAULT;
                break;
            default:
                break;
        }

        flipper = new ViewFlipper(getContext());
        flipper.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        this.addView(flipper);
        // The timer is queued at construction, so lines added later by setDatas start cycling
        // without another call.
        startScroll();
        flipper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, TextBannerView.class);
                // The displayed index maps straight to datas because both data setters add exactly
                // one flipper child per item, in list order; the size check covers a datas list
                // that no longer matches the children.
                int pos = flipper.getDisplayedChild();
                if (itemClickListener != null && datas != null && pos < datas.size()) {
                    itemClickListener.onItemClick(datas.get(pos), pos);
                }
            }
        });
    }

    public void stopScroll() {
        // Removing the callbacks drops the queued task, so a later startScroll can post a fresh
        // one without doubling up.
        if (running) {
            TextBannerView.this.removeCallbacks(autoScrollTask);
            running = false;
        }
    }

    public void startScroll() {
        if (!running && !detached) {
            running = true;
            // The first advance comes after interval; after that the task sets its own delay.
            TextBannerView.this.postDelayed(autoScrollTask, interval);
        }
    }

    /**
     * 设置进出场动画
     */
    private void setAnimations(@AnimRes int inAnim, @AnimRes int outAnim) {
        Animation animIn = AnimationUtils.loadAnimation(getContext(), inAnim);
        animIn.setDuration(animDuration);
        flipper.setInAnimation(animIn);
        Animation animOut = AnimationUtils.loadAnimation(getContext(), outAnim);
        animOut.setDuration(animDuration);
        flipper.setOutAnimation(animOut);
    }

    /**
     * 自动滚动任务
     */
    private class AutoScrollTask implements Runnable {

        public void run() {
            if (running) {
                setAnimations(inAnimRes, outAnimRes);
                flipper.showNext();
                // The delay is interval + animDuration whatever hasAnimDuration is; with the
                // defaults that is 3000 + 1500 = 4500 ms between advances.
                TextBannerView.this.postDelayed(this, hasAnimDuration ? interval + animDuration : interval + animDuration);
            } else {
                // Reached only if the task runs after running was cleared; stopScroll then does
                // nothing, because running is already false.
                stopScroll();
            }
        }
    }

    public void setDatas(List<CharSequence> list) {
        this.datas = list;
        // When ListUtil.isEmpty reports the list empty, datas is still replaced but the old
        // flipper children stay.
        if (ListUtil.isEmpty(datas)) {
            return;
        }
        flipper.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            TextView item = new TextView(getContext());
            bindItemView(item, i);
            flipper.addView(item, i);
        }

        //通知任务重新开始
        startScroll();
    }

    public void setDatasWithDrawableIcon(List<CharSequence> list, Drawable drawable, int DrawableSize, int postion) {
        this.datas = list;
        if (ListUtil.isEmpty(datas)) {
            return;
        }
        flipper.removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            TextView item = new TextView(getContext());
            bindItemView(item, i);
            item.setCompoundDrawablePadding(8);
            // Converts the size from dp to pixels with rounding, e.g. 20 at density 3.0 gives
            // (int) 60.5 = 60.
            int Psize = (int) (DrawableSize * getResources().getDisplayMetrics().density + 0.5f);
            // Every item shares this one drawable instance, so all items get the same bounds.
            drawable.setBounds(0, 0, Psize, Psize);
            // Positions other than LEFT, TOP, RIGHT or BOTTOM add no icon.
            if (postion == Gravity.LEFT) {// 左侧
                item.setCompoundDrawables(drawable, null, null, null);
            } else if (postion == Gravity.TOP) {//上侧
                item.setCompoundDrawables(null, drawable, null, null);
            } else if (postion == Gravity.RIGHT) {//右侧
                item.setCompoundDrawables(null, null, drawable, null);
            } else if (postion == Gravity.BOTTOM) {//下侧
                item.setCompoundDrawables(null, null, null, drawable);
            }
            // Each item is wrapped in a horizontal LinearLayout so the banner gravity aligns the
            // icon and text together; unlike setDatas, this method does not call startScroll.
            LinearLayout parent = new LinearLayout(getContext());
            parent.setOrientation(LinearLayout.HORIZONTAL);
            parent.setGravity(gravity);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            parent.addView(item, layoutParams);
            flipper.addView(parent, i);
        }
    }

    private void bindItemView(TextView item, int i) {
        item.setText(datas.get(i));
        item.setSingleLine(singleLine);
        item.setEllipsize(TextUtils.TruncateAt.END);
        item.setTextColor(textColor);
        item.setTextSize(textSize);
        item.setGravity(gravity);
        // setFlags replaces every paint flag; anti-aliasing stays on because each mapped value
        // includes it.
        item.getPaint().setFlags(paintFlags);
        item.setTypeface(typeface, textStyle);
    }

    /**
     * 点击监听器
     */
    public interface OnItemClickListener {
        void onItemClick(CharSequence text, int position);

    }

    /**
     * 设置点击监听器
     */
    public void setItemOnClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        detached = true;
        stopScroll();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing the flag only allows restarts; scrolling resumes on the next startScroll,
        // setDatas or change to VISIBLE.
        detached = false;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        // Only VISIBLE and INVISIBLE change the cycle; other values such as GONE leave it as it
        // is.
        if (visibility == View.VISIBLE) {
            startScroll();
        } else if (visibility == View.INVISIBLE) {
            stopScroll();
        }
    }

}
