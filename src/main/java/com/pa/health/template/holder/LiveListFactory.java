/*
 * Shows a floor's child entries as a vertical list. The holder sets up a RecyclerView with a
 * default, vertical LinearLayoutManager once in its constructor. Each bind builds a new
 * FloorAdapter over the DataBean's floor list and installs it. The child entries' own views come
 * from FloorAdapter, so this holder owns only the list and its layout.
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

/**直播列表
 */
public class LiveListFactory extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_live_with_title;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new LiveListHolder(view);
    }

    private static final class LiveListHolder extends BaseTemplateViewHolder<DataBean> {
        private RecyclerView listView;

        public LiveListHolder(View view) {
            super(view);
            listView = findView(R.id.recyclerView);
            RecyclerViewHelper.getInstance().attach(listView);
            listView.setFocusableInTouchMode(false);
            LinearLayoutManager manager=new LinearLayoutManager(context);
            listView.setLayoutManager(manager);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> floorModule) {
            // With null data no adapter is set, so the list keeps the previous bind's adapter, or
            // has none on a first bind.
            if (floorModule.getData() == null) {
                return;
            }

            //构造创建FloorAdapter
            FloorAdapter floorAdapter = new FloorAdapter(context, floorModule.getData().getFloorList());
            // Setting a fresh adapter on each bind replaces the old one instead of updating it, so
            // RecyclerView drops the old adapter's child views and binds new ones from this list.
            listView.setAdapter(floorAdapter);
        }
    }
}
