/*
 * Binds one tag in the horizontal rights strip: its title, its logo, an optional first-month
 * corner image, and either a daily-score subtitle or a receive button, depending on task status.
 * The isSelected flag is set by HeadRightsViewHolder before the list is handed over; it picks the
 * colored logo variant and the selected background.
 */
package com.health.newcreditdetails.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.base.adapter.AdapterViewHolder;
import com.base.adapter.BaseAdapter2;
import com.base.imagehelpernew.ImageLoader;
import com.base.widget.ResUtils;
import com.health.R;
import com.health.newcreditdetails.bean.netdata.UserCreditRightsDetailTaskVosBean;
import com.cylevo.util.ShapeUtils;

public class RightsTagAdapter extends BaseAdapter2<UserCreditRightsDetailTaskVosBean, AdapterViewHolder> {
    public RightsTagAdapter() {
        super(R.layout.health_credit_head_rights_item);
    }

    @Override
    protected void convert(@NonNull AdapterViewHolder helper, UserCreditRightsDetailTaskVosBean item) {
        helper.setText2(R.id.tv_rights_title, item.taskName);
        // A selected tag shows the colored variant of its logo, and an unselected tag shows the
        // plain one.
        String imgUrl = item.isSelected ? item.headPicUrlColor: item.headPicUrl;
        ImageLoader.newBuilder(context).load(imgUrl)
                .into(helper.findView(R.id.iv_rights_logo));
        // The corner badge is hidden when its URL is null or empty, but the load call below still
        // runs with that URL.
        helper.setVisible(R.id.iv_new_comer_corner, !TextUtils.isEmpty(item.firstMonthImgUrl));
        ImageLoader.newBuilder(context).load(item.firstMonthImgUrl).into(helper.findView(R.id.iv_new_comer_corner));
        // Default rounded background; it is applied again below for unselected tags and replaced
        // by a drawable for the selected one.
        ShapeUtils.newShapeBuilder().setSolidColor(ResUtils.getColor2(R.color.color_F9F9F9))
                .setRadius(ResUtils.getDimension2(R.dimen.dimen_6)).into(helper.findView(R.id.layout_rights_parent));
        // Status 2 swaps the score subtitle for a receive button labelled with buttonTargetDes.
        // HeadRightsViewHolder forwards tag clicks only for this same status.
        if (item.taskStatus == 2) {
            helper.setVisible(R.id.tv_rights_subtitle, false);
            helper.setVisible(R.id.tv_rights_receive, true);
            helper.setText2(R.id.tv_rights_receive, item.buttonTargetDes);
            ShapeUtils.newShapeBuilder().setSolidColor(ResUtils.getColor2(R.color.primary))
                    .setRadius(ResUtils.getDimension2(R.dimen.dimen_9)).into(helper.findView(R.id.tv_rights_receive));
        }else {
            helper.setVisible(R.id.tv_rights_subtitle, true);
            helper.setVisible(R.id.tv_rights_receive, false);
            helper.setText2(R.id.tv_rights_subtitle, item.dayScoreStr);
        }
        // Both branches set the background, because rows are recycled and a view that was once
        // selected would otherwise keep the selected drawable.
        if(item.isSelected){
            helper.findView(R.id.layout_rights_parent).setBackgroundResource(R.drawable.health_credit_right_selected_bg);
        }else {
            ShapeUtils.newShapeBuilder().setSolidColor(ResUtils.getColor2(R.color.color_F9F9F9))
                    .setRadius(ResUtils.getDimension2(R.dimen.dimen_6)).into(helper.findView(R.id.layout_rights_parent));
        }
    }
}
