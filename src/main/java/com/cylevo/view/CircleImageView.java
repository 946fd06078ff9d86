/*
 * ImageView that clips its drawing to a rectangle with separately rounded corners, read from
 * styled attributes. Each corner falls back to the general radius when its own attribute is unset.
 * The size is cached at layout, and every draw builds a path from it and clips the canvas before
 * the image is drawn.
 */
package com.cylevo.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.cylevo.lib.R;

public class CircleImageView extends AppCompatImageView {
    /**
     * Zero serves as the "not set" marker, so a corner explicitly set to 0 also takes the general
     * radius.
     */
    private int defaultRadius = 0;
    private int radius;
    private int leftTopRadius;
    private int rightTopRadius;
    private int rightBottomRadius;
    private int leftBottomRadius;
    float viewWidth;
    float viewHeight;

    public CircleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public CircleImageView(Context context) {
        this(context, null);
        initAttrs(context, null);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initAttrs(context, attrs);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Below API 18, hardware canvases do not support clipPath, so these versions draw in
        // software.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.circle_image);
        radius = ta.getDimensionPixelOffset(R.styleable.circle_image_radius, defaultRadius);
        leftTopRadius = ta.getDimensionPixelOffset(R.styleable.circle_image_left_top_radius, defaultRadius);
        rightTopRadius = ta.getDimensionPixelOffset(R.styleable.circle_image_right_top_radius, defaultRadius);
        rightBottomRadius = ta.getDimensionPixelOffset(R.styleable.circle_image_right_bottom_radius, defaultRadius);
        leftBottomRadius = ta.getDimensionPixelOffset(R.styleable.circle_image_left_bottom_radius, defaultRadius);
        // Example: radius 20 and left_top 8 with the other corners unset gives corners of 8, 20,
        // 20 and 20.
        if (defaultRadius == leftTopRadius) {
            leftTopRadius = radius;
        }
        if (defaultRadius == rightTopRadius) {
            rightTopRadius = radius;
        }
        if (defaultRadius == rightBottomRadius) {
            rightBottomRadius = radius;
        }
        if (defaultRadius == leftBottomRadius) {
            leftBottomRadius = radius;
        }
        ta.recycle();
    }


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // onDraw works from these cached values, so nothing is clipped before the first layout.
        viewWidth = getWidth();
        viewHeight = getHeight();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each side must fit the larger of its two corners. With all corners 20, clipping needs a
        // width of at least 40 and a height strictly above 40; otherwise the image is drawn
        // unclipped.
        int leftWidth = Math.max(leftTopRadius, leftBottomRadius);
        int rightWidth = Math.max(rightTopRadius, rightBottomRadius);
        int leftHeight = Math.max(leftTopRadius, rightTopRadius);
        int rightHeight = Math.max(leftBottomRadius, rightBottomRadius);
        if (viewWidth >= leftWidth + rightWidth && viewHeight > leftHeight + rightHeight) {
            Path path = new Path();
            path.moveTo(leftTopRadius, 0);
            path.lineTo(viewWidth - rightTopRadius, 0);
            // Each corner is a quadratic curve whose control point is the true corner, so the
            // rounding only approximates a circular arc.
            path.quadTo(viewWidth, 0, viewWidth, rightTopRadius);
            path.lineTo(viewWidth, viewHeight - rightBottomRadius);
            path.quadTo(viewWidth, viewHeight, viewWidth - rightBottomRadius, viewHeight);
            path.lineTo(leftBottomRadius, viewHeight);
            path.quadTo(0, viewHeight, 0, viewHeight - leftBottomRadius);
            path.lineTo(0, leftTopRadius);
            path.quadTo(0, 0, leftTopRadius, 0);
            // The clip must come before super.onDraw so the image pixels are cut to the path.
            canvas.clipPath(path);
        }
        super.onDraw(canvas);
    }
}
