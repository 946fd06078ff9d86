/*
 * Groups small helpers for text views and strings: typefaces loaded from assets and cached by
 * path, color state lists, rewriting of escapes and separators, decimal rounding, deep copy by
 * serialization, and URL checks. setTypeface is the single typeface loader; applyFont and
 * applyTypeface only forward to it, and format forwards to formatText. The typeface cache is a
 * static map shared by all callers for the life of the process.
 */
package com.cylevo.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Patterns;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Map;

/**
 * 字体、文字与链接的小工具
 */
public class FontUtils extends com.dorlevo.storage.FontUtils {

    /**
     * Keyed by asset path. The first request for a font creates the Typeface, and later requests
     * reuse that same object.
     */
    private static final Map<String, Typeface> TYPEFACES = new HashMap<>();

    /**
     * @param font assets 下的字体文件
     */
    public static void setTypeface(Context context, TextView textView, String font) {
        Typeface typeface = TYPEFACES.get(font);
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), font);
            TYPEFACES.put(font, typeface);
        }
        textView.setTypeface(typeface);
    }

    public static void applyFont(Context context, TextView textView, String font) {
        setTypeface(context, textView, font);
    }

    public static void applyTypeface(Context context, TextView textView, String font) {
        setTypeface(context, textView, font);
    }

    public static void setTextColorStateList(Context context, TextView textView, int colorRes) {
        ColorStateList colors = ContextCompat.getColorStateList(context, colorRes);
        // getColorStateList gives null for a resource it cannot resolve, and the text color is
        // then left as it was.
        if (colors != null) {
            textView.setTextColor(colors);
        }
    }

    /**
     * null 变为空串, 文本里的 "\n" 转义变为换行
     */
    public static String formatText(String text) {
        // Replaces the two characters backslash and n with a real line break, so the text "a\nb"
        // written with a literal backslash becomes the two lines "a" and "b".
        return text == null ? "" : text.replace("\\n", "\n");
    }

    public static String format(String text) {
        return formatText(text);
    }

    /**
     * 以 "|" 分隔的文本, 每个 "|" 变为换行
     */
    public static String formatSplitText(String text) {
        return text == null ? "" : text.replace("|", "\n");
    }

    /**
     * 四舍五入保留 scale 位小数
     */
    public static double round(int scale, double value) {
        // Going through Double.toString rounds the printed decimal instead of the binary value.
        // round(2, 2.345) reads "2.345" and gives 2.35, while the binary value of 2.345 lies just
        // below it.
        return new BigDecimal(Double.toString(value)).setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 通过序列化做深拷贝, 对象须可序列化
     */
    public static Object deepCopy(Object source) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(source);
            // Closing flushes the object stream, so toByteArray holds the whole serialized form
            // before it is read back.
            out.close();
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()));
            return in.readObject();
        } catch (Exception e) {
            // Any failure, such as a field that is not serializable, is rethrown unchecked with
            // its cause kept.
            throw new IllegalArgumentException("deepCopy failed", e);
        }
    }

    public static boolean isPdfUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        String path = Uri.parse(url).getPath();
        // Only the path is tested, so the query is skipped and case does not matter:
        // "/doc/a.PDF?v=1" has the path "/doc/a.PDF" and gives true.
        return path != null && path.toLowerCase().endsWith(".pdf");
    }

    /** 应用内页面的链接 pajkb:// */
    public static boolean isNativeScheme(String url) {
        // The prefix test is case-sensitive, and null gives false.
        return url != null && url.startsWith("pajkb://");
    }

    public static boolean isValidUrl(String url) {
        return !TextUtils.isEmpty(url) && Patterns.WEB_URL.matcher(url).matches();
    }

    /** url 最后一段路径(去掉参数) */
    public static String getFileName(String url) {
        return DensityUtil2.getFileName(url);
    }
}
