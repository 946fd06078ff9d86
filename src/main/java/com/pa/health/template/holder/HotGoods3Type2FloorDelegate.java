/*
 * Lays out a second combined hot-goods floor: an optional title, one left cell and two stacked
 * right cells, each filled by a child holder from the template factory. Unlike the other combined
 * floor, its right cells use floor type 1004 and are added with width and height set to
 * MATCH_PARENT. bindContent checks the shape of the list and shows or hides the title container
 * depending on whether the first entry has type 2001. It then binds the next three entries to the
 * left, right-top and right-bottom holders in that order. Lists of any other shape return early
 * and leave the earlier binding on screen.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;

import java.util.List;

public class HotGoods3Type2FloorDelegate extends TemplateViewHolderFactory {
    @Override
    protected InflatedViewHolder createContent(Context parent, ViewGroup grandParent) {
        return new InflatedViewHolder(parent, grandParent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_hot_goods_3type_2with_title;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new HotGoods3Type2ViewHolder(view);
    }


    private static final class HotGoods3Type2ViewHolder extends BaseTemplateViewHolder<DataBean> {
        private final BaseTemplateViewHolder leftHolder;
        private final BaseTemplateViewHolder rightTopHolder;
        private final BaseTemplateViewHolder rightBottomHolder;
        private final BaseTemplateViewHolder titleHolder;
        /**
         * Kept as a field so bindContent can toggle its visibility.
         */
        private final ViewGroup titleContainer;

        public HotGoods3Type2ViewHolder(View itemView) {
            super(itemView);

            titleContainer = findView(R.id.fl_floor_title);
            titleContainer.removeAllViews();
            // The title's child holder uses floor type 2001, and its view replaces whatever the
            // layout had placed in the container.
            titleHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(this.context, (ViewGroup) this.itemView, 2001);
            titleContainer.addView(titleHolder.itemView);


            ViewGroup leftContainer = findView(R.id.fl_floor_left);
            leftContainer.removeAllViews();

            // The left child uses floor type 1003 and keeps the layout params it was created with.
            leftHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(this.context, (ViewGroup) this.itemView, 1003);
            leftContainer.addView(leftHolder.itemView);


            ViewGroup rightTopContainer = findView(R.id.fl_floor_right_top);
            rightTopContainer.removeAllViews();
            // This is the left child's own params object, cast to FrameLayout.LayoutParams, so the
            // left view must carry FrameLayout params. Setting MATCH_PARENT here also changes the
            // left view's size.
            FrameLayout.LayoutParams rightTopLp = (FrameLayout.LayoutParams) leftHolder.itemView.getLayoutParams();
            rightTopLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rightTopLp.height = ViewGroup.LayoutParams.MATCH_PARENT;

            // The right cells use floor type 1004, where the other combined floor uses 1005.
            rightTopHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(this.context, (ViewGroup) this.itemView, 1004);
            rightTopContainer.addView(rightTopHolder.itemView,rightTopLp);


            ViewGroup rightBottomContainer  = findView(R.id.fl_floor_right_bottom);
            rightBottomContainer.removeAllViews();
            // getLayoutParams returns the same instance as above, so the left and both right views
            // end up sharing one params object; a size change to one applies to all three.
            FrameLayout.LayoutParams rightBottomLp = (FrameLayout.LayoutParams) leftHolder.itemView.getLayoutParams();
            rightBottomLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rightBottomLp.height = ViewGroup.LayoutParams.MATCH_PARENT;

            rightBottomHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(this.context, (ViewGroup) this.itemView, 1004);
            rightBottomContainer.addView(rightBottomHolder.itemView,rightBottomLp);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            DataBean data = module.getData();

            // Only three or four entries are bound, and a leading title needs four; anything else
            // returns and keeps the previous binding.
            if (null == data || null == data.getFloorList() || !(4 == data.getFloorList().size() || 3 == data.getFloorList().size())) {
                    return;
            }
            // Example: types [2001, x, y] stop here, while [x, y, z] bind x to the left cell, y to
            // the right-top cell and z to the right-bottom cell.
            if (3 == data.getFloorList().size() && data.getFloorList().get(0).getFloorType() == 2001) {
                    return;
            }

            int index = 0;
            List<FloorModule> floorList = data.getFloorList();

            // When the first entry is not 2001, the title container is set to GONE so it drops out
            // of the layout.
            if(floorList.get(0).getFloorType() == 2001){
                if(titleContainer.getVisibility() != View.VISIBLE){
                    titleContainer.setVisibility(View.VISIBLE);
                }
                FloorModule titleFloorModule = module.getData().getFloorList().get(index);
                titleHolder.bind(titleFloorModule);
                // index moves past the title, so the cells read entries 1 to 3.
                ++index;
            } else {
                if (View.GONE != titleContainer.getVisibility()){
                    titleContainer.setVisibility(View.GONE);
                }
            }

            // With four entries and no leading 2001 entry, the last entry is left unbound.
            FloorModule leftFloorModule = module.getData().getFloorList().get(index);
            leftHolder.bind(leftFloorModule);

            FloorModule rightTopFloorModule = module.getData().getFloorList().get(index + 1);
            rightTopHolder.bind(rightTopFloorModule);

            FloorModule rightBottomFloorModule = module.getData().getFloorList().get(index + 2);
            rightBottomHolder.bind(rightBottomFloorModule);
        }
    }
}
