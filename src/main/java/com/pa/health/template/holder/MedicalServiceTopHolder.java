/*
 * Fills four fixed slots, fl_floor_type_1 to fl_floor_type_4, each with its own nested holder of
 * floor type 1031 created once in the constructor. Binding requires a DataBean whose child list
 * has exactly four modules. Child 0 goes to slot 1, child 1 to slot 2 and so on, so list order
 * decides which slot shows which module.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;

/**
 * desc  医问救助 - 顶部四个入口
 */

public class MedicalServiceTopHolder extends TemplateViewHolderFactory{

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_medical_service_top;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new MedicalServiceTopViewHolder(itemView);
    }

    private static final class MedicalServiceTopViewHolder extends BaseTemplateViewHolder<DataBean> {

        /**
         * Each holder is tied to one slot for the life of this container; the field order here
         * differs from the slot order, but binding goes by the number in the name.
         */
        private final BaseTemplateViewHolder floorType1Holder;
        private final BaseTemplateViewHolder floorType4Holder;
        private final BaseTemplateViewHolder floorType2Holder;
        private final BaseTemplateViewHolder floorType3Holder;



        public MedicalServiceTopViewHolder(View itemView) {
            super(itemView);

            ViewGroup floorType1 = findView(R.id.fl_floor_type_1);
            // Each slot is emptied before its nested view is added, so it holds only that view;
            // the same pattern repeats for all four slots.
            floorType1.removeAllViews();
            floorType1Holder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context,
                    (ViewGroup) itemView, 1031);
            floorType1.addView(floorType1Holder.itemView);

            ViewGroup floorType2 = findView(R.id.fl_floor_type_2);
            floorType2.removeAllViews();
            floorType2Holder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context,
                    (ViewGroup) itemView, 1031);
            floorType2.addView(floorType2Holder.itemView);

            ViewGroup floorType3 = findView(R.id.fl_floor_type_3);
            floorType3.removeAllViews();
            floorType3Holder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context,
                    (ViewGroup) itemView, 1031);
            floorType3.addView(floorType3Holder.itemView);

            ViewGroup floorType4 = findView(R.id.fl_floor_type_4);
            floorType4.removeAllViews();
            floorType4Holder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context,
                    (ViewGroup) itemView, 1031);
            floorType4.addView(floorType4Holder.itemView);
        }


        @Override
        protected void bindContent(FloorModule<DataBean> appInfoFloorFloorModule) {
            DataBean leftData = appInfoFloorFloorModule.getData();
            // Any count other than four returns early: with 3 or 5 children, all four slots keep
            // what the previous bind showed.
            if( leftData==null || leftData.getFloorList()==null || leftData.getFloorList().size()!=4 ){
                return  ;
            }

            // These reads go through the module again and return the same list that was checked
            // above as leftData's.
            FloorModule floor1 = appInfoFloorFloorModule.getData().getFloorList().get(0);
            floorType1Holder.bind(floor1);

            FloorModule floor2 = appInfoFloorFloorModule.getData().getFloorList().get(1);
            floorType2Holder.bind(floor2);

            FloorModule floor3 = appInfoFloorFloorModule.getData().getFloorList().get(2);
            floorType3Holder.bind(floor3);

            FloorModule floor4 = appInfoFloorFloorModule.getData().getFloorList().get(3);
            floorType4Holder.bind(floor4);
        }
    }
}
