/*
 * Binds each reply string into a text row whose height, top margin and text size depend on the
 * mode given at construction, and forwards taps on the row container as child clicks.
 */
package com.talvoro.live.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.talvoro.live.R;
import com.talvoro.live.countdown.DensityUtils;

public class ReplyAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private int mode = -1;
    private Context context;

    public ReplyAdapter(@LayoutRes int layoutResId, int mode, Context context) {
        super(layoutResId);
        this.mode = mode;
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView tvReplyTtem = helper.getView(R.id.tv_reply_item);
        LinearLayout llRedPacketResultItem = helper.getView(R.id.ll_red_packet_result_item);
        // New layout params on every bind, so a recycled row always takes the size of the current
        // mode.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Mode 1 is the larger row: 35dp high, 7dp top margin, 14sp text; any other mode uses
        // 24dp, 4dp and 11sp.
        if (mode == 1) {
            lp.height = DensityUtils.dip2px(context, 35f);
            lp.weight = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.topMargin = DensityUtils.dip2px(context, 7f);
            tvReplyTtem.setTextSize(14);
        } else {
            lp.height = DensityUtils.dip2px(context, 24f);
            lp.weight = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.topMargin = DensityUtils.dip2px(context, 4f);
            tvReplyTtem.setTextSize(11);
        }

        llRedPacketResultItem.setLayoutParams(lp);
        tvReplyTtem.setText(item);
        helper.addOnClickListener(R.id.ll_red_packet_result_item);
    }
}
