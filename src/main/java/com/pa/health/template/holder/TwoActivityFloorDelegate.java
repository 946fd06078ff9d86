/*
 * Shows two activity images side by side, each cell filled by a child holder of floor type 1014
 * from the template factory. The constructor computes one square size from the screen width,
 * empties the two containers, and adds each child view so that it fills its container. It then
 * sets each child's activity image to that square size. bindContent binds the two child holders to
 * entries 0 and 1 of the module's list, and does so only when the list has exactly two entries.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.DensityUtil;

/**
 * 首页 类型 两个活动图
 */

public class TwoActivityFloorDelegate extends TemplateViewHolderFactory {
    @Override
    protected InflatedViewHolder createContent(Context parent, ViewGroup grandParent) {
        return new InflatedViewHolder(parent, grandParent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_activitys_2with_title;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new TwoActivityViewHolder(view);
    }


    private static final class TwoActivityViewHolder extends BaseTemplateViewHolder<DataBean> {
        private BaseTemplateViewHolder leftHolder;
        private BaseTemplateViewHolder rightHolder;

        public TwoActivityViewHolder(View itemView) {
            super(itemView);
            //两个图等宽等高：屏幕宽度减去两侧外边距10和中间留白10后平分
            int width = (int) (
                    (DensityUtil.getScreenSize(context)[0]
                            -  context.getResources().getDimension(R.dimen.dimen_10) * 2
                            - context.getResources().getDimension(R.dimen.dimen_10))
                            /2f);

            //左侧
            ViewGroup leftContainer;
            LinearLayout.LayoutParams leftContainerLp;
            leftContainer = findView(R.id.ll_left);
            leftContainer.removeAllViews();
            // The item view is passed as the parent when the holder is created, but the child's
            // view is added to the left container.
            leftHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(this.context,(ViewGroup) this.itemView,1014);
            // The child's params are cast to LinearLayout.LayoutParams, so the factory must give
            // the view LinearLayout params; they are set to fill the container and passed to
            // addView.
            leftContainerLp = (LinearLayout.LayoutParams) leftHolder.itemView.getLayoutParams();

            leftContainerLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            leftContainerLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            leftContainer.addView(leftHolder.itemView,leftContainerLp);
            // Because the container was just emptied, this lookup finds the image inside the new
            // child; the image's params must also be LinearLayout params.
            ImageView ivLeft= leftContainer.findViewById(R.id.iv_activity_image);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ivLeft.getLayoutParams();
            // The same value sets both width and height, so the image is square. Example: on a
            // 1080 px screen with dimen_10 at 30 px, width = (1080 − 60 − 30) / 2 = 495.
            lp.width = width;
            lp.height = width;
            ivLeft.setLayoutParams(lp);


            //右侧
            ViewGroup rightContainer;
            LinearLayout.LayoutParams rightContainerLp;
            rightContainer = findView(R.id.ll_right);
            // The right container is emptied too, so it holds only this child's view and the image
            // lookup below finds this child's image.
            rightContainer.removeAllViews();
            rightHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(this.context,(ViewGroup) this.itemView,1014);

            rightContainerLp = (LinearLayout.LayoutParams) rightHolder.itemView.getLayoutParams();
            rightContainerLp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rightContainerLp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rightContainer.addView(rightHolder.itemView,rightContainerLp);

            ImageView ivRight= rightContainer.findViewById(R.id.iv_activity_image);
            LinearLayout.LayoutParams rightContainerImageLp = (LinearLayout.LayoutParams) ivRight.getLayoutParams();
            rightContainerImageLp.width = width;
            rightContainerImageLp.height = width;
            ivRight.setLayoutParams(rightContainerImageLp);
        }

        @Override
        protected void bindContent(FloorModule<DataBean> module) {

            DataBean data = module.getData();

            // Any count other than two returns early, and both child holders keep the last bound
            // content.
            if (null == data || null == data.getFloorList() || !(2 == data.getFloorList().size())) {
                return;
            }

            // Entry 0 goes to the left cell and entry 1 to the right cell.
            FloorModule leftFloorModule = module.getData().getFloorList().get(0);
            leftHolder.bind(leftFloorModule);
            FloorModule rightFloorModule = module.getData().getFloorList().get(1);
            rightHolder.bind(rightFloorModule);



        }
    }
}
