/*
 * Lets the user confirm an insured person's details, choose a date and edit a phone number before
 * moving on to the disease-inform screen. initData reads the policy number, apply sequence and
 * start date from the launching Intent. initView then asks the presenter, which is given this
 * activity as its view, for the insured-person list. The single, multi, empty and failure
 * callbacks store the returned body and the chosen person, and fill the views from them. The Next
 * button sends that state, plus selectedDate, to autoValidateRequest. On success,
 * onAutoValidSuccess starts DiseaseActivity; on validDateFailed, a dialog is shown.
 */
package com.pa.health.insurance.assure.infoconfirm

import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.content.Intent
import android.util.Log
import android.view.View
import com.base.mvp.BaseActivity
import com.base.mvp.Presenter
import com.base.onlineservice.EntranceType
import com.base.onlineservice.OnlineServiceManager
import com.bigkoo.pickerview.OptionsPickerView
import com.bigkoo.pickerview.TimePickerView
import com.pa.health.insurance.R
import com.pa.health.insurance.assure.disease.DiseaseActivity
import com.pa.health.insurance.bean.AutoValidateH5Url
import com.pa.health.insurance.bean.RecognizeeInfoBody
import com.pa.health.insurance.util.InsuranceEventTracker
import com.pa.health.insurance.util.colorEdgeMark
import com.pa.health.insurance.assure.AssureHelper
import com.pa.health.insurance.view.AssureHeaderNavigationView
import com.cylevo.bean.OptionInfo
import com.cylevo.util.ClickGuard
import com.cylevo.util.DateUtil
import com.cylevo.util.ToastUtil2
import com.cylevo.widget.MessageDialog
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

/**
 * 告知补填-信息确认
 */
class InfoConfirmActivity : BaseActivity<InfoConfirmPresenter>(), InfoConfirmView {

    private val TAG = "InfoConfirmActivity"

    /**
     * Set only in initData and read by initView's request and by onAutoValidSuccess; reading them
     * before initData runs throws UninitializedPropertyAccessException.
     */
    private lateinit var mPolicyNo: String
    private lateinit var mApplySeq: String
    private lateinit var mStartDate: String

    /** 被保人信息选择器 */
    private var optionsPicker: OptionsPickerView<OptionInfo>? = null

    /** 时间选择器 */
    private var timePicker: TimePickerView? = null

    /** 被保人信息 */
    private var recognizeeInfoBody: RecognizeeInfoBody? = null

    /**
     * The currently chosen insured person; its insurantClientId and certNo go into the
     * auto-validate request, and it is null until a callback or picker selection sets it.
     */
    private var recognizeeInfo: RecognizeeInfoBody.RecognizeeInfo? = null

    /**
     * Set only by the time picker, and only after it passes the not-in-the-future check.
     */
    private var selectedDate: Date? = null

    override fun getlayoutId(): Int {
        return R.layout.insurance_activity_info_confirm
    }

    override fun createPresenter(): Presenter {
        return InfoConfirmPresenterImpl(InfoConfirmModelImpl(), this)
    }

    override fun initTitle() {
        super.initTitle()
        decodeSystemTitle(R.string.insurance_assure_supplement_info, backClickListener)
        overrideRightImageBtn(R.drawable.insurance_icon_customer_service, View.OnClickListener {
            // Taps for which ClickGuard.isFastClick() returns true are ignored, here and in every
            // listener below.
            if (!ClickGuard.isFastClick()) {
                AssureHelper.trackEvent("Ins_supply_notice_sure_customer_button")
                AssureHelper.trackPageElement("客服", "", "信息确认页", this.javaClass.simpleName, "")
                OnlineServiceManager.getInstance().openServiceWithDetails(this@InfoConfirmActivity, EntranceType.INSURANCE_INFO_CONFIRM, null, null, "ZNHB", null)
            }
        })
    }

    override fun initData() {
        super.initData()
        mPolicyNo = intent.getStringExtra("insurance_policy_no")
        mApplySeq = intent.getStringExtra("insurance_apply_seq")
        mStartDate = intent.getStringExtra("insurance_start_date")

        Log.d(TAG, "initData mPolicyNo = $mPolicyNo , mApplySeq = $mApplySeq , mStartDate = $mStartDate")
    }

    /**
     * Hardware back and the base class's backEvent path each record the same tracking event before
     * the default handling.
     */
    override fun onBackPressed() {
        AssureHelper.trackEvent("Ins_supply_notice_sure_back")
        super.onBackPressed()
    }

    override fun backEvent() {
        AssureHelper.trackEvent("Ins_supply_notice_sure_back")
        super.backEvent()
    }

    override fun initView() {
        Log.d(TAG, "initView")
        super.initView()
        findViewById<AssureHeaderNavigationView>(R.id.navigation).setProgress(AssureHeaderNavigationView.PROGRESS.PROGRESS_ONE)
        findViewById<TextView>(R.id.tv_tips_2)!!.text = colorEdgeMark(getString(R.string.insurance_assure_supplement_tip2), resources.getColor(R.color.insurance_assure_ff6600), false)
        findViewById<TextView>(R.id.tv_next)!!.setOnClickListener(View.OnClickListener {
            if (!ClickGuard.isFastClick()) {
                AssureHelper.trackEvent("Ins_supply_notice_sure_next_button")
                // Tracks the relation and date as currently displayed, so an unpicked date sends
                // whatever tv_time already shows.
                InsuranceEventTracker.trackConfirmInfor(findViewById<TextView>(R.id.tv_relation)!!.text?.toString(), findViewById<TextView>(R.id.tv_time)!!.text?.toString())
                // The date is sent as epoch milliseconds in text, e.g. a Date with time 1000 gives
                // "1000", or "" when none was picked; the apply sequence comes from the fetched
                // body, not from the Intent.
                mPresenter.autoValidateRequest(recognizeeInfo?.insurantClientId, mPolicyNo, recognizeeInfoBody?.applySeq, selectedDate?.let { it.time.toString() }
                        ?: "", mStartDate, recognizeeInfo?.certNo, findViewById<EditText>(R.id.et_phone)!!.editableText?.toString())
            }
        })

        findViewById<LinearLayout>(R.id.layout_time_tip)!!.setOnClickListener(View.OnClickListener {
            if (!ClickGuard.isFastClick()) {
                AssureHelper.trackEvent("Ins_supply_notice_sure_time_button")
                showTimePicker()
            }
        })

        // The outcome arrives through one of the onRecognizeeInfo* or onRequestFailed callbacks.
        mPresenter.getRecognizeeInfo(mPolicyNo, mApplySeq)
    }

    override fun onResume() {
        super.onResume()
        InsuranceEventTracker.trackSupplementPageView("信息确认页", javaClass.simpleName, "")
    }

    /**
     * Shown from validDateFailed; its OK listener only records a tracking event.
     */
    private fun showDialog() {
        Log.d(TAG, "showDialog")
        MessageDialog.create(this)
                .apply {
                    setMessage(getString(R.string.insurance_assure_apply_remind_tip2))
                    showKnowButton()
                    setKnowText(R.string.insurance_assure_modify_continue)
                    setOkListener(ModifyClickListener)
                }
                .show()
    }

    /**
     * A null info clears the four text fields; the phone comes from the body, not the person, so
     * switching persons leaves it unchanged.
     */
    private fun fillRecognizeeInfoView(info: RecognizeeInfoBody.RecognizeeInfo?) {
        Log.d(TAG, "fillRecognizeeInfoView recognizeeInfo = $info")
        findViewById<TextView>(R.id.tv_name)!!.text = info?.insurantName
        findViewById<TextView>(R.id.tv_relation)!!.text = info?.maRelation
        findViewById<TextView>(R.id.tv_type)!!.text = info?.idTypeName
        findViewById<TextView>(R.id.tv_credentials)!!.text = info?.idCardNo
        findViewById<EditText>(R.id.et_phone)!!.setText(recognizeeInfoBody?.phone ?: "")
    }

    private fun showRecognizeeInfoPicker(insurantList: List<RecognizeeInfoBody.RecognizeeInfo>) {
        Log.d(TAG, "showRecognizeeInfoPicker")
        hideSoftKeyBoard()
        if (null == optionsPicker) {
            Log.d(TAG, "showRecognizeeInfoPicker OptionsPicker init")
            optionsPicker = OptionsPickerView<OptionInfo>(this)
            val optionInfoList = ArrayList<OptionInfo>()
            (0..(insurantList.size - 1)).forEach {
                optionInfoList.add(OptionInfo(it, insurantList[it].insurantName))
            }
            optionsPicker!!.setPicker(optionInfoList)
            // Preselects the first entry.
            optionsPicker!!.setSelectOptions(0)
            optionsPicker!!.setCyclic(false)
            optionsPicker!!.setCancelable(true)
            optionsPicker!!.setOnoptionsSelectListener(OptionsPickerView.OnOptionsSelectListener { option1, option2, option3 ->
                // 被保人信息选中回调
                recognizeeInfo = insurantList[option1]
                fillRecognizeeInfoView(recognizeeInfo)
            })
        }
        optionsPicker!!.show()
    }

    private fun showTimePicker() {
        Log.d(TAG, "showTimePicker")
        hideSoftKeyBoard()
        if (null == timePicker) {
            Log.d(TAG, "showTimePicker TimePicker init")
            timePicker = TimePickerView(this, TimePickerView.Type.YEAR_MONTH_DAY)
            val calendar: Calendar = Calendar.getInstance()
            calendar.timeInMillis = System.currentTimeMillis()
            // Years run from 1950 to the current year, and the wheel opens on today.
            timePicker!!.setRange(1950, calendar.get(Calendar.YEAR))
            timePicker!!.setTime(calendar.time)
            timePicker!!.setCyclic(false)
            timePicker!!.setCancelable(true)
            timePicker!!.setOnTimeSelectListener(TimePickerView.OnTimeSelectListener { option, date ->
                //时间选择后回调
                if (date.after(Date(System.currentTimeMillis()))) {
                    ToastUtil2.getInstance().showToast(R.string.service_toast_select_error)
                    return@OnTimeSelectListener
                }
                selectedDate = date
                // Shown as year-month-day text; the raw Date is kept in selectedDate for the
                // request.
                findViewById<TextView>(R.id.tv_time)!!.text = DateUtil.formatTime(date.time, "yyyy-MM-dd")
            })
        }
        timePicker!!.show()
    }

    /**
     * After an empty result or a failure, tapping the name shows the error toast instead of
     * opening a picker.
     */
    private fun resetNameView() {
        findViewById<TextView>(R.id.tv_name)!!.isEnabled = true
        findViewById<TextView>(R.id.tv_name)!!.setOnClickListener(NameErrorClickListener)
    }

    /** 有单个被保人 */
    override fun onRecognizeeInfoSingle(recognizeeInfoBody: RecognizeeInfoBody) {
        Log.d(TAG, "onRecognizeeInfoSingle recognizeeInfoBody = $recognizeeInfoBody")
        this.recognizeeInfoBody = recognizeeInfoBody
        recognizeeInfo = recognizeeInfoBody.insurantList!![0]
        fillRecognizeeInfoView(recognizeeInfo)
        // Disabling the field and removing its arrow drawable marks the name as fixed, with no
        // picker attached.
        findViewById<TextView>(R.id.tv_name)!!.isEnabled = false
        findViewById<TextView>(R.id.tv_name)!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        findViewById<TextView>(R.id.tv_name)!!.compoundDrawablePadding = 0
    }

    /** 有多个被保人 */
    override fun onRecognizeeInfoMulti(recognizeeInfoBody: RecognizeeInfoBody) {
        Log.d(TAG, "onRecognizeeInfoMulti recognizeeInfoBody = $recognizeeInfoBody")
        this.recognizeeInfoBody = recognizeeInfoBody
        // Enabled with a right arrow; tapping opens the picker over the body's full insurantList.
        findViewById<TextView>(R.id.tv_name)!!.isEnabled = true
        findViewById<TextView>(R.id.tv_name)!!.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.insurance_supplement_arrow_right, 0)
        findViewById<TextView>(R.id.tv_name)!!.compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.insurance_dimen_8)
        findViewById<TextView>(R.id.tv_name)!!.setOnClickListener(View.OnClickListener { view ->
            if (!ClickGuard.isFastClick()) {
                AssureHelper.trackEvent("Ins_supply_notice_sure_name_button")
                showRecognizeeInfoPicker(recognizeeInfoBody.insurantList!!)
            }
        })
        // A blank insurantClientId leaves the fields empty until the user picks someone.
        if (!recognizeeInfoBody.insurantClientId.isNullOrBlank()) {
            // If no entry matches, recognizeeInfo becomes null and fillRecognizeeInfoView clears
            // the fields.
            recognizeeInfo = recognizeeInfoBody.insurantList!!.firstOrNull { it.insurantClientId == recognizeeInfoBody.insurantClientId }
            fillRecognizeeInfoView(recognizeeInfo)
        }
    }

    override fun onRecognizeeInfoEmpty() {
        Log.d(TAG, "onRecognizeeInfoEmpty")
        ToastUtil2.getInstance().showToast(R.string.insurance_assure_info_confirm_error)
        resetNameView()
    }

    /**
     * Only logs; the views are filled by the onRecognizeeInfo* callbacks.
     */
    override fun onRequestSuccess() {
        Log.d(TAG, "onRequestSuccess")
    }

    override fun onRequestFailed(error: String?) {
        Log.d(TAG, "onRequestFailed error = $error")
        // Uses the generic info-confirm error text when no message is given.
        ToastUtil2.getInstance().showToast(error ?: getString(R.string.insurance_assure_info_confirm_error))
        resetNameView()
    }

    override fun validDateFailed() {
        showDialog()
    }

    override fun onAutoValidSuccess(autoValidateH5Url: AutoValidateH5Url?) {
        Log.d(TAG, "onAutoValidSuccess autoValidateH5Url = $autoValidateH5Url")
        val intent = Intent(this, DiseaseActivity::class.java)
        intent.putExtra("insurance_policy_no", mPolicyNo)
        // Null values are passed on as empty strings, so DiseaseActivity always receives all five
        // extras as strings.
        intent.putExtra("insurance_apply_seq", recognizeeInfoBody?.applySeq ?: "")
        intent.putExtra("disease_inform_url", autoValidateH5Url?.h5InterfaceUrl ?: "")
        intent.putExtra("insurance_ins_id", autoValidateH5Url?.insId ?: "")
        intent.putExtra("insurance_insurance_code", autoValidateH5Url?.insuranceCode ?: "")
        startActivity(intent)
    }

    override fun onAutoValidFailed(error: String?) {
        Log.d(TAG, "onAutoValidFailed error = $error")
        // Unlike onRequestFailed, this leaves the name field's listener as it is.
        ToastUtil2.getInstance().showToast(error ?: getString(R.string.insurance_assure_info_confirm_error))
    }

}
