/*
 * Collects app logs, zips them on a single background thread and hands the archive to LogUploader.
 * Progress and failures are reported to a StepLogListener, which the constructor also casts to a
 * Context. startUpload clears the view's click flag before working, and releaseUpload shuts the
 * executor down; startUpload recreates it if needed. Failure codes come from distinct branches: 1
 * when zipping fails or throws, 2 when the archive is too large, 3 when neither directory has
 * files, and 4 when there is no zip target. These view callbacks run on the executor thread, not
 * the main thread.
 */
package com.pa.health.tabmine.feedback;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.pa.health.baselib.appdir.AppDirs;
import com.pa.health.baselib.appdir.PermissionUtil;
import com.pa.health.jlogger.JLogger;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.ZipUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import io.reactivex.disposables.Disposable;

/**
 * 步态日志获取处理类
 */
public class LogExporter implements FeedbackContract.UploadController {

    //最大压缩文件大小 10M
    private final int maxZipSize = 10 * 1024 * 1024;
    // 需要日志上传权限
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };
    // 压缩包文件名
    String zipFileName = "pahjlogger.zip";
    private FeedbackContract.StepLogListener view;
    private FeedbackContract.StepLogUploader uploader;
    /**
     * Single-threaded, so a second queued task runs only after the first finishes; releaseUpload
     * sets it to null.
     */
    private ExecutorService executor;
    private Context context;

    public LogExporter(FeedbackContract.StepLogListener view) {
        this.view = view;
        this.uploader = new LogUploader(view);
        executor = Executors.newSingleThreadExecutor();
        context = (Context) this.view;
    }

    /**
     * 启动日志压缩&上传
     */
    @Override
    public void startUpload() {
        // Taps are ignored while the flag is false, and it is set false just below before any work
        // is queued.
        if (!view.getButtonClickAble()) {
            return;
        }
        view.changeButtonClickAble(false);//控制按键不可点

        // After releaseUpload the field is null, and a new executor is made here.
        if (executor == null) {
            executor = Executors.newSingleThreadExecutor();
        }

        view.showProgressDialog();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // 收集日志
                collectLogs();
                // 获取日志文件目录
                String logFilePath = getLogDirPath();
                Log.e("wcd", "logFilePath=" + logFilePath);
                File file = new File(logFilePath);
                // A log directory with at least one entry is used as is; listFiles returns null
                // for a missing or unreadable directory, which also falls through to the cache
                // root.
                if (file.exists() && file.listFiles() != null && file.listFiles().length > 0) {

                } else {
                    // 日志目录为空时改用应用缓存目录
                    logFilePath = AppDirs.getAppCacheRoot(context).getAbsolutePath();
                    File fileCache = new File(logFilePath);
                    // If the cache root is also missing or empty, code 3 is sent and no archive is
                    // created.
                    if (!(fileCache.exists() && fileCache.listFiles() != null && fileCache.listFiles().length > 0)) {
                        view.onStepLogZipFailure(3);
                        return;
                    }
                }

                // Everything from building the archive to starting the upload is inside this try,
                // so any exception ends as code 1.
                try {
                    // 创建压缩包文件目标
                    File zipFile = getZipFile();
                    if (zipFile == null) {
                        view.onStepLogZipFailure(4);
                        return;
                    }
                    // 压缩算法耗时较长，执行压缩
                    boolean result = ZipUtils.zip(context, zipFile,
                            logFilePath);
                    // 日志压缩结果校验是否成功和超大
                    if (result && zipFile.exists()) {
                        // 日志压缩成功，最大10M，若超过10M，则提示用户超出最大文件
                        if (zipFile.length() > maxZipSize) {
                            // 压缩日志文件过大
                            // 移除本地压缩文件
                            zipFile.delete();
                            // 回调view,压缩日志文件过大
                            view.onStepLogZipFailure(2);
                        } else {
                            // 上传文件
                            uploader.uploadFile(zipFile);
                        }
                    } else if (view != null) {
                        // 回调通知view,日志压缩失败
                        view.onStepLogZipFailure(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (view != null) {
                        view.onStepLogZipFailure(1);
                    }
                }
            }
        });
    }

    @Override
    public Disposable getDisposable() {
        // Returns whatever LogUploader holds, which is null until its first uploadFile call.
        if (this.uploader != null) {
            return uploader.getUploadDisposable();
        }
        return null;
    }

    @Override
    public void releaseUpload() {
        if (executor != null) {
            // shutdownNow interrupts a running zip task and drops queued ones.
            executor.shutdownNow();
            executor = null;
        }
    }

    /**
     * 创建压缩包文件
     *
     * @return 压缩包文件
     */
    private File getZipFile() {
        File file = null;
        // Both storage permissions are needed to put the archive at the external storage root;
        // otherwise it goes to the app's cache directory. Each run reuses the same file name at
        // the chosen location.
        if (PermissionUtil.hasAllPermissions(context, STORAGE_PERMISSIONS)) {
            // 有存储权限
            String zipFilePath = Environment.getExternalStorageDirectory()
                    .getAbsolutePath()
                    + File.separator
                    + zipFileName;
            file = new File(zipFilePath);
        } else {
            // 无存储权限,保存到缓存区目录
            String zipFilePath = context.getCacheDir().getAbsolutePath()
                    + File.separator
                    + zipFileName;
            file = new File(zipFilePath);
        }
        return file;
    }

    private String getLogDirPath() {
        String dir = Environment.getExternalStorageDirectory()
                .getAbsolutePath();
        try {
            // If AppDirs.getStorageRoot throws, the external storage root stays in place.
            dir = AppDirs.getStorageRoot(context).getAbsolutePath();
        } catch (Exception e) {
        }
        // The log directory's absolute path is appended to the root, so a root "/a" and a log dir
        // "/b/log" give "/a/b/log".
        return dir + AppDirs
                .getLogDir(context).getAbsolutePath();
    }

    /**
     * 尝试收集日志文件
     * 由jlogger做步态日志收集
     */
    private void collectLogs() {
        // Runs on the executor thread before the directory check, so the files it collects count
        // toward the non-empty test.
        JLogger.collect(BaseApplication.getInstance(),
                AppDirs.getLogDir(context).getAbsolutePath());
    }
}
