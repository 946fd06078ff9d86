/*
 * Binds one large video card. onBindData collapses the container when there is no data response.
 * Otherwise it shows the container and the play icon, parses a FloorBigVideoBean into a field,
 * paints a white background and hands off to fillContent. fillContent sets the thumbnail, title,
 * agent name and publish text, and installs a click that navigates to the bean's link. refresh
 * reports exposure for the last parsed bean, so it does nothing until a bind has parsed one.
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
import com.pa.health.templatenew.bean.FloorBigVideoBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.util.BuriedPointUtil;
import com.pa.health.templatenew.view.FloorItemClickListener;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.StringUtils2;

public class FloorBigVideoHolder extends TemplateViewHolder<View, FloorBigVideoBean> {
    private ImageView bigImage;
    private ImageView playIcon;
    private TextView title;
    private TextView bottomSmall;
    private TextView publishTime;
    private ConstraintLayout container;

    /**
     * Most recently parsed bean, shared by fillContent, the click handler and refresh.
     */
    private FloorBigVideoBean bean;

    public FloorBigVideoHolder(Context context, View itemView) {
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
        // A missing data response sets the card to GONE, so it takes no space instead of showing
        // empty views.
        if (dataBean == null || dataBean.getDataResponse() == null) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        // The play icon is forced visible on each valid bind, before parsing, so it is shown even
        // if the bean turns out null.
        playIcon.setVisibility(View.VISIBLE);
        bean = parseData(dataBean, FloorBigVideoBean.class);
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
        if (!TextUtils.isEmpty(bean.getThumb())) {
            // The thumbnail loads with the dimen_4 radius, and the int cast truncates a fractional
            // pixel value, so 10.5 becomes 10. Without a URL, the grey color drawable is set
            // directly, which replaces any earlier picture.
            ImageLoader.newBuilder()
                    .placeholder(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                    .load(bean.getThumb())
                    .radius((int) ResUtils.getDimension2(R.dimen.dimen_4))
                    .into(bigImage);
        } else {
            bigImage.setImageDrawable(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF));
        }

        //处理标题
        title.setText(StringUtils2.defaultIfNull(bean.getTitle(), ""));

        //处理agent
        bottomSmall.setText(StringUtils2.defaultIfNull(bean.getAgentName(), ""));
        // Like the title and agent name, a null publish text becomes an empty string, which clears
        // text left from a previous bind.
        publishTime.setText(StringUtils2.defaultIfNull(bean.getPubFormatDisplay(), ""));

        //设置点击事件
        view.setOnClickListener(new FloorItemClickListener(bean) {
            @Override
            public void onFloorItemClicked(View v) {
                // The handler reads the holder's field at tap time rather than the bean given to
                // the listener, so it follows the latest bind.
                if (FloorBigVideoHolder.this.bean != null) {
                    Navigator.navigate(FloorBigVideoHolder.this.bean.getLinkUrl());
                }
            }
        });
    }


    @Override
    public void refresh() {
        // The spm and buried-point responses both come from the last parsed bean, and nothing is
        // reported before one exists.
        if (bean != null) {
            BuriedPointUtil.trackExposure(bean.getSpmResponse(), bean.getBuriedPointResponse());
        }
    }
}
