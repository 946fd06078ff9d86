/*
 * Binds a HelloRun floor: a header with background image, tag and either a distance-style or a
 * two-line title, a tab row, the item list for the selected tab, an optional "more" button and a
 * bottom join button. setData relies on the views looked up in onFinishInflate, so it must run
 * after inflation. The selected tab index is mirrored into the TemplateDataBean's oldPosition so a
 * recycled rebind can restore it. Both the tab listener and setData feed that index to
 * bindClassifyTab. trackExposure later reports exposure for the item list and for the buttons that
 * are visible on screen.
 */
package com.pa.health.templatenew.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.bean.FloorBaseBottomResponseBean;
import com.pa.health.templatenew.bean.FloorBaseSingleTitleResponseBean;
import com.pa.health.templatenew.bean.FloorHelloRunBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.util.BuriedPointUtil;
import com.cylevo.util.ShapeUtils;

import java.util.List;

/**
 * 描述：HelloRun 楼层
 */
public class FloorHelloRunView extends LinearLayout {

    private ImageView bgImage;
    private TextView titleText, subTitleText, unitText, tagText;
    private LinearLayout contentParent, contentLayout;
    private FloorHelloRunTabListView tabList;
    private FloorHelloRunListView itemList;
    private TextView btnMoreText;
    private LinearLayout btnMoreLayout;
    private TextView btnJoinText;

    /**
     * Holds the oldPosition that the selected tab is written into on every bind and tap.
     */
    private TemplateDataBean templateData;
    private FloorHelloRunBean data;

    /**
     * Title bean behind the current tab's "more" button, kept for trackExposure.
     */
    private FloorBaseSingleTitleResponseBean singleTitleBean;

    /**
     * Index of the selected tab in both getClassifyList and getClassifyHrcTabDataList, which are
     * read with the same position.
     */
    private int selectedPosition;



    public FloorHelloRunView(Context context) {
        super(context);
    }

    public FloorHelloRunView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();


        bgImage = findViewById(R.id.ivBg);
        titleText = findViewById(R.id.tvTitle);
        subTitleText = findViewById(R.id.subTitle);
        unitText = findViewById(R.id.tvUnit);
        tagText = findViewById(R.id.tvTag);

        contentParent = findViewById(R.id.llContentParent);
        contentLayout = findViewById(R.id.llContent);

        tabList = findViewById(R.id.vTabList);
        itemList = findViewById(R.id.vItemList);

        btnMoreText = findViewById(R.id.tvBtnMore);
        btnMoreLayout = findViewById(R.id.llBtnMore);
        btnJoinText = findViewById(R.id.tvBtnJoin);

    }


    /**
     * Null data hides the floor and returns before templateData is touched. Otherwise templateData
     * must be non-null, since it is dereferenced right away. When isViewRecycling is true the
     * stored tab is restored; when false the floor starts at tab 0.
     */
    public void setData(boolean isViewRecycling, FloorHelloRunBean data, TemplateDataBean templateData) {
        this.data = data;

        if (null == this.data) {
            setVisibility(GONE);
            return;
        }

        this.templateData = templateData;

        // -1 marks no stored tab; it is turned into tab 0 before use.
        if (this.templateData.getOldPosition() == -1) {
            this.templateData.setOldPosition(0);
        }
        selectedPosition = this.templateData.getOldPosition();
        setVisibility(VISIBLE);


        // Stays 0 when there is no top data, and that value is then used as the content panel's
        // fill colour.
        int contentBgColor = 0;

        FloorHelloRunBean.HrcTopResponseBean topData = this.data.getHrcTopResponse();
        if (null != topData) {
            int size = (int) ResUtils.getDimension2(R.dimen.dimen_8);
            ImageLoader.newBuilder().load(topData.getBackImgUrl())
                    .resize(size, size, 0, 0)
                    .into(bgImage);
            tagText.setText(topData.getTag());
            bindTopInfo(topData);

            contentBgColor = ResUtils.parseColorOrZero(topData.getBackColor());
        }


        // A tap replaces the selection, stores it in templateData and rebinds the item list and
        // "more" button for the new tab.
        tabList.setData(isViewRecycling, this.data.getClassifyList(), new CheckedChangeListener() {
            @Override
            public void onSelectionChanged(int checkedPosition, boolean isChecked) {
                selectedPosition = checkedPosition;
                FloorHelloRunView.this.templateData.setOldPosition(selectedPosition);
                bindClassifyTab(FloorHelloRunView.this.data.getClassifyHrcTabDataList(), checkedPosition);
            }
        });
        // Keeps the position when recycling and otherwise resets it to 0, the same rule the tab
        // adapter applies in updateData. The result is stored back and bound.
        this.selectedPosition = isViewRecycling ? selectedPosition : 0;
        this.templateData.setOldPosition(selectedPosition);
        bindClassifyTab(FloorHelloRunView.this.data.getClassifyHrcTabDataList(), selectedPosition);


        /**
         * 下方按钮
         */
        FloorBaseBottomResponseBean bottomData = this.data.getHrcBottomResponse();
        // The join button appears only when the bottom data carries non-empty text; a click
        // navigates to the button's router.
        if (null != bottomData && !TextUtils.isEmpty(bottomData.getButtonText())) {
            btnJoinText.setVisibility(VISIBLE);
            btnJoinText.setText(bottomData.getButtonText());
            btnJoinText.setOnClickListener(new FloorItemClickListener(bottomData) {
                @Override
                public void onFloorItemClicked(View v) {
                    Navigator.navigate(bottomData.getButtonRouter());
                }
            });
            // White background rounded with the dimen_22 radius.
            ShapeUtils.newShapeBuilder()
                    .setSolidColor(ResUtils.getColor2(R.color.white))
                    .setCornerRadius(ResUtils.getDimension2(R.dimen.dimen_22))
                    .apply(btnJoinText);
        } else {
            btnJoinText.setVisibility(GONE);
        }



        // Only the second four of the eight radii are non-zero, so the panel is rounded on one
        // side only and filled with contentBgColor.
        float radius = ResUtils.getDimension2(R.dimen.dimen_8);
        ShapeUtils.newShapeBuilder()
                .setSolidColor(contentBgColor)
                .setCornerRadii(new float[]{
                        0, 0, 0, 0,
                        radius, radius, radius, radius
                }).apply(contentParent);

    }



    private void bindTopInfo(@NonNull FloorHelloRunBean.HrcTopResponseBean data) {
        // These casts require both views to sit directly in a ConstraintLayout; any other parent
        // throws ClassCastException here.
        ConstraintLayout.LayoutParams titleParams = (ConstraintLayout.LayoutParams) titleText.getLayoutParams();
        ConstraintLayout.LayoutParams tagParams = (ConstraintLayout.LayoutParams) tagText.getLayoutParams();


        String type = data.getHrcFlag();
        boolean isDistance = !TextUtils.isEmpty(type) && TextUtils.equals(type, "yes");

        if (isDistance) {
            titleParams.topMargin = (int) ResUtils.getDimension2(R.dimen.dimen_12);
            titleText.setLines(1);
            titleText.setTextSize(20);
            titleText.getPaint().setFakeBoldText(true);
            titleText.setText(data.getMainTitle());


            subTitleText.setVisibility(VISIBLE);
            subTitleText.setText(data.getNumber());

            unitText.setVisibility(VISIBLE);
            unitText.setText(data.getUnit());

            tagParams.topMargin = 0;

        } else {
            titleParams.topMargin = (int) ResUtils.getDimension2(R.dimen.dimen_15);
            titleText.setTextSize(17);
            titleText.setLines(2);
            titleText.getPaint().setFakeBoldText(false);
            titleText.setText(data.getMainTitle() + "\n" + data.getSubTitle());

            subTitleText.setVisibility(GONE);

            unitText.setVisibility(GONE);

            tagParams.topMargin = (int) ResUtils.getDimension2(R.dimen.dimen_8);
        }

        // Reassigning the edited params makes the margin changes take effect on the next layout
        // pass.
        titleText.setLayoutParams(titleParams);
        tagText.setLayoutParams(tagParams);
    }


    /**
     * Shows the content for one tab. Out-of-range input returns early and leaves the previous
     * tab's content in place, e.g. a list of 3 with checkedPosition 3 or -1.
     */
    private void bindClassifyTab(List<FloorHelloRunBean.ClassifyHrcTabDataListBean> classifyList, int checkedPosition) {
        if (checkedPosition < 0 || null == classifyList || classifyList.size() <= 0 || checkedPosition > classifyList.size() - 1) {
            return;
        }
        FloorHelloRunBean.ClassifyHrcTabDataListBean classifyBean = classifyList.get(checkedPosition);
        if (null == classifyBean) {
            return;
        }


        this.itemList.setData(classifyBean.getMaterialDataList());


        // Kept in the field so trackExposure reports the button of the tab currently shown.
        singleTitleBean = classifyBean.getSingleTitleResponse();

        if (null == singleTitleBean) {
            btnMoreText.setVisibility(GONE);
            btnMoreLayout.setVisibility(GONE);
        } else {
            btnMoreLayout.setVisibility(VISIBLE);
            btnMoreText.setVisibility(VISIBLE);
            btnMoreText.setText(singleTitleBean.getMainTitle());
            // The listener is replaced on each bind and reads singleTitleBean at click time, so it
            // follows the most recently bound tab.
            btnMoreLayout.setOnClickListener(new FloorItemClickListener(singleTitleBean) {
                @Override
                public void onFloorItemClicked(View v) {
                    Navigator.navigate(singleTitleBean.getRouter());
                }
            });

            float radius = ResUtils.getDimension2(R.dimen.dimen_4);
            ShapeUtils.newShapeBuilder()
                    .setCornerRadii(new float[]{0, 0, 0, 0, radius, radius, radius, radius})
                    .setSolidColor(ResUtils.getColor2(R.color.white))
                    .apply(btnMoreLayout);
        }

    }





    /**
     * Reports exposure for the item list first. Each button is then reported only when it is
     * VISIBLE and getGlobalVisibleRect finds part of it on screen. When data is null the method
     * returns before doing anything.
     */
    public void trackExposure() {
        if (null == data) {
            return;
        }

        itemList.exposeItems();

        // One Rect is reused for both checks, since only the boolean result is used.
        Rect globalRect = new Rect();

        if (btnMoreLayout.getVisibility() == VISIBLE && btnMoreLayout.getGlobalVisibleRect(globalRect)) {
            if (null != singleTitleBean) {
                BuriedPointUtil.trackExposure(singleTitleBean.getSpmResponse(), singleTitleBean.getBuriedPointResponse());
            }
        }

        if (btnJoinText.getVisibility() == VISIBLE && btnJoinText.getGlobalVisibleRect(globalRect)) {
            if (null != data.getHrcBottomResponse()) {
                BuriedPointUtil.trackExposure(data.getHrcBottomResponse().getSpmResponse(), data.getHrcBottomResponse().getBuriedPointResponse());
            }
        }
    }








}
