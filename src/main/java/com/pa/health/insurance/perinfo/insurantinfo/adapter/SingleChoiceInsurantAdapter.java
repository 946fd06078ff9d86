/*
 * Single-choice insurant adapter: selectedIndex names the one selected row, and tapping a row's
 * check icon moves the selection there. A row whose isLackInfo is "1" shows a toast instead of
 * being selected, and it is the only kind of row that shows the info text. Each check icon gets a
 * larger touch area, and preset selections reach selectedIndex through onPositionBound during
 * syncSelection.
 */
package com.pa.health.insurance.perinfo.insurantinfo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.Insurant;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ToastUtil2;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: The insurant adapter when Single selecting
 */
public class SingleChoiceInsurantAdapter extends InsurantAdapter {

    private int selectedIndex = -1;
    private View.OnClickListener clickListener;

    public SingleChoiceInsurantAdapter(Context context) {
        super(context);
    }

    @Override
    protected void onPositionBound(int index) {
        super.onPositionBound(index);

        // Each preset entry overwrites the index, so the last selectedList entry decides it, even
        // when that is -1 for no match.
        selectedIndex = index;
    }

    @Override
    public void bindViewHolder(final int position, ViewHolder holder,
                               Insurant data) {
        holder.bottomWidget.setVisibility(View.GONE);
        holder.bottomDivider.setVisibility(View.GONE);

        holder.editIcon.setVisibility(View.VISIBLE);

        holder.selectedIcon.setVisibility(View.VISIBLE);
        holder.selectedIcon.setSelected(data.isSelected());

        holder.selectedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashTrail.getInstance().onClickEventEnter(v, SingleChoiceInsurantAdapter.class);
                selectSingle(v, position);
            }
        });

        // 扩大检查被保人touch区域
        final int expandedValue = DensityUtil.dip2px(context, 50);
        // The icon's hit area grows on all four sides by the pixel value that DensityUtil.dip2px
        // returns for 50.
        expandTouchArea(holder.selectedIcon, expandedValue, expandedValue, expandedValue, expandedValue);

        // Only the exact string "1" marks a row as lacking info; null, empty or any other value
        // hides the info text.
        if (!TextUtils.isEmpty(data.getIsLackInfo()) && "1".equals(data.getIsLackInfo())) {
            holder.infoText.setVisibility(View.VISIBLE);
        } else {
            holder.infoText.setVisibility(View.GONE);
        }
    }

    /**
     * Select single
     */
    private void selectSingle(View v, int position) {
        if (!TextUtils.isEmpty(dataList.get(position).getIsLackInfo()) && "1".equals(dataList.get(position).getIsLackInfo())) {
            //信息不完整
            ToastUtil2.getInstance().show(R.string.insurance_please_info_incomplete);
        } else {
            // Clears the flag on the previously selected row before the new row is marked; -1
            // means no row was selected.
            if (-1 != selectedIndex) {
                dataList.get(selectedIndex).setSelected(false);
            }
            selectedIndex = position;
            dataList.get(selectedIndex).setSelected(true);
            // With selectedList empty, the syncSelection inside notifyDataSetChanged has no preset
            // entries, so it neither marks an earlier preset row again nor resets selectedIndex
            // through onPositionBound.
            selectedList.clear();

            notifyDataSetChanged();

            if (null != clickListener) {
                // Setting tag for followed relational operation
                v.setTag(position);

                clickListener.onClick(v);
            }
        }
    }

    @Override
    public void setSelectionChangeListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public List<Insurant> getSelectedInsurants() {
        List<Insurant> selected = new ArrayList<Insurant>();

        // Returns at most one insurant, read from selectedIndex rather than from the row flags.
        if (-1 != selectedIndex) {
            selected.add(dataList.get(selectedIndex));
        }

        return selected;
    }

    @Override
    public void clearSelection() {
        if (-1 != selectedIndex) {
            dataList.get(selectedIndex).setSelected(false);
        }

        selectedIndex = -1;
        selectedList.clear();

        notifyDataSetChanged();
    }


}
