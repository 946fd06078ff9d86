/*
 * Builds a composite floor out of three nested template holders, one each for floor types 2002,
 * 4006 and 4007. The constructor creates each one once through TemplateViewHolderFactory and adds
 * it to its own container. On bind, the outer DataBean's floor list is searched, and the first
 * entry of each type is bound to the matching nested holder and its container is shown. A
 * container with no matching entry, or with no holder, is hidden. Only the 4006 holder is
 * registered for events, and it is unregistered together with this holder.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.pa.health.R;
import com.pa.health.template.TemplateViewHolderFactory;
import com.pa.health.template.base.BaseTemplate;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.ListUtil;

import java.util.List;

/**
 * 家人保障自定义模板
 */

public class MineFamilySecurityHolder extends BaseTemplate {
    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_mine_family_security;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View itemView) {
        return new FamilySecurityViewHolder(itemView);
    }

    private static final class FamilySecurityViewHolder extends BaseTemplateViewHolder<DataBean> {

        /** 家人保障标题模块 */
        private final ViewGroup floorTitleLayout = (ViewGroup)findView(R.id.fl_floor_title);
        private final BaseTemplateViewHolder floorTitleHolder;
        /** 为家人推荐保险模块 */
        private final ViewGroup familyInsuranceLayout;
        private final BaseTemplateViewHolder familyInsuranceHolder;
        /** 运营推荐模块 */
        private final ViewGroup operateLayout;
        private final BaseTemplateViewHolder operateHolder;
        /** 服务器列表数据*/
        private DataBean data;


        public FamilySecurityViewHolder(View itemView) {
            super(itemView);
            //家人保障标题模块
            floorTitleLayout.removeAllViews();
            // Each nested holder is created with this itemView as its parent but attached to its
            // own container. The factory may return null, in which case the container stays empty
            // and bindContent keeps it hidden.
            floorTitleHolder = TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) this.itemView, 2002);
            if (floorTitleHolder != null) {
                floorTitleLayout.addView(floorTitleHolder.itemView);
            }
            //为家人推荐保险
            familyInsuranceLayout = (ViewGroup)findView(R.id.layout_family_member_insurance_recommend);
            familyInsuranceLayout.removeAllViews();
            familyInsuranceHolder = TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) this.itemView, 4006);
            if (familyInsuranceHolder != null) {
                familyInsuranceLayout.addView(familyInsuranceHolder.itemView);
            }
            //运营推荐
            operateLayout = (ViewGroup)findView(R.id.layout_operate_recommend);
            operateLayout.removeAllViews();
            operateHolder = TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) this.itemView, 4007);
            if (operateHolder != null) {
                operateLayout.addView(operateHolder.itemView);
            }
        }

        @Override
        protected void bindContent(FloorModule<DataBean> floorModule) {
            data = floorModule.getData();
            // A module without data leaves the previous visibilities and nested bindings
            // unchanged.
            if (data == null) return;

            List<FloorModule> floorList = data.getFloorList();
            // When ListUtil reports the floor list as empty, all three sections are hidden. The
            // visibility checks skip setVisibility when a section is already GONE.
            if(ListUtil.isEmpty(floorList)){
                if(View.GONE != floorTitleLayout.getVisibility()) floorTitleLayout.setVisibility(View.GONE);
                if(View.GONE != familyInsuranceLayout.getVisibility()) familyInsuranceLayout.setVisibility(View.GONE);
                if(View.GONE != operateLayout.getVisibility()) operateLayout.setVisibility(View.GONE);
                return;
            }

            // Only the first entry of each type is kept, later duplicates are ignored, and other
            // types are skipped. For example, the list [4006 A, 2002 B, 4006 C, 4007 D] picks B as
            // title, A as family recommendation and D as operate. The loop stops at D because all
            // three are found by then.
            FloorModule floorTitle = null,familyRecommend = null,operate = null;
            for(FloorModule floorItem : floorList){
                if(floorItem.getFloorType() == 2002){
                    if(floorTitle == null){
                        floorTitle = floorItem;
                    }
                }else  if(floorItem.getFloorType() == 4006){
                    if(familyRecommend == null){
                        familyRecommend = floorItem;
                    }
                }else  if(floorItem.getFloorType() == 4007){
                    if(operate == null){
                        operate = floorItem;
                    }
                }
                if(floorTitle != null && familyRecommend != null && operate != null)break;
            }
            // A section is shown only when both an entry and its nested holder exist. Otherwise it
            // is hidden, so content from an earlier bind disappears.
            if (floorTitle != null && floorTitleHolder != null) {
                if((floorTitleLayout!=null) && (floorTitleLayout.getVisibility()!=View.VISIBLE)) floorTitleLayout.setVisibility(View.VISIBLE);
                floorTitleHolder.bind(floorTitle);
            }else {
                if(floorTitleLayout != null && View.GONE != floorTitleLayout.getVisibility()) floorTitleLayout.setVisibility(View.GONE);//标题模块无数据是隐藏掉
            }
            if (familyRecommend != null && familyInsuranceHolder != null) {
                if((familyInsuranceLayout!=null) && (familyInsuranceLayout.getVisibility()!=View.VISIBLE)) familyInsuranceLayout.setVisibility(View.VISIBLE);
                familyInsuranceHolder.bind(familyRecommend);
                // This is the only nested holder registered for events, which is why
                // unregisterEventBus below forwards to it alone. Registration happens on every
                // bind that has a 4006 entry.
                familyInsuranceHolder.registerEventBus();
            }else {
                if(familyInsuranceLayout != null && View.GONE != familyInsuranceLayout.getVisibility()) familyInsuranceLayout.setVisibility(View.GONE);//为家人推荐模块无数据时隐藏掉
            }
            if (operate != null && operateHolder != null) {
                if((operateLayout !=null) && (operateLayout.getVisibility()!=View.VISIBLE)) operateLayout.setVisibility(View.VISIBLE);
                operateHolder.bind(operate);
            }else {
                if(operateLayout != null && View.GONE != operateLayout.getVisibility()) operateLayout.setVisibility(View.GONE);//运营推荐模块无数据时隐藏掉
            }
        }

        /**
         * Forwards unregistration to the nested 4006 holder so it stops receiving events together
         * with this holder.
         */
        @Override
        public void unregisterEventBus() {
            super.unregisterEventBus();
            if (familyInsuranceHolder != null) {
                familyInsuranceHolder.unregisterEventBus();
            }
        }
    }
}
