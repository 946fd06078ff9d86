/*
 * Lays out a composite finance floor: an optional title, one wide image, and three bottom cards
 * side by side. The holder builds all five slots once in its constructor by asking the shared
 * factory for sub-holders of type 2001 for the title, 1019 for the image and 1020 for each bottom
 * card. It sizes the image from the screen width and forces each card's picture to full width and
 * a 70 dp height. bindContent maps the floor list onto the slots by position, shifting every index
 * down by one when no title entry leads the list.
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
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.DensityUtil;

import java.util.List;

/**
 * 模板化---组合指标模块holder
 */

public class FinanceModuleHolder extends TemplateViewHolderFactory {
    /**
     *
     * @param context 上下文
     * @param parent 模块的父容器
     * @return 模板化模块的内容视图
     */
    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_finance;
            }
        };
    }

    /**
     *
     * @param itemView 模板子项的视图
     * @return 模板子项的ViewHolder
     */
    @Override
    protected BaseTemplateViewHolder newViewHolder(final View itemView) {
        return new FinanceGridHolder(itemView);
    }

    /**
     * 创建视图
     * 数据绑定
     */
    private static class FinanceGridHolder extends BaseTemplateViewHolder<DataBean> {

        /**
         * 图片宽、高尺寸
         */
        private int[] columnSizes = new int[2];

        /**
         * 标题区域视图
         */
        private BaseTemplateViewHolder titleHolder;

        /**
         * 标题区域父容器
         */
        private ViewGroup titleContainer;

        /**
         * 图片区域视图
         */
        private BaseTemplateViewHolder imageHolder;

        /**
         * 左下方视图
         */
        private BaseTemplateViewHolder leftBottomHolder;

        /**
         * 中下方视图
         */
        private BaseTemplateViewHolder middleBottomHolder;

        /**
         * 右下方视图
         */
        private BaseTemplateViewHolder rightBottomHolder;

        /**
         * 根据View构造器
         * 创建View
         * @param itemView 模板子项的视图
         */
        public FinanceGridHolder(View itemView) {
            super(itemView);
            // Adjusting Width and Height
            columnSizes = TemplateUtils.scaleDimension((int) (DensityUtil.getScreenSize(context)[0] - context.getResources().getDimension(R.dimen.dimen_10) * 2), 3.6170213F);

            // Title Container, 标题
            titleContainer = (ViewGroup) findView(R.id.ll_title);
            // Each container is emptied before its sub-holder's view is added, so it holds exactly
            // that one child.
            titleContainer.removeAllViews();
            titleHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) itemView, 2001);
            // The title sub-holder's itemView is read without a check, so the factory must return
            // a holder for type 2001 here.
            titleContainer.addView(titleHolder.itemView);

            // ImageView Container, 图片
            ViewGroup imageContainer = (ViewGroup) findView(R.id.ll_image);
            imageContainer.removeAllViews();
            imageHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) itemView, 1019);
            // columnSizes holds the width and height from scaleDimension. Its input is the screen
            // width minus twice dimen_10, and the ratio is 3.6170213. For example, a 1080 px
            // screen with dimen_10 of 30 px passes 1080 - 60 = 1020.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(columnSizes[0], columnSizes[1]);
            imageContainer.addView(imageHolder.itemView, lp);

            // Left Bottom, 左下方
            ViewGroup leftBottomContainer = (ViewGroup) findView(R.id.fl_left_bottom);
            leftBottomContainer.removeAllViews();
            leftBottomHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) itemView, 1020);
            // The image is reached inside the type-1020 sub-holder's own view, so that layout must
            // contain iv_finance.
            ImageView leftImageContainer = leftBottomHolder.itemView.findViewById(R.id.iv_finance);
            // The cast needs iv_finance to sit directly in a LinearLayout, since its layout params
            // were made by that parent.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) leftImageContainer.getLayoutParams();
            layoutParams.width = LinearLayout.LayoutParams.MATCH_PARENT;
            // The bottom pictures get a fixed 70 dp height and the full width of their slot,
            // whatever the sub-holder's layout declared.
            layoutParams.height = DensityUtil.dp2px(context, 70); // 底部图片固定尺寸
            leftImageContainer.setLayoutParams(layoutParams);
            // The view is added only after its picture is resized, so it is measured with the new
            // size from the start.
            leftBottomContainer.addView(leftBottomHolder.itemView);

            // Middle Bottom, 中下方
            ViewGroup middleBottomContainer = (ViewGroup) findView(R.id.fl_middle_bottom);
            middleBottomContainer.removeAllViews();
            // The middle card repeats the left card's setup with a fresh type-1020 sub-holder.
            middleBottomHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) itemView, 1020);
            ImageView middleImageContainer = middleBottomHolder.itemView.findViewById(R.id.iv_finance);
            LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) middleImageContainer.getLayoutParams();
            params2.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params2.height = DensityUtil.dp2px(context, 70); // 底部图片固定尺寸
            middleImageContainer.setLayoutParams(params2);
            middleBottomContainer.addView(middleBottomHolder.itemView);

            // Right Bottom, 右下方
            ViewGroup rightBottomContainer = (ViewGroup) findView(R.id.fl_right_bottom);
            rightBottomContainer.removeAllViews();
            // The right card is the third independent type-1020 sub-holder with the same fixed
            // picture size.
            rightBottomHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) itemView, 1020);
            ImageView rightImageContainer = rightBottomHolder.itemView.findViewById(R.id.iv_finance);
            LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) rightImageContainer.getLayoutParams();
            params3.width = LinearLayout.LayoutParams.MATCH_PARENT;
            params3.height = DensityUtil.dp2px(context, 70); // 底部图片固定尺寸
            rightImageContainer.setLayoutParams(params3);
            rightBottomContainer.addView(rightBottomHolder.itemView);
        }

        /**
         * 数据绑定
         * @param data FloorModule(data+type)
         */
        @Override
        protected void bindContent(FloorModule<DataBean> data) {
            DataBean source = data.getData();
            // Only 4 or 5 floors are accepted, and 5 when the first is a title. Any other count
            // returns early and leaves the views showing whatever was bound last.
            if (null == source || (5 != source.getFloorList().size() && 4 != source.getFloorList().size())) {
                return;
            }
            List<FloorModule> moduleList = source.getFloorList();
            // A list led by a title must have exactly five entries, so [title, image, a, b] is
            // rejected even though four entries pass the size check above.
            if (moduleList.get(0).getFloorType() == 2001 && 5 != moduleList.size()) {
                return;
            }
            // index is an offset added to fixed slot positions 1 to 4. It stays 0 when entry 0 is
            // the title.
            int index = 0;
            if (moduleList.get(0).getFloorType() == 2001) {
                 if (titleContainer.getVisibility() != View.VISIBLE)
                     titleContainer.setVisibility(View.VISIBLE);
                 titleHolder.bind(source.getFloorList().get(index));
            } else {
                if (View.GONE != titleContainer.getVisibility())
                    titleContainer.setVisibility(View.GONE);
                // With no title, index becomes -1 so position 1 reads entry 0. [img, a, b, c]
                // binds the image from 0 and the cards from 1, 2 and 3. A five-entry list without
                // a title also takes this path, and its last entry is never bound.
                index--;
            }
            imageHolder.bind(source.getFloorList().get(1 + index));
            leftBottomHolder.bind(source.getFloorList().get(2 + index));
            middleBottomHolder.bind(source.getFloorList().get(3 + index));
            // For [title, img, a, b, c] with index 0, the cards read entries 2, 3 and 4.
            rightBottomHolder.bind(source.getFloorList().get(4 + index));
        }

    }

}
