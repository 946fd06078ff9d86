/*
 * Lays out a combined hot-goods floor with an optional title above one left cell and two stacked
 * right cells. The constructor empties four containers and fills each with a child holder that the
 * template factory makes for a fixed floor type: 2001 for the title, 1003 for the left cell and
 * 1005 for both right cells. bindContent hands the module's child floors to those holders in
 * order. It shifts by one when the first entry has type 2001, and shows or hides the title
 * container to match. Lists of any other shape are skipped, and the earlier content stays.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;

import java.util.List;

/**
 * 热门商品组合
 */
public class HotGoods3FloorDelegate extends TemplateViewHolderFactory {
    @Override
    protected InflatedViewHolder createContent(Context parent, ViewGroup grandParent) {
        return new InflatedViewHolder(parent, grandParent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_hot_goods3_with_title;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new HotGoods3ViewHolder(view);
    }

    private static final class HotGoods3ViewHolder extends BaseTemplateViewHolder<DataBean> {
        /**
         * These child holders are created once here and rebound on every bindContent; their views
         * live inside this holder's containers.
         */
        private final BaseTemplateViewHolder leftHolder;
        private final BaseTemplateViewHolder rightTopHolder;
        private final BaseTemplateViewHolder rightBottomHolder;
        private final BaseTemplateViewHolder titleHolder;
        /**
         * Field initializers run after super(itemView), so findView can already reach the item
         * view here, before the constructor body uses the container.
         */
        ViewGroup titleContainer = findView(R.id.fl_floor_title);

        public HotGoods3ViewHolder(View itemView) {
            super(itemView);

            // Each container is emptied before its child view is added, so only the view created
            // here fills it.
            titleContainer.removeAllViews();
            //标题
            titleHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(this.context, (ViewGroup) this.itemView,2001);
            titleContainer.addView(titleHolder.itemView);

            //左侧
            ViewGroup leftContainer = findView(R.id.fl_floor_left);
            leftContainer.removeAllViews();
            leftHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(this.context,(ViewGroup) this.itemView,1003);
            leftContainer.addView(leftHolder.itemView);

            //右上
            ViewGroup rightTopContainer = findView(R.id.fl_floor_right_top);
            rightTopContainer.removeAllViews();
            rightTopHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(this.context,(ViewGroup) this.itemView,1005);
            rightTopContainer.addView(rightTopHolder.itemView);

            //右下
            ViewGroup rightBottomContainer  = findView(R.id.fl_floor_right_bottom);
            rightBottomContainer.removeAllViews();
            rightBottomHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(this.context,(ViewGroup) this.itemView,1005);
            rightBottomContainer.addView(rightBottomHolder.itemView);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            DataBean data = module.getData();

            // Only three or four entries are bound (four when the first is a title); any other
            // count keeps the previous binding.
            if(null == data || null == data.getFloorList() || !(4 == data.getFloorList().size() || 3 == data.getFloorList().size())){
                return;
            }

            int index = 0;
            List<FloorModule> floorList = data.getFloorList();
            // A leading 2001 entry with only three entries would leave two goods for three cells,
            // so nothing is bound. Example: [2001, a, b] returns here, while [2001, a, b, c] binds
            // the title, then a, b and c.
            if(floorList.get(0).getFloorType() == 2001 && floorList.size() < 4){
                return;
            }

            // A leading 2001 entry shows the title container; otherwise it is set to GONE so it
            // takes no space in the layout.
            if(floorList.get(0).getFloorType() == 2001){
                if(titleContainer.getVisibility() != View.VISIBLE){
                    titleContainer.setVisibility(View.VISIBLE);
                }
                FloorModule titleFloorModule = module.getData().getFloorList().get(index);
                titleHolder.bind(titleFloorModule);
                // index now points past the title, so the three cells read entries 1 to 3 instead
                // of 0 to 2.
                ++index;
            } else {
                if (View.GONE != titleContainer.getVisibility()){
                    titleContainer.setVisibility(View.GONE);
                }
            }


            // After the checks above, index + 2 is always the last entry or earlier. With four
            // entries and no leading 2001 entry, the fourth entry is not bound.
            FloorModule leftFloorModule = module.getData().getFloorList().get(index);
            leftHolder.bind(leftFloorModule);

            FloorModule rightTopFloorModule = module.getData().getFloorList().get(index + 1);
            rightTopHolder.bind(rightTopFloorModule);

            FloorModule rightBottomFloorModule = module.getData().getFloorList().get(index + 2);
            rightBottomHolder.bind(rightBottomFloorModule);
        }
    }
}
