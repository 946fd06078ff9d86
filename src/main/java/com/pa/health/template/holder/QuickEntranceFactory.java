/*
 * Builds a quick-entry floor: a container sized from the screen width that holds an optional
 * background image and a four-column grid of entries. The constructor fixes the container size and
 * the grid once. Each bind loads or clears the background, then installs a new FloorAdapter. The
 * adapter's attach hook sets every child cell to a quarter of the container width and half its
 * height, so four cells fill a row and two rows fill the container height.
 */
package com.pa.health.template.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.assist.ViewScaleType;
import com.pa.health.R;
import com.pa.health.template.base.BaseTemplateViewHolder;
import com.pa.health.template.base.FloorAdapter;
import com.pa.health.template.base.FloorModule;
import com.pa.health.template.base.InflatedViewHolder;
import com.pa.health.template.base.RecyclerViewHelper;
import com.pa.health.template.base.TemplateUtils;
import com.pa.health.template.base.TemplateViewHolderFactory;
import com.pa.health.template.base.ViewBackgroundLoadListener;
import com.pa.health.template.bean.DataBean;
import com.cylevo.util.DensityUtil;
import com.base.image.ImageLoader;

/**快捷入口模版 - 平均分布
 */
public class QuickEntranceFactory extends TemplateViewHolderFactory {

    @Override
    protected InflatedViewHolder createContent(Context context, ViewGroup parent) {
        return new InflatedViewHolder(context, parent) {
            @Override
            protected int getLayoutId() {
                return R.layout.template_module_item_type_home_quick_enterence;
            }
        };
    }

    @Override
    protected BaseTemplateViewHolder newViewHolder(View view) {
        return new QuickEntranceHolder(view);
    }

    private static final class QuickEntranceHolder extends BaseTemplateViewHolder<DataBean> {


        private ViewGroup containerView;

        //列表
        private RecyclerView recyclerView;

        //容器宽高
        private int[] cellSize = new int[2];

        private GridLayoutManager gridManager;

        public QuickEntranceHolder(View view) {
            super(view);
            int windownWidth = DensityUtil.getScreenSize(context)[0];

            //容器宽高比例
            cellSize = TemplateUtils.scaleDimension(windownWidth,2.2727273f);

            //容器布局
            containerView = findView(R.id.fl_container);
            // The cast requires fl_container to carry RecyclerView.LayoutParams, that is, to be a
            // direct child of a RecyclerView.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) containerView.getLayoutParams();
            params.width = cellSize[0];
            params.height = cellSize[1];
            containerView.setLayoutParams(params);

            //列表
            recyclerView = findView(R.id.recyclerView);
            RecyclerViewHelper.getInstance().attach(recyclerView);
            recyclerView.setFocusableInTouchMode(false);

            //每行四个
            gridManager = new GridLayoutManager(context, 4);
            recyclerView.setLayoutManager(gridManager);


        }

        @Override
        protected void bindContent(FloorModule<DataBean> floorModule) {
            DataBean data = floorModule.getData();
            if (data == null) {
                return;
            }

            //背景
            if (!TextUtils.isEmpty(data.getBackImage())) {
                // The image is not loaded into a view. The target is a NonViewAware of the
                // container's current width and height with CROP scaling, and
                // ViewBackgroundLoadListener receives the result for containerView.
                com.nostra13.universalimageloader.core.imageaware.NonViewAware Builder = new com.nostra13.universalimageloader.core.imageaware.NonViewAware(
                        new com.nostra13.universalimageloader.core.assist.ImageSize(containerView.getWidth(), containerView.getHeight())
                        , ViewScaleType.CROP);

                ImageLoader.getInstance().loadImage(data.getBackImage(), Builder, R.drawable.template_bg, new ViewBackgroundLoadListener(context, containerView));
            } else {
                // Without a URL the background is made transparent, which clears any image a
                // reused holder carried.
                ViewCompat.setBackground(containerView, ContextCompat.getDrawable(context, android.R.color.transparent));
            }

            //构造创建FloorAdapter
            FloorAdapter floorAdapter = new FloorAdapter(context, data.getFloorList()) {
                // This runs on each attach, so the sizes set here also override whatever size a
                // recycled child brought with it.
                @Override
                public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
                    if (holder instanceof BaseTemplateViewHolder) {
                        ((BaseTemplateViewHolder) holder).registerEventBus();
                    }

                    //防止复用导致宽高不正常
                    RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();

                    //默认每行显示4个
                    params.width = cellSize[0] / 4;

                    //默认显示两行
                    params.height=  cellSize[1]/2;
                    // Example: with cellSize {1082, 476}, each cell is 270 by 238 px. Integer
                    // division drops the remainder, so 2 px of the width are left over beside the
                    // four cells.
                    holder.itemView.setLayoutParams(params);
                }
            };
            recyclerView.setAdapter(floorAdapter);
        }
    }
}
