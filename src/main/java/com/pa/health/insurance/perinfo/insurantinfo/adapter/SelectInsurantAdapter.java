/*
 * Multi-select insurant adapter: each row shows its check icon, and tapping it flips that row's
 * selected flag, adds the row to or removes it from selectedList, rebinds the list and tells the
 * selection-change listener, passing the position in the view's tag. getSelectedInsurants collects
 * every row whose flag is set.
 */
package com.pa.health.insurance.perinfo.insurantinfo.adapter;

import android.content.Context;
import android.view.View;

import com.pa.health.insurance.bean.Insurant;
import com.ixreza.agent.android.harvest.crash.CrashTrail;

import java.util.ArrayList;
import java.util.List;

/**
 * Desc: The insurant adapter for multiple selecting
 *
 */
public class SelectInsurantAdapter extends InsurantAdapter {

    /**
     * Position of the last toggled row; -1 before any toggle and after clearSelection.
     */
    private int selectedIndex = -1;
    private View.OnClickListener clickListener;

    public SelectInsurantAdapter(Context context) {
        super(context);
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
                CrashTrail.getInstance().onClickEventEnter(v, SelectInsurantAdapter.class);
                toggleSelection(v, position);
            }
        });
    }

    private void toggleSelection(View v, int position) {
        selectedIndex = position;

        dataList.get(position).setSelected(!(dataList.get(position).isSelected()));

        if (dataList.get(position).isSelected()) {
            selectedList.add(dataList.get(position));
        } else {
            selectedList.remove(dataList.get(position));
        }

        // The selectedList change comes first, since the syncSelection inside this call would
        // otherwise mark a just-deselected row again.
        notifyDataSetChanged();

        if (null != clickListener) {
            v.setTag(position);
            clickListener.onClick(v);
        }
    }

    @Override
    public List<Insurant> getSelectedInsurants() {
        // Scans the row flags, so rows marked by syncSelection from a preset list count as
        // selected too.
        List<Insurant> selected = new ArrayList<Insurant>();
        for (int i = 0; i < dataList.size(); i++) {
            if (dataList.get(i).isSelected()) {
                selected.add(dataList.get(i));
            }
        }
        return selected;
    }

    @Override
    public void setSelectionChangeListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void clearSelection() {
        // Deselects every row and removes each one from selectedList.
        for (int i = 0; i < dataList.size(); i++) {
            dataList.get(i).setSelected(false);
            selectedList.remove(dataList.get(i));
        }
        selectedIndex = -1;
        // Runs after these rows have left selectedList, so the sync inside cannot select them
        // again.
        notifyDataSetChanged();
    }

}
