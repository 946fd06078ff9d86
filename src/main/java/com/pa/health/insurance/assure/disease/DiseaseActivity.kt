/*
 * Hosts the disease-declaration web page in the insurance supplement flow, shows it in a WebView
 * and reacts to the result the page reports. initData reads the policy and application identifiers
 * and the page URL from the launching Intent. initView sets up the WebView client, binds the
 * WebView to InsuranceCallbackFacade and loads the URL. When the device is offline or the URL is
 * blank, it shows an empty-state view instead. A status that arrives through onEventMainThread
 * either picks a dialog or opens FillInformActivity. Confirming the dialog asks DiseasePresenter
 * to submit automatic validation, and the outcome returns through the DiseaseView callbacks, which
 * open ResultConfirmActivity or the inform list.
 */
package com.pa.health.insurance.assure.disease

import android.content.Intent
import android.graphics.Bitmap
import android.util.Log
import android.view.Gravity
import android.view.View
import com.base.mvp.BaseActivity
import com.base.onlineservice.EntranceType
import com.base.onlineservice.OnlineServiceManager
import com.health.sp.AppPrefs
import com.pa.health.insurance.R
import com.pa.health.insurance.assure.AssureHelper
import com.pa.health.insurance.assure.fillinform.FillInformActivity
import com.pa.health.insurance.assure.resultconfirm.ResultConfirmActivity
import com.pa.health.insurance.bean.AutoValidData
import com.pa.health.insurance.bean.H5AutoValidStatus
import com.pa.health.insurance.insuranceprovider.InsuranceCallbackFacade
import com.pa.health.insurance.util.InsuranceEventTracker
import com.pa.health.insurance.util.colorEdgeMark
import com.pa.health.insurance.view.AssureHeaderNavigationView
import com.cylevo.util.ClickGuard
import com.cylevo.util.ToastUtil2
import com.cylevo.view.NewPageNullOrErrorView
import com.cylevo.widget.MessageDialog
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

/**
 * 疾病告知
 */
class DiseaseActivity : BaseActivity<DiseasePresenter>(), DiseaseView {

    private val tag = "DiseaseActivity"
    /**
     * These identifiers are read from the launching Intent in initData, and each is an empty
     * string when its extra is absent. policyNo and applySeq go both to the presenter and to
     * FillInformActivity.
     */
    private var policyNo: String = ""
    private var applySeq: String = ""
    private var diseaseInformUrl: String = ""
    private var insId: String = ""
    private var insuranceCode: String = ""

    override fun getlayoutId(): Int {
        return R.layout.insurance_activity_disease;
    }

    override fun createPresenter(): DiseasePresenter {
        return DiseasePresenterImpl(DiseaseModelImpl(), this)
    }

    override fun initTitle() {
        super.initTitle()
        //标题
        decodeSystemTitle(R.string.insurance_assure_supplement_inform, backClickListener)
        // The customer-service action runs only when ClickGuard.isFastClick() returns false. It
        // records a tracking event before opening online service.
        overrideRightImageBtn(R.drawable.insurance_icon_customer_service) {
            if (!ClickGuard.isFastClick()) {
                AssureHelper.trackEvent("Ins_supply_notice_disease_customer_button")
                OnlineServiceManager.getInstance().openServiceWithDetails(
                    this, EntranceType.INSURANCE_DISEASE,
                    null, null, "ZNHB", null
                )
            }
        }
    }

    override fun initData() {
        super.initData()
        // Without an Intent every identifier keeps its empty default. loadDiseaseUrl then shows
        // the empty state, and any later submission passes empty strings to the presenter.
        if (intent == null) return

        policyNo = intent.getStringExtra("insurance_policy_no") ?: ""
        applySeq = intent.getStringExtra("insurance_apply_seq") ?: ""
        diseaseInformUrl = intent.getStringExtra("disease_inform_url") ?: ""
        insId = intent.getStringExtra("insurance_ins_id") ?: ""
        insuranceCode = intent.getStringExtra("insurance_insurance_code") ?: ""
    }

    override fun initView() {
        Log.d(tag, "initView")
        super.initView()

        val navigation = findViewById<AssureHeaderNavigationView>(R.id.navigation)
        navigation.setProgress(AssureHeaderNavigationView.PROGRESS.PROGRESS_TWO)

        val webView: WebView = findViewById(R.id.webView)
        val webViewClient = object : WebViewClient() {
            // While online, links clicked inside the page load in this same WebView; offline, the
            // WebView is hidden and the empty state is shown instead. Returning true in both cases
            // stops the default handling of the URL.
            override fun shouldOverrideUrlLoading(webView: WebView, url: String): Boolean {
                Log.d(tag, "shouldOverrideUrlLoading url = $url")
                if (isNetworkAvailable()) {
                    webView.loadUrl(url)
                } else {
                    showPageState(false)
                }
                return true
            }

            // The loading indicator covers each page load: it is shown when a page starts and
            // hidden in onPageFinished.
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                Log.d(tag, "onPageStarted")
                super.onPageStarted(view, url, favicon)
                showLoadingView()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                Log.d(tag, "onPageFinished")
                super.onPageFinished(view, url)
                hideLoadingView()
            }
        }
        webView.webViewClient = webViewClient

        // The facade is bound after the client is set and before the first load, and receives both
        // the WebView and its container layout.
        InsuranceCallbackFacade.bindWebView(
            this, findViewById(R.id.webView),
            findViewById(R.id.layout_container)
        )
        AppPrefs.setWhiteListAuthLevel("A")
        loadDiseaseUrl(diseaseInformUrl)
    }

    override fun onResume() {
        super.onResume()
        InsuranceEventTracker.trackSupplementPageView(
            "告知疾病页", javaClass.simpleName, ""
        )
    }

    /**
     * The page loads only when the network is available and the URL is non-empty; otherwise the
     * empty state is shown. For example, an Intent without disease_inform_url goes straight to the
     * empty state.
     */
    private fun loadDiseaseUrl(url: String?) {
        if (isNetworkAvailable() && !url.isNullOrEmpty()) {
            showPageState(true)
            val webView: WebView = findViewById(R.id.webView)
            webView.loadUrl(url)
        } else {
            showPageState(false)
        }
    }

    private fun showPageState(isSucceed: Boolean) {
        // On success NewPageNullOrErrorView switches from the status view to the WebView. The
        // failure branch hides the WebView itself before showing the empty state.
        if (isSucceed) {
            NewPageNullOrErrorView.switchToView(findViewById(R.id.page_status_view), findViewById(R.id.webView))
        }else{
            findViewById<WebView>(R.id.webView).visibility = View.GONE
            NewPageNullOrErrorView.showEmpty(findViewById(R.id.page_status_view), null)
        }
    }

    /**
     * The system back key and the title back action both record the same tracking event before
     * their default handling.
     */
    override fun onBackPressed() {
        AssureHelper.trackEvent("Ins_supply_notice_disease_back")
        super.onBackPressed()
    }

    override fun backEvent() {
        AssureHelper.trackEvent("Ins_supply_notice_disease_back")
        super.backEvent()
    }

    /**
     * The healthy variant offers two choices: cancel opens FillInformActivity, and OK submits
     * automatic validation. The other variant has a single button, whose OK listener also submits.
     */
    private fun showResultDialog(isHealth: Boolean) {
        Log.d(tag, "showDialog")

        val dialog = MessageDialog.create(this)
        dialog.setMessageGravity(Gravity.LEFT)

        if (isHealth) {
            dialog.setTitle(R.string.insurance_assure_inform_title)
            val message = getString(R.string.insurance_assure_inform_message_success)
            val wordingModifyMessage =
                colorEdgeMark(message,
                    resources.getColor(
                        R.color.insurance_assure_ff6600
                    ), true
                )
            dialog.setMessage(wordingModifyMessage)
            dialog.showTwoButtons()
            dialog.setCancelText(R.string.insurance_assure_supplement_need)
            dialog.setOkText(R.string.insurance_assure_supplement_none)
            // Both buttons track the popup element under their own label before acting.
            dialog.setCancelListener {
                val operationName = getString(R.string.insurance_assure_supplement_need)
                val pageName = javaClass.simpleName
                AssureHelper.trackPageElement(
                    operationName, "其他疾病告知弹窗",
                    "告知疾病页", pageName, ""
                )
                AssureHelper.trackEvent("ins_supply_notice_disease_ness_button")
                openFillInform()
            }
            dialog.setOkListener {
                val operationName = getString(R.string.insurance_assure_supplement_none)
                val pageName = javaClass.simpleName
                AssureHelper.trackPageElement(
                    operationName, "其他疾病告知弹窗",
                    "告知疾病页", pageName, ""
                )
                AssureHelper.trackEvent("ins_supply_notice_disease_less_button")
                mPresenter.commitAutoValidate(applySeq, policyNo)
            }
            val pageName = javaClass.simpleName
            // The popup exposure is tracked while the dialog is built, before show() is called.
            AssureHelper.showSupplementPopup("其他疾病告知弹窗", "告知疾病页", pageName)
        } else {
            dialog.setTitle(R.string.insurance_change_tab_dialog_msg)
            dialog.setMessageText(R.string.insurance_assure_inform_message_failed)
            dialog.showKnowButton()
            dialog.setKnowText(R.string.insurance_dialog_ok)
            dialog.setOkListener {
                AssureHelper.trackEvent("ins_supply_notice_disease_ok_button")
                mPresenter.commitAutoValidate(applySeq, policyNo)
            }
        }
        dialog.show()
    }

    private fun openFillInform() {
        val intent = Intent(this, FillInformActivity::class.java)
        intent.putExtra("insurance_policy_no", policyNo)
        intent.putExtra("insurance_apply_seq", applySeq)
        intent.putExtra("insurance_is_add_file", false)
        intent.putExtra("insurance_is_draft", false)
        startActivity(intent)
    }

    override fun onDestroy() {
        Log.d(tag, "onDestroy")
        // The WebView is passed to InsuranceCallbackFacade.initWebView before super.onDestroy
        // runs, while findViewById can still return it.
        InsuranceCallbackFacade.initWebView(findViewById(R.id.webView))
        super.onDestroy()
    }

    override fun onEventMainThread(event: Any?) {
        Log.d(tag, "onEventMainThread")
        // Only an H5AutoValidStatus with a non-empty status is handled here; any other event,
        // including null, goes to the base class.
        if (event is H5AutoValidStatus && (!event.status.isNullOrEmpty())) {
            Log.d(tag, "onEventMainThread status = ${event.status}")
            // A and C show the healthy dialog, H shows the failure dialog, and O skips the dialog
            // and opens FillInformActivity. Any other status opens nothing but is still tracked
            // below.
            when (event.status) {
                "A", "C" -> {
                    showResultDialog(isHealth = true)
                }

                "H" -> {
                    showResultDialog(isHealth = false)
                }

                "O" -> {
                    AssureHelper.trackEvent("Ins_supply_notice_disease_other_button")
                    openFillInform()
                }
            }
            InsuranceEventTracker.trackSmartAuditResult(event.status, insId, insuranceCode)
        } else {
            super.onEventMainThread(event)
        }
    }

    override fun onAutoValidCommitSuccess(bean: AutoValidData?) {
        Log.d(tag, "onAutoValidCommitSuccess bean = $bean")
        // A successful response with a null payload is treated as an error and shown as a toast
        // instead of opening ResultConfirmActivity.
        if (bean != null) {
            val intent = Intent(this, ResultConfirmActivity::class.java)
            intent.putExtra("auto_valid_data", bean)
            startActivity(intent)
        } else {
            ToastUtil2.getInstance().show(getString(R.string.insurance_assure_info_confirm_error))
        }
    }

    override fun onAutoValidCommitFailed(error: String?) {
        Log.d(tag, "onAutoValidCommitSuccess error = $error")
        // Shows the error message, or a fallback string when it is null, then opens the inform
        // list through AssureHelper whatever the error.
        ToastUtil2.getInstance().show(error ?: getString(R.string.insurance_assure_info_confirm_error))
        AssureHelper.openInformList(this)
    }
}
