/*
 * Turns text into a QR code Bitmap with ZXing. Each method encodes the content into a BitMatrix,
 * maps set modules to opaque black pixels and unset ones to opaque white, and copies the pixel
 * array into an ARGB_8888 bitmap. createQrCodeWithSize first trims the margin through cropMatrix.
 * createQrCodeWithLogo paints a scaled logo over the centre and then crops the bitmap to the
 * code's bounds. The logo half-size lives in the static field logoBorder, which
 * createQrCodeWithLogo overwrites on every call, so all calls share it. Encoding failures are
 * printed and returned as null.
 */
package com.cylevo.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.text.TextUtils;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

public class QrCodeUtils {

    /**
     * Half the side of the square logo area, in pixels; createQrCodeWithLogo replaces it with
     * qrcode_size / 10 before reading it.
     */
    private static int logoBorder = 50;

    /**
     * 生成二维码
     */
    @Deprecated
    public static Bitmap createQrCode(String content, final int qrcode_size) {

        try {

            // Only the character set is passed, so ZXing's default error correction and margin
            // apply.
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            //生成矩阵  QrCode的基本矩阵
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(
                    content, BarcodeFormat.QR_CODE, qrcode_size, qrcode_size,
                    hints);
            //像素
            int[] pixels = new int[qrcode_size * qrcode_size];
            for (int y = 0; y < qrcode_size; y++) {
                for (int x = 0; x < qrcode_size; x++) {
                    //若矩阵高宽一致  则position为x+y*宽度
                    if (matrix.get(x, y)) {
                        // Pixels are stored row by row: with size 200, module (x=3, y=2) lands at
                        // index 2*200+3 = 403.
                        pixels[y * qrcode_size + x] = 0xff000000;
                    } else {
                        pixels[y * qrcode_size + x] = 0xffffffff;
                    }
                }
            }
            //通过像素创建Bitmap
            Bitmap bitmap = Bitmap.createBitmap(qrcode_size, qrcode_size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, qrcode_size, 0, 0, qrcode_size,
                    qrcode_size);
            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 生成二维码
     */
    public static Bitmap createQrCodeWithSize(String content, final int width, final int height) {

        try {
            // Null or empty content returns null before any encoding.
            if (android.text.TextUtils.isEmpty(content)) {
                return null;
            }
            Map<EncodeHintType, Object> hints = new HashMap<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H error correction with a 2-module margin, which cropMatrix strips again
            // below.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 2);
            //生成矩阵  QrCode的基本矩阵
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(
                    content, BarcodeFormat.QR_CODE, width, height,
                    hints);
            // After cropping, the bitmap size follows the code's own bounds rather than the
            // requested width and height.
            matrix = cropMatrix(matrix);
            int bitmapwidth = matrix.getWidth();
            int bitmapheight = matrix.getHeight();

            //像素
            int[] pixels = new int[bitmapwidth * bitmapheight];
            for (int y = 0; y < bitmapheight; y++) {
                for (int x = 0; x < bitmapwidth; x++) {
                    //若矩阵高宽一致  则position为x+y*宽度
                    if (matrix.get(x, y)) {
                        pixels[y * bitmapwidth + x] = 0xff000000;
                    } else {
                        pixels[y * bitmapwidth + x] = 0xffffffff;
                    }
                }
            }
            //通过像素创建Bitmap
            Bitmap bitmap = Bitmap.createBitmap(bitmapwidth, bitmapwidth, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, bitmapwidth, 0, 0, bitmapwidth,
                    bitmapwidth);
            return bitmap;

        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static com.google.zxing.common.BitMatrix cropMatrix(com.google.zxing.common.BitMatrix matrix) {
        // ZXing returns the area holding set modules as [left, top, width, height]. For example, a
        // 300x300 matrix whose modules span 20 to 279 gives [20, 20, 260, 260].
        int[] rec = matrix.getEnclosingRectangle();
        int resWidth = rec[2];
        int resHeight = rec[3];
        com.google.zxing.common.BitMatrix resMatrix = new com.google.zxing.common.BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                // Each module is copied shifted by the left and top offsets, so (0,0) in the
                // result is the top-left corner of the set area in the input.
                if (matrix.get(i + rec[0], j + rec[1])) {
                    resMatrix.set(i, j);
                }
            }
        }
        return resMatrix;
    }

    /**
     * 生成带logo的二维码
     *
     * @param content     要生成的文字
     * @param qrcode_size 生成的二维码尺寸
     * @param logoBitmap  logo图像
     */
    public static Bitmap createQrCodeWithLogo(String content, final int qrcode_size, Bitmap logoBitmap) {

        try {
            // For example, qrcode_size 500 gives logoBorder 50, which makes a 100x100 logo area.
            logoBorder = qrcode_size / 10;
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // The highest error correction level keeps the code decodable while the logo covers
            // its centre.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            //生成矩阵  QrCode的基本矩阵
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(
                    content, BarcodeFormat.QR_CODE, qrcode_size, qrcode_size,
                    hints);
            int matrixWidth = matrix.getWidth();
            int matrixHeight = matrix.getHeight();
            int qrcode_x = matrixWidth / 2;
            int qrcode_y = matrixHeight / 2;
            //把Logo转为二维码大小
            Matrix matrix1 = new Matrix();
            // Scales the logo to exactly 2*logoBorder on each side, whatever its aspect ratio.
            matrix1.setScale((logoBorder * 2.0f) / logoBitmap.getWidth(), (logoBorder * 2.0f) / logoBitmap.getHeight());
            logoBitmap = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(), logoBitmap.getHeight(), matrix1, false);
            //像素
            int[] pixels = new int[matrixWidth * matrixHeight];
            for (int y = 0; y < matrixHeight; y++) {
                for (int x = 0; x < matrixWidth; x++) {

                    // The bounds are strict: with centre 250 and logoBorder 50, x and y run from
                    // 201 to 299. The logo coordinate x - 250 + 50 then runs from 1 to 99, inside
                    // the 100-pixel scaled logo.
                    if (x > (qrcode_x - logoBorder) && x < (qrcode_x + logoBorder) && y > (qrcode_y - logoBorder) && y < (qrcode_y + logoBorder)) {
                        pixels[y * matrixWidth + x] = logoBitmap.getPixel(x - qrcode_x + logoBorder, y - qrcode_y + logoBorder);
                    } else {
                        //若矩阵高宽一致  则position为x+y*宽度
                        if (matrix.get(x, y)) {
                            pixels[y * matrixWidth + x] = 0xff000000;
                        } else {
                            pixels[y * matrixWidth + x] = 0xffffffff;
                        }
                    }

                }
            }
            //通过像素创建Bitmap
            Bitmap qrbitmap = Bitmap.createBitmap(matrixWidth, matrixHeight, Bitmap.Config.ARGB_8888);
            qrbitmap.setPixels(pixels, 0, matrixWidth, 0, 0, matrixWidth,
                    matrixHeight);
            // The rectangle comes from the matrix, not from the logo overlay, so cropping removes
            // only the white margin around the modules.
            int[] rec = matrix.getEnclosingRectangle();  // 内容的边框数组，用于剪切
            qrbitmap = Bitmap.createBitmap(qrbitmap, rec[0], rec[1], rec[2], rec[3]);
            return qrbitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
