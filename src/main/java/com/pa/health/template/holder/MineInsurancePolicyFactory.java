/*
 * Builds a composite card that embeds three child holders, created for floor types 4004, 4011 and
 * 4012, into three containers of one inflated layout. The constructor creates each child once and
 * places its view. bindContent then takes the first floor of each of those types from the bound
 * DataBean's floor list, binds the matching child and toggles that child's container. When a floor
 * or child is missing, the info and service containers become INVISIBLE and keep their space,
 * while the remind container becomes GONE.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.ListUtil;
import com.cylevo.util.LogUtil;

import java.util.List;

/**
 * Supplies the composite layout through createContent and wraps the inflated item view in the
 * composite holder through newViewHolder.
 */
public class MineInsurancePolicyFactory extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent){
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_insurance_policy;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView){
        return new MineInsurancePolicyHolder(itemView);
    }

    private static final class MineInsurancePolicyHolder extends BaseTemplateViewHolder<DataBean>{

        private ConstraintLayout allContentLayout;
        private final ViewGroup infoItemLayout;
        private final BaseTemplateViewHolder infoHolder;
        private final ConstraintLayout serviceContentLayout ;
        private final BaseTemplateViewHolder serviceHolder;
        private final ViewGroup remindLayout;
        private final BaseTemplateViewHolder remindHolder;
        /**
         * Holds the DataBean of the latest bind, and is overwritten even when that bind passes
         * null.
         */
        private DataBean data;

        public MineInsurancePolicyHolder(View itemView) {
            super(itemView);

            allContentLayout = (ConstraintLayout) findView(R.id.baodan_all_content_layout);

            infoItemLayout = (ViewGroup) findView(R.id.baodan_info_item_layout);
            // Emptying the container first leaves the child holder's view as its only content.
            infoItemLayout.removeAllViews();
            // The child is created by floor type through the package-level factory, with itemView
            // as its parent. A null result adds nothing, and bindContent then keeps the info
            // container invisible.
            infoHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) itemView, 4004);
            if (infoHolder != null) {
                infoItemLayout.addView(infoHolder.itemView);
            }

            serviceContentLayout = (ConstraintLayout) findView(R.id.baodan_service_content_layout);
            serviceHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) itemView, 4011);
            if (serviceHolder != null){
                // The service view fills the area constrained top to the container, left to
                // service_divide_view and right to the container, so it sits beside the divider.
                ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                params.topToTop = serviceContentLayout.getId();
                params.leftToRight = R.id.service_divide_view;
                params.rightToRight = serviceContentLayout.getId();
                serviceHolder.itemView.setLayoutParams(params);
                // Unlike the other two containers, this one is not emptied first. The service view
                // is added only while the container holds at most one child, and any existing
                // children stay in place.
                if (serviceContentLayout.getChildCount() <= 1){
                    serviceContentLayout.addView(serviceHolder.itemView);
                }
            }

            remindLayout = (ViewGroup) findView(R.id.baodan_remind_layout);
            remindLayout.removeAllViews();
            remindHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) itemView, 4012);
            if (remindHolder != null) {
                remindLayout.addView(remindHolder.itemView);
            }

            LogUtil.print("onCreate：ModuleItemTypeMineInsurancePolicy");
        }

        @Override
        protected void bindContent(FloorModule<DataBean> data) {
            this.data = data.getData();
            // A null DataBean returns before any visibility change, so the views stay as the
            // previous bind left them.
            if (this.data == null){
                return;
            }

            List<FloorModule> floorList = this.data.getFloorList();
            // With no floors, the service and remind containers go GONE, but the info container
            // and its child keep whatever the previous bind left.
            if (ListUtil.isEmpty(floorList)){
                if (serviceContentLayout != null) {
                    if (View.GONE != serviceContentLayout.getVisibility()) {
                        serviceContentLayout.setVisibility(View.GONE);
                    }
                }

                if (remindLayout != null){
                    if (View.GONE != remindLayout.getVisibility()) {
                        remindLayout.setVisibility(View.GONE);
                    }
                }

                return;
            }

            FloorModule infoFloor = null;
            FloorModule serviceFloor = null;
            FloorModule remindFloor = null;
            // Only the first floor of each wanted type is kept, and later duplicates and other
            // types are ignored. For types [4011, 4004, 4011, 4012], service takes index 0 and
            // info takes index 1, and the loop stops at index 3 once all three are found.
            for (FloorModule floor : floorList){
                if (floor.getFloorType() == 4004){
                    if (infoFloor == null){
                        infoFloor = floor;
                    }
                }else if (floor.getFloorType() == 4011){
                    if (serviceFloor == null){
                        serviceFloor = floor;
                    }
                }else if (floor.getFloorType() == 4012){
                    if (remindFloor == null){
                        remindFloor = floor;
                    }
                }

                if (infoFloor != null && serviceFloor != null && remindFloor != null){
                    break;
                }
            }

            // 处理floorType 为ModuleItemTypeMineInsurancePolicyService, ModuleItemTypeMineInsurancePolicyRemind对应的数据为null
            // 将直接影响界面布局的展示
            if (infoFloor != null && infoHolder != null) {
                // Here and in the other branches, setVisibility is called only when the value
                // actually changes.
                if (infoItemLayout != null && infoItemLayout.getVisibility() != View.VISIBLE) {
                    infoItemLayout.setVisibility(View.VISIBLE);
                }
                infoHolder.bind(infoFloor);
            } else {
                // INVISIBLE rather than GONE keeps the info area's space in the layout.
                if (infoItemLayout != null) {
                    if (View.INVISIBLE != infoItemLayout.getVisibility()) {
                        infoItemLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }

            if (serviceFloor != null && serviceHolder != null){
                if(serviceContentLayout != null){
                    if(serviceContentLayout.getVisibility() != View.VISIBLE){
                        serviceContentLayout.setVisibility(View.VISIBLE);
                    }
                }
                serviceHolder.bind(serviceFloor);
            }else{
                // As with info, a missing service floor or child leaves the service space
                // reserved.
                if(serviceContentLayout != null){
                    if(View.INVISIBLE != serviceContentLayout.getVisibility()){
                        serviceContentLayout.setVisibility(View.INVISIBLE);
                    }
                }
            }

            if (remindLayout != null) {
                if (remindFloor != null && remindHolder != null) {
                    if (remindLayout.getVisibility() != View.VISIBLE) {
                        remindLayout.setVisibility(View.VISIBLE);
                    }
                    remindHolder.bind(remindFloor);
                }else{
                    // Only a VISIBLE remind container is switched to GONE; one already GONE or
                    // INVISIBLE keeps its state.
                    if(remindLayout.getVisibility() == View.VISIBLE){
                        remindLayout.setVisibility(View.GONE);
                    }
                }
            }
        }

    }


}
