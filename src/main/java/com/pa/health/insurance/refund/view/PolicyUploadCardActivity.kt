/*
 * Shows a screen where the user adds one photo of a paper policy and then submits it, along with
 * earlier card image ids, to a refund-cancellation confirmation dialog. The generated injector
 * class fills the annotated fields from routing extras, and these supply the hint text, the
 * example dialog and the submission. Tapping the add area, or the example dialog's button, sets
 * isLeftImage and binds the image view to the inherited upload client. uploadPhotoDone then stores
 * the returned id in leftImageId and shows the delete button. Submit is refused while leftImageId
 * is empty, and delete empties it again.
 */
package com.pa.health.insurance.refund.view

import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.image.ImageLoader
import com.pa.health.insurance.R
import com.pa.health.insurance.refund.bean.ApplyRefundResp
import com.pa.health.insurance.refund.dialog.ApplyRefundDialogs
import com.pa.health.insurance.refund.dialog.ClickableListenerSpan
import com.pa.health.insurance.refund.view.dialog.ExampleImageDialog
import com.pa.health.insurance.util.InsuranceEventTracker
import com.pa.health.lib.photo.bean.Photo
import com.pa.health.lib.statistics.StatisticsInitializer
import com.cylevo.event.VisibilityState
import com.cylevo.util.ActivityUtils
import com.cylevo.util.FontUtils
import com.cylevo.util.ToastUtil2
import com.ixreza.agent.android.harvest.crash.CrashTrail
import com.ixreza.agent.android.instrumentation.Instrumented
import kotlin.jvm.JvmField

/**
 * 纸质保单上传
 */
@Route(path = "/insur/policyUploadCard",
        name = "纸质保单上传")
@Instrumented
class PolicyUploadCardActivity : UploadCardActivity(), View.OnClickListener {

    /**
     * Filled from the "uploadImages" extra and left empty when that extra is absent; it becomes
     * the first part of the comma-joined imageIds on submit.
     */
    @JvmField
    @Autowired(name = "uploadImages", desc = "证件图片id")
    var mCardImageId = ""

    @JvmField
    @Autowired(name = "exampleImage", desc = "保单样例url")
    var mExampleImagePolicy = ""

    @JvmField
    @Autowired(name = "materialPolicyWarmMessage", desc = "保单正本影像上传温馨提示")
    var mMaterialPolicyWarmMessagePolicy = ""

    @JvmField
    @Autowired(name = "refundtype", desc = "还款方式")
    var mRefundtype_policy = ""

    /**
     * Stays null when the extra is missing; submit then skips setting imageIds but still passes
     * null to the dialog.
     */
    @JvmField
    @Autowired(name = "mApplyRefundResp", desc = "申请退保信息bean")
    var mApplyRefundResp_policy: ApplyRefundResp? = null


    /**
     * The hint shows the injected mMaterialPolicyWarmMessagePolicy, so it shows the empty default
     * if injection has not run before this call.
     */
    override fun initTitle() {
        decodeSystemTitle(R.string.insurance_upload_image, backClickListener)
        val waringView = findViewById<TextView>(R.id.tvWarning)
        waringView.text = getString(R.string.insurance_upload_image_warning)
        val tvHint = findViewById<TextView>(R.id.tvHint)
        tvHint.text = FontUtils.formatText(mMaterialPolicyWarmMessagePolicy)
        setupExplainText()
        val tvLastStep = findViewById<TextView>(R.id.tvConfirmSubmit)
        tvLastStep.text = resources.getText(R.string.insurance_confirm_submit)
    }

    override fun onResume() {
        super.onResume()
        // Tracks the page view only while the activity is still alive.
        if (ActivityUtils.isActivityAlive(this)) {
            InsuranceEventTracker.trackSurrenderPageView(
                "影像上传页",
                this::class.java.simpleName,
                "/insur/policyUploadCard"
            )
        }
    }

    override fun onClick(v: View) {
        CrashTrail.getInstance().onClickEventEnter(v, PolicyUploadCardActivity::class.java)
        when (v.id) {
            // The flag is set before binding so that uploadPhotoDone accepts the result for this
            // slot.
            R.id.ivLeftAddImg -> {
                // 上传证件照片
                isLeftImage = true
                uploadSinglePhotoClient.bindImageView(findViewById<ImageView>(R.id.ivLeftAddImg))
                StatisticsInitializer.trackClick(
                    "My_Insurance_cancel_upload_insurance_upload",
                    "My_Insurance_cancel_upload_insurance_upload"
                )
                sensorUpload(getString(R.string.insurance_add_image), true)
            }

            // Clearing the id blocks submit again, and the add view gets its placeholder image
            // back.
            R.id.ivLeftDeleteImg -> {
                leftImageId = ""
                findViewById<ImageView>(R.id.ivLeftDeleteImg).visibility = View.GONE
                val ivLeftBig: ImageView = findViewById(R.id.ivLeftAddImg)
                ivLeftBig.setImageResource(R.drawable.insurance_refund_add_img)
            }

            // Leaves the screen without submitting anything.
            R.id.tvLastStep -> {
                sensorUpload(getString(R.string.insurance_last_step), true)
                finish()
            }

            R.id.tvConfirmSubmit -> {
                if (leftImageId.isEmpty()) {
                    ToastUtil2.getInstance().show(R.string.insurance_please_policy_upload_card)
                    return
                }
                sensorUpload(getString(R.string.insurance_confirm_submit), true)
                // The card id and the policy photo id are joined, so "c1" and "p9" give "c1,p9",
                // and an empty card id gives ",p9". The safe call skips this when the response is
                // null.
                mApplyRefundResp_policy?.imageIds = "$mCardImageId,$leftImageId"
                ApplyRefundDialogs.showCancelDialog(
                    this, mApplyRefundResp_policy, mRefundtype_policy,
                    "影像上传页", "/insur/policyUploadCard"
                )
                StatisticsInitializer.trackClick(
                    "My_Insurance_cancel_upload_insurance_confirm",
                    "My_Insurance_cancel_upload_insurance_confirm"
                )
            }
        }
    }


    /**
     * The success toast appears for any photo with a non-empty id, even when the id is not stored
     * because isLeftImage is false or the client's photo list is empty.
     */
    override fun uploadPhotoDone(photo: Photo?) {
        if (null != photo && !TextUtils.isEmpty(photo.imageId)) {
            val photos = uploadSinglePhotoClient.getPhotos()
            if (photos != null && photos.size > 0 && isLeftImage) {
                leftImageId = photo.imageId ?: ""
                findViewById<ImageView>(R.id.ivLeftDeleteImg).visibility = View.VISIBLE
                // Only the client's first photo is displayed; an empty path leaves the
                // placeholder, but the id is still stored.
                if (photos[0].path.isNotEmpty()) {
                    ImageLoader.getInstance().loadImage(photos[0].path,
                        findViewById(R.id.ivLeftAddImg),
                        -1,
                        4)
                }
            }
            ToastUtil2.getInstance().show(getString(R.string.photo_image_uploading_success))
        }
    }

    /**
     * Builds the explain line from the title text followed by a tappable example label.
     */
    private fun setupExplainText() {
        val str = SpannableStringBuilder()
        val example = SpannableString(getString(R.string.insurance_upload_image_look_example))
        // A tap opens ExampleImageDialog with mExampleImagePolicy and whether a photo is already
        // stored; the dialog's button rebinds the upload the same way the add view does.
        example.setSpan(ClickableListenerSpan(View.OnClickListener {
            CrashTrail.getInstance().onClickEventEnter(it, PolicyUploadCardActivity::class.java)
            ExampleImageDialog(this)
                .loadImage(mExampleImagePolicy, leftImageId.isNotEmpty())
                .setListener(object : ExampleImageDialog.ExampleDialogListener {
                    override fun onClick() {
                        isLeftImage = true
                        uploadSinglePhotoClient.bindImageView(findViewById<ImageView>(R.id.ivLeftAddImg))
                    }
                })

            StatisticsInitializer.trackClick(
                "My_Insurance_cancel_upload_insurance_sample",
                "My_Insurance_cancel_upload_insurance_sample"
            )
            sensorUpload(getString(R.string.insurance_look_example), true)
        }), findViewById<TextView>(R.id.tvExplain).text.length, 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        example.setSpan(ForegroundColorSpan(ActivityCompat.getColor(this, R.color.primary)),
            findViewById<TextView>(R.id.tvExplain).text.length,
            6,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        example.setSpan(UnderlineSpan(),
            findViewById<TextView>(R.id.tvExplain).text.length + 1,
            5,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        str.append(getString(R.string.insurance_upload_image_title))
        str.append(example)
        findViewById<TextView>(R.id.tvExplain).text = str
        // LinkMovementMethod lets the clickable span receive taps, and the transparent highlight
        // hides the pressed background.
        findViewById<TextView>(R.id.tvExplain).movementMethod = LinkMovementMethod.getInstance()
        findViewById<TextView>(R.id.tvExplain).highlightColor =
            ContextCompat.getColor(this, R.color.transparent)
    }

    /**
     * Events are ignored once the activity is no longer alive; an enabled VisibilityState closes
     * the screen.
     */
    override fun onEventMainThread(eventObj: Any?) {
        super.onEventMainThread(eventObj)
        if (!ActivityUtils.isActivityAlive(this)) {
            return
        }
        if (eventObj is VisibilityState && eventObj.enabled) {
            finish()
        }
    }
}
