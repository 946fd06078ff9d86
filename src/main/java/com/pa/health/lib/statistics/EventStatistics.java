/*
 * Turns tracked events and page resume/pause calls into JSON log lines. Each event parses the
 * configured JSON template and adds an "event" object, a timestamp, a session id and a sequence
 * number. It then merges any extra map and appends the text through LogFileWriter. The session id
 * and sequence counter are static, so every instance shares them, and StatisticsInitializer.reset
 * clears both. Nothing is written while StatisticsInitializer reports tracking disabled or when no
 * template was set.
 */
package com.pa.health.lib.statistics;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSONObject;
import com.pa.health.baselib.statistics.BaseStatisticsAgent;
import com.pa.health.baselib.statistics.EventInterceptor;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.concurrent.atomic.AtomicInteger;

public class EventStatistics extends BaseStatisticsAgent<String, String> {

    private String jsonTemplate;

    //会话id：时间戳_androidId
    public static volatile String sessionId;

    /**
     * Incremented once per event that reaches the seq_id step, so the first such event after class
     * load or a reset gets 1 and the next gets 2.
     */
    public static AtomicInteger sequenceId = new AtomicInteger(0);

    //当前页面
    public static volatile String currentPage;

    public static String getCurrentPage() {
        return currentPage;
    }

    public static void setCurrentPage(String currentPage) {
        EventStatistics.currentPage = currentPage;
    }

    /**
     * Builder interceptors are registered with the base agent; the template is kept as a raw
     * string and reparsed for each event, so events never share one mutable JSON object.
     */
    private EventStatistics(EventStatisticsBuilder builder) {
        addInterceptors(builder.listeners);
        this.jsonTemplate = builder.jsonTemplate;
    }

    @Override
    public void onEvent(Context context, String eventType, String eventId,Map<String, String> params, Object object) {
        trackEvent(context, eventType, eventId, params, object);
    }


    /**
     * 统计自定义事件
     *
     * @param context
     * @param eventId
     * @param label
     * @param eventParams
     * @param utilsParams
     */
    private void trackEvent(Context context, String eventId, String label, Map<String, String> eventParams, Object utilsParams) {
        if(!StatisticsInitializer.isEnabled()) {
            return ;
        }
        try {
            JSONObject temp = null;
            // A null or empty template ends this event before anything is built; a malformed
            // template throws, is printed, and likewise writes nothing.
            if (!TextUtils.isEmpty(jsonTemplate)) {
                temp = JSONObject.parseObject(jsonTemplate);
            } else {
                return;
            }

            JSONObject event = new JSONObject();
            event.put("eventId", eventId);
            event.put("label", label);
            event.put("currentPage", getCurrentPage() != null ? getCurrentPage() : "");
            if (eventParams != null) {
                Iterator<Entry<String, String>> iter = eventParams.entrySet().iterator();

                while (iter.hasNext()) {
                    Entry<String, String> entry = iter.next();

                    // Caller params are put after eventId, label and currentPage, so a param using
                    // one of those keys replaces it.
                    event.put(entry.getKey(), entry.getValue());

                }
            }

            temp.put("event", event);
            temp.put("timestamp", getTimestamp());
            temp.put("session_id", getSessionId(context));
            if (sequenceId != null) {
                temp.put("seq_id", sequenceId.incrementAndGet());
            }
            //utlis params
            if (utilsParams instanceof Map) {

                // Entries of a Map passed as utilsParams are merged last at the top level, so they
                // can overwrite event, timestamp, session_id or seq_id; any other object type is
                // ignored.
                temp.putAll((Map) utilsParams);

            }
            String jsonString = temp.toJSONString();
            if (jsonString != null) {
                LogFileWriter.writeLog(context, jsonString.getBytes());
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getSessionId(Context context) {
        // Built lazily on first use after class load or a reset, as "<millis>_<suffix>". The
        // suffix is the ANDROID_ID, "none" without the permission, or empty while the flag is true
        // or cannot be read.
        if (TextUtils.isEmpty(sessionId)) {
            // 首次请求加载中时不附加 androidId
            String defaultRequestPhoneState = "";
            try {
                Context application = context.getApplicationContext();
                // The application's isLoadingFirstRequest field is read by reflection; a missing
                // class or field, or a failed read, leaves the suffix empty.
                Class<?> applicationClass = Class.forName("com.pa.health.PAHApplication");
                Field field = applicationClass.getDeclaredField("isLoadingFirstRequest");
                defaultRequestPhoneState = field.getBoolean(application) ? "" : getAndroidId(context);
            } catch (Exception e) {
                // ignore
            }

            sessionId = System.currentTimeMillis() + "_" + defaultRequestPhoneState;
        }
        return sessionId;
    }

    /**
     * 返回androidId
     */
    @SuppressLint("MissingPermission")
    public static String getAndroidId(Context context) {
        if (!hasPhoneStatePermission(context)) {
            return "none";
        }
        return Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    private static boolean hasPhoneStatePermission(Context context) {
        // Below API 23, apart from the MNC preview codename, runtime permissions do not apply, so
        // the permission counts as granted.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                && !"MNC".equals(Build.VERSION.CODENAME)) {
            return true;
        }
        if (PackageManager.PERMISSION_GRANTED == ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.READ_PHONE_STATE)) {
            return true;
        }
        return false;
    }

    public static final class EventStatisticsBuilder {

        private List<EventInterceptor> listeners = new ArrayList<>();
        //json模板
        private String jsonTemplate;


        /**
         * 监听器
         *
         * @param listener
         * @return
         */
        public EventStatisticsBuilder addListener(EventInterceptor listener) {
            listeners.add(listener);
            return this;
        }

        public EventStatisticsBuilder setJsonTemplate(String jsonTemplate) {
            this.jsonTemplate = jsonTemplate;
            return this;
        }

        public EventStatistics build() {
            return new EventStatistics(this);
        }
    }

    private String getTimestamp() {
        Calendar calendar = Calendar.getInstance();
        long timesmap = calendar.getTimeInMillis();
        return "" + timesmap;
    }


    @Override
    public void onResume(Context context, Object object, Map<String, String> map) {
        if (map != null) {
            Map<String, String> params = new HashMap<>(map);
            // With a caller map, the map is copied so the caller's map is not changed, and the
            // event is tracked as PageView; without a map, both id and label are onResume. The
            // page name is the simple class name of the passed context.
            params.put("beginPageName", context.getClass().getSimpleName());
            params.put("eventType","PageView");

            trackEvent(context, "PageView","PageView", params, object);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("beginPageName", context.getClass().getSimpleName());
            params.put("eventType","PageView");
            trackEvent(context, "onResume", "onResume", params, object);
        }
    }

    @Override
    public void onPause(Context context, Object object, Map<String, String> map) {
        if (map != null) {
            Map<String, String> params = new HashMap<>(map);
            // Mirrors onResume using endPageName, with onPageEnd as id and label when no map is
            // given.
            params.put("endPageName", context.getClass().getSimpleName());
            params.put("eventType","PageView");

            trackEvent(context,  "PageView","PageView",params, object);
        } else {
            Map<String, String> params = new HashMap<>();
            params.put("endPageName", context.getClass().getSimpleName());
            params.put("eventType","PageView");
            trackEvent(context, "onPageEnd", "onPageEnd", params, object);
        }
    }

}
