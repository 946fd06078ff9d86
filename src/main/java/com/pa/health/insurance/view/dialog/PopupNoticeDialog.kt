/*
 * Shows a non-cancellable, full-width popup built from a preloaded bitmap and a PopupNotice, with
 * an image tap, an optional detail button and an optional close button. A caller gets a Builder
 * from newBuilder, may set a migration scene and a dismiss listener, and then calls create. The
 * dialog keeps that Builder and reads its values in onCreate. Taps open URLs through the
 * AppProvider obtained from ARouter, and each tap reports its button label through
 * trackButtonClick.
 */
package com.pa.health.insurance.view.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.pa.health.baselib.statistics.sensorsdata.SensorsPropertiesBuilder
import com.pa.health.insurance.R
import com.pa.health.insurance.payment.result.appmigration.AppMigrationPresenterImpl
import com.pa.health.insurance.util.InsuranceTrackUtil
import com.pa.health.lib.component.app.AppProvider
import com.cylevo.bean.PopupNotice
import com.ixreza.agent.android.harvest.crash.CrashTrail

/**
 * 更换渠道的Dialog
 **/
class PopupNoticeDialog(
    context: Context,
    private val bitmap: Bitmap?,
    private val notice: PopupNotice?,
    private val builder: Builder
) : Dialog(
    context, R.style.CustomUploadChannelDialog
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.insurance_dialog_tohaoyisheng_popup)
        // Back presses cannot close the popup, so when the close button is hidden the image tap is
        // the only handler here that dismisses it.
        setCancelable(false)
        // The window is widened to match its parent and wraps its content in height; if there is
        // no window yet, the default size is kept.
        val wlp: WindowManager.LayoutParams? = window?.attributes
        if (wlp != null) {
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT
            window?.attributes = wlp
        }
        findViewById<ImageView>(R.id.iv_huodong)!!.setImageBitmap(bitmap)

        /**
         * 查看详情
         */
        if (TextUtils.isEmpty(notice?.detailUrl)) {
            // With a null notice or an empty detailUrl the button becomes INVISIBLE, so it still
            // takes up its layout space.
            findViewById<TextView>(R.id.btn_goto_detail)!!.visibility = View.INVISIBLE
        } else {
            // Opening the detail URL does not dismiss the popup, so it is still shown when the
            // user comes back.
            findViewById<TextView>(R.id.btn_goto_detail)!!.setOnClickListener {
                CrashTrail.getInstance().onClickEventEnter(it, PopupNoticeDialog::class.java)
                val appProvider =
                    ARouter.getInstance().navigation(
                        AppProvider::class.java
                    )
                appProvider.openUri(Uri.parse(notice?.detailUrl))
                trackButtonClick("查看详情")
            }
        }

        /**
         * 立即前往
         */
        findViewById<ImageView>(R.id.iv_huodong)!!.setOnClickListener {
            CrashTrail.getInstance().onClickEventEnter(it, PopupNoticeDialog::class.java)
            // Migration runs first, and only when a non-empty scene was set on the Builder;
            // otherwise the tap just opens the URL.
            if (!TextUtils.isEmpty(builder.getMigrationScene())) {
                AppMigrationPresenterImpl().migrateApp(builder.getMigrationScene())
            }
            val appProvider =
                ARouter.getInstance().navigation(
                    AppProvider::class.java
                )
            // A missing or empty urlAndroid skips navigation, but the click is still tracked and
            // the popup is still dismissed.
            if (!TextUtils.isEmpty(notice?.urlAndroid)) {
                appProvider.openUri(Uri.parse(notice?.urlAndroid))
            }
            trackButtonClick("立即前往")
            dismiss()
        }

        /**
         * 弹窗关闭监听
         */
        builder.getDismissListener()?.let { setOnDismissListener(it) }

        /**
         * 关闭按钮
         */
        if (notice?.showCloseBtn == 1) {
            // The button is shown only when showCloseBtn is exactly 1; a null notice or any other
            // value hides it with GONE.
            findViewById<ImageView>(R.id.iv_cancel)!!.setOnClickListener {
                CrashTrail.getInstance().onClickEventEnter(it, PopupNoticeDialog::class.java)
                // Dismissing also triggers the Builder's dismiss listener, if one was registered
                // above.
                dismiss()
                trackButtonClick("关闭")
            }
        } else {
            findViewById<ImageView>(R.id.iv_cancel)!!.visibility = View.GONE
        }
    }

    /**
     * Sends a health_pop_click event with the given button label and a fixed popup name; each of
     * the three taps passes its own label.
     */
    fun trackButtonClick(buttonName: String) {
        val properties: SensorsPropertiesBuilder = SensorsPropertiesBuilder()
        properties.putString("button_name", buttonName)
        properties.putString("pop_name", "示例公司官方APP更换通知")
        InsuranceTrackUtil.trackEvent("health_pop_click", properties)
    }

    /**
     * 使用开放的Builder构建PopupNoticeDialog
     */
    class Builder {
        /**
         * Both fields stay null until they are set. Because create passes this same Builder,
         * values set after create but before the first show are still read in onCreate.
         */
        private var dismissListener: DialogInterface.OnDismissListener? = null
        private var migrationScene: String? = null

        fun setDismissListener(listener: DialogInterface.OnDismissListener): Builder {
            dismissListener = listener
            return this
        }

        fun setMigrationScene(migrationScene: String): Builder {
            this@Builder.migrationScene = migrationScene
            return this
        }

        /**
         * 真正使用PopupNoticeDialog的*create*入口
         */
        fun create(
            context: Context,
            bitmap: Bitmap?,
            notice: PopupNotice?,
        ): PopupNoticeDialog {
            return PopupNoticeDialog(context, bitmap, notice, this)
        }

        fun getMigrationScene(): String? = migrationScene

        fun getDismissListener() = dismissListener
    }

    /**
     * A named companion, so a chain can start with PopupNoticeDialog.newBuilder().
     */
    companion object BuilderFactory {
        fun newBuilder(): Builder {
            return Builder()
        }
    }
}
