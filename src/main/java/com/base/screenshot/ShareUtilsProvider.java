/*
 * Describes the routed sharing component used by ScreenshotManager. shareImage must invoke the
 * callback when it finishes, or screenshot observation stays paused.
 */
package com.base.screenshot;

import android.content.Context;
import android.graphics.Bitmap;

import com.pa.health.lib.component.BaseProvider;

public interface ShareUtilsProvider extends BaseProvider {
    /**
     * 分享的结果
     */
    static interface ShareFinishedCallback {
        void onShareFinished();
    }

    /**
     * 判断是否可以分享
     */
    boolean isShareable(FastShareBean bean);

    /**
     * 分享图片
     */
    void shareImage(Context context, Bitmap bitmapToShare, ShareFinishedCallback shareFinishedCallback);
}
