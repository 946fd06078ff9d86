/*
 * Binds each grade-privilege item to one list row, loading its small icon and setting its name and
 * content text. Row backgrounds are striped by position, and the first and last rows get shaped
 * drawables with 6dp corner radii. A single-item list takes only the first-row shape, because that
 * branch is checked first.
 */
package com.pa.health.usercenter.integral;

import android.graphics.Color;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.base.adapter.BaseAdapter2;
import com.base.adapter.BaseViewHolder;
import com.base.image.ImageLoader;
import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.MembersEquityInfo;
import com.cylevo.util.DensityUtil2;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.resources.ResourceUtil;

import java.util.List;

public class MembershipGradeAdapter extends BaseAdapter2<MembersEquityInfo.GradePrivilegeBean, BaseViewHolder> {

    public MembershipGradeAdapter(@Nullable List<MembersEquityInfo.GradePrivilegeBean> data) {
        super(R.layout.usercenter_dialog_member_bonusproportion, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, MembersEquityInfo.GradePrivilegeBean bean) {
        // A null item sets nothing, so the reused row keeps whatever it last showed.
        if (bean == null) return;
        int colorUnselect = ResourceUtil.getColor(mContext, R.color.color_F8F8F8);
        // The 6dp radius is converted to pixels for the current screen density.
        int round6dp = DensityUtil2.dp2px(mContext, 6);
        // The first row always uses F8F8F8 and puts the radius in the first two corner slots. That
        // matches the stripe rule, since position 0 plus 1 is odd.
        if (helper.getLayoutPosition() == 0) {//第一个背景处理
            helper.getView(R.id.root_view)
                    .setBackgroundDrawable(ShapeUtils.createCornerDrawable(colorUnselect, colorUnselect, 1, round6dp, round6dp, 0, 0, Color.TRANSPARENT));
        } else if (helper.getLayoutPosition() == getItemCount() - 1) {//最后一个背景处理
            // The last row keeps the stripe parity and puts the radius in the last two corner
            // slots. Example: with 5 items, position 4 gives 5, odd, so F8F8F8; with 4 items,
            // position 3 gives 4, even, so white.
            int colorPosUnselect = (helper.getLayoutPosition() + 1) % 2 == 0? ResourceUtil.getColor(mContext, R.color.white) : ResourceUtil.getColor(mContext, R.color.color_F8F8F8);
            helper.getView(R.id.root_view)
                    .setBackgroundDrawable(ShapeUtils.createCornerDrawable(colorPosUnselect, colorPosUnselect, 1, 0, 0, round6dp, round6dp, Color.TRANSPARENT));
        } else if ((helper.getLayoutPosition() + 1) % 2 != 0) {//背景颜色区分偶数奇数
            helper.getView(R.id.root_view).setBackgroundColor(ResourceUtil.getColor(mContext, R.color.color_F8F8F8));
        } else {
            helper.getView(R.id.root_view).setBackgroundColor(ResourceUtil.getColor(mContext, R.color.white));
        }
        ImageLoader.getInstance().loadPlaceholderImage(bean.getIconSmall(), (ImageView) helper.getView(R.id.ivMembershipGrade), -1);
        helper.setText(R.id.tvMembershipGrade, bean.getName());
        helper.setText(R.id.tvMultiple, bean.getContent());
    }
}
