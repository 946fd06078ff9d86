/*
 * Shows a four-column grid of quick entries under an optional title. The constructor places a
 * nested title holder of floor type 2001 into fl_floor_title. It sets up the RecyclerView with
 * RecyclerViewHelper, a GridOffsetsItemDecoration, no focus in touch mode and a four-span
 * GridLayoutManager. Each bind binds a leading type-2001 child to the title and puts the rest in
 * the grid, or hides the title and puts every child in the grid. Unlike the recommendation strips,
 * a new FloorAdapter is set on every bind rather than reused.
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
import com.cylevo.util.DensityUtil;
import com.cylevo.view.GridOffsetsItemDecoration;

import java.util.List;

/**
 * desc  医问救助 - 其他四个item
 */

public class MedicalQuickEntranceHolder extends TemplateViewHolderFactory{

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_medical_quick_enterence;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new MedicalQuickEntranceViewHolder(itemView);
    }

    private static final class MedicalQuickEntranceViewHolder extends BaseTemplateViewHolder<DataBean> {

        private final BaseTemplateViewHolder floorTitleHolder;
        ViewGroup floorTitleLayout;
        private RecyclerView recyclerView;
        private GridLayoutManager gridLayoutManager;

        public MedicalQuickEntranceViewHolder(View itemView) {
            super(itemView);
            floorTitleLayout = findView(R.id.fl_floor_title);
            floorTitleLayout.removeAllViews();
            floorTitleHolder = com.pa.health.template.TemplateViewHolderFactory
                    .createViewHolder(context, (ViewGroup) itemView, 2001);
            floorTitleLayout.addView(floorTitleHolder.itemView);
            recyclerView = findView(R.id.recyclerView);
            RecyclerViewHelper.getInstance().attach(recyclerView);
            GridOffsetsItemDecoration itemDecoration = new GridOffsetsItemDecoration();
            // The decoration's default height is 12 dp, converted to pixels for the current
            // screen.
            itemDecoration.setDefaultHeight(DensityUtil.dp2px(context, 12));
            recyclerView.addItemDecoration(itemDecoration);
            recyclerView.setFocusableInTouchMode(false);
            // Four spans: for example, six entries fill one row of four and a second row of two.
            gridLayoutManager = new GridLayoutManager(context, 4);
            recyclerView.setLayoutManager(gridLayoutManager);
        }


        @Override
        protected void bindContent(FloorModule<DataBean> appInfoFloorFloorModule) {
            DataBean dataBean = appInfoFloorFloorModule.getData();
            // A null DataBean or a null or empty child list returns before anything is bound.
            if (dataBean == null ||  dataBean.getFloorList() ==null || dataBean.getFloorList().size()==0 ) {
                return;
            }
            List<FloorModule> list = dataBean.getFloorList();
            boolean isTitle = false;
            if (list.get(0).getFloorType() == 2001) {
                isTitle = true;
                if (View.VISIBLE != floorTitleLayout.getVisibility()) {
                    floorTitleLayout.setVisibility(View.VISIBLE);
                }
                FloorModule title = dataBean.getFloorList().get(0);
                floorTitleHolder.bind(title);
            } else {
                if (View.GONE != floorTitleLayout.getVisibility()) {
                    floorTitleLayout.setVisibility(View.GONE);
                }
            }
            // subList returns a view of the data's own list, not a copy; for example, [title, a,
            // b, c, d] leaves [a, b, c, d], one full row.
            list = isTitle ? dataBean.getFloorList().subList(1, dataBean.getFloorList().size()) : dataBean.getFloorList();
            // Setting a fresh adapter on each bind discards the previous one, so every cell is
            // rebound from this list.
            recyclerView.setAdapter(new FloorAdapter<>(context, list));
        }
    }
}
