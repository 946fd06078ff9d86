/*
 * Static helpers for a running-tracker screen: they save bitmaps and a text file under per-app
 * folders, convert coordinate lists to and from JSON, compute pace and calories, and reset stored
 * run state. Every file method finds its folder through getAppDir, which builds a path under the
 * external Android/data/<package> directory. That path is passed to resolveDir, which can
 * substitute the app cache directory. The two folder names "PA_Running_IMG" (images) and
 * "PA_Running" (text) are shared between the save, read and clear methods. Failures are reported
 * as sentinel values ("" for paths and JSON, "no" for reads and checks, null for files and lists)
 * rather than as exceptions.
 */
package com.dorlevo.storage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.health.sp.AppPrefs;
import com.cylevo.view.StatusBarHelper;
import com.dorlevo.bean.LatLngBean;
import com.ixreza.agent.android.instrumentation.Instrumented;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Instrumented
public class StorageUtils {
    /**
     * 保存图片到app目录
     *
     * @param context
     * @param bmp
     * @param fileName
     */
    public static String saveBitmap(Context context, Bitmap bmp, String fileName, Bitmap.CompressFormat format) {
        // Nothing is written unless external storage is mounted; in every failure branch the
        // caller gets "" instead of a path.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File appDir = getAppDir(context, "PA_Running_IMG");
            File f = new File(appDir, fileName);
            // An existing file is removed first, so that createNewFile below can return true; if
            // the delete fails, createNewFile returns false and the method returns "".
            if (f.exists()) {
                f.delete();
            }
            try {
                boolean newFile = f.createNewFile();
                if (newFile) {
                } else {
                    return "";
                }
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
            //写
            try {
                FileOutputStream out = new FileOutputStream(f);
                boolean compress;
                try {
                    // Quality 80 applies to lossy formats such as JPEG; the stream is flushed only
                    // when compression reports success.
                    compress = bmp.compress(format, 80, out);
                    if (compress) {
                        out.flush();
                    }
                } finally {
                    // Closing in finally releases the stream even when compress throws.
                    out.close();
                }
                if (!compress) {
                    return "";
                }
                // 把 Bitmap 对象解析成流
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return "";
            } catch (IOException e) {
                e.printStackTrace();
                return "";
            }
            return f.getAbsolutePath();
        } else {
            return "";
        }
    }

    /**
     * 裁剪bitmap
     *
     * @param srcBitmap
     * @param cutHeight
     */
    public static Bitmap cropBottom(Bitmap srcBitmap, float cutHeight) {
        // The result keeps rows from the top and drops cutHeight rows at the bottom, e.g. height
        // 1000 and cutHeight 120.4 give 879.6, rounded to 880 rows; cutHeight must stay below the
        // height for createBitmap to accept the size.
        float toHeight = srcBitmap.getHeight() - cutHeight;
        Bitmap createBitmap = Bitmap.createBitmap(srcBitmap
                , 0, 0, srcBitmap.getWidth(), Math.round(toHeight));
        return createBitmap;
    }

    //写入 running.txt
    public static void saveRunningText(Context context, String text) {
        // The file is created only when absent. Opening it below without append mode truncates it,
        // so after each call it holds just the latest text.
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                String fileName = "running.txt";
                File appDir = getAppDir(context, "PA_Running");
                File f = new File(appDir, fileName);
                if (f.exists()) {
                } else {
                    try {
                        boolean newFile = f.createNewFile();
                        if (newFile) {
                        } else {
                            return;
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        return;
                    }
                }
                //写
                FileOutputStream out = new FileOutputStream(f);
                try {
                    out.write(text.getBytes());
                } finally {
                    out.close();
                }
            }
        } catch (FileNotFoundException e) {
            return;
        } catch (IOException e) {
            return;
        }
    }

    //从文件读取文本
    public static String readRunningText(Context context, String fileName) {
        // "no" is returned when storage is unmounted, when the file is missing and when any
        // exception is thrown, so callers must treat it as the absent value.
        String text = "no";
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File appDir = getAppDir(context, "PA_Running");
                File file = new File(appDir, fileName);
                if (!file.exists()) {
                    return text;
                }
                FileInputStream fin = new FileInputStream(file);
                // The buffer is sized from available(), then filled by a single read and decoded
                // as UTF-8.
                int length = fin.available();
                byte[] buffer = new byte[length];
                fin.read(buffer);
                fin.close();
                text = new String(buffer, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * The answer is the string "yes" or "no"; "no" also covers unmounted storage and exceptions.
     */
    public static String fileExists(Context context, String nName, String pApp) {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File appDir = getAppDir(context, pApp);
                File file = new File(appDir, nName);
                if (!file.exists()) {
                    return "no";
                } else {
                    return "yes";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "no";
    }

    /**
     * A missing file or a failed delete is ignored without any signal to the caller.
     */
    public static void deleteFile(String nName, String pApp, Context context) {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File appDir = getAppDir(context, pApp);
                File file = new File(appDir, nName);
                if (file.exists()) {
                    file.delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //重命名文件
    public static void renameFile(String oldName, String newName, String pApp, Context context) {
        // Empty or null names return early; the rename result itself is not returned, and unlike
        // the other file methods there is no mount check.
        if (TextUtils.isEmpty(oldName)) {
            return;
        }
        if (TextUtils.isEmpty(newName)) {
            return;
        }
        File appDir = getAppDir(context, pApp);
        File oldFile = new File(appDir, oldName);
        oldFile.renameTo(new File(appDir, newName));
    }

    //截图功能
    public static Bitmap captureView(View v) {
        if (v == null) {
            return null;
        }
        // The view must already be laid out, with non-zero width and height. ARGB_4444 uses 2
        // bytes per pixel.
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(),
                v.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        // Shifting by the negative scroll offsets draws the currently visible region at the bitmap
        // origin.
        canvas.translate(-v.getScrollX(), -v.getScrollY());
        v.draw(canvas);
        return bitmap;
    }

    /**
     * Returns null when the file is absent, when storage is unmounted or when an exception is
     * thrown.
     */
    public static File getExistingFile(String fileName, String projectPID, Context context) {
        try {
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                File appDir = getAppDir(context, projectPID);
                File file = new File(appDir, fileName);
                if (!file.exists()) {
                    return null;
                } else {
                    return file;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * For pid "PA_Running" the path is <external root>/Android/data/<package>/PA_Running/ with a
     * trailing separator; an empty pid yields the package folder itself.
     */
    public static File getAppDir(Context context, String pid) {
        ArrayList<String> folders = new ArrayList<>();
        folders.clear();
        folders.add(Environment.getExternalStorageDirectory().getAbsolutePath());
        folders.add("Android");
        folders.add("data");
        folders.add(context.getPackageName());
        if (!TextUtils.isEmpty(pid)) {
            folders.add(pid);
        }
        StringBuilder builder = new StringBuilder();
        for (String folder : folders) {
            builder.append(folder);
            builder.append(File.separator);
        }
        return resolveDir(context, builder.toString());
    }

    // 无写权限或无法创建目录时退回到缓存目录
    private static File resolveDir(Context context, String dir) {
        // The external path is used only when write permission is granted and storage is mounted;
        // otherwise the cache directory is returned.
        File file = null;
        if (PermissionUtils.hasPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}) && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            file = new File(dir);
        if (file == null)
            file = context.getCacheDir();
        else if (!file.exists()) if (!file.mkdirs()) {
            boolean succeed = false;
            try {
                succeed = file.createNewFile() && file.delete() && file.mkdirs();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (!succeed)
                file = context.getCacheDir();
        }
        return file;
    }

    /**
     * A null or empty list gives "" rather than "[]".
     */
    public static String latLngBeansToJson(List<LatLngBean> latLngBeans) {
        String json = "";
        if (latLngBeans != null && latLngBeans.size() > 0) {
            json = JSONArray.toJSONString(latLngBeans);
        }
        return json;
    }

    /**
     * The outer array is assembled by hand from each group's JSON, e.g. two groups give
     * "[[{...}],[{...}]]". Null groups are skipped, and a null or empty outer list gives "".
     */
    public static String latLngBeanGroupsToJson(List<List<LatLngBean>> latLngBeans) {
        StringBuffer buffer = new StringBuffer();
        if (latLngBeans != null && latLngBeans.size() > 0) {
            buffer.append("[");
            for (int i = 0; i < latLngBeans.size(); i++) {
                if (latLngBeans.get(i) != null) {
                    buffer.append(latLngBeansToJson(latLngBeans.get(i)));
                    if (i != latLngBeans.size() - 1) {
                        buffer.append(",");
                    }
                }
            }
            buffer.append("]");
        }
        return buffer.toString();
    }

    /**
     * A null or empty string returns null, not an empty list; each bean's latitude and longitude
     * become one LatLng, in the same order.
     */
    public static List<LatLng> jsonToLatLngs(String json) {
        if (json != null && !json.equals("")) {
            List<LatLng> latLngs = new ArrayList<>();
            List<LatLngBean> latLngBeans = JSONObject.parseArray(json, LatLngBean.class);
            for (int i = 0; i < latLngBeans.size(); i++) {
                LatLngBean latLngBean = latLngBeans.get(i);
                LatLng latLng = new LatLng(latLngBean.getLatitude(), latLngBean.getLongitude());
                latLngs.add(latLng);
            }
            return latLngs;
        } else {
            return null;
        }
    }

    public static List<LatLngBean> jsonToLatLngBeans(String json) {
        if (json != null && !json.equals("")) {
            return JSONObject.parseArray(json, LatLngBean.class);
        } else {
            return null;
        }
    }

    /**
     * The outer array is parsed with element type String, so each inner array comes back as its
     * own JSON text and is parsed separately; empty entries are dropped.
     */
    public static List<List<LatLng>> jsonToLatLngGroups(String json) {
        if (json != null && !json.equals("")) {
            List<List<LatLng>> lists = new ArrayList<>();
            List<String> strings = JSONObject.parseArray(json, String.class);
            for (int i = 0; i < strings.size(); i++) {
                String groupJson = strings.get(i);
                if (groupJson.length() > 0) {
                    List<LatLng> latLngs = jsonToLatLngs(groupJson);
                    lists.add(latLngs);
                }
            }
            return lists;
        } else {
            return null;
        }
    }

    /**
     * This mirrors jsonToLatLngGroups but keeps LatLngBean objects, and a null or empty input
     * likewise returns null.
     */
    public static List<List<LatLngBean>> jsonToLatLngBeanGroups(String json) {
        if (json != null && !json.equals("")) {
            List<List<LatLngBean>> lists = new ArrayList<>();
            List<String> strings = JSONObject.parseArray(json, String.class);
            for (int i = 0; i < strings.size(); i++) {
                String groupJson = strings.get(i);
                if (groupJson.length() > 0) {
                    List<LatLngBean> latLngs = jsonToLatLngBeans(groupJson);
                    lists.add(latLngs);
                }
            }
            return lists;
        } else {
            return null;
        }
    }

    /**
     * Distance in metres is rounded to two decimals of a kilometre, e.g. 5234 m gives 523.4, which
     * rounds to 523 and then 5.23 km; a timeCost of 1800 then gives a pace of 344 per km.
     * Distances under 5 m round to 0 km and return the zero pace string.
     */
    public static String formatPace(double distance, int timeCost) {
        double km = Math.round(distance / 1000 * 100) / 100d;
        if (km > 0) {
            int pace = (int) (timeCost / km);
            return TimeFormatter.formatPace(pace);
        } else {
            return "0'0\"";
        }
    }

    //计算卡路里
    public static int calculateCalories(double distance, double mWeight) {
        int cal = 0;
        // for 70kg people, 1km ~ 70kal
        // for 60kg people, 1km ~ 60kal
        double km = Math.round(distance / 1000 * 100) / 100d;
        if (km > 0) {
            cal = (int) (km * 1.036 * mWeight);
        }
        return cal;
    }

    public static void speak(TextToSpeech textToSpeech, String text) {
        // QUEUE_ADD appends the text after any utterances already queued instead of interrupting
        // them.
        textToSpeech.speak(text, TextToSpeech.QUEUE_ADD, null);
    }

    public static void setStatusBarColor(Activity aty, int color) {
        // Below API 23 the status bar is left unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        } else {
            StatusBarHelper.setStatusBarColor(aty, color);
            StatusBarHelper.applyStatusBarStyle(aty);
        }
    }

    //递归删除文件或目录
    private static void deleteRecursively(File f) {
        // Children are deleted before their directory, because a non-empty directory cannot be
        // deleted; a null listFiles result (for example an unreadable directory) skips straight to
        // deleting the directory.
        if (f.isDirectory()) {
            File[] listFiles = f.listFiles();
            if (listFiles != null) {
                for (int i = 0; i < listFiles.length; i++) {
                    File file2 = listFiles[i];
                    deleteRecursively(file2);
                }
            }
            f.delete();// 子项删除后删除目录本身
        } else if (f.exists()) {
            f.delete();
        }
    }

    /**
     * The run id, the per-run preferences and the three voice settings are reset before both
     * folders are removed. Because getAppDir can return the cache directory, the recursive delete
     * may then clear the cache directory.
     */
    public static void clearAllCache(Context context) {
        AppPrefs.setRunningId("");
        clearPreferences();
        AppPrefs.setRunningDistanceVoice("");
        AppPrefs.setRunningDistanceTimeVoice("");
        AppPrefs.setRunningDistanceTimeVoiceAll("");
        File appDirImage = getAppDir(context, "PA_Running_IMG");
        File appDir = getAppDir(context, "PA_Running");
        deleteRecursively(appDirImage);
        deleteRecursively(appDir);
    }

    /**
     * Per-run fields are reset to "" and the step count to 0; the run id and the voice settings
     * are reset only by clearAllCache.
     */
    public static void clearPreferences() {
        AppPrefs.setRunningDate("");
        AppPrefs.setRunningStartTime("");
        AppPrefs.setRunningEndTime("");
        AppPrefs.setRunningLength("");
        AppPrefs.setRunningSpeed("");
        AppPrefs.setRunningUseTime("");
        AppPrefs.setRunningConsume("");
        AppPrefs.setRunningProvince("");
        AppPrefs.setRunningCity("");
        AppPrefs.setRunningStep(0);
        AppPrefs.setUuidRunning("");
    }
}
