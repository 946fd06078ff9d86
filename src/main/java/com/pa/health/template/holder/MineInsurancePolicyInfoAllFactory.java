/*
 * Shows the first four child floors of the bound DataBean in a three-column grid, building a new
 * FloorAdapter over a reused list on every bind.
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
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class MineInsurancePolicyInfoAllFactory extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent){
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_insurance_policy_info_all;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView){
        return new MineInsurancePolicyInfoAllHolder(itemView);
    }

    private static final class MineInsurancePolicyInfoAllHolder extends BaseTemplateViewHolder<DataBean>{

        private final RecyclerView recyclerView;
        private FloorAdapter adapter;
        private final GridLayoutManager layoutManager;
        /**
         * Reused across binds: it is cleared and refilled in place, then handed to the new
         * FloorAdapter.
         */
        private List<FloorModule> infoList = new ArrayList<>();

        public MineInsurancePolicyInfoAllHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) findView(R.id.recyclerView);

            RecyclerViewHelper.getInstance().removeItemAnimator(recyclerView);
            recyclerView.setFocusableInTouchMode(false);

            // Three spans per row, so four items fill one row of three and put the fourth alone on
            // a second row.
            layoutManager = new GridLayoutManager(context, 3);
            recyclerView.setLayoutManager(layoutManager);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> data) {
            DataBean dataBean = data.getData();
            if (dataBean == null){
                return;
            }

            infoList.clear();
            // Copying into a fresh local list means the size check and subList below work on a
            // non-null list even when ListUtil.isEmpty skips the copy.
            List<FloorModule> floorList = new ArrayList<>();
            if (!ListUtil.isEmpty(dataBean.getFloorList())){
                floorList.addAll(dataBean.getFloorList());
            }

            // The grid is made visible on every non-null bind, even when no floors remain to show.
            recyclerView.setVisibility(View.VISIBLE);
            // 最多展示4项
            if(floorList.size() > 4){
                // subList(0, 4) keeps indices 0 to 3, so for six floors the last two are dropped.
                infoList.addAll(floorList.subList(0, 4));
            }else {
                infoList.addAll(floorList);
            }

            // With a null context no new adapter is set, while infoList has already been refilled.
            if (context != null){
                adapter = new FloorAdapter(context, infoList);
                recyclerView.setAdapter(adapter);
            }
        }

    }


}
