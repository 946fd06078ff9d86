/*
 * Lets the user attach photos and a note for each material type of an insurance application, in
 * either a supplement mode (isAddFile) or a manual-notice mode, then submit them or save them as a
 * draft. initData reads the intent extras, initView wires the next button and asks the presenter
 * for the material types, and onGetMaterialTypeSuccess stores the MaterialTypeBody and builds one
 * UploadPhotoItemView per type. Those views, kept in uploadPhotoItemViews, are the shared state
 * that the submit check, the id list, the type list and the draft check all read.
 * commitMaterialRequest sets isBackSubmit before calling the presenter, so onCommitSuccess and
 * onCommitFailed can tell a draft save from a real submit.
 */
package com.pa.health.insurance.assure.fillinform

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.base.mvp.Presenter
import com.base.onlineservice.EntranceType
import com.base.onlineservice.OnlineServiceManager
import com.bradavik.api.InsuranceApi
import com.pa.health.comp.service.photo.KtBaseUploadPhotoActivity
import com.pa.health.insurance.R
import com.pa.health.insurance.assure.AssureHelper
import com.pa.health.insurance.assure.resultconfirm.ResultConfirmActivity
import com.pa.health.insurance.util.InsuranceEventTracker
import com.pa.health.insurance.util.colorEdgeMark
import com.pa.health.insurance.util.colorSpans
import com.pa.health.insurance.bean.AutoValidData
import com.pa.health.insurance.bean.MaterialInfo
import com.pa.health.insurance.bean.MaterialTypeBody
import com.pa.health.insurance.view.AssureHeaderNavigationView
import com.pa.health.lib.photo.bean.Photo
import com.pa.health.lib.photo.bean.UploadPhotoType
import com.pa.health.lib.photo.utils.SelectPhotoState
import com.pa.health.lib.photo.view.UploadPhotoItemView
import com.cylevo.app.BaseApplication
import com.cylevo.util.ClickGuard
import com.cylevo.util.DensityUtil
import com.cylevo.util.ToastUtil2
import com.cylevo.view.NewPageNullOrErrorView
import com.cylevo.widget.ContainsEmojiEditText
import com.cylevo.widget.MessageDialog
import java.io.Serializable

/**
 * 补充材料
 *
 */
class FillInformActivity : KtBaseUploadPhotoActivity<FillInformPresenter>(), FillInformView {

    private val tag = "FillInformActivity"

    /**
     * Photo rows in creation order, one per material type; filled only by
     * createUploadPhotoItemView and read by every submit, draft and id helper.
     */
    private val uploadPhotoItemViews = mutableListOf<UploadPhotoItemView>()
    /**
     * isAddFile 是否补充材料
     * isDraft 是否草稿任务
     */
    private var isAddFile = false
    /**
     * Only forwarded to fetchMaterialType as "1" or "0"; the activity does not branch on it.
     */
    private var isDraft = false
    /**
     * True only while the last commit was the draft save ("1"); decides whether the commit
     * callbacks close the page.
     */
    private var isBackSubmit = false
    private lateinit var policyNo: String
    private lateinit var applySeq: String
    /**
     * Stays uninitialized until material types load successfully, which checkSaveDraft treats as
     * "nothing to save".
     */
    private lateinit var materialTypeBody: MaterialTypeBody
    override fun getlayoutId(): Int {
        return R.layout.insurance_activity_fill_inform
    }

    /**
     * The presenter gets this activity as its FillInformView, so the fetch and submit results come
     * back through the onGet* and onCommit* overrides below.
     */
    override fun createPresenter(): Presenter = FillInformPresenterImpl(FillInformModelImpl(), this)

    override fun initTitle() {
        Log.d(tag, "initTitle")
        decodeSystemTitle(if (isAddFile) R.string.insurance_assure_audit_status_supplement else R.string.insurance_assure_fill_inform, backClickListener)
        // The customer-service button exists only in manual-notice mode.
        if (!isAddFile) {
            overrideRightImageBtn(R.drawable.insurance_icon_customer_service) {
                if (!ClickGuard.isFastClick()) {
                    val source = "${javaClass.simpleName}"
                    AssureHelper.trackPageElement("客服", "", "手动补充告知页", source, "")
                    AssureHelper.trackEvent("Ins_supply_notice_image_customer_button")
                    OnlineServiceManager.getInstance().openServiceWithDetails(this, EntranceType.INSURANCE_INFO_FILL,
                            null, null, "ZNHB", null)
                }
            }
        }
    }

    override fun initData() {
        Log.d(tag, "initData")
        super.initData()
        // The two ids read here are sent with both the fetch and the submit, and applySeq also
        // goes into every photo upload.
        policyNo = intent.getStringExtra("insurance_policy_no")
        applySeq = intent.getStringExtra("insurance_apply_seq")
        isDraft = intent.getBooleanExtra("insurance_is_draft", false)
        isAddFile = intent.getBooleanExtra("insurance_is_add_file", false)
    }

    override fun initView() {
        Log.d(tag, "initView")
        // Supplement mode has no step header, so the scroll view's top margin shrinks to 5dp; the
        // tips text comes later from the server's alertMessage.
        if (isAddFile) {
            findViewById<AssureHeaderNavigationView>(R.id.navigation).visibility = View.GONE
            (findViewById<ScrollView>(R.id.scrollView).layoutParams as ConstraintLayout.LayoutParams).topMargin = DensityUtil.dp2px(this, 5)
        } else {
            findViewById<AssureHeaderNavigationView>(R.id.navigation).visibility = View.VISIBLE
            findViewById<AssureHeaderNavigationView>(R.id.navigation).setProgress(AssureHeaderNavigationView.PROGRESS.PROGRESS_TWO)
            findViewById<TextView>(R.id.tv_upload_tips).text = colorEdgeMark(this.getString(R.string.insurance_assure_fill_inform_tips), resources.getColor(R.color.insurance_assure_ff6600), false)
        }
        findViewById<TextView>(R.id.tv_next).setOnClickListener {
            // checkSubmit may show the change-tab dialog itself, so a false result just ends the
            // click.
            if (ClickGuard.isFastClick() || !checkSubmit()) {
                return@setOnClickListener
            }
            if (isAddFile) {
                val fillTips = findViewById<TextView>(R.id.tv_upload_tips).text?.toString()?.trim()
                val petientList = getSelectMaterialType()
                val addFileNotes = findViewById<ContainsEmojiEditText>(R.id.edit_add_notes).editableText?.toString()?.trim()
                InsuranceEventTracker.trackSupplementMaterialPage(fillTips, petientList, addFileNotes)
            } else {
                val petientList = getSelectMaterialType()
                val addNotes = findViewById<ContainsEmojiEditText>(R.id.edit_add_notes).editableText?.toString()?.trim()
                InsuranceEventTracker.trackManualSupplement(petientList, addNotes)
            }
            AssureHelper.trackEvent("Ins_supply_notice_image_submit_button")
            commitMaterialRequest("2")
        }
        // The page content is built only after this request answers through
        // onGetMaterialTypeSuccess, Empty or Failed.
        requestMaterialTypes()
    }

    override fun onResume() {
        super.onResume()
        if (isAddFile) {
            InsuranceEventTracker.trackSupplementPageView("补充材料页", javaClass.simpleName, "")
        } else {
            InsuranceEventTracker.trackSupplementPageView("手动补充告知页", javaClass.simpleName, "")
        }
    }

    /**
     * @param isBack "1" 返回时存为草稿，"2" 提交
     */
    private fun commitMaterialRequest(isBack: String) {
        Log.d(tag, "commitMaterialRequest isBack = $isBack")
        // Set before the request so the async callbacks see which mode was used.
        isBackSubmit = isBack == "1"
        mPresenter.submitMaterial(
                applySeq,
                getImageIds(),
                findViewById<ContainsEmojiEditText>(R.id.edit_add_notes).editableText?.toString()?.trim(),
                policyNo,
                isBack,
                if (isAddFile) "1" else "0")
    }

    override fun backEvent() {
        AssureHelper.trackEvent("Ins_supply_notice_image_back")
        // When the draft dialog is shown, the back action stops here and the dialog's buttons
        // decide whether the page closes.
        if (checkSaveDraft()) {
            return
        }
        AssureHelper.openInformList(this)
        super.backEvent()
    }

    override fun onBackPressed() {
        AssureHelper.trackEvent("Ins_supply_notice_image_back")
        if (checkSaveDraft()) {
            return
        }
        AssureHelper.openInformList(this)
        super.onBackPressed()
    }

    /**
     * @return true 显示是否存为草稿弹窗
     */
    private fun checkSaveDraft(): Boolean {
        Log.d(tag, "checkSaveDraft")
        // Reading an uninitialized lateinit property throws UninitializedPropertyAccessException,
        // so the catch turns "types never loaded" into null.
        val body = try {
            materialTypeBody
        } catch (e: Exception) {
            null
        }
        // Supplement mode never offers a draft.
        if (isAddFile || body == null) {
            return false
        }
        // initIds are the material ids the server returned, so they are the photos shown when the
        // page was built; if no type has a usable id, the chain ends in null and hasModify is
        // false.
        val hasModify = body.medicalTypeList
            ?.takeIf { it.isNotEmpty() }
            ?.asSequence()
            ?.filter { !it.materialInfoVOList.isNullOrEmpty() }
            ?.flatMap { it.materialInfoVOList!!.asSequence() }
            ?.filter { !it.materialId.isNullOrBlank() }
            ?.map { it.materialId!! }
            ?.toList()
            ?.let { initIds ->
                val currentIds = uploadPhotoItemViews
                    .asSequence()
                    .flatMap { it.selectedPhotoList.asSequence() }
                    .filter { !it.imageId.isNullOrBlank() }
                    .map { it.imageId!! }
                    .toList()
                // Equal counts plus a union that adds nothing means the current ids match the
                // initial ones. For example, init [a,b] with current [b,a] gives set {a,b} of size
                // 2, so there is no change; current [a,c] gives {a,b,c} of size 3, so the dialog
                // is shown.
                val isSame = initIds.size == currentIds.size &&
                    (initIds + currentIds).toSet().size == initIds.size
                !isSame
            } ?: false
        if (hasModify) {
            showSaveDraftDialog()
        }
        return hasModify
    }

    private fun showSaveDraftDialog() {
        MessageDialog.create(this).apply {
            hideTitle()
            setMessageText(R.string.insurance_assure_apply_remind_tip8)
            setMessageGravity(Gravity.CENTER_HORIZONTAL)
            showTwoButtons()
            setCancelText(R.string.insurance_assure_dialog_no)
            setOkText(R.string.insurance_assure_dialog_yes)
            // Declining leaves without saving anything to the server.
            setCancelListener {
                AssureHelper.openInformList(this@FillInformActivity)
                finish()
            }
            setOkListener {
                // Accepting saves as a draft; onCommitSuccess or onCommitFailed then opens the
                // list and finishes, whichever way the request ends.
                commitMaterialRequest("1")
            }
            show()
        }
    }

    /**
     * 补充告知拉取
     */
    private fun requestMaterialTypes() {
        mPresenter.fetchMaterialType(
                applySeq,
                policyNo,
                if (isAddFile) "1" else "0",
                if (isDraft) "1" else "0")
    }

    private fun getImageIds(): String? {
        val photos = uploadPhotoItemViews.asSequence()
            .flatMap { it.selectedPhotoList.asSequence() }
            .filter { !it.imageId.isNullOrBlank() }
            .toList()
        if (photos.isEmpty()) {
            return null
        }
        // This joins all selected ids with commas in item order. For example, three photos give
        // "a,b,c". It returns null when no selected photo has an id.
        var ids = photos[0].imageId
        for (i in 1 until photos.size) {
            ids = ids + "," + photos[i].imageId
        }
        Log.d(tag, "getImageIds $ids")
        return ids
    }

    /**
     * Builds a comma-separated list of the titles of the rows whose first selected photo has an
     * id, with the order prefix removed. For example, rows titled "1.X" and "3.Y" give "X,Y", and
     * a title with no dot stays whole.
     */
    fun getSelectMaterialType(): String {
        var selectType = ""
        if (uploadPhotoItemViews.isNotEmpty()) {
            for (uploadPhotoItemView in uploadPhotoItemViews) {
                if (!uploadPhotoItemView.selectedPhotoList.isNullOrEmpty()) {
                    try {
                        val photoList = uploadPhotoItemView.selectedPhotoList
                        if (!photoList.isNullOrEmpty()) {
                            val bean: Photo? = photoList.get(0)
                            // Only the first photo of each row is checked; later photos in the
                            // same row do not change the result.
                            if (!TextUtils.isEmpty(bean?.imageId)) {
                                val typeName = uploadPhotoItemView.leftTitle
                                selectType = if (TextUtils.isEmpty(selectType)) {
                                    typeName.substringAfter(".", typeName)
                                } else {
                                    "$selectType,${typeName.substringAfter(".", typeName)}"
                                }
                                Log.d(tag, "getSelectMaterialType selectType= $selectType")
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        Log.e(tag, "getSelectMaterialType Exception--")
                    }
                }
            }
        }
        return selectType
    }

    /**
     * 初始化 UploadPhotoItemView
     */
    private fun initUploadPhotoItemViews() {
        Log.d(tag, "initUploadPhotoItemView")

        // Turns the server's order into a title prefix. For example, "3" gives "3.", "3." stays
        // "3.", and null or blank gives "", so the title is just the type name.
        fun String?.orderPrefix(): String {
            if (this.isNullOrBlank()) {
                return ""
            }
            return if (this.endsWith(".")) {
                this
            } else {
                "$this."
            }
        }

        // Called only after materialTypeBody is set, with a non-null medicalTypeList required by
        // the !!.
        for (medicalType in materialTypeBody.medicalTypeList!!) {
            var uploadPhotoType: UploadPhotoType? = null
            try {
                // maxNum defaults to 40 photos. A missing or non-numeric typeCode throws here, so
                // the error page is shown and the loop stops, leaving the rows already added in
                // place.
                uploadPhotoType = UploadPhotoType(medicalType.maxNum
                        ?: 40, medicalType.typeCode!!.toInt(), medicalType.typeCode, medicalType.sampleUrl)
            } catch (e: Exception) {
                e.printStackTrace()
                onGetMaterialTypeFailed(null)
            }
            if (uploadPhotoType == null) {
                return
            }
            uploadPhotoType.setUploadPhotoItemViewTag(medicalType.typeCode)
            // In supplement mode every row is marked as required, which matches checkSubmit
            // rejecting any visible empty row in that mode.
            uploadPhotoType.setMust(isAddFile)
            uploadPhotoType.setUploadPhotoToast(medicalType.singleToast)
            // For example, order "2" and typeName "Blood" give "2.Blood"; getSelectMaterialType
            // later strips the part up to the first dot.
            uploadPhotoType.setLeftTitle(medicalType.order.orderPrefix() + medicalType.typeName)
            val uploadPhotoItemView = createUploadPhotoItemView(uploadPhotoType)
            setPhotoItemViewsData(medicalType.materialInfoVOList, uploadPhotoItemView)
            findViewById<LinearLayout>(R.id.layout_upload_image).addView(uploadPhotoItemView)
            val divide = View(this)
            divide.setBackgroundResource(R.color.new_divider)
            // Each row is followed by a thin divider with 10-dimension side margins, so the layout
            // holds two children per type.
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimension(R.dimen.insurance_dimen_0_5).toInt())
            lp.leftMargin = resources.getDimension(R.dimen.dimen_10).toInt()
            lp.rightMargin = resources.getDimension(R.dimen.dimen_10).toInt()
            divide.layoutParams = lp
            findViewById<LinearLayout>(R.id.layout_upload_image).addView(divide)
        }
    }

    /**
     * 利用 uploadPhotoType 创建 UploadPhotoItemView
     * @param uploadPhotoType UploadPhotoType
     * @return UploadPhotoItemView
     */
    private fun createUploadPhotoItemView(uploadPhotoType: UploadPhotoType): UploadPhotoItemView {
        Log.d(tag, "createUploadPhotoItemView")
        // The row is built on the application context, not on this activity.
        val uploadPhotoItemView = UploadPhotoItemView(BaseApplication.getInstance())
        uploadPhotoItemView.tag = uploadPhotoType.uploadPhotoItemViewTag
        uploadPhotoItemView.setPreTag(getString(R.string.insurance_pre_claims))
        uploadPhotoItemView.setLookExampleVisibility(if (TextUtils.isEmpty(uploadPhotoType.exampleUrl)) View.INVISIBLE else View.VISIBLE)
        // The UploadPhotoType stored here is read back by setPhotoItemViewsData for each Photo and
        // by checkSubmit for the failure toast text.
        uploadPhotoItemView.setOnClickViewTag(uploadPhotoType)
        uploadPhotoItemView.setLeftTitle(uploadPhotoType.leftTitle)
        uploadPhotoItemView.setPhotoCountMax(uploadPhotoType.photoCountMax)
        // The add and look-example listeners are the tracking wrappers defined at the end of this
        // class; the delete, item and retry listeners come straight from the base class.
        uploadPhotoItemView.setAddOnClickListener(mAddOnClickListener)
        uploadPhotoItemView.setDeleteOnClickListener(deleteOnClickListener)
        uploadPhotoItemView.setItemOnClickListener(itemOnClickListener)
        uploadPhotoItemView.setLookExampleOnClickListener(mLookExampleOnClickListener)
        uploadPhotoItemView.setFailsOnClickListener(againUploadOnClickListener)
        // Registering the row here is what makes it count in submit, draft and id checks.
        uploadPhotoItemViews.add(uploadPhotoItemView)
        return uploadPhotoItemView
    }

    /**
     * 设置图片
     * @param photoList List<MaterialInfo>?
     * @param uploadPhotoItemView UploadPhotoItemView
     */
    private fun setPhotoItemViewsData(photoList: List<MaterialInfo>?, uploadPhotoItemView: UploadPhotoItemView) {
        Log.d(tag, "setPhotoItemViewsData")
        // A null or empty list leaves the row with no photos.
        if (photoList != null && photoList.isNotEmpty()) {
            Log.d(tag, "setPhotoItemViewsData size = " + photoList.size)
            val photos = ArrayList<Photo>()
            for (medicalType in photoList) {
                val photo = Photo()
                photo.setImageId(medicalType.materialId)
                photo.setImageUrl(medicalType.materialUrl)
                photo.setPath(medicalType.materialUrl)
                // Materials from the server are shown as finished uploads, using the material URL
                // both as image URL and as path, and their materialIds are the same ids
                // checkSaveDraft takes as its starting set.
                photo.setUploadType(Photo.UPLOAD_TYPE.UPLOAD_DONE)
                val obj = uploadPhotoItemView.onClickViewTag
                photo.setUploadPhotoType(if (obj is UploadPhotoType) obj else null)
                photos.add(photo)
            }
            uploadPhotoItemView.replacePhotos(photos)
        }
    }

    /**
     * 初始化备注
     */
    private fun initAddNotes() {
        Log.d(tag, "initAddNotes")
        findViewById<TextView>(R.id.tv_notes_count).text = getString(R.string.insurance_upload_text_count, 0)
        findViewById<ContainsEmojiEditText>(R.id.edit_add_notes).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                // The counter shows the length of the String, counted in UTF-16 chars, after every
                // edit.
                findViewById<TextView>(R.id.tv_notes_count).text = getString(R.string.insurance_upload_text_count, s.toString().length)
            }
        })
    }

    /**
     * 提交检查
     *
     * @return Boolean false 不提交
     */
    private fun checkSubmit(): Boolean {
        Log.d(tag, "checkSubmit")
        // No rows means types never loaded or were empty; submit is refused without a dialog.
        if (uploadPhotoItemViews.isEmpty()) {
            return false
        }

        var isChanged = false
        for (uploadPhotoItemView in uploadPhotoItemViews) {
            if (uploadPhotoItemView.visibility != View.VISIBLE) {
                continue
            }
            // In supplement mode any visible item with no photo blocks submitting. In the manual
            // mode, empty items are skipped instead.
            if (!hasSelectedPhotos(uploadPhotoItemView)) {
                if (!isAddFile) {
                    continue
                }
                ToastUtil2.getInstance().show("\"" + uploadPhotoItemView.leftTitle + "\"" + getString(R.string.service_have_no_upload_image))
                return false
            }
            if (hasFailedUpload(uploadPhotoItemView)) {
                if (isAddFile) {
                    ToastUtil2.getInstance().show((uploadPhotoItemView.onClickViewTag as? UploadPhotoType)?.uploadPhotoToast ?: "")
                    return false
                } else {
                    continue
                }
            }
            // Manual mode needs just one visible row with photos and no failed upload, so it stops
            // at the first one. Supplement mode goes on until every visible row has passed.
            isChanged = true
            if (!isAddFile) {
                break
            }
        }

        // Reached when no row qualified, including supplement mode with every row hidden.
        if (!isChanged) {
            showChangeTabDialog()
        }
        return isChanged
    }

    /**
     * 切换tab提示弹窗
     */
    private fun showChangeTabDialog() {
        MessageDialog.create(this).apply {
            setTitle(R.string.insurance_change_tab_dialog_msg)
            setMessage(buildChangeTabMessage())
            setMessageGravity(Gravity.LEFT)
            setMessageLineSpacing(0f, 1.5f)
            showKnowButton()
            setKnowText(R.string.insurance_assure_modify_continue)
            show()
        }
    }

    /**
     * 切换tab消息设置，设置序号颜色为橙色
     */
    private fun buildChangeTabMessage(): CharSequence {
        val indexes = arrayListOf<Pair<Int, Int>>()
        val positionBuilder = StringBuilder()
        positionBuilder.append(this@FillInformActivity.getString(R.string.insurance_assure_apply_remind_tip3))
        for (medicalType in materialTypeBody.medicalTypeList!!) {
            // The range marks the bullet: the newline sits at the old length, so the "•" is at
            // length+1. For example, a header of length 10 gives (11, 12) for the first bullet.
            indexes.add(Pair(positionBuilder.length + 1, positionBuilder.length + 2))
            positionBuilder.append("\n• ${medicalType.typeName}")
        }
        // Uses the same highlight color resource as the manual-mode tips.
        return colorSpans(positionBuilder, resources.getColor(R.color.insurance_assure_ff6600), indexes)
    }

    override val mainLayout: ViewGroup
        get() = findViewById(R.id.layout_root)

    override val uploadPhotoParam: HashMap<String, String>
        get() = hashMapOf(
                "applySeq" to applySeq,
                "isAdd" to if (isAddFile) "1" else "0"
        ).apply {
            // uploadPhotoType comes from the base class; the image type is sent only when it is
            // non-blank.
            if (!uploadPhotoType?.imageTypeKeji.isNullOrBlank()) {
                this["imageType"] = uploadPhotoType!!.imageTypeKeji
            }
        }

    override val selectPhotoState: SelectPhotoState
        get() = SelectPhotoState.INSURANCE_MULTI_SELECT

    override val uploadPhotoUrl: String
        get() = InsuranceApi.MATERIAL_IMAGE_UPLOAD_URL

    override fun onGetMaterialTypeSuccess(data: MaterialTypeBody) {
        Log.d(tag, "onGetMaterialTypeSuccess")
        NewPageNullOrErrorView.switchToView(findViewById(R.id.page_status_view), findViewById(R.id.layout_container))
        // Must be set before initUploadPhotoItemViews, which reads it, and it also turns on the
        // draft check for back navigation.
        this.materialTypeBody = data
        if (isAddFile) {
            // In supplement mode the server's alertMessage replaces the tips text.
            findViewById<TextView>(R.id.tv_upload_tips).text = data.alertMessage
        }
        initUploadPhotoItemViews()
        initAddNotes()
    }

    override fun onGetMaterialTypeEmpty(materialTypeBody: MaterialTypeBody?) {
        Log.d(tag, "onGetMaterialTypeEmpty")
        // materialTypeBody stays unset here, so back leaves without the draft dialog and
        // checkSubmit refuses because no rows exist.
        findViewById<LinearLayout>(R.id.layout_container).visibility = View.GONE
        NewPageNullOrErrorView.showEmpty(findViewById(R.id.page_status_view), null as String?)
    }

    override fun onGetMaterialTypeFailed(errorDes: String?) {
        Log.d(tag, "onGetMaterialTypeFailed error = $errorDes")
        findViewById<LinearLayout>(R.id.layout_container).visibility = View.GONE
        NewPageNullOrErrorView.showError(findViewById(R.id.page_status_view), errorDes)
        ToastUtil2.getInstance().show(errorDes ?: getString(R.string.insurance_assure_info_confirm_error))
        // Reload repeats the same fetch with the same flags.
        findViewById<NewPageNullOrErrorView>(R.id.page_status_view).setReloadClickListener {
            requestMaterialTypes()
        }
    }

    override fun onCommitSuccess(autoValidData: AutoValidData?) {
        Log.d(tag, "onCommitSuccess data = $autoValidData")
        // A draft save always returns to the list, whether or not data came back.
        if (isBackSubmit) {
            ToastUtil2.getInstance().show(getString(R.string.insurance_assure_draft_toast))
            AssureHelper.openInformList(this)
            finish()
        } else if (autoValidData != null) {
            // After a submit this activity stays open under the result page; is_success_view
            // carries the supplement-mode flag.
            val intent = Intent(this, ResultConfirmActivity::class.java)
            intent.putExtra("is_success_view", isAddFile)
            intent.putExtra("is_from_supplement", true)
            intent.putExtra("auto_valid_data", autoValidData as Serializable)
            startActivity(intent)
        } else {
            ToastUtil2.getInstance().show(getString(R.string.insurance_assure_info_confirm_error))
        }
    }

    override fun onCommitFailed(errorDes: String?) {
        Log.d(tag, "onCommitFailed error = $errorDes")
        ToastUtil2.getInstance().show(errorDes ?: getString(R.string.insurance_assure_info_confirm_error))
        // A failed draft save still leaves the page after the toast; a failed submit keeps the
        // user here to retry.
        if (isBackSubmit) {
            AssureHelper.openInformList(this)
            finish()
        }
    }

    /**
     * 添加照片按钮的点击事件
     */
    private val mAddOnClickListener: View.OnClickListener = View.OnClickListener {
        Log.d(tag, "mAddOnClickListenerWrapper")
        // The tracked page name follows the mode, the same choice onResume makes for its page-view
        // event.
        val customPageType = if (isAddFile) "补充材料页" else "手动补充告知页"
        val source = "${javaClass.simpleName}"
        AssureHelper.trackPageElement("添加图片", "", customPageType, source, "")
        AssureHelper.trackEvent("Ins_supply_notice_image_upload_button")
        addOnClickListener.onClick(it) //原来的点击事件需要保留
    }

    /**
     * 查看示例的点击事件
     */
    private val mLookExampleOnClickListener: View.OnClickListener = View.OnClickListener {
        Log.d(tag, "mLookExampleOnClickListenerWrapper")
        // Tracks the sample-view tap with the mode's page name, then hands the click to the base
        // class listener.
        val customPageType = if (isAddFile) "补充材料页" else "手动补充告知页"
        val source = "${javaClass.simpleName}"
        AssureHelper.trackPageElement("查看样张", "", customPageType, source, "")
        AssureHelper.trackEvent("Ins_supply_notice_image_example_button")
        lookExampleOnClickListener.onClick(it) //原来的点击事件需要保留
    }

}
