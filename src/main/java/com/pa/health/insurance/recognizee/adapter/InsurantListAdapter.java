/*
 * Binds each Insurant to a row of the insurant list: avatar, name, an optional relation badge, and
 * either the ID number or a missing-info hint, chosen by the item's completeness flag. A bottom
 * spacer shows only under the last row. The edit area is registered with the base adapter so its
 * taps are reported apart from the row itself.
 */
package com.pa.health.insurance.recognizee.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.base.image.ImageLoader;
import com.pa.health.insurance.R;
import com.pa.health.insurance.bean.Insurant;

import java.util.List;

public class InsurantListAdapter extends BaseAdapter2<Insurant, BaseViewHolder> {

    public InsurantListAdapter(@Nullable List<Insurant> data) {
        super(R.layout.insurance_adapter_insurant_list_item, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, Insurant item) {
        ImageView headImg = helper.getView(R.id.iv_head);
        // loadImage takes an Activity, so with any other context the avatar load is skipped.
        if (mContext instanceof Activity) {
            ImageLoader.getInstance().loadImage((Activity) mContext, item.getAvatarImage(), headImg);
        }

        helper.setText(R.id.tv_name, item.getInsurantName());
        TextView relation = helper.getView(R.id.tv_relation);
        // GONE rather than INVISIBLE lets the row take back the badge's space when there is no
        // relation text.
        if (!TextUtils.isEmpty(item.getRelationCorner())) {
            relation.setVisibility(View.VISIBLE);
            relation.setText(item.getRelationCorner());
        } else {
            relation.setVisibility(View.GONE);
        }

        TextView tvCard = helper.getView(R.id.tv_card);
        TextView tvInfoLack = helper.getView(R.id.tv_info_lack);
        // A flag of 0 hides the number and shows the missing-info hint, and any other value shows
        // the number and hides the hint.
        if (0 == item.getInfoComplete()) {
            tvCard.setVisibility(View.GONE);
            tvInfoLack.setVisibility(View.VISIBLE);
        } else {
            tvCard.setText(item.getInsurantNo());
            tvCard.setVisibility(View.VISIBLE);
            tvInfoLack.setVisibility(View.GONE);
        }
        View viewBottom = helper.getView(R.id.view_bottom);
        // The position is compared with the list size, so with 3 items only position 2 shows the
        // spacer. The explicit GONE branch is needed because rows are reused views.
        if (helper.getLayoutPosition() == mData.size() - 1) {//最后一个
            viewBottom.setVisibility(View.VISIBLE);
        } else {
            viewBottom.setVisibility(View.GONE);
        }
        // Registers the edit area with the base adapter's child-click handling instead of
        // attaching a listener here.
        helper.addOnClickListener(new int[]{R.id.fl_edit_insurant});
    }
}
