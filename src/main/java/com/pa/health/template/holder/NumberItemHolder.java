/*
 * Renders a number above a title. The module's score is shown only for a logged-in user, and "--"
 * otherwise. A bundled font is applied to the number once at construction, while both texts and
 * their white colour are set on every bind.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pa.health.PAHApplication;
import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.FontUtils;
import com.cylevo.util.StringUtils2;

/*****
 *
 **** 数字条目
 ***********/
public class NumberItemHolder extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_number_item;
            }
        };
    }


    @Override
    protected BaseTemplateViewHolder newViewHolder(View contentView) {
        return new NumberItemViewHolder(contentView);
    }


    /*****
     *
     **** 数字条目
     ************/
    private static final class NumberItemViewHolder extends BaseTemplateViewHolder<DataBean> {

        // 数字
        private TextView numberView;
        // 底部标题
        private TextView bottomTitleView;

        public NumberItemViewHolder(View contentView) {
            super(contentView);
            numberView = findView(R.id.tv_content_number);
            bottomTitleView = findView(R.id.tv_title_bottom);
            // The typeface is set here, not on bind, so it holds for every reuse of this view.
            FontUtils.setTypeface(context, numberView, "dincond-bold-webfont.ttf");
        }


        /*******绑定数据*******/
        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            DataBean floorData = module.getData();
            if (floorData == null) {
                return;
            }
            // 数字
            if (PAHApplication.getInstance().isLogin()) {
                // Login state is read at bind time, so the shown value only changes when the floor
                // is bound again. "--" is also the fallback passed for the score.
                numberView.setText(StringUtils2.getOrDefault(floorData.getScore(), "--"));
            } else {
                numberView.setText("--");
            }
            // 底部title
            bottomTitleView.setText(StringUtils2.getOrDefault(floorData.getTitle(), ""));
            // Colours are reset on every bind, so a recycled view always ends up white.
            bottomTitleView.setTextColor(context.getResources().getColor(R.color.white));
            numberView.setTextColor(context.getResources().getColor(R.color.white));
        }
    }
}
