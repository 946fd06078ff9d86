/*
 * Fetches the launch-screen picture data and caches the image file on the application object. load
 * hands a callback to the data source. The callback clears the cache when there is no picture,
 * keeps it when the version and file still match, and otherwise downloads the picture on a new
 * thread. That thread publishes the picture only after the file has been checked.
 */
package com.pa.health.tabsummary.launchview;

import android.content.Context;
import android.text.TextUtils;

import com.base.image.ImageLoader;
import com.pa.health.PAHApplication;
import com.pa.health.bean.LanchView;
import com.cylevo.callback.ObjectCallback;

import java.io.File;

public class LaunchViewLoader implements LaunchViewCallbacks.LoadCallback {
    // 数据回调
    private LaunchViewCallbacks.DataCallback callback;

    public LaunchViewLoader(Context context) {
        // The loader always builds a LaunchViewStore, so the source of the data is fixed at
        // construction.
        this.callback = new LaunchViewStore(context);
    }


    /**
     * 数据加载
     */
    @Override
    public void load() {

        ObjectCallback<LanchView> objectCallback = new ObjectCallback<LanchView>(LanchView.class) {
            @Override
            public void onData(LanchView data) throws Exception {
                if (data != null) {
                    // An empty picture URL from the server removes any cached launch view.
                    if (TextUtils.isEmpty(data.getPicUrl())) {
                        PAHApplication.getInstance().setLanchView(null);
                        return;
                    }
                    LanchView lanchView = PAHApplication.getInstance().getLanchView();
                    // The cached entry is kept only if its version equals the new one and its file
                    // still exists on disk. For example, a cached version that matches but has a
                    // deleted file still leads to a new download.
                    if (lanchView != null && !TextUtils.isEmpty(lanchView.getVersion())
                            && lanchView.getVersion().equals(data.getVersion())
                            && !TextUtils.isEmpty(lanchView.getFilePath())
                            && (new File(lanchView.getFilePath())).exists()) {

                    } else {
                        //去下载图片
                        downloadPicture(data);
                    }
                }
            }

            @Override
            public boolean handleError(int code, String msg) {
                // Returns true for every error code, and no other action is taken on errors.
                return true;
            }

        };

        // The request runs inside the store, and the callback above handles the response.
        callback.onResult(objectCallback);

    }

    /**
     * 下载图片
     */
    private void downloadPicture(LanchView lanchView) {
        // Each download starts its own thread and nothing is joined, so several loads can download
        // at the same time.
        Thread auxiliaryThread = new Thread(new ImageDownloadTask(lanchView));
        auxiliaryThread.start();
    }

    /**
     * 图片下载任务
     */
    public class ImageDownloadTask implements Runnable {
        private LanchView launchView;

        public ImageDownloadTask(LanchView launchView) {
            this.launchView = launchView;
        }

        @Override
        public void run() {
            File mFile = null;
            try {
                if (launchView != null && !TextUtils.isEmpty(launchView.getPicUrl())) {
                    mFile = ImageLoader.getInstance().loadFile(launchView.getPicUrl());
                }
                // The file is accepted only if it exists and decodes to a bitmap, so a damaged
                // download never replaces the cached entry.
                if (mFile != null && mFile.exists()
                        && ImageLoader.getInstance().loadBitmap(mFile.getAbsolutePath()) != null) {
                    launchView.setFilePath(mFile.getAbsolutePath());
                    // The new bean, holding the file path, replaces the application's launch view
                    // only after the check above passes.
                    PAHApplication.getInstance().setLanchView(launchView);
                }

            } catch (Exception e) {
                // Errors are printed and dropped, leaving the previous cached view in place.
                e.printStackTrace();
            }
        }
    }
}
