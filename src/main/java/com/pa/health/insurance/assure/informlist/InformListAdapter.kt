/*
 * Shows a list of InformListInfo rows in a RecyclerView, with one footer row after the data. Each
 * normal row shows the apply sequence, the insured person's name, a formatted creation time, a
 * flow of action buttons, a delete control and a bottom text. Buttons are rebuilt from the row's
 * isShow* flags each time a row is bound. Their clicks pass through ClickGuard and go to the
 * ButtonClickListener with a BUTTON_TYPE and the row. Both listeners are lateinit, so
 * setListButtonClickListener and setDeleteListener must be called before rows are bound or tapped.
 */
package com.pa.health.insurance.assure.informlist

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.base.mvp.BaseRecyclerAdapter
import com.base.mvp.BaseViewHolder
import com.pa.health.insurance.R
import com.pa.health.insurance.assure.BUTTON_TYPE
import com.pa.health.insurance.bean.InformListBody
import com.pa.health.insurance.config.ViewType
import com.cylevo.util.ClickGuard
import com.cylevo.util.DateUtil
import com.cylevo.view.FlowLayout
import com.ixreza.agent.android.harvest.crash.CrashTrail

class InformListAdapter internal constructor(activity: Activity) :
    BaseRecyclerAdapter<InformListBody.InformListInfo>(activity) {

    companion object {}

    /**
     * A null or empty list gives 0 rows, so the footer never shows on its own; for example, 3
     * items give 4 rows.
     */
    override fun getItemCount(): Int {
        // one extra row for the footer
        return if (items == null || items.isEmpty()) 0 else items.size + 1
    }

    override fun getItemViewType(position: Int): Int {
        // Only the position just past the data is the footer; with 3 items, position 3 gives
        // TYPE_FOOTER. The enum ordinal is returned, and onCreateItemViewHolder compares against
        // that same ordinal.
        return (if (position == items.size) ViewType.TYPE_FOOTER else ViewType.TYPE_NORMAL).ordinal
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<InformListBody.InformListInfo> {
        val inflater = LayoutInflater.from(parent.context)
        // Any view type other than TYPE_NORMAL's ordinal gets a footer holder.
        return if (viewType == ViewType.TYPE_NORMAL.ordinal) {
            ItemViewHolder(inflater.inflate(R.layout.insurance_adapter_infrom_item, parent, false))
        } else {
            FooterViewHolder(inflater.inflate(R.layout.insurance_adapter_footer, parent, false))
        }
    }

    /**
     * Buttons are added in a fixed order: sign, add-file and complain in red, then letter and
     * ent-nold in white. A flag shows its button only when it equals exactly 1; null or any other
     * value leaves the button out.
     */
    private fun addButtons(flowLayout: FlowLayout, rowsBean: InformListBody.InformListInfo) {
        // inflates one button into the flow layout; red buttons are the primary actions
        val generateButton = { isRed: Boolean, strId: Int, listener: View.OnClickListener ->
            val button = LayoutInflater.from(activity).inflate(
                    R.layout.insurance_layout_inform_item_bt,
                    flowLayout, false) as TextView
            flowLayout.addView(button)
            button.text = activity.getText(strId)
            button.setOnClickListener(listener)
            if (isRed) {
                button.setTextColor(activity.resources.getColor(R.color.insurance_white))
                button.setBackgroundResource(R.drawable.insurance_btn_inform_item_red)
            } else {
                button.setTextColor(activity.resources.getColor(R.color.insurance_assure_333333))
                button.setBackgroundResource(R.drawable.insurance_btn_inform_item_white)
            }
        }
        // Holders are recycled, so without this the previous row's buttons would stay and new ones
        // would pile up after them.
        flowLayout.removeAllViews()
        val isShowSign = rowsBean.isShowSign
        if (isShowSign != null && 1 == isShowSign) {
            generateButton(true, R.string.insurance_assure_bt_verification, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The tap is recorded with CrashTrail before the fast-click check, so taps
                    // that ClickGuard drops are still recorded.
                    CrashTrail.getInstance().onClickEventEnter(v, InformListAdapter::class.java)

                    // Only taps that ClickGuard does not flag as fast reach the listener, so a
                    // quick double tap fires the action only once.
                    if (!ClickGuard.isFastClick()) {
                        mOnListButtonClickListener.onButtonClick(BUTTON_TYPE.ASSURE_SIGN, rowsBean)
                    }
                }
            })
        }
        val isShowAddFile = rowsBean.isShowAddFile
        if (isShowAddFile != null && 1 == isShowAddFile) {
            generateButton(
                true,
                R.string.insurance_assure_audit_status_supplement,
                object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        CrashTrail.getInstance().onClickEventEnter(v, InformListAdapter::class.java)

                        if (!ClickGuard.isFastClick()) {
                            mOnListButtonClickListener.onButtonClick(BUTTON_TYPE.ASSURE_ADD_FILE, rowsBean)
                        }
                    }
                })
        }
        val isShowComplain = rowsBean.isShowComplain
        if (isShowComplain != null && 1 == isShowComplain) {
            generateButton(true, R.string.insurance_assure_bt_appeal, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    CrashTrail.getInstance().onClickEventEnter(v, InformListAdapter::class.java)

                    if (!ClickGuard.isFastClick()) {
                        mOnListButtonClickListener.onButtonClick(BUTTON_TYPE.ASSURE_APPEAL, rowsBean)
                    }
                }
            })
        }
        val isShowLetter = rowsBean.isShowLetter
        if (isShowLetter != null && 1 == isShowLetter) {
            generateButton(false, R.string.insurance_assure_list_conclusion, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    CrashTrail.getInstance().onClickEventEnter(v, InformListAdapter::class.java)

                    if (!ClickGuard.isFastClick()) {
                        mOnListButtonClickListener.onButtonClick(BUTTON_TYPE.ASSURE_LETTER, rowsBean)
                    }
                }
            })
        }
        val isShowEntNold = rowsBean.isShowEntNold
        if (isShowEntNold != null && 1 == isShowEntNold) {
            generateButton(false, R.string.insurance_assure_list_electronic_rider, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    CrashTrail.getInstance().onClickEventEnter(v, InformListAdapter::class.java)

                    if (!ClickGuard.isFastClick()) {
                        mOnListButtonClickListener.onButtonClick(BUTTON_TYPE.ASSURE_ENTNOLD, rowsBean)
                    }
                }
            })
        }
        // When no flag equals 1, the layout is hidden so the row keeps no empty button area.
        flowLayout.visibility = if (flowLayout.childCount == 0) View.GONE else View.VISIBLE
    }

    /**
     * Read only inside the button click handlers, so it must be set before any button is tapped.
     */
    private lateinit var mOnListButtonClickListener: ButtonClickListener

    fun setListButtonClickListener(listButtonClickListener: ButtonClickListener) {
        this.mOnListButtonClickListener = listButtonClickListener
    }


    interface ButtonClickListener {
        fun onButtonClick(type: BUTTON_TYPE, rowsBean: InformListBody.InformListInfo)
    }

    /**
     * A single instance is shared by every row and only receives the clicked View, not the row
     * data. It is read while binding rows with entryStatus 0, so it must be set before such a row
     * binds.
     */
    private lateinit var mOnDeleteListener: View.OnClickListener
    fun setDeleteListener(deleteListener: View.OnClickListener) {
        this.mOnDeleteListener = deleteListener
    }

    /**
     * An inner class so that bindData can reach activity, addButtons and the delete listener of
     * the adapter.
     */
    private inner class ItemViewHolder internal constructor(itemView: View) : BaseViewHolder<InformListBody.InformListInfo>(itemView) {
        private val acceptNumView: TextView = getView(R.id.tv_accept_num)
        private val recognizeeView: TextView = getView(R.id.tv_recognizee)
        private val acceptTimeView: TextView = getView(R.id.tv_accept_time)
        private val flowLayout: FlowLayout = getView(R.id.flow_layout)
        private val deleteView: View = getView(R.id.delete)
        private val bottomView: TextView = getView(R.id.tv_bottom)

        override fun bindData(holder: BaseViewHolder<*>, data: InformListBody.InformListInfo, position: Int) {
            super.bindData(holder, data, position)
            acceptNumView.text = data.applySeq
            recognizeeView.text = data.insurantName
            // createTime is parsed as a number for DateUtil. If it is null (the !! throws) or not
            // numeric, the exception is caught and the raw string is shown instead.
            acceptTimeView.text = try {
                DateUtil.formatTime(data.createTime!!.toLong(),
                        "yyyy年MM月dd日")
            } catch (e: Exception) {
                e.printStackTrace()
                data.createTime
            }

            addButtons(flowLayout, data)

            // Only rows with entryStatus exactly 0 show the delete control; null and every other
            // value hide it.
            if (null != data.entryStatus && 0 == data.entryStatus) {
                deleteView.visibility = View.VISIBLE
                deleteView.setOnClickListener(mOnDeleteListener)
            } else {
                deleteView.visibility = View.GONE
            }
            // Status 3 alone uses the 666666 colour; null and every other status use ff6600.
            if (null == data.entryStatus || 3 != data.entryStatus) {
                bottomView.setTextColor(activity.resources.getColor(R.color.insurance_assure_ff6600))
            } else {
                bottomView.setTextColor(activity.resources.getColor(R.color.insurance_assure_666666))
            }
            bottomView.text = data.entryDoc
        }
    }

    /**
     * Holds the footer layout only and sets no data of its own.
     */
    private class FooterViewHolder internal constructor(itemView: View) : BaseViewHolder<InformListBody.InformListInfo>(itemView)
}
