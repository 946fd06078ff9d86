/*
 * Lets the user set a refund bank account for an order. The applicant name is shown read-only, the
 * bank and province are chosen from pickers, and the card number is typed in. Route extras fill
 * the @Autowired fields, initView asks the presenter to load options for mOrderNo, and
 * showAccountInfo fills mBankList, provinceList and mCityResp, which both the pickers and save
 * depend on. Save checks all four inputs and sends the space-free card number with the chosen bank
 * and province to the presenter. saveAccountInfoSuccess then returns the card number and bank id
 * to the caller with RESULT_OK.
 */
package com.pa.health.insurance.refund.view

import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.app.Activity
import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.mvp.BaseActivity
import com.bigkoo.pickerview.OptionsPickerView.OnOptionsSelectListener
import com.pa.health.insurance.R
import com.pa.health.insurance.refund.bean.SetRefundAccountResp
import com.pa.health.insurance.refund.contract.SetRefundAccountContract
import com.pa.health.insurance.refund.presenter.SetRefundAccountPresenter
import com.pa.health.insurance.util.InsuranceEventTracker
import com.pa.health.lib.statistics.StatisticsInitializer
import com.cylevo.bean.OptionInfoNew
import com.cylevo.util.ActivityUtils
import com.cylevo.util.KeyboardUtil
import com.cylevo.util.ToastUtil2
import com.ixreza.agent.android.harvest.crash.CrashTrail
import com.ixreza.agent.android.instrumentation.Instrumented
import kotlin.jvm.JvmField

/**
 * 设置账户信息
 */
@Instrumented
@Route(name = "设置收款账户", path = "/insur/setRefundAccount")
class SetRefundAccountActivity :
    BaseActivity<SetRefundAccountContract.SetRefundAccountPresenter2>(),
    SetRefundAccountContract.SetRefundAccountView,
    View.OnClickListener {

    @JvmField
    @Autowired(desc = "页面来源", name = "pageResource")
    var mPageRource = 0

    @JvmField
    @Autowired(desc = "订单号", name = "orderNo")
    var mOrderNo = ""

    @JvmField
    @Autowired(desc = "投保人", name = "applicantName")
    var mApplicantName = ""

    /**
     * Indices into mBankList and mCityResp of the last picker choice; they also set each picker's
     * initial selection, and stay 0 until the user picks.
     */
    private var mSelectBankPosition = 0
    private var mSelectProvincePosition = 0

    private var mBankList = ArrayList<OptionInfoNew>()
    /**
     * Assigned only in showAccountInfo; it is read only after provinceList, filled in the same
     * pass, has let the city picker open.
     */
    private lateinit var mCityResp: List<SetRefundAccountResp.RegionInfoListBean>
    private val provinceList = ArrayList<OptionInfoNew>()
    /**
     * One flat list of city names for each province that has cities.
     */
    private val cityLists: ArrayList<ArrayList<String>> = ArrayList()
    private val bankNoWatcher = BankNoWatcher()

    override fun createPresenter(): SetRefundAccountContract.SetRefundAccountPresenter2 {
        return SetRefundAccountPresenter(this)
    }

    override fun getlayoutId(): Int {
        return R.layout.insurance_activity_set_refund_account
    }

    override fun initTitle() {
        decodeSystemTitle(R.string.insurance_set_refund_account, backClickListener)
    }

    override fun initView() {
        // Formats the card number into groups of four digits as it is typed.
        findViewById<EditText>(R.id.etBankNo)!!.addTextChangedListener(bankNoWatcher)
        findViewById<RelativeLayout>(R.id.rlBankName)!!.setOnClickListener(this)
        findViewById<RelativeLayout>(R.id.rlCity)!!.setOnClickListener(this)
        findViewById<TextView>(R.id.tvSave)!!.setOnClickListener(this)
        // The account name comes from the route extra and is not typed, so an empty applicantName
        // makes save stop at its first check.
        findViewById<TextView>(R.id.tvAccountName)!!.text = mApplicantName
        // pageResource 1005 switches the button to the confirm-update text; any other value shows
        // the save text.
        if (mPageRource == 1005) {
            findViewById<TextView>(R.id.tvSave)!!.text = resources.getString(R.string.insurance_confirm_update)
        } else {
            findViewById<TextView>(R.id.tvSave)!!.text = resources.getString(R.string.insurance_save)
        }
        // The picker lists stay empty, and the bank and city rows open nothing, until the response
        // reaches showAccountInfo.
        mPresenter.loadAccountInfo(mOrderNo)
    }

    override fun onResume() {
        super.onResume()
        // Page views are tracked only while the activity is still alive.
        if (ActivityUtils.isActivityAlive(this)) {
            InsuranceEventTracker.trackSurrenderPageView(
                "设置账户信息页",
                this::class.java.simpleName,
                "/insur/setRefundAccount"
            )
        }
    }

    override fun onClick(v: View) {
        CrashTrail.getInstance().onClickEventEnter(v, SetRefundAccountActivity::class.java)
        if (v.id == R.id.rlBankName) {
            // Hides the keyboard opened by the card-number field before the picker is shown.
            KeyboardUtil.hideSoftKeyboard(this, findViewById<EditText>(R.id.etBankNo)!!)
            if (mBankList.isNotEmpty()) {
                mPresenter.showPickerView(
                    this,
                    mBankList,
                    mSelectBankPosition,
                    object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int) {
                            // Sets tvBankName and the index together, so a non-empty tvBankName at
                            // save time comes with an index chosen from mBankList.
                            if (mBankList.isNotEmpty()) {
                                findViewById<TextView>(R.id.tvBankName)!!.text = mBankList[options1].displayName
                                mSelectBankPosition = options1
                            }
                        }
                    }
                ).show()
            }
            StatisticsInitializer.trackClick(
                "My_Insurance_cancel_bankinfo_bankname",
                "My_Insurance_cancel_bankinfo_bankname"
            )
        } else if (v.id == R.id.rlCity) {
            KeyboardUtil.hideSoftKeyboard(this, findViewById<EditText>(R.id.etBankNo)!!)
            if (provinceList.isNotEmpty()) {
                mPresenter.showCityPicker(
                    this,
                    provinceList,
                    mSelectProvincePosition,
                    object : OnOptionsSelectListener {
                        override fun onOptionsSelect(options1: Int, option2: Int, options3: Int) {
                            // Sets the province index and tvCity together, so save's lookup in
                            // mCityResp uses an index the picker chose.
                            if (mCityResp.isNotEmpty()) {
                                mSelectProvincePosition = options1
                                findViewById<TextView>(R.id.tvCity)!!.text = mCityResp[options1].provinceName
                            }
                        }
                    }
                ).show()
            }
            StatisticsInitializer.trackClick(
                "My_Insurance_cancel_bankinfo_province_city",
                "My_Insurance_cancel_bankinfo_province_city"
            )
        } else if (v.id == R.id.tvSave) {
            // The checks run in on-screen order and stop at the first empty field, so only one
            // toast is shown.
            if (findViewById<TextView>(R.id.tvAccountName)!!.text.isEmpty()) {
                ToastUtil2.getInstance().show(R.string.insurance_input_account_name)
                return
            }
            if (findViewById<TextView>(R.id.tvBankName)!!.text.isEmpty()) {
                ToastUtil2.getInstance().show(R.string.insurance_please_select_bank_name)
                return
            }
            if (findViewById<TextView>(R.id.tvCity)!!.text.isEmpty()) {
                ToastUtil2.getInstance().show(R.string.insurance_please_city_hint)
                return
            }
            if (findViewById<EditText>(R.id.etBankNo)!!.text.toString().isEmpty()) {
                ToastUtil2.getInstance().show(R.string.insurance_input_bank_no)
                return
            }
            // Strips the spaces added by BankNoWatcher, so "6222 0200 1234" is sent as
            // "622202001234". The bank and province are read through the indices stored by the
            // picker callbacks.
            mPresenter.saveAccount(
                findViewById<TextView>(R.id.tvAccountName)!!.text.toString(),
                findViewById<EditText>(R.id.etBankNo)!!.text.toString().split(" ").joinToString(""),
                mBankList[mSelectBankPosition].id.toString(),
                mBankList[mSelectBankPosition].displayName,
                mCityResp[mSelectProvincePosition].provinceCode.toString(),
                mCityResp[mSelectProvincePosition].provinceName,
                "",
                ""
            )
            StatisticsInitializer.trackClick(
                "My_Insurance_cancel_bankinfo_changes",
                "My_Insurance_cancel_bankinfo_changes"
            )
            InsuranceEventTracker.trackElementClick(
                findViewById<TextView>(R.id.tvSave)!!.text.toString(),
                "",
                "",
                "设置账户信息页",
                this::class.java.simpleName,
                "/insur/setRefundAccount",
                "保全",
                "退保"
            )
        }
    }

    override fun showAccountInfo(resp: SetRefundAccountResp) {
        // Does nothing unless both lists are present. An empty bank or region list disables its
        // row, so that picker can't be opened.
        if (null != resp.bankInfoList && null != resp.regionInfoList) {
            if (!resp.bankInfoList.isNullOrEmpty()) {
                for (data in resp.bankInfoList) {
                    mBankList.add(
                        OptionInfoNew(
                            data.bankCode,
                            data.bankName
                        )
                    )
                }
            } else {
                findViewById<RelativeLayout>(R.id.rlBankName)!!.isEnabled = false
            }

            mCityResp = resp.regionInfoList
            if (mCityResp.isNotEmpty()) {
                for (regionInfoListBean in mCityResp) {
                    provinceList.add(
                        OptionInfoNew(
                            regionInfoListBean.provinceCode,
                            regionInfoListBean.provinceName
                        )
                    )
                    // Only provinces that have cities add an entry here, so cityLists can be
                    // shorter than provinceList.
                    if (null != regionInfoListBean.cityInfo && regionInfoListBean.cityInfo.isNotEmpty()) {
                        val city1Lists: ArrayList<String> = ArrayList()
                        for (cityData in regionInfoListBean.cityInfo) {
                            val city2Lists: ArrayList<String> = ArrayList()
                            city2Lists.add(cityData.cityName)
                            city1Lists.addAll(city2Lists)
                        }
                        cityLists.add(city1Lists)
                    }
                }
            } else {
                findViewById<RelativeLayout>(R.id.rlCity)!!.isEnabled = false
            }
        }
    }

    /**
     * Strips spaces the same way as save, so the caller receives digits only.
     */
    override fun saveAccountInfoSuccess(bankId: String) {
        val intent = Intent()
        intent.putExtra("bankCardNo", findViewById<EditText>(R.id.etBankNo)!!.text.toString().split(" ").joinToString(""))
        intent.putExtra("bankId", bankId)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    private inner class BankNoWatcher : TextWatcher {

        private var previousLength = 0 // 记录我们输入之前的长度

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            // 记录输入之前你输入框的长度
            previousLength = s.length
        }

        // Groups the card number in blocks of four digits separated by spaces
        override fun afterTextChanged(s: Editable) {
            val length = s.toString().length
            val isLast = s.toString().endsWith(" ")
            // Spaces are added only when the text grows. At length 4, 9, 14 or 19 a space is
            // appended, so "1234" becomes "1234 ".
            if (previousLength < length) {
                if (length == 4 || length == 9 || length == 14 || length == 19) {
                    val stringBuffer = StringBuffer(s)
                    // setText re-enters this watcher. For "1234 " the nested call sees length 5
                    // with a trailing space and leaves the text as it is.
                    findViewById<EditText>(R.id.etBankNo)!!.setText(stringBuffer.insert(length, " ").toString())
                } else if (length == 5 || length == 10 || length == 15 || length == 19) {
                    // At length 5, 10 or 15 with no trailing space, a space goes before the last
                    // character, so "12345" becomes "1234 5".
                    if (!isLast) {
                        val stringBuffer = StringBuffer(s)
                        findViewById<EditText>(R.id.etBankNo)!!.setText(stringBuffer.insert((length - 1), " ").toString())
                    }
                }
            } else {
                // When text shrinks, a trailing space is removed as well, so backspacing "1234 5"
                // to "1234 " gives "1234".
                if (isLast) {
                    val stringBuffer = StringBuffer(s)
                    findViewById<EditText>(R.id.etBankNo)!!.setText(stringBuffer.delete(length - 1, length).toString())
                }
            }
            // Moves the cursor to the end, because setText above places it at the start.
            findViewById<EditText>(R.id.etBankNo)!!.setSelection(findViewById<EditText>(R.id.etBankNo)!!.text.toString().length)
        }
    }

}
