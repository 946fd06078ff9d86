/*
 * Styles each retention content line as a bullet dot plus text, with color, weight, dot visibility
 * and truncation all taken from two string flags on the item.
 */
package com.pa.health.insurance.refund.adapter

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.app.ActivityCompat
import com.base.adapter.BaseAdapter2
import com.base.adapter.BaseViewHolder
import com.pa.health.insurance.R
import com.pa.health.insurance.refund.bean.RefundDetentionResp

class RefundDetentionContentAdapter(resp: List<RefundDetentionResp.ContentListBean>) :
        BaseAdapter2<RefundDetentionResp.ContentListBean, BaseViewHolder>(
                R.layout.insurance_adapter_refund_detention_content
                , resp) {

    override fun convert(
            helper: BaseViewHolder,
            item: RefundDetentionResp.ContentListBean
    ) {
        val tvContent = helper.getView(R.id.tv_content) as TextView
        val viewDot = helper.getView<View>(R.id.view_dot)
        tvContent.text = item.content
        // Only "1" marks a line as emphasized, with a black dot and dark bold text; any other
        // value, null included, uses the default dot and the primary color.
        if ("1" == item.isColor) {
            viewDot.setBackgroundResource(R.drawable.insurance_shape_dot_black)
            tvContent.setTextColor(ActivityCompat.getColor(mContext, R.color.black_dark))
            tvContent.typeface = Typeface.DEFAULT_BOLD
        } else {
            viewDot.setBackgroundResource(R.drawable.insurance_shape_dot)
            tvContent.setTextColor(ActivityCompat.getColor(mContext, R.color.insurance_primary))
        }
        // When the flag is "1" the dot is hidden and the line limit is not changed; otherwise the
        // text is cut to one line ending in an ellipsis.
        if ("1" == item.moneyGiveIsAllShow) {
            viewDot.visibility = View.GONE
        } else {
            viewDot.visibility = View.VISIBLE
            tvContent.maxLines = 1
            tvContent.ellipsize = TextUtils.TruncateAt.END
        }
    }
}
