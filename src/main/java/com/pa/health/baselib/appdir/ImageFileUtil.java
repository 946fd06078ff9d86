/*
 * Picks an image extension by substring match on fileName, checking png, then jpg, then jpeg.
 */
package com.pa.health.baselib.appdir;

/**
 * @Desc: <图片格式判定>
 */

public class ImageFileUtil {
    //文件后缀名,根据不同类型的文件修改此处的值（带.）
    public static String getImageExtension(String fileName) {


        String extension = "";
        // Only all-lower or all-upper forms match: "IMG.PNG" gives ".png", "IMG.Png" gives "".
        // fileName must be non-null.
        if (fileName.contains(".png") || fileName.contains(".PNG")) {
            extension = ".png";
        } else if (fileName.contains(".jpg") || fileName.contains(".JPG")) {
            extension = ".jpg";
        } else if (fileName.contains(".jpeg") || fileName.contains(".JPEG")) {
            extension = ".jpeg";
        }


        return extension;

    }
}
