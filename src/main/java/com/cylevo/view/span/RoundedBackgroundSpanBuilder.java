/*
 * Holds the label settings, which RoundedBackgroundSpan reads straight from these package-visible
 * fields. Each setter returns the builder so calls can be chained. Unset values stay 0: a color of
 * 0 is fully transparent and radii of 0 give square corners.
 */
package com.cylevo.view.span;

/**
 * RoundedBackgroundSpan 的参数
 */
public class RoundedBackgroundSpanBuilder {

    int backgroundColor;
    int textColor;
    float radiusX;
    float radiusY;
    float textSize;
    /**
     * Pixels added on each side of the text, so the span's width includes it twice.
     */
    float horizontalPadding;

    public RoundedBackgroundSpanBuilder backgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public RoundedBackgroundSpanBuilder textColor(int color) {
        this.textColor = color;
        return this;
    }

    public RoundedBackgroundSpanBuilder radiusX(float radius) {
        this.radiusX = radius;
        return this;
    }

    public RoundedBackgroundSpanBuilder radiusY(float radius) {
        this.radiusY = radius;
        return this;
    }

    /** 像素; 0 表示沿用原文字大小 */
    public RoundedBackgroundSpanBuilder textSize(float textSize) {
        this.textSize = textSize;
        return this;
    }

    public RoundedBackgroundSpanBuilder horizontalPadding(float padding) {
        this.horizontalPadding = padding;
        return this;
    }
}
