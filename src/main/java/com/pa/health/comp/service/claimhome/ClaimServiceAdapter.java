/*
 * Shows claim service buttons in a RecyclerView. Each row inflates the service item layout, and
 * binding loads the button picture with a placeholder drawable, then fills the button name and
 * notice texts. It mirrors the info adapter but reads the button-specific fields of the same bean
 * type.
 */
package com.pa.health.comp.service.claimhome;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.comp.service.R;
import com.cylevo.bean.ClaimListButtonBean;

/**
 * 理赔服务Adapter
 *
 */
public class ClaimServiceAdapter extends BaseRecyclerAdapter<ClaimListButtonBean> {
    public ClaimServiceAdapter(Context context) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        super((Activity) context);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        return new ClaimServiceViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.service_claim_home_service_item, parent, false));
    }

    /**
     * Declared static, so each holder keeps no reference to the adapter instance.
     */
    static class ClaimServiceViewHolder extends BaseViewHolder<ClaimListButtonBean> {
        ImageView serviceIcon;
        TextView title, tip;
        View split;

        ClaimServiceViewHolder(View itemView) {
            super(itemView);
            serviceIcon = itemView.findViewById(R.id.image);
            title = itemView.findViewById(R.id.tv_title);
            tip = itemView.findViewById(R.id.tv_tip);
            split = itemView.findViewById(R.id.view_split);
        }

        @Override
        protected void bindData(BaseViewHolder holder, ClaimListButtonBean item, int position) {
            super.bindData(holder, item, position);
            // Uses loadPlaceholderImage with the same placeholder drawable as the info rows, but
            // without the extra numeric argument that loadImage takes there.
            ImageLoader.getInstance().loadPlaceholderImage(item.getButtonPicUrl(), serviceIcon, R.drawable.photo_add_photo_bg);
            title.setText(item.getButtonName());
            tip.setText(item.getNotice());
        }
    }
}
