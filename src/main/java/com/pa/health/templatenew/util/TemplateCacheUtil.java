/*
 * Saves and loads the template JSON in a per-user file in the network cache directory. Both
 * methods do nothing when no user id is available or the app's external files directory is
 * missing. The file name joins the user id and the caller's key, so different users never share a
 * cache file.
 */
package com.pa.health.templatenew.util;

import android.content.Context;
import android.text.TextUtils;

import com.pa.health.PAHApplication;
import com.pa.health.baselib.appdir.AppDirs;
import com.cylevo.util.FileUtil;

import java.io.File;

public class TemplateCacheUtil {

    public static void saveTemplate(Context context, String result, String json) {
        // Without a user id, nothing is written, so no data is cached for logged-out users.
        if (TextUtils.isEmpty(getUserId2()) || isExternalDirMissing(context)) {
            return;
        }
        File file = getCacheFile(context, result);
        FileUtil.writeStringToFile(json, file);
    }

    public static String loadTemplate(Context context, String result) {
        if (TextUtils.isEmpty(getUserId2()) || isExternalDirMissing(context)) {
            // Returns an empty string, not null, when the cache cannot be used.
            return "";
        }
        File file = getCacheFile(context, result);
        String data = FileUtil.readFileToString(file);
        return data;
    }

    public static File getCacheFile(Context context, String result) {
        File cacheDir = AppDirs.getNetworkCacheDir(context);
        // For example, user id u1 with key home gives templateInfo_u1_home.json.
        return new File(cacheDir.getAbsolutePath() + File.separator + "templateInfo_" + getUserId2() + "_" + result + ".json");
    }

    /**
     * The check uses getExternalFilesDir, which returns null when external storage is unavailable.
     */
    public static boolean isExternalDirMissing(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir == null;
    }


    /**
     * 当前登录用户的userId，未登录时返回空字符串
     * */
    public static String getUserId2() {
        // Returns an empty string when there is no application instance, no Login object or a
        // blank id.
        String userId = "";
        if (PAHApplication.getInstance() != null && PAHApplication.getInstance().getLogin() != null) {
            if(!TextUtils.isEmpty(PAHApplication.getInstance().getLogin().getUserId())) {
                userId = PAHApplication.getInstance().getLogin().getUserId();
            }
        }
        return userId;
    }
}
