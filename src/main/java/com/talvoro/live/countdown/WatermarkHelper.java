/*
 * Overlays an activity's content with repeated, rotated text drawn by a private Drawable. A lazily
 * created singleton holds the text, color, size and angle, and its setters return that same
 * instance so they can be chained. showWithText copies these values into a new WatermarkDrawable
 * and sets it as the background of a full-size FrameLayout. It then appends that layer to the
 * activity's content view. Each call adds a new layer and never removes earlier ones.
 */
package com.talvoro.live.countdown;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * 水印工具，在页面内容上方铺一层旋转的文字
 */
public class WatermarkHelper {

    private static WatermarkHelper instance;

    public static WatermarkHelper getInstance() {
        if (instance == null){
            synchronized (WatermarkHelper.class){
                instance = new WatermarkHelper();
            }
        }
        return instance;
    }

    private String text = "";
    private int color = 0xaeaeaeae;
    private float textSize = 36f;
    private float angle = -30f;

    private WatermarkHelper() {
    }

    public WatermarkHelper setText(String text) {
        this.text = text;
        // Returns the shared instance so calls can be chained.
        return instance;
    }

    public WatermarkHelper setColor(int color) {
        this.color = color;
        return instance;
    }

    public WatermarkHelper setTextSize(float textSize) {
        this.textSize = textSize;
        return instance;
    }

    public WatermarkHelper setAngle(float angle) {
        this.angle = angle;
        return instance;
    }

    public void show(Activity activity){
        showWithText(activity, text);
    }

    /**
     * Values are copied at call time, so later setter calls do not change layers already shown.
     * The text argument overrides the stored text for this layer only.
     */
    public void showWithText(Activity activity, String text){
        WatermarkDrawable drawable = new WatermarkDrawable();
        drawable.text = text;
        drawable.color = color;
        drawable.textSize = textSize;
        drawable.angle = angle;

        ViewGroup decorView = activity.findViewById(android.R.id.content);
        FrameLayout layer = new FrameLayout(activity);
        layer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            layer.setBackground(drawable);
        } else {
            layer.setBackgroundDrawable(drawable);
        }
        // Appended last, so it is drawn above the existing content children.
        decorView.addView(layer);
    }

    private static class WatermarkDrawable extends Drawable{
        private String text;
        private int color;
        private float textSize;
        private float angle;
        private Paint paint = new Paint();

        @Override
        public void draw(@NonNull Canvas canvas) {
            // Right and bottom are used as width and height, which assumes bounds start at 0,0.
            int w = getBounds().right;
            int h = getBounds().bottom;
            // Rows run along the diagonal so the rotated text still covers the corners. Example:
            // 1080x1920 gives a length of about 2202 and a step of 220.
            int len = (int) Math.sqrt(w * w + h * h);

            paint.setColor(color);
            paint.setTextSize(textSize);
            paint.setAntiAlias(true);
            float textLen = paint.measureText(text);

            canvas.drawColor(Color.TRANSPARENT);

            // 空文字或区域过小时步长为0，循环无法结束
            if (textLen <= 0 || len / 10 <= 0) {
                return;
            }

            //这句一定要在drawText之前调用
            canvas.rotate(angle);
            int step = len / 10;
            int rows = 0;
            for (int y = step; y <= len; y += step) {
                // Odd rows start one text width later, and each row repeats the text every two
                // widths, which staggers rows like bricks.
                int cols = rows % 2;
                for (float x = -w + cols * textLen; x < w; x += textLen * 2) {
                    canvas.drawText(text, x, y, paint);
                }
                rows++;
            }
            canvas.save();
            canvas.restore();
        }

        @Override
        public void setAlpha(@IntRange(from = 0, to = 255) int alpha) {

        }

        @Override
        public void setColorFilter(@Nullable ColorFilter colorFilter) {

        }

        @Override
        public int getOpacity() {
            // Translucent, so content under the layer stays visible through the gaps between the
            // text.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
