/*
 * Builds the horizontal hot-goods floor. The factory inflates a titled layout and wraps it in a
 * holder whose inner RecyclerView lists the module's child floors vertically through a
 * FloorAdapter. The template framework gets the holder from createContent and newViewHolder, then
 * calls bindContent for each module. Each bind installs a fresh adapter over the module's floor
 * list. That adapter registers child holders for events when they attach, and gives view type 1005
 * items a fixed height.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorAdapter;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.RecyclerViewHelper;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;

/**
 * 热门商品 横版
 */
public class HotGoods1FloorDelegate extends TemplateViewHolderFactory {
    @Override
    protected InflatedViewHolder createContent(Context parent, ViewGroup grandParent) {
        // The anonymous holder only supplies the layout resource for this floor.
        return new InflatedViewHolder(parent, grandParent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_hot_goods_1_with_title;

            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new HotGoods1ViewHolder(view);
    }

    private static final class HotGoods1ViewHolder extends BaseTemplateViewHolder<DataBean> {

        private final RecyclerView recyclerView;

        public HotGoods1ViewHolder(View itemView) {
            super(itemView);

            recyclerView = findView(R.id.recyclerView);

            // The helper is attached once in the constructor rather than in bindContent, so
            // rebinding a recycled holder does not attach it again.
            RecyclerViewHelper.getInstance().attach(recyclerView);
            // With touch-mode focus off, the nested list cannot take focus while the user scrolls
            // by touch.
            recyclerView.setFocusableInTouchMode(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            DataBean data = module.getData();
            // A module without data keeps whatever adapter the previous bind installed, so stale
            // items can stay on screen.
            if (data == null) {
                return;
            }

            // A new adapter is built on every bind, so a recycled holder shows the current
            // module's list instead of the last one's.
            recyclerView.setAdapter(new FloorAdapter(context, data.getFloorList()) {
                @Override
                public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
                    // Child holders subscribe to events as they attach to the window, rather than
                    // when they are created or bound.
                    if (holder instanceof BaseTemplateViewHolder) {
                        ((BaseTemplateViewHolder) holder).registerEventBus();
                    }
                    //商品项高度取固定尺寸
                    if (holder.getItemViewType() == 1005) {
                        // The cast relies on the child being laid out by this RecyclerView, which
                        // gives its item views RecyclerView.LayoutParams.
                        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                        // getDimension returns pixels as a float, and the cast truncates it, so
                        // 180.6 px becomes 180.
                        lp.height = (int) HotGoods1ViewHolder.this.context.getResources().getDimension(R.dimen.template_floor_recommend_1_product_image_height);
                        holder.itemView.setLayoutParams(lp);
                    }
                }
            });
        }
    }
}
