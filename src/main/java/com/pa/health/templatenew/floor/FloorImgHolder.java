/*
 * Binds an image article card that looks up the same view ids as FloorBigVideoHolder but hides the
 * play icon. onBindData collapses the container when there is no data response. Otherwise it
 * parses a FloorImgBean into a field, paints a white background and calls fillContent. fillContent
 * loads the first thumbnail, sets the title, picks the bottom texts from the agent, tag or publish
 * text, and installs the click. refresh reports exposure for the last parsed bean.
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

public class FloorImgHolder extends TemplateViewHolder<View, FloorImgBean> {
    private ImageView bigImage;
    private ImageView playIcon;
    private TextView title;
    private TextView bottomSmall;
    private TextView publishTime;
    private ConstraintLayout container;

    /**
     * Latest parsed bean, read by fillContent, the click handler and refresh.
     */
    private FloorImgBean bean;

    public FloorImgHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void initView(View view) {
        bigImage = view.findViewById(R.id.ivBigImage);
        playIcon = view.findViewById(R.id.ivPlayIcon);
        title = view.findViewById(R.id.tvTitle);
        bottomSmall = view.findViewById(R.id.tvBottomSmall);
        publishTime = view.findViewById(R.id.tvPublishTime);
        container = view.findViewById(R.id.cl_container_id);
    }

    @Override
    public void onBindData(TemplateDataBean dataBean, int position) {
        if (dataBean == null || dataBean.getDataResponse() == null) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        // The play icon is hidden on each valid bind, before parsing, so it stays hidden even if
        // parsing fails.
        playIcon.setVisibility(View.GONE);
        bean = parseData(dataBean, FloorImgBean.class);
        if (bean == null) {
            return;
        }
        //设置背景
        ShapeUtils.newShapeBuilder()
                .solidColor(ResUtils.getColor2(R.color.white))
                .into(view);

        //填充内容
        fillContent();
    }

    private void fillContent() {
        if (bean == null) {
            return;
        }
        //处理图片
        if (ListUtil.isNotEmpty(bean.getThumbList())) {
            // Only the first thumbnail in the list is shown. An empty or missing list sets the
            // grey color drawable instead, which replaces any earlier picture.
            ImageLoader.newBuilder()
                    .placeholder(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                    .load(bean.getThumbList().get(0))
                    .radius((int) ResUtils.getDimension2(R.dimen.dimen_4))
                    .into(bigImage);
        } else {
            bigImage.setImageDrawable(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF));
        }

        //处理标题
        title.setText(StringUtils2.defaultIfNull(bean.getTitle(), ""));

        //处理agent
        if (bean.getAgent() != null) {
            // Bottom texts follow three cases. With an agent, they show the agent's nick and the
            // publish text. With no agent but a tag, they show the tag and the publish text. With
            // neither, the publish text moves into bottomSmall.
            bottomSmall.setText(StringUtils2.defaultIfNull(bean.getAgent().getNick(), ""));
            publishTime.setText(StringUtils2.defaultIfNull(bean.getPubFormatDisplay(), ""));
        } else if (!TextUtils.isEmpty(bean.getTag())) {
            bottomSmall.setText(bean.getTag());
            publishTime.setText(StringUtils2.defaultIfNull(bean.getPubFormatDisplay(), ""));
        } else {
            bottomSmall.setText(StringUtils2.defaultIfNull(bean.getPubFormatDisplay(), ""));
            // Clearing publishTime here keeps text from a previous bind from lingering in the
            // view.
            publishTime.setText("");
        }

        //设置点击事件
        view.setOnClickListener(new FloorItemClickListener(bean) {
            @Override
            public void onFloorItemClicked(View v) {
                // This reads the holder's current bean at click time, so it follows the latest
                // bind. A missing bean or an empty link does nothing.
                if (FloorImgHolder.this.bean != null
                        && !TextUtils.isEmpty(FloorImgHolder.this.bean.getLinkUrl())) {
                    Navigator.navigate(FloorImgHolder.this.bean.getLinkUrl());
                }
            }
        });
    }


    @Override
    public void refresh() {
        if (bean != null) {
            // Exposure uses the spm and buried-point responses of the last parsed bean, and
            // nothing is sent before one exists.
            BuriedPointUtil.trackExposure(bean.getSpmResponse(), bean.getBuriedPointResponse());
        }
    }
}
