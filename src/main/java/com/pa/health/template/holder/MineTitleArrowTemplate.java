/*
 * Builds the holder for a title row with an optional subtitle, right-hand text, arrow and
 * right-hand image. createContent supplies the layout, newViewHolder wraps it, and bindContent
 * resets every one of these views on each bind. This keeps a reused holder from showing content
 * from its previous module.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.text.Html;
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
import com.cylevo.util.StringUtils2;

public class MineTitleArrowTemplate extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_title_with_arrow;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new MineTitleArrowViewHolder(view);
    }

    private static final class MineTitleArrowViewHolder extends BaseTemplateViewHolder<DataBean> {

        /**
         * All views are final and found once in the constructor.
         */
        private final TextView titleView;
        private final TextView subtitleView;
        private final TextView rightTitleView;
        private final ImageView arrowView;
        private final ImageView gifView;

        public MineTitleArrowViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) findView(R.id.tv_title);
            subtitleView = (TextView) findView(R.id.tv_subtitle);
            rightTitleView = (TextView) findView(R.id.tv_righttitle);
            arrowView = (ImageView) findView(R.id.iv_arrow);
            gifView = (ImageView) findView(R.id.iv_gif);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> mod) {
            DataBean data = mod.getData();
            if (null == data) {
                return;
            }
            titleView.setText(StringUtils2.defaultIfNull(data.getTitle(), ""));
            subtitleView.setText(StringUtils2.defaultIfNull(data.getSubTitle(), ""));
            // An empty subtitle makes the view INVISIBLE rather than GONE, so it still takes its
            // space and the row height does not change.
            if (!TextUtils.isEmpty(data.getSubTitle())) {
                TemplateUtils.show(subtitleView);
            } else {
                subtitleView.setVisibility(View.INVISIBLE);
            }

            //右侧文本
            if (!TextUtils.isEmpty(data.getRightText())) {
                // The right text is parsed as HTML only when the flag is exactly the string "1";
                // any other value, including null, shows it as plain text.
                if(TextUtils.equals("1",data.getIsHtmlRightText())){
                    //是html
                    rightTitleView.setText(Html.fromHtml(data.getRightText()));
                }else{
                    rightTitleView.setText(data.getRightText());
                }
            } else {
                // Cleared rather than left alone, so a reused holder drops the previous row's
                // text.
                rightTitleView.setText("");
            }

            //箭头
            if (!TextUtils.isEmpty(data.getRouterUrl())) {
                // Visibility is checked first so show or hide is called only when the state
                // actually changes.
                if (arrowView.getVisibility() != View.VISIBLE) {
                    TemplateUtils.show(arrowView);
                }
            } else {
                if (View.GONE != arrowView.getVisibility()) {
                    TemplateUtils.hide(arrowView);
                }
            }

            //右侧图标
            if (!TextUtils.isEmpty(data.getRightImage())) {
                gifView.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().loadImage(data.getRightImage(), gifView, 0);
            } else {
                gifView.setVisibility(View.GONE);
            }


        }

    }
}
