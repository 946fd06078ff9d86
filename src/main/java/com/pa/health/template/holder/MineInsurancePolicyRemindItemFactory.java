/*
 * Binds one reminder card: a title, a subtitle whose "{}" placeholder is replaced by the days
 * value and emphasised, an order-status label, and an action button with a gradient background. On
 * a non-null bind, the subtitle is hidden when null, and the button and order-status label are
 * hidden when their text is empty.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

public class MineInsurancePolicyRemindItemFactory extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent){
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_insurance_policy_remind_item;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView){
        return new MineInsurancePolicyRemindItemHolder(itemView);
    }

    private static final class MineInsurancePolicyRemindItemHolder extends BaseTemplateViewHolder<DataBean>{

        private final TextView titleText;
        private final TextView subtitleText;
        private final TextView buttonText;
        private TextView orderStatusText;

        public MineInsurancePolicyRemindItemHolder(View itemView) {
            super(itemView);
            titleText = (TextView) findView(R.id.tv_baodan_remind_title);
            subtitleText = (TextView) findView(R.id.tv_baodan_remind_subtitle);
            buttonText = (TextView) findView(R.id.tv_bt_goto);
            orderStatusText = (TextView) findView(R.id.tv_order_status);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> data) {
            DataBean dataBean = data.getData();
            // A null DataBean returns early, leaving the previous bind's content.
            if (dataBean == null){
                return;
            }

            titleText.setText(StringUtils2.orDefault(dataBean.getTitle(), ""));
            // This first setText is replaced below whenever the subtitle is non-null; a null
            // subtitle hides the view instead.
            subtitleText.setText(StringUtils2.orDefault(dataBean.getSubTitle(), ""));

            // Only null hides the subtitle; an empty string keeps the view shown with no text.
            if(dataBean.getSubTitle() != null){
                TemplateUtils.show(subtitleText);
                // Subtitles with a "{}" placeholder go through buildHighlightedText, which always
                // receives a non-null subtitle here. Other subtitles are shown as they are.
                if(dataBean.getSubTitle().contains("{}")){
                    subtitleText.setText(buildHighlightedText(dataBean.getSubTitle(),dataBean.getDays()));
                }else{
                    subtitleText.setText(dataBean.getSubTitle());
                }
            }else{
                TemplateUtils.hide(subtitleText);
            }
            // TextUtils.isEmpty treats null and "" alike, so a missing button text removes the
            // button from the layout.
            buttonText.setVisibility(TextUtils.isEmpty(dataBean.getButtonText()) ? View.GONE : View.VISIBLE);

            // 订单状态
            if (TextUtils.isEmpty(dataBean.getOrderStatus())) {
                // Order status follows the same rule: it is shown with its text when non-empty and
                // set GONE otherwise.
                orderStatusText.setVisibility(View.GONE);
            } else {
                orderStatusText.setVisibility(View.VISIBLE);
                orderStatusText.setText(dataBean.getOrderStatus());
            }

            if (!TextUtils.isEmpty(dataBean.getButtonText())) {
                // The background is rebuilt on each bind from two fixed colours drawn left to
                // right, with the dp-converted 15 and 0 passed to ShapeUtils.
                GradientDrawable drawable = ShapeUtils.createGradientDrawable(Color.parseColor("#FB6500"), Color.parseColor("#FD8E06"), GradientDrawable.Orientation.LEFT_RIGHT, DensityUtil.dp2px(context, 15), 0);
                buttonText.setBackgroundDrawable(drawable);
                buttonText.setText(StringUtils2.orDefault(dataBean.getButtonText(), ""));
            }
        }

        /**
         * Replaces every "{}" with days, then styles the days that replaced the first "{}".
         * E.g. "剩余{}天" with days "12" gives "剩余12天": "12" is drawn 1.5x larger in the primary
         * colour. Whenever the text contains "12天", the character right after that styled "12" is
         * also coloured. Null days returns the subtitle unchanged, placeholder included. Empty
         * days removes the placeholder and adds no styling.
         */
        private SpannableString buildHighlightedText(String subTitle,String days){
            // subTitle must be non-null, because both branches read it.
            if(days != null){
                String text =subTitle.replace("{}", days);
                SpannableString spannableString = new SpannableString(text);
                if (days.length() != 0) {
                    // The first placeholder sits at the same index in subTitle and in the replaced
                    // text, since nothing before it changes. For "共{}天" with days "7", firstIndex
                    // is 1 and lastIndex 2, so the size and colour spans cover [1, 2) and the 天
                    // span covers [2, 3).
                    int firstIndex = subTitle.indexOf("{}");
                    int lastIndex = days.length()+firstIndex;
                    spannableString.setSpan(new RelativeSizeSpan(1.5f), firstIndex, lastIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.primary)), firstIndex, lastIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // The check looks for days followed by 天 anywhere in the text, but the extra
                    // span is always placed at lastIndex, right after the styled days.
                    if(text.contains(days+"天")) {
                        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.primary)), lastIndex, lastIndex+"天".length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    }
                }
                 return spannableString;
            }else {
             SpannableString spannableString = new SpannableString(subTitle);
            return spannableString;
            }
        }


    }


}
