/*
 * Binds insurance privilege rows. Each row gets padding based on its position, a gradient
 * background, the name, title, discounted premium and unit. The original premium shows only when
 * it is present. getItemCount limits the list to at most three rows, however many items the data
 * holds.
 */
package com.health.task.walk.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.base.adapter.BaseAdapter2
import com.base.adapter.BaseViewHolder
import com.base.image.ImageLoader
import com.health.R
import com.health.bean.PrivilegeBean
import com.cylevo.util.DensityUtil
import com.cylevo.util.ShapeUtils

import kotlin.math.min

class InsuranceRightsAdapter : BaseAdapter2<PrivilegeBean, BaseViewHolder>(R.layout.walk_item_insurance_rights) {
    protected override fun convert(helper: BaseViewHolder, item: PrivilegeBean) {
        // The first row gets 2dp top padding and later rows get 5dp, so the list starts closer to
        // its top edge. The bottom padding is always 0.
        helper.getView<ConstraintLayout>(R.id.layout_parent).setPadding(
            DensityUtil.dp2px(context, 10),
            DensityUtil.dp2px(context, if (helper.getLayoutPosition() == 0) 2 else 5),
            DensityUtil.dp2px(context, 10),
            0
        )

        ImageLoader.getInstance().loadImage(item.getInsPictureUrl(), helper.getView<ImageView>(R.id.iv_insurance_pic), -1, 4)

        // Builds a new left-to-right gradient from #F7F7F7 to #FFFFFF, with a 4dp value, each time
        // a row is bound.
        helper.getView<ConstraintLayout>(R.id.layout_parent).background =
            ShapeUtils.createGradientDrawable(Color.parseColor("#F7F7F7"), Color.parseColor("#FFFFFF"), GradientDrawable.Orientation.LEFT_RIGHT, DensityUtil.dp2px(context, 4).toFloat(), 0)

        helper.getView<TextView>(R.id.tv_insurance_title).setText(item.getInsName())

        helper.getView<TextView>(R.id.tv_insurance_describe).setText(item.getInsTitle())
        helper.getView<TextView>(R.id.tv_present_premium)
            .setText(item.getInsDiscountPremium())
        helper.getView<TextView>(R.id.tv_unit).setText(item.getUnitPrice())
        // If insPremium is empty, the view is hidden with GONE. Otherwise it shows the premium
        // joined with the unit: "100" and "/yr" give "100/yr".
        if (!TextUtils.isEmpty(item.getInsPremium())) {
            helper.getView<View>(R.id.tv_original_premium).setVisibility(View.VISIBLE)
            val original_premium = item.getInsPremium() + item.getUnitPrice()
            helper.getView<TextView>(R.id.tv_original_premium).setText(original_premium)
        } else {
            helper.getView<View>(R.id.tv_original_premium).setVisibility(View.GONE)
        }
    }

    /**
     * Returns the smaller of the data size and 3: five items give 3 rows, two items give 2.
     */
    override fun getItemCount(): Int {
        return min(super.getItemCount(), 3)
    }
}
