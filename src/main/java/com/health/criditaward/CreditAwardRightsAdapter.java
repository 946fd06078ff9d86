/*
 * Binds the benefit rows of the not-open card: title, subtitle, a divider under every row but the
 * last, and an optional highlighted figure. The figure's size and font depend on styleType, which
 * is compared as the strings "1" and "2".
 */
package com.health.criditaward;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.health.R;
import com.health.bean.CreditAwardRightsBean;
import com.cylevo.util.FontUtils;

import java.util.List;

/**
 * 健康尊享礼  --  详情页面  --  权益列表  adapter   权益 未开通
 */
public class CreditAwardRightsAdapter extends BaseAdapter2<CreditAwardRightsBean, BaseViewHolder> {
    public CreditAwardRightsAdapter(@Nullable List<CreditAwardRightsBean> data) {
        super(R.layout.item_health_credit_award_not_open_health_credit_rights_tips, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CreditAwardRightsBean item) {
        helper.setText(R.id.tv_right_name, item.getTitle());
        helper.setText(R.id.tv_right_desc, item.getSubTitle());
        // With three items, positions 0 and 1 show the divider and position 2 hides it.
        helper.getView(R.id.view_not_open_divider).setVisibility(helper.getAdapterPosition() == mData.size() - 1 ? View.GONE : View.VISIBLE);
        // subTitleDesc 有值时按 styleType 设置样式展示，没有值则隐藏
        String subTitleDesc = item.getSubTitleDesc();
        TextView textView = helper.getView(R.id.tv_right_content);
        // An empty subTitleDesc hides the figure view entirely.
        if (!TextUtils.isEmpty(subTitleDesc)) {
            textView.setVisibility(View.VISIBLE);
            SpannableString spannableString = new SpannableString(subTitleDesc);
            if (TextUtils.equals("1", item.getStyleType())) {
                // 数字 仅展示 subTitleDesc  变大 代码设置 类型
                FontUtils.setFont(mContext, textView, "dincond-bold-webfont.ttf");
                // The whole text is enlarged to 30dp; the second argument true makes
                // AbsoluteSizeSpan use dip units.
                spannableString.setSpan(new AbsoluteSizeSpan(30, true), 0, subTitleDesc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            } else if (TextUtils.equals("2", item.getStyleType())) {
                // 描述+数字 文本  单位之前的数字部分变大
                if (subTitleDesc.contains("\u4e07")) {
                    FontUtils.setFont(mContext, textView, "dincond-bold-webfont.ttf");
                    // Only the text before the first unit character is enlarged. If that character
                    // sits at index 3, characters 0 to 2 become 30dp and the rest keeps the view's
                    // size; without the character, no span or font is applied.
                    spannableString.setSpan(new AbsoluteSizeSpan(30, true), 0, subTitleDesc.indexOf("\u4e07"), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            } else {
                // Any other styleType resets the typeface, undoing the number font a recycled view
                // may carry, and draws the whole text at 18dp bold.
                textView.getPaint().setTypeface(Typeface.DEFAULT);
                spannableString.setSpan(new AbsoluteSizeSpan(18, true), 0, subTitleDesc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, subTitleDesc.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            }
            textView.setText(spannableString);
        } else {
            textView.setVisibility(View.GONE);
        }
    }
}
