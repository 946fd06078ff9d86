/*
 * Binds each HealthTaskBean to a task row: the icon, the name, and a description that joins the
 * credit and gold info.
 */
package com.health.task.walk.adapter

import android.widget.ImageView
import android.widget.TextView

import com.base.adapter.BaseAdapter2
import com.base.adapter.BaseViewHolder
import com.base.image.ImageLoader
import com.health.R
import com.health.task.walk.bean.HealthTaskBean

class HealthTaskAdapter : BaseAdapter2<HealthTaskBean, BaseViewHolder>(R.layout.walk_health_task_item) {
    protected override fun convert(helper: BaseViewHolder, item: HealthTaskBean) {
        ImageLoader.getInstance().loadPlaceholderImage(item.getIconUrl(), helper.getView<ImageView>(R.id.iv_task_icon), -1)
        helper.getView<TextView>(R.id.tv_task_name).setText(item.getTaskName())
        // Separates the two reward texts with one space.
        val con: String = item.getAddCreditInfo().toString() + " " + item.getAddGoldInfo()
        helper.getView<TextView>(R.id.tv_task_desc).setText(con)
        // Registers view_root so that taps on the row reach the adapter's child-click handling.
        helper.addOnClickListener(R.id.view_root)
    }
}
