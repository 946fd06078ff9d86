/*
 * Deletes a single file or a whole directory tree, depth first.
 */
package com.cylevo.util;

import java.io.File;

/**
 * 文件操作
 */
public class FileUtils {

    /**
     * 删除文件或目录(含子项)
     */
    public static boolean delete(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children are deleted first because File.delete fails on a non-empty directory. A null
        // listing skips straight to the plain delete, and only the top-level result is returned.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }
}
