/*
 * Builds a horizontal strip of tool floors. The holder sets up a horizontal RecyclerView in its
 * constructor, with a layout manager and a decoration that puts a fixed gap between neighbouring
 * items. On each bind with a non-empty floor list, it sets a new FloorAdapter over that list.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.graphics.Rect;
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
import com.cylevo.util.DensityUtil;
import com.cylevo.util.ListUtil;

public class MineTopToolsTemplate extends TemplateViewHolderFactory {
    private static final String TAG = "ck";
    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_top_tools_list;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new MineTopToolsViewHolder(view);
    }

    private static final class MineTopToolsViewHolder extends BaseTemplateViewHolder<DataBean> {

        private RecyclerView toolsRecycler;

        /**
         * The RecyclerView setup runs here, once per holder, so the decoration is added only one
         * time.
         */
        public MineTopToolsViewHolder(View itemView) {
            super(itemView);
            onRouteLost();
        }

        /**
         * Adding the decoration on every bind instead would stack the offsets and widen the gaps
         * each time the holder is reused.
         */
        private void onRouteLost() {
            //第一层的RecyclerView
            toolsRecycler = (RecyclerView) findView(R.id.mRecycleViewTopToolsArea);
            RecyclerViewHelper.getInstance().attach(toolsRecycler);
            toolsRecycler.setFocusableInTouchMode(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            toolsRecycler.setLayoutManager(layoutManager);
            toolsRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    // The gap is computed from the adapter's item count at layout time, so it
                    // follows the current adapter after bindContent replaces it.
                    int position = parent.getChildAdapterPosition(view);
                    int adapterCount = 0;
                    if (parent.getAdapter() != null) {
                        adapterCount = parent.getAdapter().getItemCount();
                    }
                    // 除最后一项外，右侧留出间距
                    if (adapterCount > 0  && position != adapterCount-1) {
                        outRect.set(0, 0, DensityUtil.dip2px(context,20), 0);
                    } else {
                        outRect.set(0, 0, 0, 0);
                    }
                }
            });
        }

        @Override
        protected void bindContent(FloorModule<DataBean> mod) {
            DataBean data = mod.getData();
            if (null == data)
                return;

            // An empty or null floor list leaves the previous adapter and its items in place.
            if (ListUtil.isNotEmpty(data.getFloorList()) && toolsRecycler != null && context != null) {
                FloorAdapter moduleAdapter = new FloorAdapter<>(context, data.getFloorList());
                toolsRecycler.setAdapter(moduleAdapter);
            }
        }
    }
}
