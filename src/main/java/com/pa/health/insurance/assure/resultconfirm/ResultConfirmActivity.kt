/*
 * Shows the outcome of a supplement submission in one of two modes chosen by an intent flag: a
 * submit-success page, or a result page with a progress header, audit status and a
 * customer-service button. initData reads the flags and AutoValidData from the intent, and
 * initTitle, initView and onResume branch on them. Both buttons and every back path first log a
 * tracking event, then open the inform list or the detail screen.
 */
package com.pa.health.insurance.assure.resultconfirm

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import com.base.mvp.BaseActivity
import com.base.mvp.Presenter
import com.base.onlineservice.EntranceType
import com.base.onlineservice.OnlineServiceManager
import com.pa.health.insurance.R
import com.pa.health.insurance.assure.AssureHelper
import com.pa.health.insurance.assure.informdetail.InformDetailActivity
import com.pa.health.insurance.bean.AutoValidData
import com.pa.health.insurance.util.InsuranceEventTracker
import com.pa.health.insurance.view.AssureHeaderNavigationView
import com.cylevo.util.ClickGuard
import com.cylevo.util.DateUtil

class ResultConfirmActivity : BaseActivity<ResultConfirmPresenter>(), ResultConfirmView {
    private val TAG = this.javaClass.simpleName

    /**
     * True selects the submit-success layout and title; false selects the result page with audit
     * status and the customer-service button.
     */
    private var isSuccessView: Boolean = false
    /**
     * Picks the success tip text and, like isSuccessView, makes the right button show the progress
     * label instead of the detail label.
     */
    private var isFromSupplement: Boolean = false
    /**
     * Source of every displayed field; stays null when the intent has no auto_valid_data, and
     * those texts are then left empty.
     */
    private var autoValidData: AutoValidData? = null

    override fun getlayoutId(): Int {
        return R.layout.insurance_activity_result_confirm
    }

    override fun createPresenter(): Presenter {
        // The presenter receives this activity as its view and a model backed by InsuranceApi.
        return ResultConfirmPresenterImpl(ResultConfirmModelImpl(), this)
    }

    override fun initData() {
        super.initData()
        isSuccessView = intent.getBooleanExtra("is_success_view", false)
        isFromSupplement = intent.getBooleanExtra("is_from_supplement", false)
        autoValidData = intent.getSerializableExtra("auto_valid_data") as AutoValidData?
    }

    override fun initTitle() {
        super.initTitle()
        decodeSystemTitle(if (isSuccessView) R.string.insurance_assure_supplement_success else R.string.insurance_assure_supplement_result, backClickListener)
        if (!isSuccessView) {
            // The customer-service entry is added only on the result page, never on the success
            // page.
            overrideRightImageBtn(R.drawable.insurance_icon_customer_service, View.OnClickListener {
                // Returns early when ClickGuard reports a fast click, which skips both the
                // tracking event and opening the service.
                if (ClickGuard.isFastClick()) return@OnClickListener
                AssureHelper.trackEvent("Ins_supply_notice_result_customer_button")
                OnlineServiceManager.getInstance().openServiceWithDetails(this , EntranceType.INSURANCE_RESULT_CONFIRM , null ,  null , "ZNHB" , null)
            })
        }
    }

    override fun initView() {
        super.initView()
        if (isSuccessView) {
            setSuccessLayout(true)
            findViewById<TextView>(R.id.tv_success_tips).text =
                    if (isFromSupplement) resources.getText(R.string.insurance_assure_result_tip2)
                    else resources.getText(R.string.insurance_assure_result_tip1)
        } else {
            setSuccessLayout(false)
            // The result page marks the third step in the header navigation.
            findViewById<AssureHeaderNavigationView>(R.id.navigation).setProgress(AssureHeaderNavigationView.PROGRESS.PROGRESS_THREE)
            findViewById<TextView>(R.id.tv_audit_status).text = autoValidData?.autoValidStatus
            findViewById<TextView>(R.id.tv_audit_tips).text = autoValidData?.getAutoValidDoc
        }
        findViewById<AppCompatTextView>(R.id.tv_accept_num).text = autoValidData?.applySeq
        findViewById<AppCompatTextView>(R.id.tv_recognizee).text = autoValidData?.insurantName
        // dealDate is expected as a numeric string. A null value formats 0L, while a non-numeric
        // value makes toLong throw, and the catch shows the raw string instead. For example, "abc"
        // is displayed as "abc".
        findViewById<AppCompatTextView>(R.id.tv_accept_time).text = try {
            DateUtil.formatTime(autoValidData?.dealDate?.toLong() ?: 0L, "yyyy年MM月dd日")
        } catch (e: Exception) {
            e.printStackTrace()
            autoValidData?.dealDate
        }
        // Example: the success page, or a result page reached from a supplement, gets the progress
        // label; a plain result page gets the detail label.
        findViewById<TextView>(R.id.bt_right).text =
                if (isSuccessView || isFromSupplement) resources.getString(R.string.insurance_assure_bt_progress)
                else resources.getString(R.string.insurance_assure_bt_detail)

        //返回列表
        findViewById<TextView>(R.id.bt_left).setOnClickListener {
            val text = findViewById<TextView>(R.id.bt_left).text.toString()
            val title = if (isSuccessView) "提交成功页" else "结果确认页"
            val className = javaClass.simpleName
            AssureHelper.trackPageElement(text,"", title, className, "")
            AssureHelper.trackEvent("Ins_supply_notice_backList_button")
            AssureHelper.openInformList(this)
        }
        //跳转到详情
        findViewById<TextView>(R.id.bt_right).setOnClickListener {
            val text = findViewById<TextView>(R.id.bt_right).text.toString()
            val title = if (isSuccessView) "提交成功页" else "结果确认页"
            val className = javaClass.simpleName
            AssureHelper.trackPageElement(text, "", title, className, "")
            AssureHelper.trackEvent("Ins_supply_notice_progress_button")
            val intent = Intent(this, InformDetailActivity::class.java)
            intent.putExtra("insurance_policy_no", autoValidData?.policyNo ?: "")
            intent.putExtra("insurance_apply_seq", autoValidData?.applySeq ?: "")
            startActivity(intent)
        }
    }

    override fun onResume() {
        super.onResume()
        if (isSuccessView) {
            InsuranceEventTracker.trackSupplementPageView("提交成功页", javaClass.simpleName, "")
        } else {
            // Unlike initView, a null dealDate throws here on purpose, so the catch passes null
            // instead of a date formatted from 0L. A non-numeric value is passed raw.
            val date = try {
                DateUtil.formatTime(autoValidData?.dealDate?.toLong() ?: throw NullPointerException(), "yyyy-MM-dd")
            } catch (e: Exception) {
                e.printStackTrace()
                autoValidData?.dealDate
            }
            InsuranceEventTracker.trackResultConfirmation(autoValidData?.autoValidStatus, autoValidData?.applySeq, date)
        }
    }

    /**
     * Toggles two groups so that exactly one is visible: the navigation, audit status and tips, or
     * the success icon and tip.
     */
    private fun setSuccessLayout(isSuccess: Boolean) {
        if (isSuccess) {
            findViewById<AssureHeaderNavigationView>(R.id.navigation).visibility = View.GONE
            findViewById<TextView>(R.id.tv_audit_status).visibility = View.GONE
            findViewById<TextView>(R.id.tv_audit_tips).visibility = View.GONE
            findViewById<ImageView>(R.id.iv_commit_success).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_success_tips).visibility = View.VISIBLE
        } else {
            findViewById<AssureHeaderNavigationView>(R.id.navigation).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_audit_status).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_audit_tips).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.iv_commit_success).visibility = View.GONE
            findViewById<TextView>(R.id.tv_success_tips).visibility = View.GONE
        }
    }

    /**
     * The title back button and the system back key both log the same event and open the inform
     * list before the default back handling runs.
     */
    override fun backEvent() {
        AssureHelper.trackEvent("Ins_supply_notice_result_back")
        AssureHelper.openInformList(this)
        super.backEvent()
    }

    override fun onBackPressed() {
        AssureHelper.trackEvent("Ins_supply_notice_result_back")
        AssureHelper.openInformList(this)
        super.onBackPressed()
    }
}
