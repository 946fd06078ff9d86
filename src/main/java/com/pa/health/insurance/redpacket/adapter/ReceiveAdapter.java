/*
 * Shows a list of RedPacketItemInfo rows as a timeline: each row inflates one layout and binds its
 * views through ButterKnife, and then, for each position, sets the vertical line's margins, the
 * date text and the formatted amount. The rows come from the base adapter's items, which bindData
 * also reads to find the last row.
 */
package com.pa.health.insurance.redpacket.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.RedPacketItemInfo;
import com.cylevo.util.DensityUtil;

public class ReceiveAdapter extends BaseRecyclerAdapter<RedPacketItemInfo> {

    public ReceiveAdapter(Activity context) {
        super(context);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot leaves attaching the row to RecyclerView, while the
        // parent still supplies the layout params.
        return new ReceiveHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.insurance_adapter_receive_item, parent, false));
    }

    class ReceiveHolder extends BaseViewHolder<RedPacketItemInfo> {

        @BindView(R.id.v_line)
        View vLine;
        @BindView(R.id.red_packet_iv)
        ImageView redPacketIv;
        @BindView(R.id.red_packet_time)
        TextView redPacketTime;
        @BindView(R.id.red_packet_money)
        TextView redPacketMoney;
        @BindView(R.id.rl_title)
        RelativeLayout rlTitle;

        ReceiveHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        protected void bindData(BaseViewHolder holder, RedPacketItemInfo data, int position) {
            super.bindData(holder, data, position);
            // The cast assumes vLine's parent in the row layout is a RelativeLayout; any other
            // parent type throws ClassCastException here.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) vLine.getLayoutParams();
            // Both branches set every margin because holders are recycled: with three items,
            // position 2 gets a 17dp bottom margin, and if that holder is reused for position 0,
            // the else branch resets the margin to 0.
            if (position == items.size() - 1) {
                params.setMargins(DensityUtil.dip2px(vLine.getContext(), 16), 0, 0, DensityUtil.dip2px(vLine.getContext(), 17));
            } else {
                params.setMargins(DensityUtil.dip2px(vLine.getContext(), 16), 0, 0, 0);
            }
            // Aligning top and bottom to rl_title makes the line exactly as tall as the title row.
            params.addRule(RelativeLayout.ALIGN_TOP, R.id.rl_title);
            params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.rl_title);
            vLine.setLayoutParams(params);
            redPacketTime.setText(data.getDate());
            redPacketMoney.setText(itemView.getContext().getResources().getString(R.string.insurance_red_packet_yuan, data.getMoney()));
        }
    }
}
