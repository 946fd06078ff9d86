/*
 * Renders a floor with a common title, a tab selector and a FloorHowBuyContentView that shows the
 * current tab's insure cases. setData binds the title, registers a selector callback and shows the
 * starting tab, and each later pick calls showTab. The tab index is stored in the shared
 * TemplateDataBean so a rebind can restore it. reportExposure passes straight through to the
 * content view.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorHowBuyBean;
import com.pa.health.templatenew.bean.FloorHowBuyBean.MaterialData;
import com.pa.health.templatenew.bean.FloorHowBuyBean.TabData;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.bean.TitleBean;
import com.cylevo.util.ShapeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 如何购买
 */
public class FloorHowBuyView extends LinearLayout {
    private FloorCommonTitle commonTitle;
    private FloorCommonSelector commonSelector;
    private FloorHowBuyContentView contentView;
    private int selectedPosition;
    private List<TabData> tabDataList;
    private TemplateDataBean templateData;

    public FloorHowBuyView(Context context) {
        super(context);
    }

    public FloorHowBuyView(@NonNull Context context,@Nullable AttributeSet attrs) {
        super(context,attrs);
    }

    public FloorHowBuyView(@NonNull Context context,@Nullable AttributeSet attrs,int defStyleAttr) {
        super(context,attrs,defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        commonTitle=findViewById(R.id.vCommonTitle);
        commonSelector=findViewById(R.id.vCommonSelector);
        contentView=findViewById(R.id.howBuyContentView);
    }

    public void setData(boolean showHoverComponents, TitleBean titleBean, FloorHowBuyBean data, TemplateDataBean bean) {
        if(data==null){
            this.setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.templateData = bean;
        // -1 marks an unset position and becomes 0 before it is read.
        if (this.templateData.getOldPosition() == -1) {
            this.templateData.setOldPosition(0);
        }
        this.selectedPosition =   this.templateData.getOldPosition();
        //bindHeader
        commonTitle.bindTitle(titleBean,data.getFloorTagDataResponse(),data.getFloorMoreDataResponse());

        //bind content
        tabDataList=data.getClassifyInsureCaseTabDataList();
        if(tabDataList!=null && tabDataList.size()>0){
            commonSelector.updateData(showHoverComponents, data.getClassifyList(), new CheckedChangeListener() {
                @Override
                public void onSelectionChanged(int position, boolean checked) {
                    // Out-of-range positions are ignored and change neither the display nor the
                    // stored index.
                    if (position < 0 || position > tabDataList.size() - 1) {
                        return;
                    }
                    selectedPosition = position;
                    templateData.setOldPosition(selectedPosition);
                    showTab(tabDataList,position);
                }
            });
            // The stored tab is kept only with showHoverComponents; otherwise tab 0 is shown and
            // stored.
            selectedPosition = showHoverComponents ? selectedPosition : 0;
            templateData.setOldPosition(selectedPosition);
            showTab(tabDataList,selectedPosition);
        }
        // The white background rounded by dimen_8 is applied on every non-null bind, even when
        // there are no tabs.
        ShapeUtils.newShapeBuilder()
                .solidColor(ResUtils.getColor2(R.color.white))
                .radius(ResUtils.getDimension2(R.dimen.dimen_8))
                .into(this);
    }

    private void showTab(List<TabData> list, int index) {
        // showTab checks the index itself because it also serves the initial selection, which is
        // not range-checked before the call.
        if (index < 0 || index > list.size() - 1) {
            return;
        }
        TabData item=list.get(index);
        if(item==null){
            return;
        }
        // The insure cases are copied into a new list, so the content view does not hold the
        // bean's own list.
        List<MaterialData> materialDataList=new ArrayList<>(item.getInsureCaseList());
        contentView.setData(materialDataList);
    }

    public void reportExposure(){
        if(contentView!=null){
            contentView.reportExposure();
        }
    }
}
