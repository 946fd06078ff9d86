/*
 * Builds the vertical hot-goods floor: a two-column grid RecyclerView that shows the module's
 * child floors through a FloorAdapter. The constructor sets up the grid and adds a divider
 * decoration once. bindContent then installs a span lookup and a fresh adapter, and both read the
 * same floor list, so entries of floor type 2001 fill a whole row and the others take one column.
 * Child holders are registered for events when attached, and view type 1003 items get a fixed
 * height.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorAdapter;
import com.pa.health.template.base.FloorDividerDecoration;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.RecyclerViewHelper;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;

/**
 * 热门商品 竖版
 */
public class HotGoods2FloorDelegate extends TemplateViewHolderFactory {
    @Override
    protected InflatedViewHolder createContent(Context parent, ViewGroup grandParent) {
        return new InflatedViewHolder(parent, grandParent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_hot_goods_2_with_title;

            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new HotGoods2ViewHolder(view);
    }

    private static final class HotGoods2ViewHolder extends BaseTemplateViewHolder<DataBean> {

        private final RecyclerView recyclerView;
        /**
         * Kept as a field so each bindContent can replace the span lookup for the new module.
         */
        private final GridLayoutManager layoutManager;

        public HotGoods2ViewHolder(View itemView) {
            super(itemView);

            recyclerView = findView(R.id.recyclerView);

            RecyclerViewHelper.getInstance().attach(recyclerView);
            recyclerView.setFocusableInTouchMode(false);

            // Added in the constructor so the holder carries exactly one divider, however many
            // times it is rebound.
            recyclerView.addItemDecoration(new FloorDividerDecoration(context.getResources().getDrawable(R.drawable.divider3)));

            // Two spans per row: an item of span size 2 fills the row, and an item of size 1 takes
            // half.
            layoutManager = new GridLayoutManager(this.context, 2);
            recyclerView.setLayoutManager(layoutManager);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            DataBean data2 = module.getData();
            // Without data, the previous span lookup and adapter stay in place.
            if (data2 == null) {
                return;
            }

            //标题项占满两列
            layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The position indexes the same list that is handed to the adapter below, so
                    // the two must stay in step. Example: a 2001 entry followed by four goods lays
                    // out as one full-width row, then two rows of two.
                    FloorModule floorModule = data2.getFloorList().get(position);
                    return floorModule.getFloorType() == 2001 ? 2 : 1;
                }
            });
            // A new adapter per bind replaces the one from the last module.
            recyclerView.setAdapter(new FloorAdapter(context, data2.getFloorList()) {
                @Override
                public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
                    if (holder instanceof BaseTemplateViewHolder) {
                        ((BaseTemplateViewHolder) holder).registerEventBus();
                    }

                    if(holder.getItemViewType() == 1003) {
                        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        // The item height comes from dimen_169 in whole pixels and overrides the
                        // height set in the item's layout.
                        lp.height = (int) HotGoods2ViewHolder.this.context.getResources().getDimension(R.dimen.dimen_169);
                        holder.itemView.setLayoutParams(lp);
                    }
                }
            });
        }
    }
}
