/*
 * Reads user-related device data: the signed-in user's phone number, and the installed non-system
 * apps, each reduced to a label and package name.
 */
package com.pa.health.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.pa.health.PAHApplication;
import com.pa.health.lib.common.bean.User;
import com.pa.health.tabsummary.userapplist.bean.AppDeviceBean;
import com.cylevo.app.BaseApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户app工具类
 **/
public class UserAppUtils {

    public static String getUserPhone() {
        // Returns an empty string when no user is set; a user whose getPhone returns null still
        // yields null.
        String mobile = "";
        User user = PAHApplication.getInstance().getCurrentUser();
        if (user != null) {
            mobile = user.getPhone();
        }
        return mobile;
    }

    /**
     * 获取手机设备内安装的第三方应用列表
     */
    public static List<AppDeviceBean> getInstalledUserApps() {
        // Every missing dependency along the way falls through to this empty list, so callers
        // never receive null.
        List<AppDeviceBean> appList = new ArrayList<>();  //用来存储获取的应用信息数据
        if (BaseApplication.getInstance() != null) {
            PackageManager packageManager = BaseApplication.getInstance().getPackageManager();
            if (packageManager != null) {
                // Flags 0 asks only for basic package info, which is enough for the label and
                // package name.
                List<PackageInfo> packages = packageManager.getInstalledPackages(0);
                if (packages != null && packages.size() > 0) {
                    for (int i = 0; i < packages.size(); i++) {
                        PackageInfo packageInfo = packages.get(i);
                        // A clear FLAG_SYSTEM bit means the app is not part of the system image;
                        // updated system apps keep the bit and are excluded too.
                        if (packageInfo != null && packageInfo.applicationInfo != null && ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)) {  //非系统应用
                            AppDeviceBean tmpInfo = new AppDeviceBean();
                            tmpInfo.appName = packageInfo.applicationInfo.loadLabel(packageManager).toString();  //获取应用名称
                            tmpInfo.appBundleIdentifier = packageInfo.packageName;  //获取应用包名
                            appList.add(tmpInfo);
                        }
                    }
                }
            }
        }
        return appList;  //返回应用数据

    }


}
