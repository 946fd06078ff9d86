/*
 * Renders one quick-entry cell: the icon is loaded from the DataBean's image with template_bg as
 * the placeholder, and the title text is set from its title. The text color changes only when the
 * data supplies a non-empty color string, which TemplateUtils.parseColor turns into a color value.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;

/**
 * desc    : 医问救助 - 其他四个item
 */

public class MedicalQuickEntranceItemHolder extends TemplateViewHolderFactory{

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_medical_quick_enterence_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new MedicalQuickEntranceItemViewHolder(itemView);
    }

    private static final class MedicalQuickEntranceItemViewHolder extends BaseTemplateViewHolder<DataBean> {
        private ImageView icon;
        private TextView titleText;

        public MedicalQuickEntranceItemViewHolder(View itemView) {
            super(itemView);
            icon = findView(R.id.iv_quick);
            titleText = findView(R.id.tv_quick);
        }


        @Override
        protected void bindContent(FloorModule<DataBean> appInfoFloorFloorModule) {
            DataBean leftData = appInfoFloorFloorModule.getData();
            // Null data returns before the icon or text is touched.
            if(leftData==null){
                return ;
            }

            ImageLoader.getInstance().loadImage(leftData.getImage(),icon,R.drawable.template_bg,false);
            titleText.setText(leftData.getTitle());
            // An empty color leaves the text color unchanged, so a recycled cell keeps the color
            // that the layout or a previous bind gave it.
            if(!TextUtils.isEmpty(leftData.getTitleColor())){
                titleText.setTextColor(TemplateUtils.parseColor(leftData.getTitleColor()));
            }
        }
    }
}
