/*
 * Collects an ID photo for one policy holder or insured person and submits it for OCR real-name
 * verification, then returns the image id to the caller. initData reads personType, personName,
 * idType and idCardNo from the launching intent. getListData turns them into the item the base
 * upload screen shows, and getUploadParams picks the upload scene from personType. On commit,
 * onCommitClick checks that the item has uploaded, joins its image ids and asks the presenter to
 * submit. The presenter then calls ocrAuthRecordSuccess, which returns the joined id and finishes,
 * or ocrAuthRecordFailed, which only shows a toast.
 */
package com.pa.health.insurance.credentialsupload.insurantupload

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.mvp.Presenter
import com.bradavik.api.InsuranceApi
import com.pa.health.insurance.R
import com.pa.health.insurance.bean.InsurantUploadBean
import com.pa.health.insurance.credentialsupload.base.BaseUploadActivity
import com.pa.health.lib.statistics.StatisticsInitializer
import com.cylevo.util.ToastUtil2

/**
 * 投被保人上传OCR图片
 */
@Route(
    name = "投被保人ocr实名认证",
    path = "/insur/insurantOcrAuth",
)
class InsurantUploadActivity : BaseUploadActivity<InsurantUploadPresenter, InsurantUploadBean>(),
    InsurantUploadView {
    var personType: String? = null
    var personName: String? = null
    var idType: String? = null
    var idCardNo: String? = null

    /**
     * Codes compared with intent extras and sent as upload params; PERSON_TYPE_HOLDER marks the
     * holder, and any other personType is treated as the insured person.
     */
    companion object {
        private var PERSON_TYPE_HOLDER = "1"
        private var ID_TYPE_SHEN_FEN = "1"
        private var SCENE_HOLDER = "2";
        private var SCENE_INSURANT = "3";
    }

    override fun createPresenter(): Presenter {
        return InsurantUploadPresentImpl(this)
    }

    override fun initData() {
        super.initData()
        // Extras stay null when absent; a null personType takes the insured branches and a null
        // idType hides the reverse side.
        personType = intent.getStringExtra("personType")
        personName = intent.getStringExtra("personName")
        idType = intent.getStringExtra("idType")
        idCardNo = intent.getStringExtra("idCardNo")
    }

    override fun initView() {
        super.initView()
        tipsView.visibility = View.GONE
        val rootView = findViewById<ConstraintLayout>(R.id.rootView)
        rootView.setBackgroundColor(resources.getColor(R.color.white))

    }

    /**
     * Returns exactly one item, which is why the commit and success handlers below read only index
     * 0.
     */
    override fun getListData(): ArrayList<InsurantUploadBean> {
        val uploadBean = InsurantUploadBean()
        //证件是身份证，才需要显示反面
        uploadBean.needShowRight = TextUtils.equals(idType, ID_TYPE_SHEN_FEN)
        uploadBean.personName = personName
        uploadBean.idType = idType
        val arrayList = ArrayList<InsurantUploadBean>()
        arrayList.add(uploadBean)
        return arrayList
    }

    override fun getUploadUrl(): String? {
        return InsuranceApi.INSURANCE_IMAGE_UPLOAD_URL
    }

    override fun getUploadType(): String? {
        return "1"
    }

    override fun getUploadParams(): MutableMap<String, String>? {
        val hashMap = LinkedHashMap<String, String>()
        // For example, personType "1" sends scene "2", while null or any other value sends scene
        // "3".
        hashMap["scene"] = if (TextUtils.equals(PERSON_TYPE_HOLDER, personType)) {
            SCENE_HOLDER
        } else {
            SCENE_INSURANT
        }
        return hashMap
    }

    override fun onCommitClick() {
        if (TextUtils.equals(PERSON_TYPE_HOLDER, personType)) {
            uploadStatisticsEvent("Ins_Product_subUploadidcard")
        } else {
            uploadStatisticsEvent("Ins_Product_subUploadidcardreco")
        }

        // Nothing is submitted when the base class has no list data or the list is empty, but the
        // statistics event above has already been sent.
        if (adapterData == null) {
            return
        }
        val data = adapterData!!
        if (data.isEmpty()) {
            return
        }
        if (data[0].isUploadSuccess()) {
            val imageIdLeft: String? = data[0].imageIdLeft
            // With imageIdLeft "a" and imageIdRight "b" the submitted id is "a,b"; with an empty
            // right id it is just "a".
            val imageId = if (TextUtils.isEmpty(data[0].imageIdRight)) {
                imageIdLeft
            } else {
                """${imageIdLeft},${data[0].imageIdRight}"""
            }
            mPresenter.submitOcrAuth(personName, idType, idCardNo, imageId)
        } else {
            ToastUtil2.getInstance().showToast(data[0].obtainToastError())
        }
    }

    override fun ocrAuthRecordSuccess(message: String?) {
        ToastUtil2.getInstance().showToast(message)
        // Rebuilds the same joined id as onCommitClick and returns it under the "imageId" extra
        // with RESULT_OK.
        val data = adapterData!!
        val imageIdLeft: String? = data[0].imageIdLeft
        val imageId = if (TextUtils.isEmpty(data[0].imageIdRight)) {
            imageIdLeft
        } else {
            """${imageIdLeft},${data[0].imageIdRight}"""
        }
        val intent = Intent()
        intent.putExtra("imageId", imageId)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun ocrAuthRecordFailed(error: String?) {
        ToastUtil2.getInstance().showToast(error)
    }

    fun uploadStatisticsEvent(eventKey: String?) {
        val parameters = LinkedHashMap<String?, String>()
        parameters["pad_deal"] = "金融"
        StatisticsInitializer.trackClickWithParams(eventKey, eventKey, parameters)
    }
}
