/*
 * Shrinks an image file into a cache directory. It decodes the source downsampled so its longer
 * side is near a target length, then re-encodes at falling quality until the output fits a size
 * limit, and writes the result to disk. All settings live in fields of one shared instance; the
 * chained setters each return that instance. Settings therefore stay set between runs and are
 * shared by every caller, and they must be set before start(). start() runs on the calling thread
 * and delivers its file through the listener, not its return value.
 */
package com.pa.health.lib.photo.compress;

import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.Bitmap.Config;
import android.graphics.BitmapFactory.Options;
import android.text.TextUtils;

import com.ixreza.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * @Description 照片压缩处理类
 */

@Instrumented
public class ImageCompressor {

    private File cacheDir;  // 照片保存路径
    private File sourceFile;    // 待压缩照片路径
    private CompressListener listener;// 压缩结果监听回调
    private String fileName; // 图片名称
    /**
     * Compared against the encoded size in whole kilobytes. Left at 0, any output of 1024 bytes or
     * more goes down to the lowest quality step.
     */
    private long maxSize = 0;   // 最大文件大小，单位为kb
    /**
     * Zero or negative means decode at full size.
     */
    private int sampleRatio = 0;    // 用于计算采样率的目标边长
    private CompressFormat format = CompressFormat.JPEG;    // 输出格式
    private volatile static ImageCompressor instance = new ImageCompressor();

    private ImageCompressor() {
    }

    public static final ImageCompressor getInstance() {
        return instance;
    }

    /**
     * 设置缓存路径
     */
    public ImageCompressor setCacheDir(File cacheDir) {
        this.cacheDir = cacheDir;
        return instance;
    }

    /**
     * 加载图片
     */
    public ImageCompressor setSourceFile(File sourceFile) {
        this.sourceFile = sourceFile;
        return instance;
    }

    /**
     * 设置监听
     */
    public ImageCompressor setListener(CompressListener listener) {
        this.listener = listener;
        return instance;
    }

    /**
     * 设置文件名
     */
    public ImageCompressor setFileName(String fileName) {
        this.fileName = fileName;
        return instance;
    }

    /**
     * 设置最大文件的大小
     */
    public ImageCompressor setMaxSize(long maxSize) {
        this.maxSize = maxSize;
        return instance;
    }

    /**
     * 设置采样率
     */
    public ImageCompressor setSampleRatio(int sampleRatio) {
        this.sampleRatio = sampleRatio;
        return instance;
    }

    /**
     * 设置输出格式
     */
    public ImageCompressor setFormat(CompressFormat compressFormat) {
        this.format = compressFormat;
        return instance;
    }

    /**
     * 压缩图片并且通过回调函数返回
     */
    public ImageCompressor start() {
        // These checks sit outside the try, so missing settings throw to the caller and the
        // listener gets neither onStart nor onError.
        Preconditions.checkNotNull(sourceFile, "the image file cannot be null, please call .load() before this method!");
        Preconditions.checkNotNull(cacheDir, "the image file cannot be null, please call .setCacheDir() before this method!");
        if (this.listener != null) {
            this.listener.onStart();
        }
        try {
            File tempFile = compressPath(sourceFile.getAbsolutePath(),
                    cacheDir.getAbsolutePath() + File.separator + (TextUtils.isEmpty(fileName) ? System.currentTimeMillis() : fileName));
            if (tempFile != null && tempFile.exists()) {
                if (this.listener != null) {
                    this.listener.onSuccess(tempFile);
                }
            } else {
                // Thrown into the catch below so a missing result reaches the listener as onError.
                throw new NullPointerException("compress result file null");
            }
        } catch (Throwable t) {
            t.printStackTrace();
            if (this.listener != null) {
                this.listener.onError(t);
            }
        }
        return instance;
    }

    /**
     * 按采样率来压缩图片
     */
    private File compressPath(String filePath, String targetPath) {
        int[] originRatio = getImageSize(filePath);
        int w = originRatio[0];
        int h = originRatio[1];
        int zoomRatio;
        // Example: a 4000x3000 source with sampleRatio 1000 gives round(4000 / 1000) = 4, decoding
        // at about 1000x750. BitmapFactory uses powers of two for inSampleSize, so a ratio of 3
        // acts like 2.
        if (this.sampleRatio <= 0) {
            zoomRatio = 1;
        } else if (w > h) {
            zoomRatio = Math.round(((float) w / (float) this.sampleRatio));
        } else {
            zoomRatio = Math.round(((float) h / (float) this.sampleRatio));
        }
        // Rounding gives 0 when the longer side is under half the target (400 against 1000 gives
        // round(0.4) = 0). An unreadable file also gives 0, since getImageSize then reports 0x0.
        if (zoomRatio <= 0) {
            zoomRatio = 1;
        }
        Options newOpts = new Options();
        // RGB_565 uses two bytes per pixel instead of four for ARGB_8888, but drops transparency.
        newOpts.inPreferredConfig = Config.RGB_565;
        newOpts.inJustDecodeBounds = false;
        newOpts.inSampleSize = zoomRatio;
        // decodeFile returns null for a file it cannot decode; compressBitmap's null check turns
        // that into an exception that start() passes to onError.
        return compressBitmap(targetPath, BitmapFactoryInstrumentation.decodeFile(filePath, newOpts), this.maxSize);
    }

    /**
     * 计算并且把bitmap转换为file
     */
    private File compressBitmap(String filePath, Bitmap bitmap, long maxSize) {
        Preconditions.checkNotNull(bitmap, "JCompressbitmap cannot be null");
        // The target path must contain "/"; the part before the last one is created as the output
        // directory.
        File file = new File(filePath.substring(0, filePath.lastIndexOf("/")));
        if (!file.exists() && !file.mkdirs()) {
            return null;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(this.format, options, baos);
        // 逐步降低质量，直到不超过最大文件大小
        while (baos.toByteArray().length / 1024 > maxSize) {
            if (options > 6) {
                baos.reset();
                options -= 6;
                bitmap.compress(this.format, options, baos);
            } else {
                break;
            }
        }
        return this.writeToFile(baos, filePath);
    }

    /**
     * 用来根据原文件名和添加后缀来构造新的图片文件名
     */
    public String buildFileName(File file, String afterfix) {
        // Examples: "photo.jpg" with "_s" gives "photo_s", dropping the extension; "photo" and
        // ".jpg" both give "".
        String fileName = file.getName();
        return fileName.lastIndexOf(".") == -1 ? "" : fileName.lastIndexOf(".") == 0 ? ""
                : fileName.substring(0, fileName.lastIndexOf(".")) + afterfix;
    }

    /**
     * 保存图片文件
     */
    private File writeToFile(ByteArrayOutputStream outputStream, String filePath) {
        FileOutputStream fos = null;
        try {
            // On IOException, null is returned. Otherwise the File's existence is the check
            // start() relies on.
            fos = new FileOutputStream(filePath);
            fos.write(outputStream.toByteArray());
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
        }
        return new File(filePath);
    }

    /**
     * 通过已有文件再进行压缩
     */
    public File compressFile(String filePath, String targetPath, CompressFormat format) {
        // Reads the image from targetPath and writes a quality-100 copy to filePath in the given
        // format. It uses none of the instance's settings, downsampling or size limit.
        Bitmap bitmap = BitmapFactoryInstrumentation.decodeFile(targetPath);
        Preconditions.checkNotNull(bitmap, "JCompressbitmap cannot be null");
        File file = new File(filePath.substring(0, filePath.lastIndexOf("/")));
        if (!file.exists() && !file.mkdirs()) {
            return null;
        } else {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(format, 100, baos);
            return writeToFile(baos, filePath);
        }
    }

    /**
     * 通过文件路径打开的file->bitmap来获取宽高
     */
    public int[] getImageSize(String filePath) {
        // inJustDecodeBounds reads only the header dimensions without allocating pixels; a file
        // that cannot be decoded leaves both at 0.
        int[] res = new int[2];
        Options options = new Options();
        options.inJustDecodeBounds = true;
        options.inSampleSize = 1;
        BitmapFactoryInstrumentation.decodeFile(filePath, options);
        res[0] = options.outWidth;
        res[1] = options.outHeight;
        return res;
    }

}
