/*
 * Callbacks for an image share flow: preparation, a ready Bitmap, the share request itself and its
 * platform result code.
 */
package com.health.share.shareImage.listener;

import android.graphics.Bitmap;

import java.util.List;

/**
 * 分享图片公共回调
 */
public interface ShareImageCallback {
    void onShareResult(int platform, String message, int resultCode);
    void onPrepare();
    void onBitmapReady(Bitmap bitmap);
    void shareImage(Bitmap bitmap,List<String> images,boolean isToShareScene,int position);
}
