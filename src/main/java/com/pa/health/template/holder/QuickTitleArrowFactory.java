/*
 * Binds a title row with a subtitle, right-hand text and an arrow. bindContent reads one DataBean.
 * Title and subtitle text are set directly, and the subtitle is hidden when empty. The right text
 * is set as plain text or parsed as HTML depending on a flag. The arrow is visible only when the
 * bean has a router URL.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;

/**
 * Titlearrow
 */
public class QuickTitleArrowFactory extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_quick_title_arrow;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new QuickTitleArrowHolder(view);
    }

    private static final class QuickTitleArrowHolder extends BaseTemplateViewHolder<DataBean> {

        private final TextView titleView;
        private final TextView subtitleView;
        private final TextView rightTitleView;
        private final ImageView arrowView;

        public QuickTitleArrowHolder(View view) {
            super(view);
            titleView = findView(R.id.tv_title);
            subtitleView = findView(R.id.tv_subtitle);
            rightTitleView = findView(R.id.tv_righttitle);
            arrowView = findView(R.id.iv_arrow);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> floorModule) {
            DataBean data = floorModule.getData();
            if (data == null) {
                return;
            }

            titleView.setText(data.getTitle());
            subtitleView.setText(data.getSubTitle());
            if (!TextUtils.isEmpty(data.getSubTitle())) {
                // A non-empty subtitle is made visible here; an empty one is hidden.
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                subtitleView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(data.getRightText())) {
                // The text is parsed with Html.fromHtml only when getIsHtmlRightText equals the
                // string "1". Any other value, null included, shows the raw text with its tags.
                if (TextUtils.equals("1", data.getIsHtmlRightText())) {
                    rightTitleView.setText(Html.fromHtml(data.getRightText()));
                } else {
                    rightTitleView.setText(data.getRightText());
                }
            } else {
                // The empty string keeps a reused row from showing the previous right text.
                rightTitleView.setText("");
            }

            // The router URL decides the arrow: visible when present, GONE when absent. Visibility
            // is changed only when it differs from the wanted state. The right text colour is set
            // to black_light in both branches.
            if (!TextUtils.isEmpty(data.getRouterUrl())) {
                if (arrowView.getVisibility() != View.VISIBLE) {
                    arrowView.setVisibility(View.VISIBLE);
                }
                rightTitleView.setTextColor(ContextCompat.getColor(context, R.color.black_light));
            } else {
                if (View.GONE != arrowView.getVisibility()) {
                    arrowView.setVisibility(View.GONE);
                }

                rightTitleView.setTextColor(ContextCompat.getColor(context, R.color.black_light));
            }
        }

    }
}
