/*
 * Shows the list of ClaimCardInfo cards and marks at most one as selected. The activity sets
 * mSelectedPosition on each click and then refreshes the whole list. bindData compares each row's
 * position with that value to choose between the normal and selected card images and the two check
 * icons. The value starts at -1, so no row is marked until the first click.
 */
package com.pa.health.comp.service.bindheath;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.base.mvp.BaseRecyclerAdapter;
import com.base.mvp.BaseViewHolder;
import com.pa.health.comp.service.R;
import com.pa.health.comp.service.bean.ClaimCardInfo;

/**
 * @describe ClaimCardAdapter
 */
public class ClaimCardAdapter extends BaseRecyclerAdapter<ClaimCardInfo> {
    /**
     * -1 means nothing is selected. Adapter positions start at 0, so -1 never matches a row.
     */
    private int mSelectedPosition = -1;

    public ClaimCardAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public BaseViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.service_auth_id_card, parent, false);
        return new CardViewHolder(itemView);
    }

    /**
     * This setter does not refresh any rows, so the caller must notify the adapter afterwards, as
     * the activity does.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.mSelectedPosition = selectedPosition;
    }

    class CardViewHolder extends BaseViewHolder<ClaimCardInfo> {

        private ImageView ivCard;
        private ImageView ivSelect;
        private TextView tvSubtitle;
        private TextView tvTip;
        private TextView tvContent;

        private ImageView ivCardNormal;
        private ImageView ivCardSelect;
        /**
         * All seven child views are looked up once here and reused on every bind.
         */
        public CardViewHolder(View itemView) {
            super(itemView);
            ivCard = itemView.findViewById(R.id.iv_card);
            ivSelect = itemView.findViewById(R.id.iv_select);
            tvSubtitle = itemView.findViewById(R.id.tv_subtitle);
            tvTip = itemView.findViewById(R.id.tv_tip);
            tvContent = itemView.findViewById(R.id.tv_content);
            ivCardNormal = itemView.findViewById(R.id.iv_card_normal);
            ivCardSelect = itemView.findViewById(R.id.iv_card_select);
        }

        @Override
        protected void bindData(BaseViewHolder holder, ClaimCardInfo data, final int position) {
            super.bindData(holder, data, position);
            // For example, with mSelectedPosition 2, row 2 hides ivCardNormal and shows
            // ivCardSelect, and every other row does the reverse.
            if(position == mSelectedPosition){
                ivCardNormal.setVisibility(View.GONE);
                ivCardSelect.setVisibility(View.VISIBLE);
            }else{
                ivCardNormal.setVisibility(View.VISIBLE);
                ivCardSelect.setVisibility(View.GONE);
            }
            // The placeholder drawable shows until the card image loads.
            ImageLoader.getInstance().loadImageWithPlaceholder(activity, data.getImageUrl(), ivCard, R.drawable.photo_add_photo_bg);
            tvSubtitle.setText(data.getTypeName());
            // The recommendation tip appears only when isRecommend is exactly "Y". A null or any
            // other value hides it.
            tvTip.setVisibility("Y".equals(data.getIsRecommend()) ?View.VISIBLE:View.GONE);
            tvContent.setText(data.getExplain());
            // The check icon uses the same position test as the card images, so both always agree
            // on which row is selected.
            ivSelect.setImageResource(mSelectedPosition == position?R.mipmap.icon_auto_renewall_url:R.mipmap.icon_auto_renewall_url_unselected);
        }
    }
}
