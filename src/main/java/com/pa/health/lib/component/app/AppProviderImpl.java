/*
 * Routes navigation requests through ARouter: each public open method builds a route URI or an
 * extras Bundle and hands it to the router. URIs first pass through resolveUri, which swaps the
 * last path segment for the path InsurantContract maps it to. isLiveUrl then sends live-show
 * routes to LiveProvider.openLiveRoom and everything else to the internal navigation helpers. init
 * must run first, because it stores the context the error toasts use and initialises
 * InsurantContract before any route lookup.
 */
package com.pa.health.lib.component.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.exception.HandlerException;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;
import com.alibaba.android.arouter.launcher.ARouter;
import com.pa.health.baselib.toast.ToastMessenger;
import com.pa.health.lib.component.ComponentUtil;
import com.pa.health.lib.component.InsurantContract;
import com.pa.health.lib.component.bean.ExceptionsBean;
import com.pa.health.lib.component.live.LiveProvider;
import com.pa.health.lib.component.usercenter.UserCenterProvider;

import java.util.ArrayList;

/**
 * The ARouter annotation registers this class at "/provider/app", so other modules obtain it
 * through the router rather than constructing it.
 */
@Route(path = "/provider/app", name = "App模块")
public class AppProviderImpl implements AppProvider {

    /**
     * Set by init and used only to reach the application context for error toasts.
     */
    private Context context;
    @Override
    public void init(Context context) {
        this.context = context;
        InsurantContract.init(context);
    }

    @Override
    public void openUri(Uri uri) {
        // A resolved URI whose string is empty is dropped silently, with no navigation and no
        // toast.
        Uri resolveUri = resolveUri(uri);
        if (resolveUri==null||TextUtils.isEmpty(resolveUri.toString())){return;}
        if (!isLiveUrl(resolveUri.toString())){
            openUriInternal(resolveUri,null,null);
        }else {
            // Live routes bypass the generic router and open through LiveProvider with a null
            // context.
            ARouter.getInstance()
                    .navigation(LiveProvider.class)
                    .openLiveRoom(null,resolveUri);
        }
    }

    @Override
    public void openUriForResult(Uri uri, Activity activity, int requestCode) {
        Uri resolveUri = resolveUri(uri);
        if (resolveUri==null||TextUtils.isEmpty(resolveUri.toString())){return;}
        if (!isLiveUrl(resolveUri.toString())){
            openUriForResultInternal(resolveUri,activity,requestCode,null);
        }else {
            // The activity is passed only as the live room's context; requestCode is not
            // forwarded, so this branch returns no result.
            ARouter.getInstance()
                    .navigation(LiveProvider.class)
                    .openLiveRoom(activity,resolveUri);
        }
    }

    @Override
    public void openUriWithCallback(Uri uri, Context context, NavigationCallback callback) {
        Uri resolveUri = resolveUri(uri);
        if (resolveUri==null||TextUtils.isEmpty(resolveUri.toString())){return;}
        if (!isLiveUrl(resolveUri.toString())){
            openUriInternal(resolveUri,context,callback);
        }else {
            ARouter.getInstance()
                    .navigation(LiveProvider.class)
                    .openLiveRoom(context,resolveUri);
        }
    }

    /**
     * Picks the ARouter overload from what is supplied: context and callback, context alone, or
     * neither. A callback without a context falls to the plain navigation() call and is not used.
     */
    private void openUriInternal(Uri uri, Context context,NavigationCallback callback){
        try {
            if (context != null && callback != null) {
                ARouter.getInstance().build(uri).navigation(context, callback);
            } else if (context != null) {
                ARouter.getInstance().build(uri).navigation(context);
            } else {
                ARouter.getInstance().build(uri).navigation();
            }
        }catch (HandlerException e){
            // this.context is needed because the parameter named context shadows the field and may
            // be null.
            ToastMessenger.getInstance((Application) this.context.getApplicationContext()).show(com.pa.health.lib.component.R.string.err_uri);
        }
    }

    /**
     * Like openUriInternal, but requestCode reaches the router only when an activity is given.
     */
    private void openUriForResultInternal(Uri uri, Activity activity,int requestCode,NavigationCallback callback){
        try {
            if (activity != null && callback != null) {
                ARouter.getInstance().build(uri).navigation(activity, requestCode, callback);
            } else if (activity != null) {
                ARouter.getInstance().build(uri).navigation(activity, requestCode);
            } else {
                ARouter.getInstance().build(uri).navigation();
            }
        }catch (HandlerException e){
            ToastMessenger.getInstance((Application) context.getApplicationContext()).show(com.pa.health.lib.component.R.string.err_uri);
        }
    }

    /**
     * Detects live-show routes by substring match on the whole resolved URI string.
     */
    private boolean isLiveUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        // live show route without its module prefix
        String liveUrl = "/live/liveShow";
        // replaceFirst strips the leading "/live", leaving "/liveShow", so "/x/liveShow?id=1"
        // matches while a URI lacking that text does not.
        liveUrl = liveUrl.replaceFirst("/live","");
        if (!TextUtils.isEmpty(liveUrl)){
            return url.contains(liveUrl);
        }else {
            return false;
        }
    }

    /**
     * Looks up the route path for the URI's last segment, for example
     * "tabBarWithBackRootSceneCMD", and rebuilds the URI with the result.
     */
    private Uri resolveUri(Uri uri){
        String path = uri.getLastPathSegment();
        path  = InsurantContract.getRoutePath(path);
        if (TextUtils.isEmpty(path)){
            path = uri.getPath();
            // When no mapping exists, the original path is kept and a toast reports the empty
            // path, but navigation still continues.
            ToastMessenger.getInstance((Application) context.getApplicationContext()).show(com.pa.health.lib.component.R.string.err_path_empty);
        }
        // buildUpon copies the query and other parts, so "?selectedIndex=2" survives the path
        // swap.
        Uri.Builder builder = uri.buildUpon();
        Uri uri1 = builder.path(path).build();
        return uri1;
    }

    @Override
    public void openTabBarWithIndex(int index) {
        // For example, index 2 yields "/app/tabBarWithBackRootSceneCMD?selectedIndex=2", which
        // then goes through openUri.
        openUri(Uri.parse("/app/tabBarWithBackRootSceneCMD?selectedIndex="+index));
    }

    @Override
    public void openTabBarWithCallback(Context context, int rawIndex, NavigationCallback callback) {
        openUriWithCallback(Uri.parse("/app/tabBarWithBackRootSceneCMD?selectedIndex="+rawIndex),context, callback);
    }

    @Override
    public void openInsuranceDetail(String ipmsPolicyId) {
        openUri(Uri.parse("/insur/insuranceDetail?insuranceId="+ipmsPolicyId));
    }

    @Override
    public void openInsuranceDetailFrom(String ipmsPolicyId, int fromV) {
        // For example, "abc" and 3 give "/insur/insuranceDetail?insuranceId=abc&fromV=3"; the id
        // is concatenated as given.
        openUri(Uri.parse("/insur/insuranceDetail?insuranceId="+ipmsPolicyId+"&fromV="+fromV));
    }

    @Override
    public void openWebPage(String url) {
        // The web route is built by ComponentUtil.buildUrl and then goes through openUri, so route
        // resolution and the live check apply to it too.
        String url_ = ComponentUtil.buildUrl("/app/generalWeb",url);
        openUri(Uri.parse(url_));
    }

    /**
     * The router result for "/usercenterprovider/usercenter" is cast to UserCenterProvider, which
     * then opens the page itself.
     */
    @Override
    public void openUserCenter() {
        ((UserCenterProvider) ARouter.getInstance()
                .build("/usercenterprovider/usercenter")
                .navigation())
                .openUserCenter();
    }

    @Override
    public void openPdf(String title, String pdfUrl, int contentLength, String buttonString, String docuno) {
        Bundle bundle = new Bundle();
        bundle.putString("param_pdf_url", pdfUrl);
        bundle.putString("param_title", title);
        // The int length is widened to a long and stored under the key exactly as spelled here.
        bundle.putLong("param_content_lenght", contentLength);
        bundle.putString("param_button_string", buttonString);
        bundle.putString("param_docuno", docuno);
        bundle.putInt("param_type", 2);
        ARouter.getInstance().build("/libPdf/pdf")
                .with(bundle)
                .navigation();
    }

    @Override
    public void openExceptionList(ArrayList<String> titles, ArrayList<String> pdfUrls, int index, String readSeconds) {
        // Titles and URLs pair by index; null lists or unequal sizes return without opening
        // anything, while two empty lists still open an empty list.
        if (titles==null||pdfUrls==null||titles.size()!=pdfUrls.size()) return;
        ArrayList<ExceptionsBean> beans = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            ExceptionsBean bean = new ExceptionsBean();
            bean.setUrl(pdfUrls.get(i));
            bean.setTitle(titles.get(i));
            beans.add(bean);
        }
        // With a null activity, all flags false and requestCode -1, this opens the list without
        // waiting for a result.
        openExceptions(null,beans,index,readSeconds,false,false,false,-1);
    }

    @Override
    public void openExceptions(Activity activity, ArrayList<ExceptionsBean> data, int index, String readSeconds, boolean showReads, boolean needTraceBack, boolean callbackRead, int requestCode) {
        // Skips the call when ComponentUtil.isFastClick(1000L) reports a repeat tap, which guards
        // against double-opening the page.
        if (ComponentUtil.isFastClick(1000L)) return;
        Bundle extras = new Bundle();
        extras.putSerializable("data",data);
        extras.putInt("index",index);
        extras.putString("readSeconds",readSeconds);
        extras.putBoolean("showReads",showReads);
        extras.putBoolean("needTraceBack",needTraceBack);
        extras.putBoolean("callbackRead",callbackRead);

        // Without an activity, the plain navigation() call is used and requestCode is ignored.
        if (activity==null) {
            ARouter.getInstance()
                    .build("/insur/insExceptions")
                    .with(extras)
                    .navigation();
        }else{
            ARouter.getInstance()
                    .build("/insur/insExceptions")
                    .with(extras)
                    .navigation(activity,requestCode);
        }
    }
    @Override
    public void openExceptionsWithProgress(Activity activity, ArrayList<ExceptionsBean> data, int index, String readSeconds, boolean showReads, boolean needTraceBack, boolean callbackRead, boolean showReadProgress, int requestCode) {
        // Same flow as openExceptions, with the extra showReadProgress flag added to the extras.
        if (ComponentUtil.isFastClick(1000L)) return;
        Bundle extras = new Bundle();
        extras.putSerializable("data",data);
        extras.putInt("index",index);
        extras.putString("readSeconds",readSeconds);
        extras.putBoolean("showReads",showReads);
        extras.putBoolean("needTraceBack",needTraceBack);
        extras.putBoolean("callbackRead",callbackRead);
        extras.putBoolean("showReadProgress", showReadProgress);
        if (activity==null) {
            ARouter.getInstance()
                    .build("/insur/insExceptions")
                    .with(extras)
                    .navigation();
        }else{
            ARouter.getInstance()
                    .build("/insur/insExceptions")
                    .with(extras)
                    .navigation(activity,requestCode);
        }
    }
}
