/*
 * Shows a policy's supplementary health-notice list and starts every follow-up from it: draft
 * editing, signing, extra material, conclusion letters, riders and new applications. fetchData
 * asks the presenter for the list, and the presenter answers through the result-view callbacks,
 * which store informListBody and switch between list, empty and error views. Buttons and dialogs
 * send further presenter requests (certificate check, draft deletion, e-sign validation, rider
 * URL) whose results also come back through callbacks. The reminder dialogs share one lazily
 * created MessageDialog that each action lambda reconfigures before showing it.
 */
package com.pa.health.insurance.assure.informlist

import android.content.ComponentName
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.mvp.BaseActivity
import com.base.mvp.BaseRecyclerAdapter
import com.base.onlineservice.EntranceType
import com.base.onlineservice.OnlineServiceManager
import com.handmark.pulltorefresh.library.PullToRefreshBase
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView
import com.pa.health.insurance.R
import com.pa.health.insurance.assure.AssureHelper
import com.pa.health.insurance.assure.BUTTON_TYPE
import com.pa.health.insurance.assure.fillinform.FillInformActivity
import com.pa.health.insurance.assure.infoconfirm.InfoConfirmActivity
import com.pa.health.insurance.assure.informdetail.InformDetailActivity
import com.pa.health.insurance.assure.sign.AssureSignManager
import com.pa.health.insurance.bean.EntNoldUrl
import com.pa.health.insurance.bean.InformListBody
import com.pa.health.insurance.refund.bean.CheckCertificateResp
import com.pa.health.insurance.util.InsuranceEventTracker
import com.pa.health.insurance.util.InsuranceNavigator
import com.cylevo.util.ActivityUtils
import com.cylevo.util.ClickGuard
import com.cylevo.util.DateUtil
import com.cylevo.util.ToastUtil2
import com.cylevo.view.NewPageNullOrErrorView
import com.cylevo.widget.MessageDialog
import com.health.sp.AppPrefs

/**
 * 补充健康告知列表页
 */
@Route(name = "补充健康告知列表", path = "/insur/informList")
class InformListActivity : BaseActivity<InformListView>(), InformListResultView {

  override fun getlayoutId() = R.layout.insurance_activity_inform_list

  /**
   * The presenter gets this activity as its result view, so each request made through mPresenter
   * ends in one of the override callbacks below.
   */
  override fun createPresenter(): InformListView = InformListPresenterImpl(InformListModelImpl(), this)

  override fun initTitle() {
    super.initTitle()
    decodeSystemTitle(R.string.insurance_assure_list_title, backClickListener)
  }

  /**
   * Filled from the "policyNo" extra by the ARouter injector and passed to every presenter request
   * and outgoing intent, with "" put in its place where an extra must not be null.
   */
  @Autowired(name = "policyNo", desc = "保单号")
  @JvmField
  var mPolicyNo: String? = null

  /**
   * Filled from the "policyId" extra; the apply button starts the certificate check only when this
   * is non-empty, and it is also appended to the service router URL.
   */
  @Autowired(name = "policyId", desc = "保单Id")
  @JvmField
  var mPolicyId: String? = null

  private lateinit var recyclerView: RecyclerView
  private lateinit var adapter: InformListAdapter

  /**
   * Lets onStart skip the first start, because initView already calls fetchData, and refetch on
   * every later start, such as returning from a detail or fill-in page.
   */
  private var hasStarted = false
  private var dialog: MessageDialog? = null
  /**
   * Set only by onInformListSuccess or onInformListEmpty; reading it earlier throws
   * UninitializedPropertyAccessException, so the draft, date and apply logic needs a loaded list
   * first.
   */
  private lateinit var informListBody: InformListBody

  //SA埋点添加字段
  private var insId: String? = null
  private var insuranceCode: String? = null
  private var insuranceName: String? = null
  private var insPlanId: String? = null
  private var insPlanName: String? = null
  /**
   * Label sent with the click tracking event; the handling branch of adapterItemListener sets it,
   * and a button type that matches no branch keeps the value from the previous click.
   */
  private var buttonType: String? = null

  private val logTag = "InformListActivity"

  /**
   * Tapping the delete cross only opens a confirmation; the deletion request itself is sent from
   * deleteDialogAction.
   */
  private val deleteListener = View.OnClickListener {
    Log.d(logTag, "mDeleteListener")
    if (!ClickGuard.isFastClick()) {
      // 埋点
      val pageName = javaClass.simpleName
      AssureHelper.trackPageElement(
        "删除草稿叉号", "", "补充健康告知列表页", pageName, "/insur/informList")
      showDialog(deleteDialogAction)
    }
  }

  private val adapterItemListener = object :
      InformListAdapter.ButtonClickListener {
    // Each branch sets buttonType and performs its action; after the when, one tracking event is
    // always sent with the item's creation date.
    override fun onButtonClick(type: BUTTON_TYPE, informInfo: InformListBody.InformListInfo) {
      when (type) {
        // 签名审阅
        BUTTON_TYPE.ASSURE_SIGN -> {
          buttonType = "待反馈"
          // 弹出签名审阅弹窗
          AssureSignManager.INSTANCE.setPolicyNo(mPolicyNo)
          AssureSignManager.INSTANCE.setApplySeq(informInfo.applySeq)
          showDialog(agreeDialogAction)
        }
        // 上传补充资料
        BUTTON_TYPE.ASSURE_ADD_FILE -> {
          buttonType = "补充材料"
          AssureHelper.trackEvent("Ins_supply_notice_upload_image_button")
          startActivity(
            Intent(this@InformListActivity, FillInformActivity::class.java).apply {
              putExtra("insurance_is_add_file", true)
              putExtra("insurance_policy_no", mPolicyNo ?: "")
              putExtra("insurance_apply_seq", informInfo.applySeq ?: "")
            }
          )
        }
        // 申请解约
        BUTTON_TYPE.ASSURE_TERMINATE -> {
          buttonType = "申请解约"
          AssureHelper.trackEvent("Ins_supply_notice_cancel_button")

        }
        // 申诉
        BUTTON_TYPE.ASSURE_APPEAL -> {
          buttonType = "申诉"
          AssureHelper.trackEvent("Ins_supply_notice_agent_button")
          showDialog(appealDialogAction)
        }
        // 查看结论
        BUTTON_TYPE.ASSURE_LETTER -> {
          buttonType = getString(R.string.insurance_assure_list_conclusion)
          AssureHelper.trackEvent("Ins_supply_notice_letter_button")
          // Nothing opens when the letter URL is null or blank; the file name is passed only when
          // the file type equals "iobs", otherwise null.
          if (!informInfo.letterUrl.isNullOrBlank()) {
            AssureHelper.openPdf(
              informInfo.letterUrl!!,
              if (TextUtils.equals("iobs", informInfo.letterFileType)) informInfo.letterFileName else null,
              getString(R.string.insurance_assure_list_conclusion)
            )
          }
        }
        // 查看批单
        BUTTON_TYPE.ASSURE_ENTNOLD -> {
          buttonType = getString(R.string.insurance_assure_list_electronic_rider)
          AssureHelper.trackEvent("Ins_supply_notice_EntNold_button")
          if (informInfo.entNoldUrl.isNullOrBlank()) {
            // No URL is cached on the item, so it is requested; the answer arrives in
            // onGetEntNoldSuccess, which opens the PDF or shows an error toast.
            mPresenter.fetchEntNoldUrl(mPolicyNo, informInfo.applySeq)
          } else {
            informInfo.entNoldUrl?.let {
              AssureHelper.openPdf(
                it,
                if (TextUtils.equals("iobs", informInfo.entNoldFileType)) informInfo.entNoldFileName else null,
                getString(R.string.insurance_assure_list_electronic_rider)
              )
            }
          }
        }
        else -> {
          // ignore
        }
      }
      //补充days参数
      var days: String?
      try {
        // createTime is parsed as a number and formatted as yyyy-MM-dd; when it is null (the !!
        // throws) or not numeric, the catch falls back to the raw createTime, which may itself be
        // null.
        val time = informInfo.createTime!!.toLong()
        days = DateUtil.formatTime(time, "yyyy-MM-dd")
      } catch (e: Exception) {
        e.printStackTrace()
        days = informInfo.createTime
      }
      uploadSensorSupplementEvent(mPolicyNo, informInfo.applySeq, informInfo.insurantName, days, buttonType)
    }
  }

  /**
   * Shown when canApply is "0": a single OK button that only tracks the click.
   */
  private val applyNoneDialogAction: (MessageDialog) -> Unit = {
    Log.d(logTag, "mApplyNoneDialog")
    it.hideTitle()
    it.setMessage(getString(R.string.insurance_assure_apply_remind_tip9))
    it.setMessageGravity(Gravity.CENTER_HORIZONTAL)
    it.showKnowButton()
    it.setKnowText(R.string.insurance_dialog_ok)
    it.setOkListener {
      AssureHelper.trackEvent("Ins_supply_notice_list_ok_button")
      AssureHelper.trackPageElement(
        getString(R.string.insurance_dialog_ok), "不支持在线补充告知弹窗", "补充健康告知列表页", javaClass.simpleName, "/insur/informList")
    }
    it.show()
    AssureHelper.showSupplementPopup("不支持在线补充告知弹窗", "补充健康告知列表页", javaClass.simpleName)
  }

  /**
   * Shown when hasApproveRecord is "1"; like the not-supported dialog, its OK button only tracks
   * the click.
   */
  private val awaitAuditDialogAction: (MessageDialog) -> Unit = {
    Log.d(logTag, "mAwaitAuditDialog")
    it.hideTitle()
    it.setMessage(getString(R.string.insurance_assure_apply_remind_tip4))
    it.setMessageGravity(Gravity.CENTER_HORIZONTAL)
    it.showKnowButton()
    it.setKnowText(R.string.insurance_dialog_ok)
    it.setOkListener {
      AssureHelper.trackEvent("Ins_supply_notice_list_ok_button")
      AssureHelper.trackPageElement(
        getString(R.string.insurance_dialog_ok), "待审核在线补充告知弹窗", "补充健康告知列表页", javaClass.simpleName, "/insur/informList")
    }
    it.show()
    AssureHelper.showSupplementPopup("待审核在线补充告知弹窗", "补充健康告知列表页", javaClass.simpleName)
  }

  /**
   * Shown when no earlier rule in showApplyDialog matches; OK continues to InfoConfirmActivity
   * through gotoInfoConfirmActivity.
   */
  private val exemptApplyDialogAction: (MessageDialog) -> Unit = {
    Log.d(logTag, "mExemptApplyDialog")
    it.setTitle(R.string.insurance_assure_dialog_remind)
    var startDate: String
    try {
      // A null or non-numeric startDate leaves the date blank in the message instead of stopping
      // the dialog.
      val time = informListBody.startDate!!.toLong()
      startDate = DateUtil.formatTime(time, "yyyy年MM月dd日")
    } catch (e: Exception) {
      e.printStackTrace()
      startDate = ""
    }
    it.setMessage(resources.getString(R.string.insurance_assure_apply_remind_tip1, startDate))
    it.setMessageGravity(Gravity.LEFT)
    it.showTwoButtons()
    it.setCancelText(R.string.insurance_assure_apply_cancel)
    it.setOkText(R.string.insurance_assure_apply_continue)
    it.setCancelListener {
      AssureHelper.trackEvent("Ins_supply_notice_list_cancel_button")
      AssureHelper.trackPageElement(
        getString(R.string.insurance_assure_apply_cancel), "首次发病提醒弹窗", "补充健康告知列表页", javaClass.simpleName, "/insur/informList")
    }
    it.setOkListener {
      AssureHelper.trackEvent("Ins_supply_notice_list_continue_button")
      AssureHelper.trackPageElement(
        getString(R.string.insurance_assure_apply_continue), "首次发病提醒弹窗", "补充健康告知列表页", javaClass.simpleName, "/insur/informList")
      gotoInfoConfirmActivity()
    }
    it.show()
    AssureHelper.showSupplementPopup("首次发病提醒弹窗", "补充健康告知列表页", javaClass.simpleName)
  }

  /**
   * Shown when a draft exists: the cancel-slot button deletes that draft through the presenter,
   * and the OK button reopens it with gotoDraftPage.
   */
  private val unfinishedDialogAction: (MessageDialog) -> Unit = {
    Log.d(logTag, "mUnfinishedDialog")
    it.hideTitle()
    it.setMessage(getString(R.string.insurance_assure_apply_remind_tip5))
    it.setMessageGravity(Gravity.LEFT)
    it.showTwoButtons()
    it.setCancelText(R.string.insurance_assure_apply_delete)
    it.setOkText(R.string.insurance_assure_apply_finish)
    it.setCancelListener {
      AssureHelper.trackPageElement(
        getString(R.string.insurance_assure_apply_delete), "删除草稿弹窗", "补充健康告知列表页", javaClass
        .simpleName, "/insur/informList")
      mPresenter.showAcceptDialog(getDraftApplySeq(), mPolicyNo)
    }
    it.setOkListener {
      AssureHelper.trackPageElement(
        getString(R.string.insurance_assure_apply_finish), "删除草稿弹窗", "补充健康告知列表页", javaClass.simpleName, "/insur/informList")
      gotoDraftPage(getDraftInformInfo())
    }
    it.show()
    AssureHelper.showSupplementPopup("删除草稿弹窗", "补充健康告知列表页", javaClass.simpleName)
  }

  /**
   * The user's choice is stored as enable flag "N" or "Y" before verifySign, so both buttons
   * validate the e-sign and differ only in that flag.
   */
  private val agreeDialogAction: (MessageDialog) -> Unit = {
    Log.d(logTag, "mAgreeDialog")
    it.hideTitle()
    it.setMessage(getString(R.string.insurance_assure_apply_remind_tip10))
    it.setMessageGravity(Gravity.LEFT)
    it.showTwoButtons()
    it.setCancelText(R.string.insurance_assure_dialog_agree_no)
    it.setOkText(R.string.insurance_assure_dialog_agree_yes)
    it.setCancelListener {
      AssureSignManager.INSTANCE.setEnableFlag("N")
      verifySign()
    }
    it.setOkListener {
      AssureSignManager.INSTANCE.setEnableFlag("Y")
      verifySign()
    }
    it.show()
  }

  /**
   * The labels are swapped against their slots: the cancel slot carries the delete-confirm text
   * and sends the deletion request, while the OK slot carries the cancel text and only tracks the
   * click.
   */
  private val deleteDialogAction: (MessageDialog) -> Unit = {
    Log.d(logTag, "mDeleteDialog")
    it.hideTitle()
    it.setMessage(getString(R.string.insurance_assure_apply_remind_tip6))
    it.setMessageGravity(Gravity.CENTER_HORIZONTAL)
    it.showTwoButtons()
    it.setCancelText(R.string.insurance_assure_delete_confirm)
    it.setOkText(R.string.insurance_dialog_cancel)
    it.setCancelListener {
      AssureHelper.trackPageElement(
        getString(R.string.insurance_assure_delete_confirm), "删除草稿弹窗", "补充健康告知列表页", javaClass
        .simpleName, "/insur/informList")
      mPresenter.showAcceptDialog(getDraftApplySeq(), mPolicyNo)
    }
    it.setOkListener {
      AssureHelper.trackPageElement(
        getString(R.string.insurance_dialog_cancel), "删除草稿弹窗", "补充健康告知列表页", javaClass.simpleName, "/insur/informList")
    }
    it.show()
    AssureHelper.showSupplementPopup("删除草稿弹窗", "补充健康告知列表页", javaClass.simpleName)
  }

  /**
   * The OK slot opens the online service with the appeal entrance; the cancel slot is labelled
   * with the OK text and given a null listener.
   */
  private val appealDialogAction: (MessageDialog) -> Unit = {
    Log.d(logTag, "mAppealDialog")
    it.hideTitle()
    it.setMessage(getString(R.string.insurance_assure_apply_remind_tip7))
    it.setMessageGravity(Gravity.LEFT)
    it.showTwoButtons()
    it.setCancelText(R.string.insurance_dialog_ok)
    it.setOkText(R.string.insurance_online_service)
    it.setCancelListener(null)
    it.setOkListener {
      OnlineServiceManager.getInstance().openServiceWithDetails(
        this@InformListActivity,
        EntranceType.INSURANCE_APPEAL,
        null,
        null,
        "ZNHB",
        null
      )
    }
    it.show()
  }

  override fun initView() {
    Log.d(logTag, "initView")
    super.initView()

    // 布局初始化
    findViewById<PullToRefreshRecyclerView>(R.id.pullRecyclerView)
      .setMode(PullToRefreshBase.Mode.PULL_FROM_START)
    // Only pull-down is enabled, so onPullUpToRefresh stays empty and pulling down reloads the
    // whole list through fetchData.
    findViewById<PullToRefreshRecyclerView>(R.id.pullRecyclerView)
      .setOnRefreshListener(object :
          PullToRefreshBase.OnRefreshListener2<RecyclerView> {
        override fun onPullDownToRefresh(refreshView: PullToRefreshBase<RecyclerView>) {
          Log.d(logTag, "onPullDownToRefresh")
          fetchData()
        }

        override fun onPullUpToRefresh(refreshView: PullToRefreshBase<RecyclerView>) {

        }
      })
    // The RecyclerView is the inner view wrapped by the pull-to-refresh container, and the layout
    // manager, adapter and decoration are attached to it.
    recyclerView = findViewById<PullToRefreshRecyclerView>(R.id.pullRecyclerView)
      .refreshableView
    recyclerView.layoutManager = LinearLayoutManager(this)

    adapter = InformListAdapter(this)
    adapter.setDeleteListener(deleteListener)
    adapter.setListButtonClickListener(adapterItemListener)
    recyclerView.adapter = adapter
    recyclerView.addItemDecoration(InformListItemDecoration())
    adapter.setOnItemClickListener(object :
        BaseRecyclerAdapter.OnItemClickListener<InformListBody.InformListInfo> {
      override fun onItemClick(view: View?, item: InformListBody.InformListInfo?, position: Int) {
        item?.let {
          if (!ClickGuard.isFastClick()) {
            //补充days参数
            var days: String?
            try {
              val time = item.createTime!!.toLong()
              days = DateUtil.formatTime(time, "yyyy-MM-dd")
            } catch (e: Exception) {
              e.printStackTrace()
              days = item.createTime
            }
            uploadSensorSupplementEvent(mPolicyNo, item.applySeq, item.insurantName, days, "任务项点击")
            // entryStatus 0 marks a draft, which is reopened for editing; any other status,
            // including null, opens InformDetailActivity.
            if (it.entryStatus != null && it.entryStatus == 0) {
              gotoDraftPage(it)
            } else {
              AssureHelper.trackEvent("Ins_supply_notice_list_detail_button")
              // 跳转到补充告知详情页
              startActivity(Intent(this@InformListActivity, InformDetailActivity::class.java).apply {
                putExtra("insurance_policy_no", mPolicyNo)
                putExtra("insurance_apply_seq", item.applySeq)
              })
            }
          }
        }
      }
    })
    findViewById<FrameLayout>(R.id.tv_apply).setOnClickListener {
      Log.d(logTag, "tv_apply.setOnClickListener")
      if (!ClickGuard.isFastClick()) {
        AssureHelper.trackEvent("Ins_supply_notice_list_supply_button")
        InsuranceEventTracker.trackApplySupplement(
          mPolicyNo,
          insId,
          insuranceCode,
          insuranceName,
          insPlanId,
          insPlanName
        )

        // Without a policy id the tap is tracked and nothing else happens; otherwise the presenter
        // checks the certificate and answers in onCheckCertifySuccess or onCheckCertifyFailed.
        if (!mPolicyId.isNullOrEmpty()) {
          // 先校验证件，再发起在线补充告知申请
          mPresenter.showConfirmDialog(mPolicyId, "P01")
        }
      }
    }

    // 获取数据
    fetchData()
  }

  override fun onResume() {
    super.onResume()
    InsuranceEventTracker.trackSupplementPageView(
      "补充健康告知列表页",
      javaClass.simpleName,
      "/insur/informList"
    )
  }

  /**
   * Called from initView, the pull-down, onStart after the first start, and the error view's
   * reload button; the response arrives in one of the onInformList callbacks or in
   * onRequestFailed.
   */
  private fun fetchData() {
    Log.d(logTag, "fetchData mPolicyNo = $mPolicyNo , mPolicyId = $mPolicyId")
    mPresenter.showSupplementDialog(mPolicyNo, mPolicyId)
  }

  private fun isExistDraft(): Boolean {
    Log.d(logTag, "isExistDraft")
    // True when any list entry has entryStatus 0; null or empty content gives false.
    return !informListBody.content.isNullOrEmpty() && informListBody.content!!.map { it.entryStatus }.contains(0)
  }

  /**
   * Reads the apply sequence that the ASSURE_SIGN branch stored in AssureSignManager, so that
   * branch must run before the agree dialog.
   */
  private fun verifySign() {
    AssureHelper.trackEvent("Ins_supply_notice_verify_sign_button")
    mPresenter.autoValidateESign(
      mPolicyNo,
      AssureSignManager.INSTANCE.getApplySeq(),
      "1"
    )
  }

  /**
   * Items with isAddMaterial 1 resume the fill-in page as a draft; any other item, including null,
   * resumes InfoConfirmActivity with the list's start date. Both get "" for a missing policy
   * number or apply sequence.
   */
  private fun gotoDraftPage(informInfo: InformListBody.InformListInfo?) {
    startActivity(
      Intent().apply {
        // 判断数据来源
        if (informInfo?.isAddMaterial != 1) {
          // 草稿
          component = ComponentName(this@InformListActivity, InfoConfirmActivity::class.java)
          putExtra("insurance_start_date", informListBody.startDate ?: "")
        } else {
          // 补充材料
          component = ComponentName(this@InformListActivity, FillInformActivity::class.java)
          putExtra("insurance_is_add_file", false)
          putExtra("insurance_is_draft", true)
        }
        putExtra("insurance_policy_no", mPolicyNo ?: "")
        putExtra("insurance_apply_seq", informInfo?.applySeq ?: "")
      }
    )
  }

  private fun showRemindDialog(message: String) {
    MessageDialog.create(this)
      .hideTitle()
      .setMessage(message)
      .setMessageGravity(Gravity.LEFT)
      .showKnowButton()
      .setKnowText(R.string.insurance_dialog_ok)
      .show()
  }

  /**
   * Shows a two-button dialog whose OK appends userId, policyId and onlyShowInsured=1 as a query
   * to routerUrl; for example, "url" becomes "url?userId=…&policyId=…&onlyShowInsured=1".
   */
  private fun fetchEntNoldUrl(message: String, routerUrl: String) {
    MessageDialog.create(this)
      .hideTitle()
      .setMessage(message)
      .setMessageGravity(Gravity.LEFT)
      .setCancelText(R.string.insurance_think_again)
      .setOkText(R.string.insurance_dialog_supply_info)
      .setOkListener {
        InsuranceNavigator.openAppService(this@InformListActivity, routerUrl + "?userId=${AppPrefs.getUserId()}&policyId=$mPolicyId&onlyShowInsured=1")
      }
      .show()
  }

  /**
   * Runs the given action on the shared dialog, creating the dialog first when needed; the action
   * sets the text and listeners and shows it.
   */
  private fun showDialog(dialogAction: (MessageDialog) -> Unit) {
    Log.d(logTag, "showDialog")
    ensureDialog()
    dialogAction(dialog!!)
  }

  private fun ensureDialog() {
    Log.d(logTag, "checkDialogNull")
    if (dialog == null) {
      dialog = MessageDialog.create(this)
    }
  }

  /**
   * Returns the first entry with entryStatus 0, or null; it throws if content is null, so callers
   * run only after isExistDraft has found a draft.
   */
  private fun getDraftInformInfo(): InformListBody.InformListInfo? {
    Log.d(logTag, "getDraftInformInfo")
    return informListBody.content!!.firstOrNull { it.entryStatus == 0 }
  }

  private fun getDraftApplySeq(): String? {
    Log.d(logTag, "getDraftApplySeq")
    return getDraftInformInfo()?.applySeq
  }

  /**
   * 去首次发病确认页面
   */
  private fun gotoInfoConfirmActivity() {
    Log.d(logTag, "gotoInfoConfirmActivity")
    startActivity(
      Intent(this, InfoConfirmActivity::class.java).apply {
        putExtra("insurance_policy_no", mPolicyNo ?: "")
        // A new application has no apply sequence yet, so an empty one is sent.
        putExtra("insurance_apply_seq", "")
        putExtra("insurance_start_date", informListBody.startDate ?: "")
      }
    )
  }

  override fun onBackPressed() {
    AssureHelper.trackEvent("Ins_supply_notice_list_page_back")
    super.onBackPressed()
  }

  override fun backEvent() {
    AssureHelper.trackEvent("Ins_supply_notice_list_page_back")
    super.backEvent()
  }

  override fun onStart() {
    super.onStart()
    if (hasStarted) {
      fetchData()
    } else {
      hasStarted = true
    }
  }

  override fun onDestroy() {
    // Clears the state that this page passed to the sign manager singleton, so it does not carry
    // over to later pages.
    AssureSignManager.INSTANCE.reset()
    super.onDestroy()
  }

  override fun onInformListSuccess(informListBody: InformListBody) {
    Log.d(logTag, "onInformListSuccess informListBody = $informListBody")
    insId = informListBody.insId
    insuranceCode = informListBody.insuranceCode
    insuranceName = informListBody.insuranceName
    insPlanId = informListBody.insPlanId
    insPlanName = informListBody.insPlanName
    this.informListBody = informListBody
    // Makes the apply button and the list visible again, because the empty and failure callbacks
    // hide them.
    findViewById<FrameLayout>(R.id.tv_apply).visibility = View.VISIBLE
    NewPageNullOrErrorView.switchToView(
      findViewById<NewPageNullOrErrorView>(R.id.page_status_view),
      findViewById<PullToRefreshRecyclerView>(R.id.pullRecyclerView)
    )
    adapter.setData(informListBody.content)
  }

  /**
   * Unlike onInformListEmpty, this stores no body and hides the apply button, so no apply or draft
   * path can read the uninitialized informListBody.
   */
  override fun onInformListBodyEmpty() {
    Log.d(logTag, "onInformListBodyEmpty")
    findViewById<FrameLayout>(R.id.tv_apply).visibility = View.GONE
    findViewById<PullToRefreshRecyclerView>(R.id.pullRecyclerView).visibility = View.GONE
    NewPageNullOrErrorView.showEmpty(
      findViewById(R.id.page_status_view),
      null
    )
  }

  /**
   * The body is kept even with no entries, so showApplyDialog can still check canApply,
   * hasApproveRecord and startDate; only the list is hidden.
   */
  override fun onInformListEmpty(informListBody: InformListBody) {
    Log.d(logTag, "onInformListEmpty informListBody = $informListBody")
    this.informListBody = informListBody
    findViewById<FrameLayout>(R.id.tv_apply).visibility = View.VISIBLE
    findViewById<PullToRefreshRecyclerView>(R.id.pullRecyclerView).visibility = View.GONE
    NewPageNullOrErrorView.showEmpty(
      findViewById(R.id.page_status_view),
      getString(R.string.insurance_assure_list_empty),
      R.drawable.insurance_icon_inform_list_empty
    )
  }

  override fun onRequestSuccess() {
    Log.d(logTag, "onRequestSuccess")
    findViewById<PullToRefreshRecyclerView>(R.id.pullRecyclerView).onRefreshComplete()
  }

  override fun onRequestFailed(error: String?) {
    Log.d(logTag, "onInformListFailed error = $error")
    findViewById<PullToRefreshRecyclerView>(R.id.pullRecyclerView).onRefreshComplete()
    findViewById<FrameLayout>(R.id.tv_apply).visibility = View.GONE
    findViewById<PullToRefreshRecyclerView>(R.id.pullRecyclerView).visibility = View.GONE
    NewPageNullOrErrorView.showError(
      findViewById(R.id.page_status_view), error
    )
    // The server message is shown when present, otherwise a generic error string; the error view's
    // reload button then calls fetchData again.
    ToastUtil2.getInstance().show(error ?: getString(R.string.insurance_assure_info_confirm_error))
    findViewById<NewPageNullOrErrorView>(R.id.page_status_view).setReloadClickListener {
      fetchData()
    }
  }

  override fun onDelSurrendAcceptSuccess() {
    Log.d(logTag, "onDelSurrendAcceptSuccess")
    ToastUtil2.getInstance().show(R.string.tip_delete_success)
    // Only the first draft is removed; breaking right after remove stops the iteration over the
    // modified list, which would otherwise throw ConcurrentModificationException.
    for (it in informListBody.content!!) {
      if (it.entryStatus == 0) {
        informListBody.content!!.remove(it)
        break
      }
    }
    adapter.notifyDataSetChanged()
    // 删除草稿后数据为空
    if (informListBody.content!!.isEmpty()) {
      onInformListEmpty(informListBody)
    }
  }

  override fun onDelSurrendAcceptFailed(error: String?) {
    Log.d(logTag, "onDelSurrendAcceptFailed")
    ToastUtil2.getInstance().show(error ?: getString(R.string.insurance_assure_info_confirm_error))
  }

  override fun onCheckCertifySuccess(checkCertificateResp: CheckCertificateResp?) {
    Log.d(logTag, "onCheckCertifySuccess")
    // The response may arrive while the activity is finishing, so dialogs are shown only while it
    // is alive; a null response throws at the !!.
    if (ActivityUtils.isActivityAlive(this)) {
      checkCertificateResp!!.checkStatus?.let {
        // "1" continues to showApplyDialog, "2" shows remindWord as a notice, and "3" shows
        // remindWord with a button to routerUrl. "2" and "3" do nothing without their texts, and
        // other statuses are ignored.
        when (it) {
          "1" -> {
            showApplyDialog()
          }
          "2" -> {
            if (!checkCertificateResp.remindWord.isNullOrEmpty()) {
              showRemindDialog(checkCertificateResp.remindWord!!)
            }
          }
          "3" -> {
            if (!checkCertificateResp.remindWord.isNullOrEmpty() && !checkCertificateResp.routerUrl.isNullOrEmpty()) {
              fetchEntNoldUrl(checkCertificateResp.remindWord!!, checkCertificateResp.routerUrl!!)
            }
          }
          else -> {
          }
        }
      }
    }
  }

  private fun showApplyDialog() {
    // The checks run in order and the first match wins. For example, canApply "1",
    // hasApproveRecord "0" and one entry with entryStatus 0 give the unfinished-draft dialog,
    // while canApply "0" gives the not-supported dialog whatever the other fields hold.
    when {
      "0" == informListBody.canApply ->
        showDialog(
          applyNoneDialogAction
        )
      "1" == informListBody.hasApproveRecord ->
        showDialog(
          awaitAuditDialogAction
        )
      isExistDraft() ->
        showDialog(
          unfinishedDialogAction
        )
      else ->
        showDialog(
          exemptApplyDialogAction
        )
    }
  }

  override fun onCheckCertifyFailed(error: String?) {
    Log.d(logTag, "onCheckCertifyFailed")
    ToastUtil2.getInstance().show(error ?: getString(R.string.insurance_assure_info_confirm_error))
  }

  override fun onGetEntNoldSuccess(bean: EntNoldUrl?) {
    Log.d(logTag, "onGetEntNoldSuccess")
    // A null bean or a blank URL shows the generic error toast instead of opening the rider PDF.
    if (!bean?.entNoldUrl.isNullOrBlank()) {
      bean!!.entNoldUrl?.let {
        AssureHelper.openPdf(
          it,
          if (TextUtils.equals("iobs", bean.entNoldFileType)) bean.entNoldFileName else null,
          getString(R.string.insurance_assure_list_electronic_rider)
        )
      }
    } else {
      ToastUtil2.getInstance().show(getString(R.string.insurance_assure_info_confirm_error))
    }
  }

  /**
   * 埋点（点击）
   */
  fun uploadSensorSupplementEvent(
    order_no: String?,
    preservation_no: String?,
    insured_name: String?,
    preservation_time: String?,
    button_type: String?) {
    // Combines the product fields from the last loaded list with the per-item values passed in;
    // those product fields stay null until onInformListSuccess has run.
    InsuranceEventTracker.trackSupplementClick(
      order_no,
      insId,
      insuranceCode,
      insuranceName,
      javaClass.simpleName,
      "补充健康告知列表页",
      insPlanId,
      insPlanName,
      preservation_no,
      preservation_time,
      insured_name,
      button_type
    )
  }
}
