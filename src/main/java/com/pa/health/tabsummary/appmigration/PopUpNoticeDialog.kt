/*
 * A non-cancelable popup that shows a supplied bitmap, an optional detail button and an optional
 * close button. It is created through Builder, which carries the dismiss and click listeners.
 * onCreate sizes the window, wires every click and then reports a popupwindow_show analytics
 * event. Each click reports a resource_click event through trackClick, may notify the builder's
 * ClickListener, and dismisses the dialog. Only the detail button navigates by itself, opening
 * detailUrl through an AppProvider obtained from ARouter.
 */
package com.pa.health.tabsummary.appmigration

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.pa.health.R
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder
import com.pa.health.baselib.statistics.sensorsdata.SensorsTracker
import com.pa.health.lib.component.app.AppProvider
import com.ixreza.agent.android.harvest.crash.CrashTrail

/**
 * The builder is kept rather than its listeners, so each click reads the current listener. A
 * listener set on the builder after build still takes effect.
 */
class PopUpNoticeDialog(
    context: Context,
    private val pageName: String?,
    private val bitmap: Bitmap?,
    private val noticeBean: PopUpNoticeBean?,
    private val builder: Builder
) :
    Dialog(context, R.style.CustomUploadChannelDialog) {
    companion object {
        fun newBuilder() = Builder()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.popupnotice_dialog_tohaoyisheng_popup)
        // Back presses and outside touches do not close the dialog; only the image, detail and
        // close views do.
        setCancelable(false)
        // Reassigning attributes makes the window apply the full-width, wrap-height size.
        val layoutParams = window?.attributes
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.attributes = layoutParams
        }
        findViewById<ImageView>(R.id.iv_huodong).setImageBitmap(bitmap)
        // A null or empty detailUrl hides the button with INVISIBLE, which keeps its layout space,
        // and no click handler is attached.
        if (TextUtils.isEmpty(noticeBean?.detailUrl)) {
            findViewById<TextView>(R.id.btn_goto_detail).visibility = View.INVISIBLE
        } else {
            findViewById<TextView>(R.id.btn_goto_detail).setOnClickListener {
                CrashTrail.getInstance().onClickEventEnter(it, PopUpNoticeDialog::class.java)
                val appProvider =
                    ARouter.getInstance().navigation(AppProvider::class.java)
                appProvider.openUri(Uri.parse(noticeBean?.detailUrl))
                trackClick("查看详情", noticeBean?.detailUrl)
                builder.getClickListener()?.onDetailClick()
                dismiss()
            }
        }

        // The image click does not navigate itself. It reports urlAndroid as router_url and leaves
        // any navigation to the ClickListener.
        findViewById<ImageView>(R.id.iv_huodong).setOnClickListener {
            CrashTrail.getInstance().onClickEventEnter(it, PopUpNoticeDialog::class.java)
            builder.getClickListener()?.onImageClick()
            trackClick("立即前往", noticeBean?.urlAndroid)
            dismiss()
        }

        // The dismiss listener is registered only if the builder has one. It then runs on every
        // dismiss path, including the buttons and the image.
        builder.getDismissListener()?.let {
            setOnDismissListener(it)
        }
        // The close button appears only when showCloseBtn is exactly 1; any other value, including
        // null, removes it with GONE.
        if (noticeBean?.showCloseBtn == 1) {
            findViewById<ImageView>(R.id.iv_cancel).setOnClickListener {
                CrashTrail.getInstance().onClickEventEnter(it, PopUpNoticeDialog::class.java)
                dismiss()
                trackClick("关闭", "")
            }
        } else {
            findViewById<ImageView>(R.id.iv_cancel).visibility = View.GONE
        }
        trackShow()
    }

    /**
     * router_url is added only when non-empty. For example, the close click passes "", so only
     * page name, image and title are sent.
     */
    fun trackClick(title: String, routerUrl: String?) {
        SensorsTracker.getInstance().track("resource_click", SensorsPropertiesBuilder().apply {
            putString("current_page_name", pageName)
            putString("image", noticeBean?.imgUrl)
            putString("title", title)
            if (!TextUtils.isEmpty(routerUrl)) {
                putString("router_url", routerUrl)
            }
        })
    }

    /**
     * pageName fills four properties, and router_url is urlAndroid even when the detail button is
     * the only action.
     */
    fun trackShow() {
        SensorsTracker.getInstance().track("popupwindow_show", SensorsPropertiesBuilder().apply {
            putString("pop_name", pageName)
            putString("page_title", pageName)
            putString("page_name", pageName)
            putString("pop_type", pageName)
            putString("router_url", noticeBean?.urlAndroid)
        })
    }

    /**
     * Setters return the same Builder for chaining, and build hands this instance to the dialog,
     * which reads listeners from it later.
     */
    class Builder {
        private var dismissListener: DialogInterface.OnDismissListener? = null
        private var clickListener: ClickListener? = null
        fun getDismissListener() = dismissListener
        fun getClickListener() = clickListener

        fun setDismissListener(dismissListener: DialogInterface.OnDismissListener): Builder {
            this.dismissListener = dismissListener
            return this
        }

        fun setClickListener(clickListener: ClickListener): Builder {
            this.clickListener = clickListener
            return this
        }

        fun build(
            context: Context,
            pageName: String?,
            bitmap: Bitmap?,
            noticeBean: PopUpNoticeBean?
        ) =
            PopUpNoticeDialog(context, pageName, bitmap, noticeBean, this)

    }

    interface ClickListener {
        fun onImageClick()
        fun onDetailClick()
    }
}
