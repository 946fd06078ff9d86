/*
 * Relative "PA/…" sub-paths that AppDirs passes as subDir to AppDirManager.getExternalAppDir.
 */
package com.pa.health.baselib.appdir;

import java.io.File;

public class AppDirConstants {
    /**
     * 主题下载缓存
     **/
    public static final String themeDir = "PA" + File.separator + "PA_Theme";
    public static final String photoDir = "PA" + File.separator + "PA_Photo";

    public static final String photoSubDir =   "PA" + File.separator + "PA_Photo";
}
