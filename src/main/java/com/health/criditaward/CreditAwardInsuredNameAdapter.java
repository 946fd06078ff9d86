/*
 * Binds one insured name per cell for the horizontal name strip, styling each cell from its select
 * flag; the parent adapter sets that flag on click.
 */
package com.health.criditaward;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.health.R;
import com.health.bean.CreditAwardItemInsuredListBean;

import java.util.List;

/**
 * 健康尊享礼  --  详情页面  --   参保人名称列表   adapter
 */
public class CreditAwardInsuredNameAdapter extends BaseAdapter2<CreditAwardItemInsuredListBean.CreditAwardInsuredNameBean, BaseViewHolder> {

    public CreditAwardInsuredNameAdapter(@Nullable List<CreditAwardItemInsuredListBean.CreditAwardInsuredNameBean> data) {
        super(R.layout.item_credit_award_insured_name, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CreditAwardItemInsuredListBean.CreditAwardInsuredNameBean item) {
        helper.setText(R.id.tvName, item.getInsurantName());
        TextView textView = helper.getView(R.id.tvName);
        // A selected name uses the primary colour and shows the triangle marker. Others use the
        // light black colour with the marker gone, and both are reset on every bind of a recycled
        // cell.
        textView.setTextColor(item.isSelect() ? mContext.getResources().getColor(R.color.primary) : mContext.getResources().getColor(R.color.black_light));
        helper.getView(R.id.triangleView).setVisibility(item.isSelect() ? View.VISIBLE : View.GONE);
    }
}
