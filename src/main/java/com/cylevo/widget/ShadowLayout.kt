/*
 * Draws a rounded-rectangle drop shadow, with an optional fill and stroke, into a bitmap that
 * becomes this FrameLayout's background. Attributes are read once at construction and turned into
 * padding equal to the blur plus the offset, so children sit inside the margin the shadow needs.
 * When the view gets a positive size, the bitmap is rebuilt at that size, unless automatic
 * rebuilding was turned off and a background already exists. Changing the public fields does not
 * redraw the background until the next rebuild, and the padding follows them only after
 * updatePadding is called.
 */
package com.cylevo.widget

import android.content.Context
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout
import com.cylevo.lib.R
import kotlin.math.abs

class ShadowLayout : FrameLayout {
    var mShadowColor = 0
    var mShadowRadius = 0f
    var mCornerRadius = 0f
    private var mInvalidateShadowOnSizeChanged = true
    private var mPendingShadowRebuild = false
    var mDx = 0f
    var mDy = 0f
    var mBackgroundColor = 0
    var mStrokeColor = 0
    var mStrokeWidth = 0f
    var mStrokeEnable = false

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initAttributes(context, attrs)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Bitmap.createBitmap rejects a zero or negative dimension, so no bitmap is built until
        // the view has a real size.
        if (w <= 0 || h <= 0) {
            // Skip invalid sizes.
            return
        }
        // With no background yet the shadow is always built, so turning automatic invalidation off
        // still yields one initial shadow; later size changes then keep the old bitmap.
        if (background == null || mInvalidateShadowOnSizeChanged || mPendingShadowRebuild) {
            mPendingShadowRebuild = false
            updateShadowBackground(w, h)
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        if (mPendingShadowRebuild) {
            mPendingShadowRebuild = false
            updateShadowBackground(right - left, bottom - top)
        }
    }

    /**
     * By default, the background is invalidated on every size changed. This can be changed. This
     * can be used to manage the background yourself, for example, if you have to change the shape on
     * an interaction on your code. Note that calling this will give you the responsibility of
     * updating the background on size changed yourself (or it won't be updated!)
     */
    fun setInvalidateShadowOnSizeChanged(invalidateShadowOnSizeChanged: Boolean) {
        mInvalidateShadowOnSizeChanged = invalidateShadowOnSizeChanged
    }

    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        readAttributes(context, attrs)
        updatePadding()
    }

    fun updatePadding() {
        // Each side's padding is the blur radius plus the absolute offset on that axis, truncated
        // to whole pixels: blur 10 with dx 4.5 gives 14 left and right, and blur 10 with dy -6
        // gives 16 top and bottom.
        val xPadding = (mShadowRadius + abs(mDx)).toInt()
        val yPadding = (mShadowRadius + abs(mDy)).toInt()
        setPadding(xPadding, yPadding, xPadding, yPadding)
    }

    private fun updateShadowBackground(width: Int, height: Int) {
        val output = createShadowBitmap(
            width, height, mCornerRadius,
            mShadowRadius, mDx, mDy, mShadowColor, 0)
        val drawable: Drawable = BitmapDrawable(resources, output)
        // The new bitmap is applied only on API 16 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            background = drawable
        }
    }

    private fun readAttributes(context: Context, attrs: AttributeSet?) {
        val attributes = obtainAttributes(context, attrs, R.styleable.ShadowLayout)
        if (attributes != null) {
            try {
                // Dimensions come back in pixels; missing radius, blur and offsets default to 0,
                // which means no padding and an unblurred shape.
                mCornerRadius = attributes.getDimension(R.styleable.ShadowLayout_shadow_layout_radius, 0f)
                mShadowRadius = attributes.getDimension(R.styleable.ShadowLayout_shadow_layout_blur, 0f)
                mDx = attributes.getDimension(R.styleable.ShadowLayout_shadow_layout_offsetX, 0f)
                mDy = attributes.getDimension(R.styleable.ShadowLayout_shadow_layout_offsetY, 0f)
                mShadowColor = attributes.getColor(R.styleable.ShadowLayout_shadow_layout_color,
                    Color.parseColor("#22000000"))
                // Int.MIN_VALUE marks that no background colour was given, and createShadowBitmap
                // draws the fill only when the value differs from it.
                mBackgroundColor = attributes.getColor(R.styleable.ShadowLayout_shadow_layout_background_color, Int.MIN_VALUE)
                mStrokeColor = attributes.getColor(R.styleable.ShadowLayout_shadow_layout_stroke_color, Color.parseColor("#E8E8E8"))
                // Stroke width defaults to 1 pixel, but the stroke is drawn only when the enable
                // flag is true.
                mStrokeWidth = attributes.getDimension(R.styleable.ShadowLayout_shadow_layout_stroke_width, 1f)
                mStrokeEnable = attributes.getBoolean(R.styleable.ShadowLayout_shadow_layout_stroke_enable, false)
            } finally {
                // Recycling in finally returns the TypedArray even if a lookup throws.
                attributes.recycle()
            }
        }
    }

    private fun obtainAttributes(
        context: Context,
        attrs: AttributeSet?,
        styleable: IntArray): TypedArray? {
        return context.obtainStyledAttributes(attrs, styleable, 0, 0)
    }

    private fun createShadowBitmap(
        shadowWidth: Int, shadowHeight: Int, cornerRadius: Float, shadowRadius: Float,
        dx: Float, dy: Float, shadowColor: Int, fillColor: Int): Bitmap {
        val output = Bitmap.createBitmap(shadowWidth, shadowHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        // The rectangle starts inset by the blur radius on every side so the blurred edge fits
        // inside the bitmap; for a 200 by 100 bitmap with blur 10 it spans 10,10 to 190,90.
        val shadowRect = RectF(
            shadowRadius,
            shadowRadius,
            shadowWidth - shadowRadius, shadowHeight - shadowRadius
        )
        // The offset insets both opposite edges whatever its sign, leaving room for the shadow
        // shifted either way; with dy -6 the rectangle above becomes top 16, bottom 84.
        if (dy > 0) {
            shadowRect.top += dy
            shadowRect.bottom -= dy
        } else if (dy < 0) {
            shadowRect.top += abs(dy)
            shadowRect.bottom -= abs(dy)
        }
        if (dx > 0) {
            shadowRect.left += dx
            shadowRect.right -= dx
        } else if (dx < 0) {
            shadowRect.left += abs(dx)
            shadowRect.right -= abs(dx)
        }
        val shadowPaint = Paint()
        shadowPaint.isAntiAlias = true
        shadowPaint.color = fillColor
        shadowPaint.style = Paint.Style.FILL
        // fillColor comes in as 0 from updateShadowBackground; the shadow layer on the same paint
        // draws the blurred shape moved by dx and dy.
        shadowPaint.setShadowLayer(shadowRadius, dx, dy, shadowColor)
        canvas.drawRoundRect(shadowRect, cornerRadius, cornerRadius, shadowPaint)
        // Fill and stroke use the view's current size and padding rather than the bitmap
        // arguments, so they cover the content area inside the shadow margin; clearing the shadow
        // layer keeps the fill from casting a second shadow.
        if (mBackgroundColor != Int.MIN_VALUE) {
            shadowPaint.clearShadowLayer()
            shadowPaint.color = mBackgroundColor
            canvas.drawRoundRect(
                RectF(
                    paddingLeft.toFloat(),
                    paddingTop.toFloat(),
                    (width - paddingRight).toFloat(),
                    (height - paddingBottom).toFloat()
                ), cornerRadius, cornerRadius, shadowPaint
            )
        }
        if (mStrokeEnable) {
            // The stroke reuses the same paint; if no background colour was set, the shadow layer
            // is still on it, so the stroke casts that shadow too.
            shadowPaint.style = Paint.Style.STROKE
            shadowPaint.color = mStrokeColor
            shadowPaint.strokeWidth = mStrokeWidth
            canvas.drawRoundRect(
                RectF(
                    paddingLeft.toFloat(),
                    paddingTop.toFloat(),
                    (width - paddingRight).toFloat(),
                    (height - paddingBottom).toFloat()
                ), cornerRadius, cornerRadius, shadowPaint
            )
        }
        return output
    }
}
