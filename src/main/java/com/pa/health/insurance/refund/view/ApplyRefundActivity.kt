/*
 * Collects an insurance surrender request for one order. The presenter loads the order's refund
 * data by order number, and showRefundData fills the form and keeps the response, which every
 * later action reads. The user picks a reason in a dialog and may choose a bank account in a
 * routed screen that reports back through onActivityResult. Submit then opens an offline-service
 * dialog, an apply dialog or an upload screen, depending on flags in the response. The applyRefund
 * request itself is sent only when a VisibilityState event arrives with visible set. Back
 * navigation and the offline branch record the current form values for tracking.
 */
package com.pa.health.insurance.refund.view

import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.app.ActivityCompat

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.mvp.BaseActivity
import com.base.mvp.Presenter
import com.base.onlineservice.EntranceType
import com.base.onlineservice.OnlineServiceManager
import com.pa.health.insurance.R
import com.pa.health.insurance.refund.bean.ApplyRefundResp
import com.pa.health.insurance.refund.contract.ApplyRefundContract
import com.pa.health.insurance.refund.dialog.ApplyRefundDialogs
import com.pa.health.insurance.refund.presenter.ApplyRefundPresenter
import com.pa.health.insurance.refund.view.dialog.RefundReasonDialog
import com.pa.health.insurance.util.InsuranceEventTracker
import com.pa.health.lib.statistics.StatisticsInitializer
import com.cylevo.event.VisibilityState
import com.cylevo.util.ActivityUtils
import com.cylevo.util.DensityUtil2
import com.cylevo.util.FontUtils
import com.cylevo.util.ToastUtil2
import com.cylevo.view.NewPageNullOrErrorView
import com.cylevo.widget.ContainsEmojiEditText
import com.cylevo.widget.SimpleDialog

import kotlin.jvm.JvmField

/**
 * 申请退保
 */
@Route(path = "/insur/applyRefund", name = "申请退保")
class ApplyRefundActivity : BaseActivity<ApplyRefundContract.ApplyRefundPresenter2>(), View.OnClickListener, ApplyRefundContract.ApplyRefundView {

    @JvmField
    @Autowired(name = "orderNo", desc = "订单号")
    var mOrderNo: String = ""

    /**
     * Code of the reason last picked in showReasonDialog. It is passed back to the dialog to mark
     * the current choice and sent with applyRefund. It stays empty until a reason is picked.
     */
    private var mRefundReasonCode: String = ""
    /**
     * Null until showRefundData runs; until then submit clicks are ignored and the reason dialog
     * gets no list.
     */
    private var mApplyRefundResp: ApplyRefundResp? = null
    /**
     * Set from the bankId extra of a 1001 result. While it is empty, submit is blocked when
     * surrenderType is "2".
     */
    private var mBankId = ""
    /**
     * Image ids taken from the title of the last visible VisibilityState event.
     */
    private var mImageIds = ""

    override fun getlayoutId(): Int {
        return R.layout.insurance_activity_apply_refund
    }

    override fun createPresenter(): Presenter {
        return ApplyRefundPresenter(this)
    }

    override fun initTitle() {
        decodeSystemTitle(R.string.insurance_apply_refund, backClickListener)
    }

    /**
     * The error view's reload button calls this again, so each reload registers the listeners once
     * more and starts a fresh loadRefundData.
     */
    override fun initView() {
        findViewById<RelativeLayout>(R.id.rlRefundReason).setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlRefundType).setOnClickListener(this)
        findViewById<TextView>(R.id.tvApplyRefund).setOnClickListener(this)
        findViewById<ContainsEmojiEditText>(R.id.etRefundReason).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // Shows the current length against 100, e.g. 37 typed characters give "37/100";
                // the limit itself is not enforced here.
                findViewById<TextView>(R.id.tvRefundReasonNum).text =
                    s.length.toString() + "/100"
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }
        })
        // The result arrives later through showRefundData on success or showError on failure.
        mPresenter.loadRefundData(mOrderNo)
    }

    override fun onResume() {
        super.onResume()
        // The page view is tracked on every resume, but only while the activity is still valid.
        if (ActivityUtils.isActivityValid(this)) {
            InsuranceEventTracker.trackSurrenderPageView(
                "在线退保信息页", javaClass.simpleName, "/insur/applyRefund"
            )
        }
    }

    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.rlRefundReason) {
            showReasonDialog()
            StatisticsInitializer.trackClick(
                "My_Insurance_cancel_apply_reason",
                "My_Insurance_cancel_apply_reason"
            )
        } else if (id == R.id.rlRefundType) {
            // Opens the account screen with request code 1001 and passes the applicant name that
            // showRefundData put on screen. The chosen account comes back through
            // onActivityResult.
            ARouter.getInstance().build("/insur/setRefundAccount")
                .withString("orderNo", mOrderNo).withString(
                    "applicantName",
                    findViewById<TextView>(R.id.tvApplicantName).text.toString()
                ).navigation(this, 1001)
            StatisticsInitializer.trackClick(
                "My_Insurance_cancel_apply_drawback",
                "My_Insurance_cancel_apply_drawback"
            )
        } else if (id == R.id.tvApplyRefund) {
            // Submitting does nothing until the refund data has loaded.
            if (mApplyRefundResp == null) return

            // The online path runs only when neither isNeedOffLine nor isAllowSurrender equals
            // "2"; otherwise control drops to the offline-service dialog below.
            if ("2" != mApplyRefundResp?.isNeedOffLine && "2" != mApplyRefundResp?.isAllowSurrender) {
                // A reason is required. The check reads the selected-reason label rather than
                // mRefundReasonCode, and the hint dialog's button reopens the reason picker.
                if (findViewById<TextView>(R.id.tvSelectReason).text.isEmpty()) {
                    val dialog = SimpleDialog(this,
                        getString(R.string.insurance_hint),
                        mApplyRefundResp?.noReasonMessage,
                        getString(R.string.insurance_dialog_ok),
                        true,
                        View.OnClickListener {
                            showReasonDialog()
                        })
                    dialog.show()
                    return
                } else if ("2" == mApplyRefundResp?.surrenderType && mBankId.isEmpty()) {
                    // When surrenderType is "2", an account must first be chosen through the
                    // rlRefundType row.
                    ToastUtil2.getInstance().show(R.string.insurance_please_set_refund_type)
                    return
                }
                // A materialType of "1" goes straight to the apply dialog. Any other value routes
                // to the upload screen, with the material type as cardType and the whole response
                // serialized along.
                if ("1" == mApplyRefundResp?.materialType) {
                    ApplyRefundDialogs.showApplyDialog(
                        this,
                        mApplyRefundResp!!,
                        findViewById<TextView>(R.id.tvRefundType).text.toString(),
                        "在线退保信息页",
                        "/insur/applyRefund"
                    )
                } else {
                    ARouter.getInstance()
                        .build("/insur/uploadCard")
                        .withString("cardType", mApplyRefundResp?.materialType)
                        .withString("isNeedPolicy", mApplyRefundResp?.isNeedPolicy)
                        .withString("exampleImage", mApplyRefundResp?.exampleImage)
                        .withString("materialWarmMessage", mApplyRefundResp?.materialWarmMessage)
                        .withString(
                            "materialPolicyWarmMessage",
                            mApplyRefundResp?.materialPolicyWarmMessage
                        )
                        .withString("refundtype", findViewById<TextView>(
                            R.id.tvRefundType
                        ).text.toString())
                        .withSerializable("mApplyRefundResp", mApplyRefundResp)
                        .navigation(this)
                }
                StatisticsInitializer.trackClick(
                    "My_Insurance_cancel_apply",
                    "My_Insurance_cancel_apply"
                )
                return
            }
            // Offline path: shows offLineMessage. Confirm opens online service and cancel only
            // records a click.
            val dialog = SimpleDialog(this,
                getString(R.string.insurance_hint),
                mApplyRefundResp?.offLineMessage,
                getString(R.string.insurance_consulting_service),
                getString(R.string.insurance_dialog_cancel),
                true,
                View.OnClickListener {
                    // These assignments change the shared EntranceType.COMMON values before the
                    // service opens, so they stay set for anything that uses COMMON later.
                    EntranceType.COMMON.first = "BDFW"
                    EntranceType.COMMON.second = "BDTB"
                    EntranceType.COMMON.third = "TBSQ"
                    OnlineServiceManager.getInstance()
                        .openService(
                            this@ApplyRefundActivity,
                            EntranceType.COMMON,
                            getString(
                                R.string.insurance_online_service_entrance_apply_refund,
                                mApplyRefundResp?.insuranceName
                            ), null
                        )
                    StatisticsInitializer.trackClick(
                        "My_Insurance_cancel_apply_customservice",
                        "My_Insurance_cancel_apply_customservice"
                    )
                },
                View.OnClickListener {
                    StatisticsInitializer.trackClick(
                        "My_Insurance_cancel_apply_ok",
                        "My_Insurance_cancel_apply_ok"
                    )
                }
            )
            dialog.show()
            // Records the form state with is_risk true whenever the offline dialog is shown.
            sensorUpload(true, false)
        }
    }

    /**
     * 选择原因列表
     */
    private fun showReasonDialog() {
        // A new dialog is built on each call. It is configured only when the response has loaded,
        // with the last code passed so it can mark the current choice.
        val dialog = RefundReasonDialog(this@ApplyRefundActivity)
        mApplyRefundResp?.let {
            dialog.setReasonList(mRefundReasonCode, it.surrenderReasonList)
                .setListener(object : RefundReasonDialog.OnReasonClickListener {
                    override fun onClick(reason: ApplyRefundResp.SurrenderReasonListBean) {
                        // The label and the code are updated together, because submit checks the
                        // label while applyRefund sends the code.
                        findViewById<TextView>(R.id.tvSelectReason).text = reason.name
                        mRefundReasonCode = reason.code
                    }
                })
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Result from the account screen: stores bankId and shows the masked card number. It also
        // replaces the black_light placeholder color that showRefundData set.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            data?.let {
                mBankId = it.getStringExtra("bankId")
                findViewById<TextView>(R.id.tvRefundType).text =
                    DensityUtil2.maskCardNumber(it.getStringExtra("bankCardNo"))
                findViewById<TextView>(R.id.tvRefundType).setTextColor(
                    ActivityCompat.getColor(
                        this,
                        R.color.tab_bar_text_default_color
                    )
                )
            }
        }
        // An OK result for request code 2001 closes this screen with OK as well, passing the
        // outcome up to the caller.
        if (requestCode == 2001 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun showRefundData(resp: ApplyRefundResp) {
        // The response is stored before the views are filled, so click handlers and tracking can
        // read it.
        mApplyRefundResp = resp
        // Swaps the error view out for the scrollable form.
        NewPageNullOrErrorView.switchToView(findViewById<NewPageNullOrErrorView>(R.id.pageErrorView),
            findViewById<ScrollView>(R.id.scrollView))
        if (resp.surrenderMessage.isNotEmpty()) {
            findViewById<TextView>(R.id.tvRefundWarning).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvRefundWarning).text = resp.surrenderMessage
        }
        findViewById<TextView>(R.id.tvProductName).text = resp.insuranceName
        findViewById<TextView>(R.id.tvPolicyNo).text = resp.policyNo
        findViewById<TextView>(R.id.tvApplicantName).text = resp.applicantName
        // With no insured name, the insured row and its divider are both hidden.
        if (resp.insurantName.isNotEmpty()) {
            findViewById<TextView>(R.id.tvInsurantName).text = resp.insurantName
        } else {
            findViewById<LinearLayout>(R.id.llInsurantName).visibility = View.GONE
            findViewById<View>(R.id.viewApplicant).visibility = View.GONE
        }
        findViewById<TextView>(R.id.tvShouldRefundMoney).text = resp.surrenderMoney
        findViewById<TextView>(R.id.tvPracticalRefundMoney).text = resp.payMoney
        // The period and warm-prompt texts are replaced only when they contain a "|" separator;
        // otherwise the layout's own text stays.
        if (resp.periodDesc.isNotEmpty() && resp.periodDesc.contains("|")) {
            findViewById<TextView>(R.id.tvGuaranteePeriod).text =
                FontUtils.formatSplitText(resp.periodDesc)
        }
        if (resp.warmMessage.isNotEmpty() && resp.warmMessage.contains("|")) {
            findViewById<TextView>(R.id.tvWarmPrompt).text =
                FontUtils.formatSplitText(resp.warmMessage)
        }
        // For surrenderType "1" the refund row is disabled and its drawables are removed. The row
        // shows paymentChannel trimmed, or the original-back string when paymentChannel is empty.
        if ("1" == resp.surrenderType) {
            findViewById<TextView>(R.id.tvRefundType).isClickable = false
            findViewById<TextView>(R.id.tvRefundType).setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            if (TextUtils.isEmpty(resp.paymentChannel)) {
                findViewById<TextView>(R.id.tvRefundType).text = getString(R.string.insurance_original_back)
            } else {
                findViewById<TextView>(R.id.tvRefundType).text = resp.paymentChannel.trim()
            }
            findViewById<RelativeLayout>(R.id.rlRefundType).isEnabled = false
        } else {
            // For any other surrenderType the field is marked as required and shows a setup prompt
            // in black_light until an account is chosen.
            findViewById<TextView>(R.id.tvRefundTypeAsterisk).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvRefundType).text = getString(R.string.insurance_set_refund_type)
            findViewById<TextView>(R.id.tvRefundType).setTextColor(ActivityCompat.getColor(this, R.color.black_light))
        }
        findViewById<ScrollView>(R.id.scrollView).smoothScrollBy(0, 0)
    }

    override fun showError(errorMessage: String) {
        // Connectivity at the moment of failure decides whether the server message or the
        // no-network text is shown.
        if (DensityUtil2.isNetworkAvailable(this)) {
            NewPageNullOrErrorView.showError(findViewById<NewPageNullOrErrorView>(R.id.pageErrorView), errorMessage)
        } else {
            NewPageNullOrErrorView.showNoNet(findViewById<NewPageNullOrErrorView>(R.id.pageErrorView),
                resources.getString(R.string.tip_no_network))
        }
        findViewById<NewPageNullOrErrorView>(R.id.pageErrorView).visibility = View.VISIBLE
        findViewById<NewPageNullOrErrorView>(R.id.pageErrorView)
            .setReloadClickListener(View.OnClickListener {
                // Reload runs initView, which starts a new load, and hides both the error view and
                // the form until a result arrives.
                initView()
                NewPageNullOrErrorView.hideAll(findViewById<NewPageNullOrErrorView>(R.id.pageErrorView),
                    findViewById<ScrollView>(R.id.scrollView))
            })
    }

    override fun onEventMainThread(event: Any?) {
        super.onEventMainThread(event)
        // The event carries two separate signals. visible triggers submission, with the title used
        // as image ids, and enabled closes the screen with OK. If both are set in one event, the
        // request is sent and the screen finishes at once.
        if (event is VisibilityState) {
            if (event.visible) {
                mImageIds = event.title
                if (mApplyRefundResp != null) {
                    // Sends the order, account, material type, image ids, reason code and typed
                    // reason text. Nothing is sent if the response has not loaded.
                    mPresenter.applyRefund(
                        mOrderNo,
                        mBankId, mApplyRefundResp!!.materialType, mImageIds, mRefundReasonCode,
                        findViewById<ContainsEmojiEditText>(R.id.etRefundReason).text.toString())
                }
            }
            if (event.enabled) {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * The toolbar back action and the system back action both record the form with is_return true
     * before leaving.
     */
    override fun backEvent() {
        onBackClick()
        super.backEvent()
    }

    override fun onBackPressed() {
        onBackClick()
        super.onBackPressed()
    }

    fun onBackClick() {
        sensorUpload(false, true)
    }

    /**
     * Copies the reason label, the typed reason and the refund-type text onto the stored response,
     * then tracks it. The response object itself is changed, not a copy of it.
     */
    fun sensorUpload(is_risk: Boolean, is_return: Boolean) {
        if (mApplyRefundResp != null) {
            mApplyRefundResp?.let {
                it.selectRefundReason = findViewById<TextView>(R.id.tvSelectReason).text?.toString()
            }
            mApplyRefundResp?.let {
                it.inputRefundReason = findViewById<ContainsEmojiEditText>(R.id.etRefundReason).text?.toString()
            }
            mApplyRefundResp?.let {
                it.userRefundType = findViewById<TextView>(R.id.tvRefundType).text?.toString()
            }
            InsuranceEventTracker.trackApplySurrenderFromResp(mApplyRefundResp, is_risk, is_return)
        }
    }
}
