/*
 * Fills one list row for each sport rank entry with its rank number, avatar, name and step count.
 * Row views are reused through a holder kept in the tag, so the child lookups run only once for
 * each inflated row.
 */
package com.brivinor.vitalityhome.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.makeramen.roundedimageview.RoundedImageView;
import com.cylevo.app.BaseListViewAdapter;
import com.cylevo.util.FontUtils;
import com.brivinor.R;
import com.brivinor.bean.Vitality;

public class SportRankAdapter extends BaseListViewAdapter<Vitality.VitalityInfoBean.SportRankInfoListBean> {

    public SportRankAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        View view = convertView;

        // A null convertView means there is no row to recycle, so the layout is inflated, its four
        // child views are resolved once, and they are kept in the tag for later reuse.
        if( null == convertView ) {

            viewHolder = new ViewHolder();
            // Inflated without a parent, so the layout params on the layout's root are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.adapter_sport_rank, null);

            viewHolder.serialNumberView = (TextView) view.findViewById(R.id.tv_serial_number);
            viewHolder.headImageView = (RoundedImageView) view.findViewById(R.id.roiv_head);
            viewHolder.nameView = (TextView) view.findViewById(R.id.tv_name);
            viewHolder.stepNumberView = (TextView) view.findViewById(R.id.tv_step_number);

            view.setTag(viewHolder);

        }else {

            viewHolder = (ViewHolder) convertView.getTag();

        }

        // The font is applied again on every bind, recycled rows included.
        FontUtils.applyFont(context, viewHolder.stepNumberView, "dincond-bold-webfont.ttf");

        Vitality.VitalityInfoBean.SportRankInfoListBean bean = dataList.get(position);

        // A rank of 3 is shown as "3.".
        viewHolder.serialNumberView.setText(bean.getRank() + ".");

        ImageLoader.getInstance().loadImage(bean.getAvatar(), viewHolder.headImageView, R.drawable.iv_product_detail_top);

        // The vitality_self string is appended to the user name only when getSelf() is 1.
        viewHolder.nameView.setText( bean.getUserName() + (bean.getSelf() == 1 ? context.getString(R.string.vitality_self) : "" ) );

        viewHolder.stepNumberView.setText(bean.getStep() + "");

        return view;
    }

    /**
     * Holds the child views of one row and is stored as that row's tag.
     */
    static class ViewHolder{
        TextView serialNumberView; //排名序列号
        RoundedImageView headImageView; //头像
        TextView nameView; //姓名
        TextView stepNumberView; //步数
    }
}
