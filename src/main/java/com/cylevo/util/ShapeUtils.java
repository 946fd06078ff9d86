/*
 * Builds GradientDrawable backgrounds in two ways. The static factories fill, stroke and round a
 * drawable in one call and chain down to createCornerDrawable. The fluent ShapeBuilder records
 * optional settings, buildShape turns them into a drawable, and applyShapeBuilder sets it as a
 * view's background. The builder marks unset values with -1 or 0, and buildShape applies only the
 * values that were set. It prefers one corner radius over per-corner radii and a solid colour over
 * a gradient. Many builder methods are aliases that call the same setters.
 */
package com.cylevo.util;

import android.annotation.SuppressLint;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.RequiresApi;

/**
 * 图形构建类
 */

public class ShapeUtils {

    /**
     * 创建圆角背景
     * @param color
     * @param cornerRadius
     */
    public static GradientDrawable createRoundDrawable(int color, float cornerRadius){
        // The fill colour doubles as a 1-pixel stroke colour, so the border blends into the fill.
        return createStrokeDrawable(color,color,1, cornerRadius);
    }

    public static GradientDrawable createStrokeDrawable(final int color,
                                                        final int strokeColor,
                                                        final int strokeWidth,
                                                        float cornorRadius){
        return createStrokeDrawableWithShape(color, strokeColor, strokeWidth, cornorRadius, GradientDrawable.RECTANGLE);
    }

    public static GradientDrawable createStrokeDrawableWithShape(final int color,
                                                                 final int strokeColor,
                                                                 final int strokeWidth,
                                                                 float cornorRadius,
                                                                 final int shape) {
        // The one radius is passed for all four corners.
        return createCornerDrawable(color, strokeColor, strokeWidth, cornorRadius, cornorRadius,
                cornorRadius, cornorRadius, shape);
    }

    public static GradientDrawable createCornerDrawable(final int color,
                                                        final int strokeColor,
                                                        final int strokeWidth,
                                                        float topAndLeftCorner,
                                                        float topAndRightCorner,
                                                        float bottomAndRighttCorner,
                                                        float bottomAndLeftCorner,
                                                        final int shape){
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        // GradientDrawable reads the eight values as x and y radius pairs for top-left, top-right,
        // bottom-right and bottom-left. Repeating each argument gives every corner a circular
        // radius.
        drawable.setCornerRadii(new float[]{topAndLeftCorner, topAndLeftCorner, topAndRightCorner, topAndRightCorner,
                bottomAndRighttCorner, bottomAndRighttCorner, bottomAndLeftCorner, bottomAndLeftCorner});
        return drawable;
    }

    public static GradientDrawable createGradientDrawable(final int startColor, final int endColor,
                                                           final GradientDrawable.Orientation orientation,
                                                           final float corner,
                                                           final int shape){
        // The gradient runs from startColor to endColor along the given orientation, and corner
        // rounds all four corners.
        GradientDrawable drawable = new GradientDrawable(orientation, new int[]{startColor, endColor});
        drawable.setShape(shape);
        drawable.setCornerRadius(corner);
        return drawable;
    }

    public static GradientDrawable createGradientStrokeDrawable(final int startColor,
                                                                final int endColor, final GradientDrawable.Orientation orientation,
                                                                final int strokeColor, final int strokeWidth,
                                                                float topAndLeftCorner,
                                                                float topAndRightCorner,
                                                                float bottomAndRightCorner,
                                                                float bottomAndLeftCorner,
                                                                final int shape){
        // Uses the same corner layout as createCornerDrawable, with a two-colour gradient in place
        // of the solid fill.
        GradientDrawable drawable = new GradientDrawable(orientation, new int[]{startColor, endColor});
        drawable.setShape(shape);
        drawable.setStroke(strokeWidth, strokeColor);
        drawable.setCornerRadii(new float[]{topAndLeftCorner, topAndLeftCorner, topAndRightCorner, topAndRightCorner,
                bottomAndRightCorner, bottomAndRightCorner, bottomAndLeftCorner, bottomAndLeftCorner});
        return drawable;
    }

    public static ShapeBuilder newShapeBuilder() {
        // Builders from this method start as rectangles.
        return new ShapeBuilder(GradientDrawable.RECTANGLE);
    }

    public static class ShapeBuilder {

        /**
         * Unset is marked by -1 for shape, sizes, stroke width and cornerRadius, and by 0 for
         * colours. buildShape skips any field still at its marker, so a fully transparent colour
         * (0) cannot be set through the builder.
         */
        private int shape = -1;
        private int width = -1;
        private int height = -1;
        private int strokeWidth = -1;
        @ColorInt
        private int strokeColor = 0;
        @ColorInt
        private int solidColor = 0;
        private int[] gradientColors;
        private GradientDrawable.Orientation gradientOrientation;
        private float cornerRadius = -1f;
        /**
         * Used only when it has exactly eight entries and no single cornerRadius was set.
         */
        private float[] cornerRadii;

        public ShapeBuilder(int shape) {
            this.shape = shape;
        }

        /**
         * applyShapeBuilder is marked as needing Jelly Bean because View.setBackground needs API
         * 16; the lint check is suppressed here rather than guarded.
         */
        @SuppressLint("NewApi")
        public void apply(View view) {
            applyShapeBuilder(this, view);
        }

        public ShapeBuilder setStrokeWidth(int width) {
            this.strokeWidth = width;
            return this;
        }

        public ShapeBuilder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public ShapeBuilder setSolidColor(@ColorInt int solidColor) {
            this.solidColor = solidColor;
            return this;
        }

        public ShapeBuilder setGradientColors(GradientDrawable.Orientation orientation, int[] colors) {
            // Invalid input returns the builder with any earlier gradient left in place, instead
            // of clearing it.
            if(orientation == null || colors == null || colors.length < 2) {
                return this;
            }
            this.gradientOrientation = orientation;
            this.gradientColors = colors;
            return this;
        }

        public ShapeBuilder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public ShapeBuilder setCornerRadii(float[] radii) {
            // Stored as passed; buildShape checks the length later.
            this.cornerRadii = radii;
            return this;
        }

        public void applyTo(View view) {
            // applyTo, into and apply all end in applyShapeBuilder.
            apply(view);
        }

        public void into(View view) {
            apply(view);
        }

        public ShapeBuilder setRadius(float cornerRadius) {
            return setCornerRadius(cornerRadius);
        }

        public ShapeBuilder strokeWidth(int width) {
            return setStrokeWidth(width);
        }

        public ShapeBuilder strokeColor(int strokeColor) {
            return setStrokeColor(strokeColor);
        }

        public ShapeBuilder solidColor(@ColorInt int solidColor) {
            return setSolidColor(solidColor);
        }

        public ShapeBuilder gradient(GradientDrawable.Orientation orientation, int[] colors) {
            return setGradientColors(orientation, colors);
        }

        public ShapeBuilder setGradient(GradientDrawable.Orientation orientation, int[] colors) {
            return setGradientColors(orientation, colors);
        }

        public ShapeBuilder cornerRadius(float cornerRadius) {
            return setCornerRadius(cornerRadius);
        }

        public ShapeBuilder cornerRadii(float[] radii) {
            return setCornerRadii(radii);
        }

        public ShapeBuilder radius(float cornerRadius) {
            return setCornerRadius(cornerRadius);
        }

        public ShapeBuilder radii(float[] radii) {
            return setCornerRadii(radii);
        }

        public ShapeBuilder setColor(@ColorInt int solidColor) {
            return setSolidColor(solidColor);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @SuppressLint("WrongConstant")
    private static void applyShapeBuilder(ShapeBuilder builder, View view) {
        // A null builder or view does nothing.
        if(builder == null || view == null) {
            return;
        }
        GradientDrawable drawable = buildShape(builder);
        // buildShape returns null when the shape value is outside the GradientDrawable constants,
        // and then the view's background is left unchanged.
        if(drawable == null) {
            return;
        }
        view.setBackground(drawable);
    }

    @SuppressLint("WrongConstant")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private static GradientDrawable buildShape(ShapeBuilder builder) {
        if(builder == null) {
            return null;
        }
        GradientDrawable drawable = new GradientDrawable();
        // Accepts 0 to 3, the range of GradientDrawable's RECTANGLE, OVAL, LINE and RING
        // constants.
        if(builder.shape < 0 || builder.shape > 3) {
            return null;
        }
        drawable.setShape(builder.shape);
        if(builder.shape == GradientDrawable.OVAL) {
            // Size applies only to ovals, and only when both width and height differ from -1.
            if(-1 != builder.width && -1 != builder.height) {
                drawable.setSize(builder.width, builder.height); // size is applied only when both are set.
            }
        }

        // A stroke needs both a non-zero colour and a set width, so a width alone draws nothing.
        if(0 != builder.strokeColor && -1 != builder.strokeWidth) {
            drawable.setStroke(builder.strokeWidth, builder.strokeColor);
        }

        // One radius wins: if both cornerRadius and eight radii are set, only cornerRadius is
        // used.
        if(-1.0f != builder.cornerRadius) {
            drawable.setCornerRadius(builder.cornerRadius);
        } else if(null != builder.cornerRadii && builder.cornerRadii.length == 8) {
            drawable.setCornerRadii(builder.cornerRadii);
        }


        // A solid colour wins over a gradient, so solidColor(red) followed by gradient(...) still
        // gives a red fill. A gradient is used only with at least two colours and an orientation.
        if(0 != builder.solidColor) {
            drawable.setColor(builder.solidColor);
        } else if(null != builder.gradientColors && builder.gradientColors.length>1 && null != builder.gradientOrientation) {
            drawable.setColors(builder.gradientColors);
            drawable.setOrientation(builder.gradientOrientation);
        }

        return drawable;
    }

}
