package com.pa.health.lib.component.app;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;

import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.pa.health.lib.component.BaseProvider;
import com.pa.health.lib.component.bean.ExceptionsBean;

import java.util.ArrayList;

/**
 * 主页及其他顶层模块接口
 */
public interface AppProvider extends BaseProvider{
    /**
     * 打开主页根据配置的index跳转对应页面
     * @param index 根据配置的index打开对应的页面
     */
    void openTabBarWithIndex(int index);

    /**
     * 打开带回调接口的主页
     * @param rawIndex 根据配置的index打开对应的页面
     * @param callback 回调接口
     */
    void openTabBarWithCallback(Context context,int rawIndex,NavigationCallback callback);

    /**
     * 打开路由uri
     */
     void openUri(Uri uri);

    /**
     * 打开路由uri for result
     */
     void openUriForResult(Uri uri, Activity activity, int requestCode);

    /**
     * 打开路由uri with callback
     */
     void openUriWithCallback(Uri uri, Context context, NavigationCallback callback);

    /**
     * 打开保单详情
     * @param ipmsPolicyId 保单ids
     */
    void openInsuranceDetail(String ipmsPolicyId);
    /**
     * 打开保单详情
     * @param ipmsPolicyId 保单ids
     * @param fromV 保单来源
     */
    void openInsuranceDetailFrom(String ipmsPolicyId,int fromV);

    /**
     *  打开web页面
     * @param url url
     */
    void openWebPage(String url);

    /**
     *  打开个人中心主页
     */
    void openUserCenter();

    /**
     * 打开insurance 用string 列表方便服务的调用 标题和pdfUrl一一对应
     */
    void openExceptionList(ArrayList<String> titles, ArrayList<String> pdfUrls, int index, String readSeconds);

    /**
     * 打开insurance exceptions
     * @param activity 返回的activity
     * @param data exceptions 列表
     * @param index 当前显示条目index
     * @param readSeconds 最大浏览时间
     * @param showReads 是否显示阅读时间
     * @param needTraceBack 需要回调
     * @param callbackRead 阅读回调
     * @param requestCode  requesCode
     */
    void openExceptions(Activity activity, ArrayList<ExceptionsBean> data,int index,String readSeconds,boolean showReads,boolean needTraceBack,boolean callbackRead,int requestCode);
    /**
     * 打开insurance exceptions
     */
    void openExceptionsWithProgress(Activity activity, ArrayList<ExceptionsBean> data, int index, String readSeconds, boolean showReads, boolean needTraceBack, boolean callbackRead, boolean showReadProgress, int requestCode);
    /**
     * 通用Pdf打开参数
     * @param title 标题
     * @param pdfUrl pdfUrl
     * @param contentLength 内容长度
     * @param buttonString 自阅读确认按钮
     * @param docuno doc no
     */
    void openPdf(String title, String pdfUrl, int contentLength, String buttonString, String docuno);

    default void navigate(Uri uri) {
        openUri(uri);
    }

    default void navigate(Uri uri, Context context, NavigationCallback callback) {
        openUriWithCallback(uri, context, callback);
    }

    default void navigateTo(Uri uri) {
        openUri(uri);
    }

    default void openUrl(String url) {
        openWebPage(url);
    }

    default void startUrl(String url) {
        openWebPage(url);
    }

    default void startInsuranceDetail(String ipmsPolicyId) {
        openInsuranceDetail(ipmsPolicyId);
    }

    default void withExceptions(Activity activity, ArrayList<ExceptionsBean> data, int index, String readSeconds, boolean showReads, boolean needTraceBack, boolean callbackRead, int requestCode) {
        openExceptions(activity, data, index, readSeconds, showReads, needTraceBack, callbackRead, requestCode);
    }

    default void withExceptionsWithProgress(Activity activity, ArrayList<ExceptionsBean> data, int index, String readSeconds, boolean showReads, boolean needTraceBack, boolean callbackRead, boolean showReadProgress, int requestCode) {
        openExceptionsWithProgress(activity, data, index, readSeconds, showReads, needTraceBack, callbackRead, showReadProgress, requestCode);
    }

}
