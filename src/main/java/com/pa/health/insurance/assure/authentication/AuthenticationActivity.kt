/*
 * Page where the insured uploads a photo of themselves holding their ID, signs, and submits the
 * supplementary notice. initView sets up a PhotoUploadController, and its upload callbacks store
 * the photo id and switch the page between the not-uploaded and uploaded looks. Next starts the
 * insured's e-signature through AssureSignManager. When signing returns, both stored signatures
 * (holder's and insured's) go to the presenter. onValidateSignUploadSuccess joins the two image
 * ids and commits them, and onCommitSuccess opens ResultConfirmActivity. The sign manager's
 * constant must already hold both holder and insurant VOs, or the `!!` accesses throw.
 */
package com.pa.health.insurance.assure.authentication

import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import cn.org.bjca.anysign.android.api.core.domain.SignResult
import com.base.mvp.BaseActivity
import com.base.mvp.Presenter
import com.bradavik.api.InsuranceApi
import com.pa.health.anysign.AnySignManager.SignCallback
import com.pa.health.comp.service.view.AuthFailDialog
import com.pa.health.insurance.R
import com.pa.health.insurance.assure.AssureHelper
import com.pa.health.insurance.assure.resultconfirm.ResultConfirmActivity
import com.pa.health.insurance.assure.sign.AssureSignManager
import com.pa.health.insurance.bean.AutoValidData
import com.pa.health.insurance.util.InsuranceEventTracker
import com.pa.health.lib.photo.PhotoUploadController
import com.pa.health.lib.photo.UploadResultCallback
import com.pa.health.lib.photo.bean.Photo
import com.pa.health.lib.photo.utils.SelectPhotoState
import com.cylevo.util.ToastUtil2
import java.io.Serializable

/**
 * 被保人手持证件照片上传页
 */
class AuthenticationActivity : BaseActivity<AuthenticationPresenter>(), AuthenticationView,
    UploadResultCallback {
    /**
     * Id of the uploaded photo: null before any upload and "" after a failed one. Next and the
     * commit both require it to be non-blank.
     */
    private var mImageId: String? = null
    /**
     * Created on the first upload failure and reused for later failures.
     */
    private var loadingDialog: AuthFailDialog? = null
    /**
     * Sent as the image type with every upload from this page.
     */
    private val bizCode = "07"

    //上传照片的工具类
    private lateinit var mUploadSinglePhotoClient: PhotoUploadController
    private val tag = "AuthenticationActivity"
    /**
     * Set from intent extras in initData. Reading it before that throws
     * UninitializedPropertyAccessException, and initView reads mApplySeq, so initData must run
     * first.
     */
    private lateinit var mPolicyNo: String
    private lateinit var mApplySeq: String

    override fun getlayoutId(): Int {
        return R.layout.insurance_activity_authentication
    }

    override fun createPresenter(): Presenter {
        return AuthenticationPresenterImpl(AuthenticationModelImpl(), this)
    }

    override fun initTitle() {
        super.initTitle()
        decodeSystemTitle(R.string.insurance_assure_photo_auth_title, backClickListener)
    }

    override fun initData() {
        super.initData()
        mPolicyNo = intent.getStringExtra("insurance_policy_no")
        mApplySeq = intent.getStringExtra("insurance_apply_seq")
    }

    override fun initView() {
        super.initView()

        // Starts in the not-uploaded look: camera hint shown and Next styled gray.
        updateUploadState(false)

        mUploadSinglePhotoClient = PhotoUploadController(this, SelectPhotoState.CLAIMS_AUTH)
        mUploadSinglePhotoClient.startSelection()
        mUploadSinglePhotoClient.setUploadUrl(InsuranceApi.MATERIAL_IMAGE_UPLOAD_URL)
        mUploadSinglePhotoClient.setImageType(bizCode)
        val extra: MutableMap<String, String> = HashMap()
        extra["applySeq"] = mApplySeq
        extra["isAdd"] = "2"
        // These extras accompany each upload. The applySeq entry uses the value read in initData.
        mUploadSinglePhotoClient.setExtraParams(extra)

        findViewById<ImageView>(R.id.iv_photo_bg)!!.setOnClickListener {
            AssureHelper.trackEvent(
                "Ins_supply_notice_verify_upload_button" 
            )
            // Each tap hands the photo view to the controller. Its result comes back through
            // uploadPhotoDone or uploadPhotoFails.
            mUploadSinglePhotoClient.bindImageView(findViewById<ImageView>(R.id.iv_photo_bg)!!)
        }

        findViewById<Button>(R.id.btn_next)!!.setOnClickListener {
            // setOnClickListener makes the button clickable again after updateUploadState(false)
            // turned that off. This check is what keeps Next inert until a photo id is stored.
            if (mImageId.isNullOrBlank()) {
                return@setOnClickListener
            }
            AssureHelper.trackPageElement(
                "下一步","","被保人手持证件拍照页",javaClass.simpleName,""
            )

            AssureHelper.trackEvent(
                "Ins_supply_notice_verify_next_button" 
            )
            //打开签名弹窗
            AssureSignManager.INSTANCE.startSign(
                this,
                AssureSignManager.INSTANCE.getConstant()!!.insurantESignConstantVO!!,
                object : SignCallback {
                    override fun onSignResult2(result: SignResult?) {
                        Log.d(tag, "onSignResult")
                        //调用接口，获取第二个签名的数字资产值，并释放窗口
                        AssureHelper.trackPageElement(
                            "确定","","被保人签字页","",""
                        )

                        // The second signature's data is captured before releaseSession, while the
                        // session is still held.
                        AssureSignManager.INSTANCE.captureSessionData2()
                        AssureSignManager.INSTANCE.releaseSession()

                        AssureHelper.trackPageElement(
                            "同意","","被保人手持证件拍照页",this@AuthenticationActivity.javaClass.simpleName,""
                        )

                        //调用两个签名数字资产值上传接口
                        val signConstant = AssureSignManager.INSTANCE.getConstant()!!
                        // Sends two triples, businessId, kw and session data: session data 1 with
                        // the holder VO's fields and session data 2 with the insured VO's fields.
                        mPresenter.autoValidateSignUpload(
                            mPolicyNo, mApplySeq,
                            signConstant.holderESignConstantVO!!.businessId,
                            signConstant.holderESignConstantVO!!.kw,
                            AssureSignManager.INSTANCE.getSessionData1(),
                            signConstant.insurantESignConstantVO!!.businessId,
                            signConstant.insurantESignConstantVO!!.kw,
                            AssureSignManager.INSTANCE.getSessionData2()
                        )
                    }
                })
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the photo picker or the signing screen logs
        // another page view.
        InsuranceEventTracker.trackSupplementPageView("被保人手持证件拍照页",javaClass.simpleName,"")
    }

    /**
     * System back and the title back button (backEvent) log the same key.
     */
    override fun onBackPressed() {
        AssureHelper.trackEvent(
            "Ins_supply_notice_verify_back" 
        )
        super.onBackPressed()
    }

    override fun backEvent() {
        AssureHelper.trackEvent(
            "Ins_supply_notice_verify_back" 
        )
        super.backEvent()
    }

    override fun onDestroy() {
        // Assumes initView has run, because the lateinit controller is only assigned there.
        mUploadSinglePhotoClient.release()
        AssureSignManager.INSTANCE.releaseSession()
        super.onDestroy()
    }

    override fun uploadPhotoDone(photo: Photo?) {
        // A null photo or an empty imageId is ignored, leaving the current state and id unchanged.
        if (!TextUtils.isEmpty(photo?.imageId)) {
            ToastUtil2.getInstance().show(R.string.photo_image_uploading_success)
            //将按钮置为可以点击状态
            updateUploadState(true)

            mImageId = photo!!.imageId
        }
    }

    override fun uploadPhotoFails(photo: Photo?) {
        // Clearing the id makes the Next guard block again until a new upload succeeds.
        mImageId = ""
        updateUploadState(false)
        if (loadingDialog == null) {
            loadingDialog = AuthFailDialog(this)
        }
        loadingDialog!!.showDialog()
    }

    /**
     * true shows the uploaded look: white camera icon, the retake text, Next styled active and
     * clickable, and the placeholder icon hidden. false reverses each of these.
     */
    private fun updateUploadState(doneOrNot: Boolean) {
        if (doneOrNot) {
            findViewById<TextView>(R.id.tv_title_camera)!!.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.mipmap.icon_camera_white,
                0,
                0
            )
            findViewById<TextView>(R.id.tv_title_camera)!!.compoundDrawablePadding = 15
            findViewById<TextView>(R.id.tv_title_camera)!!.text = getString(R.string.service_image_auth_again)
            findViewById<TextView>(R.id.tv_title_camera)!!.setTextColor(resources.getColor(R.color.white))

            findViewById<Button>(R.id.btn_next)!!.setTextColor(resources.getColor(R.color.white))
            findViewById<Button>(R.id.btn_next)!!.setBackgroundResource(R.drawable.btn_common_bg)
            findViewById<Button>(R.id.btn_next)!!.isClickable = true
            findViewById<ImageView>(R.id.iv_photo)!!.visibility = View.INVISIBLE
        } else {
            findViewById<TextView>(R.id.tv_title_camera)!!.setCompoundDrawablesWithIntrinsicBounds(
                0,
                R.mipmap.icon_camera_theme,
                0,
                0
            )
            findViewById<TextView>(R.id.tv_title_camera)!!.compoundDrawablePadding = 15
            findViewById<TextView>(R.id.tv_title_camera)!!.text = getString(R.string.service_image_auth)
            findViewById<TextView>(R.id.tv_title_camera)!!.setTextColor(resources.getColor(R.color.primary))

            findViewById<Button>(R.id.btn_next)!!.setTextColor(resources.getColor(R.color.gray_dark))
            findViewById<Button>(R.id.btn_next)!!.setBackgroundResource(R.drawable.btn_common_gray_999999)
            findViewById<Button>(R.id.btn_next)!!.isClickable = false

            findViewById<ImageView>(R.id.iv_photo)!!.visibility = View.VISIBLE
            // Only this branch resets the background image. The true branch leaves whatever the
            // controller put into the view.
            findViewById<ImageView>(R.id.iv_photo_bg)!!.setImageResource(R.drawable.photo_auth_white_bg)
        }
    }

    /**
     * Both the stored photo id and the returned imageId must be non-empty, otherwise an error
     * toast is shown and nothing is committed. For example, "A1" and "B2" are sent as "A1,B2".
     */
    override fun onValidateSignUploadSuccess(bean: Photo?) {
        if (TextUtils.isEmpty(mImageId)) {
            ToastUtil2.getInstance().show(R.string.insurance_assure_info_confirm_error)
        } else if (TextUtils.isEmpty(bean?.imageId)) {
            ToastUtil2.getInstance().show(R.string.insurance_assure_info_confirm_error)
        } else {
            val imageIds = "${mImageId},${bean!!.imageId}"
            //调用接口
            mPresenter.materialCommit(
                mApplySeq,
                imageIds,
                mPolicyNo,
                AssureSignManager.INSTANCE.getEnableFlag()
            )
        }
    }

    /**
     * A null result shows an error and keeps the page open. Otherwise the sign manager state is
     * reset before the result page opens with the data and is_success_view=true.
     */
    override fun onCommitSuccess(data: AutoValidData?) {
        if (data == null) {
            ToastUtil2.getInstance().show(getString(R.string.insurance_assure_info_confirm_error))
        } else {
            AssureSignManager.INSTANCE.reset()

            // finish() only schedules this activity's removal, so the following startActivity
            // still launches the result page.
            this.finish()
            val intent = Intent(this, ResultConfirmActivity::class.java)
            intent.putExtra("is_success_view", true)
            intent.putExtra("auto_valid_data", data as Serializable)
            this.startActivity(intent)
        }
    }
}
