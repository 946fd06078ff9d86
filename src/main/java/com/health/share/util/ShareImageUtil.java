/*
 * Builds share poster images: one method draws a QR code bitmap onto a copy of a poster
 * background, two clamp the screen width and height into fixed ranges for poster display, and one
 * lays text out in a StaticLayout capped at a line count with a trailing ellipsis. Every method is
 * static and keeps no state.
 */
package com.health.share.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import com.cylevo.util.DensityUtil;
import com.cylevo.util.LogUtil;

/**
 * 分享海报 二维码 合并
 */
public class ShareImageUtil {
    public static Bitmap mergeQrCode(Bitmap backgroundBitmap, Bitmap qrCodeBitmap, float proportion, float widthPercent, float heightPercent) {
        if (backgroundBitmap != null && qrCodeBitmap != null) {
            int backgroundBitmapWidth = backgroundBitmap.getWidth();
            int backgroundBitmapHeight = backgroundBitmap.getHeight();

            LogUtil.e("SHARE_IMAGE_MERGE", "底图宽:" + backgroundBitmapWidth + "  底图高:" + backgroundBitmapHeight);

            // Despite the names, these are the left and top offsets of the QR code, each a
            // fraction of the background size; a 1080x1920 background with 0.5 and 0.8 draws the
            // code at (540, 1536).
            int qrCodeWidth = (int) (backgroundBitmapWidth * widthPercent);
            int qrCodeHeight = (int) (backgroundBitmapHeight * heightPercent);

            LogUtil.e("SHARE_IMAGE_MERGE", "左边距:" + qrCodeWidth + "  上边距:" + qrCodeHeight);

            Bitmap mergeBitmap = Bitmap.createBitmap(backgroundBitmapWidth, backgroundBitmapHeight, backgroundBitmap.getConfig());
            Canvas canvas = new Canvas(mergeBitmap);
            canvas.drawBitmap(backgroundBitmap, new Matrix(), null);

            // A proportion of zero or less falls back to a fixed default; the QR code's target
            // width is that fraction of the background width.
            if (proportion <= 0) proportion = 0.23703703f;
            int qrCodeTargetWidth = (int) (backgroundBitmapWidth * proportion);
            LogUtil.e("SHARE_IMAGE_MERGE", "目标宽:" + qrCodeTargetWidth);

            int qrCodeOriginWidth = qrCodeBitmap.getWidth();
            int qrCodeOriginHeight = qrCodeBitmap.getHeight();

            LogUtil.e("SHARE_IMAGE_MERGE", "二维码之前的宽:" + qrCodeOriginWidth + "  二维码之前的高:" + qrCodeOriginHeight);

            Matrix matrix = new Matrix();
            float scaleWidth = ((float) qrCodeTargetWidth / (float) qrCodeOriginWidth);
            // Both scales divide the same target width, so the QR code ends up square whatever its
            // original shape; a 1080 background with proportion 0.25 gives 270, and a 540x540 code
            // scales by 0.5 both ways.
            float scaleHeight = ((float) qrCodeTargetWidth / (float) qrCodeOriginHeight);

            LogUtil.e("SHARE_IMAGE_MERGE", "二维码比例宽:" + scaleWidth + "  二维码比例高:" + scaleHeight);

            matrix.postScale(scaleWidth, scaleHeight);
            Bitmap resizedQrCodeBitmap = Bitmap.createBitmap(qrCodeBitmap, 0, 0, qrCodeOriginWidth, qrCodeOriginHeight, matrix, true);

            // The scaled code is drawn onto the new bitmap, so neither input bitmap is drawn on.
            canvas.drawBitmap(resizedQrCodeBitmap, qrCodeWidth, qrCodeHeight, null);
            return mergeBitmap;
        } else {
            return null;
        }
    }

    /**
     * 海报展示宽度，按屏幕宽度限制在 756 ~ 1080 之间
     */
    public static int getClampedWidth(Context context) {
        int size = DensityUtil.getScreenSize(context)[0];
        // A 720-wide screen returns 756, a 1440-wide screen returns 1080.
        if (size >= 1080) {
            return 1080;
        } else if (size < 756) {
            return 756;
        } else {
            return size;
        }
    }

    /**
     * 海报展示高度，按屏幕高度限制在 1344 ~ 1920 之间
     */
    public static int getClampedHeight(Context context) {
        int size = DensityUtil.getScreenSize(context)[1];
        if (size >= 1920) {
            return 1920;
        } else if (size < 1344) {
            return 1344;
        } else {
            return size;
        }
    }

    /**
     * build static layout
     *
     * @param source 文案
     * @param paint 画笔
     * @param width 可用宽度
     * @param maxLines 最大行数，超出部分以省略号结尾
     */
    public static StaticLayout buildStaticLayout(CharSequence source, TextPaint paint, int width, int maxLines) {
        StaticLayout staticLayout;
        // From Android M the builder applies maxLines and the end ellipsis directly, with a line
        // spacing multiplier of 1.2.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            staticLayout = StaticLayout.Builder.obtain(source, 0, source.length(), paint, width)
                    .setAlignment(Layout.Alignment.ALIGN_NORMAL) // 设置文本对齐方式
                    .setTextDirection(TextDirectionHeuristics.FIRSTSTRONG_LTR) // 设置文本从左至右
                    .setLineSpacing(0, 1.2f) // 设置行间距和倍数
                    .setIncludePad(true) // 设置绘制时行顶和底是否带内边距
                    .setMaxLines(maxLines)
                    .setEllipsize(TextUtils.TruncateAt.END)
                    .build();
        } else {
            staticLayout = new StaticLayout(source, // 要显示的文案
                    paint, // 画笔
                    width, // 可用宽度，超过宽度后到达下一行
                    Layout.Alignment.ALIGN_NORMAL,// 文本的对齐方向
                    1.2f, // 文本的相对行间距
                    0f, // 文本的附加行间距
                    true); // 是否保留文本的内边距（font padding）
            // Older versions have no max-lines option, so the text is cut at the end of line
            // maxLines; each pass then builds a layout of the current text plus "..." and drops
            // its last character, stopping once that layout has at most maxLines lines.
            int lineNumber = staticLayout.getLineCount();
            if (lineNumber > maxLines) {
                CharSequence charSequence = source.subSequence(0, staticLayout.getLineEnd(maxLines - 1));
                while (lineNumber > maxLines) {
                    staticLayout = new StaticLayout(charSequence + "...", paint, width, Layout.Alignment.ALIGN_NORMAL, 1.2f, 0f, true);
                    lineNumber = staticLayout.getLineCount();
                    charSequence = charSequence.subSequence(0, charSequence.length() - 1);
                }
            }
        }
        return staticLayout;
    }
}
