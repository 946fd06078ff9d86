/*
 * Binds one credit task cell per item in the two-column grid. It loads the task's icon and text
 * and greys out tasks whose openFlag is 2. styleType 2 replaces the name and score pair with a
 * single label that shows the task name.
 */
package com.health.criditaward;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.base.image.ImageLoader;
import com.health.R;
import com.health.bean.CreditAwardPromoteCreditItemBean;

import java.util.List;

/**
 * 健康尊享礼  --  详情页面  --  积分任务   adapter
 */
public class CreditAwardPromoteTaskAdapter extends BaseAdapter2<CreditAwardPromoteCreditItemBean.PromoteCreditItemBean, BaseViewHolder> {
    public CreditAwardPromoteTaskAdapter(@Nullable List<CreditAwardPromoteCreditItemBean.PromoteCreditItemBean> data) {
        super(R.layout.item_credit_award_promote_credit, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CreditAwardPromoteCreditItemBean.PromoteCreditItemBean item) {
        // Passes the default task icon resource along with the URL.
        ImageLoader.getInstance().loadImage(item.getHeadPicUrl(), helper.getView(R.id.iv_credit_award_task_logo),
                R.mipmap.ic_credit_award_health_task_default);
        helper.setText(R.id.tv_credit_award_task_name, item.getTaskName());
        helper.setText(R.id.tv_credit_award_task_score, item.getTaskNameDesc());
        // The tip is shown only for openFlag 2 with a non-empty headDesc. Every other case hides
        // it, so a recycled cell drops an old tip.
        if (item.getOpenFlag() == 2) {
            // 2  未开通  右侧展示提示语
            helper.setText(R.id.tv_right_task_open_tip, item.getHeadDesc());
            helper.getView(R.id.tv_right_task_open_tip).setVisibility(TextUtils.isEmpty(item.getHeadDesc()) ? View.GONE : View.VISIBLE);
        } else {
            helper.getView(R.id.tv_right_task_open_tip).setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.tv_credit_award_task_name)).setTextColor(mContext.getResources().
                getColor(item.getOpenFlag() == 2 ? R.color.gray_dark : R.color.black_dark));

        ((TextView) helper.getView(R.id.tv_credit_award_task_score)).setTextColor(mContext.getResources().
                getColor(item.getOpenFlag() == 2 ? R.color.gray_dark : R.color.primary));
        // Name and score are gray for openFlag 2, otherwise black and the primary colour. The more
        // label reuses taskName.
        helper.setText(R.id.tv_credit_award_more, item.getTaskName());
        // 样式不一样  处理一下它们的影藏  展示
        helper.getView(R.id.tv_credit_award_task_name).setVisibility(item.getStyleType() == 2 ? View.GONE : View.VISIBLE);
        helper.getView(R.id.tv_credit_award_task_score).setVisibility(item.getStyleType() == 2 ? View.GONE : View.VISIBLE);
        // For any styleType value, either the more label or the name and score pair is visible,
        // never both.
        helper.getView(R.id.tv_credit_award_more).setVisibility(item.getStyleType() == 2 ? View.VISIBLE : View.GONE);
    }
}
