/*
 * Lets the user attach images of an identity card or another certificate during a policy
 * surrender, upload each one, and then either confirm here or move on to a second upload step.
 * Route extras fill the annotated fields, and initTitle and the submit logic read them. Tapping an
 * add slot sets isLeftImage and binds that ImageView to the photo controller. uploadPhotoDone
 * reads the same flag to store the returned id in leftImageId or rightImageId. Submit checks the
 * ids against mCardType, joins them with a comma, and then opens the cancel dialog or routes to
 * /insur/policyUploadCard; a VisibilityState event closes the screen with RESULT_OK.
 */
package com.pa.health.insurance.refund.view

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.base.mvp.BaseActivity
import com.base.mvp.Presenter
import com.base.image.ImageLoader
import com.bradavik.api.InsuranceApi
import com.pa.health.insurance.R
import com.pa.health.insurance.refund.bean.ApplyRefundResp
import com.pa.health.insurance.refund.dialog.ApplyRefundDialogs
import com.pa.health.insurance.util.InsuranceEventTracker
import com.pa.health.lib.photo.PhotoUploadController
import com.pa.health.lib.photo.UploadResultCallback
import com.pa.health.lib.photo.bean.Photo
import com.pa.health.lib.photo.utils.SelectPhotoState
import com.pa.health.lib.statistics.StatisticsInitializer
import com.cylevo.event.VisibilityState
import com.cylevo.util.ActivityUtils
import com.cylevo.util.FontUtils
import com.cylevo.util.ToastUtil2
import com.ixreza.agent.android.harvest.crash.CrashTrail
import com.ixreza.agent.android.instrumentation.Instrumented
import java.io.Serializable

/**
 * @Description  上传证件和上传影像
 *
 * @Pkg com.pa.health.insurance.refund.view
 */
@Route(name = "上传证件 & 上传影像", path = "/insur/uploadCard")
@Instrumented
open class UploadCardActivity : BaseActivity<Presenter>(), View.OnClickListener, UploadResultCallback {
    /**
     * Created in initView with this activity. Every add-image tap rebinds it to the tapped slot.
     */
    protected lateinit var uploadSinglePhotoClient: PhotoUploadController
    /**
     * Says which slot the next finished upload fills: true for the left ImageView, false for the
     * right. It is set on each add tap and reset to true when a left delete shifts the right image
     * over.
     */
    protected var isLeftImage: Boolean = false
    @JvmField
    @Autowired(name = "mApplyRefundResp", desc = "申请退保信息bean")
    var mApplyRefundResp: ApplyRefundResp? = null
    /**
     * Compared only against "2" (both slots required) and "3" (left slot required); any other
     * value skips the submit check.
     */
    @JvmField
    @Autowired(name = "cardType", desc = "2:上传身份证(2张图) , 3:上传其他证件(1张图)")
    var mCardType: String = ""
    /**
     * Only "1" is tested: it makes submit open the cancel dialog, while any other value, empty
     * included, routes to the policy upload page.
     */
    @JvmField
    @Autowired(name = "isNeedPolicy", desc = "是否需要保单正本1不需要2需要")
    var mIsNeedPolicy: String = ""
    @JvmField
    @Autowired(desc = "保单样例url", name = "exampleImage")
    var mExampleImage: String = ""
    @JvmField
    @Autowired(desc = "影像上传温馨提示", name = "materialWarmMessage")
    var mMaterialWarmMessage: String = ""
    @JvmField
    @Autowired(desc = "保单正本影像上传温馨提示", name = "materialPolicyWarmMessage")
    var mMaterialPolicyWarmMessage = ""
    @JvmField
    @Autowired(desc = "还款方式", name = "refundtype")
    var mRefundtype = ""
    /**
     * Server image id returned by the upload; an empty string means the slot has no image.
     */
    protected var leftImageId = ""
    private var rightImageId = ""
    /**
     * Local path of the right image, kept so that a left delete can show it again in the left
     * slot.
     */
    private var rightImagePath = ""
    override fun getlayoutId(): Int{
        return  R.layout.insurance_activity_upload_card
    }

    /**
     * The texts depend on the injected mCardType, mMaterialWarmMessage and mIsNeedPolicy; with an
     * empty mCardType the non-identity texts are used.
     */
    override fun initTitle() {
        decodeSystemTitle(R.string.insurance_upload_card, backClickListener)
        if (mCardType == "2") {
            findViewById<TextView>(R.id.tvWarning).text = getString(R.string.insurance_upload_card_warning)
            findViewById<TextView>(R.id.tvExplain).text = getString(R.string.insurance_upload_identity_card_title)
        } else {
            findViewById<TextView>(R.id.tvWarning).text = getString(R.string.insurance_upload_image_warning)
            findViewById<TextView>(R.id.tvExplain).text = getString(R.string.insurance_upload_card_title)
        }
        findViewById<TextView>(R.id.tvHint).text = FontUtils.formatText(mMaterialWarmMessage)
        //是否需要影像上传下一步1不需要  2.需要
        if (TextUtils.equals(mIsNeedPolicy, "1")) {
            // The button label shows whether submit finishes here ("1") or leads to a next step.
            findViewById<TextView>(R.id.tvConfirmSubmit).text = resources.getText(R.string.insurance_confirm_submit)
        } else {
            findViewById<TextView>(R.id.tvConfirmSubmit).text = resources.getText(R.string.insurance_confirm_submit_next)
        }
    }

    override fun initView() {
        findViewById<ImageView>(R.id.ivLeftAddImg).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivRightAddImg).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivLeftDeleteImg).setOnClickListener(this)
        findViewById<ImageView>(R.id.ivRightDeleteImg).setOnClickListener(this)
        findViewById<TextView>(R.id.tvLastStep).setOnClickListener(this)
        findViewById<TextView>(R.id.tvConfirmSubmit).setOnClickListener(this)
        // The upload address and imageType are set on the controller here, before any add tap can
        // bind an ImageView.
        uploadSinglePhotoClient = PhotoUploadController(this, SelectPhotoState.CLAIMS_AUTH)
        uploadSinglePhotoClient.startSelection()
        uploadSinglePhotoClient.setUploadUrl(InsuranceApi.POLICY_SURRENDER_IMAGE_UPLOAD_URL)
        uploadSinglePhotoClient.imageType = "1"
    }

    override fun onResume() {
        super.onResume()
        // Tracks the page view only while the activity is still alive.
        if (ActivityUtils.isAlive(this)){
            InsuranceEventTracker.trackSurrenderPageView("上传证件页", javaClass.simpleName, "/insur/uploadCard")
        }
    }

    override fun onClick(v: View) {
        CrashTrail.getInstance().onClickEventEnter(v, UploadCardActivity::class.java)
        when (v.id) {
            // isLeftImage is set before binding, so that uploadPhotoDone later stores the returned
            // id in the matching field.
            R.id.ivLeftAddImg -> {
                isLeftImage = true
                uploadSinglePhotoClient.bindImageView(findViewById<ImageView>(R.id.ivLeftAddImg))
                StatisticsInitializer.trackClick("My_Insurance_cancel_upload_certificates","My_Insurance_cancel_upload_certificates")
                sensorUpload(getString(R.string.insurance_add_image),false)
            }
            R.id.ivRightAddImg -> {
                isLeftImage = false
                uploadSinglePhotoClient.bindImageView(findViewById<ImageView>(R.id.ivRightAddImg))
                StatisticsInitializer.trackClick("My_Insurance_cancel_upload_certificates","My_Insurance_cancel_upload_certificates")
                sensorUpload(getString(R.string.insurance_add_image),false)
            }
            // Deleting the left image while a right one exists shifts the right image into the
            // left slot: its path is loaded into the left view, its id moves to leftImageId, and
            // the right slot goes back to an empty add button. With no right image, the right slot
            // is hidden again, so only one add button remains.
            R.id.ivLeftDeleteImg -> {
                leftImageId = ""
                findViewById<ImageView>(R.id.ivLeftDeleteImg).visibility = View.GONE
                findViewById<ImageView>(R.id.ivLeftAddImg).setImageResource(R.drawable.insurance_refund_add_img)
                if (rightImageId.isNotEmpty()) {
                    findViewById<ImageView>(R.id.ivRightAddImg).visibility = View.VISIBLE
                    ImageLoader.getInstance().loadImage(rightImagePath, findViewById<ImageView>(R.id.ivLeftAddImg), -1, 4)
                    findViewById<ImageView>(R.id.ivRightAddImg).setImageResource(R.drawable.insurance_refund_add_img)
                    findViewById<ImageView>(R.id.ivRightDeleteImg).visibility = View.GONE
                    findViewById<ImageView>(R.id.ivLeftDeleteImg).visibility = View.VISIBLE
                    leftImageId = rightImageId
                    rightImageId = ""
                    isLeftImage = true
                } else {
                    findViewById<ImageView>(R.id.ivRightAddImg).visibility = View.GONE
                }
            }
            // Clears only the right slot; the left stays as it is and the right add button stays
            // visible.
            R.id.ivRightDeleteImg -> {
                rightImageId = ""
                findViewById<ImageView>(R.id.ivRightDeleteImg).visibility = View.GONE
                findViewById<ImageView>(R.id.ivRightAddImg).setImageResource(R.drawable.insurance_refund_add_img)
            }
            R.id.tvLastStep -> {
                sensorUpload(getString(R.string.insurance_last_step),false)
                finish()
            }
            R.id.tvConfirmSubmit -> {
                // Example: mCardType "2" with only a left id shows the identity-card toast and
                // returns before anything is tracked or sent.
                if (mCardType == "2") {
                    if (leftImageId.isEmpty() || rightImageId.isEmpty()) {
                        ToastUtil2.getInstance().show(R.string.insurance_please_upload_identity_card)
                        return
                    }
                } else if (mCardType == "3") {
                    if (leftImageId.isEmpty()) {
                        ToastUtil2.getInstance().show(R.string.insurance_please_image_upload_card)
                        return
                    }
                }
                val uploadImages: String
                // With ids "a" and "b" this gives "a,b"; with only a left id it is just that id.
                // For type "3", a filled right slot is still included.
                uploadImages = if (rightImageId.isNotEmpty()) {
                    "$leftImageId,$rightImageId"
                } else {
                    leftImageId
                }
                sensorUpload(findViewById<TextView>(R.id.tvConfirmSubmit).text.toString(),false)
                // Only this branch writes the joined ids into the refund response. The other
                // branch passes them as a separate extra and leaves the response as it is.
                if ("1" == mIsNeedPolicy) {
                    //保单正本上传1不需要2需要
                    mApplyRefundResp?.imageIds = uploadImages
                    ApplyRefundDialogs.showCancelDialog(this, mApplyRefundResp, mRefundtype,"上传证件页","/insur/uploadCard")
                } else {
                    ARouter.getInstance().build("/insur/policyUploadCard")
                            .withString("uploadImages", uploadImages)
                            .withString("exampleImage", mExampleImage)
                            .withString("isNeedPolicy", mIsNeedPolicy)
                            .withString("materialPolicyWarmMessage", mMaterialPolicyWarmMessage)
                            .withString("refundtype", mRefundtype)
                            .withSerializable("mApplyRefundResp", mApplyRefundResp as Serializable?)
                            .navigation()
                }
                StatisticsInitializer.trackClick("My_Insurance_cancel_upload_confirm","My_Insurance_cancel_upload_confirm")

            }
        }
    }

    /**
     * Ignored when photo is null or has no imageId. The path shown comes from the controller's
     * first photo, not from the argument. If that list is empty, no id is stored, but the success
     * toast still appears. Each successful upload makes the right add button visible, which is how
     * the second slot appears after the first image.
     */
    override fun uploadPhotoDone(photo: Photo?) {
        photo?.let {
            if (!TextUtils.isEmpty(photo.imageId)) {
                val photos = uploadSinglePhotoClient.getPhotos()
                if (photos != null && photos.size > 0) {
                    if (isLeftImage) {
                        leftImageId = it.imageId
                        findViewById<ImageView>(R.id.ivLeftDeleteImg).visibility = View.VISIBLE
                        if (photos[0].path.isNotEmpty()) {
                            ImageLoader.getInstance().loadImage(photos[0].path, findViewById<ImageView>(R.id.ivLeftAddImg), -1, 4)
                        }
                    } else {
                        rightImageId = it.imageId
                        findViewById<ImageView>(R.id.ivRightDeleteImg).visibility = View.VISIBLE
                        if (photos[0].path.isNotEmpty()) {
                            rightImagePath = photos[0].path
                            ImageLoader.getInstance().loadImage(rightImagePath, findViewById<ImageView>(R.id.ivRightAddImg), -1, 4)
                        }
                    }
                }
                findViewById<ImageView>(R.id.ivRightAddImg).visibility = View.VISIBLE
                ToastUtil2.getInstance().show(getString(R.string.photo_image_uploading_success))
            }
        }
    }

    override fun uploadPhotoFails(photo: Photo?) {
        ToastUtil2.getInstance().show(getString(R.string.photo_fails))
    }

    /**
     * A VisibilityState event with enabled true, received while the activity is alive, closes this
     * screen with RESULT_OK; other events go only to the base handler.
     */
    override fun onEventMainThread(`object`: Any?) {
        super.onEventMainThread(`object`)
        run {
            if (ActivityUtils.isAlive(this) && `object` is VisibilityState) {
                val state = `object` as VisibilityState
                if (state.enabled) {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    /**
     * Releases the photo controller when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        uploadSinglePhotoClient?.release()
    }
    /**
     * 神策数据埋点页面事件
     * @param element_name 控件内容
     * @param isPolicyUploadPage 是否影像上传页
     */
    fun sensorUpload(element_name:String,isPolicyUploadPage:Boolean){
        // isPolicyUploadPage chooses the page name and route between this page and
        // /insur/policyUploadCard; every call in this class passes false.
        InsuranceEventTracker.trackElementClick(element_name,"","",
                if (isPolicyUploadPage) "影像上传页" else "上传证件页",
                javaClass.simpleName,
                if (isPolicyUploadPage) "/insur/policyUploadCard" else "/insur/uploadCard",
                "保全",
                "退保")
    }

    /**
     * No presenter is used; the screen works with the photo controller and the router directly.
     */
    override fun createPresenter(): Presenter? {
        return null
    }
}
