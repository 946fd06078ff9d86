/*
 * Shows a single article card with a thumbnail, a title, a small author-or-tag line and a publish
 * time, and opens the item's link when tapped. onBindData hides the container when there is no
 * payload. Otherwise it parses the payload into floorData, and bindContent fills the views and
 * sets the click listener. refresh reuses the same floorData to report exposure, so nothing is
 * reported until a parse has succeeded.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorImgBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.util.BuriedPointUtil;
import com.pa.health.templatenew.view.FloorItemClickListener;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.StringUtils2;

public class ImageRightFloor extends TemplateViewHolder<View, FloorImgBean> {

    private ImageView thumbView;
    private TextView titleView;
    private TextView bottomSmallView;
    private TextView publishTimeView;
    private ConstraintLayout containerLayout;

    /**
     * Last successfully parsed payload, shared by bindContent, the click listener and refresh.
     */
    private FloorImgBean floorData;


    public ImageRightFloor(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void initView(View view) {
        thumbView = view.findViewById(R.id.ivRightImage);
        titleView = view.findViewById(R.id.tvTitleDesc);
        bottomSmallView = view.findViewById(R.id.tvBottomSmall);
        publishTimeView = view.findViewById(R.id.tvPublishTime);
        containerLayout = view.findViewById(R.id.ctlContainer);
    }

    @Override
    public void onBindData(TemplateDataBean bean, int position) {
        if (bean == null || bean.getDataResponse() == null) {
            // Hiding the container keeps an empty card from taking up space in the list.
            containerLayout.setVisibility(View.GONE); //没有需要展示的数据则隐藏区块
            return;
        }
        containerLayout.setVisibility(View.VISIBLE);
        FloorImgBean data = parseData(bean, FloorImgBean.class);
        // On a parse failure the container is already visible, and the views still hold the
        // previous bind's content.
        if (data == null) {
            return; // 数据解析失败，则不操作请求结果
        }
        floorData = data;
        bindContent();

        // The white background is applied to the whole item view on every successful parse.
        ShapeUtils.newShapeBuilder()
                .solidColor(ResUtils.getColor2(R.color.white))
                .into(view);
    }

    private void bindContent() {
        // Only the first thumbnail is used; with no thumbnails the image view keeps whatever it
        // showed before.
        if (ListUtil.isNotEmpty(floorData.getThumbList())) {
            ImageLoader.newBuilder()
                    .setPlaceholderDrawable(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                    .setUrl(floorData.getThumbList().get(0))
                    .setBlurRadius((int) ResUtils.getDimension2(R.dimen.dimen_4))
                    .into(thumbView);
        }
        titleView.setText(StringUtils2.valueOrDefault(floorData.getTitle(), ""));
        String smallTV = "";
        // When an agent object exists, its nick wins even if it is empty, and the tag is then
        // ignored. Example: an agent with a null nick and tag "A" gives "", so the line is hidden.
        if (floorData.getAgent() != null) {
            smallTV = StringUtils2.valueOrDefault(floorData.getAgent().getNick(), "");
        } else if (!TextUtils.isEmpty(floorData.getTag())) {
            smallTV = floorData.getTag();
        }
        bottomSmallView.setVisibility(TextUtils.isEmpty(smallTV) ? View.GONE : View.VISIBLE);
        bottomSmallView.setText(smallTV);
        publishTimeView.setText(StringUtils2.valueOrDefault(floorData.getPubFormatDisplay(), ""));

        // The listener navigates only when the link is non-empty; it is replaced on each
        // successful bind.
        view.setOnClickListener(new FloorItemClickListener(floorData) {
            @Override
            public void onFloorItemClicked(View view) {
                if (!TextUtils.isEmpty(floorData.getLinkUrl())) {
                    Navigator.navigate(floorData.getLinkUrl());
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
    }

    @Override
    public void refresh() {
        // Exposure is reported only after a parse has succeeded at least once.
        if (floorData != null) {
            BuriedPointUtil.trackExposure(floorData.getSpmResponse(), floorData.getBuriedPointResponse());
        }
    }
}
