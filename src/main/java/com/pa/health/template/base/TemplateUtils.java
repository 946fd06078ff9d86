/*
 * Static helpers shared by the floor templates. They cover colour parsing and highlighted text, a
 * width-to-height ratio, view visibility and margins, and opening a floor or data bean through
 * AppProvider with the current login and identity state. They also handle template JSON files and
 * exposure reporting. Template files are named "template_" plus the given name plus ".json":
 * saveTemplateFile and loadTemplateFile use the network cache directory, while saveTemplateJson,
 * readTemplateJson and deleteTemplateFile use the local data directory.
 */
package com.pa.health.template.base;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.alibaba.fastjson.JSON;
import com.pa.health.PAHApplication;
import com.pa.health.baselib.appdir.AppDirs;
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.app.AppProvider;
import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.template.bean.DataBean;
import com.cylevo.callback.JsonCallback;
import com.cylevo.util.FileUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public final class TemplateUtils {

    /**
     * Accepts "0x" or "0X" by rewriting it to "#", so "0xFF333333" becomes "#FF333333"; every
     * occurrence is replaced, not only a leading one. Empty or unparseable input yields
     * Color.WHITE.
     */
    public static final int parseColor(String color) {

        if (TextUtils.isEmpty(color)) {
            return Color.WHITE;
        }
        String[] texts = new String[]{"0x", "0X"};
        for (String text : texts) {
            color = color.replace(text, "#");
        }

        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        return Color.WHITE;
    }


    /**
     * 设置高亮显示的文本
     *
     * @param tv
     * @param text       完整内容
     * @param subStr     高亮显示的特定字符
     * @param colorValue 颜色如：0xFF333333
     */
    public static final void setHighlightText(TextView tv, String text, String subStr, String colorValue) {
        if (null == tv || TextUtils.isEmpty(text)) {
            return;
        }

        if (TextUtils.isEmpty(subStr) || TextUtils.isEmpty(colorValue)) {
            tv.setText(text);
            return;
        }


        // Only the first occurrence is coloured; text "Total 12 items" with subStr "12" gives a
        // span from 6 to 8.
        int start = text.indexOf(subStr);
        int end = start + subStr.length();
        int textColor = parseColor(colorValue);

        // Color.WHITE is the int -1 (0xFFFFFFFF), so a colour that failed to parse, or an explicit
        // opaque white, falls back to plain text; 0 is fully transparent black.
        if (-1 == start || -1 == end || -1 == textColor || 0 == textColor) {
            tv.setText(text);
            return;
        }

        SpannableString spannableString = new SpannableString(text);
        spannableString.setSpan(new ForegroundColorSpan(textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }


    /**
     * Returns {width, height}, where height is width / scale rounded: width 750 and scale 2.5 give
     * {750, 300}. A scale of 0 divides to infinity, which Math.round turns into Integer.MAX_VALUE.
     */
    public static final int[] scaleDimension(int width, float scale) {
        int[] dimens = new int[2];
        dimens[0] = width;
        dimens[1] = Math.round(width / scale);
        return dimens;
    }


    /**
     * @desc 显示控件
     * @param view
     * return void
     */
    public static final void show(View view) {
        // Visibility is set only when it differs, so repeated calls change nothing further.
        if (null == view) return;
        if (View.VISIBLE != view.getVisibility()) view.setVisibility(View.VISIBLE);
    }

    /**
     * @desc 隐藏控件
     * @param view
     * return void
     */
    public static final void hide(View view) {
        if (null == view) return;
        if (View.GONE != view.getVisibility()) view.setVisibility(View.GONE);
    }

    public static final void openFloorRouter(Context context, AppProvider appProvider, BaseFloorData floor, NavCallback callback) {
        // Each condition defaults to 2 when the floor's string is null or not a number, because
        // parseInt throws and the exception is ignored.
        int loginCondition = 2;
        try {
            loginCondition = Integer.parseInt(floor.getLoginCondition());
        } catch (Exception e) {

        }
        int realIdentifyCondition = 2;
        try {
            realIdentifyCondition = Integer.parseInt(floor.getIdentifyCondition());
        } catch (Exception e) {

        }

        // The current state uses the same coding as the conditions, 1 for logged in or
        // identity-bound and 2 otherwise; buildConditionUri receives each condition next to its
        // state.
        int isLogin = PAHApplication.getInstance().isLogin() ? 1 : 2;
        int isBoundIdentity = PAHApplication.getInstance().isBoundIdentity() ? 1 : 2;
        Uri uri = ComponentUtil.buildConditionUri(Uri.parse(floor.getRouterUrl()), loginCondition, isLogin, realIdentifyCondition, isBoundIdentity);
        appProvider.openUriWithCallback(uri, context, callback);
    }

    public static final void openBeanRouter(Context context, AppProvider appProvider, DataBean dataBean, NavCallback callback, String routerUrl) {
        // Nothing is opened when neither the bean nor the argument supplies a URL.
        if (TextUtils.isEmpty(dataBean.getRouterUrl()) && TextUtils.isEmpty(routerUrl)) {
            return;
        }
        int loginCondition = 2;
        try {
            loginCondition = Integer.parseInt(dataBean.getLoginCondition());
        } catch (Exception e) {

        }
        int realIdentifyCondition = 2;
        try {
            realIdentifyCondition = Integer.parseInt(dataBean.getIdentifyCondition());
        } catch (Exception e) {

        }
        int isLogin = PAHApplication.getInstance().isLogin() ? 1 : 2;
        int isBoundIdentity = PAHApplication.getInstance().isBoundIdentity() ? 1 : 2;
        // A non-empty routerUrl argument takes precedence over the bean's own URL.
        Uri uri = ComponentUtil.buildConditionUri(Uri.parse(TextUtils.isEmpty(routerUrl) ? dataBean.getRouterUrl() : routerUrl), loginCondition, isLogin, realIdentifyCondition, isBoundIdentity);
        appProvider.openUriWithCallback(uri, context, callback);
    }


    public static final void openFloor(Context context, AppProvider appProvider, BaseFloorData floor) {
        // Same as openFloorRouter, but with no navigation callback.
        openFloorRouter(context, appProvider, floor, null);
    }

    public static final void saveTemplateFile(Context context, String fileName, String content) {
        File dir = AppDirs.getNetworkCacheDir(context);
        // This file is in the network cache directory; readTemplateJson and deleteTemplateFile
        // look in the local data directory, so they never see it.
        File f = new File(dir.getAbsolutePath() + File.separator + "template_" + fileName + ".json");
        FileUtil.writeStringToFile(content, f);
    }

    public static final void loadTemplateFile(Context context, String fileName, JsonCallback callback) {
        File dir = AppDirs.getNetworkCacheDir(context);
        File f = new File(dir.getAbsolutePath() + File.separator + "template_" + fileName + ".json");
        String jsonStr = FileUtil.readFileToString(f);
        // The callback runs only when it is set and the file text is non-empty; a JSON parse error
        // or an exception thrown by the callback is printed and not passed on.
        if (null != callback && !TextUtils.isEmpty(jsonStr)) {
            try {
                callback.onResponse(3, JSON.parseObject(jsonStr));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static final void saveTemplateJson(Context context, String fileName, @NonNull Object object) {
        File dir = AppDirs.getLocalDataDir(context);
        File f = new File(dir.getAbsolutePath() + File.separator + "template_" + fileName + ".json");
        try {
            // Stores the object's JSON, URL-encoded as UTF-8; readTemplateJson undoes only the URL
            // encoding and returns the JSON string.
            FileUtil.writeStringToFile(URLEncoder.encode(JSON.toJSONString(object), "UTF-8"), f);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static final void deleteTemplateFile(Context context, String fileName) {
        File dir = AppDirs.getLocalDataDir(context);
        File f = new File(dir.getAbsolutePath() + File.separator + "template_" + fileName + ".json");
        try {
            // A missing file is simply ignored.
            if (f.exists()) {
                f.delete();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public static String readTemplateJson(Context context, String fileName) {
        File dir = AppDirs.getLocalDataDir(context);
        File f = new File(dir.getAbsolutePath() + File.separator + "template_" + fileName + ".json");
        try {
            // Returns null when reading or decoding throws any exception.
            return URLDecoder.decode(FileUtil.readFileToString(f), "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 上报模板相关的曝光数据
     *
     * @param baseFloorData
     */
    public static void reportExposure(BaseFloorData baseFloorData) {
        // Null data sends nothing; otherwise the event and the sensors string are reported
        // independently, and each is skipped when absent.
        if (null != baseFloorData) {
            reportEvent(baseFloorData.getEvent());
            reportSensors(baseFloorData.getSensors());
        }
    }

    private static void reportSensors(String sensors) {
        if (!TextUtils.isEmpty(sensors)) {
            // Passed to trackWithProps with "exposure_id" and "eventId", the same call
            // ExposureReporter makes for each sensors string.
            SensorsTracker.getInstance().trackWithProps("exposure_id", "eventId", sensors);
        }
    }

    private static void reportEvent(BaseFloorData.EventBean eventBean) {
        if (null != eventBean) {
            Map<String, String> params = new HashMap<>();
            // Only fields declared on the bean's runtime class are read, not inherited ones; each
            // must hold a String or null, because a ClassCastException from the cast is not caught
            // here.
            Field[] allFields = eventBean.getClass().getDeclaredFields();
            for (Field field : allFields) {
                String name = field.getName();

                String value = null;
                Class<?> entityClass = eventBean.getClass();
                Field classField = null;
                try {
                    classField = entityClass.getDeclaredField(name);
                    classField.setAccessible(true);
                    value = (String) classField.get(eventBean);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                // Null fields are left out of the parameter map rather than sent as empty values.
                if (null != value) {
                    params.put(name, value);
                }
            }
            // The event id and label come from the bean's getters, while the map keys are the raw
            // field names.
            StatisticsInitializer.trackClickWithParams(eventBean.getEventId(), eventBean.getLabel(), params);
        }
    }

    public static void setMargins2(View v, int l, int t, int r, int b) {
        if (v == null) {
            return;
        }
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p == null) {
            return;
        }
        // Margins change only for these layout parameter types; for any other type the same params
        // are set back unchanged.
        if (p instanceof LinearLayout.LayoutParams) {
            ((LinearLayout.LayoutParams) p).setMargins(l, t, r, b);
        } else if (p instanceof RelativeLayout.LayoutParams) {
            ((RelativeLayout.LayoutParams) p).setMargins(l, t, r, b);
        } else if (p instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) p).setMargins(l, t, r, b);
        } else if (p instanceof ConstraintLayout.LayoutParams) {
            ((ConstraintLayout.LayoutParams) p).setMargins(l, t, r, b);
        } else if (p instanceof RecyclerView.LayoutParams) {
            ((RecyclerView.LayoutParams) p).setMargins(l, t, r, b);
        } else if (p instanceof GridLayoutManager.LayoutParams) {
            ((GridLayoutManager.LayoutParams) p).setMargins(l, t, r, b);
        }
        // setLayoutParams runs even when no branch matched, which requests a new layout.
        v.setLayoutParams(p);
    }
}
