/*
 * Renders one family-member cell: an avatar, a name and a bottom bar, all styled from the
 * DataBean's selected flag. A tap on a cell that is not selected posts a CountEvent carrying the
 * cell's adapter position, which the members row uses to move the selection, and reports exposure
 * for that member. The cell does not change its own flag; it is restyled when the members row
 * rebinds it.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.image.ImageLoader;
import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.Predicate;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.event.CountEvent;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.EventBusUtil;
import com.cylevo.util.ShapeUtils;
import com.cylevo.util.StringUtils2;

public class FamilySecurityMembersTemplate extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup container) {
        return new InflatedViewHolder(context, container) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_family_security_members;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new FamilySecurityMemberViewHolder(itemView);
    }

    private static final class FamilySecurityMemberViewHolder extends BaseTemplateViewHolder<DataBean> {
        ImageView memberAvatar;
        TextView memberNameText;
        View bottomLine;

        public FamilySecurityMemberViewHolder(View itemView) {
            super(itemView);

            memberAvatar = findView(R.id.iv_family_member);
            memberNameText = findView(R.id.tv_family_member_name);
            bottomLine = findView(R.id.view_family_member_bottom_line);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            DataBean data = module.getData();

            if (data == null || context == null) {
                return;
            }

            //底部选中标签
            bottomLine.setVisibility(data.isMemberSelected()? View.VISIBLE: View.GONE);
            if(bottomLine.getVisibility()==View.VISIBLE)
            {
                GradientDrawable drawable = ShapeUtils.createRoundDrawable(
                        context.getResources().getColor(R.color.primary),
                        DensityUtil.dpToPx(context, 1)
                );
                bottomLine.setBackgroundDrawable(drawable);
            }
            //成员名称
            memberNameText.setText(StringUtils2.getOrDefault(data.getMemberName(),""));
            memberNameText.setTextColor(data.isMemberSelected()?
                    context.getResources().getColor(R.color.primary):
                    context.getResources().getColor(R.color.black_light));

            //字体是否加粗
            memberNameText.setTypeface(data.isMemberSelected()? Typeface.DEFAULT_BOLD: Typeface.DEFAULT);

            // Without an image URL, the avatar shows the gray placeholder at full opacity.
            if (!TextUtils.isEmpty(data.getImage()) && memberAvatar != null) {
                ImageLoader.getInstance().loadImageWithPlaceholder(data.getImage(), memberAvatar, R.drawable.dynamic_bg_gray);
                if(data.getPreset()!=null && TextUtils.equals(data.getPreset(),"Y"))
                {
                    memberAvatar.setAlpha(0.6f);
                }
                else{
                    memberAvatar.setAlpha(1.0f);
                }
            } else if (memberAvatar != null) {
                memberAvatar.setImageResource(R.drawable.dynamic_bg_gray);
                memberAvatar.setAlpha(1.0f);
            }

            // The interceptor closes over this bind's data, so each bind replaces it with one that
            // reads the current member's flag.
            setInterceptor(new Predicate() {
                @Override
                public <T> boolean test(T t) {

                    try{
                        // When the adapter position equals getFloorPosition() - 1, the interceptor
                        // returns false and leaves the click unhandled. Every other cell's click
                        // is consumed by returning true. For example, if getFloorPosition()
                        // returns 4, the cell at position 3 is passed through.
                        if(getAdapterPosition()==(getFloorPosition()-1))
                        {
                            return false;
                        }
                        else{
                            // Tapping the member that is already selected posts nothing, so the
                            // card row is not refilled.
                            if(!data.isMemberSelected())
                            {
                                //发送事件给头部成员的recycleview
                                CountEvent event = new CountEvent(getAdapterPosition());
                                EventBusUtil.post(event);
                                TemplateUtils.reportExposure(data);
                            }
                            return true;
                        }
                    }
                    catch (Exception e)
                    {
                        // Any exception during the check returns false, so the click is not
                        // consumed.
                        e.printStackTrace();
                        return false;
                    }
                }
            });
        }
    }
}
