/*
 * Shows the detail of one supplementary health notice, identified by the policy number and apply
 * sequence read from the launching intent. initData must store those two values before initView
 * asks the presenter for the detail, because initView reads both. A successful reply reaches
 * onRequestSuccess, and fillViewData then saves the tracking fields, fills the text views, adds
 * one action button per enabled flag and shows up to four material images. The sign, supplement,
 * appeal, letter and rider buttons lead to a dialog, another screen or a PDF. Sign state lives in
 * the shared AssureSignManager singleton, and onDestroy clears it.
 */
package com.pa.health.insurance.assure.informdetail

import android.content.Intent
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.mvp.BaseActivity
import com.base.mvp.BaseRecyclerAdapter
import com.base.mvp.Presenter
import com.base.onlineservice.EntranceType
import com.base.onlineservice.OnlineServiceManager
import com.pa.health.comp.service.util.photoview.ImageAdapter
import com.pa.health.insurance.R
import com.pa.health.insurance.assure.AssureHelper
import com.pa.health.insurance.assure.fillinform.FillInformActivity
import com.pa.health.insurance.assure.image.ImageListActivity
import com.pa.health.insurance.assure.sign.AssureSignManager
import com.pa.health.insurance.bean.EntNoldUrl
import com.pa.health.insurance.bean.NotificationDetail
import com.pa.health.insurance.util.InsuranceEventTracker
import com.pa.health.lib.photo.utils.PhotoPickerLauncher
import com.cylevo.bean.ImageInfo
import com.cylevo.util.ClickGuard
import com.cylevo.util.DateUtil
import com.cylevo.util.ToastUtil2
import com.cylevo.view.FlowLayout
import com.cylevo.widget.MessageDialog
import com.ixreza.agent.android.harvest.crash.CrashTrail
import java.io.Serializable

/**
 * @description:
 * 补充健康告知详情
 */
class InformDetailActivity : BaseActivity<InformDetailPresenter>(), InformDetailView {
    private val TAG = "InformDetailActivity"
    /**
     * Set in initData from the "insurance_policy_no" extra. Because it is lateinit, reading it
     * before initData runs throws UninitializedPropertyAccessException, and onResume and every
     * tracking call read it.
     */
    private lateinit var policyNo: String
    private lateinit var applySeq: String
    /**
     * Created in initRecyclerView. showMaterialImages can use it safely because initView builds
     * the list before it requests the detail.
     */
    private lateinit var adapter: ImageAdapter

    /**
     * This field and the tracking fields below are copied from the detail bean in fillViewData and
     * sent with each tracking event. Until the detail arrives they stay null or false, so a
     * tracking call made from onResume before then sends those empty values.
     */
    private var insId: String? = null
    private var insuranceCode: String? = null
    private var insuranceName: String? = null
    private var insPlanId: String? = null
    private var insPlanName: String? = null
    private var noticeApplySeq: String? = null
    /**
     * Holds createTime parsed as a number and formatted as year, month and day with unit
     * characters. If parsing fails, the raw createTime string is kept instead.
     */
    private var formattedCreateTime: String? = null
    private var insurantName: String? = null
    private var examineStatusDoc: String? = null
    /**
     * True only when the bean's examineStatus equals the string "3"; any other value, including
     * null, gives false.
     */
    private var examineStatusPassed:Boolean = false;
    /**
     * Holds the result of getOtherTermStatus: the sign label, the appeal text or an empty string.
     */
    private var otherTermStatus:String? = null;

    override fun getlayoutId(): Int {
        return R.layout.insurance_activity_inform_detail
    }

    override fun createPresenter(): Presenter {
        return InformDetailPresenterImpl(InformDetailModelImpl(), this)
    }

    override fun initData() {
        Log.d(TAG, "initData")
        super.initData()
        // Both extras are read here because initView uses them for the detail request, and the
        // button handlers use them later.
        policyNo = intent.getStringExtra("insurance_policy_no")
        applySeq = intent.getStringExtra("insurance_apply_seq")
    }

    override fun initTitle() {
        super.initTitle()
        decodeSystemTitle(R.string.insurance_assure_title_detail, backClickListener)
    }

    override fun initView() {
        super.initView()
        initRecyclerView()
        // Starts the detail request. Its outcome is handled in onRequestSuccess or onRequestFailed
        // below.
        mPresenter.getNotificationDetail(applySeq, policyNo)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to this screen, so the view event is sent again each time with
        // whatever tracking fields are filled at that moment.
        InsuranceEventTracker.trackSupplementInfoView(policyNo,insId,insuranceCode,insuranceName,insPlanId,insPlanName,javaClass.simpleName,examineStatusDoc,examineStatusPassed,otherTermStatus,)
    }

    /**
     * The title back button and the system back key (onBackPressed below) do the same three
     * things: send the same event, open the notice list, then run the default back handling.
     */
    override fun backEvent() {
        AssureHelper.trackEvent("Ins_supply_notice_detail_back")
        AssureHelper.openInformList(this)
        super.backEvent()
    }

    override fun onBackPressed() {
        AssureHelper.trackEvent("Ins_supply_notice_detail_back")
        AssureHelper.openInformList(this)
        super.onBackPressed()
    }

    /**
     * The grid has four columns, which matches the four-image limit in showMaterialImages. The
     * picture section is shown here first and is hidden again later if there are no usable
     * materials.
     */
    private fun initRecyclerView() {
        findViewById<ConstraintLayout>(R.id.layout_pic).visibility = View.VISIBLE
        findViewById<RecyclerView>(R.id.recycler_view).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.recycler_view).isFocusable = false
        findViewById<RecyclerView>(R.id.recycler_view).setLayoutManager(GridLayoutManager(this, 4))
        findViewById<RecyclerView>(R.id.recycler_view).isNestedScrollingEnabled = false
        adapter = ImageAdapter(this)
        findViewById<RecyclerView>(R.id.recycler_view).setAdapter(adapter)
    }

    //填充数据
    private fun fillViewData(bean: NotificationDetail?) {
        Log.d(TAG, "fillViewData")
        // A null bean leaves every view as the layout defines it and skips all tracking.
        if (null == bean) {
            return
        }
        noticeApplySeq = bean?.applySeq
        try {
            // A null createTime makes the !! throw, and a non-numeric one makes toLong throw. Both
            // are caught, and the raw value is kept: "abc" stays "abc", and null stays null.
            formattedCreateTime = DateUtil.formatTime(bean?.createTime!!.toLong(), "yyyy年MM月dd日")
        }catch (e: Exception) {
            e.printStackTrace()
            formattedCreateTime = bean?.createTime
        }
        insurantName = bean?.insurantName
        insId = bean?.insId
        insuranceCode = bean?.insuranceCode
        insuranceName = bean?.insuranceName
        insPlanId = bean?.insPlanId
        insPlanName = bean?.insPlanName
        examineStatusDoc = bean?.examineStatusDoc
        examineStatusPassed =  "3" == bean?.examineStatus
        otherTermStatus = getOtherTermStatus(bean)

        // Sends the view event again now that the tracking fields hold the detail's values.
        InsuranceEventTracker.trackSupplementInfoView(policyNo,insId,insuranceCode,insuranceName,insPlanId,insPlanName,javaClass.simpleName,examineStatusDoc,examineStatusPassed,otherTermStatus)
        findViewById<TextView>(R.id.tv_audit_status).text = bean?.examineStatusDoc
        findViewById<TextView>(R.id.tv_audit_description).text = bean?.examinePrompt
        findViewById<AppCompatTextView>(R.id.tv_accept_num).text = getString(
            R.string.insurance_assure_combination_num,
            bean?.applySeq
        )
        findViewById<AppCompatTextView>(R.id.tv_recognizee).text = getString(
            R.string.insurance_assure_combination_recognizee,
            bean?.insurantName
        )
        //受理日期
        findViewById<AppCompatTextView>(R.id.tv_accept_time).text = getString(
            R.string.insurance_assure_combination_time, try {
                DateUtil.formatTime(bean?.createTime!!.toLong(), "yyyy年MM月dd日")
            }catch (e: Exception) {
                e.printStackTrace()
                bean?.createTime
            })

        val flowLayout: FlowLayout = findViewById(R.id.flow_layout)

        // Must run after the tracking fields are set, because each button's click handler sends
        // them.
        addActionButtons(flowLayout, bean)

        //投保人
        findViewById<TextView>(R.id.tv_tb_name).text = bean?.userName
        findViewById<TextView>(R.id.tv_tb_certificate).text = bean?.userIdTypeName.toString()
        findViewById<TextView>(R.id.tv_tb_num).text = bean?.userIdCardNo

        //被保人
        findViewById<TextView>(R.id.tv_bb_name).text = bean?.insurantName
        findViewById<TextView>(R.id.tv_bb_certificate).text = bean?.insurantIdTypeName.toString()
        findViewById<TextView>(R.id.tv_bb_num).text = bean?.insurantIdCardNo

        //最早发现日期
        findViewById<TextView>(R.id.tv_time).text =
            try {
                // Shows the first-found date as year-month-day. The text is empty when
                // firstFindDate is null or not numeric.
                DateUtil.formatTime(bean?.firstFindDate!!.toLong(), "yyyy-MM-dd")
            } catch (ex: Exception) {
                ""
            }

        //展示患者资料
        showMaterialImages(bean)

        // The remark section is hidden when the remark is null, empty or only whitespace, and
        // shown with the remark text otherwise.
        if (bean!!.remark.isNullOrBlank()) {
            findViewById<ConstraintLayout>(R.id.layout_remark).visibility = View.GONE
        } else {
            findViewById<ConstraintLayout>(R.id.layout_remark).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_remake).text = bean?.remark
        }
    }

    /**
     * Adds one button for each flag equal to 1, in this fixed order: sign, supplement, appeal,
     * letter, rider. The first three use the red style and the last two the white style. Any other
     * flag value adds nothing for that action.
     */
    private fun addActionButtons(flowLayout: FlowLayout, bean: NotificationDetail) {
        // Inflates with attachToRoot set to false and then adds the view by hand, so each button
        // gets the flow layout's layout params. isRed picks white text on a red background,
        // otherwise dark text on a white background.
        fun addItem(isRed: Boolean, @StringRes textRes: Int, listener: View.OnClickListener) {
            val tvItem = LayoutInflater.from(this)
                .inflate(R.layout.insurance_layout_inform_item_bt, flowLayout, false) as TextView
            flowLayout.addView(tvItem)
            tvItem.text = getText(textRes)
            tvItem.setOnClickListener(listener)
            if (isRed) {
                tvItem.setTextColor(resources.getColor(R.color.insurance_white))
                tvItem.setBackgroundResource(R.drawable.insurance_btn_inform_item_red)
            } else {
                tvItem.setTextColor(resources.getColor(R.color.insurance_assure_333333))
                tvItem.setBackgroundResource(R.drawable.insurance_btn_inform_item_white)
            }
        }

        // 可电子签署
        if (bean.isShowSign == 1) {
            // Stores the policy number and apply sequence on AssureSignManager before the dialog
            // opens, because submitSignature later reads the apply sequence back from that
            // singleton.
            addItem(true, R.string.insurance_assure_bt_verification, object : View.OnClickListener {
                override fun onClick(v: View) {
                    CrashTrail.getInstance().onClickEventEnter(v, InformDetailActivity::class.java)
                    // Every handler checks ClickGuard first, so rapid repeat taps don't open
                    // several dialogs or screens.
                    if (!ClickGuard.isFastClick()) {
                        uploadSensorSupplementEvent(getString(R.string.insurance_assure_bt_verification))
                        AssureSignManager.INSTANCE.setPolicyNo(policyNo)
                        AssureSignManager.INSTANCE.setApplySeq(bean.applySeq)
                        showAgreeDialog()
                    }
                }
            })
        }
        // 可补充资料
        if (bean.isShowAddFile == 1) {
            addItem(
                true,
                R.string.insurance_assure_audit_status_supplement,
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        CrashTrail.getInstance().onClickEventEnter(v, InformDetailActivity::class.java)
                        if (!ClickGuard.isFastClick()) {
                            uploadSensorSupplementEvent(getString(R.string.insurance_assure_audit_status_supplement))
                            AssureHelper.trackEvent("Ins_supply_notice_upload_image_button")
                            val intent =
                                Intent(this@InformDetailActivity, FillInformActivity::class.java)
                            // FillInformActivity is opened in add-file mode. A null apply sequence
                            // is sent as an empty string.
                            intent.putExtra("insurance_is_add_file", true)
                            intent.putExtra("insurance_policy_no", policyNo)
                            intent.putExtra("insurance_apply_seq", bean.applySeq ?: "")
                            startActivity(intent)
                        }
                    }
                })
        }
        // 可申诉
        if (bean.isShowComplain == 1) {
            addItem(true, R.string.insurance_assure_bt_appeal, object : View.OnClickListener {
                override fun onClick(v: View) {
                    CrashTrail.getInstance().onClickEventEnter(v, InformDetailActivity::class.java)
                    if (!ClickGuard.isFastClick()) {
                        uploadSensorSupplementEvent(getString(R.string.insurance_assure_bt_appeal))
                        AssureHelper.trackEvent("Ins_supply_notice_agent_button")
                        showAppealDialog()
                    }
                }
            })
        }
        // The letter button only opens a PDF when letterUrl has text; otherwise the tap only sends
        // the tracking events.
        if (bean.isShowLetter == 1) {
            addItem(
                false,
                R.string.insurance_assure_list_conclusion,
                object : View.OnClickListener {
                    override fun onClick(v: View) {
                        CrashTrail.getInstance().onClickEventEnter(v, InformDetailActivity::class.java)
                        if (!ClickGuard.isFastClick()) {
                            uploadSensorSupplementEvent(getString(R.string.insurance_assure_list_conclusion))
                            AssureHelper.trackEvent("Ins_supply_notice_letter_button")
                            if (!bean.letterUrl.isNullOrBlank()) {
                                // The file name is passed only when the file type equals "iobs";
                                // any other type passes null.
                                AssureHelper.openPdf(
                                    bean.letterUrl!!,
                                    if (bean.letterFileType == "iobs") bean.letterFileName else null,
                                    getString(R.string.insurance_assure_list_conclusion)
                                )
                            }
                        }
                    }

                })
        }
        // 可电子批单
        if (bean.isShowEntNold == 1) {
            addItem(false, R.string.insurance_assure_list_electronic_rider, object : View.OnClickListener {
                override fun onClick(v: View) {
                    CrashTrail.getInstance().onClickEventEnter(v, InformDetailActivity::class.java)
                    if (!ClickGuard.isFastClick()) {
                        uploadSensorSupplementEvent(getString(R.string.insurance_assure_list_electronic_rider))
                        AssureHelper.trackEvent("Ins_supply_notice_EntNold_button")
                        // When the rider URL is missing, it is fetched through the presenter, and
                        // onGetEntNoldSuccess opens it using the same "iobs" file-name rule.
                        if (bean.entNoldUrl.isNullOrBlank()) {
                            mPresenter.fetchEntNoldUrl(policyNo, bean.applySeq)
                        } else {
                            AssureHelper.openPdf(
                                bean.entNoldUrl!!,
                                if (bean.entNoldFileType == "iobs") bean.entNoldFileName else null,
                                getString(R.string.insurance_assure_list_electronic_rider)
                            )
                        }
                    }
                }

            })
        }
        // The whole flow layout is hidden when no flag added a button.
        flowLayout.visibility = if (flowLayout.childCount == 0) View.GONE else View.VISIBLE
    }

    /**
     * Uses the apply sequence stored on AssureSignManager by the sign button, not the one from the
     * intent, and passes "1" as the third argument.
     */
    private fun submitSignature() {
        AssureHelper.trackEvent("Ins_supply_notice_verify_sign_button")
        mPresenter.autoValidateESign(
            policyNo,
            AssureSignManager.INSTANCE.getApplySeq(),
            "1"
        )
    }

    /**
     * Both buttons track the choice and call submitSignature. The only difference is the enable
     * flag stored on AssureSignManager: "N" for the cancel button, "Y" for the OK button. So
     * declining also submits a signature request.
     */
    private fun showAgreeDialog() {
        Log.d(TAG, "showAgreeDialog")
        val dialog = MessageDialog.create(this)
        dialog.setMessage(getString(R.string.insurance_assure_apply_remind_tip10))
        dialog?.setMessageGravity(Gravity.LEFT)
        dialog?.showTwoButtons()
        dialog?.setCancelText(R.string.insurance_assure_dialog_agree_no)
        dialog?.setOkText(R.string.insurance_assure_dialog_agree_yes)
        dialog?.setCancelListener(object : View.OnClickListener {
            override fun onClick(v: View) { //不同意
                CrashTrail.getInstance().onClickEventEnter(v, InformDetailActivity::class.java)
                AssureHelper.trackPageElement(
                    this@InformDetailActivity.getString(R.string.insurance_assure_dialog_agree_no),
                    "同意审核意见弹窗",
                    "补充健康告知详情页",
                    this@InformDetailActivity.javaClass.simpleName,
                    ""
                )
                AssureSignManager.INSTANCE.setEnableFlag("N")
                submitSignature()
            }

        })
        dialog?.setOkListener(object : View.OnClickListener {
            override fun onClick(v: View) { //同意
                CrashTrail.getInstance().onClickEventEnter(v, InformDetailActivity::class.java)
                AssureHelper.trackPageElement(
                    this@InformDetailActivity.getString(R.string.insurance_assure_dialog_agree_yes),
                    "同意审核意见弹窗",
                    "补充健康告知详情页",
                    this@InformDetailActivity.javaClass.simpleName,
                    ""
                )
                AssureSignManager.INSTANCE.setEnableFlag("Y")
                submitSignature()
            }
        })
        dialog?.show()
        // Records that the popup was shown; this runs right after show() and does not wait for the
        // user to choose.
        AssureHelper.showSupplementPopup(
            "同意审核意见弹窗",
            "补充健康告知详情页",
            this@InformDetailActivity.javaClass.simpleName
        )
    }

    /**
     * Only the OK button gets a listener here, and it opens online service. The cancel button,
     * labelled with the dialog-ok text, has no handler set in this method.
     */
    private fun showAppealDialog() {
        Log.d(TAG, "showAppealDialog")
        val dialog = MessageDialog.create(this)
        dialog.setMessage(getString(R.string.insurance_assure_apply_remind_tip7))
        dialog?.setMessageGravity(Gravity.LEFT)
        dialog?.showTwoButtons()
        dialog?.setCancelText(R.string.insurance_dialog_ok)
        dialog?.setOkText(R.string.insurance_online_service)
        dialog?.setOkListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                CrashTrail.getInstance().onClickEventEnter(v, InformDetailActivity::class.java)
                //转交人工服务
                OnlineServiceManager.getInstance().openServiceWithDetails(this@InformDetailActivity, EntranceType.INSURANCE_APPEAL, null,null,"ZNHB",null);
            }

        })
        dialog?.show()
    }

    /**
     * Goes through each material in order, skips any whose materialInfo is null or empty, joins
     * the rest into one list and keeps the first four. For example, materials with 3, 0 and 2
     * images give the three from the first and one from the third.
     */
    private fun showMaterialImages(bean: NotificationDetail?) {
        if (bean?.materialList == null || bean?.materialList!!.isEmpty()) {
            findViewById<ConstraintLayout>(R.id.layout_pic).visibility = View.GONE
            return
        }
        val materials = bean?.materialList!!
            .filter { it.materialInfo != null && it.materialInfo!!.isNotEmpty() }
            .flatMap { it.materialInfo!! }
            .take(4) // 限制只取前四个
        
        if (materials.isEmpty()) {
            findViewById<ConstraintLayout>(R.id.layout_pic).visibility = View.GONE
            return
        } else {
            findViewById<ConstraintLayout>(R.id.layout_pic).visibility = View.VISIBLE
        }


        // Each preview item carries only the material's id and URL.
        val pictures = ArrayList<ImageInfo>()
        for (material in materials) {
            val imageInfo = ImageInfo()
            imageInfo.imageId = material.materialId
            imageInfo.imageUrl = material.materialUrl
            pictures.add(imageInfo)
        }
        adapter.setData(pictures)
        // Opens the preview at the tapped position within these same pictures, so at most four
        // images can be swiped.
        adapter.setOnItemClickListener(object : BaseRecyclerAdapter.OnItemClickListener<ImageInfo?> {
            override fun onItemClick(view: View?, s: ImageInfo?, position: Int) {
                PhotoPickerLauncher.previewImages(this@InformDetailActivity, position, pictures)
            }

        })
        findViewById<TextView>(R.id.tv_view_all)
            .setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    CrashTrail.getInstance().onClickEventEnter(v, InformDetailActivity::class.java)
                    val intent = Intent(this@InformDetailActivity, ImageListActivity::class.java)
                    // Passes the whole detail bean, including any materials beyond the four shown
                    // here, to the image list screen.
                    intent.putExtra("insurance_image_data", bean as Serializable)
                    startActivity(intent)
                }
            })
    }

    override fun onDestroy() {
        // Clears the singleton sign state (policy number, apply sequence, enable flag) that the
        // sign button and dialog wrote, so a later screen does not read stale values.
        AssureSignManager.INSTANCE.reset()
        super.onDestroy()
    }

    override fun onRequestSuccess(bean: NotificationDetail?) {
        Log.d(TAG, "onRequestSuccess")
        fillViewData(bean)
    }

    override fun onRequestFailed(error: String?) {
        Log.d(TAG, "onRequestFailed error = $error")
        // A null error message falls back to the generic error string.
        ToastUtil2.getInstance().show(
            if (null == error) getString(R.string.insurance_assure_info_confirm_error) else error
        )
    }

    override fun onGetEntNoldSuccess(bean: EntNoldUrl?) {
        Log.d(TAG, "onGetEntNoldSuccess")
        // A null bean or a blank URL shows the generic error toast instead of opening a PDF.
        if (bean?.entNoldUrl.isNullOrBlank()) {
            ToastUtil2.getInstance().show(
                getString(R.string.insurance_assure_info_confirm_error)
            )
        } else {
            AssureHelper.openPdf(
                bean?.entNoldUrl!!,
                if (bean.entNoldFileType == "iobs") bean.entNoldFileName else null,
                getString(R.string.insurance_assure_list_electronic_rider)
            )
        }
    }

    /**
     * Sends the tapped button's label together with the tracking fields saved in fillViewData.
     * Before the detail loads, those fields are null.
     */
    fun uploadSensorSupplementEvent(button_type: String?) {
        InsuranceEventTracker.trackSupplementClick(
            policyNo, insId, insuranceCode, insuranceName,
            javaClass.simpleName, "补充健康告知详情页",
            insPlanId, insPlanName, noticeApplySeq, formattedCreateTime,insurantName, button_type
        )
    }

    /**
     * The sign flag takes priority over the appeal flag: if both equal 1, the sign label is
     * returned. If neither equals 1, the result is an empty string.
     */
    fun getOtherTermStatus(bean: NotificationDetail):String  {
        if(bean.isShowSign==1){
           return getString(R.string.insurance_assure_bt_verification)
        }else if(bean.isShowComplain==1){
            return "可申诉"
        }
        return ""
    }
}
