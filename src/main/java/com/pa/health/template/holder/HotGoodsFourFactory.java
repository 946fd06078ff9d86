/*
 * Lays out a DataBean's floor list in a two-column grid inside a RecyclerView. The factory
 * inflates the floor layout and wraps it in HotGoodsFourHolder. Its constructor sets up the list,
 * the divider and the grid manager once. Each bindContent then installs a new span lookup and a
 * new FloorAdapter over the same list, so grid positions map one-to-one onto list indexes.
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

/**4商品模版
 */
public class HotGoodsFourFactory extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_hot_goods_4_with_title;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new HotGoodsFourHolder(view);
    }

    private static final class HotGoodsFourHolder extends BaseTemplateViewHolder<DataBean> {
        private RecyclerView recyclerView;
        /**
         * Column count of the grid. A floor type 2001 entry spans all of it and so takes a whole
         * row by itself.
         */
        final int spanCount = 2;
        private GridLayoutManager gridManager;

        public HotGoodsFourHolder(View view) {
            super(view);
            recyclerView = findView(R.id.recyclerView);
            RecyclerViewHelper.getInstance().attach(recyclerView);
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.addItemDecoration(new FloorDividerDecoration(context.getResources().getDrawable(R.drawable.divider3)));

            //设置布局为每行两个
            gridManager = new GridLayoutManager(context,spanCount);
            recyclerView.setLayoutManager(gridManager);

        }

        @Override
        protected void bindContent(FloorModule<DataBean> floorModule) {
            final DataBean data = floorModule.getData();
            if (data == null) {
                return;
            }

            // The lookup is replaced on every bind and captures this bind's data, so spans follow
            // the current list. Example: with [2001, A, B, C, D], position 0 gets 2 spans and A to
            // D fill two rows of two.
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {

                    if (data.getFloorList().get(position).getFloorType() == 2001) {
                        //标题占两个位置
                        return spanCount;
                    } else {
                        //商品占1个位置
                        return 1;
                    }

                }
            });
            //构造创建FloorAdapter
            FloorAdapter floorAdapter = new FloorAdapter(context, data.getFloorList()) {
                // Each attached child that is a BaseTemplateViewHolder registers for events. After
                // that, children of view type 1008 get their height overwritten with the fixed
                // dimen. Other types keep the height their own layout gives.
                @Override
                public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
                    if (holder instanceof BaseTemplateViewHolder) {
                        ((BaseTemplateViewHolder) holder).registerEventBus();
                    }

                    //推荐商品条目使用固定高度
                    if (holder.getItemViewType() == 1008) {
                        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        params.height = (int) HotGoodsFourHolder.this.context.getResources().getDimension(R.dimen.template_floor_recommend_product_height);
                        holder.itemView.setLayoutParams(params);
                    }
                }
            };
            recyclerView.setAdapter(floorAdapter);
        }
    }
}
