/*
 * Draws a vertical ladder of member levels for a coupon's detail screen, one row per
 * CouponMemberLevelInfo, in list order. setData replaces the list and rebinds every row.
 * onBindViewHolder picks a row shape from the position (first, middle or last). It passes the
 * row's status string ("1", "2" or "3") to applyGradeStyle, which shows one of two layouts and
 * colors the name text. It then sets that shape's icons and connector lines. A middle row with
 * status "1" reads the next row's status, so list order changes how a row looks.
 */
package com.pa.health.usercenter.integralmall.coupondetail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.usercenter.R;
import com.pa.health.usercenter.bean.CouponDetail;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailAdapter extends RecyclerView.Adapter {
    private Context context;

    /**
     * Owned by the adapter: setData copies the caller's elements into this list. Later changes to
     * the caller's list do not reach it until setData is called again.
     */
    private List<CouponDetail.CouponMemberLevelInfo> memberLevelInfos = new ArrayList<>();

    private static final String TAG = "c";

    /**
     * The context is kept to resolve colors and the formatted level string during binding.
     */
    CouponDetailAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears, then adds, then calls notifyDataSetChanged. A full refresh is needed because a row's
     * shape depends on its position relative to the new size; a row that was last can become a
     * middle row. Passing null throws from addAll after the list has already been cleared.
     */
    public void setData(List<CouponDetail.CouponMemberLevelInfo> list) {
        memberLevelInfos.clear();
        memberLevelInfos.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates with attachToRoot false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.usercenter_item_coupon_detail_member, viewGroup, false);
        CouponMemberViewHolder holder = new CouponMemberViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        CouponMemberViewHolder holder = (CouponMemberViewHolder) viewHolder;
        // Rows are recycled, so each branch below sets the visibility of every layout its shape
        // uses. A status other than "1", "2" or "3" matches no case and leaves a reused holder's
        // icons and lines as they were. A null status throws NullPointerException at the switch.
        CouponDetail.CouponMemberLevelInfo info = memberLevelInfos.get(i);
        //第一个item
        if (i == 0) {
            //中间的不显示
            holder.layoutBottom2.setVisibility(View.GONE);
            holder.layoutCenter1.setVisibility(View.GONE);
            holder.layoutCenter2.setVisibility(View.GONE);

            holder.nameText1.setVisibility(View.VISIBLE);
            holder.nameText2.setVisibility(View.GONE);

            // For the first row the layoutTop1/layoutTop2 pair is styled: status "2" shows
            // layoutTop1 with the level image, while "1" and "3" show layoutTop2 with a dot and
            // line.
            applyGradeStyle(info.getGradeStatus(), holder.layoutTop1, holder.layoutTop2, holder.nameText1, info.getGradeName(), info.getIntegral());

            switch (info.getGradeStatus()) {
                case "1":
                    //当前所在积分圆点
                    holder.iconTop2.setImageResource(R.drawable.icon_coupon_member_point);
                    //当前等级下的竖线
                    holder.lineTop2.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
                    break;

                case "2":
                    //当前所在等级图片
                    holder.iconTop1.setImageResource(R.mipmap.icon_coupon_member);
                    break;

                case "3":
                    //当前下一等级所在积分副点
                    holder.iconTop2.setImageResource(R.drawable.icon_coupon_member_gray_point);
                    //当前等级下的竖线
                    holder.lineTop2.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_light));
                    break;
            }
        }
        //中间的item
        if (i > 0 && i < this.getItemCount() - 1) {
            holder.layoutTop1.setVisibility(View.GONE);
            holder.layoutTop2.setVisibility(View.GONE);
            holder.layoutBottom2.setVisibility(View.GONE);
            holder.nameText1.setVisibility(View.GONE);
            holder.nameText2.setVisibility(View.VISIBLE);

            applyGradeStyle(info.getGradeStatus(), holder.layoutCenter1, holder.layoutCenter2, holder.nameText2, info.getGradeName(), info.getIntegral());

            switch (info.getGradeStatus()) {
                // get(i + 1) stays in range because this branch needs i < getItemCount() - 1.
                // Example: statuses [2, 1, 3] put row 1 here; row 2 is "3", so the lower half of
                // row 1's line turns gray_light and its upper half stays primary.
                case "1":
                    //当前所在积分圆点
                    holder.iconCenter2.setImageResource(R.drawable.icon_coupon_member_point);
                    //当前等级下的竖线上半段 - 当前
                    holder.lineCenter2Top.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
                    //当前等级下的竖线下半段
                    if ("3".equals(memberLevelInfos.get(i + 1).getGradeStatus())) {
                        holder.lineCenter2Bottom.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_light));
                    } else {
                        holder.lineCenter2Bottom.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
                    }
                    break;

                case "2":
                    //当前所在等级图片
                    holder.iconCenter1.setImageResource(R.mipmap.icon_coupon_member);
                    //当前等级下的竖线全段
                    holder.lineCenter1.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
                    break;

                case "3":
                    //当前下一等级所在积分副点
                    holder.iconCenter2.setImageResource(R.drawable.icon_coupon_member_gray_point);
                    //当前等级下的竖线上半段 - 当前
                    holder.lineCenter2Top.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_light));
                    //当前等级下的竖线下半段
                    holder.lineCenter2Bottom.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_light));
                    break;
            }
        }

        //尾item
        if (i == this.getItemCount() - 1) {
            // With a single row, the first-row branch and this branch both run for position 0.
            // This branch runs second, so its visibility and styling settings win.
            holder.layoutTop1.setVisibility(View.GONE);
            holder.layoutTop2.setVisibility(View.GONE);
            // Setting layoutCenter1 VISIBLE here is overridden by applyGradeStyle on the next
            // call. Status "2" keeps it visible; "1" and "3" hide it and show layoutBottom2.
            holder.layoutCenter1.setVisibility(View.VISIBLE);
            holder.layoutCenter2.setVisibility(View.GONE);

            holder.nameText1.setVisibility(View.GONE);
            holder.nameText2.setVisibility(View.VISIBLE);

            applyGradeStyle(info.getGradeStatus(), holder.layoutCenter1, holder.layoutBottom2, holder.nameText2, info.getGradeName(), info.getIntegral());

            switch (info.getGradeStatus()) {
                case "1":
                    //当前所在积分圆点
                    holder.iconBottom2.setImageResource(R.drawable.icon_coupon_member_point);
                    //当前等级下的竖线上半段 - 当前
                    holder.lineBottom2.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
                    break;

                case "2":
                    //当前所在等级图片
                    holder.iconCenter1.setImageResource(R.mipmap.icon_coupon_member);
                    //当前等级下的竖线全段
                    holder.lineCenter1.setBackgroundColor(ContextCompat.getColor(context, R.color.primary));
                    break;

                case "3":
                    //当前下一等级所在积分副点
                    holder.iconBottom2.setImageResource(R.drawable.icon_coupon_member_gray_point);
                    //当前等级下的竖线上半段 - 当前
                    holder.lineBottom2.setBackgroundColor(ContextCompat.getColor(context, R.color.gray_light));
                    break;
            }
        }
    }

    //设置等级状态对应样式
    private void applyGradeStyle(String gradeStatus, LinearLayout l1, LinearLayout l2, TextView textView, String gradeName, String integral) {
        // Always fills the name text from usercenter_coupon_detail_member, with gradeName and
        // integral as format arguments. Only the visibility and color below depend on the status.
        textView.setText(context.getString(R.string.usercenter_coupon_detail_member_text, gradeName, integral));
        // Status "2" shows l1 and hides l2; "1" and "3" do the reverse and differ only in text
        // color (black_dark against gray_dark).
        switch (gradeStatus) {
            case "1":
                l1.setVisibility(View.GONE);
                l2.setVisibility(View.VISIBLE);
                textView.setTextColor(ContextCompat.getColor(context, R.color.black_dark));
                break;

            case "2":
                l1.setVisibility(View.VISIBLE);
                l2.setVisibility(View.GONE);
                //当前等级名称文字颜色
                textView.setTextColor(ContextCompat.getColor(context, R.color.primary));
                break;

            case "3":
                l1.setVisibility(View.GONE);
                l2.setVisibility(View.VISIBLE);
                //下一等级名称文字颜色
                textView.setTextColor(ContextCompat.getColor(context, R.color.gray_dark));
                break;
        }
    }

    @Override
    public int getItemCount() {
        // onBindViewHolder also reads this count to decide whether a position is the first, a
        // middle or the last row.
        return this.memberLevelInfos.size();
    }

    /**
     * Caches every view a row shape might use so binding does no lookups. The *1 and *2 views come
     * in pairs that applyGradeStyle switches between. Which pair is used depends on whether the
     * row is first, middle or last.
     */
    class CouponMemberViewHolder extends RecyclerView.ViewHolder {
        ImageView iconTop1;
        LinearLayout layoutTop1;
        ImageView iconTop2;
        View lineTop2;
        LinearLayout layoutTop2;
        View lineBottom2;
        ImageView iconBottom2;
        LinearLayout layoutBottom2;
        View lineCenter1;
        ImageView iconCenter1;
        LinearLayout layoutCenter1;
        View lineCenter2Top;
        ImageView iconCenter2;
        View lineCenter2Bottom;
        LinearLayout layoutCenter2;
        //等级名字
        TextView nameText1;
        TextView nameText2;

        public CouponMemberViewHolder(View itemView) {
            super(itemView);
            iconTop1 = itemView.findViewById(R.id.icon_member_top1);
            layoutTop1 = itemView.findViewById(R.id.layout_member_top1);
            iconTop2 = itemView.findViewById(R.id.icon_member_top2);
            lineTop2 = itemView.findViewById(R.id.member_line_top2);
            layoutTop2 = itemView.findViewById(R.id.layout_member_top2);
            lineBottom2 = itemView.findViewById(R.id.member_line_bottom2);
            iconBottom2 = itemView.findViewById(R.id.icon_member_bottom2);
            layoutBottom2 = itemView.findViewById(R.id.layout_member_bottom2);
            lineCenter1 = itemView.findViewById(R.id.member_line_center1);
            iconCenter1 = itemView.findViewById(R.id.icon_member_center1);
            layoutCenter1 = itemView.findViewById(R.id.layout_member_center1);
            lineCenter2Top = itemView.findViewById(R.id.member_line1_center2);
            iconCenter2 = itemView.findViewById(R.id.icon_member_center2);
            lineCenter2Bottom = itemView.findViewById(R.id.member_line2_center2);
            layoutCenter2 = itemView.findViewById(R.id.layout_member_center2);
            nameText1 = itemView.findViewById(R.id.tv_member_name);
            nameText2 = itemView.findViewById(R.id.tv_member_name2);
        }
    }
}
