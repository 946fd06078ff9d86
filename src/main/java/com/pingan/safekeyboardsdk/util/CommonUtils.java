/*
 * Static helpers used across the keyboard: string and null checks, appending log lines to a file
 * on external storage, dp-to-pixel conversion, an in-place random shuffle, array membership, and a
 * check of the process memory map for known hook libraries. The helpers keep no state between
 * calls except one shared Calendar that writeLogFile resets before each use. Failures inside the
 * helpers are swallowed and turned into fallback results (0 or false) instead of being thrown.
 */
package com.pingan.safekeyboardsdk.util;

import android.content.Context;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.pingan.safekeyboardsdk.constant.KeyboardConstants;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.PrintWriter;
import java.security.SecureRandom;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

public class CommonUtils {
    
    /** 日历对象 */
    private static Calendar calendar = Calendar.getInstance();
    
    /**
     * 判断字符串是否为空
     * 
     * @param str
     *            被判断的字符串
     * @return str为空或者长度小于等于0时返回true, 否则返回false
     */
    public static boolean isEmpty(String str) {
        // Null and "" both give true; a string of only spaces such as " " gives false because
        // nothing is trimmed.
        if ((str == null) || ("".equals(str)) || (str.length() <= KeyboardConstants.CODE_ZERO)) {
            return true;
        }
        return false;
    }
    
    /**
     * 日志写入外存
     * 
     * @param level
     *            级别
     * @param mag
     *            日志内容
     */
    public static void writeLogFile(String level, String mag) {
        // Null or empty messages are dropped, so no blank lines reach the file.
        if (CommonUtils.isEmpty(mag)) {
            return;
        }
        // The file sits at the external storage root plus LOG_FILE_PATH.
        File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + KeyboardConstants.LOG_FILE_PATH);
        FileOutputStream stream = null;
        PrintWriter writer = null;
        try {
            // The result of mkdirs is not checked; if the folder can't be made, opening the stream
            // throws and the catch below ends the call quietly.
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
            // Append mode, so each call adds one line to the end of the file instead of replacing
            // it.
            stream = new FileOutputStream(file, true);
            writer = new PrintWriter(stream);
            // 系统当前时间
            calendar.setTimeInMillis(System.currentTimeMillis());
            // Line layout: time, tab, level letter, tab, the tag wrapped as >>PASKA<<, the
            // message, then '\r' before the separator that println adds.
            writer.println(calendar.getTime().toString() + "\t" + level
                    + "\t>>" + KeyboardConstants.LOG_TAG + "<<    \t" + mag
                    + '\r');
            stream.flush();
        } catch (Exception exception) {
            // 写入失败时忽略
        } finally {
            // The writer is closed first so its buffered text is pushed into the stream, and all
            // errors are ignored so logging never throws into the caller.
            try {
                if (writer != null) {
                    writer.close();
                }
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception exception) {
                // 关闭失败时忽略
            }
        }
    }
    
    /**
     * dp转换成px
     * 
     * @param context
     *            运行上下文
     * @param dip
     *            数值
     * 
     * @return int 转换结果
     */
    public static int dpToPx(Context context, int dip) {
        // Stays 0 if the display metrics can't be read, and that 0 is returned.
        int result = KeyboardConstants.CODE_ZERO;
        float density = KeyboardConstants.CODE_ZERO;
        try {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            density = dm.density;
        } catch (Exception e) {
            return result;
        }
        // Truncates toward zero: 3 dp at density 1.5 gives 4.5, which becomes 4.
        result = (int) (dip * (double) density);
        return result;
    }
    
    /**
     * dp 数据 转成px 四舍五入
     * 
     * @param context
     *            运行上下文
     * @param dip
     *            数值
     * @return int 转换结果
     */
    public static int dpToPxRounded(Context context, double dip) {
        int result = KeyboardConstants.CODE_ZERO;
        float density = KeyboardConstants.CODE_ZERO;
        try {
            density = context.getResources().getDisplayMetrics().density;
        } catch (Exception e) {
            return result;
        }
        // Adding 0.5 before truncation rounds halves up: 3 dp at density 1.5 gives 4.5 + 0.5 =
        // 5.0, so 5, where dpToPx returns 4.
        result = (int) (dip * (double) density + 0.5);
        return result;
    }
    
    /**
     * 用于打乱一个String Array的顺序
     * 
     * @param array
     *            需要被打乱的数组
     */
    public static void shuffle(String[] array) {
        // Fisher-Yates shuffle drawing indexes from SecureRandom; the array is changed in place
        // and nothing is returned.
        Random rand = new SecureRandom();
        // i runs from the length down to 2, and each pass swaps a random slot in [0, i-1] into
        // slot i-1. For length 3: pass i=3 fills slot 2 from slots 0 to 2, pass i=2 fills slot 1
        // from slots 0 to 1. Empty and one-element arrays are left as they are.
        for (int i = array.length; i > 1; i--) {
            int randIndex = rand.nextInt(i);
            String temp = array[randIndex];
            array[randIndex] = array[i - 1];
            array[i - 1] = temp;
        }
    }
    
    /**
     * 判断数组中是否含有某个字符串
     * 
     * @param array
     *            需要被判断的数组
     * @param s
     *            被包含的字符串
     * @return 若数组包含字符串则返回true
     */
    public static boolean containsString(String[] array, String s) {
        // Stops at the first equal element; a null element throws NullPointerException, and a null
        // s matches nothing.
        for (String string : array) {
            if (string.equals(s)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 判断设备中是否安装hook框架
     * 
     * @return true 安装、false 未安装
     */
    private static boolean hasHookFramework() {
        boolean hooked = false;
        try {
            
            Set<String> libraries = new HashSet<String>();
            // Each line of /proc/<pid>/maps describes one memory mapping of this process, with the
            // mapped file path as its last field.
            String mapsFilename = "/proc/" + android.os.Process.myPid() + "/maps";
            BufferedReader reader = new BufferedReader(new FileReader(mapsFilename));
            String line;
            while (null != (line = reader.readLine())) {
                // Only paths ending in .so or .jar are kept; the text after the last space is the
                // path, and the set removes repeats.
                if (line.endsWith(".so") || line.endsWith(".jar")) {
                    int n = line.lastIndexOf(" ");
                    libraries.add(line.substring(n + 1));
                }
            }
            reader.close();
            
            String substrate = "com.saurik.substrate";
            String xposed = "XposedBridge.jar";
            
            // Any mapped path containing the substrate package name or XposedBridge.jar sets the
            // flag; the loop does not stop early, but the result is the same.
            for (String library : libraries) {
                
                if (library.contains(substrate)) {
                    hooked = true;
                }
                if (library.contains(xposed)) {
                    hooked = true;
                }
            }
        } catch (Exception e) {}
        // If the maps file can't be read or parsed, the catch leaves the flag false, so the check
        // reports not hooked.
        return hooked;
    }
    
    /**
     * 判断设备是否被hook
     * 
     * @param context
     *            运行上下文
     * @return 是否被hook, 若被hook返回true
     */
    public static boolean isDeviceHooked(Context context) {
        // The context argument is not used; the answer depends only on this process's memory map.
        boolean temp = hasHookFramework();
        return temp;
    }
    
    /**
     * 判断对象是否为空
     * 
     * @param object
     *            需要判断的对象
     * @return true表示为空
     */
    public static boolean isNull(Object object) {
        if (object == null) {
            return true;
        }
        return false;
    }
    
    /**
     * 空操作
     * 
     * @param obj
     *            对象
     */
    public static void consume(Object obj) {
        // 什么都不做
    }
    
}
