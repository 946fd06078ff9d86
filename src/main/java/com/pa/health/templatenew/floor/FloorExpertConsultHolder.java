/*
 * Binds an expert-consult floor. The template data is parsed into a FloorExpertConsultBean, and
 * the container gets a white rounded background. The common title view is bound from the header
 * plus the bean's tag and more data. Only the first expert in the list is shown, with its image
 * loaded and made clickable. refresh does nothing.
 */
package com.pa.health.templatenew.floor;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.imagehelpernew.ImageLoader;
import com.base.widget.Navigator;
import com.base.widget.ResUtils;
import com.pa.health.R;
import com.pa.health.templatenew.base.TemplateViewHolder;
import com.pa.health.templatenew.bean.FloorExpertConsultBean;
import com.pa.health.templatenew.bean.TemplateDataBean;
import com.pa.health.templatenew.view.FloorCommonTitle;
import com.pa.health.templatenew.view.FloorItemClickListener;
import com.cylevo.util.ListUtil;
import com.cylevo.util.ShapeUtils;

public class FloorExpertConsultHolder extends TemplateViewHolder<View, FloorExpertConsultBean> {
    private FloorCommonTitle titleView;
    private ImageView expertImage;
    private ConstraintLayout expertContainer;

    public FloorExpertConsultHolder(Context context, View itemView) {
        super(context, itemView);

    }

    @Override
    public void initView(View view) {
        expertContainer = view.findViewById(R.id.ctl_expert);
        titleView = view.findViewById(R.id.fcl_title);
        expertImage = view.findViewById(R.id.iv_expert);

    }

    @Override
    public void onBindData(TemplateDataBean dataBean, int position) {
        if (dataBean == null) {
            return;
        }
        FloorExpertConsultBean bean = parseData(dataBean, FloorExpertConsultBean.class);
        // Binding stops when parsing fails or the expert list is empty, which guarantees the
        // get(0) below has an element.
        if (bean == null || ListUtil.isEmpty(bean.getMaterialInsuranceExpertConsultResponse())) {
            return;
        }
        //设置背景
        ShapeUtils.newShapeBuilder()
                .solidColor(ResUtils.getColor2(R.color.white))
                .cornerRadius(ResUtils.getDimension2(R.dimen.dimen_8))
                .into(expertContainer);

        //填充内容
        FloorExpertConsultBean.ExpertConsultBean expert = bean.getMaterialInsuranceExpertConsultResponse().get(0);

        // The header comes from the raw template data, while the tag and more data come from the
        // parsed bean.
        titleView.bindTitle(dataBean.getHeaderResponse(), bean.getFloorTagDataResponse(), bean.getFloorMoreDataResponse());
        ImageLoader
                .newBuilder()
                .placeholder(ResUtils.getDrawable(R.color.talvoro_color_EFEFEF))
                .load(expert.getImgUrl())
                .radius((int) ResUtils.getDimension2(R.dimen.dimen_4))
                .into(expertImage);

        // Each bind installs a new listener that captures this bind's expert and replaces the
        // previous listener.
        expertImage.setOnClickListener(new FloorItemClickListener(expert) {
            @Override
            public void onFloorItemClicked(View v) {
                Navigator.navigate(expert.getRouter());
            }
        });
    }

    @Override
    public void refresh() {

    }

}
