/*
 * Builds a welfare section with an optional title, one highlighted card on the left and a vertical
 * list of smaller welfare rows, all taken from one floor module's floor list. The constructor
 * creates the title holder (floor type 2001) and the left holder (floor type 1032) once. Each bind
 * decides whether index 0 is a title, then sorts the remaining entries by floor type. The first
 * 1032 entry fills the left card and every 1033 entry goes into a new FloorAdapter for the list;
 * entries of any other floor type are not shown.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pa.health.R;
import com.pa.health.template.TemplateViewHolderFactory;
import com.pa.health.template.base.BaseTemplate;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorAdapter;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.RecyclerViewHelper;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class WelfareWithTitleTemplate extends BaseTemplate {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup viewGroup) {
        return new InflatedViewHolder(context, viewGroup) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_health_welfare_with_title;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new WelfareWithTitleViewHolder(itemView);
    }

    private static final class WelfareWithTitleViewHolder extends BaseTemplateViewHolder<DataBean> {

        private final ViewGroup floorTitleContainer;
        private final BaseTemplateViewHolder titleHolder;

        private final ViewGroup leftContainer;
        private final BaseTemplateViewHolder leftHolder;

        private RecyclerView recyclerView;

        @SuppressWarnings("unchecked")
        public WelfareWithTitleViewHolder(View itemView) {
            super(itemView);
            this.floorTitleContainer = (ViewGroup) findView(R.id.fl_floor_title);
            floorTitleContainer.removeAllViews();
            titleHolder = TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) this.itemView, 2001);
            if (null != titleHolder) {
                floorTitleContainer.addView(titleHolder.itemView);
            }

            this.leftContainer = (ViewGroup) findView(R.id.fl_floor_health_welfare_1);
            leftContainer.removeAllViews();
            // The left holder is created for floor type 1032, the same type the bind routes into
            // the left card.
            leftHolder = TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) this.itemView, 1032);
            if (null != leftHolder) {
                leftContainer.addView(leftHolder.itemView);
            }

            recyclerView = (RecyclerView) findView(R.id.recyclerView);
            RecyclerViewHelper.getInstance().attach(recyclerView);
            recyclerView.setFocusableInTouchMode(false);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> floorModuleData) {
            DataBean beanData = floorModuleData.getData();
            if (null == beanData || null == beanData.getFloorList() || beanData.getFloorList().size() == 0) {
                return;
            }

            // moduleList starts empty, but both branches that reach the loop replace it.
            List<FloorModule> moduleList = new ArrayList<>();
            List<FloorModule<DataBean>> welfareOneList = new ArrayList<>();
            List<FloorModule<DataBean>> welfareTwoList = new ArrayList<>();

            // When a title comes first and nothing follows it, the list and the left card are hidden.
            // The method then returns before the adapter is touched, so it keeps its previous state.
            if (beanData.getFloorList().get(0).getFloorType() == 2001) {
                if (floorTitleContainer.getVisibility() != View.VISIBLE) {
                    floorTitleContainer.setVisibility(View.VISIBLE);
                }
                FloorModule<DataBean> titleFloorModule = beanData.getFloorList().get(0);
                titleHolder.bind(titleFloorModule);
                if (beanData.getFloorList().size() < 2) {
                    recyclerView.setVisibility(View.GONE);
                    leftContainer.setVisibility(View.GONE);
                    return;
                } else {
                    // subList is a view over the floor list, not a copy.
                    moduleList = beanData.getFloorList().subList(1, beanData.getFloorList().size());
                    recyclerView.setVisibility(View.VISIBLE);
                }
            } else {
                if (View.GONE != floorTitleContainer.getVisibility()) {
                    floorTitleContainer.setVisibility(View.GONE);
                }
                // Without a leading title every entry, index 0 included, is sorted by floor type,
                // so a 2001 entry found here matches neither filter and is dropped.
                moduleList = beanData.getFloorList();
                recyclerView.setVisibility(View.VISIBLE);
            }

            // Example: [title 2001, a 1032, b 1033, c 1033, d 1032] binds the title, shows a in
            // the left card, lists b and c, and ignores d because only the first 1032 entry is
            // used.
            for (FloorModule module : moduleList) {
                if (module.getFloorType() == 1032) {
                    welfareOneList.add(module);
                }

                if (module.getFloorType() == 1033) {
                    welfareTwoList.add(module);
                }
            }

            // Without a 1032 entry the left card is hidden instead of keeping an earlier bind's
            // content.
            if (!ListUtil.isEmpty(welfareOneList)) {
                if (leftContainer.getVisibility() != View.VISIBLE) {
                    leftContainer.setVisibility(View.VISIBLE);
                }
                FloorModule<DataBean> welfare1FloorModule = welfareOneList.get(0);
                leftHolder.bind(welfare1FloorModule);
            } else {
                if (View.GONE != leftContainer.getVisibility()) {
                    leftContainer.setVisibility(View.GONE);
                }
            }
            // A new adapter is set on each bind; when there is no 1033 entry it is empty, leaving
            // the list visible but without rows.
            recyclerView.setAdapter(new FloorAdapter(context, welfareTwoList));
        }
    }
}
