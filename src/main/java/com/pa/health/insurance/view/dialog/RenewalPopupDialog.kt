/*
 * Shows a non-cancellable, full-width renewal popup with a bitmap and three texts taken from a
 * RenewalPopupBean, each text coloured from a colour string in the bean. Callers set click and
 * dismiss listeners on a Builder, and create passes the bitmap, the bean and that Builder into the
 * dialog. The dialog reads the listeners when onCreate runs. The image and the close button both
 * dismiss the dialog first and then forward the click to their matching listener, if one is set.
 */
package com.pa.health.insurance.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.pa.health.insurance.R
import com.pa.health.insurance.bean.RenewalPopupBean
import com.ixreza.agent.android.harvest.crash.CrashTrail

/**
 * 续保弹窗
 **/
class RenewalPopupDialog(
    context: Context,
    private val bitmap: Bitmap,
    private val renewalPopupBean: RenewalPopupBean,
    private val builder: Builder
) : Dialog(
    context, R.style.CustomUploadChannelDialog
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.insurance_dialog_renewal_popup)
        setCancelable(false)
        val wlp: WindowManager.LayoutParams? = window?.attributes
        if (wlp != null) {
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.attributes = wlp
        }
        findViewById<ImageView>(R.id.iv_huodong).setImageBitmap(bitmap)

        // bindData runs inside onCreate, so the bean is read once, when the dialog is first
        // created; later changes to the bean are not redrawn.
        bindData()

        /**
         * 续保弹窗——点击图片
         */
        findViewById<ImageView>(R.id.iv_huodong).setOnClickListener {
            CrashTrail.getInstance().onClickEventEnter(it, RenewalPopupDialog::class.java)
            // The ok listener runs after the dismiss and receives the image view looked up again,
            // which is the same view that was tapped.
            dismiss()
            builder.getOkClickListener()?.onClick(findViewById(R.id.iv_huodong))
        }

        /**
         * 续保弹窗——关闭按钮
         */
        findViewById<ImageView>(R.id.iv_cancel).setOnClickListener {
            // A missing cancel listener still lets this tap close the popup; the click is simply
            // not forwarded.
            CrashTrail.getInstance().onClickEventEnter(it, RenewalPopupDialog::class.java)
            dismiss()
            builder.getCancelClickListener()?.onClick(findViewById(R.id.iv_cancel))
        }

        /**
         * 弹窗关闭监听
         */
        setOnDismissListener(
            builder.getDismissListener()
        )
    }

    /**
     * The texts are set before any colour is parsed, so they appear even when a colour string is
     * bad. Color.parseColor throws IllegalArgumentException on an unknown string, which stops the
     * remaining colour calls.
     */
    private fun bindData() {
        findViewById<TextView>(R.id.tvUserName).text = renewalPopupBean.userAddress
        findViewById<TextView>(R.id.tvInsuranceName).text = renewalPopupBean.insuranceName
        findViewById<TextView>(R.id.tvPolicyStatus).text = renewalPopupBean.orderStatus
        // For example, a bad addressColor leaves all three texts in their layout colours, while a
        // bad insNameColor colours only the user name.
        try {
            findViewById<TextView>(R.id.tvUserName)
                .setTextColor(Color.parseColor(renewalPopupBean.addressColor))
            findViewById<TextView>(R.id.tvInsuranceName)
                .setTextColor(Color.parseColor(renewalPopupBean.insNameColor))
            findViewById<TextView>(R.id.tvPolicyStatus)
                .setTextColor(Color.parseColor(renewalPopupBean.insNameColor))
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }


    }

    /**
     * 使用开放的Builder构建RenewalPopupDialog
     */
    class Builder {
        /**
         * All three listeners are optional. A null dismiss listener is passed straight to
         * setOnDismissListener, so no dismiss callback is registered.
         */
        private var okClickListener: View.OnClickListener? = null
        private var cancelClickListener: View.OnClickListener? = null
        private var dismissListener: DialogInterface.OnDismissListener? = null

        fun setOkClickListener(listener: View.OnClickListener): Builder {
            okClickListener = listener
            return this@Builder
        }

        fun setCancelClickListener(listener: View.OnClickListener): Builder {
            cancelClickListener = listener
            return this@Builder
        }

        fun setDismissListener(listener: DialogInterface.OnDismissListener): Builder {
            dismissListener = listener
            return this@Builder
        }

        /**
         * 真正使用RenewalPopupDialog的*create*入口
         */
        fun create(
            context: Context,
            bitmap: Bitmap,
            renewalPopupBean: RenewalPopupBean,
        ): RenewalPopupDialog {
            // The Builder itself is passed rather than its current listeners, so the dialog sees
            // whatever is set when onCreate runs.
            return RenewalPopupDialog(
                context, bitmap, renewalPopupBean, this@Builder
            )
        }

        fun getOkClickListener(): View.OnClickListener? {
            return okClickListener
        }

        fun getCancelClickListener(): View.OnClickListener? {
            return cancelClickListener
        }

        fun getDismissListener() = dismissListener
    }

    companion object BuilderFactory {
        fun newBuilder(): Builder {
            return Builder()
        }
    }
}
