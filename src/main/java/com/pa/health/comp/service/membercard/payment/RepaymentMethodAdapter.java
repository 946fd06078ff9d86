/*
 * Lists the payment channels for a repayment, one row per PayListBean, with a WeChat or Alipay
 * icon, the channel name and a divider that is hidden under the final row.
 */
package com.pa.health.comp.service.membercard.payment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.RepayInfo;
import com.cylevo.app.BaseListAdapter;
import com.cylevo.app.BaseViewHolder;

/**
 * 支付列表
 */
public class RepaymentMethodAdapter extends BaseListAdapter<RepayInfo.PayListBean> {

  public RepaymentMethodAdapter(Activity activity) {
    super(activity);
  }

  @Override public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.service_activity_repayment_list_item, null);
    return new RepaymentMethodViewHolder(view);
  }

  /**
   * Inner rather than static, so bindData can read the adapter's current item count.
   */
  class RepaymentMethodViewHolder extends BaseViewHolder<RepayInfo.PayListBean> {

    private ImageView payIcon;
    private TextView payName;
    private View divider;

    public RepaymentMethodViewHolder(View itemView) {
      super(itemView);
      payIcon = (ImageView) itemView.findViewById(R.id.img_pay);
      payName = (TextView) itemView.findViewById(R.id.tv_pay_name);
      divider = itemView.findViewById(R.id.line);
    }

    @Override protected void bindData(BaseViewHolder holder, RepayInfo.PayListBean item,
        int position) {
      super.bindData(holder, item, position);
      // A payMethod of "1" gets the WeChat icon; any other value, including null, falls back to
      // the Alipay icon.
      if (TextUtils.equals("1", item.getPayMethod())) {
        payIcon.setImageResource(R.mipmap.service_icon_weixin_pay);
      } else {
        payIcon.setImageResource(R.mipmap.service_icon_ali_pay);
      }

      payName.setText(item.getPayMethodName());

      // hide the divider below the last item
      if (RepaymentMethodAdapter.this.getItemCount() > 0) {
        // With 3 items, position 2 hides the divider and positions 0 and 1 show it. The VISIBLE
        // branch matters because a reused holder may still carry GONE from an earlier last row.
        if (position == RepaymentMethodAdapter.this.getItemCount() - 1) {
          divider.setVisibility(View.GONE);
        } else {
          divider.setVisibility(View.VISIBLE);
        }
      }
    }
  }
}
