/*
 * File helpers for the statistics log. writeLogToFile starts a new thread per call, which resolves
 * a directory under the app files root, creates it if needed, then either appends the bytes plus
 * an optional newline or overwrites the file. writeLog is that call fixed to pah/log/talvoro.log
 * with append and newline on. openFileOutputStream, deleteFile and saveBitmap are small path-based
 * helpers; saveBitmap writes a JPEG through openFileOutputStream.
 */
package com.pa.health.lib.statistics;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;
import android.text.TextUtils;

import com.pa.health.baselib.appdir.AppDirs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
* 日志文件的写入工具类
*/
public class LogFileWriter {

    /**
     * Serializes the seek-and-write of appends across the background threads; the method-level
     * synchronized only covers starting each thread, not the write itself.
     */
    private static final Object WRITE_LOCK = new Object();


    public static FileOutputStream openFileOutputStream(String fileStr) throws Exception {
        FileOutputStream fos = null;
        File file = new File(fileStr);
        try {
            // If opening fails, the parent directories are created and the open is retried once;
            // if they already exist or cannot be made, null is returned instead of throwing.
            fos = new FileOutputStream(file);
        } catch (Exception e) {
            File par = file.getParentFile();
            if (!par.exists()) {
                if (par.mkdirs())
                    fos = new FileOutputStream(file);
            }
        }
        return fos;
    }


  public static void deleteFile(String fileName) {
        File file = new File(fileName);
        file.delete();
    }

    public static void saveBitmap(String fileName, Bitmap bitmap, int quality) {
        try {
            FileOutputStream fos = LogFileWriter.openFileOutputStream(fileName);
            // A null stream means the file could not be opened, so nothing is written; the stream
            // is closed even when compress throws.
            if (fos != null) {
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fos);
                } finally {
                    fos.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends the content plus a newline to pah/log/talvoro.log under the app files root.
     */
    public synchronized static void writeLog(final Context context, final byte[] content) {
        writeLogToFile(context, content, "pah/log", "talvoro.log", true, true);
    }

    /**
     * 在新线程中写入文件，文件名为空时使用 talvoro.log
     *
     * @param content    内容
     * @param dir        文件夹
     * @param fileName   文件名
     * @param append     是否是追加方式
     * @param newLineEnd 是否在内容后方添加换行
     */
    public synchronized static void writeLogToFile(final Context context, final byte[] content, final String dir, final String fileName, final boolean append, final boolean newLineEnd) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Built as filesRoot/dir/ ending in a separator, so a file name can be
                // concatenated directly.
                String path = AppDirs.getFilesRoot(context) + File.separator + dir + File.separator;
                if (TextUtils.isEmpty(path)) {
                    if (!Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        return;
                    }
                    if (TextUtils.isEmpty(dir)) {
                        path = Environment.getExternalStorageDirectory() + File.separator;
                    } else {
                        path = Environment.getExternalStorageDirectory() + File.separator + dir + File.separator;
                    }
                }
                File directory = new File(path);
                if (!directory.exists()) {

                    if (!directory.mkdirs()) {
                        return;
                    }
                }
                File logfile = null;
                // An empty file name falls back to talvoro.log.
                if (TextUtils.isEmpty(fileName)) {
                    logfile = new File(path + "talvoro.log");
                } else {
                    logfile = new File(path + fileName);
                }

                RandomAccessFile rf = null;
                FileOutputStream fos = null;
                try {
                    if (append) {
                        synchronized (WRITE_LOCK) {
                            rf = new RandomAccessFile(logfile, "rw");
                            // Seeking to the current length makes this an append; "rw" mode alone
                            // would start writing at offset 0 and overwrite existing bytes.
                            rf.seek(logfile.length());
                            rf.write(content);
                            if (newLineEnd) {
                                rf.write("\n".getBytes());
                            }
                        }
                    } else {
                        // FileOutputStream without the append flag truncates, so non-append calls
                        // replace the whole file; this path adds no newline.
                        fos = new FileOutputStream(logfile);
                        fos.write(content);
                        fos.flush();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Both handles are closed on every path; write errors are only printed, and
                    // the caller is never told.
                    try {
                        if (rf != null) {
                            rf.close();
                        }
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

        }).start();
    }


}
