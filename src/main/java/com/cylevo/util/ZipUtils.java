/*
 * Packs a file or a directory tree into one zip archive and reports success as a boolean rather
 * than throwing; zip opens the archive and add walks the tree recursively, writing one entry per
 * regular file.
 */
package com.cylevo.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 压缩
 */
public class ZipUtils {

    /**
     * 把 sourcePath (文件或目录) 压缩到 zipFile
     *
     * @return 是否成功
     */
    public static boolean zip(Context context, File zipFile, String sourcePath) {
        File source = new File(sourcePath);
        if (!source.exists()) {
            return false;
        }
        // Any exception while writing returns false; the try-with-resources close finishes the
        // archive.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            add(out, source, source.getName());
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static void add(ZipOutputStream out, File file, String name) throws Exception {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    // Entry names start with the source's own name, e.g. source logs holding a.txt
                    // gives logs/a.txt; a directory with no files adds no entry.
                    add(out, child, name + "/" + child.getName());
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
    }
}
