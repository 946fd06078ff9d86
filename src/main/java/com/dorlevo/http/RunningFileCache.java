/*
 * Describes where a running file lives: a file name inside the PA_Running/ folder of the storage
 * directory from StorageUtils. It also carries a source key and offers a temp-file variant. Paths
 * are worked out on each call, so they follow whatever directory StorageUtils returns at that
 * time.
 */
package com.dorlevo.http;

import android.content.Context;

import com.dorlevo.storage.StorageUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class RunningFileCache {
    private Context context;
    private String sourceKey = "";
    private String fileName = "";
    private String folderName = "";
    Map<String, String> extras = new HashMap();

    public RunningFileCache(Context context, String sourceKey, String fileName) {
        this.context = context;
        this.sourceKey = sourceKey;
        try {
            this.folderName = "PA_Running/";
            this.fileName = fileName;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Removes every "..\", "../" and "./" sequence from the joined path, in that order. Example:
     * "/data/PA_Running/../x.txt" becomes "/data/PA_Running/x.txt".
     */
    private String normalizePath(String path) {
        if (path.contains("..\\")) {
            path = path.replace("..\\", "");
        }

        if (path.contains("../")) {
            path = path.replace("../", "");
        }

        if (path.contains("./")) {
            path = path.replace("./", "");
        }

        return path;
    }

    private File getStorageDir(String folderWithSeparator) {
        return StorageUtils.getAppDir(this.context, folderWithSeparator);
    }

    public File getFile() {
        File storageDir = this.getStorageDir(this.folderName);
        return new File(this.normalizePath(storageDir.getAbsolutePath() + File.separator + this.fileName));
    }

    public String getSourceKey() {
        return this.sourceKey;
    }

    /**
     * The temp path puts "temp" in front of the file name with no separator, and it skips
     * normalizePath. For example, "run.txt" becomes "<storage dir>/temprun.txt".
     */
    public File getTempFile() {
        File storageDir = this.getStorageDir(this.folderName);
        return new File(storageDir.getAbsolutePath() + "/temp" + this.fileName);
    }

    public String getFileName() {
        return this.fileName;
    }
}
