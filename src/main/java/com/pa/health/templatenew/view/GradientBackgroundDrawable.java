/*
 * Draws a vertical two-colour gradient that fills the drawable's bounds. Alpha and colour-filter
 * changes go to the single shared Paint. The gradient is rebuilt on every draw, so it follows the
 * current bounds.
 */
package com.pa.health.templatenew.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.widget.ResUtils;
import com.pa.health.R;

public class GradientBackgroundDrawable extends Drawable {
    private Paint paint = new Paint();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect targetRect = getBounds();
        // The start and end share one x value, so the colour changes only along y.
        float GradientLength = (float) (targetRect.right - targetRect.left)/2;
        // The gradient runs from y 0 to bounds.bottom. With a height of 100, the first colour is
        // solid above y 12, blends into the second colour up to y 78, and the second colour holds
        // below that because of CLAMP.
        LinearGradient linearGradient = new LinearGradient(GradientLength, 0, GradientLength, targetRect.bottom,
                new int[]{ResUtils.getColor(R.color.talvoro_color_FFFFFF),ResUtils.getColor(R.color.talvoro_color_F8F9FB)},
                new float[]{0.12f,0.78f}, Shader.TileMode.CLAMP);
        paint.setShader(linearGradient);
        canvas.drawRect(targetRect,paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as TRANSLUCENT, because setAlpha can make the paint partly transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
