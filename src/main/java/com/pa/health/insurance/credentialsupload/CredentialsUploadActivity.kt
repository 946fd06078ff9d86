/*
 * Lists the people who must supply identity images and submits the ids of their uploaded images.
 * ARouter fills mPoliceCheckMessage, initData copies its persons into personList, and the
 * overrides give the base upload screen that list plus the upload URL and params. On commit,
 * buildCommitParams turns the persons into JSON for the presenter's uploadMaterials. Success sets
 * RESULT_OK and closes the screen; failure shows a toast.
 */
package com.pa.health.insurance.credentialsupload

import android.app.Activity
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.fastjson.JSON
import com.base.mvp.Presenter
import com.bradavik.api.InsuranceApi
import com.pa.health.insurance.R
import com.pa.health.insurance.bean.PoliceCheckPerson
import com.pa.health.insurance.bean.UploadPoliceInfo
import com.pa.health.insurance.credentialsupload.base.BaseUploadActivity
import com.pa.health.lib.common.bean.OrderInfo
import com.cylevo.util.ToastUtil2
import kotlin.jvm.JvmField

/**
 * Description:证件上传界面
 *
 */
@Route(path = "/insur/uploadCredentials", name = "上传证件")
class CredentialsUploadActivity :
    BaseUploadActivity<CredentialsUploadPresenter, PoliceCheckPerson>(),
    CredentialsUploadView {
    private val tag: String = "CredentialsUploadActivity"
    private val sceneKey: String = "scene"

    /**
     * Injected from the route extras under this name; if the caller passes nothing it stays null,
     * personList stays empty and a commit sends nothing.
     */
    @Autowired(
        name = "intent_key_order_police_person",
        desc = "需要补充材料的人员信息，包含人员list集合"
    )
    @JvmField
    var mPoliceCheckMessage: OrderInfo.PoliceCheckMessage? = null

    /**
     * getListData returns this same instance, so buildCommitParams reads whatever image ids the
     * persons hold at commit time.
     */
    private val personList: ArrayList<PoliceCheckPerson> =
        ArrayList<PoliceCheckPerson>()

    override fun createPresenter(): Presenter {
        return CredentialsUploadPresenterImpl(
            CredentialsUploadModelImpl(), this
        )
    }

    override fun initData() {
        super.initData()
        if (null != mPoliceCheckMessage) {
            mPoliceCheckMessage?.apply {
                policeCheckPersons?.apply {
                    if (isNotEmpty()) {
                        // Builds a fresh PoliceCheckPerson for each entry, copying only id, type,
                        // desc and name; no image ids are copied across.
                        forEach { person ->
                            val policeCheckPerson = PoliceCheckPerson()
                            policeCheckPerson.personId = person.personId
                            policeCheckPerson.personType = person.personType
                            policeCheckPerson.desc = person.desc
                            policeCheckPerson.personName = person.personName
                            personList.add(policeCheckPerson)
                        }
                    }
                }
            }
        }
    }

    override fun getUploadUrl(): String? {
        Log.d(tag, "getUploadUrl")
        return InsuranceApi.INSURANCE_IMAGE_UPLOAD_URL
    }

    override fun getUploadType(): String? {
        Log.d(tag, "getUploadType")
        return null
    }

    override fun getUploadParams(): MutableMap<String, String>? {
        Log.d(tag, "getUploadParams")
        return mutableMapOf<String, String>().apply {
            // Each upload request carries scene=1 in its params.
            put(sceneKey, "1")
        }
    }

    override fun getListData(): ArrayList<PoliceCheckPerson> {
        Log.d(tag, "getListData")
        return personList
    }

    override fun onCommitClick() {
        Log.d(tag, "onCommitClick")
        // Nothing is sent when buildCommitParams returns null (an empty list or a person missing
        // an image) or a blank string.
        buildCommitParams()?.run {
            if (this.isNotBlank()) {
                mPresenter.uploadMaterials(this)
            }
        }
    }

    override fun onPoliceCheckCommitSuccess(bean: String?) {
        Log.d(tag, "onPoliceCheckCommitSuccess bean = $bean")
        // The result is set before finish so that a caller that started this screen for a result
        // receives RESULT_OK.
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun onPoliceCheckCommitFailed(error: String?) {
        Log.d(tag, "onPoliceCheckCommitFailed error = $error")
        // A null error message falls back to the generic response error text.
        ToastUtil2.getInstance().show(error ?: getString(R.string.response_error_text))
    }

    /**
     * Builds the JSON of uploaded materials; returns null (showing the person's desc)
     * as soon as one person lacks either image.
     */
    private fun buildCommitParams(): String? {
        Log.d(tag, "getCommitParams")
        val uploadPoliceInfoList: ArrayList<UploadPoliceInfo> =
            ArrayList<UploadPoliceInfo>()

        // An empty list returns null without a toast, so the commit click does nothing visible.
        if (personList.isEmpty()) {
            return null
        }
        personList.forEach {
            with(it) {
                // forEach is inline, so this return leaves buildCommitParams itself; persons after
                // the first incomplete one are not checked.
                if (imageIdLeft.isNullOrBlank() || imageIdRight.isNullOrBlank()) {
                    ToastUtil2.getInstance().show(this.desc ?: "")
                    return null
                }
                val uploadPoliceInfo: UploadPoliceInfo = UploadPoliceInfo()
                uploadPoliceInfo.personId = personId
                uploadPoliceInfo.personType = personType
                // Joins the two ids with a pipe: left "a1" and right "b2" give "a1|b2".
                uploadPoliceInfo.materialIds = "$imageIdLeft|$imageIdRight"
                uploadPoliceInfoList.add(uploadPoliceInfo)
            }
        }
        // fastjson serialises the list as a JSON array with one object per person.
        val commitParams: String = JSON.toJSONString(uploadPoliceInfoList)
        Log.d(tag, "getCommitParams str = $commitParams")
        return commitParams
    }
}
