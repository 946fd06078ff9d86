/*
 * Footer for the pull-up-to-load gesture: an arrow image and a status text inflated from a layout.
 * showLoading spins the arrow with an endless rotation and shows the loading text. hideLoading
 * stops the spin, restores the arrow's identity matrix and shows the release prompt.
 * ProductDetailNestedScrollView switches between the two as the bottom margin crosses 50 px.
 */
package com.pa.health.insurance.view;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pa.health.insurance.R;

public class ProductDetailRotateLoadingLayout extends FrameLayout {

    private Animation rotateAnimation;
    protected ImageView arrowImage;
    private TextView textView;
    private Context context;
    private Matrix matrix;

    public ProductDetailRotateLoadingLayout(@NonNull Context context) {
        this(context, null);
    }

    public ProductDetailRotateLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProductDetailRotateLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.insurance_product_detail_load_more, this);
        textView = findViewById(R.id.pull_to_refresh_text);
        arrowImage = findViewById(R.id.pull_to_refresh_image);
        // With MATRIX scale type the image is drawn through the identity matrix set below, and
        // resetMatrix restores that matrix.
        arrowImage.setScaleType(ImageView.ScaleType.MATRIX);
        matrix = new Matrix();
        arrowImage.setImageMatrix(matrix);

        // One full turn about the image centre each second, restarting without end at a constant
        // speed.
        rotateAnimation = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
    }

    public final void showLoading() {
        if (textView != null) {
            textView.setText("正在加载中...");
        }
        // startAnimation starts the rotation over from 0 degrees on each call.
        arrowImage.startAnimation(rotateAnimation);
    }

    public final void hideLoading() {
        resetMatrix();
        if (textView != null) {
            textView.setText("松手加载更多");
        }
        // clearAnimation stops the spin and puts the arrow back in its unrotated pose.
        arrowImage.clearAnimation();
    }

    private void resetMatrix() {
        if (matrix != null) {
            matrix.reset();
            arrowImage.setImageMatrix(matrix);
        }
    }
}
