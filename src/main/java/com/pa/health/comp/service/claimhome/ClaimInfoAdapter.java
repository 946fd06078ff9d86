/*
 * Shows claim information entries in a RecyclerView. Each row inflates the info item layout, and
 * binding loads the entry's picture into the icon with a placeholder drawable, then fills the
 * title and notice texts.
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
 * 理赔信息Adapter
 *
 */
public class ClaimInfoAdapter extends BaseRecyclerAdapter<ClaimListButtonBean> {
    public ClaimInfoAdapter(Context context) {
        // The context must be an Activity; any other Context makes this cast throw
        // ClassCastException.
        super((Activity) context);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView attach the row itself while
        // still applying the parent's layout parameters.
        return new ClaimInfoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.service_claim_home_info_item, parent, false));
    }

    class ClaimInfoViewHolder extends BaseViewHolder<ClaimListButtonBean> {
        ImageView infoIcon;
        TextView title, tag;

        ClaimInfoViewHolder(View itemView) {
            super(itemView);
            infoIcon = itemView.findViewById(R.id.iv_claim_info);
            title = itemView.findViewById(R.id.tv_title);
            tag = itemView.findViewById(R.id.tv_tag);
        }

        @Override
        protected void bindData(BaseViewHolder holder, ClaimListButtonBean item, int position) {
            super.bindData(holder, item, position);
            // Reads the bean's picture URL and title, whereas the service adapter reads the button
            // picture and button name from the same bean type.
            ImageLoader.getInstance().loadImage(item.getPictureUrl(), infoIcon, R.drawable.photo_add_photo_bg, 4);
            title.setText(item.getTitle());
            tag.setText(item.getNotice());
        }
    }
}
