/*
 * Renders a single row of child floors inside a recycler sized from the screen width. On bind, the
 * grid's column count is set to the number of children. An adapter subclass then gives each
 * attached item an equal share of the width and the full row height, and registers template
 * holders on the event bus as they attach. The column count is kept in a static field shared by
 * every holder of this type.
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
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.RecyclerViewHelper;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ListUtil;

/*****
 * 通用卡片列表
 ***********/
public class ContentListHolder extends TemplateViewHolderFactory {
    private static final String TAG = "bn";
    // 列表每行显示的个数
    private static int spanCount = 4;

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_content_list;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View contentView) {
        return new ContentListViewHolder(contentView);
    }


    private static final class ContentListViewHolder extends BaseTemplateViewHolder<DataBean> {

        // 列表recyclerview
        private RecyclerView contentRecycler;
        private GridLayoutManager contentLayoutManager;
        /**
         * Index 0 is the recycler width and index 1 the row height; both are also used when sizing
         * every item.
         */
        private int[] itemSize = new int[2];

        public ContentListViewHolder(View itemView) {
            super(itemView);
            // Must be computed before onRouteLost, which reads it to size the recycler.
            itemSize = TemplateUtils.scaleDimension(DensityUtil.getScreenSize(context)[0], 5.4f);
            onRouteLost();
        }

        private void onRouteLost() {
            contentRecycler = findView(R.id.mRecycleViewContentArea);
            ViewGroup.LayoutParams lpRecycler = contentRecycler.getLayoutParams();
            lpRecycler.width = itemSize[0];
            lpRecycler.height = itemSize[1];
            contentRecycler.setLayoutParams(lpRecycler);
            RecyclerViewHelper.getInstance().attach(contentRecycler);
            contentRecycler.setFocusableInTouchMode(false);
            // 通过gridlayoutManager方式布局的RecycleView
            contentLayoutManager = new GridLayoutManager(context, spanCount);
            contentRecycler.setLayoutManager(contentLayoutManager);
        }

        /******
         *******        绑定数据
         ************/
        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            DataBean data = module.getData();
            if (data == null) {
                return;
            }
            // A missing or empty child list returns before the span changes, so the previous
            // adapter and span stay in place.
            if (!ListUtil.isNotEmpty(data.getFloorList()) || null == context || null == contentRecycler || null == contentLayoutManager) {
                return;
            }
            // spanCount is static and overwritten here, so a holder built after another has bound
            // starts its grid with that last count instead of 4. For example, 3 children give 3
            // columns, keeping every item in one row.
            spanCount = data.getFloorList().size();
            // The final local copy fixes the count for this adapter, whatever a later bind of
            // another holder writes to the static field.
            final int itemCount = spanCount;
            contentLayoutManager.setSpanCount(spanCount);
            FloorAdapter floorAdapter = new FloorAdapter(context, data.getFloorList()) {
                @Override

                public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
                    if (holder instanceof BaseTemplateViewHolder) {
                        BaseTemplateViewHolder templateHolder = (BaseTemplateViewHolder) holder;
                        // Child template holders get their event bus registration when they attach
                        // to the window.
                        templateHolder.registerEventBus();
                    }
                    RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                    // The width is split evenly by item count. For example, 1000 px and 4 items
                    // give 250 px each. Empty lists return earlier, so itemCount is at least 1
                    // here.
                    lp.width = itemSize[0] / itemCount;
                    lp.height = itemSize[1];
                    holder.itemView.setLayoutParams(lp);
                }
            };
            contentRecycler.setAdapter(floorAdapter);
        }
    }
}
