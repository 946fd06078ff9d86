/*
 * Shows a top-news floor as a vertical RecyclerView of two child floors. bindContent needs at
 * least two entries. It gives the second entry's own data the list of every entry from the second
 * onward, then hands the adapter only the first two, so the second child receives the rest of the
 * list.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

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

public class TopNewsFloorDelegate extends TemplateViewHolderFactory {
    @Override
    protected InflatedViewHolder createContent(Context parent, ViewGroup grandParent) {
        return new InflatedViewHolder(parent, grandParent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_health_top_news_announcement;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new TopNewsViewHolder(view);
    }

    private static final class TopNewsViewHolder extends BaseTemplateViewHolder<DataBean> {
        private RecyclerView recyclerView;

        public TopNewsViewHolder(View itemView) {
            super(itemView);
            recyclerView = findView(R.id.recyclerView);

            RecyclerViewHelper.getInstance().attach(recyclerView);

            recyclerView.setFocusableInTouchMode(false);
            recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {
            DataBean data = module.getData();
            // With fewer than two entries, the holder keeps its previous adapter and content.
            if(data==null || data.getFloorList()==null || data.getFloorList().size() < 2){
                return;
            }

            //第二项承载从它开始的全部楼层，列表只展示前两项
            ((DataBean) data.getFloorList().get(1).getData()).setFloorList(data.getFloorList().subList(1, data.getFloorList().size()));

            // subList returns views backed by the module's list, not copies, so the second entry's
            // floor list shares storage with it. Example: entries [a, b, c, d] give b the list [b,
            // c, d] and the adapter [a, b].
            recyclerView.setAdapter(new FloorAdapter<>(context, data.getFloorList().subList(0, 2)));
        }
    }
}
