/*
 * Binds a safeguard floor to a list row. The row has a title, a top selector with one tab per
 * assurance entry, a vertical list of the orders in the selected entry, a divider, and a bottom
 * selector of task buttons. The init block looks up the views and installs the list adapter once.
 * Each call to bindData then rebuilds topItems and buttonItems from the bean and configures both
 * selectors. Switching tabs replaces the list data with the orderList of the selected entry.
 * Tapping an order or a task button opens its URL through the AppProvider. safeguardBean keeps the
 * last bound bean so the tab listener can read it.
 */
package com.selvivia.newcreditdetails.holder

import android.app.Activity
import android.graphics.Rect
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.base.adapter.AdapterViewHolder
import com.base.adapter.BaseAdapter2
import com.base.mvp.BaseViewHolder
import com.selvivia.newcreditdetails.bean.netdata.CreditNetInsuranceBean
import com.health.R
import com.health.bean.HealthCommonSelectorBean
import com.health.newcreditdetails.bean.CreditPageSafeguardFloorBean
import com.health.task.walk.bean.AbstractWalkPageFloorBean
import com.health.view.HealthCommonSelector
import com.health.view.ItemChangeListener
import com.pa.health.lib.component.app.AppProvider
import com.cylevo.util.ClickGuard
import com.cylevo.util.DensityUtil

class CreditGuaranteeHolder(itemView: View, activity: Activity, pageName: String) : BaseViewHolder<AbstractWalkPageFloorBean>(itemView) {
    private val activity: Activity
    private val pageName: String
    private val titleView: TextView
    private val topSelector: HealthCommonSelector
    private val lineView: View
    private val recyclerView: RecyclerView
    private val buttonSelector: HealthCommonSelector
    /**
     * Resolved through ARouter once per holder, when the holder is built; both click paths use it
     * to open URIs.
     */
    private val provider: AppProvider = ARouter.getInstance().navigation(AppProvider::class.java) as AppProvider

    private val topItems: ArrayList<HealthCommonSelectorBean> = ArrayList()
    private val buttonItems: ArrayList<HealthCommonSelectorBean> = ArrayList()
    /**
     * The tab index the listener last applied. A change to this same index is ignored.
     */
    private var selectedIndex = 0
    private var adapter2: PrivilegeAdapter? = null
    private var safeguardBean: CreditPageSafeguardFloorBean? = null
    /**
     * The first row gets 5dp below it and every other row gets 5dp above and below, so each gap
     * between rows is 10dp. indexOfChild counts attached child views, not adapter positions.
     */
    private val topDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                    state: RecyclerView.State) {
            if (parent.indexOfChild(view) == 0) {
                outRect.bottom = DensityUtil.dp2px(activity, 5)
            } else {
                outRect.top = DensityUtil.dp2px(activity, 5)
                outRect.bottom = DensityUtil.dp2px(activity, 5)
            }
        }
    }
    /**
     * Adds 2dp on the inner sides of the buttons, so neighbouring buttons are 4dp apart. For
     * example, with 4 buttons: child 0 gets right 2dp, children 1 and 2 get both sides, and child
     * 3 gets left 2dp. With a single button, only the first-child branch runs.
     */
    private val buttonDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView,
                                    state: RecyclerView.State) {
            val position = parent.indexOfChild(view)
            if (position == 0) {
                outRect.right = DensityUtil.dp2px(activity, 2)
                return
            }
            if (position == buttonItems.size - 1) {
                outRect.left = DensityUtil.dp2px(activity, 2)
                return
            }
            outRect.left = DensityUtil.dp2px(activity, 2)
            outRect.right = DensityUtil.dp2px(activity, 2)
        }
    }

    /**
     * Fills one order row with the policy name, the renewal discount tip, the privilege text, and
     * a status tag image.
     */
    private class PrivilegeAdapter : BaseAdapter2<CreditNetInsuranceBean.CreditAssuranceListBean.OrderListBean, AdapterViewHolder>(R.layout.health_guarantee_privilege_item) {
        override fun convert(helper: AdapterViewHolder, item: CreditNetInsuranceBean.CreditAssuranceListBean.OrderListBean) {
            helper.getView<TextView>(R.id.tvTitle).setText(item.policyName)
            helper.getView<TextView>(R.id.tvDesc).setText(item.policyRenewalDiscountTips)
            helper.getView<TextView>(R.id.tvPrivilege).setText(item.viewPrivilege)
            // Statuses "1" and "3" have their own tag, any other status uses the default one
            when (item.policyStatus) {
                "1" -> {
                    helper.getView<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.health_tag_guarantee_privilege_1)
                }
                "3" -> {
                    helper.getView<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.health_tag_guarantee_privilege_3)
                }
                else -> {
                    helper.getView<ImageView>(R.id.ivStatus).setImageResource(R.mipmap.health_tag_guarantee_privilege_2)
                }
            }
        }
    }


    fun getActivity(): Activity {
        return activity
    }

    private fun setupTopSelector() {
        topSelector.setItems(true, topItems, object : ItemChangeListener {
            override fun onChanged(index: Int, fromClick: Boolean) {
                // Out-of-range indexes, such as -1, are dropped before the bean is read.
                if (index < 0 || index > topItems.size - 1) {
                    return
                }
                if (selectedIndex == index) {
                    return
                }
                // safeguardBean is set in bindData before this listener is registered. The orders
                // are taken from the entry at the selector's current selectPosition.
                adapter2?.setNewData(safeguardBean!!.creditAssuranceList!!.get(topSelector.selectPosition).orderList)
                selectedIndex = index
            }
        }, true)
        topSelector.setLayoutRes(R.layout.health_guarantee_privilege_selector)
        val sWidth = (DensityUtil.getScreenSize(activity))[0]
        // Fits three tabs across the screen after 44dp of margins. For example, a 1080px screen at
        // density 3 gives (1080 - 132) / 3 = 316px; integer division drops any remainder.
        val itemWidth = (sWidth - DensityUtil.dp2px(activity, 44)) / 3
        topSelector.setItemWidth(itemWidth)

    }

    /**
     * Called only from init, so the decoration is added once and the adapter is created once per
     * holder.
     */
    private fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        recyclerView.addItemDecoration(topDecoration)
        if (adapter2 == null) {
            adapter2 = PrivilegeAdapter()
        }
        recyclerView.adapter = adapter2
    }

    private fun setupButtonSelector() {
        buttonSelector.setItems(true, buttonItems, object : ItemChangeListener {
            override fun onChanged(index: Int, fromClick: Boolean) {
                val item = buttonItems[index]
                // A task without a routingUrl ignores the tap.
                val url = item.routingUrl ?: return
                provider.openUri(Uri.parse(url))
            }
        }, true)
        // bindData calls this on every bind, and the block below adds buttonDecoration. A zero
        // count therefore means this is the first setup. Without this check, decorations would
        // pile up and the spacing would grow with each bind.
        if (buttonSelector.itemDecorationCount == 0) {
            buttonSelector.setLayoutRes(R.layout.health_guarantee_privilege_selector2)
            buttonSelector.setItemShowTopImage(true)
            val sWidth = (DensityUtil.getScreenSize(activity))[0]
            // Fits four buttons after 12dp of padding on each side. For example, 1080px at density
            // 3 gives (1080 - 72) / 4 = 252px.
            val itemWidth = (sWidth - DensityUtil.dp2px(activity, 12 * 2)) / 4
            buttonSelector.setItemWidth(itemWidth)
            buttonSelector.setReselectEnabled(false)
            buttonSelector.addItemDecoration(buttonDecoration)
        }
    }

    override fun bindData(holder: BaseViewHolder<*>, data: AbstractWalkPageFloorBean, position: Int) {
        super.bindData(holder, data, position)
        // Other floor types leave the views as they were.
        if (data !is CreditPageSafeguardFloorBean) {
            return
        }
        val bean = data
        safeguardBean = bean
        titleView.text = bean.healthCreditInsurantNameTitle
        // A null or empty assurance list hides both the tabs and the order list.
        if (bean.creditAssuranceList.isNullOrEmpty()) {
            topSelector.visibility = View.GONE
            recyclerView.visibility = View.GONE
        } else {
            topSelector.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
            // The holder is reused across binds, so the old tabs are cleared before the new ones
            // are added.
            topItems.clear()
            for (index in 0..bean.creditAssuranceList!!.size - 1) {
                val selectorBean = HealthCommonSelectorBean()
                selectorBean.title = bean.creditAssuranceList!![index].insurantName
                topItems.add(selectorBean)
            }
            setupTopSelector()
            // Shows the orders of whichever tab the selector currently marks as selected.
            adapter2?.setNewData(bean.creditAssuranceList!!.get(topSelector.selectPosition).orderList)
            // Re-registered on each bind so that it captures the current bean. ClickGuard drops
            // rapid repeat taps, and position indexes into the orderList of the selected tab.
            adapter2?.setOnItemClickListener(object : BaseAdapter2.OnItemClickListener {
                override fun onItemClick(adapter: BaseAdapter2<*, *>?, view: View?,
                                         position: Int) {
                    if (ClickGuard.isFastClick()) {
                        return
                    }
                    val item = bean.creditAssuranceList!!.get(topSelector.selectPosition).orderList!![position]
                    provider.openUri(Uri.parse(item.policyUrl))
                }
            })
        }

        // The divider appears only when both the assurance section and the task section have
        // content.
        if (bean.insuranceDetailTaskList.isNullOrEmpty() || bean.creditAssuranceList.isNullOrEmpty()) {
            lineView.visibility = View.GONE
        } else {
            lineView.visibility = View.VISIBLE
        }
        if (bean.insuranceDetailTaskList.isNullOrEmpty()) {
            buttonSelector.visibility = View.GONE
        } else {
            buttonSelector.visibility = View.VISIBLE
            // Each task becomes one button carrying its name, routing URL, and head picture URL.
            buttonItems.clear()
            for (index in 0..bean.insuranceDetailTaskList!!.size - 1) {
                val selectorBean = HealthCommonSelectorBean()
                selectorBean.title = bean.insuranceDetailTaskList!![index].taskName
                selectorBean.routingUrl = bean.insuranceDetailTaskList!![index].routingUrl
                selectorBean.imageUrl = bean.insuranceDetailTaskList!![index].headPicUrl
                buttonItems.add(selectorBean)
            }
            setupButtonSelector()
        }
    }

    init {
        titleView = getView<TextView>(R.id.tv_title)
        topSelector = getView<HealthCommonSelector>(R.id.vCommonSelector)
        lineView = getView(R.id.viewLine)
        recyclerView = getView<RecyclerView>(R.id.recyclerView)
        buttonSelector = getView<HealthCommonSelector>(R.id.vCommonSelector2)
        // Must be assigned before setupRecyclerView, which builds its layout manager from
        // activity.
        this.activity = activity
        this.pageName = pageName
        setupRecyclerView()
    }
}
