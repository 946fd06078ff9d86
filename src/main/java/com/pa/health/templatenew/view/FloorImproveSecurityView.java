/*
 * Shows a security floor made of a common title, a tab selector and a material grid for the
 * selected tab. The selected tab index lives in the shared TemplateDataBean's old position. Both
 * setData and the selector callback update it, so a refresh restores the tab while a fresh load
 * resets to the first one. For each tab, showTabMaterials puts the large image first and the small
 * images after it, matching the grid's full-width first cell.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorImproveSecurityBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.bean.TitleBean;
import com.cylevo.util.ShapeUtils;

import java.util.ArrayList;
import java.util.List;

public class FloorImproveSecurityView extends LinearLayout {

    private FloorCommonTitle titleView;
    private FloorCommonSelector selectorView;
    private FloorImproveSecurityListView listView;
    /**
     * Index into tabs; a stored -1 is normalized to 0 before it is copied here.
     */
    private int selectedPosition;
    private List<FloorImproveSecurityBean.TabData> tabs;

    private TemplateDataBean templateData;

    public FloorImproveSecurityView(Context context) {
        super(context);
    }

    public FloorImproveSecurityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.vCommonTitle);
        selectorView = findViewById(R.id.vCommonSelector);
        listView = findViewById(R.id.lvList);
    }

    public void setData(boolean isRefresh, TitleBean titleBean, FloorImproveSecurityBean bean, TemplateDataBean templateData) {
        if (bean == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        this.templateData = templateData;
        if (this.templateData.getOldPosition() == -1) {
            this.templateData.setOldPosition(0);
        }
        selectedPosition = this.templateData.getOldPosition();

        // The title is bound even when there are no tabs.
        titleView.bindTitle(titleBean, bean.getFloorTagDataResponse(), bean.getFloorMoreDataResponse());
        tabs = bean.getTabDataList();
        // With no tabs, the selector and grid are not updated and keep whatever they showed
        // before.
        if (tabs != null && tabs.size() > 0) {
            selectorView.updateData(isRefresh, bean.getClassifyList(), new CheckedChangeListener() {
                @Override
                public void onSelectionChanged(int selectedPostion, boolean rightNow) {
                    FloorImproveSecurityView.this.selectedPosition = selectedPostion;
                    FloorImproveSecurityView.this.templateData.setOldPosition(selectedPosition);
                    // Each user selection is stored in templateData and re-renders the grid.
                    showTabMaterials(tabs, selectedPostion);
                }
            });
            // A fresh load always starts at tab 0. A refresh keeps the stored index, which
            // showTabMaterials ignores if it is out of range.
            selectedPosition = isRefresh ? selectedPosition : 0;
            this.templateData.setOldPosition(selectedPosition);
            showTabMaterials(tabs, selectedPosition);
        }

        ShapeUtils.newShapeBuilder().solidColor(ResUtils.getColor(R.color.white)).cornerRadius(ResUtils.getDimension(R.dimen.dimen_8)).applyTo(this);
    }

    private void showTabMaterials(List<FloorImproveSecurityBean.TabData> tabs, int position) {
        // Out-of-range positions and null tabs leave the grid as it was.
        if (position < 0 || position > tabs.size() - 1) {
            return;
        }

        FloorImproveSecurityBean.TabData tab = tabs.get(position);

        if (tab == null) {
            return;
        }

        List<FloorImproveSecurityBean.MaterialData> materials = new ArrayList<>();
        // The large image goes first even when null, so the grid's first full-width cell is always
        // reserved for it.
        materials.add(tab.getBigImgResponse());
        materials.addAll(tab.getLittleImgList());
        listView.setData(materials);

    }

    /**
     * 透出上报
     */
    public void refreshViews() {
        // Reports exposure for the visible grid items first, then for the title.
        listView.reportExposure();
        titleView.trackExposure();
    }

}
