/*
 * Resizes a downloaded dialog image to fit the screen, keeping its aspect ratio. It returns the
 * input unchanged if that input is null or if resizing fails.
 */
package com.health.task.intercept;

import android.graphics.Bitmap;

import com.cylevo.app.BaseApplication;
import com.cylevo.util.AppConfig2;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.LogUtil;

public class InterceptBitmapScaler {

    // Fits the image to 85% of the screen width, then caps its height to the free screen area
    public static Bitmap scaleBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            int bWidth = bitmap.getWidth();
            int bHeight = bitmap.getHeight();
            int[] screenSize = DensityUtil.getScreenSize(BaseApplication.getInstance());
            int maxWidth = (int) (screenSize[0] * 0.85333335f);
            float _scale = (float) maxWidth / (float) bWidth;
            bWidth = (int) ((float) bWidth * _scale);
            bHeight = (int) ((float) bHeight * _scale);
            int screenWidth = screenSize[0];
            int screenHeight = screenSize[1];
            // The space kept free around the image is a width-proportional area plus a fixed 60dp,
            // and four status-bar heights are subtracted as well.
            int closeAreaHeight = screenWidth * 110 / 375;
            int closeAreaHeightMin;
            closeAreaHeightMin = DensityUtil.dip2px(BaseApplication.getInstance(), 60);
            int statusHeight = AppConfig2.getStatusBarHeight(BaseApplication.getInstance());
            // Example on a 1080x2340 screen, taking 180px for 60dp and a 72px status bar: maxWidth
            // is 921, so a 921x2000 image keeps its size in the width step. closeAreaHeight is 316
            // and maxHeight is 2340-316-180-288 = 1556, so the image is cut to 716x1556.
            int maxHeight = screenHeight - closeAreaHeight - closeAreaHeightMin - 4 * statusHeight;
            if (bHeight > maxHeight) {
                float scale = (float) maxHeight / (float) bHeight;
                bHeight = maxHeight;
                bWidth = (int) ((float) bWidth * scale);
            }
            try {
                // If a scaled side ends up zero or less, createScaledBitmap throws
                // IllegalArgumentException; that is caught and the original bitmap is returned.
                Bitmap bTmp = Bitmap.createScaledBitmap(bitmap, bWidth, bHeight, true);
                LogUtil.d("AdaptiveBitmapTool", "dealBitmap");
                return bTmp;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap;
    }
}
