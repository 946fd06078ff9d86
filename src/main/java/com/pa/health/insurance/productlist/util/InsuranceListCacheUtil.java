/*
 * Keeps the insurance list cache, one JSON file per title, under the app's network cache
 * directory. hasCache, saveCache and loadCache all use the same path from getCacheFile. It also
 * has helpers for parsing colours and for setting view visibility.
 */
package com.pa.health.insurance.productlist.util;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.pa.health.baselib.appdir.AppDirs;
import com.cylevo.app.BaseApplication;
import com.cylevo.util.FileUtil;

import java.io.File;

/**
 * Description :  保险列表页缓存工具
 */
public class InsuranceListCacheUtil {

    /**
     * 将16进制颜色转换为int类型
     */
    public static int parseColor(String color) {
        // An empty or null colour gives 0, which Android treats as fully transparent.
        if (TextUtils.isEmpty(color))
            return 0;
        String newColor = color;
        // Both prefixes become "#", so "0xFF0000" becomes "#FF0000" for Color.parseColor. Every
        // occurrence is replaced, not only a leading one. A string that still fails to parse gives
        // 0.
        String[] s = {"0x", "0X"};
        for (String ss : s) {
            newColor = newColor.replace(ss, "#");
        }

        try {
            return Color.parseColor(newColor);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * 显示View，若当前view已可见，则不做处理
     */
    public static void showView(View view) {
        if (view == null)
            return;
        // setVisibility is called only when the visibility would actually change.
        if (View.VISIBLE != view.getVisibility()) {
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏View，若当前view已为gone，则不做处理
     */
    public static void hideView(View view) {
        if (view == null)
            return;
        if (View.GONE != view.getVisibility()) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * 是否存在缓存
     *
     * @return true 存在 false 不存在
     */
    public static boolean hasCache(String title) {
        return getCacheFile(title).exists();
    }

    /**
     * 保存数据到本地缓存
     */
    public static void saveCache(String title, String data) {
        FileUtil.writeStringToFile(data, getCacheFile(title));
    }

    /**
     * 获取本地缓存数据
     */
    public static String loadCache(String title) {
        return FileUtil.readFileToString(getCacheFile(title));
    }

    private static File getCacheFile(String title) {
        String cacheDir = AppDirs.getNetworkCacheDir(BaseApplication.getInstance()).getAbsolutePath();
        // The title goes into the file name as given. Example: title "health" gives
        // insurance_list_health.json in the cache directory.
        String path = cacheDir + File.separator + "insurance_list_" + title + ".json";
        return new File(path);

    }
}
