/*
 * Shows a bottom-anchored sheet with an example image, a close icon and an optional add-image
 * action. Callers chain loadImage, which wires both clicks and starts the image load, and then
 * setListener, which stores the callback and shows the dialog. Until loadImage runs, the icon and
 * the action have no click handler.
 */
package com.pa.health.insurance.refund.view.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.base.image.ImageLoader
import com.pa.health.insurance.R
import com.ixreza.agent.android.harvest.crash.CrashTrail
import com.ixreza.agent.android.instrumentation.Instrumented

// 查看示例弹框
@Instrumented
class ExampleImageDialog(private val activity: Activity) :
    Dialog(activity, R.style.commonDialog), View.OnClickListener {
    private lateinit var listener: ExampleDialogListener

    init {
        initView()
    }

    fun initView() {
        setContentView(R.layout.insurance_pop_look_example)
        val attributes = window!!.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Bottom gravity, full width and the slide animation style together make the dialog appear
        // as a bottom sheet.
        attributes.gravity = Gravity.BOTTOM
        window!!.setWindowAnimations(R.style.insurance_pop_animation)
        window!!.attributes = attributes
    }

    fun loadImage(url: String, hideAddImage: Boolean): ExampleImageDialog {
        val ivClose: ImageView = findViewById(R.id.iv_close)
        ivClose.setOnClickListener(this)
        val tvAddImage: TextView = findViewById(R.id.tv_add_image)
        tvAddImage.setOnClickListener(this)
        val ivImage: ImageView = findViewById(R.id.iv_image)
        // White is shown as the placeholder while the image loads.
        ImageLoader.getInstance().loadPlaceholderImage(activity, url, ivImage, R.color.white)
        // Hiding is one-way: a later call with false does not make the action visible again.
        if (hideAddImage) {
            tvAddImage.visibility = View.GONE
        }
        return this
    }

    fun setListener(listener: ExampleDialogListener) {
        this.listener = listener
        show()
    }

    override fun onClick(v: View) {
        CrashTrail.getInstance().onClickEventEnter(v, ExampleImageDialog::class.java)
        when (v.id) {
            R.id.iv_close -> {
                dismiss()
            }
            R.id.tv_add_image -> {
                // Only the add-image action notifies the listener; closing by the icon or by a
                // back press reports nothing.
                listener.onClick()
                dismiss()
            }
        }
    }

    // Dialog回调接口
    interface ExampleDialogListener {
        fun onClick()
    }
}
