/*
 * Adapter for payment-method rows: the base adapter holds the PayMethodItem list and calls
 * onCreateItemViewHolder and the holder's bindData, which fill each row's icon, name and optional
 * tip. PaymentMethodDialog feeds it through setData and receives taps through the base adapter's
 * item click listener.
 */
package com.cylevo.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.cylevo.bean.PayMethodItem;
import com.cylevo.lib.R;

public class PayMethodAdapter extends BaseRecyclerAdapter<PayMethodItem> {
    public PayMethodAdapter(Context context) {
        // The context is cast to Activity, so a non-Activity context throws ClassCastException
        // here; the activity is later handed to the image loader.
        super((Activity) context);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving the attach step to the RecyclerView.
        return new PayMethodViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.dialog_auto_renewal_open_item, parent, false));
    }

    class PayMethodViewHolder extends BaseViewHolder<PayMethodItem> {
        RelativeLayout layout;
        ImageView icon;
        TextView titleView;
        TextView tipView;

        PayMethodViewHolder(View itemView) {
            super(itemView);
            this.layout = (RelativeLayout) itemView.findViewById(R.id.layout_pay_health_bag);
            this.icon = (ImageView) itemView.findViewById(R.id.icon_open);
            this.titleView = (TextView) itemView.findViewById(R.id.tv_open);
            this.tipView = (TextView) itemView.findViewById(R.id.tv_open_tip);
        }

        @Override
        protected void bindData(BaseViewHolder holder, PayMethodItem item, int position) {
            super.bindData(holder, item, position);
            // A null or empty image URL skips the loader and sets the same drawable that is passed
            // to the loader in the URL case.
            if(!TextUtils.isEmpty(item.getImageUrl())){
                ImageLoader.getInstance().loadPlaceholderImage(PayMethodAdapter.this.activity, item.getImageUrl(), icon, R.drawable.bg_integral_9);
            } else {
                this.icon.setImageResource(R.drawable.bg_integral_9);
            }
            this.titleView.setText(item.getPayName());
            // Visibility is set in both branches because holders are recycled; without the GONE
            // branch a row with no tip could keep showing the tip of an earlier item.
            if(!TextUtils.isEmpty(item.getPayTip())) {
                this.tipView.setVisibility(View.VISIBLE);
                this.tipView.setBackgroundResource(R.drawable.bg_payment_method_tip);
                this.tipView.setText(item.getPayTip());
            } else {
                this.tipView.setVisibility(View.GONE);
            }
        }
    }
}
