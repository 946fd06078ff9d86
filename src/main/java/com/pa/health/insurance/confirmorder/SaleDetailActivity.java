/*
 * A price-breakdown panel that slides up from the bottom and fills 60% of the screen height. It
 * shows a web page from the intent's URL, resolved by InsuranceCallbackFacade, above native totals
 * taken from intent extras. Event-bus events reload the page, push the intent's callback parameter
 * into the page's JavaScript, or close the panel. Tapping outside or on the price-detail text
 * closes it, and the pay button closes it and then posts GotoPayEvent. The WebView is handed back
 * to InsuranceCallbackFacade in onDestroy.
 */
package com.pa.health.insurance.confirmorder;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.base.mvp.BaseActivity;
import com.base.mvp.Presenter;
import com.bigkoo.pickerview.utils.PickerViewAnimateUtil;
import com.health.sp.AppPrefs;
import com.pa.health.insurance.R;
import com.pa.health.insurance.R2;
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade;
import com.cylevo.event.CalculationParamsEvent;
import com.cylevo.event.GotoPayEvent;
import com.cylevo.event.PriceDetailCloseEvent;
import com.cylevo.event.ReloadPageEvent;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.LogUtil;
import com.cylevo.view.PageNullOrErrorView;
import com.cylevo.view.StatusBarHelper;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Locale;

/**
 * 类描述：价格明细页面
 */
@Route(path = "/insur/productDetailInfo", name = "价格明细")
public class SaleDetailActivity extends BaseActivity {
    @BindView(R2.id.lnl_body_all)
    LinearLayout llBodyAll;

    @BindView(R2.id.webView1)
    WebView mWebView;

    @BindView(R2.id.progress)
    ProgressBar mProgress;

    @BindView(R2.id.content_layout)
    RelativeLayout mContentLayout;

    @BindView(R2.id.page_status_view)
    PageNullOrErrorView nullOrErrorView;

    @BindView(R2.id.mainLayout)
    RelativeLayout mMainLayout;

    @BindView(R2.id.tv_total_money)
    protected TextView mTotalMoneyTextView;

    @BindView(R2.id.tv_price_detail)
    protected TextView mTvPriceDetail;
    @BindView(R2.id.tv_total_money_before)
    protected TextView mTotalMoneyBefore;

    @BindView(R2.id.tv_before_money_new)
    protected TextView mTvTotalMoneyBeforeNew;

    /**
     * Kept so a ReloadPageEvent reloads exactly the URL resolved at start-up.
     */
    private String loadedUrl;
    /**
     * Inserted verbatim as the JavaScript argument, so it must already be a valid script literal;
     * a missing extra yields the text null.
     */
    private String callbackParam;
    private String urlString;
    private String totalMoney;
    private String totalMoneyBefore;
    private String haveDetail;
    private String totalMoneyBeforeNew;
    private String totalMoneyBeforeNewStr;

    /**
     * Mirrors the page's load progress (0 to 100) onto the bar, matching setMax(100) in initView.
     */
    private class ProgressChromeClient extends WebChromeClient{
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            mProgress.setProgress(newProgress);
        }
    }

    private final WebViewClient webViewClient = new WebViewClient(){
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            // Each new page load shows the bar again and resets it to zero.
            mProgress.setVisibility(View.VISIBLE);
            mProgress.setProgress(0);
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // mProgress is nulled when the view bindings are cleared, and this callback can still
            // arrive after that.
            if (mProgress != null) {
                mProgress.setVisibility(View.GONE);
            }
        }

        // Every link navigation stays inside this WebView; returning true stops the default
        // handling, and when offline the network-error view is shown instead of loading.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            LogUtil.log("webView shouldOverrideUrl: "+url);
            if (isNetworkAvailable()){
                view.loadUrl(url);
            } else {
                setPageStatus(false);
            }
            return true;
        }
    };

    @Override
    protected Presenter createPresenter() {
        // The panel has no presenter; all of its data comes from intent extras and events.
        return null;
    }

    @Override
    protected int getlayoutId() {
        return R.layout.insurance_activity_sale_detail;
    }

    @Override
    public void initView() {

        // The status bar is made transparent before the body's slide-in animation starts.
        setTranslucentStatus();

        llBodyAll.startAnimation(getInAnimation());

        mProgress.setMax(100);
        mWebView.setWebViewClient(webViewClient);
        InsuranceCallbackFacade.bindWebView(this, mWebView, mMainLayout);
        ProgressChromeClient progressChromeClient = new ProgressChromeClient();
        mWebView.setWebChromeClient(progressChromeClient);

        // buildUrl also stores the raw URL extra in urlString.
        loadedUrl = buildUrl();
        callbackParam = getIntent().getStringExtra("callbackParam");
        haveDetail=getIntent().getStringExtra("isHaveDetail");
        totalMoney=getIntent().getStringExtra("totalMoney");
        totalMoneyBefore=getIntent().getStringExtra("totalMoneyBefore");
        totalMoneyBeforeNew=getIntent().getStringExtra("totalMoneyBeforeNew");
        totalMoneyBeforeNewStr=getIntent().getStringExtra("totalMoneyBeforeNewStr");

        // An empty total leaves whatever text the layout defines.
        if(!TextUtils.isEmpty(totalMoney)){
            mTotalMoneyTextView.setText(totalMoney);
        }

        if(!TextUtils.isEmpty(totalMoneyBefore)){
            // The earlier total is only written when it differs as text from the current total;
            // the branch below may still hide it.
            if(!TextUtils.equals(totalMoney,totalMoneyBefore)){
                mTotalMoneyBefore.setText(totalMoneyBefore);
            }
        }

        // Only the exact string "1" counts as having a detail breakdown; a missing extra takes the
        // other branch.
        if(TextUtils.equals(haveDetail,"1")){//有价格明细
            mTvPriceDetail.setVisibility(View.VISIBLE);
            mTotalMoneyBefore.setVisibility(View.GONE);

            // With neither the raw amount nor a preformatted string, there is no original price to
            // show.
            if(TextUtils.isEmpty(totalMoneyBeforeNew)&&TextUtils.isEmpty(totalMoneyBeforeNewStr)){
                mTvTotalMoneyBeforeNew.setVisibility(View.GONE);
            }else{
                // A preformatted string wins; otherwise a numeric amount such as "128.5" becomes
                // "128.50" plus the currency suffix resource, and non-numeric text falls back to
                // the insurance_main_yuan_str template.
                if(TextUtils.isEmpty(totalMoneyBeforeNewStr)){
                    try{
                        double mTotalMoney =  Double.parseDouble(totalMoneyBeforeNew);
                        totalMoneyBeforeNew=String.format(Locale.getDefault(),"%.2f"+getString(R.string.insurance_product_detail_yuan), mTotalMoney);
                    } catch(Exception e){
                        totalMoneyBeforeNew=getString(R.string.insurance_main_yuan_str, totalMoneyBeforeNew);
                    }
                }else{
                    totalMoneyBeforeNew=totalMoneyBeforeNewStr;
                }

                // The comparison is on text, so totalMoney must be formatted like this value to
                // count as equal; for example "128.5元" and "128.50元" differ and the struck-through
                // price stays visible.
                if(!TextUtils.equals(totalMoney,totalMoneyBeforeNew)){//显示原价，设置删除线
                    mTvTotalMoneyBeforeNew.setVisibility(View.VISIBLE);
                    mTvTotalMoneyBeforeNew.setText(totalMoneyBeforeNew);
                    mTvTotalMoneyBeforeNew.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                }else{
                    mTvTotalMoneyBeforeNew.setVisibility(View.GONE);

                }

            }

        } else{//无价格明细
            // Without a breakdown the detail link and new original price are hidden and the
            // earlier total is shown.
            mTvPriceDetail.setVisibility(View.GONE);
            mTotalMoneyBefore.setVisibility(View.VISIBLE);
            mTvTotalMoneyBeforeNew.setVisibility(View.GONE);
        }

        // The body height is fixed to 60% of the display, for example 1200 px on a 2000 px tall
        // screen.
        int displayHeight = getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams params = llBodyAll.getLayoutParams();
        params.height = (int) (displayHeight * 0.6);
        llBodyAll.setLayoutParams(params);
        // Stored before loadPage, so the value is already in place when the page request starts.
        AppPrefs.setWhiteListAuthLevel("A");
        loadPage(loadedUrl);
    }

    /**
     * Applies only from KitKat on and skips brands whose name contains essential; any exception is
     * swallowed and leaves the default status bar.
     */
    private void setTranslucentStatus(){
        //Essential 品牌手机不做设置
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !Build.BRAND.toLowerCase().contains("essential")){
            try {
                StatusBarHelper.setTransparentStatusBar(this);
            }catch (Exception e){
            }
        }
    }

    /**
     * Connectivity is checked before loading; the content is shown first so the page loads into a
     * visible layout.
     */
    protected void loadPage(String loadUrl){
        if (isNetworkAvailable()){
            setPageStatus(true);
            mWebView.loadUrl(loadUrl);

        } else {
            setPageStatus(false);
        }

    }

    /**
     * false shows the network-error view and hides the content; true shows the content again
     * through PageNullOrErrorView.
     */
    protected void setPageStatus(boolean isNetwork){
        if (isNetwork) {
            PageNullOrErrorView.showContent(nullOrErrorView, mContentLayout);
        } else {
            PageNullOrErrorView.showNetworkError(nullOrErrorView);
            if (mContentLayout != null){
                mContentLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onEventMainThread(Object event) {
        super.onEventMainThread(event);
        if (event instanceof ReloadPageEvent){
            loadPage(loadedUrl);
        } else if (event instanceof CalculationParamsEvent) {
            // Calls the page's script function with callbackParam pasted in as its argument.
            mWebView.loadUrl("javascript:js_callBack_getPriceDetailParmas(" + callbackParam + ")");
        } else if (event instanceof PriceDetailCloseEvent) {
            finish();
        }
    }

    protected String buildUrl(){
        urlString = getIntent().getStringExtra("urlString");
        // The raw URL extra goes through InsuranceCallbackFacade.resolveUrl with null as its third
        // argument; the result is what loads.
        return InsuranceCallbackFacade.resolveUrl(this, urlString, null);
    }

    /**
     * Both the outside area and the price-detail text simply close the panel.
     */
    @OnClick({R2.id.touch_outside,R2.id.tv_price_detail})
    public void onTouchOutside(){
        this.finish();
    }

    @OnClick(R2.id.tv_lijizhifu)
    public void sale(){
        // The panel closes before GotoPayEvent is posted, so payment is started by whatever
        // subscribes to that event.
        this.finish();
        EventBusUtil.post(new GotoPayEvent());
    }

    /**
     * 获得退出动画
     */
    public Animation getOutAnimation() {
        // Same bottom-gravity lookup as the open animation, with false selecting the closing one.
        int mCloseAnimResId = PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, false);
        return AnimationUtils.loadAnimation(getBaseContext(), mCloseAnimResId);
    }

    /**
     * 获得进入动画
     */
    public Animation getInAnimation() {
        int mOpenAnimResId = PickerViewAnimateUtil.getAnimationResource(Gravity.BOTTOM, true);
        return AnimationUtils.loadAnimation(getBaseContext(), mOpenAnimResId);
    }

    @Override
    public void finish() {
        // Bindings may already be cleared; the exit animation starts on the body, then the window
        // transition is replaced by the slide-out-bottom animation with no enter animation.
        if (llBodyAll != null){
            llBodyAll.startAnimation(getOutAnimation());
        }
        super.finish();
        overridePendingTransition(0,R.anim.insurance_slide_out_bottom);
    }

    @Override
    protected void onDestroy() {
        // The WebView is released before the base class tears down the activity.
        releaseWebView();
        super.onDestroy();
    }

    private void releaseWebView(){
        // The field is nulled after the hand-off, so code that runs later must not rely on
        // mWebView.
        InsuranceCallbackFacade.initWebView(mWebView);
        mWebView = null;
    }

}
