/*
 * Adapter for the renewal insurant list that splits the rows into two blocks: the first renewCount
 * rows show a detail icon, the rows after them show an edit icon, and each block is headed by the
 * top widget. Tapping a row's check icon toggles its selected flag and its place in selectedList
 * after two checks: an unselected row that matches a selected insurant by equals5Info is refused
 * with a toast, and so is any row that matches the policy holder built from the renewal info. The
 * selection listener hears of each accepted toggle, with the position in the view's tag.
 */
package com.pa.health.insurance.perinfo.insurantinfo.adapter;

import android.content.Context;
import android.view.View;

import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.Insurant;
import com.pa.health.insurance.bean.StandardGroupRenewalInfo;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: 续保界面被保人列表适配器
 */
public class RenewalInsurantAdapter extends InsurantAdapter {
    /**
     * 上一张保单续保信息
     */
    private StandardGroupRenewalInfo renewalInfo;
    /**
     * 续保数量
     */
    private int renewCount = 0;
    private View.OnClickListener selectionListener;

    public RenewalInsurantAdapter(Context context, StandardGroupRenewalInfo renewalInfo) {
        super(context);
        this.renewalInfo = renewalInfo;
    }

    @Override
    public void bindViewHolder(final int position, final ViewHolder holder, Insurant data) {
        holder.bottomDivider.setVisibility(View.GONE);
        holder.topWidget.setVisibility(View.GONE);
        holder.currentOrderText.setVisibility(View.GONE);
        holder.bottomWidget.setVisibility(View.GONE);
        holder.selectedIcon.setVisibility(View.VISIBLE);
        // 处理底部区域显示与隐藏
        if (dataList.size() - 1 == position) {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        }
        // The divider closes each block: with renewCount 3 and five rows it shows under row 2, the
        // last renewal row, and under row 4, the last row.
        if (position == renewCount - 1) {
            holder.bottomDivider.setVisibility(View.VISIBLE);
        }
        // 处理编辑与查看按钮之间的显示隐藏
        if (position < renewCount) {
            holder.detailIcon.setVisibility(View.VISIBLE);
            holder.editIcon.setVisibility(View.GONE);
            if (position == 0) {
                holder.topWidget.setVisibility(View.VISIBLE);
                holder.currentOrderText.setVisibility(View.VISIBLE);
            }
        } else {
            holder.detailIcon.setVisibility(View.GONE);
            holder.editIcon.setVisibility(View.VISIBLE);
            // When renewCount is 0, row 0 lands here and gets the header without the current-order
            // text.
            if (position == renewCount) {
                holder.topWidget.setVisibility(View.VISIBLE);
                holder.currentOrderText.setVisibility(View.GONE);
            }
        }
        // Mirrors the data flag, which syncSelection may have restored from selectedList.
        holder.selectedIcon.setSelected(data.isSelected());

        holder.selectedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, RenewalInsurantAdapter.class);
                // An already selected row skips the duplicate check, so deselecting is never
                // refused for that reason.
                if (!dataList.get(position).isSelected() && isAlreadyChecked(position)) {
                    ToastUtil2.getInstance(context).show(context.getString(R.string.insurance_already_checked_insurant));
                    return;
                }

                if (isSameAsHolder(position)) {
                    ToastUtil2.getInstance(context).show(context.getString(R.string.insurance_the_same_and_insurant));
                    return;
                }
                toggleSelection(v, position);
            }
        });
    }

    /**
     * 根据续保信息中的投保人生成被保人
     * @return 投保人对应的被保人, 无投保人时为null
     */
    private Insurant createHolderInsurant() {
        //初始化续保被保人信息
        StandardGroupRenewalInfo.HolderBean holder = renewalInfo.getHolder();
        // Copies the holder's fields onto a new Insurant, with isRenew set to 2 and relation set
        // to 1, so that rows can be compared against it with equals5Info.
        if (null != holder) {
            Insurant insurant = new Insurant();
            insurant.setInsurantId(holder.getHolderId());
            insurant.setInsurantName(holder.getHolderName());
            insurant.setInsurantIdType(holder.getHolderIdType());
            insurant.setInsurantNo(holder.getHolderNo());
            insurant.setInsurantBirthday(holder.getHolderBirthday());
            insurant.setInsurantPhone(holder.getHolderPhone());
            insurant.setInsurantSex(holder.getHolderSex());
            insurant.setInsurantPermanentResidence(holder.getHolderPermanentResidence());
            insurant.setIsRenew(2);
            //亲属关系
            insurant.setRelation(1);
            return insurant;
        }
        return null;
    }

    /**
     * 判断被保人是否与投保人为同一人
     */
    private boolean isSameAsHolder(int position) {
        // A new holder Insurant is built on each call, and equals5Info receives null when the
        // renewal info has no holder.
        Insurant insurant = createHolderInsurant();
        return dataList.get(position).equals5Info(insurant);
    }

    /**
     * 判断是否已勾选同一人
     */
    private boolean isAlreadyChecked(int position) {
        Insurant checkedId = dataList.get(position);
        return -1 != indexOfInsurant2(selectedList, checkedId);
    }

    /**
     * Obtain the index of the insurant, compared by equals5Info
     */
    protected int indexOfInsurant2(List<Insurant> insurants, Insurant insurant) {
        // The same search as indexOfInsurant, but compared with equals5Info; returns the first
        // match or -1.
        if (null == insurant) {
            for (int i = 0, size = insurants.size(); i < size; i++) {
                if (null == insurants.get(i)) {
                    return i;
                }
            }
        } else {
            for (int i = 0, size = insurants.size(); i < size; i++) {
                Insurant in = insurants.get(i);
                if (insurant.equals5Info(in)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Switch checked state
     */
    private void toggleSelection(View view, int position) {
        dataList.get(position).setSelected(!dataList.get(position).isSelected());
        if (dataList.get(position).isSelected()) {
            selectedList.add(dataList.get(position));
        } else {
            selectedList.remove(dataList.get(position));
        }

        // The selectedList change above must come before this call, or syncSelection would mark a
        // just-deselected row again.
        notifyDataSetChanged();

        if (null != selectionListener) {
            view.setTag(position);
            selectionListener.onClick(view);
        }
    }

    /**
     * 根据上一张保单续保信息设置续保数量
     */
    public void setRenewalInfo(StandardGroupRenewalInfo renewalInfo) {
        // Only this method sets renewCount, not the constructor; a null info or an empty insurant
        // list keeps the previous count, which is 0 before any call.
        if (null == renewalInfo || renewalInfo.getInsurant().size() <= 0) {
            return;
        }
        renewCount = renewalInfo.getInsurant().size();
    }

    @Override
    public List<Insurant> getSelectedInsurants() {
        // Built from the rows' selected flags rather than from selectedList, in list order.
        List<Insurant> selected = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSelected()) {
                selected.add(dataList.get(i));
            }
        }
        return selected;
    }

    public void setSelectionListener(View.OnClickListener selectionListener) {
        this.selectionListener = selectionListener;
    }

}
