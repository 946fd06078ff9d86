/*
 * Renders a floor with a common title, a tab selector, an optional tip line, a
 * FloorHotSecurityListView of materials and an optional bottom button. setData binds the title and
 * the button, registers a selector callback and shows the starting tab through setContent, and
 * each later tab pick runs setContent again. The selected tab index is written back to the shared
 * TemplateDataBean, so a later rebind can restore it. reportExposure reports the list first, then
 * the button and the tip when they are on screen.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorBaseBottomResponseBean;
import com.pa.health.templatenew.bean.FloorBaseSingleTitleResponseBean;
import com.pa.health.templatenew.bean.FloorHotSecurityBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.bean.TitleBean;
import com.pa.health.templatenew.util.BuriedPointUtil;
import com.cylevo.util.ShapeUtils;

import java.util.List;

/**
 * 热卖好保障
 */
public class FloorHotSecurityView extends LinearLayout {
    private FloorCommonTitle commonTitle;
    private FloorCommonSelector commonSelector;
    private TextView titleTextView;
    private FloorHotSecurityListView listView;
    private TextView bottomButton;

    /**
     * Index into tabDataList of the tab on display, kept equal to templateData's old position.
     */
    private int selectedPosition;

    private FloorBaseBottomResponseBean bottomResponse;
    private List<FloorHotSecurityBean.TabData> tabDataList;
    private TemplateDataBean templateData;
    private FloorBaseSingleTitleResponseBean singleTitleResponse;

    public FloorHotSecurityView(Context context) {
        super(context);
    }

    public FloorHotSecurityView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        commonTitle = findViewById(R.id.vCommonTitle);
        commonSelector = findViewById(R.id.vCommonSelector);
        titleTextView = findViewById(R.id.tvTips);
        listView = findViewById(R.id.lvList);
        bottomButton = findViewById(R.id.tvBtn);
    }

    public void setData(boolean showHoverComponents, TitleBean titleBean, FloorHotSecurityBean data,TemplateDataBean bean) {
        if (data == null) {
            this.setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        this.templateData = bean;
        // -1 means no tab has been stored yet; it is turned into 0 before being read, so
        // selectedPosition always starts from a stored index.
        if (this.templateData.getOldPosition() == -1) {
            this.templateData.setOldPosition(0);
        }
        this.selectedPosition =   this.templateData.getOldPosition();
        // 更新
        commonTitle.bindTitle(titleBean, data.getFloorTagDataResponse(), data.getFloorMoreDataResponse());
        //处理底部区域
        bottomResponse = data.getBottomResponse();
        if(bottomResponse!=null){
            bottomButton.setVisibility(View.VISIBLE);
            bottomButton.setText(bottomResponse.getButtonText());
            // The listener reads the bottomResponse field when tapped, so it uses the response
            // from the latest setData.
            bottomButton.setOnClickListener(new FloorItemClickListener(bottomResponse) {
                @Override
                public void onFloorItemClicked(View v) {
                    Navigator.navigate(bottomResponse.getButtonRouter());
                }
            });
            // The button gets a thin orange outline, dimen_0_5 cast to whole pixels, with corners
            // rounded by dimen_23 and no fill.
            ShapeUtils.newShapeBuilder()
                    .strokeColor(ResUtils.getColor2(R.color.talvoro_color_FF6600))
                    .strokeWidth((int) ResUtils.getDimension2(R.dimen.dimen_0_5))
                    .radius(ResUtils.getDimension2(R.dimen.dimen_23))
                    .into(bottomButton);
        } else {
            bottomButton.setVisibility(View.GONE);
        }

        tabDataList = data.getTabDataList();
        // With no tabs, the selector is not updated and setContent is not called, so the tip and
        // the list keep what an earlier bind showed.
        if (tabDataList != null && tabDataList.size() > 0) {
            commonSelector.updateData(showHoverComponents, data.getClassifyList(), new CheckedChangeListener() {
                @Override
                public void onSelectionChanged(int position, boolean checked) {
                    // Positions outside tabDataList are ignored, leaving both the shown tab and
                    // the stored position unchanged.
                    if (position < 0 || position > tabDataList.size() - 1) {
                        return;
                    }
                    selectedPosition = position;
                    templateData.setOldPosition(selectedPosition);
                    setContent(tabDataList.get(position));
                }
            });
            // The stored tab is restored only when showHoverComponents is true; otherwise the
            // first tab is shown and 0 is stored, so a stored 2 becomes 0.
            selectedPosition = showHoverComponents ? selectedPosition : 0;
            templateData.setOldPosition(selectedPosition);
            setContent(tabDataList.get(selectedPosition));
        }
    }

    private void setContent(FloorHotSecurityBean.TabData item) {
        if (item == null) {
            return;
        }

        singleTitleResponse =item.getSingleTitleResponse();

        // The tip shows only when a main title exists; a bean with an empty title hides the tip
        // but still gets its text, listener and background set below.
        titleTextView.setVisibility(singleTitleResponse!=null && !TextUtils.isEmpty(singleTitleResponse.getMainTitle()) ? View.VISIBLE : View.GONE);
        if(singleTitleResponse!=null){
            titleTextView.setText(singleTitleResponse.getMainTitle());
            if (!TextUtils.isEmpty(singleTitleResponse.getRouter())){
                titleTextView.setOnClickListener(new FloorItemClickListener(singleTitleResponse) {
                    @Override
                    public void onFloorItemClicked(View v) {
                        Navigator.navigate(singleTitleResponse.getRouter());
                    }
                });
            } else {
                // Setting a null click listener still leaves a view clickable, so
                // setClickable(false) is what stops the tip from taking taps.
                titleTextView.setOnClickListener(null);
                titleTextView.setClickable(false);
            }
            ShapeUtils.newShapeBuilder()
                    .solidColor(ResUtils.getColor2(R.color.talvoro_color_FFF8F1))
                    .radius(ResUtils.getDimension2(R.dimen.dimen_4))
                    .into(titleTextView);
        }
        listView.setData(item.getMaterialDataList());

        // The white background rounded by dimen_8 is reapplied to the whole floor on every tab
        // change.
        ShapeUtils.newShapeBuilder()
                .solidColor(ResUtils.getColor2(R.color.white))
                .radius(ResUtils.getDimension2(R.dimen.dimen_8))
                .into(this);
    }

    public void reportExposure() {
        listView.reportExposure();

        Rect visibleRect = new Rect();
        // getGlobalVisibleRect returns true only when part of the view is on screen, so a VISIBLE
        // button scrolled out of view is not reported; the same Rect is reused for the tip check.
        if (bottomButton.getVisibility() == View.VISIBLE && bottomButton.getGlobalVisibleRect(visibleRect)) {
            if (bottomResponse != null) {
                BuriedPointUtil.trackExposure(bottomResponse.getSpmResponse(), bottomResponse.getBuriedPointResponse());
            }
        }

        if (titleTextView.getVisibility() == VISIBLE && titleTextView.getGlobalVisibleRect(visibleRect)){
            if (singleTitleResponse != null){
                BuriedPointUtil.trackExposure(singleTitleResponse.getSpmResponse(),singleTitleResponse.getBuriedPointResponse());
            }
        }
    }
}
