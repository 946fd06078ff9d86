/*
 * Binds each PrivilegeBean to one health_credit_insurance_item row. The binding styles the button
 * with an orange left-to-right gradient, sets the row padding, loads the insurance picture and
 * fills the text fields. It shows the original premium, joined with its unit, only when that value
 * is present. BaseAdapter2 calls convert for each bound row, so every style and visibility set
 * here is applied again on each bind.
 */
package com.health.newcreditdetails.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.base.adapter.BaseAdapter2
import com.base.adapter.ItemViewHolder
import com.base.imagehelpernew.ImageLoader
import com.base.widget.ResUtils
import com.health.R
import com.health.bean.PrivilegeBean
import com.cylevo.util.DensityUtil
import com.cylevo.util.ShapeUtils

/**
 * 积分页面，领取保险adapter
 */
class CreditInsuranceAdapter : BaseAdapter2<PrivilegeBean, ItemViewHolder>(R.layout.health_credit_insurance_item) {

    override fun convert(helper: ItemViewHolder, item: PrivilegeBean) {
        // The gradient from #FF8433 to #FF6600 with 16-dimen corners is built anew on every bind.
        ShapeUtils.newShapeBuilder()
                .setGradient(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(Color.parseColor("#FF8433"), Color.parseColor("#FF6600")))
                .setCornerRadius(ResUtils.getDimension2(R.dimen.dimen_16))
                .applyTo(helper.getView(R.id.tv_button))
        // The first row (layoutPosition 0) gets 2dp top padding and every other row 5dp, with 10dp
        // on both sides and 0 at the bottom. Because the value depends on position, it has to be
        // set on each bind.
        helper.getView<ConstraintLayout>(R.id.layout_parent).setPadding(
                DensityUtil.dpToPx(mContext, 10), DensityUtil.dpToPx(mContext, if (helper.layoutPosition == 0) 2 else 5),
                DensityUtil.dpToPx(mContext, 10), 0
        )
        ImageLoader.newBuilder()
                .load(item.insPictureUrl)
                .fitCenterMode(4)
                .into(helper.getView(R.id.iv_insurance_pic))
        helper.getView<TextView>(R.id.tv_current_discount).text = item.insPreferentialTitle
        helper.getView<TextView>(R.id.tv_insurance_title).text = item.insName
        helper.getView<TextView>(R.id.tv_insurance_describe).text = item.insTitle
        helper.getView<TextView>(R.id.tv_present_premium).text = item.insDiscountPremium
        helper.getView<TextView>(R.id.tv_unit).text = item.unitPrice
        // Null or empty insPremium hides the view. The GONE branch is needed so a recycled row
        // does not keep a visible price from an earlier item.
        if (!TextUtils.isEmpty(item.insPremium)) {
            helper.getView<View>(R.id.tv_original_premium).visibility = View.VISIBLE
            // For example, insPremium "199" with unitPrice "元" shows "199元".
            val insPremium = "${item.insPremium}${item.unitPrice}"
            helper.getView<TextView>(R.id.tv_original_premium).text = insPremium
        } else {
            helper.getView<View>(R.id.tv_original_premium).visibility = View.GONE
        }
    }
}
