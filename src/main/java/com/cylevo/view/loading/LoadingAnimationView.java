/*
 * A rounded, translucent dark panel holding the spinning or success indicator above a hint text,
 * inflated from a layout. Each show method forwards to the indicator view and sets the hint. A
 * null or empty message falls back to the matching string resource, and the success callback is
 * handed through unchanged.
 */
package com.cylevo.view.loading;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cylevo.lib.R;
import com.cylevo.util.DensityUtil;

public class LoadingAnimationView extends FrameLayout {

    CircleRotateView circleView;
    TextView hintView;

    public LoadingAnimationView(@NonNull Context context) {
        this(context, null);
    }

    public LoadingAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingAnimationView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
        GradientDrawable backgroundDrawable = new GradientDrawable();
        backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
        backgroundDrawable.setColor(Color.parseColor("#99000000"));
        float radius = DensityUtil.dip2px(getContext(), 5);
        // Four corners with an x and a y radius each give eight values, all the same 5 dp
        // converted to pixels.
        backgroundDrawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        setBackgroundDrawable(backgroundDrawable);
    }

    private void initViews() {
        // Wrap-content margin parameters are set before inflation as a default; a parent that adds
        // this view with its own parameters replaces them.
        setLayoutParams(new MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        LayoutInflater.from(getContext()).inflate(R.layout.loading_animation_view, this, true);
        circleView = findViewById(R.id.circle);
        hintView = findViewById(R.id.textHint);
    }

    public void showLoading(@Nullable CharSequence message) {
        // TextUtils.isEmpty treats both null and "" as empty, and either case uses the default
        // loading text.
        if (!TextUtils.isEmpty(message)) {
            circleView.showLoading();
            hintView.setText(message);
        } else {
            showLoading();
        }
    }

    public void showLoading() {
        circleView.showLoading();
        hintView.setText(getContext().getText(R.string.loading_statue_ing));
    }

    public void showSuccess(@Nullable CharSequence message, Runnable completeCallback) {
        if (!TextUtils.isEmpty(message)) {
            // The animation starts before the text changes. The callback is only passed on, so it
            // still runs when the check mark finishes drawing.
            circleView.showSuccess(completeCallback);
            hintView.setText(message);
        } else {
            showSuccess(completeCallback);
        }
    }

    public void showSuccess(Runnable completeCallback) {
        circleView.showSuccess(completeCallback);
        hintView.setText(getContext().getText(R.string.loading_statue_success));
    }
}
