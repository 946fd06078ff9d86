/*
 * Shared helpers for the 保全 supplementary-notice pages: a blank check that shows a toast,
 * navigation to the PDF viewer route and back to InformListActivity, and thin wrappers that send
 * tracking events with the fixed 保全 and 补充告知 categories.
 */
package com.pa.health.insurance.assure

import android.app.Activity
import android.content.Intent
import com.alibaba.android.arouter.launcher.ARouter
import com.pa.health.insurance.assure.informlist.InformListActivity
import com.pa.health.insurance.util.InsuranceEventTracker
import com.pa.health.lib.statistics.StatisticsInitializer
import com.cylevo.util.ToastUtil2

object AssureHelper {
    /**
     * Returns false and shows the given string resource as a toast when token is null, empty or
     * whitespace-only; any other value returns true with no side effect.
     */
    fun validateOrShowToast(token: String?, resId: Int): Boolean {
        if (token.isNullOrBlank()) {
            ToastUtil2.getInstance().show(resId)
            return false
        }
        return true
    }

    fun openPdf(url: String, customName: String?, title: String) {
        // customName may be null and is passed through as a route extra.
        ARouter.getInstance().build("/libPdf/pdf")
            .withString("param_pdf_url", url)
            .withString("param_title", title)
            .withString("param_custom_name", customName)
            .navigation()
    }

    fun openInformList(activity: Activity) {
        val intent = Intent(activity, InformListActivity::class.java)
        // CLEAR_TOP with SINGLE_TOP: if an InformListActivity is already on the back stack, the
        // activities above it are finished and that instance receives the intent instead of a new
        // one being created.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        activity.startActivity(intent)
    }

    fun trackEvent( 
        eventKey: String
    ) {
         // The same key is sent as both arguments.
         StatisticsInitializer.trackClick(eventKey, eventKey)
    }

    fun showSupplementPopup(popName: String, pageTitle: String, pageName: String) {
         InsuranceEventTracker.trackPopupShow(
            popName,
            pageName,
            pageTitle,
            "保全",
            "补充告知",
            "提醒弹窗",
        )
    }

    fun trackPageElement(element_name: String, element_module: String, page_title: String, page_name: String, page_url: String) {
         // The second argument is always sent empty.
         InsuranceEventTracker.trackElementClick(
            element_name,
            "",
            element_module,
            page_title,
            page_name,
            page_url,
            "保全",
            "补充告知",
        )
    }
}
