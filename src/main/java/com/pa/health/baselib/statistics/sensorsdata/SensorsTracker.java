/*
 * Single-instance helper around the Sensors Data SDK, created lazily through a holder class on the
 * first getInstance call. login2 and logout2 pass straight to SensorsDataAPI's shared instance,
 * and getPageTitle works out a page name for a Fragment.
 */
package com.pa.health.baselib.statistics.sensorsdata;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataFragmentTitle;

/**
 * 功能描述：上报神策数据工具类
 */
public class SensorsTracker {

    private SensorsTracker() {
    }

    public static SensorsTracker getInstance() {
        return InstanceHolder.instance;
    }

    public void login2(String userId) {
        SensorsDataAPI.sharedInstance().login(userId);
    }

    public void logout2() {
        SensorsDataAPI.sharedInstance().logout();
    }

    /**
     * The JVM initialises this holder class only when getInstance first reads it, which gives
     * lazy, once-only creation without explicit locking.
     */
    private static class InstanceHolder {
        private static SensorsTracker instance = new SensorsTracker();
    }

    public void track(String eventId, SensorsPropertiesBuilder builder) {
    }

    /**
     * 获取页面title：优先取fragment的title注解，否则取所在Activity的title，取不到时返回null
     */
    public String getPageTitle(Fragment fragment) {
        if (fragment == null) return null;
        SensorsDataFragmentTitle atrFragment = fragment.getClass().getAnnotation(SensorsDataFragmentTitle.class);
        if (atrFragment == null) {
            // getActivity() returns null while the fragment is not attached, which makes the
            // method return null.
            Activity activity = fragment.getActivity();
            if (activity == null) return null;

            if (activity.getTitle() == null) return null;

            return activity.getTitle().toString();
        }
        return atrFragment.title();
    }

    public void setProperty(String key, String value) {
    }


    public void clearProperty(String key) {

    }

    public void trackWithProps(String envelopeId, String key, String value) {
    }

    public void setSuperProperty(String key, String key2, String value) {

    }

}
