/*
 * Renders each retention message as a titled card that holds a nested vertical list of content
 * lines and an optional underlined link. The nested list gets a new RefundDetentionContentAdapter
 * on every bind, while its divider decoration is added only once per reused RecyclerView. Tapping
 * the link records a crash-trail click, sends two tracking events and opens the link URL through
 * the app provider.
 */
package com.pa.health.insurance.refund.adapter

import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.UnderlineSpan
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.base.adapter.BaseAdapter2
import com.base.adapter.BaseViewHolder
import com.pa.health.insurance.R
import com.pa.health.insurance.refund.bean.RefundDetentionResp
import com.pa.health.insurance.util.InsuranceEventTracker
import com.pa.health.lib.component.app.AppProvider
import com.pa.health.lib.statistics.StatisticsInitializer
import com.pa.health.picture.decoration.DividerItemDecoration
import com.cylevo.util.DensityUtil
import com.ixreza.agent.android.harvest.crash.CrashTrail

class RefundDetentionAdapter(resp: List<RefundDetentionResp.MessageListBean>) :
        BaseAdapter2<RefundDetentionResp.MessageListBean, BaseViewHolder>(R.layout
                .insurance_adapter_refund_detention
                , resp) {

    override fun convert(helper: BaseViewHolder, item: RefundDetentionResp.MessageListBean) {
        helper.setText(R.id.tv_name, item.title)
        val rvContent = helper.getView(R.id.rv_content) as RecyclerView
        rvContent.layoutManager = LinearLayoutManager(mContext)
        // Holders are reused, so checking the decoration count keeps repeated binds from stacking
        // another 4dp transparent divider each time.
        if (rvContent.itemDecorationCount == 0) {
            rvContent.addItemDecoration(DividerItemDecoration(mContext, LinearLayoutManager.VERTICAL, DensityUtil.dp2px(mContext, 4), android
                    .R.color.transparent))
        }
        val resp = item.contentList
        // A new adapter is created on every bind, so the inner list always shows this item's
        // content list and not one left from a previous item.
        val adapter = RefundDetentionContentAdapter(resp)
        rvContent.adapter = adapter
        val msg = item.linkTitle
        val tvMore = helper.getView(R.id.tv_more) as TextView
        // An empty or null link title hides the link view, and no click listener is set in that
        // case.
        if (!TextUtils.isEmpty(msg)) {
            tvMore.visibility = View.VISIBLE
            val spannableString = SpannableString(item.linkTitle)
            // The underline spans the whole title, from 0 to its length.
            spannableString.setSpan(UnderlineSpan(), 0, spannableString.length, Spannable
                    .SPAN_INCLUSIVE_EXCLUSIVE)
            tvMore.text = spannableString
            tvMore.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    CrashTrail.getInstance().onClickEventEnter(v, RefundDetentionAdapter::class.java)
                    InsuranceEventTracker.trackElementClick("了解更多保障内容", "", "", "在线退保挽留页", mContext::class
                            .java.simpleName, "/insur/refundDetention", "保全", "退保")

                    // The URI is parsed from the item's link URL and passed to the AppProvider
                    // service, which is looked up through ARouter.
                    ARouter.getInstance().navigation(AppProvider::class.java).openUri(Uri.parse(item.linkUrl))
                    //在线退保挽留页面”点击“了解更多”
                    StatisticsInitializer.trackClick("My_Insurance_cancel_detention_findmore",
                            "My_Insurance_cancel_detention_findmore")
                }
            })
        } else {
            tvMore.visibility = View.GONE
        }
    }
}
