/*
 * Shows a full-width confirmation dialog with refund details and reports the user's choice through
 * a callback. The constructor inflates the layout and wires both buttons, so the chained setters
 * can fill their text views at once and return the dialog for further chaining. setListener stores
 * the callback and also turns a back press or outside-touch cancel into onCancel2. The two buttons
 * instead report their own label and close the dialog with dismiss, which does not fire the cancel
 * listener, so each way out yields one callback.
 */
package com.pa.health.insurance.refund.view.dialog

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.TextView
import com.pa.health.insurance.R
import com.ixreza.agent.android.harvest.crash.CrashTrail
import com.ixreza.agent.android.instrumentation.Instrumented

/**
 * 确认退保信息
 */
@Instrumented
class ConfirmRefundDialog(context: Context) : Dialog(context, R.style.commonDialog),
    View.OnClickListener {
    /**
     * Must be assigned through setListener before a button is tapped, since reading an unassigned
     * lateinit property throws.
     */
    private lateinit var listener: RefundConfirmDialogCallback
    init {
        initView()
    }

    fun initView() {
        setContentView(R.layout.insurance_dialog_confirm_refund_info)

        findViewById<TextView>(R.id.tvCancel).setOnClickListener(this@ConfirmRefundDialog)
        findViewById<TextView>(R.id.tvConfirmRefund).setOnClickListener(this@ConfirmRefundDialog)

        // Writing the edited attributes back is what applies the full-width, content-height size
        // to the window; gravity is left at its default.
        val dialogWindow: Window = window!!
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogWindow.attributes = lp
    }

    /**保险产品名称*/
    fun setInsuranceName(insuranceName: String) = this.apply {
        findViewById<TextView>(R.id.tvInsuranceName).text = insuranceName
    }

    /**保险单号*/
    fun setPolicyNo(policyNo: String) = this.apply {
        findViewById<TextView>(R.id.tvPolicyNo).text = policyNo
    }

    /**应退金额*/
    fun setShouldRefundMoney(shouldRefundMoney: String) = this.apply {
        findViewById<TextView>(R.id.tvShouldRefundMoney).text = shouldRefundMoney
    }

    /**实际可退金额*/
    fun setPracticalRefundMoney(practicalRefundMoney: String) = this.apply {
        findViewById<TextView>(R.id.tvPracticalRefundMoney).text = practicalRefundMoney
    }

    /**退款类型*/
    fun setRefundType(refundType: String) = this.apply {
        findViewById<TextView>(R.id.tvRefundType).text = refundType
    }

    /**退款提示*/
    fun setWarning(warning: String) = this.apply {
        findViewById<TextView>(R.id.tvWarning).text = warning
    }

    fun setListener(listener: RefundConfirmDialogCallback) = this.apply {
        this.listener = listener
        setOnCancelListener {
            listener?.onCancel2("弹框消失")
        }
    }

    /**
     * Each button passes its own displayed text to the callback, then closes the dialog.
     */
    override fun onClick(v: View) {
        CrashTrail.getInstance().onClickEventEnter(v, ConfirmRefundDialog::class.java)
        when (v.id) {
            R.id.tvCancel -> {
                if (listener != null) {
                    listener?.onCancel2(findViewById<TextView>(R.id.tvCancel).text.toString())
                }
                dismiss()
            }
            R.id.tvConfirmRefund -> {
                if (listener != null) {
                    listener?.onConfirm(findViewById<TextView>(R.id.tvConfirmRefund).text.toString())
                }
                dismiss()
            }
        }
    }

    interface RefundConfirmDialogCallback {
        fun onCancel2(message: String)
        fun onConfirm(message: String)
    }
}
