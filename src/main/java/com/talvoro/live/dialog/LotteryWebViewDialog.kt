/*
 * Shows an H5 lottery page in a bottom-sheet dialog four fifths of the screen tall, and passes
 * lottery data from native code into the page by calling named JavaScript functions. Callers set
 * the address with buildUrlWithOpFrom and then call showDialog; the page loads when the dialog is
 * created, and the error view's reload button loads it again. Network checks choose whether the
 * WebView or a no-network view is visible. Dragging the sheet well below its collapsed position
 * dismisses it, and close destroys the WebView before dismissing.
 */
package com.talvoro.live.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cylevo.util.DensityUtil
import com.cylevo.util.LogUtil
import com.cylevo.util.NetworkUtils
import com.cylevo.view.LoadingView
import com.cylevo.view.NewPageNullOrErrorView
import com.talvoro.live.R
import com.talvoro.live.liveroom.LiveCallbackManager
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.ixreza.agent.android.instrumentation.Instrumented

@Instrumented
class LotteryWebViewDialog : BottomSheetDialog, View.OnClickListener {

    /**
     * Only the one-argument constructor fills this, and onCreate and loadUrl2 cast it to Activity,
     * so the dialog expects to be built that way from an Activity.
     */
    private var context: Context? = null
    private var pageUrl: String? = null
    private var errorView: NewPageNullOrErrorView? = null
    private var progressBar: ProgressBar? = null
    private var loadingView: LoadingView? = null
    private var lotteryView: WebView? = null
    private var lotteryRoot: ViewGroup? = null


    constructor(context: Context) : this(context, R.style.LiveBottomSheetDialog) {
        this.context = context
    }

    constructor(context: Context, themeResId: Int) : super(context, themeResId) {}


    /**
     * Adds op_from as one more query parameter: a url with no question mark gets ?op_from= plus
     * the value, one that already has a query gets &op_from= plus the value. An empty or null url
     * returns early and leaves any earlier pageUrl in place.
     */
    fun buildUrlWithOpFrom(url: String?, op_from: String?) {
        var url = url


        val intent = StringBuilder()
        if (TextUtils.isEmpty(url)) {
            return
        }
        if (url!!.contains("?")) {
            intent.append(url)
                    .append("&")
            intent.append("op_from=$op_from")
            url = intent.toString()
        } else {
            intent.append(url)
                    .append("?")
            intent.append("op_from=$op_from")
            url = intent.toString()
        }
        pageUrl = url

    }

    fun showDialog() {
        // Without a url nothing is shown, so buildUrlWithOpFrom must run first; slideOffset is
        // reset so a value left from an earlier drag cannot trigger an immediate dismiss.
        if (TextUtils.isEmpty(pageUrl)) {
            return
        }
        slideOffset = 0f
        this.show()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_lottery_webview_dialog)
        progressBar = findViewById(R.id.progressBar)
        loadingView = findViewById(R.id.loadingView)
        lotteryView = findViewById(R.id.lotteryView)
        lotteryRoot = findViewById(R.id.lotteryRoot)
        errorView = findViewById(R.id.errorView)
        // The bar runs from 0 to 100; onPageStarted sets it back to 0.
        progressBar?.let {
            it.max = 100
        }


        lotteryView?.let {
            it.webViewClient = webViewClient
            // While the page is at its top, the parent may intercept the drag so the sheet itself
            // moves; otherwise the WebView keeps the gesture and scrolls its content. Returning
            // false still lets the WebView handle every touch.
            it.setOnTouchListener { _, _ ->

                if (!lotteryView!!.canScrollVertically(-1)) {//禁止webview滑动冲突
                    lotteryView!!.requestDisallowInterceptTouchEvent(false)
                } else {
                    lotteryView!!.requestDisallowInterceptTouchEvent(true)
                }
                return@setOnTouchListener false
            }
        }

        LiveCallbackManager.bindLiveWebView(context as Activity,lotteryView, lotteryRoot)

        errorView?.setReloadClickListener(this)

        loadUrl2(pageUrl)


    }

    override fun onStart() {
        super.onStart()
        // Size and sheet state are applied in onStart, so they are set again each time the dialog
        // starts.
        setupBottomSheet()
    }

    private fun setupBottomSheet() {
        val window = window
        if (window != null) {
            // Height is the second value of DensityUtil.getScreenSize times 4/5 in integer
            // arithmetic, so 2000 gives 1600 for both the window and the peek height.
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                    DensityUtil.getScreenSize(window.context)[1] * 4 / 5)
            window.setGravity(Gravity.BOTTOM)
        }
        // The sheet container from the Material layout must be present; if it is not found, a
        // NullPointerException is thrown.
        val view = findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
                ?: throw NullPointerException()
        val mBehavior = BottomSheetBehavior.from(view)
        mBehavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        mBehavior.setPeekHeight(DensityUtil.getScreenSize(getContext())[1] * 4 / 5)
        view.setBackgroundColor(Color.TRANSPARENT)
        mBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // A hide gesture is turned back into collapsed, so the sheet never stays hidden;
                // closing comes from the settling branch, which dismisses when the last reported
                // offset is at or below -0.5.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {//5
                    mBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED)
                } else if (newState == BottomSheetBehavior.STATE_SETTLING) {//2
                    if (slideOffset <= -0.5) {
                        this@LotteryWebViewDialog.dismiss()
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                this@LotteryWebViewDialog.slideOffset = slideOffset
            }
        })
    }

    /**
     * Last offset from onSlide; values below 0 mean the sheet is under its collapsed position, on
     * the way towards hidden at -1.
     */
    private var slideOffset: Float = 0.toFloat()

    private val webViewClient = object : WebViewClient() {
        override fun onReceivedSslError(webView: WebView, sslErrorHandler: SslErrorHandler, sslError: SslError) {
            super.onReceivedSslError(webView, sslErrorHandler, sslError)

        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            val uri = Uri.parse(url)
            // Returning true tells the WebView the app handled the link, so it does not navigate;
            // canOverrideUrl returns true, so that holds online too, and offline the no-network
            // view is also shown.
            if (NetworkUtils.isNetworkConnected(context)) {
                return canOverrideUrl(url, uri)
            } else {
                showLoadingState(false)
                return true
            }
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Indicators change only when both views were found in the layout.
            if (progressBar != null && loadingView != null) {
                progressBar?.visibility = View.VISIBLE
                loadingView?.visibility = View.VISIBLE
                progressBar?.progress = 0
                loadingView?.showLoading()
            }
        }

        override fun onPageFinished(webView: WebView?, url: String?) {
            if (lotteryRoot != null && progressBar != null && loadingView != null) {
                // The root gets its lottery background only once a page has finished loading.
                lotteryRoot?.setBackgroundResource(R.drawable.live_bg_lottery_dialog)
                progressBar?.visibility = View.GONE
                loadingView?.visibility = View.GONE
                loadingView?.hide()
            }
        }

        override fun doUpdateVisitedHistory(webView: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(webView, url, isReload)
        }
    }

    private fun loadUrl2(url: String?) {
        // Only the network check chooses between loading and the no-network view; an empty url
        // still shows the WebView but loads nothing, and loading is posted to the Activity's UI
        // thread.
        if (NetworkUtils.isNetworkAvailable(context)) {
            showLoadingState(true)
            if (!TextUtils.isEmpty(url)) {
                (context as Activity).runOnUiThread {
                    lotteryView?.let {
                        it.loadUrl(url)
                    }
                }
            }
        } else {
            showLoadingState(false)
        }
    }

    private fun showLoadingState(isNetworkConnected: Boolean) {
        // Exactly one of the WebView and the error view is made visible.
        if (isNetworkConnected) {
            errorView?.visibility = View.GONE
            lotteryView?.visibility = View.VISIBLE
        } else {
            errorView?.visibility = View.VISIBLE
            lotteryView?.visibility = View.GONE
            NewPageNullOrErrorView.showNoNet(errorView, "")
        }
    }


    override fun onClick(v: View?) {
        // Records the click with the instrumentation agent, then retries loading the stored url.
        com.ixreza.agent.android.harvest.crash.CrashTrail.getInstance().onClickEventEnter(v, LotteryWebViewDialog::class.java);
        loadUrl2(pageUrl)
    }

    fun sendAwardCallback(codeFrom: Int, codeFromValue: String) {
        when (codeFrom) {
            //1、抽奖id
            1 -> {
                // toJSONString on a String yields a quoted JSON string, so the page function gets
                // a string argument: an id abc becomes webview_getAwardId_callback("abc").
                val awardId = JSON.toJSONString(codeFromValue)
                callJs("webview_getAwardId_callback", awardId)
                LogUtil.e("LotteryWebViewDialog=====>>>给h5发送的抽奖id是", awardId)
            }
            //2、倒计时时间
            2 -> {
                // The countdown is wrapped in an object, so a value 05:00 reaches the page as
                // webview_getAwardTime_callback({"timeStr":"05:00"}); any codeFrom other than 1 or
                // 2 sends nothing.
                val jsObject = JSONObject()
                jsObject.put("timeStr", codeFromValue)

                val temp = jsObject.toJSONString()

                callJs("webview_getAwardTime_callback", temp)
                LogUtil.e("LotteryWebViewDialog=====>>>给h5发送的抽奖倒计时时间是", temp)
            }
        }
    }

    private fun callJs(function: String, jsonData: String) {
        if (lotteryView == null) {
            return
        }
        // Above KitKat the call runs through evaluateJavascript with a callback that ignores the
        // result; older versions run it as a javascript: url.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            lotteryView!!.evaluateJavascript("javascript:$function($jsonData)", ValueCallback<String> { })
        } else {
            lotteryView!!.loadUrl("javascript:$function($jsonData)")
        }
    }


    private fun releaseWebView() {
        try {
            if (lotteryView != null) {
                // The page is replaced with blank content and its history cleared before the
                // WebView is taken apart and destroyed.
                lotteryView!!.loadDataWithBaseURL(null, "", "text/html", "utf-8", null) //清空webview内容
                lotteryView!!.clearHistory()

                // detach from the parent before destroy()
                val parent = lotteryView!!.parent
                if (parent != null) {
                    (parent as ViewGroup).removeView(lotteryView)
                }
                // Failures in these cleanup steps are only logged, so destroy below still runs.
                try {
                    lotteryView!!
                            .stopLoading()
                    lotteryView!!.removeAllViewsInLayout()
                    lotteryView!!.removeAllViews()
                    lotteryView!!.webViewClient = null
                    CookieSyncManager.getInstance().stopSync()
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

                lotteryView!!.destroy()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun close() {
        // lotteryView still refers to the destroyed WebView afterwards, so calls on this dialog
        // after close would reach a destroyed view.
        releaseWebView()
        dismiss()
    }

    private fun canOverrideUrl(url: String, uri: Uri): Boolean {
        return true
    }

    companion object
}
