/*
 * FragmentActivity base that reports page enter and leave through StatisticsReporter in onResume
 * and onPause, as long as isPageStatistics returns true. Each resume also looks up the simple
 * class name in PageNameMap and, if it finds a tag, sends it through
 * StatisticsInitializer.trackClick. Subclasses override isPageStatistics to opt out, and
 * isSpecialStatistics to supply an attribute map. Small helpers for toasts, network checks and a
 * liveness check that also looks at destruction are included.
 */
package com.cylevo.statistics;

import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.pa.health.lib.statistics.StatisticsInitializer;
import com.pa.health.lib.statistics.StatisticsReporter;
import com.cylevo.util.DensityUtil2;

import java.util.Map;

/**
 * 描述：用于支持页面统计
 */
public class BaseUmengActivity extends FragmentActivity {

    //表示弹出窗的特殊属性，基类暂时没有支持
    protected boolean isSpecialStatistics(Map<String, String> map) {
        // Callers pass mMap itself, so a non-empty map is written back unchanged; because this
        // version returns false, the reporting branches always send null.
        if (map != null && map.size() > 0) {
            mMap = map;
        }
        return false;
    }

    /**
     * Shared by onResume and onPause, so enter and leave report the same map; in this class it is
     * assigned only inside isSpecialStatistics.
     */
    private Map<String, String> mMap;

    /**
     * 页面进入统计
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (isPageStatistics()) {
            if (isSpecialStatistics(mMap)) {
                StatisticsReporter.recordEvent(this, mMap);
            } else {
                StatisticsReporter.recordEvent(this, null);
            }
        }
        // Runs on every resume, even when isPageStatistics returns false.
        processMappingBuryEvent();
    }

    /**
     * 页面离开统计
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (isPageStatistics()) {
            if (isSpecialStatistics(mMap)) {
                StatisticsReporter.recordEventImmediately(this, mMap);
            } else {
                StatisticsReporter.recordEventImmediately(this, null);
            }
        }
    }

    /**
     * 获取界面类名，映射为统计事件
     */
    protected void processMappingBuryEvent() {
        // Example: an IntegralMallActivity subclass finds its tag and passes that same string as
        // both arguments of trackClick; an unmapped class gets null, which isEmpty skips.
        String tagtep = PageNameMap.getPageName(getClass().getSimpleName());
        if (!TextUtils.isEmpty(tagtep)) {
            StatisticsInitializer.trackClick(tagtep, tagtep);
        }
    }

    /**
     * 资源id 提示框
     */
    protected void showMsg(int rid) {
        DensityUtil2.showToast(this, rid);
    }

    /**
     * 通用提示框
     */
    protected void showMsg(String msg) {
        DensityUtil2.showToast(this, msg);
    }

    /**
     * 判断是否有网络
     */
    protected boolean isNetworkAvailable() {
        // A finishing activity reports false without querying the network.
        if (!isFinishing()) {
            return DensityUtil2.isNetworkAvailable(this);
        } else {
            return false;
        }
    }

    /**
     * 是否存活
     */
    public boolean isLive() {
        if (isFinishing()) {
            return false;
        }
        // isDestroyed exists only from API 17, so on older devices only isFinishing decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 是否统计
     */
    protected boolean isPageStatistics() {
        // Defaults to true; override to return false to skip enter and leave reports.
        return true;
    }
}
