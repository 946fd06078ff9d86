/*
 * Watches the media store for new screenshots and offers a preview dialog for sharing them. start
 * registers observers on the internal and external image URIs with a handler on a background
 * thread. A change that is not paused, debounced, in an excluded activity or behind an open dialog
 * queries the newest image and checks its age and path. It then moves to the UI thread to show
 * ScreenshotDialog with a five-second auto-dismiss timer. Dialog callbacks return to this
 * singleton, which shares through a routed provider and pauses observation until sharing finishes.
 */
package com.base.screenshot;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.provider.MediaStore.Images.Media;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.cylevo.lib.R;
import com.cylevo.util.ActivityUtils;
import com.cylevo.util.ToastUtil2;

import java.io.File;
import java.io.IOException;

public class ScreenshotManager implements ScreenshotDialog.ScreenshotActionListener {
    private static final String TAG = "AScreenShot";
    private static ScreenshotManager instance;

    /**
     * DATA gives the file path and DATE_TAKEN the capture time in milliseconds. These two are the
     * columns read below.
     */
    private static final String[] projection = new String[] {
            Media.DATA,
            Media.DATE_TAKEN,
            Media.DATE_ADDED
    };
    /**
     * Matched as substrings of the current context's class name. Any class whose name contains one
     * of these, such as one ending in LoginActivity, suppresses the preview.
     */
    private static final String[] ignoredActivities = new String[] {
            "OnlineServiceRobotAct",
            "PatternLockActivity",
            "LoginActivity",
            "RegisterUIActivity",
            "LoadingActivity"
    };
    /** 判断截屏路径的关键字  */
    private static final String[] screenshotKeywords = new String[]{
            "screenshot",
            "screen_shot",
            "screen-shot",
            "screen shot",
            "screencapture",
            "screen_capture",
            "screen-capture",
            "screen capture",
            "screencap",
            "screen_cap",
            "screen-cap",
            "screen cap"
    };
    private static final CharSequence packageName = "com.pa.health";

    /**
     * Must be an Activity by the time a screenshot is handled, because handleScreenshot casts it
     * in order to run on its UI thread.
     */
    private Context context;
    /**
     * At most one preview shows at a time. Both showDialog and the observer check isShowing before
     * going on.
     */
    private ScreenshotDialog dialog;
    private ScreenshotObserver internalObserver;
    private ScreenshotObserver externalObserver;
    private ContentResolver resolver;
    private Handler handler;
    private HandlerThread handlerThread;
    private CountDownTimer countDownTimer;
    private ShareUtilsProvider shareProvider;

    /**
     * Set only in showDialog, to the path of the screenshot last shown.
     */
    private String lastPath = "";
    private boolean observerPaused = false;
    /**
     * Shared by both observers, so a screenshot that notifies both the internal and the external
     * URI is handled once.
     */
    private long lastChangeTime = 0;

    /**
     * 为"1"时开启截屏监听
     */
    public static String screenshotEnabled = "-1";

    private ScreenshotManager() {}

    public static ScreenshotManager getInstance() {
        if (instance == null) {
            synchronized (ScreenshotManager.class) {
                if (instance == null) {
                    instance = new ScreenshotManager();
                }
            }
        }
        return instance;
    }

    public void start(Context context, View rootView) {
        // Any value but "1", including the initial "-1", makes start return. On a first call this
        // leaves resolver null, so release then skips unregistering.
        if(TextUtils.isEmpty(screenshotEnabled) ||
                !screenshotEnabled.equals("1")){
            return;
        }

        this.context = context;
        // The application context's resolver outlives the activity, so the observers registered on
        // it must be removed in release.
        this.resolver = context.getApplicationContext().getContentResolver();
        // 构造分享组件
        shareProvider = (ShareUtilsProvider)ARouter.getInstance()
                .build("/share/shareimage").navigation();

        // The thread is created once and reused across starts. onChange runs on it, which keeps
        // the query and the wait loop in handleScreenshot off the UI thread.
        if (handlerThread == null) {
            handlerThread = new HandlerThread("AScreenShot");
            handlerThread.start();
        }
        if (handler == null) {
            handler = new Handler(handlerThread.getLooper());
        }

        // Fresh observers are created on every start. The previous ones are unregistered first.
        if (internalObserver != null) {
            resolver.unregisterContentObserver(internalObserver);
            resolver.unregisterContentObserver(externalObserver);
        }
        internalObserver = new ScreenshotObserver(Media.INTERNAL_CONTENT_URI, handler);
        externalObserver = new ScreenshotObserver(Media.EXTERNAL_CONTENT_URI, handler);
        // notifyForDescendants is true, so changes to individual image rows under either
        // collection URI also trigger onChange.
        resolver.registerContentObserver(Media.INTERNAL_CONTENT_URI, true, internalObserver);
        resolver.registerContentObserver(Media.EXTERNAL_CONTENT_URI, true, externalObserver);
    }

    /**
     * Undoes start and closes any open preview. The handler thread keeps running for the next
     * start.
     */
    public void release() {
        if (resolver != null) {
            resolver.unregisterContentObserver(internalObserver);
            resolver.unregisterContentObserver(externalObserver);
        }
        if (handler != null) {
            handler.removeCallbacks(handlerThread);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * 处于分享界面时无需此功能
     * @param paused 为true时，本功能被无效化; 分享之后需调用setPaused(false)
     */
    public void setPaused(boolean paused) {
        observerPaused = paused;
    }

    /** 查询最新的截屏图片  */
    private void queryLatestScreenshot(Uri uri) {
        Cursor cursor = null;
        try {
            // The sort clause carries a limit, so only the newest row by modification time comes
            // back. A null cursor or an empty result ends quietly.
            cursor = resolver.query(uri, projection, null, null, Media.DATE_MODIFIED + " desc limit 1");
            if (cursor == null) {
                return;
            }
            if (cursor.moveToFirst()) {
                // A row taken 3000 ms ago passes the age check. A row taken 6000 ms ago is dropped
                // as an older image rather than a new capture.
                long dateTaken = cursor.getLong(cursor.getColumnIndex(Media.DATE_TAKEN));
                // 图片截图时间超过5秒，不展示
                if (System.currentTimeMillis() - dateTaken > 5000) {
                    Log.i(TAG, "图片截图时间超过5秒 ");
                    return;
                }
                String imagePath = cursor.getString(cursor.getColumnIndex(Media.DATA));
                handleScreenshot(imagePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
    }

    /**
     * 判断这张新的截图是不是截图文件
     */
    private void handleScreenshot(final String imagePath) {
        // 等待路径被识别为截图，最多约500毫秒
        long startTime = 0;
        long maxWaitTime = 500;
        // Each pass sleeps 100 ms. A path that never matches runs six passes, with startTime at 0
        // through 500, and ends when it reaches 600, about 600 ms in all. A matching path skips
        // the loop.
        while (!isScreenshotPath(imagePath) && startTime <= maxWaitTime) {
            startTime += 100;
            try {
                Thread.sleep(100);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // 判断路径是否为截屏图片
        if (isScreenshotPath(imagePath) && ActivityUtils.isActivityAlive(context)) {
            // 显示弹出框并于一段时间后隐藏
            ((Activity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Aliveness is checked again on the UI thread, because the activity may have
                    // finished between posting and running.
                    if(ActivityUtils.isActivityAlive(context)){
                        showDialog(imagePath);
                    }
                }
            });
        }
    }

    /**
     * 判断路径是否是屏幕截图路径
     */
    private boolean isScreenshotPath(String path) {
        if (path == null) {
            return false;
        }
        // Matching is a case-insensitive substring search, so a path such as
        // /Pictures/Screenshots/Screenshot_1.png matches "screenshot".
        String lowerPath = path.toLowerCase();
        // 过滤关键字
        for (String item : screenshotKeywords) {
            if (lowerPath.contains(item)) {
                return true;
            }
        }
        return false;
    }

    private void showDialog(String imagePath) {
        if (dialog != null && dialog.isShowing()) {
            // 有弹出框了 就不再显示
            return;
        }
        // The preview is the centred square crop. If decoding fails, no dialog appears and
        // lastPath keeps its earlier value.
        Bitmap bitmap = cropToSquare(imagePath);
        if(null == bitmap){
            return;
        }

        this.lastPath = imagePath;
        // 刷新图片 并显示
        dialog = new ScreenshotDialog(context);
        dialog.setListener(this);
        dialog.setContent(bitmap, imagePath);
        // Whether the timer or a tap dismisses the dialog, the timer is cancelled and cleared, so
        // the next showDialog can start a fresh countdown.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }
            }
        });
        dialog.show();
        //屏幕截图埋点
        SensorsTracker.getInstance().clearProperty("view_screenshot");

        // 自动隐藏
        startCountdown();
    }

    private Bitmap cropToSquare(String imagePath){
        Uri uri = Uri.fromFile(new File(imagePath));

        Bitmap sourceBitmap = null;
        try {
            sourceBitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
            // 裁剪中间的正方形区域
            int size = Math.min(sourceBitmap.getWidth(), sourceBitmap.getHeight());
            // For a 1080×2340 image, size is 1080, and the square starts at x 0 and y
            // (2340-1080)/2 = 630.
            Bitmap bitmap = Bitmap.createBitmap(sourceBitmap, (sourceBitmap.getWidth()-size)/2, (sourceBitmap.getHeight()-size)/2, size, size);
            return bitmap;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(null != sourceBitmap){
                sourceBitmap.recycle();
            }
        }
        return null;
    }

    /**
     * 自动隐藏倒计时
     */
    private void startCountdown() {
        // A running timer is kept rather than restarted. The dismiss listener clears it.
        if (countDownTimer != null) {
            return;
        }
        // Runs five seconds in one-second ticks, and only onFinish acts.
        countDownTimer = new CountDownTimer(5000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // do nothing
            }
            @Override
            public void onFinish() {
                // Clearing the reference means the next screenshot builds a new dialog. A dialog
                // closed by a tap stays referenced but is no longer showing.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }
        };
        countDownTimer.start();
    }


    /**
     * 点击帮助 的事件
     */
    @Override
    public void onHelpClick() {
        Context context = this.context;
        //点击屏幕截图服务的帮助
        SensorsTracker.getInstance().clearProperty("click_screenshot_service");
    }

    /**
     * 点击分享
     */
    @Override
    public void onShareClick(Bitmap input){
        // A missing share provider or a null composed bitmap shows the failure toast. Either way,
        // the tracking call at the end still runs.
        if(null == shareProvider || null == lastPath){
            ToastUtil2.getInstance().show(context.getString(R.string.screenshot_share_fail));
        }else{
            if(null == input){
                ToastUtil2.getInstance().show(context.getString(R.string.screenshot_share_fail));
            }else{
                // 分享期间暂停截屏监听
                setPaused(true);

                // Observation stays paused until the provider calls onShareFinished. Until then,
                // every onChange returns at once.
                shareProvider.shareImage(context, input, new ShareUtilsProvider.ShareFinishedCallback() {
                    @Override
                    public void onShareFinished() {
                        // 恢复运行
                        setPaused(false);
                    }
                });
            }
        }
        // 点击屏幕截图服务分享按钮
        SensorsTracker.getInstance().clearProperty("click_screenshot_share");
    }

    @Override
    public void onCloseClick() {
        //点击屏幕截图服务的关闭
        SensorsTracker.getInstance().clearProperty("click_screenshot_close");
    }

    /**
     * There is one instance per collection URI, and each remembers which URI to query when
     * notified.
     */
    private class ScreenshotObserver extends ContentObserver {
        private Uri uri;

        ScreenshotObserver(Uri uri, Handler handler) {
            super(handler);
            this.uri = uri;
        }

        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            // The checks run from cheapest to costliest: the pause flag, the 3000 ms debounce, the
            // excluded activities, the showing dialog. Only then comes the media query.
            if (observerPaused) {
                return;
            }
            // 防止重复触发
            long startTime = System.currentTimeMillis();
            // For changes at t, t+2000 and t+3500 ms, the second is dropped and the third passes,
            // being 3500 ms after the stored t. The time is stored before the later checks, so a
            // change in an excluded activity still starts a new window.
            if (startTime - lastChangeTime <= 3000) {
                return;
            }
            lastChangeTime = startTime;

            //产生了屏幕截图埋点
            SensorsTracker.getInstance().clearProperty("screenshot");

            // Uses the class name of the context last passed to start.
            String currentActivity = ScreenshotManager.this.context.getClass().getName();
            if (currentActivity != null) {
                for (String activity : ignoredActivities) {
                    if (currentActivity.contains(activity)) {
                        // 此类页面 暂时不处理截图
                        return;
                    }
                }
            }

            if (dialog != null && dialog.isShowing()){
                // 正在显示则不处理
                Log.i(TAG, "正在显示弹框，不处理");
                return;
            }

            queryLatestScreenshot(uri);
        }
    }
}
