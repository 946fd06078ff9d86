/*
 * Binds one service tile: the title, a logo image, and a top-right badge that is either a dot, a
 * short text label, an image loaded from topText, or nothing. The badge choice comes from
 * taskStatus, commonStatus and topText, all compared as strings. On every non-null bind, each
 * branch sets the visibility of both badge views, so a reused tile does not keep the previous
 * badge.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.base.image.ImageLoader;
import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.StringUtils2;

public class MineInsuranceServiceItemFactory extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent){
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_insurance_policy_service_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView){
        return new MineInsuranceServiceItemHolder(itemView);
    }

    private static final class MineInsuranceServiceItemHolder extends BaseTemplateViewHolder<DataBean>{

        private ImageView logoImage;
        /**
         * badgeRightImage and redTitleText are the two alternative badges, and each branch below
         * shows at most one of them.
         */
        private ImageView badgeRightImage;
        private TextView titleText;
        private TextView redTitleText;

        public MineInsuranceServiceItemHolder(View itemView) {
            super(itemView);
            logoImage = (ImageView) findView(R.id.iv_logo);
            badgeRightImage = (ImageView) findView(R.id.iv_badge_right);
            titleText = (TextView) findView(R.id.tv_title);
            redTitleText = (TextView) findView(R.id.tv_title_red);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> data) {
            DataBean dataBean = data.getData();
            // A null DataBean returns early, leaving the previous title, logo and badge.
            if (dataBean == null){
                return;
            }

            titleText.setText(StringUtils2.orDefault(dataBean.getTitle(), ""));

            // The logo loads only for a non-empty URL, with dynamic_bg_gray as the placeholder.
            // Otherwise the placeholder is shown.
            if (!TextUtils.isEmpty(dataBean.getImage()) && logoImage != null) {
                // 本地图片兜底
                ImageLoader.getInstance().loadImage(logoImage, dataBean.getImage(), R.drawable.dynamic_bg_gray, -1);
            } else if (logoImage != null) {
                logoImage.setImageResource(R.drawable.dynamic_bg_gray);
            }

            // 设置redTitleText 的最小宽度
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) redTitleText.getLayoutParams();
            // The badge shows only when taskStatus is "1"; TextUtils.equals is null-safe, so null
            // statuses fall to the hide branches. commonStatus "1" selects the text badge, "2"
            // selects the image badge, and anything else hides both.
            if (TextUtils.equals(dataBean.getTaskStatus(), "1")) {
                if (TextUtils.equals(dataBean.getCommonStatus(), "1")) {
                    if (TextUtils.isEmpty(dataBean.getTopText())) {
                        // Empty topText gives a dot: a label with no text, 8dp tall and at least
                        // 8dp wide, with the dp-converted 1 and 4 passed to ShapeUtils for its
                        // stroke drawable.
                        int minWidth = DensityUtil.dp2px(context, 8);
                        redTitleText.setMinWidth(minWidth);
                        // params come from redTitleText and are cast to ConstraintLayout's type,
                        // so the label must be a direct child of a ConstraintLayout; only its
                        // width and height change.
                        params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                        params.height = minWidth;
                        redTitleText.setLayoutParams(params);
                        GradientDrawable shapeDrawable = ShapeUtils.createStrokeDrawable(context.getResources().getColor(R.color.color_FF2B2C),
                                context.getResources().getColor(R.color.white), DensityUtil.dp2px(context, 1),
                                DensityUtil.dp2px(context, 4));
                        redTitleText.setBackgroundDrawable(shapeDrawable);
                        TemplateUtils.hide(badgeRightImage); // 隐藏图片
                        TemplateUtils.show(redTitleText); // 显示文本
                        // Clearing the text stops a label left by an earlier bind from showing
                        // inside the dot.
                        redTitleText.setText("");
                    } else {
                        // Non-empty topText gives a text label 14dp tall, whose width wraps the
                        // text but does not fall below 14dp.
                        int minWidth = DensityUtil.dp2px(context, 14);
                        redTitleText.setMinWidth(minWidth);
                        params.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
                        params.height = minWidth;
                        redTitleText.setLayoutParams(params);
                        // This is the same stroke drawable as the dot's, but with 7 instead of 4
                        // as its last dp value.
                        GradientDrawable shapeDrawable = ShapeUtils.createStrokeDrawable(context.getResources().getColor(R.color.color_FF2B2C),
                                context.getResources().getColor(R.color.white), DensityUtil.dp2px(context, 1),
                                DensityUtil.dp2px(context, 7));
                        redTitleText.setBackgroundDrawable(shapeDrawable);
                        TemplateUtils.hide(badgeRightImage); // 隐藏图片
                        TemplateUtils.show(redTitleText); // 显示文本
                        // At most the first four characters are shown: "NEW!!" becomes "NEW!",
                        // while "HOT" stays whole.
                        String text = dataBean.getTopText().length() > 4 ? dataBean.getTopText().substring(0, 4) : dataBean.getTopText();
                        redTitleText.setText(text);
                    }
                } else if (TextUtils.equals(dataBean.getCommonStatus(), "2")) {
                    if (!TextUtils.isEmpty(dataBean.getTopText())) {
                        // 角标图片
                        ImageLoader.getInstance().loadImage(badgeRightImage, dataBean.getTopText(), R.drawable.service_loading_transparent, -1);
                        TemplateUtils.show(badgeRightImage); // 显示图片
                        TemplateUtils.hide(redTitleText); // 隐藏文本
                    } else {
                        TemplateUtils.hide(badgeRightImage); // 隐藏图片
                        TemplateUtils.hide(redTitleText); // 隐藏文本
                    }
                } else {
                    TemplateUtils.hide(badgeRightImage); // 隐藏图片
                    TemplateUtils.hide(redTitleText); // 隐藏文本
                }
            } else {
                // A taskStatus other than "1" hides both badge views.
                TemplateUtils.hide(badgeRightImage); // 隐藏图片
                TemplateUtils.hide(redTitleText); // 隐藏文本
            }

        }

    }


}
