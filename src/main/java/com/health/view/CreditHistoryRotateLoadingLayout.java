/*
 * Inflates the credit_history_load_more layout into this FrameLayout and finds its text and image
 * children for a loading indicator. initView prepares a rotation that turns a view a full circle
 * around its own centre once per second at constant speed, restarting from 0 without end.
 */
package com.health.view;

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

import com.health.R;

public class CreditHistoryRotateLoadingLayout extends FrameLayout
{
    private Context context;
    protected ImageView loadingImage;
    private TextView loadingText;
    private Matrix imageMatrix;
    private Animation animation;

    public CreditHistoryRotateLoadingLayout(@NonNull Context context)
    {
        this(context, null);
    }

    public CreditHistoryRotateLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CreditHistoryRotateLoadingLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView()
    {
        LayoutInflater.from(context).inflate(R.layout.credit_history_load_more, this);
        loadingText = findViewById(R.id.pull_to_refresh_text);
        loadingImage = findViewById(R.id.pull_to_refresh_image);
        // With MATRIX scale type the image is drawn through imageMatrix; a new Matrix is the
        // identity, so the image is drawn at its intrinsic size from the top-left corner.
        loadingImage.setScaleType(ImageView.ScaleType.MATRIX);
        imageMatrix = new Matrix();
        loadingImage.setImageMatrix(imageMatrix);
        // The 0.5 pivots relative to self put the rotation centre at the middle of whichever view
        // runs the animation.
        animation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        animation.setInterpolator(new LinearInterpolator());
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.RESTART);

    }
}
