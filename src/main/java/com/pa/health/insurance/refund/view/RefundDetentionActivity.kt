/*
 * Shows a retention screen before a policy surrender: it asks the presenter to load data for the
 * routed order number, then fills the applicant name, description and message list, or shows an
 * error or no-network page with a reload action. A successful load also stores policy identifiers
 * that the confirm button passes to event tracking. "Think again" tracks a click and closes the
 * screen. Confirm tracks, then routes to the refund application with request code 2001, and
 * onActivityResult closes this screen when that returns RESULT_OK.
 */
package com.pa.health.insurance.refund.view

import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.app.Activity
import android.content.Intent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.mvp.BaseActivity
import com.base.mvp.Presenter
import com.pa.health.insurance.R
import com.pa.health.insurance.refund.adapter.RefundDetentionAdapter
import com.pa.health.insurance.refund.contract.RefundDetentionContract
import com.pa.health.insurance.refund.bean.RefundDetentionResp
import com.pa.health.insurance.refund.presenter.RefundDetentionPresenter
import com.pa.health.insurance.util.InsuranceEventTracker
import com.pa.health.lib.statistics.StatisticsInitializer
import com.pa.health.picture.decoration.ColorDividerItemDecoration
import com.cylevo.util.ActivityUtils
import com.cylevo.util.DensityUtil
import com.cylevo.util.NetworkUtils
import com.cylevo.view.NewPageNullOrErrorView

@Route(name = "退保挽留", path = "/insur/refundDetention")
class RefundDetentionActivity : BaseActivity<RefundDetentionContract.RefundDetentionPresenter2>(),
    RefundDetentionContract.RefundDetentionView {

    /**
     * Keeps its default when the launching intent has no "orderNo" extra; it is both the load key
     * and the value forwarded to the apply screen.
     */
    @Autowired(name = "orderNo", desc = "订单号")
    @JvmField
    var mOrderNo = ""

    // Policy details from the detention response, passed on to event tracking
    private var mInsId: String? = null
    private var mInsuranceCode: String? = null
    private var mInsuranceName: String? = null
    private var mInsPlanId: String? = null
    private var mInsPlanName: String? = null

    override fun getlayoutId(): Int = R.layout.insurance_activity_refund_detention

    override fun createPresenter(): Presenter = RefundDetentionPresenter(this)

    override fun initTitle() {
        decodeSystemTitle(R.string.insurance_apply_refund, backClickListener)
    }

    override fun initView() {
        // The load starts before the listeners are wired, and its result arrives through
        // showDetentionData or showError.
        mPresenter.loadDetention(mOrderNo)
        findViewById<TextView>(R.id.tvThinkAgain)!!.setOnClickListener {
            StatisticsInitializer.trackClick(
                "My_Insurance_cancel_detention_thinkagain",
                "My_Insurance_cancel_detention_thinkagain"
            )
            // The button's own label text is sent as the tracked element name.
            trackPage(findViewById<TextView>(R.id.tvThinkAgain)!!.text.toString(), "在线退保挽留页", javaClass.simpleName, "/insur/refundDetention")
            finish()
        }
        findViewById<TextView>(R.id.tvWantRefund)!!.setOnClickListener {
            StatisticsInitializer.trackClick(
                "My_Insurance_cancel_detention_confirm",
                "My_Insurance_cancel_detention_confirm"
            )
            // These values come from the last successful load and are still null if none has
            // arrived yet.
            InsuranceEventTracker.trackLaunchSurrender(
                mOrderNo,
                mInsId,
                mInsuranceCode,
                mInsuranceName,
                mInsPlanId,
                mInsPlanName
            )
            // Request code 2001 must match the check in onActivityResult for this screen to close
            // after a successful application.
            ARouter.getInstance().build("/insur/applyRefund")
                .withString("orderNo",mOrderNo)
                .navigation(this, 2001)
        }
    }

    override fun onResume() {
        super.onResume()
        // The page view is tracked on every resume, but only while ActivityUtils reports the
        // activity as valid.
        if (ActivityUtils.isActivityValid(this)) {
            InsuranceEventTracker.trackSurrenderPageView("在线退保挽留页", javaClass.simpleName, "/insur/refundDetention")
        }
    }

    override fun showDetentionData(resp: RefundDetentionResp) {
        NewPageNullOrErrorView.switchToView(findViewById<NewPageNullOrErrorView>(R.id.pageErrorView)!!, findViewById<ScrollView>(R.id.scrollView)!!)
        findViewById<TextView>(R.id.tvName)!!.text = getString(R.string.insurance_refund_applicant_name, resp.applicantName)
        findViewById<TextView>(R.id.tvContent)!!.text = resp.desc
        findViewById<RecyclerView>(R.id.recyclerView)!!.layoutManager = LinearLayoutManager(this)
        // 20 dp is converted to pixels for the screen density, e.g. 40 px at density 2.0, and is
        // paired with a transparent colour, so the decoration adds spacing rather than a visible
        // line.
        val padding = DensityUtil.dp2px(this, 20)
        findViewById<RecyclerView>(R.id.recyclerView)!!.addItemDecoration(
            ColorDividerItemDecoration(
                this,
                1,
                padding,
                android.R.color.transparent
            )
        )
        findViewById<RecyclerView>(R.id.recyclerView)!!.adapter = RefundDetentionAdapter(resp.messageList)
        findViewById<ScrollView>(R.id.scrollView)!!.visibility = View.VISIBLE
        // Kept for the confirm click, which forwards them to surrender tracking.
        mInsId = resp.insId
        mInsuranceCode = resp.insuranceCode
        mInsuranceName = resp.insuranceName
        mInsPlanId = resp.insPlanId
        mInsPlanName = resp.insPlanName
    }

    override fun showError(errorMessage: String) {
        // When the device is offline a fixed no-network message replaces the message passed in.
        if (NetworkUtils.isNetworkConnected(this)) {
            NewPageNullOrErrorView.showError(
                findViewById<NewPageNullOrErrorView>(R.id.pageErrorView)!!,
                errorMessage
            )
        } else {
            NewPageNullOrErrorView.showNoNet(findViewById<NewPageNullOrErrorView>(R.id.pageErrorView)!!, resources.getString(R.string.tip_no_network))
        }
        findViewById<NewPageNullOrErrorView>(R.id.pageErrorView)!!.visibility = View.VISIBLE
        findViewById<NewPageNullOrErrorView>(R.id.pageErrorView)!!.setReloadClickListener {
            // Reload reruns initView, which starts a new load and sets both click listeners again,
            // then hides the error page and the scroll view until the new result arrives.
            initView()
            NewPageNullOrErrorView.hideAll(findViewById<NewPageNullOrErrorView>(R.id.pageErrorView)!!, findViewById<ScrollView>(R.id.scrollView)!!)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Close once the refund application opened above reports success
        if (requestCode == 2001 && resultCode == Activity.RESULT_OK) {
            finish()
        }
    }

    /**
     * Sends a click event with empty strings for the second and third arguments and two fixed
     * category strings, so callers supply only the button and page details.
     */
    private fun trackPage(
        btnName: String,
        pageTitle: String,
        pageNameCn: String,
        pageCode: String
    ) {
        InsuranceEventTracker.trackElementClick(btnName, "", "", pageTitle, pageNameCn, pageCode, "保全", "退保")
    }
}
