/*
 * Shows an article card with up to three thumbnails in a row, a description, an author line and a
 * publish time, and opens the item's link when tapped. onBindData hides the container when the
 * payload is missing or cannot be parsed. Otherwise bindImages sizes the three image views from
 * the screen width, and bindContent fills the text, images and click listener. floorData is shared
 * with refresh, which reports exposure.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorImgBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.util.BuriedPointUtil;
import com.pa.health.templatenew.view.FloorItemClickListener;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.StringUtils2;
import com.cylevo.util.ListUtil;

public class ThreeImageFloor extends TemplateViewHolder<View, FloorImgBean> {
    private ImageView leftImage;
    private ImageView middleImage;
    private ImageView rightImage;
    private TextView descView;
    private TextView bottomSmallView;
    private TextView publishTimeView;
    private LinearLayout containerLayout;

    /**
     * Parsed payload; it becomes null when a parse fails, so refresh stops reporting after a
     * failed bind.
     */
    private FloorImgBean floorData;
    /**
     * Each image's width is this fraction of the screen width, and heightRatio then scales that
     * width into the height.
     */
    final float widthRatio = 0.27962962F;
    final float heightRatio = 0.69205296F;


    public ThreeImageFloor(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void initView(View view) {
        leftImage = view.findViewById(R.id.ivImageLeft);
        middleImage = view.findViewById(R.id.ivImageMiddle);
        rightImage = view.findViewById(R.id.ivImageRight);
        descView = view.findViewById(R.id.tvDesc);
        bottomSmallView = view.findViewById(R.id.tvBottomSmall);
        publishTimeView = view.findViewById(R.id.tvPublishTime);
        containerLayout = view.findViewById(R.id.ll_container_id);
    }

    @Override
    public void onBindData(TemplateDataBean bean, int position) {
        if (bean == null || bean.getDataResponse() == null) {
            containerLayout.setVisibility(View.GONE);
            return;
        }
        // Assigned directly, so a failed parse also clears the previous data.
        floorData = parseData(bean, FloorImgBean.class);
        if (floorData == null) {
            containerLayout.setVisibility(View.GONE);
            return;
        }
        containerLayout.setVisibility(View.VISIBLE);
        bindImages();
        bindContent();
    }

    private void bindImages() {
        // All three image views are resized on every successful bind.
        scaleImage(leftImage);
        scaleImage(middleImage);
        scaleImage(rightImage);
        ShapeUtils.newShapeBuilder()
                .solidColor(ResUtils.getColor2(R.color.white))
                .into(view);
    }

    private void scaleImage(ImageView imageView) {
        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
        // Without layout params or a known screen width, the image keeps its layout size.
        if (layoutParams == null || ResUtils.getScreenWidth() <= 0) return;
        // Example: a screen width of 1000 gives a width of 279, then a height of (int)(279 ×
        // 0.69205296) = 193.
        layoutParams.width = (int) (ResUtils.getScreenWidth() * widthRatio);
        layoutParams.height = (int) (layoutParams.width * heightRatio);
        imageView.setLayoutParams(layoutParams);
        // FIT_XY stretches each picture to fill the computed box.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    private void bindContent() {
        if (floorData == null) return;
        descView.setText(StringUtils2.valueOrDefault(floorData.getTitle(), ""));
        publishTimeView.setText(StringUtils2.valueOrDefault(floorData.getPubFormatDisplay(), ""));
        if (floorData.getAgent() != null) {
            bottomSmallView.setText(StringUtils2.valueOrDefault(floorData.getAgent().getNick(), ""));
        } else {
            // Cleared explicitly so a reused view does not show an earlier nick.
            bottomSmallView.setText("");
        }

        // All three slots are reset to the placeholder first, so a slot with no URL shows grey
        // instead of an earlier image. Example: with two thumbnails, the right image stays grey.
        leftImage.setImageDrawable(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF));
        middleImage.setImageDrawable(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF));
        rightImage.setImageDrawable(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF));
        if (ListUtil.isNotEmpty(floorData.getThumbList())) {
            // The first thumbnail is loaded whenever the list is non-empty, without the
            // empty-string check used for the other two.
            ImageLoader.newBuilder()
                    .setPlaceholderDrawable(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                    .setUrl(floorData.getThumbList().get(0))
                    .setBlurRadius((int) ResUtils.getDimension2(R.dimen.dimen_4))
                    .into(leftImage);
            // The second and third thumbnails load only when the list is long enough and their URL
            // is non-empty.
            if (floorData.getThumbList().size() > 1 && !TextUtils.isEmpty(floorData.getThumbList().get(1))) {
                ImageLoader.newBuilder()
                        .setPlaceholderDrawable(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                        .setUrl(floorData.getThumbList().get(1))
                        .setBlurRadius((int) ResUtils.getDimension2(R.dimen.dimen_4))
                        .into(middleImage);
            }
            if (floorData.getThumbList().size() > 2 && !TextUtils.isEmpty(floorData.getThumbList().get(2))) {
                ImageLoader.newBuilder()
                        .setPlaceholderDrawable(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                        .setUrl(floorData.getThumbList().get(2))
                        .setBlurRadius((int) ResUtils.getDimension2(R.dimen.dimen_4))
                        .into(rightImage);
            }
        }

        // A tap navigates only when the link is non-empty.
        view.setOnClickListener(
                new FloorItemClickListener(floorData) {
                    @Override
                    public void onFloorItemClicked(View view) {
                        if (!TextUtils.isEmpty(floorData.getLinkUrl())) {
                            Navigator.navigate(floorData.getLinkUrl());
                        }
                    }
                }

        );
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void refresh() {
        // Exposure is reported only while a parsed payload exists.
        if (floorData != null) {
            BuriedPointUtil.trackExposure(floorData.getSpmResponse(), floorData.getBuriedPointResponse());
        }
    }
}
