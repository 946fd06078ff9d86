/*
 * Resolves, creates, sizes and clears the app's storage directories. Paths are built under
 * external storage and created on demand by getOrCreateDir. It falls back to context.getCacheDir()
 * when write permission is missing, storage is not mounted, or mkdirs fails. calculateSize and
 * deleteRecursively walk trees for getCacheSize and clearCache. AppDirs reaches all of this
 * through the lazy singleton.
 */
package com.pa.health.baselib.appdir;

import android.Manifest;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.ArrayList;

public class AppDirManager {

    private static AppDirManager instance = null;

    private AppDirManager() {

    }

    /**
     * Lazily creates the single instance. The second null check inside the lock stops two threads
     * from each creating one.
     */
    public static AppDirManager getInstance() {
        if (instance == null) {
            synchronized (AppDirManager.class) {
                if (instance == null) {
                    instance = new AppDirManager();
                }
            }
        }
        return instance;
    }

    /**
     * Deletes the external app dir and whatever getOrCreateDir returns for an empty path. Both
     * roots are removed themselves, not only their contents.
     */
    public boolean clearCache(Context context) {
        boolean isDelete;
        File fileFiles = getExternalAppDir(context, "");

        // With an empty path, when that path does not exist and cannot be made, getOrCreateDir
        // returns context.getCacheDir().
        File cache = getOrCreateDir(context, "");
        isDelete = deleteRecursively(fileFiles);
        // The delete call sits on the left of &&, so the second tree is always deleted even if the
        // first failed. The result is true only if both succeeded.
        isDelete = deleteRecursively(cache) && isDelete;
        return isDelete;
    }

    /**
     * Adds the sizes of the same two roots clearCache deletes. Any exception during the walk makes
     * the total 0.
     */
    public long getCacheSize(Context context) {
        long fileFiles=0;
        long cache=0;
        File fileFilesDir = getExternalAppDir(context, "");
        File cacheDir = getOrCreateDir(context, "");
        try {
            if(fileFilesDir.exists()) {
                fileFiles=calculateSize(fileFilesDir);
            }
            // Skips the second root when both resolved to the same directory, for example both
            // falling back to the cache dir, so it is not counted twice.
            if (cacheDir.exists() && !cacheDir.equals(fileFilesDir)){
                cache=calculateSize(cacheDir);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
       return fileFiles+cache ;
    }

    public File getAppCacheDir(@NonNull Context context) {
       return context.getCacheDir();
    }
    public File getAppFilesDir(@NonNull Context context) {
       return context.getFilesDir();
    }
    /**
     * 获取文件夹路径  /storage/emulated/0/Android/data/包名/aaa
     *
     * @param subDir 子目录的名称
     * @return File
     */
    public  File getExternalAppDir(@NonNull Context context, @NonNull String subDir) {
        // Joins the segments with a trailing separator each. Package "a.b" and subDir "PA_Photo"
        // give "<external root>/Android/data/a.b/PA_Photo/". A subDir containing separators, such
        // as AppDirConstants.themeDir, adds nested folders.
        ArrayList<String> dir = new ArrayList<>();
        dir.clear();
        dir.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        dir.add("Android");
        dir.add("data");
        dir.add(context.getPackageName());
        if(!TextUtils.isEmpty(subDir)){
            dir.add(subDir);
        }
        StringBuilder sb = new StringBuilder();
        for (String segment : dir) {
            sb.append(segment);
            sb.append(File.separator);
        }
        // Returns the created dir, or the cache dir if it cannot be used.
        return  getOrCreateDir(context, sb.toString());
    }

    /**
     * 获取文件夹路径  外部存储根目录/aaa
     *
     * @param subDir 子目录的名称
     * @return File
     */
    public File getExternalDir(@NonNull Context context, @NonNull String subDir) {
        ArrayList<String> dir = new ArrayList<>();
        dir.clear();
        dir.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        if(!TextUtils.isEmpty(subDir)){
            dir.add(subDir);
        }
        StringBuilder sb = new StringBuilder();
        for (String segment : dir) {
            sb.append(segment);
            sb.append(File.separator);
        }
        // Same fallback as getExternalAppDir: the cache dir when external storage is unusable.
        return getOrCreateDir(context, sb.toString());
    }


    /**
     * The path is used only when WRITE_EXTERNAL_STORAGE is granted and the storage state equals
     * MEDIA_MOUNTED. Otherwise root stays null.
     */
    private File getOrCreateDir(@NonNull Context context, @NonNull String externalDir) {
        String state;
        File root = null;
        if (PermissionUtil.hasAllPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            state = Environment.getExternalStorageState();
            if (Environment.MEDIA_MOUNTED.equals(state)) {
                root = new File(externalDir);
            }
        }
        //防止文件夹创建失败 使用缓存文件夹
        if (root == null || (!root.exists() && !root.mkdirs())) {
            // Covers three cases: no permission, not mounted, or the dir is missing and mkdirs
            // fails. Callers therefore always get a directory.
            root = context.getCacheDir();
        }

        return root;
    }

    /**
     * 递归计算目录大小
     */
    public  long calculateSize(File f) throws Exception {
        long size = 0;
        // listFiles returns null for a non-directory or an unreadable path. The loop then throws,
        // and getCacheSize turns that into 0.
        File flist[] = f.listFiles();
        for (int i = 0; i < flist.length; i++) {
            if (flist[i].isDirectory()) {
                size = size + calculateSize(flist[i]);
            } else {
                size = size + flist[i].length();
            }
        }
        return size;
    }
    //递归删除目录中的文件
    private boolean deleteRecursively(File fileOrDirectory) {
        // A null listing, for a plain file or a missing path, skips the loop and goes straight to
        // deleting the entry itself.
        File[] files = fileOrDirectory.listFiles();
        if (files != null) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    boolean deleteSuccessfully = false;
                    deleteSuccessfully = deleteRecursively(files[i]);
                    if (!deleteSuccessfully) {
                        // Stops at the first failure, leaving the remaining entries in place.
                        return false;
                    }
                } else {
                    if (!files[i].delete()) {
                        return false;
                    }
                }
            }
        }
        // A directory can only be deleted once empty, so this runs after its children.
        if (!fileOrDirectory.delete()) {    //最后删除存放文件的目录
            return false;
        }
        return true;
    }

}
