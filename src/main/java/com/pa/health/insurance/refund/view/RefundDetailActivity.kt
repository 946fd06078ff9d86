/*
 * Shows one policy surrender request, fetched by order number, and lets the user choose a refund
 * bank account and submit the request. initView registers the click listeners and asks the
 * presenter for the detail. The presenter answers through showRefundDetailData or showError, and
 * submitSuccess reloads the page by calling initView again. mResp holds the latest response and is
 * read by the confirm dialog and by taps on status rows. bankId comes back from an account picker
 * through onActivityResult, and historyId comes from the tapped status row; submitting needs both.
 * Page views and clicks are reported to analytics trackers.
 */
package com.pa.health.insurance.refund.view

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.adapter.BaseAdapter2
import com.base.adapter.BaseViewHolder
import com.base.mvp.BaseActivity
import com.base.mvp.Presenter
import com.pa.health.insurance.R
import com.pa.health.insurance.refund.adapter.RefundDetailAdapter
import com.pa.health.insurance.refund.bean.RefundDetailResp
import com.pa.health.insurance.refund.contract.RefundDetailContract
import com.pa.health.insurance.refund.presenter.RefundDetailPresenter
import com.pa.health.insurance.util.InsuranceEventTracker
import com.pa.health.insurance.view.InsuranceRecommendView
import com.pa.health.lib.statistics.StatisticsInitializer
import com.cylevo.util.ActivityUtils
import com.cylevo.util.DensityUtil2
import com.cylevo.util.ToastUtil2
import com.cylevo.view.NewPageNullOrErrorView
import com.cylevo.widget.ConfirmDialog
import com.ixreza.agent.android.harvest.crash.CrashTrail
import com.ixreza.agent.android.instrumentation.Instrumented
import kotlin.jvm.JvmField

@Route(path = "/insur/refundDetail", name = "退保详情")
@Instrumented
class RefundDetailActivity : BaseActivity<RefundDetailContract.RefundDetailPresenter2>(), View.OnClickListener,
    RefundDetailContract.RefundDetailView {
    /**
     * Set only in showRefundDetailData. onResume checks isInitialized first, but the click
     * handlers read it directly, so they assume a detail has already loaded.
     */
    private lateinit var mResp: RefundDetailResp
    /**
     * A new dialog is created on each valid submit tap, and its confirm listener dismisses
     * whichever dialog was assigned last.
     */
    private lateinit var mDialog: ConfirmDialog
    /** 订单号  */
    @JvmField
    @Autowired(name = "orderNo", desc = "订单号")
    var mOrderNo: String = ""
    /**
     * Filled only by onActivityResult from the bankId extra, and empty until an account is chosen.
     */
    private var bankId: String = ""
    /**
     * Id of the status-history row whose update button was tapped last; it stays empty until then.
     */
    private var historyId: String = ""

    /**
     * 获取布局文件
     */
    override fun getlayoutId(): Int {
        return R.layout.insurance_activity_refund_detail
    }

    override fun createPresenter(): Presenter? {
        return RefundDetailPresenter(this)
    }

    override fun initTitle() {
        decodeSystemTitle(R.string.insurance_refund_detail, backClickListener)
    }

    override fun initView() {
        val layout = findViewById<RelativeLayout>(R.id.rlRefundType)
        layout.setOnClickListener(this)
        val tvConfirm = findViewById<TextView>(R.id.tvConfirmSubmit)
        tvConfirm.setOnClickListener(this)
        // Also rerun by the reload button and after a successful submit, so the listeners are set
        // again and the detail is fetched again each time.
        mPresenter.fetchRefundDetail(mOrderNo)
    }

    override fun onResume() {
        super.onResume()
        // Skips tracking when the activity is no longer alive, and on the first resume before any
        // response has arrived.
        if (ActivityUtils.isActivityAlive(this@RefundDetailActivity)) {
            if (::mResp.isInitialized) {
                sensorUplodShow(mResp)
            }
        }
    }

    override fun onClick(v: View) {
        CrashTrail.getInstance().onClickEventEnter(v, RefundDetailActivity::class.java)
        if (v.id == R.id.tvConfirmSubmit) {
            // Both ids must be set: historyId by tapping a row's update button, and bankId by the
            // account picker returning RESULT_OK.
            if (historyId.isEmpty() || bankId.isEmpty()) {
                ToastUtil2.getInstance().showToast(R.string.insurance_refund_no_set_account)
                return
            }
            mDialog = ConfirmDialog(this, null,
                View.OnClickListener { view: View? ->
                    CrashTrail.getInstance().onClickEventEnter(view, RefundDetailActivity::class.java)
                    sensorUploadClickEvent("确认提交")
                    // surrenderNo is taken from the last loaded response, so the submit uses the
                    // detail currently on screen.
                    mPresenter.submitRefund(mOrderNo, mResp.surrenderNo, bankId, historyId)
                    StatisticsInitializer.trackClick(
                        "My_Insurance_cancel_detail_confirm",
                        "My_Insurance_cancel_detail_confirm"
                    )
                    mDialog.dismiss()
                },
                getString(R.string.insurance_refund_explain),
                getString(R.string.dialog_sure), getString(R.string.dialog_cancel),
                1, 1
            )
            mDialog.show()
        }
    }

    override fun onBackPressed() {
        backEvent()
    }

    /**
     * 返回icon回调
     */
    override fun backEvent() {
        // Always reports RESULT_OK to the caller, whether or not anything was submitted.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Ignored unless the result has request code 1001, RESULT_OK and data. The screen shows
        // the masked card number, while the raw bankId is kept for the submit.
        if (1001 == requestCode && resultCode == Activity.RESULT_OK && data != null) {
            bankId = data.getStringExtra("bankId")
            val tvRefundType = findViewById<TextView>(R.id.tvRefundType)
            tvRefundType.text =
                DensityUtil2.maskCardNumber(data.getStringExtra("bankCardNo"))
        }
    }

    public override fun showRefundDetailData(resp: RefundDetailResp) {
        val pageErrorView = findViewById<NewPageNullOrErrorView>(R.id.pageErrorView)
        val scrollView = findViewById<NestedScrollView>(R.id.scrollView)
        // Switches from the error view to the scroll content before binding, so a successful
        // reload hides an earlier error.
        NewPageNullOrErrorView.switchToView(pageErrorView, scrollView)
        mResp = resp

        findViewById<TextView>(R.id.tvInsuranceName).text=resp.insuranceName
        findViewById<TextView>(R.id.tvPolicyNo).text = getString(
            R.string.insurance_refund_detail_policy_no,
            resp.policyNo
        )

        (findViewById<TextView>(R.id.tvPolicyDisposeNo)).text = getString(
            R.string.insurance_refund_detail_policy_dispose_no,
            resp.surrenderNo
        )
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager =
            LinearLayoutManager(this)
        val statusHistoryList = resp.statusHistoryList
        val refundAdapter = RefundDetailAdapter(statusHistoryList)

        findViewById<RecyclerView>(R.id.recyclerView).adapter=refundAdapter
        // The position indexes mResp.statusHistoryList, the same list this adapter was built from,
        // so it points at the row that was tapped.
        refundAdapter.setOnItemChildClickListener { adapter: BaseAdapter2<Any, BaseViewHolder>, view, position ->
            if (view.id == R.id.tv_update) {
                val btUpdate = view as TextView
                sensorUploadClickEvent(btUpdate.text.toString())
                historyId = mResp.statusHistoryList[position].id
                // Asks the presenter for bank data using the applicant name; bankId itself is only
                // set in onActivityResult.
                mPresenter.fetchRefundDetailByBank(mOrderNo, mResp.applicantName)
            }
        }
        //申请日期
        findViewById<TextView>(R.id.tvRefundApplyDate).text=resp.applyDate
        //应退款金额
        findViewById<TextView>(R.id.tvShouldRefundMoney).text=resp.surrenderMoney

        // The label follows this order: the account number if present, otherwise the
        // original-route text when there is no payment channel, otherwise the trimmed channel. For
        // example, an empty accountNo and a paymentChannel of " card " shows "card".
        if (!TextUtils.isEmpty(resp.accountNo)) {
            findViewById<TextView>(R.id.tvRefundType).text = resp.accountNo
        }else if (TextUtils.isEmpty(resp.paymentChannel)) {
            findViewById<TextView>(R.id.tvRefundType).text = getString(R.string.insurance_original_back)
        } else {
            findViewById<TextView>(R.id.tvRefundType).text = resp.paymentChannel.trim()
        }

        findViewById<TextView>(R.id.tvRefundReason).text=resp.surrenderReason

        //保险推荐
        if (resp.recommendInsurance != null) {
            val recommendInsurance = resp.recommendInsurance
            val recommendView = findViewById<InsuranceRecommendView>(R.id.recommendView)
            recommendView.loadImage(recommendInsurance.imageUrl)
                .setIconText(getString(R.string.insurance_hot_sell))
                .setTitle(recommendInsurance.insuranceName)
                .setContent(recommendInsurance.insuranceDesc)
                .setGetType(recommendInsurance.priceDesc)
                .setJumpUrl(
                    recommendInsurance.route,
                    RecommendClickListener()
                )
        } else {
            findViewById<InsuranceRecommendView>(R.id.recommendView).setVisibility(View.GONE)
        }
        // Only the exact string "1" hides the submit bar; any other value, including null, shows
        // it.
        if ("1" == resp.isShowCommit) {
            findViewById<FrameLayout>(R.id.flConfirmSubmit).setVisibility(View.GONE)
        }else {
            findViewById<FrameLayout>(R.id.flConfirmSubmit).setVisibility(View.VISIBLE)
        }
        // Tracked after tvRefundType is set, because the tracker reads that label as the refund
        // account type.
        sensorUplodShow(resp)
    }

    override fun showError(errorMessage: String) {
        val pageErrorView = findViewById<NewPageNullOrErrorView>(R.id.pageErrorView)
        // Shows the no-network message instead of the given message when the device is offline.
        if (DensityUtil2.isNetworkAvailable(this)) {
            NewPageNullOrErrorView.showError(pageErrorView, errorMessage)
        } else {
            NewPageNullOrErrorView.showNoNet(pageErrorView, resources.getString(R.string.tip_no_network))
        }

        pageErrorView.setVisibility(View.VISIBLE)
        // Reload reruns initView, which fetches again, then hides both views until the next result
        // switches one of them back.
        pageErrorView.setReloadClickListener{ v: View? ->
            CrashTrail.getInstance().onClickEventEnter(v, RefundDetailActivity::class.java)
            initView()
            NewPageNullOrErrorView.hideAll(
                findViewById<NewPageNullOrErrorView>(R.id.pageErrorView),
                findViewById<NestedScrollView>(R.id.scrollView)
            )
        }
    }

    override fun submitSuccess() {
        // Reloads the detail so that the status list and the submit bar's visibility come from a
        // fresh fetch.
        initView()
    }

    fun sensorUplodShow(resp: RefundDetailResp) {
        val statusHistoryList = resp.statusHistoryList
        // Sends nothing when the status list is missing or empty, because the current status name
        // is taken from its first entry.
        if (statusHistoryList == null || statusHistoryList.isEmpty()) {
            return
        }
        val policyNo = resp.policyNo
        val surrenderNo = resp.surrenderNo
        val statusCHNName = resp.statusHistoryList.get(0).title
        val applyDate = resp.applyDate
        val surrenderReason = resp.surrenderReason
        val surrenderMoney = resp.surrenderMoney
        // Reads the label shown on screen, so after a bank pick it reports the masked card number.
        val refundAccType = (findViewById<TextView>(R.id.tvRefundType)).text.toString()
        InsuranceEventTracker.trackSurrenderDetailsView(
            policyNo,
            surrenderNo,
            statusCHNName,
            applyDate,
            surrenderReason,
            surrenderMoney,
            refundAccType, "/insur/refundDetail", resp.insuranceName
        )
    }

    /**
     * Sends a click with fixed page, module and title values; only the element name changes, for
     * example the confirm text or the update button's label.
     */
    fun sensorUploadClickEvent(element_name: String) {
        val moduleName = "保全"
        val titleName = "退保"
        InsuranceEventTracker.trackElementClick(
            element_name,
            "",
            "",
            "退保详情页",
            this.javaClass.getSimpleName(),
            "/insur/refundDetail",
            moduleName, titleName
        )
    }

    /**
     * Only counts recommendation clicks; navigation uses the route passed to setJumpUrl.
     */
    internal class RecommendClickListener : InsuranceRecommendView.ClickCallback {
        override fun onClick() {
            StatisticsInitializer.trackClick(
                "My_Insurance_cancel_detail_recommend",
                "My_Insurance_cancel_detail_recommend"
            )
        }
    }
}
