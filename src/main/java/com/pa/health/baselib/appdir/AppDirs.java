/*
 * Static entry points that name each app folder and delegate to the AppDirManager singleton. Most
 * resolve a subfolder of the external app dir through getExternalAppDir, which creates it or falls
 * back to the cache dir. The remaining methods either return the internal files dir, build File
 * paths without creating anything, or forward cache size and clearing.
 */
package com.pa.health.baselib.appdir;

import android.content.Context;
import android.os.Environment;

import androidx.annotation.NonNull;

import java.io.File;

public class AppDirs {

    /**
     * 获取程序主目录 通常是 /storage/emulated/0/Android/data/packageName
     */
    public static File getAppRootDir(Context context) {
        return AppDirManager.getInstance().getExternalAppDir(context,"");
    }


    /**
     * 获取 PDF 目录
     */
    public static File getPdfDir(Context context, String subDir) {
        // subDir is appended with no separator: "A" gives the folder "PA_PdfA".
        return AppDirManager.getInstance().getExternalAppDir(context,"PA_Pdf" + subDir);
    }

    /**
     * 获取程序缓存目录下的日志目录
     */
    public static File getAppCacheRoot(@NonNull Context context) {
        // Only builds a path string from the cache dir and the logger path. Nothing is created on
        // disk.
        return new File(AppDirManager.getInstance().getAppCacheDir(context).getAbsolutePath() + File.separator + getJLoggerDir(context).getAbsolutePath());
    }

    /**
     * 获取一个图片文件
     */
    public static File createPhotoFile(@NonNull Context context, String suffix) {
        // The name is the current milliseconds plus ImageFileUtil's extension. Suffix "x.JPG"
        // gives "<millis>.jpg", while a suffix with no known extension gives no extension. The
        // file itself is not created.
        return new File(AppDirManager.getInstance().getExternalAppDir(context,"PA_Photo").getAbsolutePath() + File.separator + System.currentTimeMillis() + ImageFileUtil.getImageExtension(suffix));
    }


    /**
     * 获取日志目录
     */
    public static File getJLoggerDir(Context context) {
        // Relative path with context unused. It needs a base, such as getStorageRoot, to point
        // anywhere.
        return new File("Pah" + File.separator + "PA_JLogger");
    }

    /**
     * 照片子目录
     */
    public static File getPhotoSubDir(Context context, String subDir) {
        // Only the PA/PA_Photo parent is created by getExternalAppDir. The subDir folder itself is
        // not.
        File dir = new File(AppDirManager.getInstance().getExternalAppDir(context,AppDirConstants.photoSubDir).getAbsolutePath()+"/"+subDir);
        return dir;
    }

    /** The step log dir (relative, like getJLoggerDir), to be joined to getStorageRoot. */
    public static File getLogDir(Context context) {
        return getJLoggerDir(context);
    }

    /** The base the log dir is joined to: the app's root dir. */
    public static File getStorageRoot(Context context) {
        return getAppRootDir(context);
    }

    public static File getApkDir(Context context) {
        return AppDirManager.getInstance().getExternalAppDir(context,"PA_Apk");
    }


    public static File getPhotoDir(Context context) {
        return AppDirManager.getInstance().getExternalAppDir(context,"PA_Photo");
    }


    public static File getThemeDir(Context context) {
        return AppDirManager.getInstance().getExternalAppDir(context,AppDirConstants.themeDir);
    }

    public static File getNetworkCacheDir(Context context) {
        return AppDirManager.getInstance().getExternalAppDir(context,"PA_NetowrkCache");
    }


    /**
     * 获取程序文件根目录 通常是 /data/data/packageName/files
     */
    public static File getFilesRoot(Context context) {
        return AppDirManager.getInstance().getAppFilesDir(context);
    }


    //获取缓存大小
    public static long getCacheSize(final Context context) {
        return AppDirManager.getInstance().getCacheSize(context);
    }

    /**
     * 删除缓存目录
     */
    public static void clearAppDirs(Context context) {
        // The boolean from clearCache is discarded, so callers cannot tell whether deletion fully
        // succeeded.
        AppDirManager.getInstance().clearCache(context);
    }

    public static File getLocalDataDir(Context context){
        return AppDirManager.getInstance().getExternalAppDir(context,"PA_Local_Data");
    }

    /**
     * 获取DCIM目录
     */
    public static File getDcimDir(Context context) {
        // Resolves DCIM under the external storage root, not the app dir, with the same cache-dir
        // fallback.
        return AppDirManager.getInstance().getExternalDir(context,Environment.DIRECTORY_DCIM);
    }
}
