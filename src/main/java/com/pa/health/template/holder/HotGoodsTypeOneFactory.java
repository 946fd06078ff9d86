/*
 * Binds a floor of four or five entries into fixed cells. The constructor builds each cell once
 * with the app-level TemplateViewHolderFactory.createViewHolder, using a fixed floor type per
 * cell: 2001 for the title, 1003 for the left cell, 1004 for both top-right cells and 1005 for the
 * bottom-right cell. It adds each cell's view to the matching container. bindContent checks the
 * list size, decides whether index 0 is a title, and passes the following entries in list order to
 * each cell's bind.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.DensityUtil;

import java.util.List;

/**
 * Floor made of an optional title above one large left cell and three right cells. Each cell is
 * filled by a sub-holder from TemplateViewHolderFactory, so this class only places and binds them.
 */
public class HotGoodsTypeOneFactory extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.module_item_type_home_hot_goods_4_type1_with_title;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new HotGoodsTypeOneHolder(view);
    }

    private static final class HotGoodsTypeOneHolder extends BaseTemplateViewHolder<DataBean> {
        //标题模板
        BaseTemplateViewHolder titleHolder;
        //左大
        BaseTemplateViewHolder leftHolder;
        //右上1
        BaseTemplateViewHolder rightTopHolder;
        //右上2
        BaseTemplateViewHolder rightTopSecondHolder;
        //右下
        BaseTemplateViewHolder rightBottomHolder;
        //标题容器
        ViewGroup titleContainer;
        //间隔
        int dividerHeight = 0;

        int contentWidth = 0;

        public HotGoodsTypeOneHolder(View view) {
            super(view);
            //屏幕宽-10*2
            contentWidth = (int) (DensityUtil.getScreenSize(context)[0] - context.getResources().getDimension(R.dimen.dimen_10) * 2);

            //间隔
            dividerHeight = (int) context.getResources().getDimension(R.dimen.template_floor_internal_divider);

            //标题布局
            titleContainer = findView(R.id.ll_floor_title);
            // Each container is emptied first so that it holds exactly the one sub-holder view
            // added here, whatever the layout file put in it.
            titleContainer.removeAllViews();
            titleHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) itemView, 2001);
            titleContainer.addView(titleHolder.itemView);

            //左侧大布局
            ViewGroup leftContainer = findView(R.id.ll_left);
            leftContainer.removeAllViews();
            //给左侧布局设置宽高
            LinearLayout.LayoutParams leftParam = (LinearLayout.LayoutParams) leftContainer.getLayoutParams();
            // leftParam is the container's own LayoutParams object. Setting MATCH_PARENT here
            // therefore also resizes the container in its LinearLayout parent, and the same object
            // is then given to the child in addView. The right-hand containers repeat this
            // pattern.
            leftParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            leftParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            leftHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) itemView, 1003);
            leftContainer.addView(leftHolder.itemView, leftParam);


            //右上1
            ViewGroup rightTopContainer = findView(R.id.fl_right_top_1);
            rightTopContainer.removeAllViews();
            LinearLayout.LayoutParams rightTopParam = (LinearLayout.LayoutParams) rightTopContainer.getLayoutParams();
            rightTopParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rightTopParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            // Both top-right cells are created with type 1004, so they share one cell design and
            // differ only in the entry bound to them.
            rightTopHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) itemView, 1004);
            rightTopContainer.addView(rightTopHolder.itemView, rightTopParam);

            //右上2
            ViewGroup rightTopSecondContainer = findView(R.id.fl_right_top_2);
            rightTopSecondContainer.removeAllViews();
            LinearLayout.LayoutParams rightTopSecondParam = (LinearLayout.LayoutParams) rightTopSecondContainer.getLayoutParams();
            rightTopSecondParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rightTopSecondParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rightTopSecondHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) itemView, 1004);
            rightTopSecondContainer.addView(rightTopSecondHolder.itemView, rightTopSecondParam);

            //右下
            ViewGroup rightBottomContainer = findView(R.id.fl_right_bottom);
            rightBottomContainer.removeAllViews();
            LinearLayout.LayoutParams rightBottomParam = (LinearLayout.LayoutParams) rightBottomContainer.getLayoutParams();
            rightBottomParam.width = ViewGroup.LayoutParams.MATCH_PARENT;
            rightBottomParam.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rightBottomHolder = com.pa.health.template.TemplateViewHolderFactory.createViewHolder(context, (ViewGroup) itemView, 1005);
            rightBottomContainer.addView(rightBottomHolder.itemView, rightBottomParam);

        }

        @Override
        protected void bindContent(FloorModule<DataBean> floorModule) {
            final DataBean data = floorModule.getData();
            //必须要有正常的数据
            if (data == null || data.getFloorList() == null || (5 != data.getFloorList().size() && 4 != data.getFloorList().size())) {
                // Null data or a list size other than 4 or 5 returns here, and the cells keep
                // showing the previous binding. A leading title needs 5.
                return;
            }
            List<FloorModule> floor = data.getFloorList();
            // A list that starts with a 2001 entry must have five items: the title plus four
            // cells. If a four-item list started with 2001, indexer would stay 0 and the
            // bottom-right cell would read index 4, past the end of the list.
            if (2001 == floor.get(0).getFloorType() && 5 != floor.size()) {
                return;
            }
            //默认指向左侧大图
            int indexer = 0;
            //先判断是否要装载标题
            if (2001 == floor.get(0).getFloorType()) {
                //显示标题
                if (titleContainer.getVisibility() != View.VISIBLE) {
                    titleContainer.setVisibility(View.VISIBLE);
                }
                //装载titleHolder
                FloorModule<DataBean> title = data.getFloorList().get(0);
                titleHolder.bind(title);
            } else {
                //隐藏标题
                if (View.GONE != titleContainer.getVisibility()) {
                    // GONE, unlike INVISIBLE, frees the title's space, so the cells move up into
                    // it.
                    titleContainer.setVisibility(View.GONE);
                }

                // Without a title every cell shifts down one index. With indexer -1 the cells read
                // indexes 0 to 3; with a title they read 1 to 4. A five-item list without a
                // leading 2001 leaves index 4 unread.
                indexer--;
            }

            //装载左侧大图
            FloorModule<DataBean> left = data.getFloorList().get(indexer + 1);
            // Example: [2001, A, B, C, D] binds A to the left cell, B and C to the top-right cells
            // and D to the bottom-right cell. [A, B, C, D] gives the same cell order with indexer
            // -1.
            leftHolder.bind(left);
            //右上1
            FloorModule<DataBean> rightTop = data.getFloorList().get(indexer + 2);
            rightTopHolder.bind(rightTop);

            //右上2
            FloorModule<DataBean> rightTopSecond = data.getFloorList().get(indexer + 3);
            rightTopSecondHolder.bind(rightTopSecond);


            //右下
            FloorModule<DataBean> rightBottom = data.getFloorList().get(indexer + 4);
            // This class hides no cell. What each cell shows for its entry is left to that
            // sub-holder's bind, which runs on every pass.
            rightBottomHolder.bind(rightBottom);

        }
    }

}
